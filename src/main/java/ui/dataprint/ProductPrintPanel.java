/*
 * Builds an HTML product sheet for one Product and shows it in a read-only text pane. The
 * constructor lays out the pane, stores p, then fills it from getHTML, which nests getHeader,
 * getPOHeader and getPOItems as rows of an outer bordered table. getPOHeader returns an empty
 * string here, so that row stays empty. getPOItems fetches the product again through
 * DBClient.getCacheRecord by its code and writes one seven-column row for each Product in that
 * record's item list.
 */
package ui.dataprint;

import bean.Product;

import component.AbstractPrintPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import springbean.AAAConfig;

import util.DBClient;

public class ProductPrintPanel extends AbstractPrintPanel {

    @Override
    public void run() {
        // Runs the inherited run unchanged.
        super.run();
    }
    public JScrollPane jScrollPane1;
    public JTextPane txtProduct;
    Product p;

    /**
     * p is stored after initComponents creates txtProduct and before getHTML, which reads p
     * through getPOItems.
     */
    public ProductPrintPanel(Product p) {
        initComponents();
        this.p = p;
        txtProduct.setText(getHTML());
    }

    public String getHTML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML>");
        sb.append("<BODY>");
        sb.append("<CENTER>");
        sb.append("<TABLE BORDER='3' WIDTH='100%'"
                + " BORDERCOLOR='#0' CELLSPACING='5'>");
        sb.append("<TR>").append(getHeader()).append("</TR>");
        sb.append("<TR>").append(getPOHeader()).append("</TR>");
        sb.append("<TR>").append(getPOItems()).append("</TR>");
        sb.append("<TR>");
        sb.append("</TR>");
        sb.append("</TABLE>");
        sb.append("</CENTER>");
        sb.append("</BODY>");
        sb.append("</HTML>");
        return sb.toString();
    }

    protected String getNote() {
        return "<TD ALIGN='CENTER'>THANK YOU FOR YOUR BUSINESS!</TD>";
    }

    protected String getPOItems() {
        Product product =
                (Product) DBClient.getCacheRecord(Product.class, p.getCode());
        List lst = product.getItemList();
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='3'"
                + " BORDERCOLOR='#0' CELLSPACING='5'>");
        // Seven header cells in the order the loop below fills them: code, name, unit, price,
        // stock, re-order level, location.
        sb.append("<TR><TH ALIGN='CENTER'"
                + " COLSPAN='1' BGCOLOR='#f5f5f5'><STRONG>"
                + "<STRONG></STRONG>Code</STRONG></TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Product Name</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Unit of Measurement</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Price per Unit</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Total Stock</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Re Order Level</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Location</TH></TR>");

        // Each element is cast to Product, so any other element type throws ClassCastException; an
        // empty item list leaves only the header row.
        for (Object obj : lst) {
            Product item = (Product) obj;
            sb.append("<TR>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getCode()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getProductName()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getUnitOfMeasure()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getPricePerUnit()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getTotalStock()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getReOrderLevel()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getLocation()).append("</TD>");
            sb.append("</TR>");
        }

        sb.append("</TABLE>");

        return sb.toString();
    }

    protected String getPOHeader() {
        // An empty section, so getHTML emits an empty row in its place.
        return "";
    }

    protected String getHeader() {
        StringBuffer sb = new StringBuffer();

        sb.append("<TABLE WIDTH='100%'"
                + " BORDER='3'BORDERCOLOR='#0' CELLSPACING='5'>");
        sb.append("<TR>");
        // COLSPAN 7 makes the title span the same seven columns as the item table.
        sb.append("<TH COLSPAN='7' ALIGN='CENTER' BGCOLOR='#f5f5f5'"
                + " FONT SIZE='6'>");
        sb.append(getCompanyName()).append("<BR>").append(getCompanyAddress());
        sb.append("<BR>");
        sb.append("PRODUCT").append("</TH>");
        sb.append("</TR>");

        // A spacer row; the non-breaking space keeps its cell from collapsing to zero height.
        sb.append("<TR>").append("<TD>").append("&nbsp;").append("</TD>").append("</TR>");

        sb.append("</TABLE>");
        return sb.toString();
    }

    /**
     * Both config readers are protected so a subclass can supply a different name or address for
     * the title.
     */
    protected String getCompanyName() {
        return AAAConfig.config.getCompanyName();
    }

    protected String getCompanyAddress() {
        return AAAConfig.config.getAddress();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txtProduct = getTextPane();

        // A white background; GridLayout(1, 0) gives one row, so the single scroll pane fills the
        // panel.
        setBackground(new Color(255, 255, 255));
        setLayout(new GridLayout(1, 0));

        // Read-only, so the rendered sheet cannot be edited before printing.
        txtProduct.setEditable(false);
        jScrollPane1.setViewportView(txtProduct);
        add(jScrollPane1);

    }
}

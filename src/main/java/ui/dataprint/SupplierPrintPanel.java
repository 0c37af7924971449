/*
 * Renders one supplier as a read-only HTML page in a scrollable text pane: a company heading, the
 * supplier's short name and contact person, and a table of its products. The constructor builds
 * the widgets, stores the supplier and then calls getHTML. The two data sections reload the
 * supplier from DBClient's cache by its person id and read the cached record. Every section table
 * is five columns wide.
 */
package ui.dataprint;

import bean.Product;
import bean.Supplier;

import component.AbstractPrintPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import springbean.AAAConfig;

import util.DBClient;

public class SupplierPrintPanel extends AbstractPrintPanel {

    Supplier sup;

    public void run() {
        super.run();
    }

    public SupplierPrintPanel(Supplier sup) {
        // initComponents creates txtSupplier, and sup must be set before getHTML reads its person
        // id.
        initComponents();
        this.sup = sup;
        txtSupplier.setText(getHTML());
    }

    public String getHTML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML>");
        sb.append("<BODY>");
        sb.append("<CENTER>");
        sb.append("<TABLE BORDER='0' WIDTH='100%'>");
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
        // Each element of the cached supplier's item list is cast to Product, so the list must
        // hold only Product objects.
        Supplier supplier = (Supplier) DBClient.getCacheRecord(Supplier.class, sup.getPersonId());
        List lst = supplier.getItemList();
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        // Five columns: code, name, location, unit of measure and price per unit. Each product row
        // fills all five.
        sb.append("<TR><TH>Code</TH><TH>Product</TH><TH>Location</TH><TH>Unit of Measure</TH><TH>Price per Unit</TH></TR>");
        for (Object obj : lst) {
            Product item = (Product) obj;
            sb.append("<TR>");
            sb.append("<TD>").append(item.getCode()).append("</TD>");
            sb.append("<TD>").append(item.getProductName()).append("</TD>");
            sb.append("<TD>").append(item.getLocation()).append("</TD>");
            sb.append("<TD>").append(item.getUnitOfMeasure()).append("</TD>");
            sb.append("<TD>").append(item.getPricePerUnit()).append("</TD>");
            sb.append("</TR>");
        }
        sb.append("</TABLE>");

        return sb.toString();
    }

    protected String getPOHeader() {
        Supplier supplier = (Supplier) DBClient.getCacheRecord(Supplier.class, sup.getPersonId());
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        // A label cell plus a value spanning four columns gives the same five-column width as the
        // product table.
        sb.append("<TR><TH>SHORT NAME:</TH>").append("<TD COLSPAN='4'>").append(supplier.getShortName()).append("</TD>");

        sb.append("</TR>");
        sb.append("<TR>");
        sb.append("<TH>").append("CONTACT PERSON: ").append("</TH>");
        sb.append("<TD COLSPAN='4'>").append(supplier.getContactPerson()).append("</TD>");


        sb.append("</TR>");
        sb.append("</TR>");
        // An empty row across five columns closes the block.
        sb.append("<TR>")
                .append("<TD COLSPAN='5'>").append("</TD>");
        sb.append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();


    }

    protected String getHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR>");
        // The heading cell spans five columns and holds the company name, the address and the
        // supplier's person id as its number.
        sb.append("<TH COLSPAN='5'>");
        sb.append(getCompanyName()).append("<BR>").append(getCompanyAddress());
        sb.append("<BR>");
        // Reads the id from sup directly, not from the cached supplier.
        sb.append("SUPPLIER #: ").append(sup.getPersonId());
        sb.append("</TH>");
        sb.append("</TR>");


        sb.append("<TR>")
                .append("<TD COLSPAN='5'>").append("</TD>");
        sb.append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();
    }

    protected String getCompanyName() {
        return AAAConfig.config.getCompanyName();

    }

    protected String getCompanyAddress() {
        return AAAConfig.config.getAddress();

    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        txtSupplier = getTextPane();

        setBackground(new Color(255, 255, 255));
        // The one-row GridLayout lets the single scroll pane fill the white panel. The text pane
        // is made read-only before it is placed in that scroll pane.
        setLayout(new GridLayout(1, 0));

        txtSupplier.setEditable(false);
        jScrollPane1.setViewportView(txtSupplier);

        add(jScrollPane1);

    }
    public JScrollPane jScrollPane1;
    public JTextPane txtSupplier;

}

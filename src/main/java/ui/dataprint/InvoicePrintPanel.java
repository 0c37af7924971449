/*
 * Builds a printable HTML invoice for one Invoice and shows it in a read-only text pane. The
 * constructor lays out the pane, stores the invoice, then sets the text from getHTML, which stacks
 * three sections as rows of an outer table: getHeader with company name, address, invoice number,
 * bill-to and ship-to, then getPOHeader and getPOItems. The latter two each fetch the invoice's
 * Salesorder on their own through DBClient.getCacheRecord by its sales order id, and getPOItems
 * ends with the subtotal, two tax lines and a computed total.
 */
package ui.dataprint;

import bean.Invoice;
import bean.Salesorder;
import bean.Salesorderitem;

import component.AbstractPrintPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import springbean.AAAConfig;

import util.DBClient;

public class InvoicePrintPanel extends AbstractPrintPanel {

    /**
     * Runs the inherited run unchanged.
     */
    @Override
    public void run() {
        super.run();
    }
    public JScrollPane jScrollPane1;
    public JTextPane txtInvoice;
    Invoice inv;

    /**
     * inv is stored after initComponents creates txtInvoice and before getHTML, since every
     * section builder reads inv.
     */
    public InvoicePrintPanel(Invoice inv) {
        initComponents();
        this.inv = inv;
        txtInvoice.setText(getHTML());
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
        Salesorder order = (Salesorder) DBClient.getCacheRecord(Salesorder.class, inv.getSalesOrderId());
        List lst = order.getItemList();
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR><TH>Product ID</TH><TH>Description</TH>"
                + "<TH>Quantity</TH><TH>Unit Price</TH><TH>Line Amount</TH></TR>");
        // Each element is cast to Salesorderitem, so any other element type throws
        // ClassCastException; the five cells follow the five header columns in order.
        for (Object obj : lst) {
            Salesorderitem item = (Salesorderitem) obj;
            sb.append("<TR>");
            sb.append("<TD>").append(item.getProduct()).append("</TD>");
            sb.append("<TD>").append(item.getProductName()).append("</TD>");
            sb.append("<TD>").append(item.getNumberOfItem()).append("</TD>");
            sb.append("<TD>").append(item.getAmountPerUnit()).append("</TD>");
            sb.append("<TD>").append(item.getTotalAmount()).append("</TD>");
            sb.append("</TR>");
        }
        
        sb.append("<TR>");
        // COLSPAN 4 spreads the label over the first four columns so the amount lands under Line
        // Amount; the two tax rows below use the same layout with the tax code as their label.
        sb.append("<TH COLSPAN='4' ALIGN='RIGHT'>SUB TOTAL</TH>");
        sb.append("<TD>").append(order.getTotalSalesAmount()).append("</TD>");
        sb.append("</TR>");
        
        sb.append("<TR>");
        sb.append("<TH COLSPAN='4' ALIGN='RIGHT'>").append(inv.getTaxCode1()).append("</TH>");
        sb.append("<TD>").append(inv.getTax1()).append("</TD>");
        sb.append("</TR>");
        
        sb.append("<TR>");
        sb.append("<TH COLSPAN='4' ALIGN='RIGHT'>").append(inv.getTaxCode2()).append("</TH>");
        sb.append("<TD>").append(inv.getTax2()).append("</TD>");
        sb.append("</TR>");
        
        // The total is recomputed here rather than read from the invoice, e.g. subtotal 100.0,
        // tax1 12.0 and tax2 0.5 give 112.5, printed as a double.
        double total = order.getTotalSalesAmount() + inv.getTax1() + inv.getTax2() ;
        sb.append("<TR>");
        sb.append("<TH COLSPAN='4' ALIGN='RIGHT'>TOTAL</TH>");
        sb.append("<TH>").append(total).append("</TH>");
        sb.append("</TR>");
        
        sb.append("</TABLE>");
        
        return sb.toString();

    }

    protected String getPOHeader() {
        Salesorder order = (Salesorder)
                DBClient.getCacheRecord(Salesorder.class, inv.getSalesOrderId());
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR><TH>P.O. #</TH><TH>Sales Rep.</TH>"
                + "<TH>Sold Date</TH><TH>Terms</TH></TR>");
        sb.append("<TR>");
        sb.append("<TD>").append(order.getSalesOrderId()).append("</TD>");
        // A missing seller leaves the Sales Rep. cell empty instead of calling getFormattedTitle
        // on null.
        sb.append("<TD>").append(order.getSeller() == null ? "" : order.getSeller().getFormattedTitle()).append("</TD>");
        sb.append("<TD>").append(order.getSoldDate()).append("</TD>");
        sb.append("<TD>").append(order.getAccountType()).append("</TD>");
        sb.append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();
    }

    protected String getHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR>");
        sb.append("<TH COLSPAN='4'>");
        sb.append(getCompanyName()).append("<BR>").append(getCompanyAddress());
        sb.append("<BR>");
        // The id gets an INV prefix, e.g. invoice id 42 prints as "INVOICE #: INV42".
        sb.append("INVOICE #: INV").append(inv.getInvoiceId());
        sb.append("</TH>");
        sb.append("</TR>");

        sb.append("<TR>");
        sb.append("<TH>Bill To:</TH>");
        sb.append("<TD>");
        sb.append(inv.getBillTo());
        sb.append("</TD>");
        sb.append("<TH>Ship To:</TH>");
        sb.append("<TD>");
        sb.append(inv.getShipTo());
        sb.append("</TD>");
        sb.append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();
    }

    /**
     * Both config readers are protected so a subclass can supply a different name or address for
     * the letterhead.
     */
    protected String getCompanyName() {
        return AAAConfig.config.getCompanyName();
    }

    protected String getCompanyAddress() {
        return AAAConfig.config.getAddress();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txtInvoice = getTextPane();

        // A white background; GridLayout(1, 0) means one row with any number of columns, so the
        // single scroll pane fills the panel.
        setBackground(new Color(255, 255, 255));
        setLayout(new GridLayout(1, 0));

        // Read-only, so the rendered invoice cannot be edited before printing.
        txtInvoice.setEditable(false);
        jScrollPane1.setViewportView(txtInvoice);
        add(jScrollPane1);

    }
}

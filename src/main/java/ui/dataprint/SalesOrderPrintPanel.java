/*
 * Renders a sales order as a read-only HTML page in a scrollable text pane, together with details
 * from the order's first invoice. The constructor builds the widgets, stores the order and finds
 * that invoice with a JPA query. It then calls getHTML, which stacks a heading, a header of
 * parties and dates, and an item table with invoice and total fields. The two data sections reload
 * both the order and the invoice from DBClient's cache by id. Company name and address come from
 * AAAConfig.config.
 */
package ui.dataprint;

import bean.Invoice;
import bean.Salesorder;
import bean.Salesorderitem;

import component.AbstractPrintPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import service.util.WSPersistenceEntityManager;

import springbean.AAAConfig;

import util.DBClient;

public class SalesOrderPrintPanel extends AbstractPrintPanel {

    Invoice inv;
    Salesorder so;

    public void run() {
        super.run();
    }

    /**
     * initComponents creates txtSalesOrder, so it must run before setText. so must be set before
     * getHTML, which reads its id in every section, and so is inv, the first invoice of the order
     * (null when it has none, and the invoice cells are blank).
     */
    public SalesOrderPrintPanel(Salesorder so) {
        initComponents();
        this.so = so;
        // A fresh EntityManager is created for this one query and closed in finally, even when the
        // query throws.
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            // Sorting by invoiceId and keeping one result picks the lowest id: invoices 7 and 3
            // give 3. An empty result list turns into null through orElse.
            inv = (Invoice) em.createQuery("SELECT a FROM Invoice a WHERE a.salesOrderId = :salesOrderId ORDER BY a.invoiceId")
                    .setParameter("salesOrderId", so.getSalesOrderId()).setMaxResults(1)
                    .getResultList().stream().findFirst().orElse(null);
        } finally {
            em.close();
        }
        txtSalesOrder.setText(getHTML());
    }

    public String getHTML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML>");
        sb.append("<BODY>");
        sb.append("<CENTER>");
        // The outer table has a thick black border and cell spacing 5, a style that every section
        // table repeats.
        sb.append("<TABLE BORDER='3' WIDTH='100%' BORDERCOLOR='#0' CELLSPACING='5'>");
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
        // Items and the total come from the cached sales order. Invoice id, date and notes come
        // from the cached invoice, and are blank when the order has none.
        Salesorder order = (Salesorder) DBClient.getCacheRecord(Salesorder.class, so.getSalesOrderId());
        // With no invoice, the cache is asked with a null id. Every invoice cell below tests this
        // result for null, not inv.
        Invoice invoice = (Invoice) DBClient.getCacheRecord(Invoice.class, inv == null ? null : inv.getInvoiceId());

        List lst = order.getItemList();
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='3' BORDERCOLOR='#0' CELLSPACING='5'>");
        // Four header columns: product, number of items, amount per unit and total. Each item row
        // fills the same four.
        sb.append("<TR><TH ALIGN='CENTER'"
                + " COLSPAN='1' BGCOLOR='#f5f5f5'>"
                + "<STRONG><STRONG></STRONG>Product</STRONG></TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Number of Item</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Amount per Unit</TH>"
                + "<TH ALIGN='CENTER' BGCOLOR='#f5f5f5'>Total Amount</TH></TR>");
        for (Object obj : lst) {
            Salesorderitem item = (Salesorderitem) obj;
            sb.append("<TR>");
            // The product value is printed as stored, with no Product lookup for a name.
            sb.append("<TD ALIGN='CENTER'>").append(item.getProduct()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getNumberOfItem()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getAmountPerUnit()).append("</TD>");
            sb.append("<TD ALIGN='CENTER'>").append(item.getTotalAmount()).append("</TD>");
            sb.append("</TR>");

        }

        // The closing row has eight cells, four label and value pairs. The last pair is the
        // order's total sales.
        sb.append("<TR>");
        sb.append("<TH BGCOLOR='#f5f5f5'>").append("Invoice Id:").append("</TH>");
        sb.append("<TD>").append(invoice == null ? "" : invoice.getInvoiceId()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'>").append("Invoice Date:").append("</TD>");
        sb.append("<TD>").append(invoice == null ? "" : invoice.getInvoiceDate()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'>").append("BInvoice Notes:").append("</TD>");
        sb.append("<TD>").append(invoice == null ? "" : invoice.getInvoiceNotes()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'>").append("Total Sales:").append("</TD>");
        sb.append("<TD>").append(order.getTotalSalesAmount()).append("</TD>");

        sb.append("</TR>");
        sb.append("</TABLE>");

        return sb.toString();
    }

    protected String getPOHeader() {
        // Uses the same order and invoice lookups as getPOItems, with the same null id when inv is
        // null.
        Salesorder order = (Salesorder) DBClient.getCacheRecord(Salesorder.class, so.getSalesOrderId());
        Invoice invoice = (Invoice) DBClient.getCacheRecord(Invoice.class, inv == null ? null : inv.getInvoiceId());
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='3'BORDERCOLOR='#0' CELLSPACING='5'>");
        sb.append("<TR>");
        // All parties and dates sit in one row of label and value cells. Only the Sold By label,
        // its value and the Sold To label span two columns each.
        sb.append("<TH COLSPAN='2' BGCOLOR='#f5f5f5'>");
        sb.append("Sold By").append("</TH>");
        sb.append("<TD COLSPAN='2' ALIGN='CENTER'>").append(order.getSoldBy()).append("</TD>");
        sb.append("<TD COLSPAN='2' "
                + "BGCOLOR='#f5f5f5'"
                + "ALIGN='CENTER'>").append("Sold To").append("</TD>");
        sb.append("<TD ALIGN='CENTER'>").append(order.getSoldTo()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'"
                + "ALIGN='CENTER'>").append("Shipp/Bill To").append("</TD>");
        // The ship-to name and address come from the invoice, so they stay blank when the order
        // has none.
        sb.append("<TD ALIGN='CENTER'>").append(invoice == null ? "" : invoice.getShipTo()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'"
                + "ALIGN='CENTER'>").append("Address").append("</TD>");
        sb.append("<TD ALIGN='CENTER'>").append(invoice == null ? "" : invoice.getShipToAddress()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'"
                + "ALIGN='CENTER'>").append("Sold Date").append("</TD>");
        sb.append("<TD ALIGN='CENTER'>").append(order.getSoldDate()).append("</TD>");
        sb.append("<TD BGCOLOR='#f5f5f5'"
                + "ALIGN='CENTER'>").append("Sales Order #").append("</TD>");
        // Shows the cached order's id, the same id the lookup used.
        sb.append("<TD ALIGN='CENTER'>").append(order.getSalesOrderId()).append("</TD>");

        sb.append("</TR>");

        // Blank separator row spanning eight columns.
        sb.append("<TR>")
                .append("<TD COLSPAN=8>").append("&nbsp;").append("</TD>")
                .append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();


    }

    protected String getHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='3'BORDERCOLOR='#0' CELLSPACING='5'>");
        sb.append("<TR>");
        // A shaded heading cell spans eight columns with the company name, the address and the
        // sales order number.
        sb.append("<TH COLSPAN='8' ALIGN='CENTER' BGCOLOR='#f5f5f5'>");
        sb.append(getCompanyName()).append("<BR>").append(getCompanyAddress());
        sb.append("<BR>");
        // Reads the id from so directly, not from the cached order.
        sb.append("SALES ORDER #:").append(so.getSalesOrderId());
        sb.append("</TH>");
        sb.append("</TR>");


        // Spacer row made of a single blank cell.
        sb.append("<TR>")
                .append("<TD>").append("&nbsp;").append("</TD>")
                .append("</TR>");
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
        // The text pane comes from AbstractPrintPanel's getTextPane. Here it is only made
        // read-only and placed in the scroll pane.
        txtSalesOrder = getTextPane();

        setBackground(new Color(255, 255, 255));
        // GridLayout(1, 0) gives one row, so the lone scroll pane fills the white panel.
        setLayout(new GridLayout(1, 0));

        txtSalesOrder.setEditable(false);
        jScrollPane1.setViewportView(txtSalesOrder);

        add(jScrollPane1);

    }
    public JScrollPane jScrollPane1;
    public JTextPane txtSalesOrder;

}

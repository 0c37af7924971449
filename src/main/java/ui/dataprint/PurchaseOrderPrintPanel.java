/*
 * Renders one purchase order as a read-only HTML page in a scrollable text pane. The constructor
 * builds the widgets, stores the order and calls getHTML, which stacks a company heading, an order
 * header and an item table with payment totals. The two data sections reload the order from
 * DBClient's cache by its id and print the cached record's fields, while the heading uses only
 * that id. Company name and address come from AAAConfig.config.
 */
package ui.dataprint;

import bean.Product;
import bean.PurchaseOrder;
import bean.PurchaseOrderItem;

import component.AbstractPrintPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import springbean.AAAConfig;

import util.DBClient;

public class PurchaseOrderPrintPanel extends AbstractPrintPanel {

    PurchaseOrder po;

    public void run() {
        super.run();
    }

    public PurchaseOrderPrintPanel(PurchaseOrder po) {
        // initComponents must run first because it creates txtPurchaseOrder. po must be set before
        // getHTML because every section reads its id.
        initComponents();
        this.po = po;
        txtPurchaseOrder.setText(getHTML());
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
        // Reloads the order from the cache by id, so the items and totals below come from the
        // cached record rather than from po itself.
        PurchaseOrder order = (PurchaseOrder) DBClient.getCacheRecord(PurchaseOrder.class, po.getPurchaseOrderId());
        List lst = order.getItemList();
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        // Eight columns in all: code, a product name spanning three, account type, quantity, unit
        // price and line amount. Each item row and the totals row also add up to eight.
        sb.append("<TR><TH>CODE:</TH><TH COLSPAN='3'>PRODUCT NAME:</TH><TH>ACCT TYPE</TH><TH>QTY:</TH><TH>UNIT PRICE:</TH><TH>LINE AMOUNT:</TH></TR>");
        for (Object obj : lst) {
            PurchaseOrderItem item = (PurchaseOrderItem) obj;
            sb.append("<TR>");
            sb.append("<TD>").append(item.getProduct()).append("</TD>");
            // The item's product value is both printed as the code and used as the cache key for
            // its Product. When no Product comes back, the name cell is left blank.
            Product prod = (Product) DBClient.getCacheRecord(Product.class, item.getProduct());
            sb.append("<TD COLSPAN='3'>").append(prod == null ? "" : prod.getProductName()).append("</TD>");
            // Account type belongs to the order, so the same value repeats on every item row.
            sb.append("<TD>").append(order.getAccountType()).append("</TD>");
            sb.append("<TD>").append(item.getNumberOfItem()).append("</TD>");
            sb.append("<TD>").append(item.getAmountPerUnit()).append("</TD>");
            sb.append("<TD>").append(item.getTotalAmount()).append("</TD>");
            sb.append("</TR>");
            // A one-cell blank row follows each item to space the rows apart.
            sb.append("<TR>")
                    .append("<TD>").append("&nbsp;").append("</TD>")
                .append("</TR>");
        }

        // The totals row holds four label and value pairs, eight cells, which matches the item
        // table's width.
        sb.append("<TR>");
        sb.append("<TH>").append("DEPOSIT:").append("</TH>");
        sb.append("<TD>").append(order.getDeposit()).append("</TD>");
        sb.append("<TD>").append("BALANCE:").append("</TD>");
        sb.append("<TD>").append(order.getBalance()).append("</TD>");
        sb.append("<TD>").append("BAL. PAYMENT DATE:").append("</TD>");
        sb.append("<TD>").append(order.getBalancePaymentDate()).append("</TD>");
        sb.append("<TD>").append("TOTAL PO AMOUNT").append("</TD>");
        sb.append("<TD>").append(order.getTotalPOAmount()).append("</TD>");

        sb.append("</TR>");
        sb.append("</TABLE>");

        return sb.toString();
    }

    protected String getPOHeader() {
        PurchaseOrder order = (PurchaseOrder) DBClient.getCacheRecord(PurchaseOrder.class, po.getPurchaseOrderId());
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        // Each row is a label, a value spanning five columns, then a second label and value. That
        // gives the same eight columns as the item table.
        sb.append("<TR>");
        sb.append("<TH>");
        sb.append("P.O Number:").append("</TH>");
        sb.append("<TD COLSPAN='5'>").append(order.getPurchaseOrderId()).append("</TD>");
        sb.append("<TD>").append("Purchase Date:").append("</TD>");
        sb.append("<TD>").append(order.getPurchaseDate()).append("</TD>");
        sb.append("</TR>");
        sb.append("<TR>");
        sb.append("<TH>");
        sb.append("Purchase By:").append("</TH>");
        sb.append("<TD COLSPAN='5'>").append(order.getPurchaseBy()).append("</TD>");
        sb.append("<TD>").append("Invoice #:").append("</TD>");
        sb.append("<TD>").append(order.getInvoiceNumber()).append("</TD>");
        sb.append("</TR>");
        sb.append("<TR>");
        sb.append("<TH>");
        sb.append("Supplier:").append("</TH>");
        sb.append("<TD COLSPAN='5'>").append(order.getPurchaseFrom()).append("</TD>");
        sb.append("<TD>").append("Invoice Date:").append("</TD>");
        sb.append("<TD>").append(order.getInvoiceDate()).append("</TD>");
        sb.append("</TR>");

        // A blank row spanning all eight columns separates this block from the items.
        sb.append("<TR>")
                .append("<TD COLSPAN=8>").append("&nbsp;").append("</TD>")
                .append("</TR>");
        sb.append("</TABLE>");
        return sb.toString();
    }

    protected String getHeader() {
        StringBuffer sb = new StringBuffer();
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR>");
        // A single heading cell spans eight columns and holds the company name, the address and
        // the order number, with BR putting each on its own line.
        sb.append("<TH COLSPAN='8'>");
        sb.append(getCompanyName()).append("<BR>").append(getCompanyAddress());
        sb.append("<BR>");
        sb.append("PURCHASE ORDER #:").append(po.getPurchaseOrderId());
        sb.append("</TH>");
        sb.append("</TR>");


        sb.append("<TR>")
                .append("<TD colspan='8'>").append("&nbsp;").append("</TD>")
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
        // The pane comes from AbstractPrintPanel's getTextPane. Here it is only made read-only and
        // placed in the scroll pane.
        txtPurchaseOrder = getTextPane();

        setBackground(new Color(255, 255, 255));
        // GridLayout(1, 0) gives one row with as many columns as needed, so the lone scroll pane
        // fills the white panel.
        setLayout(new GridLayout(1, 0));

        txtPurchaseOrder.setEditable(false);
        jScrollPane1.setViewportView(txtPurchaseOrder);

        add(jScrollPane1);

    }
    public JScrollPane jScrollPane1;
    public JTextPane txtPurchaseOrder;

}

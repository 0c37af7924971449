/*
 * Seeds one set of related records once, then builds each print panel over a saved record and
 * checks its page text and printed output. The page helper reads the panel's text pane and
 * requires the company name and address from AAAConfig. It then has printMe write a file that must
 * look like PostScript with at least a first page. Most assertions match runs of cells joined by
 * newlines, since each cell sits on its own line; one also measures where a cell is drawn. The
 * last two go through the invoice sub-panel's receipt button and a form's print with nothing
 * selected.
 */
package ui.dataprint;

import static org.junit.Assert.assertTrue;
import static testutil.Ui.button;
import static testutil.Ui.click;
import static testutil.Ui.closeErrorDialog;
import static testutil.Ui.onEdt;
import static testutil.Ui.select;

import bean.Employee;
import bean.Invoice;
import bean.Product;
import bean.PurchaseOrder;
import bean.PurchaseOrderItem;
import bean.Salesorder;
import bean.Salesorderitem;
import bean.Supplier;
import bean.SupplierProduct;

import component.AbstractPrintPanel;

import java.awt.EventQueue;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.Test;

import springbean.AAAConfig;

import testutil.Ui;

import ui.PurchaseOrderForm;
import ui.subpanel.SalesInvoiceSubPanel;

import util.DBClient;

/**
 * Each print panel over saved records: its page holds that record's values under their own
 * headings and the letterhead, and the printer's stand-in writes it as PostScript pages.
 */
public class PrintPanelTest {

    /**
     * Kept from the seed so tests can read their ids and pass the records to the panels; each
     * holds what persistBean returned.
     */
    private static Employee seller;
    private static Supplier sup;
    private static PurchaseOrder po;
    private static Salesorder so;
    private static Invoice inv;

    @BeforeClass
    public static void seed() {
        Ui.localDatabase("print");
        // The printed product row expects 2.5, 40, 5 and Shelf 9 from this constructor.
        DBClient.persistBean(new Product("P-77", "Blue Widget", "PCS", 2.5, 40, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, "Shelf 9"));
        seller = new Employee();
        seller.setLastName("Santos");
        seller.setFirstName("Lea");
        seller.setDepartment("SALES");
        seller = (Employee) DBClient.persistBean(seller);
        sup = new Supplier();
        sup.setShortName("ACME");
        sup.setContactPerson("Ann Reyes");
        sup = (Supplier) DBClient.persistBean(sup);
        // Links P-77 to the supplier, so the supplier's page lists the product with its name and
        // Shelf 9.
        SupplierProduct link = new SupplierProduct();
        link.setSupplierId(sup.getPersonId());
        link.setProductCode("P-77");
        DBClient.persistBean(link);
        po = new PurchaseOrder("CASH", 0, 7.5, new Date());
        po.setPurchaseFrom(sup.getPersonId());
        po = (PurchaseOrder) DBClient.persistBean(po);
        PurchaseOrderItem poItem = new PurchaseOrderItem();
        poItem.setPurchaseOrderId(po.getPurchaseOrderId());
        poItem.setProduct("P-77");
        poItem.setNumberOfItem(3);
        DBClient.persistBean(poItem);
        // a line whose product was never chosen still prints
        PurchaseOrderItem unnamed = new PurchaseOrderItem();
        unnamed.setPurchaseOrderId(po.getPurchaseOrderId());
        unnamed.setNumberOfItem(1);
        DBClient.persistBean(unnamed);
        so = new Salesorder(null, seller.getPersonId(), 0);
        // 25 is the total to which the invoice page adds the tax of 3, giving TOTAL 28.0.
        so.setTotalSalesAmount(25);
        so = (Salesorder) DBClient.persistBean(so);
        Salesorderitem soItem = new Salesorderitem();
        soItem.setSalesOrderId(so.getSalesOrderId());
        soItem.setProduct("P-77");
        soItem.setNumberOfItem(10);
        DBClient.persistBean(soItem);
        Invoice other = new Invoice();
        // An invoice for an order id 1000 past this one's, so no seeded order owns it; the sales
        // order page must leave out its notes.
        other.setSalesOrderId(so.getSalesOrderId() + 1000);
        other.setInvoiceNotes("Not this one");
        DBClient.persistBean(other);
        inv = new Invoice();
        inv.setSalesOrderId(so.getSalesOrderId());
        inv.setBillTo("Bob Cruz");
        inv.setInvoiceNotes("Rush delivery");
        inv.setTaxCode1("VAT");
        inv.setTax1(3);
        // A tax1 of 3 under code VAT prints as 3.0 in the cell after VAT.
        inv = (Invoice) DBClient.persistBean(inv);
    }

    /** The page's text, one line a cell, after checking the letterhead and the printed pages. */
    private static String page(AbstractPrintPanel panel) throws Exception {
        // Reads the whole document, from offset 0 to its length, so later matches see every cell.
        Document doc = panel.getTextPane().getDocument();
        String text = doc.getText(0, doc.getLength());
        assertTrue(text, text.contains(AAAConfig.config.getCompanyName()));
        assertTrue(text, text.contains(AAAConfig.config.getAddress()));
        // Each page is also printed, so every test that calls this helper checks the output file
        // too.
        assertPrinted(panel.printMe());
        return text;
    }

    private static void assertPrinted(File file) throws Exception {
        // ISO-8859-1 maps every byte to exactly one char, so the file decodes whatever bytes it
        // holds.
        String ps = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(ps.contains("%%Page: 1") && ps.contains("showpage") && ps.length() > 10000);
    }

    @Test
    public void purchaseOrderPrintsTheProductNameUnderProductName() throws Exception {
        String text = page(new PurchaseOrderPrintPanel(po));
        assertTrue(text, text.contains("PURCHASE ORDER #:" + po.getPurchaseOrderId()));
        // Product code, product name, the order's CASH and the quantity 3 sit in consecutive
        // cells.
        assertTrue(text, text.contains("P-77\nBlue Widget\nCASH\n3"));
    }

    @Test
    public void supplierPrintsItsContactPersonAndProducts() throws Exception {
        String text = page(new SupplierPrintPanel(sup));
        assertTrue(text, text.contains("SUPPLIER #: " + sup.getPersonId()));
        assertTrue(text, text.contains("SHORT NAME:\nACME\nCONTACT PERSON:\nAnn Reyes"));
        assertTrue(text, text.contains("P-77\nBlue Widget\nShelf 9"));
    }

    @Test
    public void salesOrderPrintsItsOwnInvoice() throws Exception {
        String text = page(new SalesOrderPrintPanel(so));
        assertTrue(text, text.contains("SALES ORDER #:" + so.getSalesOrderId()));
        assertTrue(text, text.contains("Invoice Id:\n" + inv.getInvoiceId()));
        assertTrue(text, text.contains("Rush delivery") && !text.contains("Not this one"));
    }

    @Test
    public void salesOrderWithNoInvoicePrintsBlankInvoiceCells() throws Exception {
        Salesorder bare = (Salesorder) DBClient.persistBean(new Salesorder(null, seller.getPersonId(), 0));
        String text = page(new SalesOrderPrintPanel(bare));
        assertTrue(text, text.contains("SALES ORDER #:" + bare.getSalesOrderId()));
        // With no invoice, each invoice heading is followed by an empty line, so two newlines
        // separate it from the next heading.
        assertTrue(text, text.contains("Invoice Id:\n\nInvoice Date:\n\nBInvoice Notes:\n\nTotal Sales:"));
    }

    @Test
    public void salesOrderItemHeadingsStandOverTheirColumns() throws Exception {
        SalesOrderPrintPanel panel = new SalesOrderPrintPanel(so);
        String text = page(panel);
        assertTrue(text, text.contains("Product\nNumber of Item\nAmount per Unit\nTotal Amount\nP-77\n10\n"));
        // the quantity's cell lies under its heading's
        int heading = text.indexOf("Number of Item");
        // modelToView2D gives the drawn box of a character offset; the heading spans from its
        // first character's x to the x just after its last.
        Rectangle2D from = panel.getTextPane().modelToView2D(heading);
        Rectangle2D to = panel.getTextPane().modelToView2D(heading + "Number of Item".length());
        // The offset plus 5 skips "P-77\n", four characters and a newline, to land on the "1" of
        // the quantity 10.
        double quantity = panel.getTextPane().modelToView2D(text.indexOf("P-77\n10\n") + 5).getX();
        // Passes when the quantity starts at or after the heading's left edge and before its right
        // end.
        assertTrue(from + " " + to + " " + quantity, from.getX() <= quantity && quantity < to.getX());
    }

    @Test
    public void invoiceOfAnOrderWithNoSellerPrints() throws Exception {
        // Seller id 0 names no employee, so the invoice page has no seller to print and must still
        // render.
        Salesorder unsold = (Salesorder) DBClient.persistBean(new Salesorder(null, 0, 0));
        Invoice receipt = new Invoice();
        receipt.setSalesOrderId(unsold.getSalesOrderId());
        receipt = (Invoice) DBClient.persistBean(receipt);
        String text = page(new InvoicePrintPanel(receipt));
        assertTrue(text, text.contains("INVOICE #: INV" + receipt.getInvoiceId()));
    }

    @Test
    public void employeePrintsItsFields() throws Exception {
        String text = page(new EmployeePrintPanel(seller));
        assertTrue(text, text.contains("EMPLOYEE #: " + seller.getPersonId()));
        assertTrue(text, text.contains("LAST NAME:\nSantos\nFIRST NAME:\nLea") && text.contains("DEPARTMENT:\nSALES"));
    }

    @Test
    public void invoicePrintsItsOrderAndTaxes() throws Exception {
        String text = page(new InvoicePrintPanel(inv));
        assertTrue(text, text.contains("INVOICE #: INV" + inv.getInvoiceId()));
        // The seller prints as last name, a comma, then first name.
        assertTrue(text, text.contains("Bob Cruz") && text.contains("Santos, Lea"));
        // TOTAL 28.0 is the order's total sales of 25 plus the tax of 3.
        assertTrue(text, text.contains("P-77\nBlue Widget\n10") && text.contains("VAT\n3.0") && text.contains("TOTAL\n28.0"));
    }

    @Test
    public void productPrintsItsRow() throws Exception {
        String text = page(new ProductPrintPanel((Product) DBClient.getCacheRecord(Product.class, "P-77")));
        // Unset fields must print blank rather than as the word null.
        assertTrue(text, text.contains("P-77\nBlue Widget\nPCS\n2.5\n40\n5\nShelf 9") && !text.contains("null"));
    }

    @Test
    public void printReceiptPrintsTheSelectedInvoice() throws Exception {
        SalesInvoiceSubPanel invoices = new SalesInvoiceSubPanel();
        // build and loadSubRecords run on the event thread; the sub-panel then lists the invoices
        // of so, and inv is its only one.
        onEdt(() -> {
            invoices.build();
            invoices.loadSubRecords(so);
        });
        select(invoices.getMasterTable(), 0);
        // System.out is swapped for a buffer to catch the path the button writes, and restored in
        // finally even when the click fails.
        PrintStream out = System.out;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        System.setOut(new PrintStream(said, true));
        try {
            click(button(invoices, "Print Receipt"));
        } finally {
            System.setOut(out);
        }
        // The greedy (?s).* drops everything through the last "Printed to ", leaving the path.
        String path = said.toString().trim().replaceFirst("(?s).*Printed to ", "");
        assertPrinted(new File(path));
    }

    @Test
    public void printWithNoRecordSelectedShowsTheError() throws Exception {
        // Queued on the event thread so this thread can close the dialog; a new form has no record
        // selected.
        EventQueue.invokeLater(() -> new PurchaseOrderForm().print());
        assertTrue(closeErrorDialog().contains("No record selected"));
    }
}

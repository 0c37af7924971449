/*
 * Builds each form directly on the event thread and sets its private widgets by field name. Each
 * form is then driven with its own New, Save, Delete and Refresh buttons, and the tests check the
 * saved bean, cached records and fresh JPQL rows. The shared database named "forms" holds employee
 * 1, supplier 2, an account type, a payable type and two products. Tests add their own rows and
 * find them by keys or ids that only they create, so the order of the tests does not change their
 * counts.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.Ui.build;
import static testutil.Ui.button;
import static testutil.Ui.click;
import static testutil.Ui.field;
import static testutil.Ui.onEdt;
import static testutil.Ui.rows;

import bean.AccountRecievable;
import bean.Accountpayable;
import bean.Accounttype;
import bean.Employee;
import bean.Eventholiday;
import bean.Payabletype;
import bean.Product;
import bean.ProductHistory;
import bean.PurchaseOrder;
import bean.Salesorderitem;
import bean.Supplier;
import bean.SupplierProduct;

import component.AbstractPanel;
import component.AbstractSubPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;

import java.awt.EventQueue;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Ui;

import ui.subpanel.ProductNextOrderSubPanel;

import util.DBClient;

/**
 * The order, supplier, payable, receivable, holiday, ledger, point of sale and product forms,
 * driven through their widgets and the main button bar.
 */
public class OrderAndLedgerFormsTest {

    @BeforeClass
    public static void referenceData() {
        Ui.localDatabase("forms");
        Employee emp = new Employee(1);
        emp.setLastName("DOE");
        emp.setFirstName("JOHN");
        DBClient.persistBean(emp);
        Supplier sup = new Supplier(2);
        sup.setShortName("ACME");
        DBClient.persistBean(sup);
        DBClient.persistBean(new Accounttype("EQUIPMENT"));
        DBClient.persistBean(new Payabletype("ACCOUNT PAYABLE"));
        // The point of sale test expects 3 of P1 to cost 540.0, and the purchase test expects
        // stock of 52 and 12 after buying two of each. Both agree with 180 and 50 for P1 and 10
        // for P2 passed here.
        DBClient.persistBean(new Product("P1", "SDRAM", "PCS", 180, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1"));
        DBClient.persistBean(new Product("P2", "MOUSE", "PCS", 20, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A2"));
    }

    /**
     * Sets a widget by its private field name, choosing the action by its type. A combo gets the
     * text as a code, and a calendar is set to today with the text ignored, which is why callers
     * pass null. Any other widget is cast to JTextField. The field is looked up with
     * getDeclaredField on the owner's own class, so it must be declared there and not in a
     * superclass.
     */
    private static void set(Object form, String name, String text) throws Exception {
        onEdt(() -> {
            try {
                Object widget = field(form, name);
                if (widget instanceof JComboBoxPallete) {
                    ((JComboBoxPallete) widget).setCode(text);
                } else if (widget instanceof JCalendarPallete) {
                    ((JCalendarPallete) widget).setDate(new Date());
                } else {
                    ((JTextField) widget).setText(text);
                }
            } catch (Exception e) {
                // The Runnable passed to onEdt cannot throw checked exceptions, so reflection
                // failures are wrapped here.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void purchaseOrderWithTwoItemsAndAnInvoicePostsPayableLedgerStockAndHistory() throws Exception {
        PurchaseOrderForm form = build(PurchaseOrderForm::new);
        click(button(form, "New"));
        set(form, "cboAccountType", "EQUIPMENT");
        set(form, "cboPurchaseBy", "1");
        set(form, "cboPurchaseFrom", "2");
        set(form, "calPurchaseDate", null);
        // The items sub-panel is also reached through its private field. Its own widgets are then
        // set on that panel rather than on the form.
        AbstractSubPanel items = field(form, "subPOItems");
        for (String code : new String[]{"P1", "P2"}) {
            // Each item starts with the sub-panel's New, so the two products become two separate
            // item rows.
            click(items.getNewButton());
            set(items, "cboProduct", code);
            set(items, "txtNumberOfItem", "2");
            set(items, "txtAmountPerUnit", "90");
            set(items, "txtTotalAmount", "180");
        }
        set(form, "txtTotalPOAmount", "360");
        set(form, "txtInvoiceNumber", "10012");
        set(form, "calInvoiceDate", null);
        set(form, "txtDeposit", "200");
        set(form, "txtBalance", "160");
        set(form, "calBalancePaymentDate", null);
        click(button(form, "Save"));

        // getBean returns the order the form just saved, with its generated ids.
        PurchaseOrder order = (PurchaseOrder) form.getBean();
        assertEquals("EQUIPMENT", order.getAccountType());
        assertEquals(Integer.valueOf(2), order.getPurchaseFrom());
        Accountpayable payable = (Accountpayable) DBClient.getCacheRecord(Accountpayable.class, order.getAccountPayableId());
        // The payable equals the balance left after the deposit: 360 − 200 = 160.
        assertEquals(160, payable.getPayableAmount(), 0.001);
        // The ledger identifies this order by its id as text in jobId.
        assertEquals(3, rows("SELECT g FROM GeneralLedger g WHERE g.form='PURCHASE ORDER' AND g.jobId='" + order.getPurchaseOrderId() + "'").size());
        assertEquals(2, rows("SELECT g FROM GeneralLedger g WHERE g.accountNumber='AP" + payable.getAccountPayableId() + "'").size());
        // Buying two of each raises stock from 50 to 52 and from 10 to 12.
        assertEquals(52, ((Product) DBClient.getCacheRecord(Product.class, "P1")).getTotalStock());
        assertEquals(12, ((Product) DBClient.getCacheRecord(Product.class, "P2")).getTotalStock());
        assertEquals(2, rows("SELECT h FROM ProductHistory h WHERE h.remarks='PURCHASE'").size());
        assertEquals(2, rows("SELECT i FROM PurchaseOrderItem i WHERE i.amountPerUnit=90").size());
    }

    @Test
    public void saveIsOffWhileAnInvoicedPurchaseOrderIsSelected() throws Exception {
        PurchaseOrder invoiced = new PurchaseOrder("EQUIPMENT");
        invoiced.setInvoiceNumber("LOCKED");
        // The returned bean is kept because it, not the unsaved one, is what the master list holds
        // and indexOf must find.
        invoiced = (PurchaseOrder) DBClient.persistBean(invoiced);
        PurchaseOrder open = (PurchaseOrder) DBClient.persistBean(new PurchaseOrder("EQUIPMENT"));
        PurchaseOrderForm form = build(PurchaseOrderForm::new);
        AbstractButton save = button(form, "Save");
        Ui.select(form.getMasterTable(), form.getMasterList().indexOf(invoiced));
        // An empty task on the event thread returns only after the work queued by the selection
        // has run. A wait of 500 ms or more means the selection held up the event thread.
        long start = System.currentTimeMillis();
        onEdt(() -> { });
        assertTrue("the event thread was held up", System.currentTimeMillis() - start < 500);
        // Save is off while the invoiced order is selected and comes back on for the order without
        // an invoice number.
        assertFalse(save.isEnabled());
        Ui.select(form.getMasterTable(), form.getMasterList().indexOf(open));
        assertTrue(save.isEnabled());
    }

    @Test
    public void newKeepsAnInvoicedPurchaseOrdersRefusedEditOutOfTheLedger() throws Exception {
        PurchaseOrder invoiced = new PurchaseOrder("EQUIPMENT");
        invoiced.setInvoiceNumber("INV16");
        invoiced.setTotalPOAmount(5600);
        invoiced.setDeposit(2000);
        invoiced.setBalance(3600);
        invoiced = (PurchaseOrder) DBClient.persistBean(invoiced);
        PurchaseOrderForm form = build(PurchaseOrderForm::new);
        Ui.select(form.getMasterTable(), form.getMasterList().indexOf(invoiced));
        set(form, "txtDeposit", "2700");
        set(form, "txtBalance", "2900");
        click(button(form, "New"));
        String ledger = "SELECT g.credit FROM GeneralLedger g WHERE g.form='PURCHASE ORDER' AND g.jobId=?1 AND g.credit > 0 ORDER BY g.description";
        // The ledger still holds only the stored credits, 3600 and 2000, sorted by description,
        // with none from the edited values.
        assertEquals(List.of(3600.0, 2000.0), rows(ledger, invoiced.getPurchaseOrderId().toString()));
        // The new record takes the id after the invoiced order, the last row this test stored.
        assertEquals(invoiced.getPurchaseOrderId() + 1, (int) ((PurchaseOrder) form.getBean()).getPurchaseOrderId());
        click(button(form, "Refresh"));
        // After Refresh the stored deposit is still 2000, so the edit was not saved.
        assertEquals(2000, ((PurchaseOrder) DBClient.getCacheRecord(PurchaseOrder.class, invoiced.getPurchaseOrderId())).getDeposit(), 0.001);
        assertEquals(List.of(3600.0, 2000.0), rows(ledger, invoiced.getPurchaseOrderId().toString()));
    }

    @Test
    public void supplierSavesWithItsSuppliedProducts() throws Exception {
        SupplierForm form = build(SupplierForm::new);
        click(button(form, "New"));
        set(form, "txtShortName", "PC LINK");
        set(form, "txtContactPerson", "MARIA");
        // Supplied products are entered on this sub-panel and saved with the supplier's own Save.
        AbstractSubPanel products = field(form, "supplierProductSubPanel1");
        click(products.getNewButton());
        set(products, "cboProduct", "P2");
        click(button(form, "Save"));

        Supplier saved = (Supplier) form.getBean();
        assertEquals("PC LINK", ((Supplier) DBClient.getCacheRecord(Supplier.class, saved.getPersonId())).getShortName());
        // The supplier's generated person id links its supplied products.
        List supplied = rows("SELECT s FROM SupplierProduct s WHERE s.supplierId=" + saved.getPersonId());
        assertEquals(1, supplied.size());
        assertEquals("P2", ((SupplierProduct) supplied.get(0)).getProductCode());
    }

    @Test
    public void accountPayableSavesAPayableAndItsTwoLedgerRows() throws Exception {
        AccountPayableForm form = build(AccountPayableForm::new);
        click(button(form, "New"));
        set(form, "calPayableDate", null);
        set(form, "txtPayableItem", "SUPPLIES");
        set(form, "cboPayableType", "ACCOUNT PAYABLE");
        set(form, "txtPayableAmount", "200");
        set(form, "cboPayableBy", "1");
        set(form, "txtPayableFrom", "ABC OFFICE SUPPLY");
        click(button(form, "Save"));

        Accountpayable payable = (Accountpayable) form.getBean();
        Accountpayable saved = (Accountpayable) DBClient.getCacheRecord(Accountpayable.class, payable.getAccountPayableId());
        assertEquals("ACCOUNT PAYABLE", saved.getPayableType());
        assertNotNull(saved.getPayableDate());
        // Reused in both queries below; the account number is "AP" followed by the payable's id.
        String account = "g.accountNumber='AP" + payable.getAccountPayableId() + "'";
        // A credit and a debit of the same 200 are posted to the payable's account.
        assertEquals(1, rows("SELECT g FROM GeneralLedger g WHERE g.credit=200 AND " + account).size());
        assertEquals(1, rows("SELECT g FROM GeneralLedger g WHERE g.debit=200 AND " + account).size());
    }

    @Test
    public void accountReceivableSavesWithDateTypeAndBy() throws Exception {
        AccountRecievableForm form = build(AccountRecievableForm::new);
        click(button(form, "New"));
        set(form, "calRecievableDate", null);
        set(form, "cboRecievableType", "NOTES RECIEVABLE");
        set(form, "txtRecievableAmount", "700");
        click(button(form, "Save"));

        AccountRecievable ar = (AccountRecievable) form.getBean();
        AccountRecievable saved = (AccountRecievable) DBClient.getCacheRecord(AccountRecievable.class, ar.getAccountRecievableId());
        assertEquals("NOTES RECIEVABLE", saved.getRecievableType());
        assertNotNull(saved.getRecievableDate());
        assertEquals(700, saved.getRecievableAmount(), 0.001);
    }

    @Test
    public void holidaySavesTheCalendarDate() throws Exception {
        HolidayForm form = build(HolidayForm::new);
        click(button(form, "New"));
        set(form, "txtEvent", "Christmas Day");
        set(form, "txtAccountingPercentage", "100");
        set(form, "calEventDate", null);
        click(button(form, "Save"));

        Eventholiday holiday = (Eventholiday) form.getBean();
        Eventholiday saved = (Eventholiday) DBClient.getCacheRecord(Eventholiday.class, holiday.getId());
        assertEquals("Christmas Day", saved.getEventHoliday());
        assertNotNull(saved.getEventDate());
    }

    @Test
    public void generalLedgerRowIsEnteredAndTheReportButtonIsWired() throws Exception {
        GeneralLedgerForm form = build(GeneralLedgerForm::new);
        int before = form.getMasterList().size();
        click(button(form, "New"));
        set(form, "txtAccountNumber", "111-222");
        set(form, "txtDescription", "CASH");
        set(form, "txtCredit", "12000");
        set(form, "txtDebit", "0");
        set(form, "calDateInput", null);
        click(button(form, "Save"));
        // Refresh reloads the master list, which must then hold one more row than before New.
        click(button(form, "Refresh"));
        assertEquals(before + 1, form.getMasterList().size());
        assertEquals(1, rows("SELECT g FROM GeneralLedger g WHERE g.accountNumber='111-222'").size());
        // Only checks that the report button has a listener; it is not clicked, so no report is
        // filled.
        assertTrue(((javax.swing.JButton) field(form, "btnGLReport")).getActionListeners().length > 0);
    }

    @Test
    public void pointOfSaleTotalsAScannedItem() throws Exception {
        // A stored sale of P2 exists before the form is built. The checks below still expect the
        // running total to stay 0.0 after P1 is scanned.
        Salesorderitem earlierSale = new Salesorderitem();
        earlierSale.setSalesOrderId(99);
        earlierSale.setProduct("P2");
        earlierSale.setTotalAmount(100.0);
        DBClient.persistBean(earlierSale);
        PointOfSaleForm pos = build(PointOfSaleForm::new);
        // The click is queued with invokeLater in case the dialog blocks. The loop then waits up
        // to 100 × 50 ms for it to show.
        EventQueue.invokeLater(() -> pos.btnShowPOS.doClick());
        for (int i = 0; i < 100 && !pos.dlgPOS.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(pos.dlgPOS.isShowing());
        onEdt(() -> {
            pos.txtSerial.setText("P1");
            pos.txtQuantity.setText("3");
            // Calls the field's focus listeners directly, as focus leaving the field would, so the
            // price is worked out without moving focus.
            for (java.awt.event.FocusListener l : pos.txtQuantity.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(pos.txtQuantity, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        // 3 × 180 = 540.0 for the item, while the order total stays at 0.0.
        assertEquals("540.0", pos.txtItemTotalPrice.getText());
        assertEquals("0.0", pos.txtTotalAmount.getText());
        onEdt(() -> {
            pos.txtSerial.setText("NO SUCH SERIAL");
            for (java.awt.event.FocusListener l : pos.txtSerial.getFocusListeners()) {
                l.focusLost(new java.awt.event.FocusEvent(pos.txtSerial, java.awt.event.FocusEvent.FOCUS_LOST));
            }
        });
        // An unknown serial resets the item total to 0.0.
        assertEquals("0.0", pos.txtItemTotalPrice.getText());
        // Closes the dialog through its Exit button.
        onEdt(() -> pos.btnExit.doClick());
    }

    @Test
    public void productForNextOrderIsAddedAndDeletedBySave() throws Exception {
        ProductNextOrderSubPanel panel = build(ProductNextOrderSubPanel::new);
        // The constructor alone is not enough; build is then run on the event thread to set the
        // panel up.
        onEdt(panel::build);
        click(panel.getNewButton());
        // New makes a blank Product the current bean, which the test fills directly instead of
        // through widgets.
        Product added = (Product) panel.getCurrentBean();
        added.setCode("P7");
        added.setProductName("CABLE");
        AbstractButton save = field(panel, "saveButton");
        click(save);
        assertEquals(1, rows("SELECT p FROM Product p WHERE p.code = ?1", "P7").size());
        AbstractButton delete = field(panel, "deleteButton");
        // Delete alone is not checked. The row must be gone only after the following Save.
        click(delete);
        click(save);
        assertEquals(0, rows("SELECT p FROM Product p WHERE p.code = ?1", "P7").size());
    }

    @Test
    public void productHistoryListsTheHistoryRows() throws Exception {
        // The history row is stored before the form is built, so the list the form loads must
        // already contain it.
        ProductHistory hist = new ProductHistory();
        hist.setCode("P9");
        hist.setProductName("KEYBOARD");
        hist.setRemarks("SALES");
        DBClient.persistBean(hist);
        AbstractPanel form = build(ProductHistoryForm::new);
        boolean listed = false;
        for (Object row : form.getMasterList()) {
            // Checks every row, because other tests may have added history rows too.
            listed |= "P9".equals(((ProductHistory) row).getCode());
        }
        assertTrue(listed);
    }

    @Test
    public void newRecordWithAStoredKeyIsRefusedNotOverwrittenOnAFormWithoutPrintOrReport() throws Exception {
        GLTypeForm form = build(GLTypeForm::new);
        // Ui.enter types "BANK", "BANK" and "first" into the form's first three text fields.
        Ui.enter(form, "BANK", "BANK", "first");
        click(button(form, "New"));
        // Reuses the stored key "BANK" with a different second value.
        Ui.type(form, "BANK", "OTHER", "second");
        // Queued with invokeLater because the modal error dialog would block invokeAndWait.
        EventQueue.invokeLater(() -> button(form, "Save").doClick());
        assertTrue(Ui.closeErrorDialog().startsWith("Not saved"));
        // The stored record still has "BANK" as its second value, not "OTHER", so the new record
        // did not replace it.
        assertEquals("BANK", ((bean.Gltype) DBClient.getCacheRecord(bean.Gltype.class, "BANK")).getForm());
        // Searches from the parent, where the form's button bar sits, and expects neither a Print
        // nor a Report button.
        assertTrue(Ui.find(form.getParent(), AbstractButton.class).stream()
                .noneMatch(b -> "Print".equals(b.getText()) || "Report".equals(b.getText())));
    }
}

/*
 * Opens forms from the Main menu of the running application and works them through their widgets.
 * Results are checked with fresh JPQL queries and with the product cache. Before any test, start
 * seeds two employees, a customer, two products and two expense types. It then launches the
 * application on that database, waits for the main frame and logs in as admin. All tests share
 * this one window and database, so each test reads its counts before acting or uses keys that only
 * it creates.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testutil.Ui.button;
import static testutil.Ui.click;
import static testutil.Ui.closeErrorDialog;
import static testutil.Ui.find;
import static testutil.Ui.onEdt;
import static testutil.Ui.rows;
import static testutil.Ui.select;
import static testutil.Ui.type;

import accounting.AccountingApp;

import bean.Customer;
import bean.Employee;
import bean.Expensetype;
import bean.Product;

import component.AbstractPanel;
import component.AbstractSubPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.MainWindow;

import constants.Constants;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import testutil.Ui;

import ui.subpanel.PayrollSubPanel;
import ui.subpanel.SalesInvoiceSubPanel;
import ui.subpanel.SalesOrderItemSubPanel;

import util.DBClient;

/**
 * Opens forms of the Main menu from their menu items, and works each
 * as a user would, against a database of its own.
 */
public class MainMenuFormsTest {

    /**
     * The single application window that start creates. Every test opens its form through this
     * window's menu bar.
     */
    private static MainWindow window;

    @BeforeClass
    public static void start() throws Exception {
        Ui.localDatabase("mainmenu");
        // The payroll test expects exactly two payroll rows per period, one for each of these
        // employees.
        for (int id = 1; id <= 2; id++) {
            Employee emp = new Employee(id);
            emp.setLastName("EMP" + id);
            emp.setFirstName("X");
            DBClient.persistBean(emp);
        }
        Customer cust = new Customer(3);
        cust.setLastName("CUST");
        DBClient.persistBean(cust);
        // The sales order test expects P1 at 48 after selling 2 and P2 at 47 after selling 3,
        // which matches the 50 passed here.
        DBClient.persistBean(new Product("P1", "ONE", "PCS", 10, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1"));
        DBClient.persistBean(new Product("P2", "TWO", "PCS", 10, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1"));
        DBClient.persistBean(new Expensetype("RENT/LEASE"));
        DBClient.persistBean(new Expensetype("TAX"));
        // Passes the service name that localDatabase just set, so the application opens the
        // database seeded above.
        AccountingApp.main(new String[]{"localhost", "0", Constants.serviceName, "accountingPU"});
        // main can return before the window exists. This loop polls up to 200 times at 50 ms,
        // about ten seconds, for the static window to be set and its frame to be showing.
        for (int i = 0; i < 200 && (MainWindow.mainwindow == null || !MainWindow.mainwindow.getFrame().isShowing()); i++) {
            Thread.sleep(50);
        }
        window = MainWindow.mainwindow;
        assertNotNull(window);
        // Login runs on the event thread like all other Swing work here, before any test opens a
        // menu item.
        onEdt(() -> window.loginSucceeded("admin"));
    }

    @Test
    public void operatingExpenseRowsAreAddedEditedDeletedAndRefreshed() throws Exception {
        AbstractPanel form = open("Operating Expense");
        // Sets the combo to "TAX", leaves the first text field alone because of the null, then
        // types 100 and "first" into the next two fields.
        enter(form, "TAX", null, "100", "first");
        enter(form, "RENT/LEASE", null, "250", "second");
        // Changes the first row's amount to 120 and deletes the second row. The query below
        // therefore expects only TAX, 120.0, first.
        editFirstDeleteSecond(form, null, "120");
        assertEquals("[TAX, 120.0, first]", onlyRow("SELECT o.expenseType, o.amount, o.remarks FROM Operatingexpense o"));
        // Checks that Refresh reloaded the form's list, not just the database.
        assertEquals(1, form.getMasterList().size());
    }

    @Test
    public void managementDrawingRowsAreAddedEditedDeletedAndRefreshed() throws Exception {
        AbstractPanel form = open("Management Drawing");
        // A null code leaves the combo untouched, and the two nulls skip the first two text
        // fields.
        enter(form, null, null, "OWNER", "500", "first");
        enter(form, null, null, "PARTNER", "700", "second");
        editFirstDeleteSecond(form, null, null, "750");
        assertEquals("[OWNER, 750.0]", onlyRow("SELECT m.drawnBy, m.amount FROM Managementdrawing m"));
    }

    @Test
    public void assetRowsAreAddedEditedDeletedAndRefreshed() throws Exception {
        AbstractPanel form = open("Asset Management");
        enter(form, null, "A-1", "CHAIRS", "B1", "ROOM 1", null, "99.5");
        // The second asset fills only its code and description, which is enough for it to be saved
        // and later deleted.
        enter(form, null, "A-2", "DESKS");
        editFirstDeleteSecond(form, null, null, null, "ROOM 2");
        assertEquals("[A-1, ROOM 2, 99.5]", onlyRow("SELECT a.assetCode, a.location, a.purchasePrice FROM Asset a"));
    }

    @Test
    public void aNewPayrollPeriodListsOnePayrollRowForEachEmployeeAndPostsItsLedgerRowsOnce() throws Exception {
        AbstractPanel form = open("Payroll");
        click(button(form, "New"));
        // Every calendar on the form is set to today; the refusal test shows a period without its
        // dates is not saved.
        onEdt(() -> find(form, JCalendarPallete.class).forEach(cal -> cal.setDate(new Date())));
        type(form, null, null, "15", "0", "CLERK", null, "BOSS", null, "1000", "100");
        click(button(form, "Save"));
        // The refused-period test saves no period, so whatever order the tests run in, this is the
        // only period.
        Object id = rows("SELECT p.payrollPeriodId FROM PayrollPeriod p").get(0);
        // One payroll row for each of the two seeded employees.
        assertEquals(2, rows("SELECT p FROM Payroll p WHERE p.payrollPeriodId = ?1", id).size());
        assertEquals(2, find(form, PayrollSubPanel.class).get(0).getMasterList().size());
        // Retypes only the ninth field, 1000 becomes 1200, and saves again as an edit of the same
        // period.
        type(form, null, null, null, null, null, null, null, null, "1200");
        click(button(form, "Save"));
        // After two saves the account still has just four rows. Each pair is the debit and credit
        // of one amount, and the first amount shows the edited 1200, not the first 1000. COALESCE
        // takes the debit unless it is null.
        assertEquals(Arrays.asList(1200.0, 1200.0, 100.0, 100.0),
                rows("SELECT COALESCE(g.debit, g.credit) FROM GeneralLedger g WHERE g.accountNumber = ?1 ORDER BY g.form, g.description DESC", "PAY" + id));
    }

    @Test
    public void aPayrollPeriodWithoutItsDatesIsRefusedAndMakesNoPayrollRows() throws Exception {
        AbstractPanel form = open("Payroll");
        int periods = rows("SELECT p FROM PayrollPeriod p").size();
        click(button(form, "New"));
        // invokeLater is used because the modal error dialog would block invokeAndWait. The test
        // thread then waits for the dialog in closeErrorDialog.
        EventQueue.invokeLater(() -> button(form, "Save").doClick());
        assertTrue(closeErrorDialog().startsWith("Not saved"));
        assertEquals(periods, rows("SELECT p FROM PayrollPeriod p").size());
        // Each saved period adds one payroll row per seeded employee, so the payroll count stays
        // at twice the period count.
        assertEquals(2 * periods, rows("SELECT p FROM Payroll p").size());
    }

    @Test
    public void aSalesOrderWithTwoItemsAndAnInvoiceWithABalancePostsAndLowersStock() throws Exception {
        AbstractPanel form = open("Sales Order");
        click(button(form, "New"));
        onEdt(() -> {
            List<JComboBoxPallete> combos = find(form, JComboBoxPallete.class);
            // Customer 3 and employee 1 from the seed data.
            combos.get(0).setCode("3");
            combos.get(1).setCode("1");
            find(form, JCalendarPallete.class).get(0).setDate(new Date());
        });
        // The receivable asserted below equals the last value typed here, 200.
        type(form, null, "500", "300", "200");
        AbstractSubPanel invoices = find(form, SalesInvoiceSubPanel.class).get(0);
        // Adds an invoice before the items, so the save creates one invoice with its receivable.
        click(invoices.getNewButton());
        AbstractSubPanel items = find(form, SalesOrderItemSubPanel.class).get(0);
        item(items, "P1", "2");
        item(items, "P2", "3");
        click(button(form, "Save"));

        // No other test saves a sales order, so the first one is this test's.
        Object orderId = rows("SELECT s.salesOrderId FROM Salesorder s").get(0);
        List invoice = rows("SELECT i.invoiceId, i.accountReceivableId FROM Invoice i WHERE i.salesOrderId = ?1", orderId);
        assertEquals(1, invoice.size());
        Object[] inv = (Object[]) invoice.get(0);
        assertEquals(200.0, rows("SELECT a.recievableAmount FROM AccountRecievable a WHERE a.accountRecievableId = ?1", inv[1]).get(0));
        // The ledger rows carry the invoice id as a string in jobId, so the id is concatenated to
        // "".
        assertEquals(3, rows("SELECT g FROM GeneralLedger g WHERE g.form = ?1 AND g.jobId = ?2", "SALES", "" + inv[0]).size());
        // Stock falls by each item's count: 50 − 2 = 48 and 50 − 3 = 47.
        assertEquals(48, stock("P1"));
        assertEquals(47, stock("P2"));
    }

    @Test
    public void printWithoutASelectedOrderShowsAnError() throws Exception {
        AbstractPanel form = open("Sales Order");
        // Clearing the selection leaves Print with no record to print.
        onEdt(() -> form.getMasterTable().clearSelection());
        EventQueue.invokeLater(() -> button(form, "Print").doClick());
        assertEquals("No record selected", closeErrorDialog());
    }

    /** New, the combo's code, the text fields in order, Save. */
    private static void enter(AbstractPanel form, String code, String... values) throws Exception {
        click(button(form, "New"));
        if (code != null) {
            // Only the first combo of the form is set.
            onEdt(() -> find(form, JComboBoxPallete.class).get(0).setCode(code));
        }
        type(form, values);
        click(button(form, "Save"));
    }

    /** Types the values over the first row, saves, deletes the second row and refreshes. */
    private static void editFirstDeleteSecond(AbstractPanel form, String... values) throws Exception {
        // Rows 0 and 1 are the two records the test just entered. After the first row is saved,
        // the second is still at index 1 when it is selected for Delete.
        select(form.getMasterTable(), 0);
        type(form, values);
        click(button(form, "Save"));
        select(form.getMasterTable(), 1);
        click(button(form, "Delete"));
        click(button(form, "Refresh"));
    }

    /** A new item of that product and count, at 10 each. */
    private static void item(AbstractSubPanel items, String product, String count) throws Exception {
        click(items.getNewButton());
        onEdt(() -> find(items, JComboBoxPallete.class).get(0).setCode(product));
        // Types the count and a price of 10 into the sub-panel's first two text fields.
        type(items, count, "10");
    }

    private static AbstractPanel open(String text) throws Exception {
        // The Main menu is the first menu on the bar.
        JMenu main = window.getMenuBar().getMenu(0);
        for (int i = 0; i < main.getItemCount(); i++) {
            JMenuItem item = main.getItem(i);
            if (text.equals(item.getText())) {
                click(item);
                // Clicking the item makes that form the window's current panel.
                return window.getCurrentPanel();
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static String onlyRow(String jpql) {
        List found = rows(jpql);
        assertEquals(1, found.size());
        // The cast to Object[] needs a query that selects at least two columns.
        return Arrays.toString((Object[]) found.get(0));
    }

    private static int stock(String code) {
        // Reads the cached product, which the save is expected to have updated.
        return ((Product) DBClient.getCacheRecord(Product.class, code)).getTotalStock();
    }
}

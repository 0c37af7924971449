/*
 * Opens each Reference Data and Admin form in a visible frame with its button bar and works it the
 * way a user would. Most forms go through one shared round of add, edit, save, delete and refresh,
 * then a check that the edit reached the cached record. The employee test also checks that a saved
 * employee appears in the purchase order and payable forms' combos. The user test checks that a
 * user saved here can log in with its password and is refused with a wrong one.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testutil.Ui.button;
import static testutil.Ui.click;
import static testutil.Ui.closeErrorDialog;
import static testutil.Ui.enter;
import static testutil.Ui.find;
import static testutil.Ui.localDatabase;
import static testutil.Ui.onEdt;
import static testutil.Ui.select;
import static testutil.Ui.type;

import bean.Department;
import bean.Division;
import bean.Duty;
import bean.Employee;
import bean.Expensetype;
import bean.Payabletype;
import bean.Paymentmethod;
import bean.User;
import bean.Usergroup;

import component.AbstractPanel;
import component.JComboBoxPallete;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JPasswordField;

import org.junit.BeforeClass;
import org.junit.Test;

import util.DBClient;

/**
 * Drives each form of the Reference Data and Admin menus as a user would.
 */
public class ReferenceFormsTest {

    @BeforeClass
    public static void database() {
        // Every test in the class shares this database, so row counts are taken relative to the
        // rows already present rather than assumed to start at zero.
        localDatabase("reference");
    }

    @Test
    public void expenseType() throws Exception {
        assertAddEditDeleteRefresh(open(ExpenseTypeForm::new), "SELECT a FROM Expensetype a");
        // Record A's second field, typed over with "edited" in the shared round, is its
        // description here; for payable types it is the remarks.
        assertEquals("edited", ((Expensetype) DBClient.getCacheRecord(Expensetype.class, "A")).getDescription());
    }

    @Test
    public void payableType() throws Exception {
        assertAddEditDeleteRefresh(open(PayableTypeForm::new), "SELECT a FROM Payabletype a");
        assertEquals("edited", ((Payabletype) DBClient.getCacheRecord(Payabletype.class, "A")).getRemarks());
    }

    @Test
    public void paymentMethod() throws Exception {
        assertAddEditDeleteRefresh(open(PaymentMethodForm::new), "SELECT a FROM Paymentmethod a");
        assertEquals("edited", ((Paymentmethod) DBClient.getCacheRecord(Paymentmethod.class, "A")).getDescription());
    }

    @Test
    public void division() throws Exception {
        assertAddEditDeleteRefresh(open(DivisionForm::new), "SELECT a FROM Division a");
    }

    @Test
    public void department() throws Exception {
        assertAddEditDeleteRefresh(open(DepartmentForm::new), "SELECT a FROM Department a");
    }

    @Test
    public void group() throws Exception {
        assertAddEditDeleteRefresh(open(GroupForm::new), "SELECT a FROM Usergroup a");
        assertEquals("edited", ((Usergroup) DBClient.getCacheRecord(Usergroup.class, "A")).getDescription());
    }

    @Test
    public void duty() throws Exception {
        assertAddEditDeleteRefresh(open(DutyForm::new), "SELECT a FROM Duty a");
        assertEquals("edited", ((Duty) DBClient.getCacheRecord(Duty.class, "A")).getDescription());
    }

    @Test
    public void employeeWithDivisionAndDepartmentIsOfferedToPurchaseOrdersAndPayables() throws Exception {
        // SALES and BILLING give the two combos something to select; ROE's division CLOSED matches
        // no persisted division.
        DBClient.persistBean(new Division("SALES"));
        DBClient.persistBean(new Department("BILLING"));
        Employee kept = new Employee();
        kept.setLastName("ROE");
        kept.setDivision("CLOSED");
        kept = (Employee) DBClient.persistBean(kept);
        EmployeeForm form = open(EmployeeForm::new);
        // print is queued on the event thread so this thread stays free to read and close the
        // error it raises, since nothing is selected yet.
        EventQueue.invokeLater(form::print);
        assertEquals("No record selected", closeErrorDialog());

        click(button(form, "New"));
        type(form, "DOE", "JOHN", "REGULAR");
        // The first combo is the division and the second the department, as the saved values below
        // confirm.
        List<JComboBoxPallete> combos = find(form, JComboBoxPallete.class);
        onEdt(() -> combos.get(0).selectText("SALES"));
        onEdt(() -> combos.get(1).selectText("BILLING"));
        click(button(form, "Save"));
        // Row 0 is ROE, persisted before the form opened, and row 1 is the new DOE; selecting row
        // 0 shows ROE, whose division the combo lacks, before returning to DOE.
        select(form.getMasterTable(), 0);
        select(form.getMasterTable(), 1);

        Employee saved = (Employee) DBClient.getFirstRecord("SELECT e FROM Employee e WHERE e.lastName = 'DOE'");
        assertEquals("SALES", saved.getDivision());
        assertEquals("BILLING", saved.getDepartment());
        assertEquals("REGULAR", saved.getEmployeeType());
        // Showing a row whose division is no longer listed leaves its division alone.
        assertEquals("CLOSED", ((Employee) form.getMasterList().get(0)).getDivision());
        // The saved employee must appear in some combo of each form, both opened only after the
        // save.
        assertTrue(offers(open(PurchaseOrderForm::new), saved));
        assertTrue(offers(open(AccountPayableForm::new), saved));
    }

    @Test
    public void userMadeHereLogsIn() throws Exception {
        DBClient.persistBean(new Usergroup("CLERKS"));
        UserForm form = open(UserForm::new);
        click(button(form, "New"));
        type(form, "clerk", "pw");
        onEdt(() -> find(form, JComboBoxPallete.class).get(0).selectText("CLERKS"));
        click(button(form, "Save"));
        assertEquals("CLERKS", ((User) DBClient.getCacheRecord(User.class, "clerk")).getGroupName());

        LoginPanel login = new LoginPanel();
        // The password field is set with setText on the event thread; type fills only the user
        // name field.
        onEdt(() -> find(login, JPasswordField.class).get(0).setText("wrong"));
        type(login, "clerk");
        // Queued on the event thread like print above, because the failed login raises an error
        // dialog that this thread then closes.
        EventQueue.invokeLater(login::login);
        assertEquals("Wrong user name or password", closeErrorDialog());
        onEdt(() -> find(login, JPasswordField.class).get(0).setText("pw"));
        // With the right password, login is called directly and must return true.
        assertTrue(login.login());
    }

    /** Adds A and B, edits A's second field, deletes B, refreshes: A stays, edited, B is gone. */
    private static void assertAddEditDeleteRefresh(AbstractPanel form, String jpql) throws Exception {
        // With rows existing rows, A lands at index rows and B at rows + 1; for an empty table
        // that is 0 and 1.
        int rows = form.getMasterList().size();
        enter(form, "A", "first");
        enter(form, "B", "second");
        select(form.getMasterTable(), rows);
        // The null leaves A's first field, its key, untouched and overwrites only the second with
        // "edited", which the callers check afterwards.
        type(form, null, "edited");
        click(button(form, "Save"));
        select(form.getMasterTable(), rows + 1);
        click(button(form, "Delete"));
        click(button(form, "Refresh"));
        // Exactly one more row than before, in both the database and the reloaded list, means A
        // was kept and B's delete held.
        assertEquals(rows + 1, DBClient.getList(jpql).size());
        assertEquals(rows + 1, form.getMasterList().size());
        // After Refresh no row is selected, so Delete is disabled and the form has no current
        // bean.
        assertFalse(button(form, "Delete").isEnabled());
        assertNull(form.getBean());
    }

    private static boolean offers(AbstractPanel form, Employee employee) {
        // Scans every combo's items and stops at the first one equal to the employee; it returns
        // false when no combo holds it.
        for (JComboBoxPallete combo : find(form, JComboBoxPallete.class)) {
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (employee.equals(combo.getItemAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Makes the form on the event thread and shows it with its button bar, as the main window does. */
    private static <T extends AbstractPanel> T open(Callable<T> form) throws Exception {
        // A one-element array carries the form out of the lambda, whose captured locals must be
        // effectively final.
        Object[] made = new Object[1];
        onEdt(() -> {
            try {
                made[0] = form.call();
                JFrame frame = new JFrame();
                frame.setContentPane(((AbstractPanel) made[0]).withButtonBar());
                frame.pack();
                frame.setVisible(true);
            } catch (Exception e) {
                // A checked exception from making the form is rethrown unchecked, with the
                // original as its cause.
                throw new IllegalStateException(e);
            }
        });
        // The cast is unchecked; it holds because the Callable itself returns a T.
        return (T) made[0];
    }
}

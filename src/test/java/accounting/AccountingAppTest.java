/*
 * Starts an H2 TCP server on port 18089 with its files under target/test-db, starts the program
 * through AccountingApp.main pointed at that port with a database name made unique by the current
 * time, then drives the main window the way a user would. Tests run in name order and share that
 * one window and database, so each may depend on the ones before it: b leaves the GL Type form as
 * the current panel, which e expects to find again. Every Swing change goes through onEdt or
 * EventQueue.invokeLater.
 */
package accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testutil.Ui.button;
import static testutil.Ui.click;
import static testutil.Ui.closeErrorDialog;
import static testutil.Ui.enter;
import static testutil.Ui.find;
import static testutil.Ui.onEdt;
import static testutil.Ui.select;

import bean.Businessrule;
import bean.Gltype;
import bean.PurchaseOrder;
import bean.User;

import component.AbstractPanel;
import component.MainWindow;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.h2.tools.Server;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import ui.BusinessRuleForm;
import ui.LoginPanel;

import util.DBClient;

/**
 * Starts the program against an H2 server, as its users run it, and drives its window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountingAppTest {

    private static MainWindow window;

    @BeforeClass
    public static void start() throws Exception {
        Server.createTcpServer("-tcpPort", "18089", "-baseDir", "target/test-db", "-ifNotExists").start();
        AccountingApp.main(new String[]{"localhost", "18089", "apptest" + System.currentTimeMillis(), "accountingPU"});
        // Saved straight through DBClient, in a transaction of its own; the login tests rely on
        // this admin user with password secret.
        DBClient.persistBean(new User("admin", "secret", "ADMIN"));
        // Polls at most 200 times, 50 ms apart, for about 10 seconds in all. It stops without
        // failing even if the frame never shows, and the assertion below checks only that the
        // window exists.
        for (int i = 0; i < 200 && (MainWindow.mainwindow == null || !MainWindow.mainwindow.getFrame().isShowing()); i++) {
            Thread.sleep(50);
        }
        window = MainWindow.mainwindow;
        assertNotNull(window);
    }

    @Test
    public void a_wrongPasswordIsRefusedAndTheRightOneEnablesTheMenus() throws Exception {
        // Before login, the menu with mnemonic R is disabled.
        assertFalse(menu('R').isEnabled());
        // A wrong password yields the error dialog's text and leaves the menus disabled.
        assertTrue(login("wrong").contains("Wrong user name or password"));
        assertFalse(menu('R').isEnabled());
        // The right password yields null from waitIdle. After it, the three menus are enabled, the
        // status label names the user and the login panel is gone.
        assertEquals(null, login("secret"));
        assertTrue(menu('M').isEnabled() && menu('R').isEnabled() && menu('D').isEnabled());
        assertTrue(window.getStatusLabel().getText().contains("admin"));
        assertTrue(find(window.getMainPanel(), LoginPanel.class).isEmpty());
    }

    @Test
    public void b_glTypeRowsAreAddedEditedDeletedAndKept() throws Exception {
        click(item(menu('R'), "GL Type"));
        AbstractPanel form = window.getCurrentPanel();
        // Enters two rows, then edits the BANK row and deletes the other. After Refresh, both the
        // database and the form's own master list hold just the edited row.
        enter(form, "BANK", "CASH", "Cash in bank");
        enter(form, "AR", "SALES", "Receivables");
        select(form.getMasterTable(), 0);
        // The second text field of the form holds the form property, as the assertion on getForm
        // below bears out.
        onEdt(() -> find(form, JTextField.class).get(1).setText("CASH BOX"));
        click(button(form, "Save"));
        select(form.getMasterTable(), 1);
        click(button(form, "Delete"));
        click(button(form, "Refresh"));
        List rows = DBClient.getList("SELECT g FROM Gltype g");
        assertEquals(1, rows.size());
        assertEquals("CASH BOX", ((Gltype) rows.get(0)).getForm());
        assertEquals("BANK", ((Gltype) rows.get(0)).getGlCode());
        assertEquals(1, form.getMasterList().size());
    }

    @Test
    public void c_businessRuleSavesARule() throws Exception {
        // Opened in a window of its own, so the loop below searches every showing window for it:
        // at most 100 polls, 50 ms apart.
        EventQueue.invokeLater(() -> BusinessRuleForm.showBusinessRuleForm(null));
        BusinessRuleForm form = null;
        for (int i = 0; i < 100 && form == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && !find(w, BusinessRuleForm.class).isEmpty()) {
                    form = find(w, BusinessRuleForm.class).get(0);
                }
            }
        }
        assertNotNull(form);
        enter(form, "TAXRATE", "12", "VAT percent");
        // Read through a fresh EntityManager, so the rule must already be stored once enter
        // returns.
        Businessrule rule = (Businessrule) DBClient.getCacheRecord(Businessrule.class, "TAXRATE");
        assertEquals("12", rule.getRuleValue());
        // Disposed so that the later tests see only the main window.
        closeWindowOf(form);
    }

    @Test
    public void d_aboutOpens() throws Exception {
        JMenuBar bar = window.getMenuBar();
        // invokeLater queues the click without waiting for it, which leaves the test thread free
        // to poll for the about box.
        EventQueue.invokeLater(() -> item(bar.getMenu(bar.getMenuCount() - 1), "About...").doClick());
        Window about = null;
        for (int i = 0; i < 100 && about == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof AccountingAboutBox && w.isShowing()) {
                    about = w;
                }
            }
        }
        assertNotNull(about);
        onEdt(about::dispose);
    }

    @Test
    public void e_activeWindowMenuShowsAnOpenedFormAgain() throws Exception {
        JMenu active = window.getActiveMenu();
        AbstractPanel glType = window.getCurrentPanel();
        // Picking the form again from the active-window menu brings back the very same panel
        // instance, not a new one.
        click(item(active, "GL Type"));
        assertSame(glType, window.getCurrentPanel());
        assertEquals("GL Type", glType.getTitle());
    }

    @Test
    public void f_formWithoutClassShowsAnError() throws Exception {
        EventQueue.invokeLater(() -> window.showPanel("Nothing", "NoSuchForm"));
        // The error names the class it looked for in package ui, prefixed to the name given.
        assertTrue(closeErrorDialog().contains("ui.NoSuchForm"));
    }

    @Test
    public void g_robotEntersTheSampleRecordsThroughTheMenus() throws Exception {
        Thread robot = window.runRobot();
        // Waits up to five minutes for the robot thread. The counts below then check the rows it
        // entered, among them the three ledger rows of an invoiced purchase order.
        robot.join(300000);
        assertFalse(robot.isAlive());
        assertEquals(4, DBClient.getList("SELECT g FROM Gltype g WHERE g.glCode IN ('BANK', 'CASH', 'PO', 'SALES')").size());
        assertEquals(8, DBClient.getList("SELECT g FROM GeneralLedger g WHERE g.vendor = 'ACME'").size());
        List orders = DBClient.getList("SELECT p FROM PurchaseOrder p WHERE p.invoiceNumber = '10012'");
        assertEquals(1, orders.size());
        Integer id = ((PurchaseOrder) orders.get(0)).getPurchaseOrderId();
        assertEquals(1, DBClient.getList("SELECT i FROM PurchaseOrderItem i WHERE i.purchaseOrderId = " + id).size());
        assertEquals(3, DBClient.getList("SELECT g FROM GeneralLedger g WHERE g.form = 'PURCHASE ORDER'").size());
    }

    /**
     * Fills the first login panel on the EDT and queues the Login click. A refusal is read from
     * the error dialog; a success waits on the EDT and gives null.
     */
    private static String login(String password) throws Exception {
        LoginPanel panel = find(window.getMainPanel(), LoginPanel.class).get(0);
        onEdt(() -> {
            find(panel, JTextField.class).get(0).setText("admin");
            find(panel, JPasswordField.class).get(0).setText(password);
        });
        EventQueue.invokeLater(() -> button(panel, "Login").doClick());
        return password.equals("secret") ? waitIdle() : closeErrorDialog();
    }

    /**
     * Finds a top-level menu by its mnemonic and fails the test when none has it.
     */
    private static JMenu menu(char mnemonic) {
        JMenuBar bar = window.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            if (bar.getMenu(i).getMnemonic() == mnemonic) {
                return bar.getMenu(i);
            }
        }
        throw new AssertionError("no menu " + mnemonic);
    }

    /**
     * Matches the item's text exactly; a separator or a missing item fails the test.
     */
    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static void closeWindowOf(Component c) throws Exception {
        onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(c).dispose());
    }

    /**
     * Runs an empty task through onEdt, behind the click already queued, and returns null.
     */
    private static String waitIdle() throws Exception {
        onEdt(() -> { });
        return null;
    }
}

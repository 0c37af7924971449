package component;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.FrameView;

import util.PanelUtil;

/**
 * The main window: opens the forms by name into the content panel, lists them in the
 * active-window menu, and keeps the menus that open forms disabled until a login succeeds.
 */
public abstract class MainWindow extends FrameView {

    /** The window that is running, for the login panel and the robot. */
    public static MainWindow mainwindow;

    private final Map<String, AbstractPanel> forms = new HashMap<String, AbstractPanel>();
    private AbstractPanel currentPanel;
    private String userName;

    public MainWindow(Application app) {
        super(app);
    }

    public abstract JPanel getMainPanel();

    public abstract JMenu getActiveMenu();

    public abstract JLabel getStatusLabel();

    /** The menus that open forms are disabled until login; Help, the last menu, stays enabled. */
    @Override
    public void setMenuBar(JMenuBar menuBar) {
        super.setMenuBar(menuBar);
        setFormMenusEnabled(false);
    }

    public void setFormMenusEnabled(boolean enabled) {
        JMenuBar bar = getMenuBar();
        for (int i = 0; i < bar.getMenuCount() - 1; i++) {
            bar.getMenu(i).setEnabled(enabled);
        }
    }

    /** Called by the login panel once a user is accepted. */
    public void loginSucceeded(String userName) {
        this.userName = userName;
        setFormMenusEnabled(true);
        getStatusLabel().setText("User: " + userName);
    }

    /** Opens ui.formName, once, then shows it again on later calls. */
    public void showPanel(final String title, String formName) {
        try {
            AbstractPanel form = forms.get(formName);
            if (form == null) {
                form = (AbstractPanel) Class.forName("ui." + formName).getDeclaredConstructor().newInstance();
                forms.put(formName, form);
                final AbstractPanel opened = form;
                ((JActiveMenuPallete) getActiveMenu()).addActive(title, new Runnable() {
                    public void run() {
                        show(title, opened);
                    }
                });
            }
            show(title, form);
        } catch (Throwable e) {
            e.printStackTrace();
            PanelUtil.showError(getMainPanel(), "Cannot open " + title + ": " + e);
        }
    }

    private void show(String title, AbstractPanel form) {
        JPanel main = getMainPanel();
        main.removeAll();
        Component holder = form.getParent() != null ? form.getParent() : form.withButtonBar();
        main.add(holder);
        main.revalidate();
        main.repaint();
        getFrame().pack();
        currentPanel = form;
        getStatusLabel().setText(title + "  -  User: " + userName);
    }

    public AbstractPanel getCurrentPanel() {
        return currentPanel;
    }

    /** Runs ui.robottester.[this view's class]RobotTester off the event thread; returns its thread. */
    public Thread runRobot() {
        try {
            final AbstractRobotTester tester = (AbstractRobotTester) Class.forName(
                    "ui.robottester." + getClass().getSimpleName() + "RobotTester").getDeclaredConstructor().newInstance();
            tester.mainWindow = this;
            Thread robot = new Thread(new Runnable() {
                public void run() {
                    tester.runRobotTester();
                    System.out.println("ROBOT FINISHED");
                }
            }, "robot");
            robot.start();
            return robot;
        } catch (ReflectiveOperationException e) {
            PanelUtil.showError(getMainPanel(), "Cannot run the robot: " + e);
            return null;
        }
    }
}

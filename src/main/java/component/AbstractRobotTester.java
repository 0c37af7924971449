package component;

import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/**
 * Drives the program through its UI as a user would. Each step runs on the event thread and is
 * waited for; the tester itself runs on a thread of its own.
 */
public abstract class AbstractRobotTester {

    public MainWindow mainWindow;

    protected abstract void runRobotTester();

    /** Clicks each item of the enabled menu with that mnemonic and runs the opened form's robot. */
    public void runMenu(JMenuBar menuBar, String key) {
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            final JMenu menu = menuBar.getMenu(i);
            if (menu.getMnemonic() != key.charAt(0) || !menu.isEnabled()) {
                continue;
            }
            for (int j = 0; j < menu.getItemCount(); j++) {
                final JMenuItem item = menu.getItem(j);
                if (item == null) {
                    continue;
                }
                AbstractPanel before = mainWindow.getCurrentPanel();
                onEdt(new Runnable() {
                    public void run() {
                        item.doClick();
                    }
                });
                AbstractPanel form = mainWindow.getCurrentPanel();
                if (form != null && form != before) {
                    System.out.println("ROBOT " + form.getTitle());
                    form.runRobot(this);
                }
            }
        }
    }

    public void clickButton(final AbstractButton button) {
        onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Types the text into the field, then moves focus on so focus-lost handlers run. */
    public void typeText(final JTextComponent field, final String text) {
        onEdt(new Runnable() {
            public void run() {
                field.requestFocusInWindow();
            }
        });
        long end = System.currentTimeMillis() + 500;
        while (!field.isFocusOwner() && System.currentTimeMillis() < end) {
            pause(20);
        }
        final boolean focused = field.isFocusOwner();
        onEdt(new Runnable() {
            public void run() {
                field.setText(text);
                if (focused) {
                    field.transferFocus();
                } else {
                    FocusEvent lost = new FocusEvent(field, FocusEvent.FOCUS_LOST);
                    for (FocusListener listener : field.getFocusListeners()) {
                        listener.focusLost(lost);
                    }
                }
            }
        });
        pause(50);
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    public void setDate(final JCalendarPallete calendar, final Date date) {
        onEdt(new Runnable() {
            public void run() {
                calendar.setDate(date);
            }
        });
    }

    /** Chooses the combo entry whose code, or else whose shown text, is code. */
    public void setCode(final JComboBoxPallete combo, final String code) {
        onEdt(new Runnable() {
            public void run() {
                combo.setCode(code);
                if (!code.equals(combo.getCode())) {
                    combo.selectText(code);
                }
            }
        });
    }

    public void setActiveTab(final JTabbedPane tab, final int index) {
        onEdt(new Runnable() {
            public void run() {
                tab.setSelectedIndex(index);
            }
        });
    }

    /** Selects the tab, then runs the robot of the sub panel it shows. */
    public void setActiveTab(JTabbedPane tab, int index, AbstractSubPanel subPanel) {
        setActiveTab(tab, index);
        subPanel.runRobot(this);
    }

    protected void onEdt(Runnable step) {
        try {
            if (EventQueue.isDispatchThread()) {
                step.run();
            } else {
                EventQueue.invokeAndWait(step);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

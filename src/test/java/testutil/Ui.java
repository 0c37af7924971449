package testutil;

import static org.junit.Assert.fail;

import constants.Constants;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import component.AbstractPanel;

import service.util.WSPersistenceEntityManager;

/**
 * Drives Swing panels in tests as a user would, on the event thread.
 */
public class Ui {

    /** Points the program at an embedded database of its own under target/test-db. */
    public static void localDatabase(String name) {
        Constants.IS_LOCAL = true;
        Constants.serviceName = "../target/test-db/" + name + System.currentTimeMillis();
        Constants.PERSISTENCE_UNIT = "accountingPU";
    }

    /** The result of a JPQL query with its ?1, ?2, ... values, read afresh from the database. */
    public static List rows(String jpql, Object... values) {
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            Query query = em.createQuery(jpql);
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i + 1, values[i]);
            }
            return query.getResultList();
        } finally {
            em.close();
        }
    }

    /** New, type the form's text fields in order, Save. */
    public static void enter(AbstractPanel form, String... values) throws Exception {
        click(button(form, "New"));
        type(form, values);
        click(button(form, "Save"));
    }

    /** Types the values into the text fields of the component, in their order. */
    public static void type(Component root, String... values) throws Exception {
        onEdt(() -> {
            List<JTextComponent> fields = find(root, JTextComponent.class);
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    fields.get(i).setText(values[i]);
                }
            }
        });
    }

    /** The visible button with that text beside the form, in its button bar, or in it. */
    public static AbstractButton button(Component form, String text) {
        Container root = form instanceof AbstractPanel && form.getParent() == null
                ? ((AbstractPanel) form).withButtonBar()
                : form.getParent() != null ? form.getParent() : (Container) form;
        for (AbstractButton b : find(root, AbstractButton.class)) {
            if (text.equals(b.getText()) && b.isVisible()) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static void click(AbstractButton button) throws Exception {
        onEdt(button::doClick);
    }

    public static void select(JTable table, int row) throws Exception {
        onEdt(() -> table.setRowSelectionInterval(row, row));
    }

    /** Waits for the error dialog, closes it and returns its message. */
    public static String closeErrorDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && "Error".equals(((JDialog) w).getTitle())) {
                    String message = find(w, JOptionPane.class).get(0).getMessage().toString();
                    onEdt(w::dispose);
                    return message;
                }
            }
            Thread.sleep(50);
        }
        fail("no error shown");
        return null;
    }

    /** Builds a panel on the event thread, as the program does. */
    public static <T> T build(java.util.concurrent.Callable<T> maker) throws Exception {
        Object[] made = new Object[1];
        onEdt(() -> {
            try {
                made[0] = maker.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T panel = (T) made[0];
        return panel;
    }

    public static void onEdt(Runnable step) throws Exception {
        if (EventQueue.isDispatchThread()) {
            step.run();
        } else {
            EventQueue.invokeAndWait(step);
        }
    }

    /** The value of a private field of the form, such as one of its widgets. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Every component of that type in the tree under root, in order. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }
}

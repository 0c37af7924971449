package component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import util.DBUtil;
import util.PanelUtil;

/**
 * A master/detail form over one entity. The subclass builds its table, list, query and entity
 * manager; this class adds, saves, deletes and refreshes the rows and follows the selection. The
 * main buttons are not children of the form: they stand in a bar above it, built by
 * withButtonBar.
 */
public abstract class AbstractPanel extends JPanel {

    protected JButton mainNewButton = new JButton("New");
    protected JButton mainSaveButton = new JButton("Save");
    protected JButton mainDeleteButton = new JButton("Delete");
    protected JButton mainRefreshButton = new JButton("Refresh");
    protected JButton mainPrintButton = new JButton("Print");
    protected JButton mainReportButton = new JButton("Report");

    private boolean hooked;
    private final List<AbstractSubPanel> subPanels = new ArrayList<AbstractSubPanel>();
    /** The records added by New and not saved yet: saving one inserts it, never overwrites. */
    private final Set<Object> added = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public AbstractPanel() {
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == mainNewButton) {
                    newRecord();
                } else if (source == mainSaveButton) {
                    saveRecord();
                } else if (source == mainDeleteButton) {
                    deleteRecord();
                } else if (source == mainRefreshButton) {
                    refreshRecord();
                } else if (source == mainPrintButton) {
                    print();
                } else {
                    report();
                }
            }
        };
        for (JButton button : getMainButtons()) {
            button.addActionListener(listener);
        }
        mainDeleteButton.setEnabled(false);
    }

    public abstract String getTitle();

    public abstract JTable getMasterTable();

    public abstract List getMasterList();

    public abstract EntityManager getEntityManager();

    public abstract Query getMasterQuery();

    public abstract Class getBeanClass();

    JButton[] getMainButtons() {
        return new JButton[]{mainNewButton, mainSaveButton, mainDeleteButton, mainRefreshButton, mainPrintButton, mainReportButton};
    }

    /** A panel holding the main button bar above this form; Print and Report only where it has them. */
    public JPanel withButtonBar() {
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JButton button : getMainButtons()) {
            if (button == mainPrintButton && !overrides("print") || button == mainReportButton && !overrides("report")) {
                continue;
            }
            bar.add(button);
        }
        JPanel holder = new JPanel(new BorderLayout());
        holder.add(bar, BorderLayout.NORTH);
        holder.add(this, BorderLayout.CENTER);
        return holder;
    }

    private boolean overrides(String method) {
        try {
            return getClass().getMethod(method).getDeclaringClass() != AbstractPanel.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * A form set alone as a frame's content pane, as the forms' own mains do, gets the button bar
     * put above it.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        hookMasterTable();
        final JRootPane root = SwingUtilities.getRootPane(this);
        if (root != null && root.getContentPane() == this) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    root.setContentPane(withButtonBar());
                    Window window = SwingUtilities.getWindowAncestor(root);
                    if (window != null) {
                        window.pack();
                    }
                }
            });
        }
    }

    /** Follows the master table's selection once its table exists. */
    protected void hookMasterTable() {
        if (hooked || getMasterTable() == null) {
            return;
        }
        hooked = true;
        getMasterTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    onChangeRecord(getBean());
                }
            }
        });
    }

    /** Finds the form's sub panels in its component tree and builds each once. */
    protected void initSubRecords() {
        subPanels.clear();
        collectSubPanels(this);
        for (AbstractSubPanel sub : subPanels) {
            sub.build();
        }
        hookMasterTable();
    }

    private void collectSubPanels(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof AbstractSubPanel) {
                subPanels.add((AbstractSubPanel) child);
            } else if (child instanceof Container) {
                collectSubPanels((Container) child);
            }
        }
    }

    /** Runs on every change of the selected record; bean is null when none is selected. */
    protected void onChangeRecord(Object bean) {
        mainDeleteButton.setEnabled(bean != null);
        mainSaveButton.setEnabled(true);
        for (AbstractSubPanel sub : subPanels) {
            sub.loadSubRecords(bean);
        }
    }

    /** The bean of the selected row, or null. */
    public Object getBean() {
        JTable table = getMasterTable();
        int row = table.getSelectedRow();
        if (row < 0) {
            return null;
        }
        int index = table.convertRowIndexToModel(row);
        return index < getMasterList().size() ? getMasterList().get(index) : null;
    }

    /** Adds a new bean with the next free key to the list and selects it. */
    protected void newRecord() {
        try {
            Object bean = getBeanClass().getDeclaredConstructor().newInstance();
            DBUtil.getInstance().assignKey(getEntityManager(), bean, getMasterList());
            added.add(bean);
            getMasterList().add(bean);
            selectRow(getMasterList().size() - 1);
        } catch (ReflectiveOperationException e) {
            PanelUtil.showError(this, "Cannot create a new record: " + e);
        }
    }

    private void selectRow(int index) {
        JTable table = getMasterTable();
        int row = table.convertRowIndexToView(index);
        if (row >= 0) {
            table.setRowSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    /** Saves the selected bean, commits, and begins the next transaction at once. */
    protected void saveRecord() {
        Object bean = getBean();
        if (bean == null) {
            PanelUtil.showError(this, "No record selected");
            return;
        }
        EntityManager em = getEntityManager();
        try {
            Object saved = bean;
            if (added.contains(bean)) {
                em.persist(bean);
            } else {
                saved = store(em, bean);
            }
            em.getTransaction().commit();
            em.getTransaction().begin();
            added.remove(bean);
            for (AbstractSubPanel sub : subPanels) {
                sub.saveSubRecords();
            }
            if (saved != bean) {
                getMasterList().set(getMasterList().indexOf(bean), saved);
            }
        } catch (RuntimeException e) {
            fail(em, e);
        }
    }

    /** Persists a new bean or merges one the entity manager does not hold; returns the managed one. */
    public static Object store(EntityManager em, Object bean) {
        if (em.contains(bean)) {
            return bean;
        }
        Object key = DBUtil.getKey(bean);
        if (key == null || em.find(bean.getClass(), key) == null) {
            DBUtil.getInstance().assignKey(em, bean);
            em.persist(bean);
            return bean;
        }
        return em.merge(bean);
    }

    void fail(EntityManager em, RuntimeException e) {
        e.printStackTrace();
        if (em.getTransaction().isActive()) {
            em.getTransaction().rollback();
        }
        em.getTransaction().begin();
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        PanelUtil.showError(this, "Not saved: " + cause.getMessage());
    }

    /** Deletes the selected record and takes it out of the list. */
    protected void deleteRecord() {
        Object bean = getBean();
        if (bean == null) {
            return;
        }
        EntityManager em = getEntityManager();
        try {
            for (AbstractSubPanel sub : subPanels) {
                sub.deleteSubRecords();
            }
            Object key = DBUtil.getKey(bean);
            Object stored = key == null ? null : em.find(bean.getClass(), key);
            if (stored != null) {
                em.remove(stored);
            }
            em.getTransaction().commit();
            em.getTransaction().begin();
            getMasterList().remove(bean);
            added.remove(bean);
        } catch (RuntimeException e) {
            fail(em, e);
        }
    }

    /** Drops unsaved edits, re-runs the master query and refills the list in place. */
    protected void refreshRecord() {
        EntityManager em = getEntityManager();
        if (em.getTransaction().isActive()) {
            em.getTransaction().rollback();
        }
        em.clear();
        em.getTransaction().begin();
        added.clear();
        List rows = getMasterQuery().getResultList();
        PanelUtil.setListData(getMasterList(), rows);
    }

    /** Prints the selected record; forms that have a print panel override it. */
    public void print() {
    }

    /** Shows the form's report; forms that have one override it. */
    public void report() {
    }

    /** The base robot step, run before a form's own steps. */
    protected void runRobot(AbstractRobotTester robot) {
    }
}

package component;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

import service.util.WSPersistenceEntityManager;
import util.DBUtil;
import util.PanelUtil;

/**
 * A panel of the child rows of a form's current record. It is built by initSubRecord, which the
 * owning form calls once through initSubRecords, or which runs when the panel is shown alone.
 */
public abstract class AbstractSubPanel extends JPanel {

    /** The master record whose rows are shown. */
    protected Object parentRecord;
    /** The rows as they were loaded, to find the ones removed since. */
    protected List origRecords = new ArrayList();

    private boolean built;

    public abstract void initSubRecord();

    public abstract List getMasterList();

    public abstract JTable getMasterTable();

    public abstract void loadSubRecords(Object parent);

    public abstract void deleteSubRecords();

    public abstract JButton getNewButton();

    public abstract void putKeyValue(Object parent, Object child);

    /**
     * Runs initSubRecord once. A row that the panel's New adds gets the next free Integer key, so
     * that two new rows never stand for the same record.
     */
    public void build() {
        if (!built) {
            built = true;
            initSubRecord();
            if (getMasterList() instanceof ObservableList) {
                ((ObservableList) getMasterList()).addObservableListListener(new ObservableListListener() {
                    public void listElementsAdded(ObservableList list, int index, int length) {
                        for (int i = index; i < index + length; i++) {
                            DBUtil.getInstance().assignKey(getEntityManager(), list.get(i), list);
                        }
                    }

                    public void listElementsRemoved(ObservableList list, int index, List oldElements) {
                    }

                    public void listElementReplaced(ObservableList list, int index, Object oldElement) {
                    }

                    public void listElementPropertyChanged(ObservableList list, int index) {
                    }
                });
            }
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        build();
    }

    public EntityManager getEntityManager() {
        return WSPersistenceEntityManager.getInstance();
    }

    /** The selected row, or null when none is selected. */
    public Object getCurrentBean() {
        JTable table = getMasterTable();
        int row = table.getSelectedRow();
        return row < 0 ? null : getMasterList().get(table.convertRowIndexToModel(row));
    }

    /** Writes the values that are not bound, such as combo codes, on the current row. */
    public void putOtherValues() {
    }

    /**
     * Puts the key and other values on each row, saves it through the shared entity manager,
     * deletes the rows gone since loading, and commits.
     */
    public void saveSubRecords() {
        EntityManager em = getEntityManager();
        JTable table = getMasterTable();
        List list = getMasterList();
        int selected = table.getSelectedRow();
        for (int i = 0; i < list.size(); i++) {
            int row = table.convertRowIndexToView(i);
            table.setRowSelectionInterval(row, row);
            putOtherValues();
            Object bean = list.get(i);
            putKeyValue(parentRecord, bean);
            Object saved = AbstractPanel.store(em, bean);
            if (saved != bean) {
                list.set(i, saved);
            }
        }
        for (Object old : origRecords) {
            if (!list.contains(old)) {
                Object stored = em.find(old.getClass(), DBUtil.getKey(old));
                if (stored != null) {
                    em.remove(stored);
                }
            }
        }
        em.getTransaction().commit();
        em.getTransaction().begin();
        PanelUtil.setListData(origRecords, list);
        if (selected >= 0 && selected < table.getRowCount()) {
            table.setRowSelectionInterval(selected, selected);
        } else {
            table.clearSelection();
        }
    }

    /** The base robot step, run before a sub panel's own steps. */
    protected void runRobot(AbstractRobotTester robot) {
    }
}

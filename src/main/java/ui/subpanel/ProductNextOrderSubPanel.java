/*
 * Lists every Product in a sortable read-only table, largest nextOrderCount first, with New,
 * Delete, Refresh and Save handlers that share one open transaction. initComponents, reached
 * through initSubRecord, loads the products into an observable list bound to seven table columns
 * and ties Delete's enabled state to the row selection. The handlers edit that list in place; the
 * save handler stores each product through AbstractPanel.store before it commits. The
 * parent-record hooks from the base class do nothing here, so the list never depends on a parent.
 */
package ui.subpanel;

import bean.Product;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractSubPanel;
import component.ReadonlyTable;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;

public class ProductNextOrderSubPanel extends AbstractSubPanel {

    private JButton deleteButton;
    private EntityManager entityManager;
    /**
     * Observable list the table binding tracks; the handlers edit it in place rather than
     * replacing it.
     */
    private List<Product> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    /**
     * Kept so the refresh handler can run the same ordered query again.
     */
    private Query query;
    private JButton refreshButton;
    private JButton saveButton;

    private BindingContext bindingContext;

    private void initComponents() {

        bindingContext = new BindingContext();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();

        entityManager = getEntityManager();
        // DESC puts the largest nextOrderCount first in the list; the row sorter can reorder the
        // view later without changing this order.
        query = entityManager
                .createQuery("SELECT p FROM Product p ORDER BY p.nextOrderCount DESC");
        list = BindingCollections.observableList(query.getResultList());

        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        FormListener formListener = new FormListener();

        newButton.setText("New");
        newButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        // The Delete button starts out disabled, and is enabled while a row is selected.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        // With a row sorter, view and model row indexes can differ, which is why the delete and
        // new handlers convert between them.
        masterTable.setAutoCreateRowSorter(true);

        // Seven child bindings map product properties to columns by index, each with a column
        // class, e.g. ${nextOrderDate} goes to column 3 as a Date and ${totalStock} to column 6 as
        // an Integer.
        Binding binding = new Binding(
                list, null,
                masterTable, "elements");
        Binding childBinding = binding
                .addChildBinding(
                        "${code}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding(
                "${productName}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding(
                "${nextOrderCount}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding(
                "${nextOrderDate}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding(
                "${nextOrderSupplier}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding(
                "${reOrderLevel}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding(
                "${totalStock}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        bindingContext.addBinding(binding);
        binding.bind();

        masterScrollPane.setViewportView(masterTable);
        masterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                deleteButton.setEnabled(masterTable.getSelectedRowCount() > 0);
            }
        });

        // A fixed 10-pixel left gap, then the table fills the rest, starting at 673 wide and 313
        // high and growing without limit.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(
                        layout
                                .createSequentialGroup()
                                .add(10, 10, 10)
                                .add(masterScrollPane,
                                        GroupLayout.DEFAULT_SIZE, 673,
                                        Short.MAX_VALUE)
                                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING,
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(masterScrollPane,
                                                GroupLayout.DEFAULT_SIZE,
                                                313, Short.MAX_VALUE)
                                        .addContainerGap()));

        // Binds every binding added to the context, so it must come after all of them.
        bindingContext.bind();
    }

    // Dispatches button events to the matching handlers.
    private class FormListener implements ActionListener {
        FormListener() {
        }

        /**
         * Events are matched to buttons by object identity; any other source is ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == newButton) {
                ProductNextOrderSubPanel.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                ProductNextOrderSubPanel.this.deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                ProductNextOrderSubPanel.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                ProductNextOrderSubPanel.this.saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Discards removals and stores made since the last commit, opens a new transaction and refills
     * the list, again largest nextOrderCount first. Rollback throws IllegalStateException unless a
     * transaction is already active.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        list.clear();
        list.addAll(query.getResultList());
    }

    /**
     * All selected rows are gathered before removeAll so index shifts during removal cannot skip
     * or misplace rows. Each is removed from the entity manager too, so Save deletes it. An empty
     * selection does nothing.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        int[] selected = masterTable.getSelectedRows();
        List<Product> toRemove = new ArrayList<Product>(
                selected.length);
        for (int i = 0; i < selected.length; i++) {
            Product p = list.get(masterTable.convertRowIndexToModel(selected[i]));
            toRemove.add(p);
            entityManager.remove(p);
        }
        list.removeAll(toRemove);

    }

    /**
     * Appends a blank Product at the end of the list, then selects its view row and scrolls to it.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        Product p = new Product();
        list.add(p);
        // Conversion is needed because a sorted view may show the new last model row elsewhere,
        // e.g. at view row 0 when the table is sorted by code.
        int row = masterTable.convertRowIndexToView(list.size() - 1);
        masterTable.setRowSelectionInterval(row, row);
        masterTable
                .scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }

    /**
     * Stores the new and detached products as a form's save does, then commit and begin, keeping
     * one transaction open for the next refresh or save.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        for (int i = 0; i < list.size(); i++) {
            Product saved = (Product) AbstractPanel.store(entityManager, list.get(i));
            // When store returns a different object from the one passed in, that slot takes the
            // returned instance, so later edits and deletes act on it.
            if (saved != list.get(i)) {
                list.set(i, saved);
            }
        }
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();
    }

    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args) {
        // Builds a stand-alone frame on the event dispatch thread; closing it exits the program.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.setContentPane(new ProductNextOrderSubPanel());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    @Override
    public void initSubRecord() {
        initComponents();
    }

    @Override
    public java.util.List getMasterList() {
        return list;
    }

    @Override
    public JTable getMasterTable() {
        return masterTable;
    }

    @Override
    public void loadSubRecords(Object parent) {
    }

    @Override
    public void deleteSubRecords() {
    }

    @Override
    public JButton getNewButton() {
        return newButton;
    }

    @Override
    public void putKeyValue(Object parent, Object child) {
    }

    @Override
    public void saveSubRecords() {
    }
}

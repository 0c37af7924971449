/*
 * Shows sales order items in a read-only table, filled at first with every Salesorderitem through
 * the panel's entity manager and, after loadSubRecords, with the items whose product matches a
 * given Product. initSubRecord must run first, because initComponents creates the entity manager,
 * query, observable list and table that every handler and getter uses. Button clicks reach the
 * private handlers through a single FormListener. Refresh and save each end by beginning a new
 * transaction, so one stays open for the next click.
 */
package ui.subpanel;

import bean.Product;
import bean.Salesorderitem;

import com.sun.java.util.BindingCollections;

import component.AbstractSubPanel;
import component.ReadonlyTable;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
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

import org.jdesktop.layout.GroupLayout;

import util.DBClient;
import util.PanelUtil;

public class SoldProductSubPanel extends AbstractSubPanel {

    private BindingContext bindingContext;
    private Query query;
    private EntityManager entityManager;
    /**
     * Observable wrapper around the query results that the table binding watches, so adding,
     * removing or replacing elements changes the rows shown; loadSubRecords later overwrites its
     * contents.
     */
    private List<Salesorderitem> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton deleteButton;
    private JButton newButton;
    private JButton refreshButton;
    private JButton saveButton;

    @SuppressWarnings("unchecked")
	private void initComponents() {
        bindingContext = new BindingContext();

        saveButton = new JButton();
        refreshButton = new JButton();
        newButton = new JButton();
        deleteButton = new JButton();

        // Comes from the base class; every transaction call in the handlers goes through this one
        // instance.
        entityManager = getEntityManager();
        
        query = entityManager.createQuery("SELECT s FROM Salesorderitem s");
        list = BindingCollections.observableList(query.getResultList());

        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();

        FormListener formListener = new FormListener();

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

       // Binds the list to the table rows, and each child binding maps one bean property to a
       // fixed column index with a declared class: column 0 invoiceNumber as String, 1
       // numberOfItem as Integer, 2 and 3 the amounts as Double.
       Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${invoiceNumber}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);

        childBinding = binding.addChildBinding("${numberOfItem}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);

        childBinding = binding.addChildBinding("${amountPerUnit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);

        childBinding = binding.addChildBinding("${totalAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        
        bindingContext.addBinding(binding);
        binding.bind();

        masterScrollPane.setViewportView(masterTable);

        // Only the scroll pane is laid out, with a preferred size of 422 by 290 that can grow
        // without limit in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Activates the bindings registered with the context once the components and layout are in
        // place.
        bindingContext.bind();
    }

    private class FormListener implements ActionListener {

        FormListener() {
        }
        /**
         * Matches the event source by identity against the four buttons; events from any other
         * source are ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == saveButton) {
                SoldProductSubPanel.this.saveButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                SoldProductSubPanel.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == newButton) {
                SoldProductSubPanel.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                SoldProductSubPanel.this.deleteButtonActionPerformed(evt);
            } 
        }
    }

    /**
     * Discards uncommitted edits by rolling back, reopens a transaction, then reloads every
     * Salesorderitem, so any product filter from loadSubRecords is dropped. rollback needs an
     * active transaction, which the begin calls here and in save keep open.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {                                              
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        list.clear();
        list.addAll(query.getResultList());
    }                                             

    /**
     * Collects the beans first and removes them in one call, so one removal cannot shift the
     * indexes of the others; convertRowIndexToModel maps each view row to its list index when the
     * table is sorted. Example: with rows 1 and 3 selected both leave, whereas removing row 1
     * first would make index 3 point at the former row 4.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {                                             
        int[] selected = masterTable.getSelectedRows();
        List<Salesorderitem> toRemove = new ArrayList<Salesorderitem>(selected.length);
        for (int idx = 0; idx < selected.length; idx++) {
            Salesorderitem s = list.get(masterTable.convertRowIndexToModel(selected[idx]));
            toRemove.add(s);
        }
        list.removeAll(toRemove);
    }                                            

    
    /**
     * Appends an empty Salesorderitem, then selects and scrolls to row size-1, so with three items
     * already listed the new row is 3.
     */
    private void newButtonActionPerformed(ActionEvent evt) {                                          
        Salesorderitem s = new Salesorderitem();
        list.add(s);
        int row = list.size()-1;
        masterTable.setRowSelectionInterval(row, row);
        masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }                                         

    /**
     * Commits pending changes, then begins a new transaction at once so later refresh or save
     * calls find one active.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {                                           
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();
    }                                          

    /**
    * @param args the command line arguments
    */
    public static void main(String[] args) {
        // Builds the test frame on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                javax.swing.JFrame frame = new javax.swing.JFrame();
                frame.setContentPane(new SoldProductSubPanel());
                frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    @Override
    public void initSubRecord() {
        // Every field is assigned here, so the handlers and getters depend on this having run.
        initComponents();
    }

    @Override
    public List getMasterList() {
        return list;
    }

    @Override
    public JTable getMasterTable() {
       return masterTable;
    }

    @Override
    public void loadSubRecords(Object parent) {
        // parentRecord is kept for the base class, and lst stays empty unless the parent is a
        // Product with a non-null code.
        parentRecord = parent;
        List lst = new ArrayList();  
        Product product = (Product)parent;
        // A null parent or code skips the query; otherwise a code such as A'1 is sent as 'A''1'.
        if (product != null && product.getCode()!= null) {
            // quotes are doubled so the code stays inside the string literal
            lst = DBClient.getList("SELECT a FROM Salesorderitem a WHERE a.product='"+product.getCode().replace("'", "''")+"'");  
        }
        // origRecords and the bound list are both filled from the same result.
        PanelUtil.setListData(origRecords, lst);  
        PanelUtil.setListData(list, lst);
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
    public void putOtherValues() {
        super.putOtherValues(); 
    }
}

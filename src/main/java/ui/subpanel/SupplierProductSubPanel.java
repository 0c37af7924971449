/*
 * Lists the SupplierProduct rows of one supplier in a read-only table and edits the selected row
 * through a product combo box and min/max price fields bound to it. initSubRecord builds the
 * entity manager, queries, observable list, bindings and layout. loadSubRecords then replaces the
 * list with the parent Supplier's rows and remembers that parent for deleteSubRecords. The combo
 * follows the selected row's product code, and choosing an entry runs putOtherValues, which writes
 * the chosen code back into the current bean. Button clicks are routed by FormListener, and
 * refresh and save finish by beginning a new transaction so one stays open for the next click.
 */
package ui.subpanel;

import bean.Product;
import bean.Supplier;
import bean.SupplierProduct;

import com.sun.java.util.BindingCollections;

import component.AbstractRobotTester;
import component.AbstractSubPanel;
import component.ButtonManagerPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import util.DBClient;
import util.PanelUtil;

public class SupplierProductSubPanel extends AbstractSubPanel {

    private BindingContext bindingContext;
    private Query query;
    private EntityManager entityManager;
    /**
     * Observable list watched by the table binding; loadSubRecords, deleteSubRecords and the
     * buttons change the rows through it.
     */
    private List<SupplierProduct> list;
    private ButtonManagerPallete buttonManagerPallete1;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton deleteButton;
    private JButton newButton;
    private JButton refreshButton;
    private JButton saveButton;
    private JPanel jPanel1;
    private JLabel productCodeLabel;
    private JPanel jPanel2;
    private JComboBoxPallete cboProduct;
    /**
     * Plain result list that fills the combo box; it is read once in initComponents.
     */
    private List<Product> productList;
    private Query productQuery;
    private JTextFieldPallete txtMinPrice;
    private JTextFieldPallete txtMaxPrice;
    private JLabel lblMinPrice;
    private JLabel lblMaxPrice;

    /**
     * Scripted run for the tester: after the base steps it clicks New, then sets the product
     * combo's code to "2".
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
       robot.clickButton(newButton);
       robot.setCode(cboProduct, "2");
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        bindingContext = new BindingContext();

        entityManager = getEntityManager();
        
        query = entityManager.createQuery("SELECT s FROM SupplierProduct s");
        // Wrapped as observable so the table rows follow later adds, removes and replacements.
        list = BindingCollections.observableList(query.getResultList());
        
        productQuery = entityManager.createQuery("SELECT p FROM Product p");
        // Products are loaded only here, and refresh reloads just the SupplierProduct list, so the
        // combo keeps the products it started with.
        productList = productQuery.getResultList();

        buttonManagerPallete1 = new ButtonManagerPallete();

        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        productCodeLabel = new JLabel();
        cboProduct = new JComboBoxPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        txtMinPrice = new JTextFieldPallete();
        txtMaxPrice = new JTextFieldPallete();
        lblMinPrice = new JLabel();
        lblMaxPrice = new JLabel();

        FormListener formListener = new FormListener();

        // Hands the buttons, the combo and the master table to the button manager, whose enabling
        // and hiding rules live in that class; the refresh and save buttons are passed with the
        // hide flags set to true.
        buttonManagerPallete1.setAlwaysEnable1(deleteButton);
        buttonManagerPallete1.setAlwaysEnable10(newButton);
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setDisableOnRefresh10(cboProduct);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        // Keeps the on-screen column order the same as the COLUMN indexes set below.
        masterTable.getTableHeader().setReorderingAllowed(false);

        // Each child binding maps one bean property to a column index: 0 product code and 1
        // product name as String, 2 and 3 the min and max unit prices as Double.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${productCode}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);

        childBinding = binding.addChildBinding("${productName}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);

        childBinding = binding.addChildBinding("${minPricePerUnit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);

        childBinding = binding.addChildBinding("${maxPricePerUnit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        
       bindingContext.addBinding(binding);
        binding.bind();

        masterScrollPane.setViewportView(masterTable);

        jPanel1.setLayout(new GridBagLayout());

        productCodeLabel.setText("Product Code:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(productCodeLabel, gridBagConstraints);

        binding = new Binding(productList, null, cboProduct, "elements");
        // Each combo entry shows the product's comboDisplay text followed by its pricePerUnit.
        binding.addChildBinding("${comboDisplay} - ${pricePerUnit}", null);
        
        bindingContext.addBinding(binding);
       // Moves the combo's code to the selected row's productCode; the action listener added next
       // copies a chosen code back into the current bean through putOtherValues.
       bindingContext.addBinding(masterTable, "${selectedElement.productCode}", cboProduct,"code");
       cboProduct.addActionListener(formListener);
        
        // The label and combo set no gridx or gridy, so as the first components added they take
        // columns 0 and 1; ipadx widens the combo by 150 pixels. The price labels and fields use
        // columns 2 to 5, and the button panel takes column 6, spanning two.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 8, 2, 0);
        jPanel1.add(cboProduct, gridBagConstraints);

        newButton.setText("New");
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        deleteButton.setText("Delete");
        deleteButton.addActionListener(formListener);
        jPanel2.add(deleteButton);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);
        jPanel2.add(refreshButton);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);
        jPanel2.add(saveButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 2, 0);
        jPanel1.add(jPanel2, gridBagConstraints);
      
       // Shows the selected row's minimum unit price as text; the maximum field below follows the
       // same pattern.
       bindingContext.addBinding(masterTable, "${selectedElement.minPricePerUnit}", txtMinPrice,"text");
       gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        jPanel1.add(txtMinPrice, gridBagConstraints);
        
        bindingContext.addBinding(masterTable, "${selectedElement.maxPricePerUnit}", txtMaxPrice,"text");
       gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        jPanel1.add(txtMaxPrice, gridBagConstraints);

        lblMinPrice.setText("Min Price:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        jPanel1.add(lblMinPrice, gridBagConstraints);

        lblMaxPrice.setText("Max Price:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        jPanel1.add(lblMaxPrice, gridBagConstraints);

        // The table fills the width and takes any spare height, while the editing panel below it
        // keeps a fixed height of 79.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 927, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Activates every binding added to the context, including the combo and price-field
        // bindings.
        bindingContext.bind();
    }

    private class FormListener implements ActionListener {

        FormListener() {
        }
        /**
         * Routes by identity of the event source, testing the combo first; events from any other
         * source fall through unhandled.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == cboProduct) {
                SupplierProductSubPanel.this.cboProductActionPerformed(evt);
            } else if (evt.getSource() == newButton) {
                SupplierProductSubPanel.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                SupplierProductSubPanel.this.deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                SupplierProductSubPanel.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                SupplierProductSubPanel.this.saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Choosing a product copies its code into the current bean through putOtherValues.
     */
    private void cboProductActionPerformed(ActionEvent evt) {                                               
        this.putOtherValues();
    }                                              

    /**
     * Rolls back unsaved edits, reopens the transaction and reloads every SupplierProduct, not
     * only the current supplier's. clear runs only when the list has rows. The rollback needs an
     * active transaction, which this method and save both leave open.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {                                              
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        if (list != null && list.size() > 0) {
            list.clear();
        }
        list.addAll(query.getResultList());
    }                                             

    /**
     * Resolves all selected rows to beans before removing any, so earlier removals cannot shift
     * later indexes; convertRowIndexToModel maps sorted view rows to list positions.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {                                             
        int[] selected = masterTable.getSelectedRows();
        List<SupplierProduct> toRemove = new ArrayList<SupplierProduct>(selected.length);
        for (int idx = 0; idx < selected.length; idx++) {
            SupplierProduct s = list.get(masterTable.convertRowIndexToModel(selected[idx]));
            toRemove.add(s);
        }
        list.removeAll(toRemove);
    }                                            

    /**
     * Appends an empty SupplierProduct and selects the last row, index size-1, then scrolls it
     * into view.
     */
    private void newButtonActionPerformed(ActionEvent evt) {                                          
        SupplierProduct s = new SupplierProduct();
        list.add(s);
        int row = list.size()-1;
        masterTable.setRowSelectionInterval(row, row);
        masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }                                         

    /**
     * Commits pending changes, then begins a new transaction so refresh and save find one active.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {                                           
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();
    }                                          

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Creates the test frame on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                javax.swing.JFrame frame = new javax.swing.JFrame();
                frame.setContentPane(new SupplierProductSubPanel());
                frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    @Override
    public void initSubRecord() {
        // Every field is assigned here, so handlers and getters depend on this having run.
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
        // Remembers the parent for deleteSubRecords, then loads only rows whose supplierId equals
        // the supplier's personId. A null supplier or id leaves the list empty. For personId 7 the
        // query ends with supplierId=7.
        parentRecord = parent;
        List lst = new ArrayList();  
        Supplier supplier = (Supplier)parent;
        if (supplier != null && supplier.getPersonId()!= null) {
            lst = DBClient.getList("SELECT a FROM SupplierProduct a WHERE a.supplierId="+supplier.getPersonId());  
        }
        // origRecords and the bound list are both filled from the same result.
        PanelUtil.setListData(origRecords, lst);  
        PanelUtil.setListData(list, lst);
    }  

    @Override
    public void deleteSubRecords() {
       // Relies on parentRecord set by loadSubRecords. With no Supplier or a null id nothing is
       // deleted in the database, but the shown list is still emptied.
       Supplier supplier = (Supplier)parentRecord;
        if (supplier != null && supplier.getPersonId()!= null) {
            // Bulk delete of every SupplierProduct row for this supplier, sent through
            // DBClient.getList; the returned value is not used.
            DBClient.getList("DELETE FROM SupplierProduct a WHERE a.supplierId="+supplier.getPersonId());  
        }
        PanelUtil.setListData(list, new ArrayList());  
    }

    @Override
    public JButton getNewButton() {
        return newButton;
    }

    @Override
    public void putKeyValue(Object parent, Object child) {
        // Links a row to its parent by copying the supplier's personId into supplierId. The
        // arguments must be a Supplier and a SupplierProduct, or the casts throw
        // ClassCastException, and a null parent or child throws NullPointerException.
        Supplier supplier = (Supplier)parent;
        SupplierProduct prod = (SupplierProduct)child;
        prod.setSupplierId(supplier.getPersonId());
    }

    @Override
    public void putOtherValues() {
        // After the base class's step, copies the combo's current code into the bean from
        // getCurrentBean; with no current bean nothing is written.
        super.putOtherValues(); 
        SupplierProduct prod = (SupplierProduct)getCurrentBean();
        if (prod != null) {
            prod.setProductCode(cboProduct.getCode());
        }
    }
}

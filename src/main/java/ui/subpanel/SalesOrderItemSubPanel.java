/*
 * A Swing subpanel for editing the line items of one sales order. It shows a read-only table of
 * Salesorderitem rows bound to an observable list, with detail fields and a product combo bound to
 * whichever row is selected. initComponents loads every item and product through the entity
 * manager, builds the bindings and layout, and binds the context last. FormListener sends button,
 * focus and combo events to handlers: leaving the quantity or unit-price field recomputes the
 * total, and changing the product looks up supplier price bounds. loadSubRecords, putKeyValue and
 * putOtherValues tie items to a parent Salesorder, while save and refresh commit or roll back the
 * current entity-manager transaction and then begin a new one.
 */
package ui.subpanel;

import bean.Product;
import bean.Salesorder;
import bean.Salesorderitem;
import bean.SupplierProduct;

import com.sun.java.util.BindingCollections;

import component.AbstractRobotTester;
import component.AbstractSubPanel;
import component.ButtonManagerPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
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

/**
 * parentRecord and origRecords are not declared here, so they come from AbstractSubPanel, and the
 * inherited hooks below fill and read them.
 */
public class SalesOrderItemSubPanel extends AbstractSubPanel {

    // Variables declaration - do not modify                     
    private JLabel amountPerUnitLabel;
    private ButtonManagerPallete buttonManagerPallete1;
    private JComboBoxPallete cboProduct;
    private JButton deleteButton;
    private EntityManager entityManager;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblMaxAmount;
    private JLabel lblMinAmount;
    /**
     * Backs masterTable through the table binding, so adding, removing or clearing items in the
     * handlers changes the rows shown.
     */
    private List<Salesorderitem> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel numberOfItemLabel;
    /**
     * Filled once in initComponents with every Product and used as the combo's elements; it is not
     * reloaded on refresh.
     */
    private List<Product> productList;
    private Query productQuery;
    /**
     * Kept as a field so refreshButtonActionPerformed can rerun the same all-items query.
     */
    private Query query;
    /**
     * Gathers the table, combo and detail-field bindings; all of them are bound by the single
     * bind() call at the end of initComponents.
     */
    private BindingContext bindingContext;
    private JButton refreshButton;
    private JLabel remarksLabel;
    private JLabel productLabel;
    private JButton saveButton;
    private JLabel totalAmountLabel;
    private JTextFieldPallete txtAmountPerUnit;
    private JTextFieldPallete txtNumberOfItem;
    private JTextFieldPallete txtRemarks;
    private JTextFieldPallete txtTotalAmount;
    // End of variables declaration   

    private void initComponents() {
        bindingContext = new BindingContext();

        entityManager = getEntityManager();
        query = entityManager.createQuery("SELECT s FROM Salesorderitem s");
        // Wrapping the results as an observable list lets the table binding see later changes to
        // the list contents.
        list = BindingCollections.observableList(query.getResultList());

        buttonManagerPallete1 = new ButtonManagerPallete();
        productQuery = entityManager.createQuery("SELECT p FROM Product p");
        productList = productQuery.getResultList();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel2 = new JPanel();
        productLabel = new JLabel();
        numberOfItemLabel = new JLabel();
        txtNumberOfItem = new JTextFieldPallete();
        amountPerUnitLabel = new JLabel();
        txtAmountPerUnit = new JTextFieldPallete();
        totalAmountLabel = new JLabel();
        txtTotalAmount = new JTextFieldPallete();
        remarksLabel = new JLabel();
        txtRemarks = new JTextFieldPallete();
        jPanel1 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        cboProduct = new JComboBoxPallete();
       lblMinAmount  = new JLabel();
       lblMaxAmount  = new JLabel();

        FormListener formListener = new FormListener();

        // The button manager is given the four buttons, the table and the combo. New and Delete
        // are set as always enabled, the combo is disabled on refresh, and the Refresh and Save
        // buttons are hidden.
        buttonManagerPallete1.setAlwaysEnable1(deleteButton);
        buttonManagerPallete1.setAlwaysEnable10(newButton);
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setDisableOnRefresh1(cboProduct);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        // The table gets four columns from each item: product (String), numberOfItem (Integer),
        // amountPerUnit (Double) and totalAmount (Double), in that order.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding columnBinding = binding.addChildBinding("${product}", null);
        columnBinding.putParameter(ParameterKeys.COLUMN, 0);
        columnBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        columnBinding = binding.addChildBinding("${numberOfItem}", null);
        columnBinding.putParameter(ParameterKeys.COLUMN, 1);
        columnBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        columnBinding = binding.addChildBinding("${amountPerUnit}", null);
        columnBinding.putParameter(ParameterKeys.COLUMN, 2);
        columnBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        columnBinding = binding.addChildBinding("${totalAmount}", null);
        columnBinding.putParameter(ParameterKeys.COLUMN, 3);
        columnBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        bindingContext.addBinding(binding);
        // This binding is bound here directly, while the detail bindings added later are bound
        // only by bindingContext.bind() at the end.
        binding.bind();
        masterScrollPane.setViewportView(masterTable);

        jPanel2.setLayout(new GridBagLayout());

        productLabel.setText("Product:");
        // This first constraint keeps the default relative gridx and gridy, so the label takes the
        // first cell of row 0, beside the combo added later at column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
       
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel2.add(productLabel, gridBagConstraints);

        numberOfItemLabel.setText("Number Of Item:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel2.add(numberOfItemLabel, gridBagConstraints);

        // Shows the selected row's numberOfItem; the focus listener added next recomputes the
        // total when this field loses focus.
        bindingContext.addBinding(masterTable, "${selectedElement.numberOfItem}",
            txtNumberOfItem, "text");

        

        txtNumberOfItem.addFocusListener(formListener);

        

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(txtNumberOfItem, gridBagConstraints);

        amountPerUnitLabel.setText("Amount Per Unit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 8, 3, 0);
        jPanel2.add(amountPerUnitLabel, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.amountPerUnit}",
            txtAmountPerUnit, "text");

        

        txtAmountPerUnit.addFocusListener(formListener);

        

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(txtAmountPerUnit, gridBagConstraints);

        totalAmountLabel.setText("Total Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 8, 3, 0);
        jPanel2.add(totalAmountLabel, gridBagConstraints);

        // No focus listener is added to the total field; its text is written by the two focus-lost
        // handlers.
        bindingContext.addBinding(masterTable, "${selectedElement.totalAmount}",
            txtTotalAmount, "text");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel2.add(txtTotalAmount, gridBagConstraints);

        remarksLabel.setText("Remarks:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel2.add(remarksLabel, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.remarks}", txtRemarks, "text");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        // The remarks field spans columns 1 to 5 and stretches horizontally across them.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 10, 0);
        jPanel2.add(txtRemarks, gridBagConstraints);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        // Delete starts disabled; the button manager was given it as btnDelete above.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(newButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(deleteButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(refreshButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(saveButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Makes all four buttons the same width.
        jPanel1Layout.linkSize(new Component[] {deleteButton, newButton, refreshButton, saveButton}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(saveButton)
                .add(refreshButton)
                .add(deleteButton)
                .add(newButton))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // The button row sits in row 3 and spans every remaining column.
        jPanel2.add(jPanel1, gridBagConstraints);

        // The combo lists every loaded product and shows each one by its comboDisplay property.
        binding = new Binding(productList, null, cboProduct, "elements");
        binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);

        // Ties the combo's code to the selected row's product, so picking a row moves the combo to
        // that code. putOtherValues writes the code back to the item.
        bindingContext.addBinding(masterTable, "${selectedElement.product}", cboProduct, "code");

       

        // Each combo item event reaches cboProductItemStateChanged, which updates the min and max
        // price labels.
        cboProduct.addItemListener(formListener);

       

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel2.add(cboProduct, gridBagConstraints);

        // Placeholder labels at columns 6 and 7 of row 0; they are replaced only when the chosen
        // product has a SupplierProduct row.
        lblMinAmount.setText("<<MIN AMT>>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
       

        jPanel2.add(lblMinAmount, gridBagConstraints);

        lblMaxAmount.setText("<<MAX AMT>>");
        gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 0;

        jPanel2.add(lblMaxAmount, gridBagConstraints);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table and the detail panel share one column, each with a preferred width of 576 and
        // room to stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The table takes any extra height, while the detail panel stays at its preferred height
        // of 110.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Binds every binding added to the context, after all components exist and are placed.
        bindingContext.bind();
    }

    /**
     * One listener for all the form's events; each method picks the handler by comparing the event
     * source with the component fields.
     */
    private class FormListener implements ActionListener, FocusListener, ItemListener {

        FormListener() {
        }

        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == newButton) {
                SalesOrderItemSubPanel.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                SalesOrderItemSubPanel.this.deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                SalesOrderItemSubPanel.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                SalesOrderItemSubPanel.this.saveButtonActionPerformed(evt);
            }
        }

        /**
         * Gaining focus does nothing; only focus loss triggers the total recalculation.
         */
        public void focusGained(FocusEvent evt) {
        }

        public void focusLost(FocusEvent evt) {
            if (evt.getSource() == txtNumberOfItem) {
                SalesOrderItemSubPanel.this.txtNumberOfItemFocusLost(evt);
            } else if (evt.getSource() == txtAmountPerUnit) {
                SalesOrderItemSubPanel.this.txtAmountPerUnitFocusLost(evt);
            }
        }

        public void itemStateChanged(ItemEvent evt) {
            if (evt.getSource() == cboProduct) {
                SalesOrderItemSubPanel.this.cboProductItemStateChanged(evt);
            }
        }
    }

    /**
     * Multiplies unit price by quantity and writes the result as text into the total field. For
     * example, quantity 2 and price 2200 give 4400.0, shown as "4400.0".
     */
    private void txtAmountPerUnitFocusLost(FocusEvent evt)
    {
         if (txtNumberOfItem.getText() != null)
        {
            Double amt=txtAmountPerUnit.getDoubleText();
            int pcs = txtNumberOfItem.getIntText();
            Double ttl = amt*pcs ;
            txtTotalAmount.setText(ttl+"");
        }
    }

    /**
     * Does the same calculation as txtAmountPerUnitFocusLost, so the total is refreshed whichever
     * of the two fields is left last.
     */
    private void txtNumberOfItemFocusLost(FocusEvent evt)
    {
        if (txtAmountPerUnit.getText() != null)
        {
            Double amt=txtAmountPerUnit.getDoubleText();
            int pcs = txtNumberOfItem.getIntText();
            Double ttl = amt*pcs ;
            txtTotalAmount.setText(ttl+"");
            
        }
    }

    /**
     * Reads the combo's current code and fetches at most one SupplierProduct for it, then shows
     * its price bounds. Swing fires an item event for the deselected entry as well as the selected
     * one, so this can run twice per change.
     */
    private void cboProductItemStateChanged(ItemEvent evt) {
      String product = cboProduct.getCode();
        Query prodQuery = entityManager.createQuery(
                "SELECT a FROM SupplierProduct a WHERE a.productCode = :productCode");
        prodQuery.setParameter("productCode", product);
        // With COMMIT flush mode the provider need not flush pending edits from the open
        // transaction before running this lookup.
        prodQuery.setFlushMode(FlushModeType.COMMIT);
        prodQuery.setMaxResults(1);
        List prodResults = prodQuery.getResultList();
        SupplierProduct prod = prodResults.isEmpty() ? null : (SupplierProduct) prodResults.get(0);
        // If no supplier row matches, the labels keep whatever text they last had.
        if (prod==null) return;
        Double minAmt = prod.getMinPricePerUnit();  
        Double maxAmt = prod.getMaxPricePerUnit();

         // A minimum of 2000.0 is shown as " <<2000.0>>", and the maximum is shown the same way.
         lblMinAmount.setText(" <<"+minAmt+">>");
         lblMaxAmount.setText(" <<"+maxAmt+">>");
    }

    

    /**
     * Discards every uncommitted change, then starts a new transaction and reloads the list. JPA's
     * rollback needs an active transaction, so one must have been begun beforehand.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        // Clearing and refilling the same list instance keeps it attached to the table binding.
        list.clear();
        list.addAll(query.getResultList());
    }

    /**
     * Maps each selected view row to its model index, because the table can order rows differently
     * from the list.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        int selected[] = masterTable.getSelectedRows();

        // Items are collected first and removed together, since removing by index inside the loop
        // would shift the later indexes.
        List<Salesorderitem> toRemove = new ArrayList<Salesorderitem>(selected.length);
        for (int idx = 0; idx < selected.length; idx++) {
            Salesorderitem s = list.get(masterTable.convertRowIndexToModel(selected[idx]));
            toRemove.add(s);
        }
        list.removeAll(toRemove);
    }

    /**
     * Appends a blank item, then selects and scrolls to the last row so the detail fields show it
     * for editing.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
       Salesorderitem s = new Salesorderitem();
       list.add(s);
       int row = list.size() - 1;
       masterTable.setRowSelectionInterval(row, row);
       masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }

    /**
     * Makes all pending changes permanent, then opens a new transaction so later edits and
     * refreshes have one to work in.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the panel in a frame on the event dispatch thread; closing the frame
        // exits the JVM.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JFrame frame = new JFrame();
                frame.setContentPane( new SalesOrderItemSubPanel() );
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

   

    /**
     * After the inherited steps, this scripted test adds a row, picks product code "4" and types
     * quantity 2 and unit price 2200. The total typed, 4400, equals 2 × 2200.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
        robot.clickButton(newButton);
        robot.setCode(cboProduct, "4");
        robot.typeText(txtNumberOfItem, "2");
        robot.typeText(txtAmountPerUnit, "2200");
        robot.typeText(txtTotalAmount, "4400");
        robot.typeText(txtRemarks, "REMARKS");
    }

    /**
     * Builds the components, bindings and layout. The other methods read the fields it creates, so
     * it must run before them.
     */
    public void initSubRecord()
    {
        initComponents();
    }
    /**
     * Returns the live list bound to the table, not a copy.
     */
    public List getMasterList() {
        return list;
    }

    public JTable getMasterTable() {
        return masterTable;
    }

    
    /**
     * Stores the parent, then loads the items whose salesOrderId matches it. A null parent or a
     * null id leaves the list empty.
     */
    public void loadSubRecords(Object parent) {
        this.parentRecord = parent;
        List lst = new ArrayList();
        Salesorder so = (Salesorder) parent;
        if (so != null && so.getSalesOrderId() != null) {
            lst = DBClient.getList("SELECT a FROM Salesorderitem a WHERE a.salesOrderId="
                    + so.getSalesOrderId());
        }
        // origRecords and the bound list both receive the same loaded rows.
        PanelUtil.setListData(origRecords, lst);
        PanelUtil.setListData(list, lst);
    }

    /**
     * Uses the parent stored by loadSubRecords to delete every item row of that sales order
     * through DBClient, then empties the bound list.
     */
    public void deleteSubRecords() {
        Salesorder so = (Salesorder) parentRecord;
        if (so != null && so.getSalesOrderId() != null) {
            DBClient.getList("DELETE FROM Salesorderitem a WHERE a.salesOrderId="
                    + so.getSalesOrderId());
        }
        PanelUtil.setListData(list, new ArrayList());
    }

    public JButton getNewButton() {
        return newButton;
    }

    

    /**
     * Copies the parent order's id into the child item. Both casts require a Salesorder parent and
     * a Salesorderitem child.
     */
    public void putKeyValue(Object parent, Object child) {
        Salesorder so = (Salesorder) parent;
        Salesorderitem item = (Salesorderitem) child;
        
        item.setSalesOrderId(so.getSalesOrderId());
                                
    }

    /**
     * After the inherited step, copies the combo's selected product code into the current item;
     * nothing happens when no item is current.
     */
    @Override
    public void putOtherValues() {
        super.putOtherValues();
        Salesorderitem item = (Salesorderitem) getCurrentBean();
        if (item==null) return;
        item.setProduct(cboProduct.getCode());

    }
}

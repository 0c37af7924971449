/*
 * Swing sub-panel that shows purchase order line items in a read-only table and edits the selected
 * item in a form beneath it. initComponents loads every item and product through JPA queries and
 * binds the item list to the table columns. It also binds the table's selected element to the form
 * fields, so picking a row fills the form and form edits go back into that item. Choosing a
 * product fills in its unit price, and leaving the quantity or price field writes price times
 * quantity into the total. loadSubRecords swaps the table contents for one purchase order's items,
 * while putKeyValue and putOtherValues stamp the parent's id and the chosen product code onto an
 * item. The components and queries exist only after initSubRecord has run initComponents.
 */
package ui.subpanel;

import bean.Product;
import bean.PurchaseOrder;
import bean.PurchaseOrderItem;

import com.sun.java.util.BindingCollections;

import component.AbstractRobotTester;
import component.AbstractSubPanel;
import component.ButtonManagerPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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

/**
 * Detail editor whose parent record is a PurchaseOrder; it overrides the superclass hooks for
 * loading, deleting and keying child rows and for filling values into the current bean.
 */
public class PurchaseOrderItemSubPanel extends AbstractSubPanel {
	/**
	 * Scripted input run through the tester: New comes first so a fresh row is selected and the
	 * form fields are bound to it before anything is typed.
	 */
	@Override
	protected void runRobot(AbstractRobotTester robot) {
		super.runRobot(robot);
		
        robot.clickButton(newButton);
        robot.setCode(cboProduct, "2");
        robot.typeText(txtNumberOfItem, "2");
        robot.typeText(txtAmountPerUnit, "180");
        // The total typed here equals quantity times price, 2 × 180 = 360, matching what the
        // focus-lost handlers compute.
        robot.typeText(txtTotalAmount	, "360");
        robot.typeText(txtRemarks, "0 DISCOUNT");
	}

    /**
     * Builds the whole panel, and the order matters: the binding context and queries come first,
     * the bindings are added as each component is set up, and bindingContext.bind() runs last,
     * once every bound component exists.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        bindingContext = new BindingContext();
        
        entityManager = getEntityManager();
        query = entityManager.createQuery("SELECT p FROM PurchaseOrderItem p");
        // Wrapping the query result as an observable list lets add and remove calls in the button
        // handlers show up as table rows without rebinding.
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        productQuery = entityManager.createQuery("SELECT p FROM Product p");
        productList = productQuery.getResultList();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        productLabel = new JLabel();
        numberOfItemLabel = new JLabel();
        amountPerUnitLabel = new JLabel();
        totalAmountLabel = new JLabel();
        remarksLabel = new JLabel();
        cboProduct = new JComboBoxPallete();
        txtNumberOfItem = new JTextFieldPallete();
        txtTotalAmount = new JTextFieldPallete();
        txtRemarks = new JTextFieldPallete();
        txtAmountPerUnit = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();

        FormListener formListener = new FormListener();
        // Hands the buttons, table and two form fields to the button manager; the Refresh and Save
        // buttons are flagged to be hidden.
        buttonManagerPallete1.setAlwaysEnable1(deleteButton);
        buttonManagerPallete1.setAlwaysEnable10(newButton);
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setDisableOnNew1(txtTotalAmount);
        buttonManagerPallete1.setDisableOnRefresh1(cboProduct);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);
        // Table rows come from the item list, with columns 0–3 holding product, quantity, unit
        // price and total; remarks get no column and are seen only in the form.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${product}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        childBinding = binding.addChildBinding("${numberOfItem}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Integer.class);
        childBinding = binding.addChildBinding("${amountPerUnit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        childBinding = binding.addChildBinding("${totalAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        bindingContext.addBinding(binding);
        // The table binding is bound at once, so the table has its rows before the form bindings
        // are bound at the end of this method.
        binding.bind();
        masterScrollPane.setViewportView(masterTable);

        // Form grid: row 0 holds the product, row 1 holds quantity, price and total in column
        // pairs 0–1, 2–3 and 4–5, row 2 holds remarks, and row 3 holds the buttons across all six
        // columns.
        jPanel1.setLayout(new GridBagLayout());

        productLabel.setText("Product:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(productLabel, gridBagConstraints);

        numberOfItemLabel.setText("Number Of Item:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(numberOfItemLabel, gridBagConstraints);

        amountPerUnitLabel.setText("Amount Per Unit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 9, 2, 0);
        jPanel1.add(amountPerUnitLabel, gridBagConstraints);

        totalAmountLabel.setText("Total Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 9, 2, 0);
        jPanel1.add(totalAmountLabel, gridBagConstraints);

        remarksLabel.setText("Remarks:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(remarksLabel, gridBagConstraints);

        // The combo lists every product, labelled by its comboDisplay property.
        binding = new Binding(productList, null, cboProduct, "elements");
        binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        // The combo's code is bound to the selected item's product, so an item stores the product
        // code as a string, matching the String column class and putOtherValues.
        bindingContext.addBinding(masterTable, "${selectedElement.product}", cboProduct, "code");
        // Both listeners are needed: an item change fills in the unit price, and an action copies
        // the chosen code into the current bean.
        cboProduct.addItemListener(formListener);
        cboProduct.addActionListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(cboProduct, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.numberOfItem}", txtNumberOfItem, "text");
        txtNumberOfItem.addFocusListener(formListener);
        txtNumberOfItem.addKeyListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 37;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtNumberOfItem, gridBagConstraints);

        // The total is not editable; it changes only through the focus-lost handlers and its
        // binding to the selected row.
        txtTotalAmount.setEditable(false);
        txtTotalAmount.setDisabledTextColor(new Color(0, 0, 204));
        // Style 1 is Font.BOLD.
        txtTotalAmount.setFont(new Font("Tahoma", 1, 12));
        bindingContext.addBinding(masterTable, "${selectedElement.totalAmount}", txtTotalAmount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 67;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTotalAmount, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.remarks}", txtRemarks, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtRemarks, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.amountPerUnit}", txtAmountPerUnit, "text");
        txtAmountPerUnit.addFocusListener(formListener);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtAmountPerUnit, gridBagConstraints);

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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        jPanel1.add(jPanel2, gridBagConstraints);

        // Table on top and form below both stretch horizontally from 572; the table takes any
        // extra height above its 140 preferred size, while the form keeps 133.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, 572, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, masterScrollPane, GroupLayout.DEFAULT_SIZE, 572, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Binds the form bindings that were added above.
        bindingContext.bind();
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel amountPerUnitLabel;
    /**
     * Set up in initComponents with the buttons, table and two form fields.
     */
    private ButtonManagerPallete buttonManagerPallete1;
    private JComboBoxPallete cboProduct;
    private JButton deleteButton;
    /**
     * Its transaction spans every edit: Refresh rolls it back and Save commits it, and each then
     * opens a new one.
     */
    private EntityManager entityManager;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Observable list shown in the table; the New, Delete and Refresh handlers, loadSubRecords and
     * deleteSubRecords all change this one instance.
     */
    private List<PurchaseOrderItem> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel numberOfItemLabel;
    private JLabel productLabel;
    /**
     * Products loaded once at build time; the combo shows only these.
     */
    private List<Product> productList;
    private Query productQuery;
    /**
     * Selects every item regardless of purchase order; Refresh re-runs it.
     */
    private Query query;
    private JButton refreshButton;
    private JLabel remarksLabel;
    private JButton saveButton;
    private JLabel totalAmountLabel;
    private JTextFieldPallete txtAmountPerUnit;
    private JTextFieldPallete txtNumberOfItem;
    private JTextFieldPallete txtRemarks;
    private JTextFieldPallete txtTotalAmount;
    /**
     * Collects the table, combo and text-field bindings so they can be bound together at the end
     * of initComponents.
     */
    private BindingContext bindingContext;
    // End of variables declaration//GEN-END:variables

    private class FormListener implements ActionListener, FocusListener, ItemListener, KeyListener {
        FormListener() {}
        /**
         * Sends each action to its handler by comparing the event source with each component; a
         * source that matches none is ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == cboProduct) {
                PurchaseOrderItemSubPanel.this.cboProductActionPerformed(evt);
            }
            else if (evt.getSource() == newButton) {
                PurchaseOrderItemSubPanel.this.newButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton) {
                PurchaseOrderItemSubPanel.this.deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == refreshButton) {
                PurchaseOrderItemSubPanel.this.refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton) {
                PurchaseOrderItemSubPanel.this.saveButtonActionPerformed(evt);
            }
        }

        public void focusGained(FocusEvent evt) {
        }

        /**
         * Either field losing focus recomputes the total, so it stays current whichever one the
         * user leaves last.
         */
        public void focusLost(FocusEvent evt) {
            if (evt.getSource() == txtNumberOfItem) {
                PurchaseOrderItemSubPanel.this.txtNumberOfItemFocusLost(evt);
            }
            else if (evt.getSource() == txtAmountPerUnit) {
                PurchaseOrderItemSubPanel.this.txtAmountPerUnitFocusLost(evt);
            }
        }

        /**
         * Only the product combo registers for item events.
         */
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getSource() == cboProduct) {
                PurchaseOrderItemSubPanel.this.cboProductItemStateChanged(evt);
            }
        }

        public void keyPressed(KeyEvent evt) {
        }

        public void keyReleased(KeyEvent evt) {
        }

        /**
         * txtNumberOfItem is the only component with a key listener.
         */
        public void keyTyped(KeyEvent evt) {
            if (evt.getSource() == txtNumberOfItem) {
                PurchaseOrderItemSubPanel.this.txtNumberOfItemKeyTyped(evt);
            }
        }
    }

    /**
     * Reads both fields and writes their product as text; for price 180 and quantity 2 the total
     * becomes "360.0", because a Double is turned into a string.
     */
    private void txtAmountPerUnitFocusLost(FocusEvent evt) {
    	Double amt = txtAmountPerUnit.getDoubleText();
    	int pcs = txtNumberOfItem.getIntText();
    	Double ttl = amt * pcs;
    	txtTotalAmount.setText(ttl+"");
    }

    /**
     * Same computation as the price handler, triggered by the quantity field instead.
     */
    private void txtNumberOfItemFocusLost(FocusEvent evt) {
    	Double amt = txtAmountPerUnit.getDoubleText();
    	int pcs = txtNumberOfItem.getIntText();
    	Double ttl = amt * pcs;
    	txtTotalAmount.setText(ttl+"");
    }

    private void txtNumberOfItemKeyTyped(KeyEvent evt) {
    	
    }

    /**
     * A new product selection looks up that product by code and fills in its unit price; the total
     * is recomputed only when a quantity or price field loses focus. Selecting a row shows its own
     * product, and its typed price stays.
     */
    private void cboProductItemStateChanged(ItemEvent evt) {
    	String product = cboProduct.getCode();
    	PurchaseOrderItem item = (PurchaseOrderItem)getCurrentBean();
    	// Example: a selected row whose product is "2" pushes "2" into the combo through the
    	// binding; this returns early, so that row's price is not overwritten by the catalogue
    	// price.
    	if (item != null && product != null && product.equals(item.getProduct())) {
    		return;
    	}
    	// quotes are doubled so the code stays inside the JPQL string literal
    	String escapedProduct = product == null ? null : product.replace("'", "''");
    	Product prod = 
    		(Product) DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code = '"+escapedProduct+"'");
    	// No product is selected, or none has this code: there is no price to fill in.
    	if (prod == null) {
    		return;
    	}
    	// Only the price field is set here; the total follows when the quantity or price field
    	// later loses focus.
    	double amt = prod.getPricePerUnit();
    	txtAmountPerUnit.setText(amt+"");
    }

    /**
     * Copies the combo's code onto the current item through putOtherValues.
     */
    private void cboProductActionPerformed(ActionEvent evt) {
    	putOtherValues();
    }

    /**
     * Drops every uncommitted change and opens a new transaction, since the other handlers expect
     * one to be active; under JPA, rollback throws IllegalStateException if none is. The list is
     * then refilled with all items, not only the current parent's.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
    	entityManager.getTransaction().rollback();
    	entityManager.getTransaction().begin();
    	list.clear();
        list.addAll(query.getResultList());
    }

    /**
     * Resolves every selected row to its bean first and removes them all afterwards, so indexes do
     * not shift mid-loop; e.g. selected view rows 1 and 3 give two beans removed together. An
     * empty selection removes nothing. No EntityManager call is made here.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
    	int[] selected = masterTable.getSelectedRows();
        List<PurchaseOrderItem> toRemove = new ArrayList<PurchaseOrderItem>(selected.length);
        for (int idx=0; idx<selected.length; idx++) {
        	// View rows are turned into model indexes because the table's view order can differ
        	// from the list order.
        	PurchaseOrderItem p = list.get(masterTable.convertRowIndexToModel(selected[idx]));
        	toRemove.add(p);
        }
        list.removeAll(toRemove);
    }

    /**
     * The new item goes only into the list; nothing here persists it.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        PurchaseOrderItem p = new PurchaseOrderItem();
        
        list.add(p);
        
        // The new item is appended last, so its index is size - 1, e.g. the fourth item is item 3;
        // its view row is selected and scrolled into view so the form fields bind to it.
        int row = masterTable.convertRowIndexToView(list.size()-1);
        masterTable.setRowSelectionInterval(row, row);
        masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }

    /**
     * Commits all pending changes, then begins a new transaction so later Refresh or Save calls
     * find one active.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
    	entityManager.getTransaction().commit();
    	entityManager.getTransaction().begin();
    }

    /**
     * Runs the panel alone in a frame, built on the event dispatch thread, and exits the program
     * when the frame closes.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JFrame frame = new JFrame();
                frame.setContentPane(new PurchaseOrderItemSubPanel());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Creates every component, query and binding; the list, table and buttons are null until this
     * runs.
     */
    public void initSubRecord() {
        initComponents();
    }

	/**
	 * Returns the live observable list, so a caller's changes to it show up in the table.
	 */
	public List getMasterList() {
		return list;
	}

	public JTable getMasterTable() {
		return masterTable;
	}
	
	/**
	 * Remembers the parent and loads its items by id; e.g. an order with id 5 runs the query
	 * ending "purchaseOrderId=5". A null parent or id loads an empty list and clears the table.
	 * origRecords and the shown list receive the same rows.
	 */
	public void loadSubRecords(Object parent) {
		parentRecord = parent;
		List lst = new ArrayList();
		
		PurchaseOrder po = (PurchaseOrder)parent;
		if (po != null && po.getPurchaseOrderId() != null) {
			lst = DBClient.getList("SELECT a FROM PurchaseOrderItem a WHERE a.purchaseOrderId="+po.getPurchaseOrderId());
		}
		PanelUtil.setListData(origRecords, lst);
		PanelUtil.setListData(list, lst);
	}

	/**
	 * Deletes the stored parent's items in the database when it has an id, then empties the shown
	 * list in every case.
	 */
	public void deleteSubRecords() {
		PurchaseOrder po = (PurchaseOrder)parentRecord;
		if (po != null && po.getPurchaseOrderId() != null) {
			DBClient.getList("DELETE FROM PurchaseOrderItem a WHERE a.purchaseOrderId="+po.getPurchaseOrderId());
		}
		PanelUtil.setListData(list, new ArrayList());
	}

	public JButton getNewButton() {
		return newButton;
	}

	/**
	 * Copies the order's id onto the item; both arguments must be non-null and of these types, or
	 * the cast or call fails.
	 */
	public void putKeyValue(Object parent, Object child) {
		PurchaseOrder po = (PurchaseOrder)parent;
		PurchaseOrderItem item = (PurchaseOrderItem)child;
		
		item.setPurchaseOrderId(po.getPurchaseOrderId());
	}

	/**
	 * After the superclass step, writes the combo's current code onto the current item; does
	 * nothing when there is no current item.
	 */
	@Override
	public void putOtherValues() {
		super.putOtherValues();
		
		PurchaseOrderItem item = (PurchaseOrderItem)getCurrentBean();
		if (item != null)
			item.setProduct(cboProduct.getCode());
	}
}

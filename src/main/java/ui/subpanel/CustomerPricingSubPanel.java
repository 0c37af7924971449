/*
 * Edits a customer's per-product price range: a table of CustomerPricing rows (product code, min
 * and max price) with a form row whose product combo box and two price fields follow the selected
 * row. initSubRecord must run first, since it builds the entity manager, queries, bound list and
 * widgets the other methods use. loadSubRecords then loads one Customer's rows and remembers that
 * customer for deleteSubRecords, while putKeyValue and putOtherValues fill a pricing bean's
 * customer id and product code. New and Delete edit the bound list; Save and Refresh commit or
 * roll back the entity manager's open transaction and begin another.
 */
package ui.subpanel;

import bean.Customer;
import bean.CustomerPricing;
import bean.Product;

import com.sun.java.util.BindingCollections;

import component.AbstractSubPanel;
import component.ButtonManagerPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import util.DBClient;
import util.PanelUtil;

public class CustomerPricingSubPanel extends AbstractSubPanel {
	private ButtonManagerPallete buttonManagerPallete1;
	private JComboBoxPallete cboProduct;
	private JButton deleteButton;
	private EntityManager entityManager;
	private JPanel jPanel1;
	/**
	 * Rows shown in the table, observable so the table binding can follow adds and removes; it is
	 * assigned only in initComponents, and later code changes its contents so the binding keeps
	 * the same object.
	 */
	private List<CustomerPricing> list;
	private JScrollPane masterScrollPane;
	private JTable masterTable;
	private JLabel maxPricePerUnitLabel;
	private JLabel minPricePerUnitLabel;
	private JButton newButton;
	private JLabel productCodeLabel;
	private List<Product> productList;
	private Query productQuery;
	private Query query;
	private JButton refreshButton;
	private JButton saveButton;
	private JTextFieldPallete txtMaxPrice;
	private JTextFieldPallete txtMinPrice;
	private BindingContext bindingContext;

	/**
	 * Loads every CustomerPricing and Product row at once, so the table shows all pricing rows
	 * until loadSubRecords narrows them to one customer.
	 */
	private void initComponents() {
		bindingContext = new BindingContext();

		entityManager = getEntityManager();

		query = entityManager.createQuery("SELECT c FROM CustomerPricing c");

		list = BindingCollections.observableList(query.getResultList());

		buttonManagerPallete1 = new ButtonManagerPallete();
		productQuery = entityManager.createQuery("SELECT p FROM Product p");
		productList = productQuery.getResultList();
		masterScrollPane = new JScrollPane();
		masterTable = new JTable();
		jPanel1 = new JPanel();
		productCodeLabel = new JLabel();
		minPricePerUnitLabel = new JLabel();
		maxPricePerUnitLabel = new JLabel();
		txtMinPrice = new JTextFieldPallete();
		txtMaxPrice = new JTextFieldPallete();
		newButton = new JButton();
		deleteButton = new JButton();
		refreshButton = new JButton();
		saveButton = new JButton();
		cboProduct = new JComboBoxPallete();

		FormListener formListener = new FormListener();

		buttonManagerPallete1.setAlwaysEnable1(newButton);
		buttonManagerPallete1.setAlwaysEnable10(deleteButton);
		buttonManagerPallete1.setBtnDelete(deleteButton);
		buttonManagerPallete1.setBtnNew(newButton);
		buttonManagerPallete1.setBtnRefresh(refreshButton);
		buttonManagerPallete1.setBtnSave(saveButton);
		buttonManagerPallete1.setHideRefreshButton(true);
		buttonManagerPallete1.setHideSaveButton(true);
		buttonManagerPallete1.setMasterTable(masterTable);

		// Table columns 0, 1 and 2 show each row's productCode as String and its minPricePerUnit
		// and maxPricePerUnit as Double; the column class lets the table choose a renderer per
		// type.
		Binding binding = new Binding(list, null, masterTable, "elements");
		Binding childBinding = binding.addChildBinding("${productCode}", null);
		childBinding.putParameter(ParameterKeys.COLUMN, 0);
		childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
		childBinding = binding.addChildBinding("${minPricePerUnit}", null);
		childBinding.putParameter(ParameterKeys.COLUMN, 1);
		childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
		childBinding = binding.addChildBinding("${maxPricePerUnit}", null);
		childBinding.putParameter(ParameterKeys.COLUMN, 2);
		childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
		bindingContext.addBinding(binding);

		masterScrollPane.setViewportView(masterTable);

		// The form is one GridBag row ordered by gridx: label 0, product combo 1, min price 2 and
		// 3, max price 4 and 5, then New, Delete, Refresh and Save at 6 to 9.
		jPanel1.setLayout(new GridBagLayout());

		productCodeLabel.setText("Product Code:");
		jPanel1.add(productCodeLabel, new GridBagConstraints());

		minPricePerUnitLabel.setText("Min Price:");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(minPricePerUnitLabel, gridBagConstraints);

		maxPricePerUnitLabel.setText("Max Price:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(maxPricePerUnitLabel, gridBagConstraints);

		// The min price field shows minPricePerUnit of whichever row is selected in the table.
		bindingContext.addBinding(masterTable, "${selectedElement.minPricePerUnit}", txtMinPrice, "text");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 63;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(txtMinPrice, gridBagConstraints);
		
		bindingContext.addBinding(masterTable, "${selectedElement.maxPricePerUnit}", txtMaxPrice, "text");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 63;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(txtMaxPrice, gridBagConstraints);

		newButton.setText("New");
		newButton.addActionListener(formListener);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(0, 6, 0, 0);
		jPanel1.add(newButton, gridBagConstraints);

		deleteButton.setText("Delete");
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(formListener);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		jPanel1.add(deleteButton, gridBagConstraints);

		refreshButton.setText("Refresh");
		refreshButton.addActionListener(formListener);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		jPanel1.add(refreshButton, gridBagConstraints);

		saveButton.setText("Save");
		saveButton.addActionListener(formListener);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 9;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		jPanel1.add(saveButton, gridBagConstraints);

		binding = new Binding(productList, null, cboProduct, "elements");
		binding.addChildBinding("${comboDisplay}", null);
		bindingContext.addBinding(binding);
		// The combo box's code follows the selected row's productCode; putOtherValues reads it
		// back into the current bean.
		bindingContext.addBinding(masterTable, "${selectedElement.productCode}", cboProduct, "code");

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 150;
		jPanel1.add(cboProduct, gridBagConstraints);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The table defaults to 754 pixels wide and stretches sideways but stays 205 pixels high;
		// a bottom gap preferring 65 pixels takes up extra height.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 754, Short.MAX_VALUE).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(masterScrollPane, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(65, Short.MAX_VALUE)));
		
		// Activates every binding registered in the context above in one step, so it stays after
		// the last addBinding call.
		bindingContext.bind();
	}

	/**
	 * One listener serves all four buttons, picking the handler by comparing the event source with
	 * each button by identity; sources other than these buttons do nothing.
	 */
	private class FormListener implements ActionListener {
		FormListener() {
		}

		public void actionPerformed(ActionEvent evt) {
			if (evt.getSource() == saveButton) {
				saveButtonActionPerformed(evt);
			} else if (evt.getSource() == refreshButton) {
				refreshButtonActionPerformed(evt);
			} else if (evt.getSource() == newButton) {
				newButtonActionPerformed(evt);
			} else if (evt.getSource() == deleteButton) {
				deleteButtonActionPerformed(evt);
			}
		}
	}

	/**
	 * Enables Delete only while the table has a selected row, since getSelectedRow returns -1 when
	 * none is; events from any other selection model are ignored.
	 */
	private class TableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			if(e.getSource()==masterTable.getSelectionModel()){
				boolean enabled=(masterTable.getSelectedRow()!=-1);
				deleteButton.setEnabled(enabled);
			}
		}
	}

	/**
	 * Rolls back uncommitted changes, begins a new transaction and refills the same list in place
	 * with the full query result, every CustomerPricing row; rollback needs an active transaction
	 * or JPA throws IllegalStateException.
	 */
	private void refreshButtonActionPerformed(ActionEvent evt) {
		entityManager.getTransaction().rollback();
		entityManager.getTransaction().begin();
		list.clear();
		list.addAll(query.getResultList());
	}

	/**
	 * Collects every selected element before removing any, so one removal cannot shift the indices
	 * of the rest, and maps each view row through convertRowIndexToModel so a sorted table still
	 * picks the right element; view rows 1 and 3 give two elements removed in one removeAll, and
	 * an empty selection changes nothing.
	 */
	private void deleteButtonActionPerformed(ActionEvent evt) {
		int[] selected = masterTable.getSelectedRows();
		List<CustomerPricing> toRemove = new ArrayList<CustomerPricing>(selected.length);
		for (int idx = 0; idx < selected.length; idx++) {
			CustomerPricing c = list.get(masterTable.convertRowIndexToModel(selected[idx]));
			toRemove.add(c);
		}

		list.removeAll(toRemove);
	}

	/**
	 * Appends an empty CustomerPricing and selects its row: with 4 rows the list grows to 5 and
	 * row 4 is selected and scrolled into view.
	 */
	private void newButtonActionPerformed(ActionEvent evt) {
		CustomerPricing c = new CustomerPricing();
		list.add(c);

		// Automatically select new row
		int row = list.size() - 1;
		masterTable.setRowSelectionInterval(row, row);
		masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
	}

	/**
	 * Commits the open transaction, then begins a new one so later Save and Refresh calls find an
	 * active transaction.
	 */
	private void saveButtonActionPerformed(ActionEvent evt) {
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.setContentPane(new CustomerPricingSubPanel());
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
	
	public void initSubRecord(){
		initComponents();
	}
	
	public List getMasterList(){
		return list;
	}
	
	public JTable getMasterTable(){
		return masterTable;
	}
	
	/**
	 * Remembers the customer as parentRecord for deleteSubRecords, then loads its pricing rows by
	 * person id; a null customer or person id gives an empty list. The same rows fill both
	 * origRecords and the table list.
	 */
	public void loadSubRecords(Object parent){
		parentRecord = parent;
		List lst = new ArrayList();
		Customer cust = (Customer) parent;
		if (cust != null && cust.getPersonId() != null) {
			lst = DBClient.getList("SELECT a FROM CustomerPricing a WHERE a.customerId=" + cust.getPersonId());
		}
		PanelUtil.setListData(origRecords, lst);
		PanelUtil.setListData(list, lst);
	}
	
	/**
	 * Uses the customer stored by loadSubRecords: when it has a person id, a DELETE statement for
	 * its pricing rows is passed to DBClient.getList; the table list is emptied in every case.
	 */
	public void deleteSubRecords(){
		Customer cust = (Customer) parentRecord;
		if (cust != null && cust.getPersonId() != null) {
			DBClient.getList("DELETE FROM CustomerPricing a WHERE a.customerId=" + cust.getPersonId());
		}	
		PanelUtil.setListData(list, new ArrayList());
	}
	
	public JButton getNewButton(){
		return newButton;
	}
	
	/**
	 * Links a pricing row to its customer by copying the customer's person id into the row's
	 * customerId; both arguments are cast, so other types throw ClassCastException.
	 */
	@Override
	public void putKeyValue(Object parent, Object child) {
		Customer customer = (Customer) parent;
		CustomerPricing pricing = (CustomerPricing) child;
		pricing.setCustomerId(customer.getPersonId());
	}
	
	/**
	 * Runs the superclass step, then copies the product code chosen in the combo box into the
	 * current pricing bean, if there is one.
	 */
	@Override
	public void putOtherValues(){
		super.putOtherValues();
		CustomerPricing pricing = (CustomerPricing) getCurrentBean();
		if (pricing != null) {
			pricing.setProductCode(cboProduct.getCode());
		}
	}
}

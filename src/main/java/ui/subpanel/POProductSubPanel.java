/*
 * Shows a Product's purchase order items in a table of invoice number, item count, amount per unit
 * and total amount. initSubRecord must run first to build the entity manager, query, bound list
 * and table; loadSubRecords then fills the table with the items whose product matches the given
 * Product's code. The button handlers edit the bound list or commit and roll back the entity
 * manager's open transaction.
 */
package ui.subpanel;

import bean.Product;
import bean.PurchaseOrderItem;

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

public class POProductSubPanel extends AbstractSubPanel {
	private JButton deleteButton;
	private EntityManager entityManager;
	private List<PurchaseOrderItem> list;
	private JScrollPane masterScrollPane;
	private JTable masterTable;
	private JButton newButton;
	private Query query;
	private JButton refreshButton;
	private JButton saveButton;
	private BindingContext bindingContext;

	/**
	 * Builds everything the other methods use and loads every PurchaseOrderItem row at once, so
	 * the table lists all items until loadSubRecords narrows them to one product.
	 */
	private void initComponents() {
		bindingContext = new BindingContext();

		saveButton = new JButton();
		refreshButton = new JButton();
		newButton = new JButton();
		deleteButton = new JButton();

		entityManager = getEntityManager();

		query = entityManager.createQuery("SELECT p FROM PurchaseOrderItem p");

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

		// Columns 0 to 3 show invoiceNumber as String, numberOfItem as Integer, and amountPerUnit
		// and totalAmount as Double.
		Binding binding = new Binding(list, null, masterTable, "elements");
		Binding childBinding = binding.addChildBinding("${invoiceNumber}",	null);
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

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE).addContainerGap()));
		// The scroll pane starts at 454 by 176 pixels and stretches in both directions with the
		// panel.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE).addContainerGap()));
		
		bindingContext.bind();
	}

	/**
	 * Sends each button's action to its handler by comparing the event source by identity; other
	 * sources do nothing.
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
	 * Rolls back uncommitted changes, begins a new transaction and refills the same list in place
	 * with every PurchaseOrderItem row, so the binding stays attached; rollback needs an active
	 * transaction or JPA throws IllegalStateException.
	 */
	private void refreshButtonActionPerformed(ActionEvent evt) {
		entityManager.getTransaction().rollback();
		entityManager.getTransaction().begin();
		list.clear();
		list.addAll(query.getResultList());
	}

	/**
	 * Gathers the selected elements before removing any, mapping each view row through
	 * convertRowIndexToModel, so sorting and index shifts cannot pick the wrong item; an empty
	 * selection changes nothing.
	 */
	private void deleteButtonActionPerformed(ActionEvent evt) {
		int[] selected = masterTable.getSelectedRows();
		List<PurchaseOrderItem> toRemove = new ArrayList<PurchaseOrderItem>(selected.length);
		for (int idx = 0; idx < selected.length; idx++) {
			PurchaseOrderItem p = list.get(masterTable.convertRowIndexToModel(selected[idx]));
			toRemove.add(p);
		}

		list.removeAll(toRemove);
	}

	/**
	 * Appends an empty item and selects its index, size minus one: from 2 rows the list grows to 3
	 * and row 2 is selected and scrolled into view.
	 */
	private void newButtonActionPerformed(ActionEvent evt) {
		PurchaseOrderItem p = new PurchaseOrderItem();
		list.add(p);

		// Automatically select new row
		int row = list.size() - 1;
		masterTable.setRowSelectionInterval(row, row);
		masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
	}

	/**
	 * Commits the open transaction and begins another so Refresh and later saves have one to work
	 * with.
	 */
	private void saveButtonActionPerformed(ActionEvent evt) {
		entityManager.getTransaction().commit();
		entityManager.getTransaction().begin();
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				frame.setContentPane(new POProductSubPanel());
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
	 * Stores the product as parentRecord, then loads items whose product field equals its code; a
	 * null product or code leaves both origRecords and the table list set from an empty list.
	 */
	public void loadSubRecords(Object parent){
		parentRecord = parent;
		List lst = new ArrayList();
		Product product = (Product) parent;
		if (product != null && product.getCode() != null) {
			// Quotes in the code are doubled so the value stays inside the JPQL literal
			lst = DBClient.getList("SELECT a FROM PurchaseOrderItem a WHERE a.product='" + product.getCode().replace("'", "''") + "'");
		}
		PanelUtil.setListData(origRecords, lst);
		PanelUtil.setListData(list, lst);
	}
	
	public void deleteSubRecords(){
	}
	
	public JButton getNewButton(){
		return newButton;
	}
	
	@Override
	public void putKeyValue(Object parent, Object child) {
	}
	
	@Override
	public void putOtherValues(){
		super.putOtherValues();
	}
}

/*
 * Shows payroll rows in a read-only table, with an employee picker and four amount fields below it
 * that follow the table's selected row. initComponents loads every Payroll and every Customer
 * through the inherited entity manager. It wraps the payrolls in an observable list bound to the
 * table, then binds the detail widgets to the selection. Every field stays null until
 * initSubRecord runs it. loadSubRecords later refills that same list with one period's rows, and
 * putKeyValue links a row to its period. The button handlers share the list and the entity
 * manager's open transaction.
 */
package ui.subpanel;

import bean.Customer;
import bean.Payroll;
import bean.PayrollPeriod;

import com.sun.java.util.BindingCollections;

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

public class PayrollSubPanel extends AbstractSubPanel {

    private ButtonManagerPallete buttonManagerPallete1;
    private JComboBoxPallete cboEmployee;
    /**
     * Every Customer, loaded once in initComponents to fill the employee combo; the refresh
     * handler does not reload it.
     */
    private List<Customer> customerList;
    private javax.persistence.Query customerQuery;
    private JButton deleteButton;
    private EntityManager entityManager;
    private JLabel grossPayLabel;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Observable wrapper around the Payroll result that the table binding tracks, so the handlers
     * change the table by editing this list in place.
     */
    private java.util.List<Payroll> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel otherDeductionLabel;
    /**
     * Kept so the refresh handler can re-run the same unfiltered query.
     */
    private javax.persistence.Query query;
    private JButton refreshButton;
    private JButton saveButton;
    private JLabel taxLabel;
    private JLabel totalDeductionLabel;
    private JTextFieldPallete txtGrossPay;
    private JTextFieldPallete txtOtherDeduction;
    private JTextFieldPallete txtTax;
    private JTextFieldPallete txtTotalDeduction;

    private BindingContext bindingContext;

    /**
     * Queries run first so both lists exist before any binding refers to them; the widgets,
     * bindings and layout follow, and the context's bind comes last.
     */
    private void initComponents() {
        bindingContext = new BindingContext();

        entityManager = getEntityManager();
        query = entityManager.createQuery("SELECT p FROM Payroll p");
        // The wrapper is what lets the table see later adds, removes and clears; the raw result
        // list alone would not notify the binding.
        list = BindingCollections.observableList(query.getResultList());

        buttonManagerPallete1 = new ButtonManagerPallete();
        customerQuery = entityManager
                .createQuery("SELECT c FROM Customer c");
        customerList = customerQuery.getResultList();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        cboEmployee = new JComboBoxPallete();
        grossPayLabel = new JLabel();
        txtGrossPay = new JTextFieldPallete();
        totalDeductionLabel = new JLabel();
        txtTotalDeduction = new JTextFieldPallete();
        otherDeductionLabel = new JLabel();
        txtOtherDeduction = new JTextFieldPallete();
        taxLabel = new JLabel();
        txtTax = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();

        FormListener formListener = new FormListener();

        // The four buttons and the table are handed to the button manager, with the hide flags set
        // for Refresh and Save.
        buttonManagerPallete1.setAlwaysEnable1(newButton);
        buttonManagerPallete1.setAlwaysEnable10(deleteButton);
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);

        buttonManagerPallete1.setMasterTable(this.masterTable);

        // Each child binding maps one Payroll property to a table column by index and sets its
        // column class, e.g. ${grossPay} goes to column 2 as a Double and ${employee} to column 0
        // as a String.
        Binding binding = new Binding(
                list, null,
                masterTable, "elements");
        Binding childBinding = binding
                .addChildBinding(
                        "${employee}",
                        null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding(
                "${department}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding(
                "${grossPay}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding(
                "${tax}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);

        childBinding = binding.addChildBinding(
                "${totalDeduction}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);

        childBinding = binding.addChildBinding(
                "${otherDeduction}",
                null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        bindingContext.addBinding(binding);
        // The table's element binding is bound at once; the combo and selection bindings added
        // later wait for the context's bind at the end.
        binding.bind();

        masterScrollPane.setViewportView(masterTable);

        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setText("Employee:");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        // The combo's items are the customers, each rendered from its expression, e.g. personId 7
        // shows as "7 - " followed by the last name, a comma and the first name.
        binding = new Binding(
                customerList, null,
                cboEmployee, "elements");
        binding.addChildBinding(
                "${personId} - ${lastName}, ${firstName}", null);
        bindingContext.addBinding(binding);

        // The combo's code follows the selected payroll's employeeId.personId, so picking a table
        // row selects that row's employee in the combo.
        bindingContext.addBinding(
                masterTable,
                "${selectedElement.employeeId.personId}",
                cboEmployee,
                "code");

        // gridx is left relative, so the combo starts at column 1 after the label; a width of 7
        // spans columns 1 to 7, the same cells the label and field pairs fill in row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(cboEmployee, gridBagConstraints);

        grossPayLabel.setText("Gross Pay:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(grossPayLabel, gridBagConstraints);

        // Each amount field shows the selected row's value as text; the same pattern repeats for
        // total deduction, other deduction and tax.
        bindingContext.addBinding(
                masterTable,
                "${selectedElement.grossPay}", txtGrossPay,
                "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // ipadx adds 50 pixels of internal width, so each field is wider than its own preferred
        // size.
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtGrossPay,
                gridBagConstraints);

        totalDeductionLabel.setText("Total Deduction:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // A left inset of 12 instead of 2 separates each label from the field before it in row 1.
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        jPanel1.add(totalDeductionLabel, gridBagConstraints);
        bindingContext.addBinding(masterTable,
                "${selectedElement.totalDeduction}",
                txtTotalDeduction, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTotalDeduction,
                gridBagConstraints);

        otherDeductionLabel.setText("Other Deduction:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        jPanel1.add(otherDeductionLabel, gridBagConstraints);
        bindingContext.addBinding(masterTable,
                "${selectedElement.otherDeduction}",
                txtOtherDeduction, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtOtherDeduction,
                gridBagConstraints);

        taxLabel.setText("Tax:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        jPanel1.add(taxLabel, gridBagConstraints);
        bindingContext.addBinding(masterTable, "${selectedElement.tax}",
                txtTax,
                "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTax,
                gridBagConstraints);

        // All four buttons share one FormListener, which tells them apart by event source.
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

        // Row 1 holds four label and field pairs, that is 8 cells, so a width of 8 makes the
        // button strip span the whole panel; with no anchor set it is centered.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        jPanel1.add(jPanel2, gridBagConstraints);

        // Both panes stretch across the width from 608 pixels; vertically the table grows from 229
        // while the detail panel stays at exactly 102, since its minimum and maximum are its
        // preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(
                                        GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING,
                                                jPanel1,
                                                GroupLayout.DEFAULT_SIZE,
                                                608,
                                                Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING,
                                                masterScrollPane,
                                                GroupLayout.DEFAULT_SIZE,
                                                608,
                                                Short.MAX_VALUE))
                                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING,
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(masterScrollPane,
                                                GroupLayout.DEFAULT_SIZE,
                                                229,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(
                                                LayoutStyle.RELATED)
                                        .add(jPanel1,
                                                GroupLayout.PREFERRED_SIZE,
                                                102,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap()
                        ));

        // Binds everything added to the context, so it has to follow every addBinding call above.
        bindingContext.bind();
    }

    // Dispatches button events to the matching handlers.
    private class FormListener implements ActionListener {
        FormListener() {
        }

        /**
         * Events are matched to buttons by object identity; a source that is none of the four is
         * ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == newButton) {
                PayrollSubPanel.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                PayrollSubPanel.this.deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                PayrollSubPanel.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                PayrollSubPanel.this.saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Discards all uncommitted changes, opens a new transaction, then refills the list in place
     * from the unfiltered query, so a period filter set by loadSubRecords gives way to every
     * Payroll. A transaction must already be active, or rollback throws IllegalStateException.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        list.clear();
        list.addAll(query.getResultList());
    }

    /**
     * All selected model entries are gathered before the single removeAll, so removing rows cannot
     * shift indexes that are still to be read; only the list is changed here.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        int[] selected = masterTable.getSelectedRows();
        List<Payroll> toRemove = new ArrayList<Payroll>(
                selected.length);
        for (int i = 0; i < selected.length; i++) {
            Payroll p = list.get(masterTable
                    .convertRowIndexToModel(selected[i]));
            toRemove.add(p);
        }
        list.removeAll(toRemove);

    }

    /**
     * The new blank Payroll is the last model entry, and that index is used directly as the view
     * row, e.g. with 5 rows the new one is at row 5 and is selected and scrolled into view.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        Payroll p = new Payroll();
        list.add(p);
        int row = list.size() - 1;
        masterTable.setRowSelectionInterval(row, row);
        masterTable
                .scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }

    /**
     * Commits what the entity manager holds, then begins again at once so a later refresh or save
     * finds an active transaction to end.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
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
                frame.setContentPane(new PayrollSubPanel());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    public void initSubRecord() {
        initComponents();
    }

    /**
     * Returns the bound observable list itself, so a caller's changes show in the table.
     */
    public java.util.List getMasterList() {
        return list;
    }

    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Remembers the parent for deleteSubRecords, then loads the payrolls whose payrollPeriodId
     * matches the period's id by appending the id to the query text, e.g. id 12 gives "... WHERE
     * a.payrollPeriodId=12". A null parent or null id leaves an empty list. The same result fills
     * both the inherited origRecords and the displayed list.
     */
    public void loadSubRecords(Object parent) {
        this.parentRecord = parent;
        List lst = new ArrayList();
        PayrollPeriod period = (PayrollPeriod) parent;
        if (period != null && period.getPayrollPeriodId() != null) {
            lst = DBClient.getList("SELECT a FROM Payroll a WHERE a.payrollPeriodId="
                    + period.getPayrollPeriodId());
        }
        PanelUtil.setListData(this.origRecords, lst);
        PanelUtil.setListData(this.list, lst);
    }

    public void deleteSubRecords() {
        PayrollPeriod period = (PayrollPeriod) parentRecord;
        if (period != null && period.getPayrollPeriodId() != null) {
            DBClient.getList("SELECT a FROM Payroll a WHERE a.payrollPeriodId="
                    + period.getPayrollPeriodId());
        }
        // The displayed list is emptied whatever the parent is, including null.
        PanelUtil.setListData(this.list, new ArrayList());
    }

    public JButton getNewButton() {
        return newButton;
    }

    /**
     * Copies the period's id into the payroll so it belongs to that period; the parent must be a
     * non-null PayrollPeriod and the child a Payroll, or the casts or the call fail.
     */
    public void putKeyValue(Object parent, Object child) {
        PayrollPeriod period = (PayrollPeriod) parent;
        Payroll payroll = (Payroll) child;
        payroll.setPayrollPeriodId(period.getPayrollPeriodId());
    }
}

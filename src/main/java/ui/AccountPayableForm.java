/*
 * Builds a Swing editor for account payable records: a read-only master table lists every
 * Accountpayable entity, and the fields below it are bound to whichever row is selected.
 * initComponents runs three JPQL queries through the shared EntityManager when the form is
 * constructed, filling the master list and the payable-type and employee lists behind the two
 * combo boxes. The New, Save, Delete and Refresh buttons all go through one FormListener to
 * newRecord, saveRecord, deleteRecord and refreshRecord, which this class does not define. The
 * getter overrides give the base panel the table, list, query, EntityManager and bean class those
 * operations work with. runRobot drives the same widgets to enter three sample payables.
 */
package ui;

import bean.Accountpayable;
import bean.Employee;
import bean.Payabletype;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JCalendarPallete;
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
import java.util.Date;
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

import service.util.WSPersistenceEntityManager;

/**
 * Form for Accountpayable entities. It relies on AbstractPanel for the record operations and for
 * the mainNewButton and mainSaveButton fields that runRobot clicks.
 */
public class AccountPayableForm extends AbstractPanel {
    
    private ButtonManagerPallete buttonManagerPallete1;
    private JCalendarPallete calPayableDate;
    private JComboBoxPallete cboPayableBy;
    private JComboBoxPallete cboPayableType;
    private JButton deleteButton;
    /**
     * Employees loaded once at construction. They are the choices for cboPayableBy and are not
     * reloaded by anything in this class.
     */
    private List<Employee> employeeList;
    private Query employeeQuery;
    private EntityManager entityManager;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Observable wrapper around the master query result. Changes to this list show up in
     * masterTable through the "elements" binding, and getMasterList hands this same list to the
     * base class.
     */
    private List<Accountpayable> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel payableAmountLabel;
    private JLabel payableByLabel;
    private JLabel payableDateLabel;
    private JLabel payableFromLabel;
    private JLabel payableItemLabel;
    private JLabel payableTypeLabel;
    /**
     * Payable types loaded once at construction. They are the choices for cboPayableType.
     */
    private List<Payabletype> payabletypeList;
    private Query payabletypeQuery;
    /**
     * Master JPQL query. getMasterQuery returns it so the base class can run it again.
     */
    private Query query;
    private JButton refreshButton;
    private JLabel remarksLabel;
    private JButton saveButton;
    private JTextFieldPallete txtPayableAmount;
    private JTextFieldPallete txtPayableFrom;
    private JTextFieldPallete txtPayableItem;
    private JTextFieldPallete txtRemarks;
    /**
     * Collects the selection-to-field bindings and the combo element bindings. They take effect
     * only when bind() is called at the end of initComponents.
     */
    private BindingContext bindingContext;

    /**
     * Calls the base robot run first, then saves three fixed sample payables one after another.
     * Each call starts a new record, so the three do not overwrite each other.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot); 
        saveRecord(robot, new Date(), "SUPPLIES", "ACCOUNT PAYABLE", "200", "MR. DOE, JOHN", "ABC OFFICE SUPPLY", "ACCOUNT PAYABLE");
        saveRecord(robot, new Date(), "N/A", "TAX PAYABLE", "700", "MR. DOE, JOHN", "BIR", "TAX PAYABLE");
        saveRecord(robot, new Date(), "N/A", "INTEREST PAYABLE", "20", "MR. DOE, JOHN", "ABC OFFICE SUPPLY", "INTEREST PAYABLE");
    }

    /**
     * Robot overload of saveRecord, separate from the no-argument saveRecord() that the Save
     * button calls. It clicks the panel's main New button before touching any field, so the typed
     * values go into a fresh record and not the selected one. It then fills the fields in form
     * order and clicks the main Save button. The amount is typed as text, for example "200", into
     * the field bound to payableAmount.
     */
    private void saveRecord(AbstractRobotTester robot,Date payableDate,String payableItem,String payableType,String payableAmount,String payableBy,String payableFrom,String payableRemarks){
        robot.clickButton(mainNewButton);        
        robot.setDate(calPayableDate, payableDate);
        robot.typeText(txtPayableItem, payableItem);
        robot.setCode(cboPayableType, payableType);
        robot.typeText(txtPayableAmount, payableAmount);
        robot.setCode(cboPayableBy, payableBy);
        robot.typeText(txtPayableFrom, payableFrom);
        robot.typeText(txtRemarks, payableRemarks);
        robot.clickButton(mainSaveButton);
    }
    
    
    /**
     * initComponents must run after super(), because the getters it backs return fields that only
     * initComponents assigns.
     */
    public AccountPayableForm() {
        super();
        initComponents();
    }

    /**
     * Builds and wires the whole form. The queries run eagerly, so constructing the form reads the
     * full Accountpayable, Payabletype and Employee tables. Each field binding is registered next
     * to the widget it drives, and all registered bindings are activated together at the end.
     */
    private void initComponents() {
        bindingContext = new BindingContext();
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT a FROM Accountpayable a");
        list = BindingCollections.observableList(query.getResultList());
        payabletypeQuery = entityManager.createQuery("SELECT p FROM Payabletype p");
        payabletypeList = payabletypeQuery.getResultList();
        employeeQuery = entityManager.createQuery("SELECT e FROM Employee e");
        employeeList = employeeQuery.getResultList();
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        payableDateLabel = new JLabel();
        calPayableDate = new JCalendarPallete();
        payableItemLabel = new JLabel();
        txtPayableItem = new JTextFieldPallete();
        payableTypeLabel = new JLabel();
        payableAmountLabel = new JLabel();
        payableByLabel = new JLabel();
        cboPayableBy = new JComboBoxPallete();
        txtPayableAmount = new JTextFieldPallete();
        cboPayableType = new JComboBoxPallete();
        payableFromLabel = new JLabel();
        remarksLabel = new JLabel();
        txtRemarks = new JTextFieldPallete();
        txtPayableFrom = new JTextFieldPallete();
        jPanel2 = new JPanel();
        saveButton = new JButton();
        refreshButton = new JButton();
        deleteButton = new JButton();
        newButton = new JButton();
        FormListener formListener = new FormListener();

        // Gives the button manager the four local buttons, the three widgets listed for refresh,
        // and the master table. All four hide flags are set to true.
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setDisableOnRefresh1(calPayableDate);
        buttonManagerPallete1.setDisableOnRefresh10(cboPayableBy);
        buttonManagerPallete1.setDisableOnRefresh2(cboPayableType);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);
        // Maps each master-list element to one table row. The child bindings below define columns
        // 0 to 4 (date, type, amount, by, from), each with a declared column class. payableItem
        // and remarks have no column and appear only in the edit fields. This binding is bound
        // straight away, not only through bindingContext.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${payableDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${payableType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${payableAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${payableBy}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${payableFrom}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        bindingContext.addBinding(binding);
        binding.bind();
        masterScrollPane.setViewportView(masterTable);

        jPanel1.setLayout(new GridBagLayout());

        payableDateLabel.setText("Payable Date:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableDateLabel, gridBagConstraints);
        // The calendar's date follows payableDate of the table's selected element. The other
        // editors below are tied the same way, each to its own property.
        bindingContext.addBinding(masterTable, "${selectedElement.payableDate}", calPayableDate, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(calPayableDate, gridBagConstraints);

        // Labels go in grid column 0 and editors in column 1. Rows run from 0 (date) to 6
        // (remarks), and ipadx widens each editor past its preferred width.
        payableItemLabel.setText("Payable Item:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableItemLabel, gridBagConstraints);
        bindingContext.addBinding(masterTable, "${selectedElement.payableItem}", txtPayableItem, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 203;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(txtPayableItem, gridBagConstraints);

        payableTypeLabel.setText("Payable Type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableTypeLabel, gridBagConstraints);

        payableAmountLabel.setText("Payable Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableAmountLabel, gridBagConstraints);

        payableByLabel.setText("Payable By:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableByLabel, gridBagConstraints);
        // Fills the employee combo from employeeList and renders each entry as "lastName,
        // firstName". For example, lastName "DOE" and firstName "JOHN" show as "DOE, JOHN".
        binding = new Binding(employeeList, null, cboPayableBy, "elements");
        binding.addChildBinding("${lastName}, ${firstName}", null);
        bindingContext.addBinding(binding);
        // The combo's code property is tied to the selected payable's payableBy, so choosing an
        // employee writes back through this binding.
        bindingContext.addBinding(masterTable, "${selectedElement.payableBy}", cboPayableBy, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 182;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(cboPayableBy, gridBagConstraints);
        // The amount field is added after the row 4 combo but sits in row 3. Its gridy sets its
        // position, not the order in which it is added.
        bindingContext.addBinding(masterTable, "${selectedElement.payableAmount}", txtPayableAmount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(txtPayableAmount, gridBagConstraints);

        // Fills the type combo from payabletypeList, showing each type's payableType property. The
        // combo's code is tied to the selected record's payableType.
        binding = new Binding(payabletypeList, null, cboPayableType, "elements");
        binding.addChildBinding("${payableType}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.payableType}", cboPayableType, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 182;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(cboPayableType, gridBagConstraints);

        payableFromLabel.setText("Payable From:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(payableFromLabel, gridBagConstraints);

        remarksLabel.setText("Remarks:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The bottom inset is 13 here, not the usual 3, which leaves extra space between the last
        // field row and the button panel.
        gridBagConstraints.insets = new Insets(0, 0, 13, 0);
        jPanel1.add(remarksLabel, gridBagConstraints);
        bindingContext.addBinding(masterTable, "${selectedElement.remarks}", txtRemarks, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 203;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 13, 0);
        jPanel1.add(txtRemarks, gridBagConstraints);
        bindingContext.addBinding(masterTable, "${selectedElement.payableFrom}", txtPayableFrom, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 203;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel1.add(txtPayableFrom, gridBagConstraints);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        // Delete starts disabled. Nothing in this class enables it again.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        // Lays the four buttons out left to right (New, Delete, Refresh, Save), with
        // related-component gaps between them. The trailing container gap can stretch, so extra
        // width goes to the right of the buttons.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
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

        // Gives all four buttons the width of the widest one, so the row stays even whatever the
        // label lengths.
        jPanel2Layout.linkSize(new Component[] {deleteButton, newButton, refreshButton, saveButton}, GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(saveButton)
                .add(refreshButton)
                .add(deleteButton)
                .add(newButton))
        );

        // Puts the button panel in row 7, below the remarks row. A gridwidth of 4 lets it span
        // past the two field columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 0, 13, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        // Stacks the table scroll pane over the field panel, both 549 pixels wide by preference
        // and free to widen. Vertically, only the scroll pane grows (preferred 216, no maximum).
        // The field panel stays at its preferred height, with fixed gaps of 18 above it and 22
        // below it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, masterScrollPane, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22))
        );
        // Activates every binding registered in bindingContext. It has to stay after the last
        // addBinding call, or later bindings would not be active.
        bindingContext.bind();
    }
    
    /**
     * Routes every button event by comparing the event source with each button field. A source
     * that matches none of them is ignored.
     */
    private class FormListener implements ActionListener {
        FormListener() {}
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == saveButton) {
                AccountPayableForm.this.saveButtonActionPerformed(evt);
            }
            else if (evt.getSource() == refreshButton) {
                AccountPayableForm.this.refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton) {
                AccountPayableForm.this.deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == newButton) {
                AccountPayableForm.this.newButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Each handler below only delegates to the matching record operation on the panel. This keeps
     * FormListener free of any record logic.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
        refreshRecord();
    }

    private void deleteButtonActionPerformed(ActionEvent evt) {
        deleteRecord();
    }

    private void newButtonActionPerformed(ActionEvent evt) {
        newRecord();
    }

    private void saveButtonActionPerformed(ActionEvent evt) {
        saveRecord();
    }
    
    /**
     * Runs the form alone in a JFrame. It is created on the event dispatch thread, as Swing
     * requires, and closing the frame exits the JVM.
     */
    public static void main(String args []) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.setContentPane(new AccountPayableForm());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Title text that the base panel can show for this form.
     */
    @Override
    public String getTitle() {    
        return "AccountPayable";
    }

    @Override
    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Returns the same observable list the table is bound to, so changes the base class makes to
     * it show up in the table.
     */
    @Override
    public List getMasterList() {
        return list;
    }

    @Override
    public EntityManager getEntityManager() {
        return entityManager;
    }

    @Override
    public Query getMasterQuery() {
        return query;
    }

    /**
     * Tells the base class which entity type the master list holds. newRecord presumably uses it
     * to create instances, but its code is not here.
     */
    @Override
    public Class getBeanClass() {
        return Accountpayable.class;
    }
    

}

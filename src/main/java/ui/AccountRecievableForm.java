/*
 * Shows every AccountRecievable row in a read-only table and edits the selected row through a form
 * of bound fields below it. The rows come from a JPA query run once, when the panel is built, on
 * the entity manager from WSPersistenceEntityManager. Table columns and detail fields are tied to
 * that list and to the table's selectedElement through one BindingContext, which is bound only
 * after every binding exists. Button clicks pass through FormListener to the superclass's record
 * methods. The getters give the superclass this panel's table, list, entity manager, query and
 * bean class, and runRobot enters two sample records through the form.
 */
package ui;

import bean.AccountRecievable;
import bean.Customer;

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
import javax.swing.DefaultComboBoxModel;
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
 * Panel with a master table over a detail form. Building an instance queries the database, so a
 * persistence unit must be reachable before one is created.
 */
@SuppressWarnings("serial")
public class AccountRecievableForm extends AbstractPanel {

    /** Creates new form AccountRecievableForm */
    public AccountRecievableForm() {
        // All components, queries and bindings are created here, so nothing is usable until this
        // returns.
        initComponents();
    }
    /**
     * Builds the panel in a fixed order. The binding context is made first because every
     * addBinding call needs it. Queries run before the bindings that read their results, and
     * bindingContext.bind() comes last, once every source and target component exists.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingContext = new BindingContext();

        // The same instance is returned by getEntityManager, so the superclass works through the
        // entity manager that loaded the rows.
        entityManager = WSPersistenceEntityManager.getInstance();
        // No WHERE or ORDER BY clause, so every row is loaded and the table order is whatever the
        // provider returns.
        query = entityManager.createQuery("SELECT a FROM AccountRecievable a");
        // getResultList runs the query now. Wrapping the result as an observable list lets the
        // table binding see elements added to or removed from list later, for example through
        // getMasterList.
        list = BindingCollections.observableList(query.getResultList());
        customerQuery = entityManager.createQuery("SELECT c FROM Customer c");
        // Customers are loaded once here, so a customer added after the form opens won't appear in
        // cboRecievableBy.
        customerList = customerQuery.getResultList();
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        recievableDateLabel = new JLabel();
        calRecievableDate = new JCalendarPallete();
        recievableItemLabel = new JLabel();
        txtRecievableItem = new JTextFieldPallete();
        recievableTypeLabel = new JLabel();
        cboRecievableType = new JComboBoxPallete();
        recievableAmountLabel = new JLabel();
        recievableByLabel = new JLabel();
        cboRecievableBy = new JComboBoxPallete();
        txtRecievableAmount = new JTextFieldPallete();
        recievableFromLabel = new JLabel();
        remarksLabel = new JLabel();
        txtRemarks = new JTextFieldPallete();
        txtRecievableFrom = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();

        FormListener formListener = new FormListener();

        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setDisableOnRefresh1(calRecievableDate);
        buttonManagerPallete1.setDisableOnRefresh10(cboRecievableBy);
        buttonManagerPallete1.setDisableOnRefresh2(cboRecievableType);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        // Each element of list becomes one table row, and each child binding maps a bean property
        // to a column index. recievableItem and remarks have no column, so they are seen only in
        // the detail fields.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${recievableDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        // COLUMN_CLASS sets the type the table reports for that column: Date for column 0 and
        // Double for the amount in column 2.
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.util.Date.class);
        childBinding = binding.addChildBinding("${recievableType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        childBinding = binding.addChildBinding("${recievableAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        childBinding = binding.addChildBinding("${recievableBy}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        childBinding = binding.addChildBinding("${recievableFrom}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        bindingContext.addBinding(binding);
        binding.bind();

        masterScrollPane.setViewportView(masterTable);

        // Labels sit in grid column 0 and their fields in column 1. Rows 1 to 6 set gridx and
        // gridy explicitly, so the order in which components are added does not decide where they
        // land.
        jPanel1.setLayout(new GridBagLayout());

        recievableDateLabel.setText("Recievable Date:");
        // No gridx or gridy is set for this label or the calendar, so both take the relative
        // defaults and fill row 0 side by side.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableDateLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(calRecievableDate, gridBagConstraints);
        // Detail bindings read from the table's selectedElement, so choosing a row loads that
        // row's properties into the fields. Like the others, this binding is only registered here
        // and takes effect when bindingContext.bind() runs at the end.
        bindingContext.addBinding(masterTable, "${selectedElement.recievableDate}", calRecievableDate, "date");

        recievableItemLabel.setText("Recievable Item:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableItemLabel, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.recievableItem}", txtRecievableItem, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // ipadx widens the field beyond its minimum width. The same value, 205, is used for the
        // item, from and remarks fields, so those three line up in width.
        gridBagConstraints.ipadx = 205;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(txtRecievableItem, gridBagConstraints);

        recievableTypeLabel.setText("Recievable Type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableTypeLabel, gridBagConstraints);

        // The two fixed strings are the only choices for recievableType. runRobot passes exactly
        // one of them, so changing the text here means changing runRobot too.
        cboRecievableType.setModel(new DefaultComboBoxModel(new String[] { "ACCOUNT RECIEVABLE", "NOTES RECIEVABLE" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 75;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(cboRecievableType, gridBagConstraints);
        // Bound through the combo's code property, the same property the robot sets with setCode.
        bindingContext.addBinding(masterTable, "${selectedElement.recievableType}", cboRecievableType, "code");

        recievableAmountLabel.setText("Recievable Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableAmountLabel, gridBagConstraints);

        recievableByLabel.setText("Recievable By:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableByLabel, gridBagConstraints);

        // customerList is a plain query result, not wrapped like list, and is read once when the
        // form is built.
        binding = new Binding(customerList, null, cboRecievableBy, "elements");
        // Each customer is shown as its last name, a comma and a space, then its first name; for
        // last name A and first name B the entry reads "A, B". runRobot's recievableBy values
        // follow this shape.
        binding.addChildBinding("${lastName}, ${firstName}", null);
        bindingContext.addBinding(binding);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 184;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(cboRecievableBy, gridBagConstraints);
        // The code chosen in cboRecievableBy is tied to recievableBy, which the table shows as a
        // String in column 3.
        bindingContext.addBinding(masterTable, "${selectedElement.recievableBy}", cboRecievableBy, "code");

        // The table treats recievableAmount as a Double, but here it is bound to the field's text
        // property. The robot types amounts such as "400" as plain strings.
        bindingContext.addBinding(masterTable, "${selectedElement.recievableAmount}", txtRecievableAmount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Row 3 goes in after row 4 in the code, but the explicit gridy keeps the amount field
        // above the "Recievable By" combo.
        gridBagConstraints.ipadx = 93;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(txtRecievableAmount, gridBagConstraints);

        recievableFromLabel.setText("Recievable From:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(recievableFromLabel, gridBagConstraints);

        remarksLabel.setText("Remarks:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The bottom inset is 13 here instead of 3, leaving more space between the remarks row and
        // the button row.
        gridBagConstraints.insets = new Insets(0, 0, 13, 0);
        jPanel1.add(remarksLabel, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.remarks}", txtRemarks, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 205;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 13, 0);
        jPanel1.add(txtRemarks, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.recievableFrom}", txtRecievableFrom, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 205;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 3, 0);
        jPanel1.add(txtRecievableFrom, gridBagConstraints);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        // Starts disabled. Like the other three buttons, it is also handed to
        // buttonManagerPallete1 above.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        // The four buttons get their own panel with a GroupLayout, and that panel is then placed
        // as a single cell in jPanel1's grid.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The trailing gap takes all spare width, so the buttons stay packed to the left.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(newButton).addPreferredGap(LayoutStyle.RELATED).add(deleteButton).addPreferredGap(LayoutStyle.RELATED).add(refreshButton).addPreferredGap(LayoutStyle.RELATED).add(saveButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // All four buttons get the width of the widest.
        jPanel2Layout.linkSize(new Component[] { deleteButton, newButton, refreshButton, saveButton }, GroupLayout.HORIZONTAL);

        // Baseline alignment, so the button labels line up.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(saveButton).add(refreshButton).add(deleteButton).add(newButton)));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The button panel spans both grid columns in row 7. With the default CENTER anchor, it
        // sits centred under the form.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The table and the form panel share one column. Each prefers a width of 496 and may grow
        // without limit, so both stretch with the window.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, masterScrollPane, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE).add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)).addContainerGap()));

        // The form panel is held at its preferred height, while the table, from 260 up,
        // absorbs any extra height. An 18 pixel fixed gap separates them.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE).add(18, 18, 18).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // This activates every binding registered above at once. If it ran earlier, bindings added
        // after it might never take effect.
        bindingContext.bind();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * Each handler forwards to the superclass method with the same purpose and ignores the event
     * object.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed
        refreshRecord();

}//GEN-LAST:event_refreshButtonActionPerformed

    private void deleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        deleteRecord();

}//GEN-LAST:event_deleteButtonActionPerformed

    private void newButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        newRecord();

}//GEN-LAST:event_newButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveButtonActionPerformed
        saveRecord();

}//GEN-LAST:event_saveButtonActionPerformed
    // <editor-fold defaultstate="collapsed" desc="Variables">//GEN-BEGIN:variables
    private ButtonManagerPallete buttonManagerPallete1;
    private JCalendarPallete calRecievableDate;
    private JComboBoxPallete cboRecievableBy;
    private JComboBoxPallete cboRecievableType;
    private JButton deleteButton;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel recievableAmountLabel;
    private JLabel recievableByLabel;
    private JLabel recievableDateLabel;
    private JLabel recievableFromLabel;
    private JLabel recievableItemLabel;
    private JLabel recievableTypeLabel;
    private JButton refreshButton;
    private JLabel remarksLabel;
    private JButton saveButton;
    private JTextFieldPallete txtRecievableAmount;
    private JTextFieldPallete txtRecievableFrom;
    private JTextFieldPallete txtRecievableItem;
    private JTextFieldPallete txtRemarks;
    private BindingContext bindingContext;

    private List<AccountRecievable> list;
    private EntityManager entityManager;
    private Query query;
    private List<Customer> customerList;
    private Query customerQuery;
    // End of variables declaration//GEN-END:variables

    private class FormListener
            implements ActionListener {

        /**
         * One listener serves all four buttons and tells them apart by comparing the event source
         * by identity. A source that matches none of them is ignored.
         */
        @Override
        public void actionPerformed(ActionEvent evt) {
            // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:actionPerformed
            if (evt.getSource() == newButton) {
                AccountRecievableForm.this.newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                AccountRecievableForm.this.deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                AccountRecievableForm.this.refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                AccountRecievableForm.this.saveButtonActionPerformed(evt);
            }
            // </editor-fold>//GEN-END:actionPerformed
        }
    }
    /**
     * @param args
     *            the command line arguments
     */
    public static void main(String args[]) {
        // Create and display the form
        EventQueue.invokeLater(new Runnable() {

            // invokeLater runs this on the event dispatch thread, so the panel, its queries and
            // its bindings are all created on that thread.
            @Override
            public void run() {
                JFrame frame = new JFrame();

                frame.setContentPane(new AccountRecievableForm());
                // Closing the window ends the whole JVM, not just this frame.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);

            }
        });
    }
    /**
     * The superclass's robot steps run first. Then two records are entered through the same fields
     * a user would fill in.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
        // The type argument must equal one of cboRecievableType's two strings, and the
        // recievableBy argument must match a customer entry in "last name, first name" form. The
        // amounts are text, like typed input.
        saveRecord(robot, new Date(), "N/A",
                "ACCOUNT RECIEVABLE", "400", "MR. DOE, JOHN", "ABC OFFICE SUPPLY", "");
        saveRecord(robot, new Date(), "N/A",
                "NOTES RECIEVABLE", "700", "MR. DOE, JOHN", "MR. ROE, RICHARD", "");
    }
    /**
     * The title text keeps this spelling, to match the rest of the class.
     */
    @Override
    public String getTitle() {
        return "Account Recievable";
    }

    /**
     * Gives the superclass the table whose selection drives every detail binding.
     */
    @Override
    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Returns the observable list itself, so elements the caller adds or removes show up in the
     * bound table.
     */
    @Override
    public List getMasterList() {
        return list;
    }

    @Override
    public EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * The same query that filled list at construction, exposed so the superclass can run it again.
     */
    @Override
    public Query getMasterQuery() {
        return query;
    }

    /**
     * Clicks mainNewButton, fills each detail field in the order the form lists them, then clicks
     * mainSaveButton. Both buttons are fields this class does not declare, so they come from the
     * superclass. The field values are set between the two clicks.
     */
    private void saveRecord(AbstractRobotTester robot, Date recievableDate,
            String recievableItem, String recievableType, String recievableAmount,
            String recievableBy, String recievableFrom, String remarks) {
        robot.clickButton(mainNewButton);
        robot.setDate(calRecievableDate, recievableDate);
        robot.typeText(txtRecievableItem, recievableItem);
        robot.setCode(cboRecievableType, recievableType);
        robot.typeText(txtRecievableAmount, recievableAmount);
        robot.setCode(cboRecievableBy, recievableBy);
        robot.typeText(txtRecievableFrom, recievableFrom);
        robot.typeText(txtRemarks, remarks);
        robot.clickButton(mainSaveButton);
    }

    /**
     * Reports AccountRecievable, the entity type that list holds and that the table and detail
     * fields bind to.
     */
    public Class getBeanClass() {
       return AccountRecievable.class;
    }
}

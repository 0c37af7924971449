/*
 * Shows Gltype records in a Swing master-detail panel. At construction, a query through the entity
 * manager loads every Gltype into an observable list. A binding displays that list in a read-only
 * table, and three text fields follow the selected row. Clicks on the four local buttons go
 * through one listener to the newRecord, deleteRecord, refreshRecord and saveRecord methods
 * inherited from AbstractPanel. The getters at the end expose the table, list, entity manager,
 * query and bean class, and runRobot replays the data entry of three sample rows.
 */
package ui;

import bean.Gltype;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import service.util.WSPersistenceEntityManager;

public class GLTypeForm extends AbstractPanel {

    /**
     * Runs the base robot setup first, then enters three records one after another. Each record
     * goes through a full New, type and Save cycle.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
        saveRecord(robot, "CASH", "CASH", "CASH");
        saveRecord(robot, "PO", "PURCHASE", "PURCHASE");
        saveRecord(robot, "SALES", "SALES", "SALES");
    }

    /**
     * Drives one record through the visible controls rather than through the entity manager. New
     * is clicked before typing so the values go to the newly started record and not to the current
     * selection, and Save is clicked last. This overloads the no-argument saveRecord; it does not
     * override it, so the Save button handler still calls the inherited version.
     */
    private void saveRecord(AbstractRobotTester robot, String glCode, String form, String description) {
        robot.clickButton(mainNewButton);
        robot.typeText(txtGLCode, glCode);
        robot.typeText(txtForm, form);
        robot.typeText(txtDescription, description);
        robot.clickButton(mainSaveButton);
    }

    /** Creates new form GLTypeForm */
    public GLTypeForm() {
        // The query, bindings and layout are all built in this one call, so the data loads when
        // the form is constructed.
        initComponents();
    }

    private void initComponents()
    {
        // Collects every binding created below, so the bindingContext.bind() at the end of this
        // method activates the detail-field bindings together.
        bindingContext = new BindingContext();

        entityManager = WSPersistenceEntityManager.getInstance();
        // The JPQL selects all Gltype entities and has no ORDER BY, so the table shows rows in the
        // order the provider returns them.
        query = entityManager.createQuery("SELECT g FROM Gltype g");
        // The query runs here, once. The result is wrapped as an observable list so the table
        // binding can see elements being added to or removed from it.
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        glCodeLabel = new JLabel();
        formLabel = new JLabel();
        descriptionLabel = new JLabel();
        txtGLCode = new JTextFieldPallete();
        txtForm = new JTextFieldPallete();
        txtDescription = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        // A single listener instance serves all four buttons and picks the action from the event
        // source.
        FormListener formListener = new FormListener();

        // Registers the local buttons and the master table with the pallete, with all four hide
        // flags set to true. What the pallete does with them is decided in its own class.
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        //<editor-fold defaultstate="collapsed" desc=" Binding for masterTable ">

        Binding binding = new Binding(list, null, masterTable, "elements");
        // Each child binding maps one property of every list element to a table column: glCode to
        // column 0 and form to column 1, both typed as String. Description has no column and
        // appears only in its text field.
        Binding childBinding = binding.addChildBinding("${glCode}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${form}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        // Registered in the context and also bound at once, so the table is filled before the
        // detail bindings below refer to its selectedElement.
        bindingContext.addBinding(binding);
        binding.bind();
        //</editor-fold>

        masterScrollPane.setViewportView(masterTable);

        // Grid plan: labels in column 0 on rows 0 to 2, their fields in column 1 on the same rows,
        // and the button bar on row 3.
        jPanel1.setLayout(new GridBagLayout());

        glCodeLabel.setText("Gl Code:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 1, 2, 0);
        jPanel1.add(glCodeLabel, gridBagConstraints);

        formLabel.setText("Form:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(formLabel, gridBagConstraints);

        descriptionLabel.setText("Description:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(descriptionLabel, gridBagConstraints);

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtGLCode ">

        bindingContext.addBinding(masterTable, "${selectedElement.glCode}", txtGLCode, "text");

        // The field is bound to selectedElement.glCode, so it shows that property of whichever row
        // is selected. An ipadx of 50 makes it at least 50 pixels wider than its minimum width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtGLCode, gridBagConstraints);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtForm ">

        bindingContext.addBinding(masterTable, "${selectedElement.form}", txtForm, "text");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // With gridwidth 4 and horizontal fill, the form field, and the description field below
        // it, span four columns and stretch. The glCode field keeps only its padded width.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtForm, gridBagConstraints);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtDescription ">

        bindingContext.addBinding(masterTable, "${selectedElement.description}", txtDescription, "text");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDescription, gridBagConstraints);
        //</editor-fold>

        newButton.setText("New");
        // Each button goes to the shared listener and to the jPanel2 bar, which uses JPanel's
        // default flow layout.
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        deleteButton.setText("Delete");
        // Delete starts disabled, and nothing in this class enables it.
        deleteButton.setEnabled(false);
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
        // The button bar spans five columns on row 3 and is centred, since the anchor is left at
        // its default.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        // GroupLayout places the table scroll pane above the detail panel. Horizontally both run
        // from default size to Short.MAX_VALUE with 562 preferred. Vertically the table grows from
        // 306 preferred, while the detail panel has min and max set to PREFERRED_SIZE, so it stays
        // at 122.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(org.jdesktop.layout.GroupLayout.LEADING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)).addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 122, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap())
                );

        // Activates the detail-field bindings that have been added to the context.
        bindingContext.bind();
    }

    /**
     * Compares the event source by identity against the four button fields. An event from any
     * other source is ignored.
     */
    private class FormListener implements ActionListener
    {
        FormListener() {}
        public void actionPerformed(ActionEvent evt)
        {
            if (evt.getSource() == newButton)
            {
                GLTypeForm.this.newButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton)
            {
                GLTypeForm.this.deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == refreshButton)
            {
                GLTypeForm.this.refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton)
            {
                GLTypeForm.this.saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Each of the four handlers ignores evt and delegates to the inherited method for the same
     * action.
     */
    private void refreshButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
    {
        refreshRecord();
    }//GEN-LAST:event_refreshButtonActionPerformed

    private void deleteButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_deleteButtonActionPerformed
    {
        deleteRecord();
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void newButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_newButtonActionPerformed
    {
        newRecord();
    }//GEN-LAST:event_newButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveButtonActionPerformed
    {
        // Calls the inherited no-argument saveRecord, not the robot overload.
        saveRecord();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Builds the frame on the event dispatch thread. Closing it exits the JVM, and pack sizes
        // it from the preferred sizes given to the group layout.
        EventQueue.invokeLater(new Runnable() {

            public void run()
            {
                JFrame frame = new JFrame();
                frame.setContentPane(new GLTypeForm());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
    private ButtonManagerPallete buttonManagerPallete1;
    private JButton deleteButton;
    private JLabel descriptionLabel;
    private JLabel formLabel;
    private JLabel glCodeLabel;
    private JButton newButton;
    private JButton refreshButton;
    private JButton saveButton;
    private JTextFieldPallete txtDescription;
    private JTextFieldPallete txtForm;
    private JTextFieldPallete txtGLCode;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane masterScrollPane;
    /**
     * Declared as JTable but holds the ReadonlyTable created in initComponents.
     */
    private JTable masterTable;
    private BindingContext bindingContext;

    public String getTitle()
    {
        // A fixed caption for this form.
        return "GL Type";
    }

    public JTable getMasterTable()
    {
        return masterTable;
    }

    /**
     * The observable list filled by query. The same instance backs the table rows, so
     * getMasterList returns the live list, and changes made through it show in the table.
     */
    private List<Gltype> list;

    public List getMasterList()
    {
        return list;
    }

    /**
     * Obtained from WSPersistenceEntityManager.getInstance() during initComponents. It is the
     * manager that created query.
     */
    private EntityManager entityManager;

    public EntityManager getEntityManager()
    {
        return entityManager;
    }

    /**
     * The query object that filled list. It is kept and exposed through getMasterQuery.
     */
    private Query query;

    public Query getMasterQuery()
    {
        return query;
    }

    public Class getBeanClass()
    {
        // Names the entity type this form edits, which matches the Gltype entity the query
        // selects.
        return Gltype.class;
    }
}

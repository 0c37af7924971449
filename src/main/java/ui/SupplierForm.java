/*
 * Shows every Supplier loaded by a JPA query in a read-only table, with the selected row's short
 * name and contact person bound to two text fields and a Supplied Products tab beneath. The
 * constructor runs initComponents, which creates all fields, wires the bindings and activates them
 * last with bindingContext.bind, then calls the inherited initSubRecords. The four buttons route
 * through one FormListener to the inherited newRecord, deleteRecord, refreshRecord and saveRecord.
 * The getters hand out the table, the bound list, the entity manager, the query and
 * Supplier.class, while print and runRobot act on the selected bean and on the form's fields.
 */
package ui;

import bean.Supplier;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractPrintPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;
import javax.swing.table.DefaultTableModel;

import service.util.WSPersistenceEntityManager;

import ui.dataprint.SupplierPrintPanel;
import ui.subpanel.SupplierProductSubPanel;

import util.PanelUtil;

public class SupplierForm extends AbstractPanel {
    private BindingContext bindingContext;
    private JButton newButton;

    private ButtonManagerPallete buttonManagerPallete1;
    private JButton deleteButton;
    private JLabel contactPersonLabel;
    private JPanel jPanel1;
    private JLabel shortNameLabel;
    private JButton refreshButton;
    private JButton saveButton;
    private JTabbedPane tabChild;
    private JTextFieldPallete txtContactPerson;
    private JTextFieldPallete txtShortName;
    private SupplierProductSubPanel supplierProductSubPanel1;
    private JPanel jPanel2;
    private JTable masterTable;
    /**
     * Observable wrapper around the query result; the table rows are bound to it, so adding to or
     * removing from this list changes the table.
     */
    private List<Supplier> list;
    private JScrollPane masterScrollPane;
    private EntityManager entityManager;
    private Query query;

    public void print() {
        // getBean comes from the superclass; a null result counts as no selection and ends with an
        // error dialog before any print panel is built.
        Supplier sup = (Supplier) getBean();
        if (sup == null) {
            PanelUtil.showError(this, "No record selected");
            return;
        }
        AbstractPrintPanel print = new SupplierPrintPanel(sup);
        print.printMe();
    }

    @Override
    protected void runRobot(AbstractRobotTester robot) {
        // After the base robot steps, this scripts one new supplier: click the inherited new
        // button, fill both fields with the same text, open the first child tab with its subpanel,
        // then click the inherited save button. Typing comes after the new-button click because
        // both fields are bound to whatever supplier the table has selected at that moment.
        super.runRobot(robot);
        robot.clickButton(mainNewButton);
        robot.typeText(txtShortName, "PC LINK");
        robot.typeText(txtContactPerson, "PC LINK");

        robot.setActiveTab(tabChild, 0, supplierProductSubPanel1);

        robot.clickButton(mainSaveButton);
    }

    public SupplierForm() {
        // initComponents creates every component field, so it runs before initSubRecords and
        // before any other method can reach those fields.
        initComponents();
        initSubRecords();
    }

    private void initComponents() {

        bindingContext = new BindingContext();
        entityManager = WSPersistenceEntityManager.getInstance();
        // The result list is fetched once, when the form is built, and then wrapped so the binding
        // sees later changes to the list itself.
        query = entityManager.createQuery("SELECT c FROM Supplier c");
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new javax.swing.JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new javax.swing.JPanel();
        shortNameLabel = new javax.swing.JLabel();
        contactPersonLabel = new javax.swing.JLabel();
        txtShortName = new JTextFieldPallete();
        txtContactPerson = new JTextFieldPallete();
        jPanel2 = new javax.swing.JPanel();
        newButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        refreshButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        tabChild = new javax.swing.JTabbedPane();
        supplierProductSubPanel1 = new SupplierProductSubPanel();

        FormListener formListener = new FormListener();

        // Hands the four buttons, the master table and the tab pane to buttonManagerPallete1; the
        // buttons get their text, listener and panel slot further down.
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideOnNoRecord1(tabChild);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        // Starts with zero rows and three named columns; the rows come from the list binding
        // below, not from this model's data array.
        masterTable.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "Short Name", "Status", "Contact Person"
                }
                ) {

            // getColumnClass indexes this array directly, so only column indexes 0 to 2 are valid,
            // and each of them reports String.
            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class, java.lang.String.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });

        // Column dragging is off so the header order stays Short Name, Status, Contact Person,
        // matching the COLUMN indexes given to the child bindings.
        masterTable.getTableHeader().setReorderingAllowed(false);
        // Binds the list's elements to the table rows; each child binding maps one Supplier
        // property to a column index, shortName to 0, status to 1, contactPerson to 2, each
        // declared as String.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${shortName}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${status}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${contactPerson}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        // Bindings are only collected in the context here; none takes effect until bind() runs at
        // the end of this method.
        bindingContext.addBinding(binding);

        masterScrollPane.setViewportView(masterTable);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        shortNameLabel.setText("Short Name:");
        // Row 0 of the details panel holds label, field, label, field in grid columns 0 to 3, and
        // row 1 holds the button strip. This first constraint leaves gridx and gridy at RELATIVE,
        // which puts the label at column 0 of row 0.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
        jPanel1.add(shortNameLabel, gridBagConstraints);

        contactPersonLabel.setText("Contact Person:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        // The 19-pixel left inset separates the second label from the short-name field just before
        // it.
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 2, 0);
        jPanel1.add(contactPersonLabel, gridBagConstraints);

        txtShortName.setMaxColumns(50);
        // The field follows the table's selected supplier through the selectedElement path, so
        // choosing another row changes what it shows.
        bindingContext.addBinding(masterTable, "${selectedElement.shortName}", txtShortName, "text");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // ipadx adds 200 pixels to the field's minimum width; the contact-person field gets the
        // same padding.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
        jPanel1.add(txtShortName, gridBagConstraints);

        txtContactPerson.setMaxColumns(50);
        bindingContext.addBinding(masterTable, "${selectedElement.contactPerson}", txtContactPerson, "text");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
        jPanel1.add(txtContactPerson, gridBagConstraints);

        newButton.setText("New");
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        deleteButton.setText("Delete");
        // Delete starts disabled, while New, Refresh and Save start enabled.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);
        jPanel2.add(deleteButton);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);
        jPanel2.add(refreshButton);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);
        jPanel2.add(saveButton);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        // gridwidth 4 lets the button strip span all four columns of row 0 beneath the fields.
        jPanel1.add(jPanel2, gridBagConstraints);

        org.jdesktop.layout.GroupLayout supplierProductSubPanel1Layout = new org.jdesktop.layout.GroupLayout(supplierProductSubPanel1);
        supplierProductSubPanel1.setLayout(supplierProductSubPanel1Layout);
        // The subpanel prefers 680 by 159 pixels and may grow without limit in either direction.
        supplierProductSubPanel1Layout.setHorizontalGroup(
                supplierProductSubPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 680, Short.MAX_VALUE));
        supplierProductSubPanel1Layout.setVerticalGroup(
                supplierProductSubPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 159, Short.MAX_VALUE));

        tabChild.addTab("Supplied Products", supplierProductSubPanel1);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Stacks the table, the details panel and the tab pane in one column with container gaps
        // on both sides; each prefers width 685 and may widen.
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(org.jdesktop.layout.GroupLayout.LEADING, masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, tabChild, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.LEADING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)).addContainerGap()));
        // Vertically the table (preferred 177) and the tab pane (preferred 187) stretch, while
        // jPanel1 stays fixed at its preferred height between them.
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(tabChild, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE).addContainerGap()));
        // Activates all bindings added above, which fills the table from the list and links the
        // two text fields to the selection.
        bindingContext.bind();
    }

    // An EventListener to respond to any events from the input elements
    private class FormListener implements ActionListener {

        FormListener() {
        }

        /**
         * Dispatches by comparing the event source with each button field by identity; an event
         * from any other source is ignored.
         */
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == newButton) {
                newButtonActionPerformed(evt);
            } else if (evt.getSource() == deleteButton) {
                deleteButtonActionPerformed(evt);
            } else if (evt.getSource() == refreshButton) {
                refreshButtonActionPerformed(evt);
            } else if (evt.getSource() == saveButton) {
                saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Each of these four handlers only forwards to the matching inherited record method.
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

    public static void main(String args[]) {
        // Builds and shows the form in its own frame on the event dispatch thread; closing the
        // frame exits the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                javax.swing.JFrame frame = new javax.swing.JFrame();
                frame.setContentPane(new SupplierForm());
                frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });

    }

    public String getTitle() {
        return "Supplier";
    }

    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Returns the same observable list the table is bound to, not a copy.
     */
    public List getMasterList() {
        return list;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public Query getMasterQuery() {
        return query;
    }

    /**
     * Tells callers that each table row and the selected bean are Supplier instances.
     */
    public Class getBeanClass() {
        return Supplier.class;
    }
}

/*
 * Swing panel for browsing and editing general ledger rows. At construction, initComponents loads
 * every GeneralLedger and every Gltype row through the shared entity manager. It wraps the ledger
 * rows in an observable list, binds that list to a read-only master table, and binds each detail
 * field to a property of the table's selected row, so choosing a row fills the form. Every button
 * goes through one FormListener to the inherited new, save, delete and refresh methods or to the
 * report, and the overridden getters hand the base class the table, list, query, entity manager
 * and bean class.
 */
package ui;

import bean.GeneralLedger;
import bean.Gltype;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JCalendarPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import report.GeneralLedgerReport;

import service.util.WSPersistenceEntityManager;

public class GeneralLedgerForm extends AbstractPanel
{
    /**
     * Receives the four record buttons, the master table and the date calendar during
     * initComponents.
     */
    private ButtonManagerPallete buttonManagerPallete1;
    private JButton deleteButton;
    /**
     * Report dialog whose content pane gets an empty 400 by 300 group layout; report() shows a
     * separate GeneralLedgerReport instead.
     */
    private JDialog dlgReport;
    /**
     * Comes from WSPersistenceEntityManager.getInstance(), so it is the instance that class
     * returns rather than one owned by this form; getEntityManager hands the same reference to the
     * base class.
     */
    private EntityManager entityManager;
    /**
     * Holds all Gltype rows read once at construction; nothing here re-reads them.
     */
    private List<Gltype> gltypeList;
    private Query gltypeQuery;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Observable wrapper around the query results; it backs the master table's rows and is
     * returned by getMasterList.
     */
    private List<GeneralLedger> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    /**
     * Query for all GeneralLedger rows, exposed through getMasterQuery.
     */
    private Query query;
    private JButton refreshButton;
    private JButton saveButton;
    private JTextFieldPallete txtAccountNumber;
    private JTextFieldPallete txtCheckNumber;
    private JTextFieldPallete txtCredit;
    private JTextFieldPallete txtDebit;
    private JTextFieldPallete txtDescription;
    /**
     * Collects every binding from the master table's selected row to a detail field; it is bound
     * once, at the end of initComponents.
     */
    private BindingContext bindingContext;

    /**
     * Builds a new GeneralLedgerReport on each call and shows it, so repeated clicks each produce
     * their own report.
     */
    public void report()
    {
        GeneralLedgerReport report = new GeneralLedgerReport();
        report.showReport();
    }

    /**
     * After the base routine runs, enters eight records in four pairs: each amount goes in once as
     * a credit with debit 0 and once as a debit with credit 0, e.g. 12000 credit then 12000 debit,
     * so each pair balances.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot)
    {
        super.runRobot(robot);
        saveRecord(robot,"111-222","012CHK","JOHN","12000", "0","CASH","CASH","ACME",new Date());

        saveRecord(robot,"","","JOHN","0", "12000","COMPUTER", "PURCHASE","ACME",new Date());

        saveRecord(robot,"111-222","","JOHN","1200", "0","CASH", "CASH","ACME",new Date());

        saveRecord(robot,"111-222","","JOHN","0", "1200","TABLE", "PURCHASE","ACME",new Date());

        saveRecord(robot,"111-222","","JOHN","120000", "0","LICENSE", "SALES","ACME",new Date());

        saveRecord(robot,"111-222","","JOHN","0", "120000","CASH", "HOSPITAL SOFTWARE","ACME",new Date());
         
        saveRecord(robot,"111-222","","MARIA","120000", "0","LICENSE", "SALES","ACME",new Date());
        
        saveRecord(robot,"111-222","","MARIA","0", "120000","CASH", "SCHOOL SOFTWARE","ACME",new Date());
    }

    /**
     * Drives one entry the way a user would: clicks new, types each text field with amounts given
     * as text, sets the calendar to inputDate, then clicks save. Note that credit comes before
     * debit in the parameter list.
     */
    private void saveRecord(AbstractRobotTester robot, String accountNumber, String checkNumber, String client,
                            String credit, String debit, String description, String glType,
                            String vendor, Date inputDate)
    {
        // New is clicked before any typing so the values are entered into the record that new sets
        // up.
        robot.clickButton(mainNewButton);
        
        robot.typeText(txtAccountNumber,accountNumber);
        robot.typeText(txtCheckNumber,checkNumber);
        robot.typeText(txtClient,client);
        robot.typeText(txtCredit,credit);
        robot.typeText(txtDebit,debit);
        robot.typeText(txtDescription,description);
        robot.typeText(txtGLType,glType);
        robot.typeText(txtVendor,vendor);

        // The date is set through the calendar widget, not typed, because the date field is a
        // JCalendarPallete.
        robot.setDate(calDateInput,inputDate);

        robot.clickButton(mainSaveButton);
    }

    public GeneralLedgerForm()
    {
        // All components, queries and bindings are created here, so a new form hits the database
        // at construction.
        initComponents();
    }

    private void initComponents()
    {
        // Created before any widget because the table binding and every detail binding below are
        // registered into it.
        bindingContext = new BindingContext();


        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT g FROM GeneralLedger g");
        // The observable wrapper lets the bound table see rows added to or removed from the list.
        list = BindingCollections.observableList(query.getResultList());

        gltypeQuery = entityManager.createQuery(
        "SELECT g FROM Gltype g");
        // Unlike the ledger rows, these are kept as a plain list with no observable wrapper.
        gltypeList = gltypeQuery.getResultList();


        buttonManagerPallete1 = new ButtonManagerPallete();
        dlgReport = new JDialog();
        masterScrollPane = new JScrollPane();
        // A ReadonlyTable is held in the JTable field, so the rest of the code uses it only as a
        // JTable.
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        generalLedgerIdLabel = new JLabel();
        glTypeLabel = new JLabel();
        dateInputLabel = new JLabel();
        descriptionLabel = new JLabel();
        accountNumberLabel = new JLabel();
        checkNumberLabel = new JLabel();
        debitLabel = new JLabel();
        creditLabel = new JLabel();
        jobIdLabel = new JLabel();
        clientIdLabel = new JLabel();
        vendorLabel = new JLabel();
        enteredByLabel = new JLabel();
        enterDateLabel = new JLabel();
        jLabel1 = new JLabel();
        calDateInput = new JCalendarPallete();
        txtDescription = new JTextFieldPallete();
        txtAccountNumber = new JTextFieldPallete();
        txtCheckNumber = new JTextFieldPallete();
        txtDebit = new JTextFieldPallete();
        txtCredit = new JTextFieldPallete();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel2 = new JPanel();
        deleteButton = new JButton();
        newButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        btnGLReport = new JButton();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        txtVendor = new JTextFieldPallete();
        txtClient = new JTextFieldPallete();
        txtGLType = new JTextFieldPallete();

        // One listener serves all five buttons and dispatches on the event source.
        FormListener formListener = new FormListener();

        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        // The calendar is the one input handed to the button manager, as its disable-on-refresh
        // component.
        buttonManagerPallete1.setDisableOnRefresh1(calDateInput);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        dlgReport.setTitle("GL Report");

        // Gives the dialog's content pane a 400 by 300 default size that can grow up to
        // Short.MAX_VALUE.
        org.jdesktop.layout.GroupLayout dlgReportLayout = new
          org.jdesktop.layout.GroupLayout(dlgReport.getContentPane());
        dlgReport.getContentPane().setLayout(dlgReportLayout);
        dlgReportLayout.setHorizontalGroup(dlgReportLayout.createParallelGroup
          (org.jdesktop.layout.GroupLayout.LEADING).add(0, 400,
          Short.MAX_VALUE));
        dlgReportLayout.setVerticalGroup(dlgReportLayout.createParallelGroup
          (org.jdesktop.layout.GroupLayout.LEADING).add(0, 300,
          Short.MAX_VALUE));

        // Locking column reordering keeps the header in the order set by the COLUMN indexes below.
        masterTable.getTableHeader().setReorderingAllowed(false);
        // Binds the list to the table's elements. Each child binding evaluates its expression on
        // every row, places it at the given COLUMN and declares a COLUMN_CLASS, e.g. dateInput in
        // column 0 as Date and debit and credit in columns 6 and 7 as Double.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${dateInput}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${generalLedgerId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${glType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${checkNumber}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${accountNumber}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${description}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${debit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${credit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 7);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        // This binding is added to the context and also bound right away, so the table fills
        // before the detail bindings exist.
        bindingContext.addBinding(binding);
        binding.bind();
        masterScrollPane.setViewportView(masterTable);

        // The detail grid puts labels in columns 0 and 3, values in columns 1 and 4 and a blank
        // spacer in column 2; field rows 0 to 8 sit above the button row at 9.
        jPanel1.setLayout(new GridBagLayout());

        generalLedgerIdLabel.setText("General Ledger Id:");
        // No gridx or gridy is set, so the defaults place this first component at cell 0,0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(generalLedgerIdLabel, gridBagConstraints);

        glTypeLabel.setText("Gl/Account Type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(glTypeLabel, gridBagConstraints);

        dateInputLabel.setText("Date Input:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(dateInputLabel, gridBagConstraints);

        descriptionLabel.setText("Description:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(descriptionLabel, gridBagConstraints);

        accountNumberLabel.setText("Account Number:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(accountNumberLabel, gridBagConstraints);

        checkNumberLabel.setText("Check Number:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(checkNumberLabel, gridBagConstraints);

        debitLabel.setText("Debit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(debitLabel, gridBagConstraints);

        creditLabel.setText("Credit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(creditLabel, gridBagConstraints);

        jobIdLabel.setText("Job Id:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jobIdLabel, gridBagConstraints);

        clientIdLabel.setText("Client:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(clientIdLabel, gridBagConstraints);

        vendorLabel.setText("Vendor:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(vendorLabel, gridBagConstraints);

        enteredByLabel.setText("Entered By:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(enteredByLabel, gridBagConstraints);

        enterDateLabel.setText("Enter Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(enterDateLabel, gridBagConstraints);

        jLabel1.setText("<<GL ID>>");
        // The placeholder text shows until a row is selected; after that the label tracks that
        // row's generalLedgerId.
        bindingContext.addBinding(masterTable, "${selectedElement.generalLedgerId}", jLabel1, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        // Binds the calendar's date property, not a text property, to the row's dateInput.
        bindingContext.addBinding(masterTable, "${selectedElement.dateInput}", calDateInput, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds internal width: 8 pixels here, 101 for account and check number, and 50 for
        // debit and credit.
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(calDateInput, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.description}", txtDescription, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        // Spans columns 1 through 4 so the description runs under both field columns.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDescription, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.accountNumber}", txtAccountNumber, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 101;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtAccountNumber, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.checkNumber}", txtCheckNumber, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 101;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtCheckNumber, gridBagConstraints);

        // debit is shown as a Double column in the table but is bound here to the text field's
        // text.
        bindingContext.addBinding(masterTable, "${selectedElement.debit}", txtDebit, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDebit, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.credit}", txtCredit, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtCredit, gridBagConstraints);

        jLabel2.setText("<<Entered By>>");
        // enteredBy and enterDate (below) go to labels, not text fields, so the form only displays
        // them.
        bindingContext.addBinding(masterTable, "${selectedElement.enteredBy}", jLabel2, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        jLabel3.setText("<<Entered Date>>");
        bindingContext.addBinding(masterTable, "${selectedElement.enterDate}", jLabel3, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        // Delete starts disabled and the form never enables it itself.
        deleteButton.setText("Delete");
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);
        jPanel2.add(deleteButton);

        newButton.setText("New");
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);
        jPanel2.add(refreshButton);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);
        jPanel2.add(saveButton);

        btnGLReport.setText("Show GL Report");
        btnGLReport.addActionListener(formListener);
        jPanel2.add(btnGLReport);

        // The button panel spans all five grid columns on row 9; with no anchor set it sits
        // centered.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        // A label of blank spaces in column 2 keeps a gap between the left and right label and
        // value pairs.
        jLabel4.setText("           ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        jLabel5.setText("<<JOB ID>>");
        // Shows the selected row's jobId in a label, opposite the Job Id caption at row 1.
        bindingContext.addBinding(masterTable, "${selectedElement.jobId}", jLabel5, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel5, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.vendor}", txtVendor, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Vendor, client and GL type use a bottom inset of 1 instead of 2 and set no anchor.
        gridBagConstraints.insets = new Insets(0, 2, 1, 0);
        jPanel1.add(txtVendor, gridBagConstraints);

        // The Client field is bound to the row's clientId property.
        bindingContext.addBinding(masterTable, "${selectedElement.clientId}", txtClient, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 1, 0);
        jPanel1.add(txtClient, gridBagConstraints);

        // GL type is entered as free text bound to glType, not chosen from the loaded Gltype list.
        bindingContext.addBinding(masterTable, "${selectedElement.glType}",
          txtGLType, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 2, 1, 0);
        jPanel1.add(txtGLType, gridBagConstraints);

        // The outer layout stacks the table above the detail panel, both at a default width of 674
        // that can stretch.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
          this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup
          (org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup()
          .addContainerGap().add(layout.createParallelGroup
          (org.jdesktop.layout.GroupLayout.LEADING).add(jPanel1,
          org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 674, Short.MAX_VALUE)
          .add(masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
          674, Short.MAX_VALUE)).addContainerGap()));
        // The table starts at 331 high and takes any extra height, while the detail panel stays at
        // its preferred height.
        layout.setVerticalGroup(layout.createParallelGroup
          (org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup()
          .addContainerGap().add(masterScrollPane,
          org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
          .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
          org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
          org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Activates every selectedElement binding added above, so it must run after the last
        // addBinding.
        bindingContext.bind();
    }

    /**
     * Dispatches by comparing the source to each button field, so it works only for components
     * created in initComponents.
     */
    private class FormListener implements ActionListener{
        FormListener(){
        }
        /**
         * The checks use reference identity, and an event from any other source matches no branch
         * and does nothing.
         */
        public void actionPerformed(ActionEvent evt){
            if (evt.getSource() == deleteButton){
                deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == newButton){
                newButtonActionPerformed(evt);
            }
            else if (evt.getSource() == refreshButton){
                refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton){
                saveButtonActionPerformed(evt);
            }
            else if (evt.getSource() == btnGLReport){
                btnGLReportActionPerformed(evt);
            }
        }
    }

    /**
     * Opens a new report through report().
     */
    private void btnGLReportActionPerformed(ActionEvent evt) {
        report();
    }//GEN-LAST:event_btnGLReportActionPerformed

    /**
     * Delegates to the inherited refreshRecord.
     */
    private void refreshButtonActionPerformed(ActionEvent evt) {
        refreshRecord();
    }//GEN-LAST:event_refreshButtonActionPerformed

    /**
     * Delegates to the inherited deleteRecord.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        
        deleteRecord();
    }//GEN-LAST:event_deleteButtonActionPerformed

    /**
     * Delegates to the inherited newRecord.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        newRecord();
    }//GEN-LAST:event_newButtonActionPerformed

    /**
     * Copies the calendar date onto the current bean before saving, so the stored dateInput is the
     * date shown in the picker.
     */
    private void saveButtonActionPerformed(ActionEvent evt) {
        // The cast matches getBeanClass; a null bean would make setDateInput throw
        // NullPointerException.
        GeneralLedger gl = (GeneralLedger)getBean();
        gl.setDateInput(this.calDateInput.getDate());
        saveRecord();
    }//GEN-LAST:event_saveButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel accountNumberLabel;
    /**
     * Report button; FormListener handles its clicks like the other buttons.
     */
    private javax.swing.JButton btnGLReport;
    /**
     * Date picker bound to the selected row's dateInput and set directly on save.
     */
    private JCalendarPallete calDateInput;
    private javax.swing.JLabel checkNumberLabel;
    private javax.swing.JLabel clientIdLabel;
    private javax.swing.JLabel creditLabel;
    private javax.swing.JLabel dateInputLabel;
    private javax.swing.JLabel debitLabel;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JLabel enterDateLabel;
    private javax.swing.JLabel enteredByLabel;
    private javax.swing.JLabel generalLedgerIdLabel;
    private javax.swing.JLabel glTypeLabel;
    /**
     * jLabel1, jLabel2, jLabel3 and jLabel5 display bound row values, and jLabel4 is the blank
     * spacer.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;

    private javax.swing.JLabel jobIdLabel;
    private javax.swing.JLabel vendorLabel;
    /**
     * Vendor, client and GL type text fields, each bound to the matching row property.
     */
    private JTextFieldPallete txtVendor;
    private JTextFieldPallete txtClient;
    private JTextFieldPallete txtGLType;
    // End of variables declaration//GEN-END:variables
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the frame on the event dispatch thread. Constructing the form there also runs its
        // queries on that thread, and closing the frame exits the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {

                javax.swing.JFrame frame = new javax.swing.JFrame();
                frame.setContentPane(new GeneralLedgerForm());
                frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Fixed title reported to the base class.
     */
    @Override
    public String getTitle()
    {
        return "General Ledger";
    }

    /**
     * Returns the read-only table whose selection drives the detail bindings.
     */
    @Override
    public JTable getMasterTable()
    {
        return this.masterTable;
    }

    /**
     * Returns the observable list, not the raw query result, so changes made through it reach the
     * table.
     */
    @Override
    public List getMasterList()
    {
        return this.list;
    }

    /**
     * Returns the instance from WSPersistenceEntityManager that was used to load the rows.
     */
    @Override
    public javax.persistence.EntityManager getEntityManager()
    {
        return entityManager;
    }

    /**
     * Returns the query that selects all GeneralLedger rows.
     */
    @Override
    public Query getMasterQuery()
    {
        return query;
    }

    /**
     * Names GeneralLedger as the bean type, which the cast in saveButtonActionPerformed relies on.
     */
    @Override
    public Class getBeanClass()
    {
        return GeneralLedger.class;
    }
}

/*
 * Shows the invoices of one sales order in a read-only table above a detail form, and keeps the
 * form on the selected row. initSubRecord builds everything once through initComponents: it fills
 * an observable list from a query over all invoices, binds the list to the table and binds each
 * form control to the table's selected element. loadSubRecords then swaps the list contents for
 * the parent order's invoices. New and Delete change that list; putKeyValue and putOtherValues
 * copy the order key and two control values onto invoice beans. Refresh and Save each end the
 * entity manager's current transaction and start a new one, so both need a transaction already
 * active.
 */
package ui.subpanel;

import bean.Invoice;
import bean.Salesorder;

import com.sun.java.util.BindingCollections;

import component.AbstractPrintPanel;
import component.AbstractRobotTester;
import component.AbstractSubPanel;
import component.ButtonManagerPallete;
import component.JCalendarPallete;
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

import ui.dataprint.InvoicePrintPanel;

import util.DBClient;
import util.PanelUtil;

/**
 * Shares two inherited fields with its superclass: parentRecord, which loadSubRecords writes and
 * New and deleteSubRecords read, and origRecords, which loadSubRecords fills with the same rows it
 * puts in list.
 */
public class SalesInvoiceSubPanel extends AbstractSubPanel
{
    private JLabel accountNumberLabel;
    private JLabel balanceLabel;
    private JLabel billToLabel;
    private JButton btnReceipt;
    private ButtonManagerPallete buttonManagerPallete1;
    private JCalendarPallete calInvoiceDate;
    private JComboBoxPallete cboPaymentTerm;
    private JButton deleteButton;
    private JLabel depositLabel;
    private JLabel discountLabel;
    /**
     * Supplied by getEntityManager during initComponents; the Refresh and Save handlers end and
     * restart its transaction, and query is created from it.
     */
    private EntityManager entityManager;
    private JLabel invoiceDateLabel;
    private JLabel invoiceIdLabel;
    private JLabel invoiceNotesLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblInvoiceId;
    /**
     * Observable wrapper that the table binding watches; it stays the same object for the panel's
     * life, and every later reload clears or refills it rather than replacing it, so the binding
     * keeps working.
     */
    private List<Invoice> list;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel paymentTermsLabel;
    /**
     * Kept so that Refresh can rerun the same unfiltered select that filled list at startup.
     */
    private Query query;
    private JButton refreshButton;
    private JLabel salesPersonLabel;
    private JButton saveButton;
    private JLabel shipToLabel;
    private JLabel shippingLabel;
    private JLabel subTotalLabel;
    private JLabel tax1Label;
    private JLabel tax2Label;
    private JLabel tax3Label;
    private JLabel tax4Label;
    private JLabel taxCode1Label;
    private JLabel taxCode2Label;
    private JLabel taxCode3Label;
    private JLabel taxCode4Label;
    private JLabel totalAmountLabel;
    private JTextFieldPallete txtAccountNumber;
    private JTextFieldPallete txtBalance;
    private JTextFieldPallete txtDeposit;
    private JTextFieldPallete txtDiscount;
    private JTextFieldPallete txtInvoiceNotes;
    private JTextFieldPallete txtSalesPerson;
    private JTextFieldPallete txtShipTo;
    private JTextFieldPallete txtShipToAddress;
    private JTextFieldPallete txtShipping;
    private JTextFieldPallete txtSubTotal;
    private JTextFieldPallete txtTax1;
    private JTextFieldPallete txtTax2;
    private JTextFieldPallete txtTax3;
    private JTextFieldPallete txtTax4;
    private JTextFieldPallete txtTaxCode1;
    private JTextFieldPallete txtTaxCode2;
    private JTextFieldPallete txtTaxCode3;
    private JTextFieldPallete txtTaxCode4;
    private JTextFieldPallete txtTotalAmount;
    /**
     * Collects every binding made in initComponents; none of them acts until bind() at the end of
     * that method.
     */
    private BindingContext bindingContext;


    /**
     * Scripted test: runs the superclass steps first, then clicks New so that a fresh, selected
     * invoice receives the typed values. The amounts agree with each other: total 4400 minus
     * deposit 4000 leaves the balance of 400, with a discount of 0.
     */
    @Override
    protected void runRobot(AbstractRobotTester robot)
    {
        super.runRobot(robot);

        robot.clickButton(newButton);
        // The date is 1977 milliseconds after the epoch start, a fixed value that keeps repeated
        // runs alike.
        robot.setDate(calInvoiceDate, new Date(1977L));
        robot.typeText(txtTotalAmount, "4400");
        robot.typeText(txtDiscount, "0");
        robot.typeText(txtAccountNumber, "100012");
        robot.typeText(txtDeposit, "4000");
        robot.typeText(txtBalance, "400");
        // CASH is one of the three codes placed in the combo model in initComponents, so setCode
        // finds a matching entry.
        robot.setCode(cboPaymentTerm, "CASH");

    }



    /** This method is called from initSubRecord to
     * initialize the form.
     */
    private void initComponents()
    {

        // Created before any binding is added, because each addBinding call below registers with
        // this context.
        bindingContext = new BindingContext();

        entityManager = getEntityManager();
        refreshButton = new JButton();
        saveButton = new JButton();
        // Selects every invoice with no order filter; loadSubRecords later replaces these rows
        // with the parent order's invoices.
        query = entityManager.createQuery("SELECT i FROM Invoice i");
        // Wrapping the result as an observable list lets the table binding see later adds, removes
        // and clears, which is how New, Delete and the reload methods update the table.
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        invoiceIdLabel = new JLabel();
        invoiceDateLabel = new JLabel();
        discountLabel = new JLabel();
        accountNumberLabel = new JLabel();
        billToLabel = new JLabel();
        depositLabel = new JLabel();
        paymentTermsLabel = new JLabel();
        balanceLabel = new JLabel();
        totalAmountLabel = new JLabel();
        subTotalLabel = new JLabel();
        taxCode1Label = new JLabel();
        tax1Label = new JLabel();
        taxCode2Label = new JLabel();
        shipToLabel = new JLabel();
        tax2Label = new JLabel();
        salesPersonLabel = new JLabel();
        taxCode3Label = new JLabel();
        tax3Label = new JLabel();
        shippingLabel = new JLabel();
        invoiceNotesLabel = new JLabel();
        tax4Label = new JLabel();
        taxCode4Label = new JLabel();
        lblInvoiceId = new JLabel();
        calInvoiceDate = new JCalendarPallete();
        txtTotalAmount = new JTextFieldPallete();
        txtSubTotal = new JTextFieldPallete();
        txtDiscount = new JTextFieldPallete();
        txtShipping = new JTextFieldPallete();
        txtBalance = new JTextFieldPallete();
        txtDeposit = new JTextFieldPallete();
        txtAccountNumber = new JTextFieldPallete();
        txtSalesPerson = new JTextFieldPallete();
        txtShipTo = new JTextFieldPallete();
        txtShipToAddress = new JTextFieldPallete();
        txtTaxCode1 = new JTextFieldPallete();
        txtTaxCode2 = new JTextFieldPallete();
        txtTaxCode3 = new JTextFieldPallete();
        txtTaxCode4 = new JTextFieldPallete();
        txtTax1 = new JTextFieldPallete();
        txtTax2 = new JTextFieldPallete();
        txtTax3 = new JTextFieldPallete();
        txtTax4 = new JTextFieldPallete();
        txtInvoiceNotes = new JTextFieldPallete();
        cboPaymentTerm = new JComboBoxPallete();
        jPanel2 = new JPanel();
        deleteButton = new JButton();
        newButton = new JButton();
        btnReceipt = new JButton();

        // A single listener serves all five buttons and tells them apart by event source in
        // FormListener.
        FormListener formListener = new FormListener();

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        // Hands the buttons and some controls to buttonManagerPallete1 under its own setter names;
        // what each role does is decided inside that class.
        buttonManagerPallete1.setAlwaysEnable1(newButton);

        buttonManagerPallete1.setAlwaysEnable10(deleteButton);

        buttonManagerPallete1.setBtnDelete(deleteButton);

        buttonManagerPallete1.setBtnNew(newButton);

        buttonManagerPallete1.setBtnRefresh(refreshButton);

        buttonManagerPallete1.setBtnSave(saveButton);

        buttonManagerPallete1.setDisableOnRefresh1(calInvoiceDate);

        buttonManagerPallete1.setDisableOnRefresh10(cboPaymentTerm);

        buttonManagerPallete1.setDisableOnRefresh2(btnReceipt);

        // Both hide flags are set, and refreshButton and saveButton are never added to jPanel2 or
        // jPanel1, so neither appears in this panel's own layout even though both are wired to
        // formListener.
        buttonManagerPallete1.setHideRefreshButton(true);

        buttonManagerPallete1.setHideSaveButton(true);

        buttonManagerPallete1.setMasterTable(masterTable);

        // Binds each list element to one table row; the nine child bindings below fill columns 0
        // to 8. Each column index must be unique and each COLUMN_CLASS gives the table the value
        // type it uses to choose a renderer, such as Date for column 1 and Double for the amounts.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${invoiceId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${invoiceDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${totalAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${discount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${accountNumber}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${billTo}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${deposit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${balance}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 7);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${paymentTerms}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 8);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        // Registered now but only active once bindingContext.bind() runs at the end of this
        // method.
        bindingContext.addBinding(binding);
        masterScrollPane.setViewportView(masterTable);

        // The grid puts labels in even columns (0, 2, 4, 6) and fields in the odd column to their
        // right; rows 3, 5, 8, 10 and 11 hold nothing, and GridBagLayout gives empty rows no
        // height, so the numbering only sets order.
        jPanel1.setLayout(new GridBagLayout());

        invoiceIdLabel.setText("Invoice Id:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Column-0 labels use a 2-pixel left inset; labels in later columns use 23 or 24 so that
        // each label/field pair stands apart from the one to its left.
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(invoiceIdLabel, gridBagConstraints);

        invoiceDateLabel.setText("Invoice Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(invoiceDateLabel, gridBagConstraints);

        discountLabel.setText("Discount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(discountLabel, gridBagConstraints);

        accountNumberLabel.setText("Account Number:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(accountNumberLabel, gridBagConstraints);

        billToLabel.setText("Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(billToLabel, gridBagConstraints);

        depositLabel.setText("Deposit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(depositLabel, gridBagConstraints);

        paymentTermsLabel.setText("Payment Terms:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(paymentTermsLabel, gridBagConstraints);

        balanceLabel.setText("Balance:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(balanceLabel, gridBagConstraints);

        totalAmountLabel.setText("Total Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(totalAmountLabel, gridBagConstraints);

        subTotalLabel.setText("Sub Total:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(subTotalLabel, gridBagConstraints);

        taxCode1Label.setText("Tax Code1:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(taxCode1Label, gridBagConstraints);

        tax1Label.setText("Tax1:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(tax1Label, gridBagConstraints);

        taxCode2Label.setText("Tax Code2:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(taxCode2Label, gridBagConstraints);

        shipToLabel.setText("Ship/Bill To:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(shipToLabel, gridBagConstraints);

        tax2Label.setText("Tax2:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(tax2Label, gridBagConstraints);

        salesPersonLabel.setText("Sales Person:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(salesPersonLabel, gridBagConstraints);

        taxCode3Label.setText("Tax Code3:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 24, 2, 0);
        jPanel1.add(taxCode3Label, gridBagConstraints);

        tax3Label.setText("Tax3:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(tax3Label, gridBagConstraints);

        shippingLabel.setText("Shipping:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(shippingLabel, gridBagConstraints);

        invoiceNotesLabel.setText("Invoice Notes:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(invoiceNotesLabel, gridBagConstraints);

        tax4Label.setText("Tax4:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(tax4Label, gridBagConstraints);

        taxCode4Label.setText("Tax Code4:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 24, 2, 0);
        jPanel1.add(taxCode4Label, gridBagConstraints);

        // Placeholder text, shown until the binding on the next line supplies the selected
        // invoice's id.
        lblInvoiceId.setText("<Invoice Number>>");
        // From here on, each control is bound to a property of the table's selectedElement and
        // then placed in the grid, so the whole form follows whichever row is selected.
        bindingContext.addBinding(masterTable, "${selectedElement.invoiceId}", lblInvoiceId, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(lblInvoiceId, gridBagConstraints);
        // The calendar is bound through its date property rather than text; putOtherValues also
        // copies this date back to the bean.
        bindingContext.addBinding(masterTable, "${selectedElement.invoiceDate}", calInvoiceDate, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(calInvoiceDate, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.totalAmount}", txtTotalAmount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // ipadx 50 adds 50 pixels to the field's minimum width so that amounts are not squeezed to
        // a few characters.
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTotalAmount, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.subTotal}", txtSubTotal, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtSubTotal, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.discount}", txtDiscount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDiscount, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.shipping}", txtShipping, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtShipping, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.balance}", txtBalance, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtBalance, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.deposit}", txtDeposit, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDeposit, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.accountNumber}", txtAccountNumber, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtAccountNumber, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.salesPerson}", txtSalesPerson, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        // gridwidth 5 with horizontal fill spans columns 3 to 7, so the sales person field lines
        // up with the right edge of the tax rows.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtSalesPerson, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.shipTo}", txtShipTo, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtShipTo, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.shipToAddress}", txtShipToAddress, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtShipToAddress, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.taxCode1}", txtTaxCode1, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTaxCode1, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.taxCode2}", txtTaxCode2, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTaxCode2, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.taxCode3}", txtTaxCode3, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTaxCode3, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.taxCode4}", txtTaxCode4, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTaxCode4, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.tax1}", txtTax1, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTax1, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.tax2}", txtTax2, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTax2, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.tax3}", txtTax3, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTax3, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.tax4}", txtTax4, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtTax4, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.invoiceNotes}", txtInvoiceNotes, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        // gridwidth 7 runs the notes field from column 1 through column 7, the full width to the
        // right of its label.
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtInvoiceNotes, gridBagConstraints);

        // The three codes here are the only choices the combo offers; a bound paymentTerms value
        // is shown through the combo's code property on the next bound line.
        cboPaymentTerm.setModel(new DefaultComboBoxModel<>(new String[]
                {
                    "CASH", "CHECK", "NOTE"
                }));
        // Binds through the combo's code property; putOtherValues reads getCode back onto the
        // bean, and runRobot sets it with setCode.
        bindingContext.addBinding(masterTable, "${selectedElement.paymentTerms}", cboPaymentTerm, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(cboPaymentTerm, gridBagConstraints);

        deleteButton.setText("Delete");
        deleteButton.addActionListener(formListener);
        jPanel2.add(deleteButton);

        newButton.setText("New");
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        btnReceipt.setText("Print Receipt");
        btnReceipt.addActionListener(formListener);
        jPanel2.add(btnReceipt);

        // The button row sits below the last form row (12) and spans all eight grid columns, so it
        // centres under the whole form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        jPanel1.add(jPanel2, gridBagConstraints);

        // The table starts at 134 pixels high and takes all extra height. The detail panel stays
        // at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Both the detail panel and the table scroll pane start at 853 pixels wide and may grow
        // without limit, with container gaps on either side.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel1, GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE).add(GroupLayout.TRAILING, masterScrollPane, GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // Runs last so that the table, label, calendar, text fields and combo all start following
        // list and the selection together.
        bindingContext.bind();
    }


    /**
     * Routes each button click to its handler by comparing the event source with the button
     * fields; a source that matches none of the five is ignored.
     */
    private class FormListener implements ActionListener
    {
        FormListener()
        {
        }

        public void actionPerformed(ActionEvent evt)
        {
            if (evt.getSource() == refreshButton)
            {
                refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton)
            {
                saveButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton)
            {
                deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == newButton)
            {
                newButtonActionPerformed(evt);
            }
            else if (evt.getSource() == btnReceipt)
            {
                btnReceiptActionPerformed(evt);
            }
        }
    }

    /**
     * Prints only when there is a current bean; with nothing current the click does nothing.
     */
    private void btnReceiptActionPerformed(ActionEvent evt)
    {
        Invoice inv = (Invoice) getCurrentBean();
        if (inv != null)
        {
            AbstractPrintPanel print = new InvoicePrintPanel(inv);
            print.printMe();
        }
    }

    /**
     * Rolls back the current transaction and begins a new one, so Save and the next Refresh still
     * find an active transaction. It then clears list and refills it from query, which selects all
     * invoices rather than only the parent order's.
     */
    private void refreshButtonActionPerformed(ActionEvent evt)
    {
        // JPA throws IllegalStateException from rollback when no transaction is active, so this
        // relies on one being open already.
        entityManager.getTransaction().rollback();
        entityManager.getTransaction().begin();
        list.clear();
        list.addAll(query.getResultList());
    }

    /**
     * Selected rows are view indices; each is converted to a model index because the table may be
     * sorted, and only then used to index list.
     */
    private void deleteButtonActionPerformed(ActionEvent evt)
    {
        int[] selected = masterTable.getSelectedRows();
        List<Invoice> toRemove = new ArrayList<Invoice>(selected.length);
        // Invoices are gathered first and removed together, because removing inside the loop would
        // shift the model indices of later rows. For view rows {0, 2} that map to model rows {2,
        // 0}, both invoices are collected and then removed in one call; with no selection, the
        // array is empty and list stays unchanged.
        for (int idx = 0; idx < selected.length; idx++)
        {
            Invoice i = list.get(masterTable.convertRowIndexToModel(selected[idx]));
            toRemove.add(i);
        }
        list.removeAll(toRemove);
    }

    private void newButtonActionPerformed(ActionEvent evt)
    {
        // The new invoice takes its defaults from the parent sales order and is appended last. For
        // a list of 3 invoices, it is item 2, shown on the view row that the table maps it to.
        // That row is then selected, so the bound detail fields show the new invoice at once.
        Invoice i = new Invoice();
        // parentRecord is set by loadSubRecords, so New depends on that call having happened; the
        // cast throws ClassCastException if the parent is not a Salesorder.
        Salesorder order = (Salesorder)parentRecord;
        i.putDefaults(order);
        list.add(i);
        int row = masterTable.convertRowIndexToView(list.size() - 1);
        masterTable.setRowSelectionInterval(row, row);
        masterTable.scrollRectToVisible(masterTable.getCellRect(row, 0, true));
    }

    /**
     * Commits the current transaction and opens a new one for later edits; if commit throws, the
     * begin on the next line does not run.
     */
    private void saveButtonActionPerformed(ActionEvent evt)
    {
        // JPA throws IllegalStateException from commit when no transaction is active, so a
        // transaction must already be open here.
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Builds a frame on the event dispatch thread, as Swing requires; pack sizes it to the
        // panel's preferred size and closing it ends the JVM.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                JFrame frame = new JFrame();
                frame.setContentPane(new SalesInvoiceSubPanel());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * The only caller of initComponents shown here; until it runs, list, masterTable and newButton
     * are null, so getMasterList, getMasterTable and getNewButton return null and loadSubRecords
     * has no list to fill.
     */
    @Override
    public void initSubRecord()
    {
        initComponents();
    }

    /**
     * Returns the same observable list the table is bound to, so a caller that changes it changes
     * the table.
     */
    @Override
    public List getMasterList()
    {
        return list;
    }

    /**
     * Returns the read-only table created in initComponents, whose selection drives every bound
     * detail field.
     */
    @Override
    public JTable getMasterTable()
    {
        return masterTable;
    }

    /**
     * Stores the parent for later use by New and deleteSubRecords, then loads that order's
     * invoices. For an order id of 42 the JPQL becomes "SELECT a FROM Invoice a WHERE
     * a.salesOrderId=42". A null parent or a parent without an id leaves lst as an empty list,
     * which empties both origRecords and list.
     */
    @Override
    public void loadSubRecords(Object parent)
    {
        parentRecord = parent;
        List lst = new ArrayList();
        Salesorder so = (Salesorder)parent;
        if (so != null && so.getSalesOrderId() != null)
        {
            lst = DBClient.getList("SELECT a FROM Invoice a WHERE a.salesOrderId=" + so.getSalesOrderId());
        }
        // origRecords and list receive the same loaded rows, so they start out with identical
        // contents.
        PanelUtil.setListData(origRecords, lst);
        PanelUtil.setListData(list, lst);
    }

    /**
     * Passes a bulk DELETE for the parent's id to DBClient.getList, only when parentRecord holds
     * an id, then empties list in every case so the table shows no rows.
     */
    @Override
    public void deleteSubRecords()
    {
        Salesorder so = (Salesorder)parentRecord;
        if (so != null && so.getSalesOrderId() != null)
        {
            DBClient.getList("DELETE FROM Invoice a WHERE a.salesOrderId=" + so.getSalesOrderId());
        }
        PanelUtil.setListData(list, new ArrayList());
    }

    /**
     * Exposes the New button created in initComponents; it is null before initSubRecord runs.
     */
    @Override
    public JButton getNewButton()
    {
        return newButton;
    }
    /**
     * Child has key values such as foreign key, put them in through this
     * function
     * @param parent
     * @param child
     */
    @Override
    public void putKeyValue(Object parent, Object child)
    {
        // Copies the order's id into salesOrderId, the same field that loadSubRecords filters on
        // and deleteSubRecords deletes by, so a child keyed here is found by those queries. A null
        // parent throws NullPointerException and a wrong type throws ClassCastException.
        Salesorder sales = (Salesorder)parent;
        Invoice invoice = (Invoice)child;

        invoice.setSalesOrderId(sales.getSalesOrderId());
    }

    @Override
    public void putOtherValues()
    {
        // Runs the superclass step first, then writes the combo code and calendar date onto the
        // current invoice; with no current bean only the superclass step takes effect.
        super.putOtherValues();

        Invoice invoice = (Invoice) getCurrentBean();

        if (invoice != null)
        {
            invoice.setPaymentTerms(cboPaymentTerm.getCode());
            invoice.setInvoiceDate(calInvoiceDate.getDate());
        }
    }
}

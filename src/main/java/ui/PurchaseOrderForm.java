/*
 * Builds a Swing data-entry panel for purchase orders. On construction it runs JPA queries for all
 * purchase orders, account types, employees and suppliers, and shows the orders in a read-only
 * master table. One BindingContext ties each editor control on the "Purchase Order" tab to a
 * property of the table's selected row. Save copies the calendar dates and combo codes from the
 * controls into the current bean, calls the inherited save, then reruns onChangeRecord, which
 * queues disabling of the main Save button when the order is invoiced. The four local buttons all
 * go through one FormListener to the inherited record actions. initComponents creates every field
 * and binding before initSubRecords runs, and bindingContext.bind() is called only after every
 * binding is registered.
 */
package ui;

import bean.PurchaseOrder;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractPrintPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.binding.ParameterKeys;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import report.PurchaseOrderReport;

import service.util.WSPersistenceEntityManager;

import ui.dataprint.PurchaseOrderPrintPanel;
import ui.subpanel.ProductNextOrderSubPanel;
import ui.subpanel.PurchaseOrderItemSubPanel;

import util.PanelUtil;

/**
 * Panel for one bean class, PurchaseOrder. The public getters at the end hand out the entity
 * manager, master table, master list, master query and bean class that initComponents sets up, so
 * they return null if called before the constructor finishes.
 */
public class PurchaseOrderForm extends AbstractPanel{

    /**
     * Prints the order that getBean currently returns. With no current bean, an error dialog is
     * shown and nothing is printed. Otherwise a fresh print panel is built around that one order
     * on each call.
     */
    public void print() {
        PurchaseOrder po = (PurchaseOrder)getBean();
        if(po==null){
            PanelUtil.showError(this, "No record selected");
            return;
        }
        AbstractPrintPanel print = new PurchaseOrderPrintPanel(po);
        print.printMe();
    }

    /**
     * Builds and shows a new report on every call. It does not look at the current selection or
     * bean, so it behaves the same whether or not a row is chosen.
     */
    public void report() {
        PurchaseOrderReport report = new PurchaseOrderReport();
        report.showReport();
    }

    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
        robot.setActiveTab(tabMain, 1);
        robot.clickButton(mainNewButton);
        // Combo values are set by code. Account type takes a string code; purchase by and purchase
        // from take codes that saveRecord reads back as ints.
        robot.setCode(cboAccountType, "2");
        robot.setCode(cboPurchaseBy, "0");
        robot.setCode(cboPurchaseFrom, "0");
        robot.setDate(calPurchaseDate, new Date());
        // tabChild holds one tab, "Purchase Items", so index 0 is the items subpanel passed here.
        robot.setActiveTab(tabChild, 0, subPOItems);
        robot.typeText(txtTotalPOAmount, "360");
        robot.typeText(txtInvoiceNumber, "10012");
        robot.setDate(calInvoiceDate, new Date());
        robot.typeText(txtDeposit,"200");
        robot.typeText(txtBalance, "160");
        robot.setDate(calBalancePaymentDate, new Date());
        // Save is clicked last, so every value set above is on screen when saveRecord copies the
        // controls into the bean.
        robot.clickButton(mainSaveButton);
    }


    @Override
    protected void saveRecord() {
        // Unlike print, there is no null check here. If getBean returns null, the next line throws
        // a NullPointerException before anything is saved.
        PurchaseOrder order = (PurchaseOrder)getBean();
        order.setPurchaseDate(calPurchaseDate.getDate());
        order.setAccountType(cboAccountType.getCode());
        // Purchase-from and purchase-by are stored as int codes, matching their Integer table
        // columns. Account type is stored through getCode, matching its String column.
        order.setPurchaseFrom(cboPurchaseFrom.getIntCode());
        order.setPurchaseBy(cboPurchaseBy.getIntCode());
        order.setInvoiceDate(calInvoiceDate.getDate());
        order.setBalancePaymentDate(calBalancePaymentDate.getDate());

        // Everything set on the bean above must happen before this call, or the saved record
        // misses it. An order that the save invoiced is locked at once.
        super.saveRecord();
        onChangeRecord(getBean());

    }

    /**
     * initComponents must run first because it creates every control, query and binding.
     * initSubRecords is called only after all of them exist.
     */
    public PurchaseOrderForm() {
        initComponents();
        initSubRecords();

    }


    /**
     * Every query runs eagerly here on the calling thread, so the constructor does database work.
     * Only the purchase-order result is wrapped as an observable list; the three lookup lists stay
     * as the plain lists getResultList returned.
     */
    private void initComponents() {
        bindingContext = new BindingContext();

        // The same entity manager instance is kept in a field and returned by getEntityManager.
        entityManager =
                WSPersistenceEntityManager.getInstance();
        query =
                entityManager.createQuery("SELECT p FROM PurchaseOrder p");
        // Wrapping the result in an observable list lets the table binding see elements added to
        // or removed from this list. The field list, not the raw query result, is what
        // getMasterList returns.
        list = BindingCollections.observableList(query.getResultList());
        accounttypeQuery = entityManager.createQuery("SELECT a FROM Accounttype a");
        accounttypeList = accounttypeQuery.getResultList();
        employeeQuery = entityManager.createQuery("SELECT e FROM Employee e");
        employeeList = employeeQuery.getResultList();
        // The button manager is created here, but its buttons, disable-on-refresh controls and
        // master table are attached further down, after the components exist.
        buttonManagerPallete1 = new ButtonManagerPallete();
        supplierQuery = entityManager.createQuery("SELECT c FROM Supplier c");
        supplierList = supplierQuery.getResultList();

        tabMain = new JTabbedPane();
        jPanel1 = new JPanel();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        purchaseOrderIdLabel = new JLabel();
        cboPurchaseBy = new JComboBoxPallete();
        cboPurchaseFrom = new JComboBoxPallete();
        cboAccountType = new JComboBoxPallete();
        txtTotalPOAmount = new JTextFieldPallete();
        calPurchaseDate = new JCalendarPallete();
        totalPOAmountLabel = new JLabel();
        purchaseDateLabel = new JLabel();
        accountTypeLabel = new JLabel();
        purchaseFromLabel = new JLabel();
        purchaseByLabel = new JLabel();
        jLabel9 = new JLabel();
        pnlInvoice = new JPanel();
        jLabel1 = new JLabel();
        txtInvoiceNumber = new JTextFieldPallete();
        jLabel2 = new JLabel();
        calInvoiceDate = new JCalendarPallete();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtDeposit = new JTextFieldPallete();
        txtBalance = new JTextFieldPallete();
        jLabel5 = new JLabel();
        calBalancePaymentDate = new JCalendarPallete();
        tabChild = new JTabbedPane();
        subPOItems = new PurchaseOrderItemSubPanel();
        jPanel7 = new JPanel();
        jPanel6 = new JPanel();
        refreshButton = new JButton();
        deleteButton = new JButton();
        saveButton = new JButton();
        newButton = new JButton();
        productNextOrderSubPanel1 = new ProductNextOrderSubPanel();

        // A single listener instance serves all four local buttons and tells them apart by event
        // source.
        FormListener formListener = new FormListener();

        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        // Only the three calendars and three combos are registered for disabling on refresh. The
        // four text fields are not in this set.
        buttonManagerPallete1.setDisableOnRefresh1(calPurchaseDate);
        buttonManagerPallete1.setDisableOnRefresh10(cboAccountType);
        buttonManagerPallete1.setDisableOnRefresh2(cboPurchaseBy);
        buttonManagerPallete1.setDisableOnRefresh3(cboPurchaseFrom);
        buttonManagerPallete1.setDisableOnRefresh4(calBalancePaymentDate);
        buttonManagerPallete1.setDisableOnRefresh5(calInvoiceDate);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);
        // With reordering off, the table's view column order always equals the model column
        // indexes 0 to 9 assigned by the child bindings below.
        masterTable.getTableHeader().setReorderingAllowed(false);

        // Each PurchaseOrder in list becomes one row. Each child binding adds a column from an EL
        // property, with a fixed index and column class. The column class picks JTable's default
        // renderer for that column, so column 0 is drawn as a date and the Integer and Double
        // columns as numbers.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${purchaseDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.util.Date.class);
        childBinding = binding.addChildBinding("${purchaseOrderId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Integer.class);
        childBinding = binding.addChildBinding("${purchaseBy}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Integer.class);
        childBinding = binding.addChildBinding("${purchaseFrom}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Integer.class);
        childBinding = binding.addChildBinding("${accountType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        childBinding = binding.addChildBinding("${totalPOAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        childBinding = binding.addChildBinding("${invoiceNumber}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.String.class);
        childBinding = binding.addChildBinding("${deposit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 7);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        childBinding = binding.addChildBinding("${balance}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 8);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Double.class);
        // Column 9 is the last one. The indexes run 0 to 9 with no gaps, giving ten columns.
        childBinding = binding.addChildBinding("${GLId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 9);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, java.lang.Integer.class);
        // The master binding is both registered in the context and bound at once on the next line.
        // The other bindings wait for bindingContext.bind() at the end of this method.
        bindingContext.addBinding(binding);

        binding.bind();
        masterScrollPane.setViewportView(masterTable);

        // The master tab shows only the scroll pane. It stretches horizontally from 800 pixels and
        // has a fixed preferred height of 487, with a bottom gap that can grow from 53.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.PREFERRED_SIZE, 487, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(53, Short.MAX_VALUE)));
        // First tab, index 0. runRobot relies on this order when it selects index 1.
        tabMain.addTab("Purchase", jPanel1);


        // jPanel4 only centres jPanel3, which it receives later with default constraints.
        jPanel4.setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        // jPanel3 uses rows 0, 2, 3, 4, 5 and 6. Row 0 holds the id, row 2 the total and purchase
        // date, rows 3 to 5 the account type, purchase by and purchase from, and row 6 the invoice
        // panel. Labels sit in column 0, and values start at column 1.
        purchaseOrderIdLabel.setText("Purchase Order Id:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel3.add(purchaseOrderIdLabel, gridBagConstraints);

        // Each combo gets two bindings. The first fills its elements from a lookup list, shown
        // through each element's comboDisplay. The second ties the combo's code to a property of
        // the master table's selected row. The same pattern repeats for the supplier and
        // account-type combos.
        binding = new Binding(employeeList, null, cboPurchaseBy, "elements");
        childBinding = binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        // The combo's code follows selectedElement.purchaseBy, so changing the table selection
        // changes the combo.
        bindingContext.addBinding(masterTable, "${selectedElement.purchaseBy}", cboPurchaseBy, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 200 pixels of internal width, and gridwidth 3 lets the combo span columns 1
        // to 3 beneath the total and purchase date.
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel3.add(cboPurchaseBy, gridBagConstraints);

        binding = new Binding(supplierList, null, cboPurchaseFrom, "elements");
        childBinding = binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.purchaseFrom}", cboPurchaseFrom, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        jPanel3.add(cboPurchaseFrom, gridBagConstraints);

        binding = new Binding(accounttypeList, null, cboAccountType, "elements");
        childBinding = binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        // The account-type code binds to a String property, while the two combos above bind to
        // Integer properties.
        bindingContext.addBinding(masterTable, "${selectedElement.accountType}", cboAccountType, "code");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel3.add(cboAccountType, gridBagConstraints);

        // A Double property is bound to the text field's text property, so converting between
        // number and text is left to the binding.
        bindingContext.addBinding(masterTable, "${selectedElement.totalPOAmount}", txtTotalPOAmount, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel3.add(txtTotalPOAmount, gridBagConstraints);

        // The purchase date sits at column 3 of row 2, to the right of its label at column 2, on
        // the same row as the total.
        bindingContext.addBinding(masterTable, "${selectedElement.purchaseDate}", calPurchaseDate, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 24;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel3.add(calPurchaseDate, gridBagConstraints);

        totalPOAmountLabel.setText("Total POAmount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel3.add(totalPOAmountLabel, gridBagConstraints);

        purchaseDateLabel.setText("Purchase Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        jPanel3.add(purchaseDateLabel, gridBagConstraints);

        accountTypeLabel.setText("Account Type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel3.add(accountTypeLabel, gridBagConstraints);

        purchaseFromLabel.setText("Purchase From:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel3.add(purchaseFromLabel, gridBagConstraints);

        purchaseByLabel.setText("Purchase By:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel3.add(purchaseByLabel, gridBagConstraints);

        // Placeholder text that the binding registered next replaces with the selected order's id.
        jLabel9.setText("<<PO ID>>");

        bindingContext.addBinding(masterTable, "${selectedElement.purchaseOrderId}", jLabel9, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        jPanel3.add(jLabel9, gridBagConstraints);

        // Inside the titled invoice panel, entries added with default constraints are placed after
        // the previously added one. That gives Invoice #, its field, Invoice Date and its
        // calendar, then explicit columns 4 to 7 for Deposit and Balance, then the balance payment
        // date label and calendar after them.
        pnlInvoice.setBorder(BorderFactory.createTitledBorder("Invoice:"));
        pnlInvoice.setLayout(new GridBagLayout());

        jLabel1.setText("Invoice #:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(jLabel1, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.invoiceNumber}", txtInvoiceNumber, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(txtInvoiceNumber, gridBagConstraints);

        jLabel2.setText("Invoice Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        pnlInvoice.add(jLabel2, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.invoiceDate}", calInvoiceDate, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(calInvoiceDate, gridBagConstraints);

        jLabel3.setText("Deposit:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        pnlInvoice.add(jLabel3, gridBagConstraints);

        jLabel4.setText("Balance:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 2, 0);
        pnlInvoice.add(jLabel4, gridBagConstraints);

        // Deposit and balance are Double properties shown as text, in the same way as the total
        // above.
        bindingContext.addBinding(masterTable, "${selectedElement.deposit}", txtDeposit, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(txtDeposit, gridBagConstraints);

        bindingContext.addBinding(masterTable, "${selectedElement.balance}", txtBalance, "text");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(txtBalance, gridBagConstraints);

        jLabel5.setText("Balance Payment Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 13, 2, 0);
        pnlInvoice.add(jLabel5, gridBagConstraints);

        // This is the last field binding. All six date and combo controls bound in this method are
        // also the ones saveRecord copies back by hand.
        bindingContext.addBinding(masterTable, "${selectedElement.balancePaymentDate}", calBalancePaymentDate, "date");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        pnlInvoice.add(calBalancePaymentDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        // The invoice panel spans columns 0 to 3 in row 6, below purchase from.
        jPanel3.add(pnlInvoice, gridBagConstraints);

        // Default constraints centre jPanel3 inside jPanel4 without stretching it.
        jPanel4.add(jPanel3, new java.awt.GridBagConstraints());

        // The layout has only a gap, with no components. It gives the items subpanel a preferred
        // size of 795 by 247 that may shrink to 0 or grow without limit.
        GroupLayout subPOItemsLayout = new GroupLayout(subPOItems);
        subPOItems.setLayout(subPOItemsLayout);
        subPOItemsLayout.setHorizontalGroup(
                subPOItemsLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 795, Short.MAX_VALUE));
        subPOItemsLayout.setVerticalGroup(
                subPOItemsLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 247, Short.MAX_VALUE));
        // The only child tab, so runRobot's index 0 refers to it.
        tabChild.addTab("Purchase Items", subPOItems);

        jPanel7.setLayout(new GridBagLayout());

        // The four local buttons share formListener. Delete starts disabled, and the others start
        // enabled.
        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(newButton)
                .add(2, 2, 2)
                .add(deleteButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(refreshButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(saveButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // linkSize gives the four buttons the width of the widest one.
        jPanel6Layout.linkSize(new Component[]{deleteButton, newButton, refreshButton, saveButton}, GroupLayout.HORIZONTAL);
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(newButton)
                .add(deleteButton)
                .add(refreshButton)
                .add(saveButton)));

        jPanel7.add(jPanel6, new java.awt.GridBagConstraints());

        // The three parts stack vertically. The field area starts at 193 and takes any extra
        // height, the item tabs stay at 275, and the button row stays at 44. All three share a
        // width that starts at 800 and can grow.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, tabChild, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel7, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
                .addContainerGap()));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tabChild, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel7, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        // Second tab, index 1, which runRobot selects before clicking New.
        tabMain.addTab("Purchase Order", jPanel2);

        GroupLayout productNextOrderSubPanel1Layout = new GroupLayout(productNextOrderSubPanel1);
        productNextOrderSubPanel1.setLayout(productNextOrderSubPanel1Layout);
        productNextOrderSubPanel1Layout.setHorizontalGroup(
                productNextOrderSubPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 820, Short.MAX_VALUE));
        productNextOrderSubPanel1Layout.setVerticalGroup(
                productNextOrderSubPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 551, Short.MAX_VALUE));
        // Third tab, index 2. It adds no bindings, and its panel gets the same gap-only layout as
        // the items panel, with a preferred size of 820 by 551.
        tabMain.addTab("View Products for Next Order", productNextOrderSubPanel1);

        // The outer layout lets tabMain grow in width from 825 but fixes its height at 579, with a
        // bottom gap that grows from 62.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabMain, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(tabMain, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(62, Short.MAX_VALUE)));

        // Binding the context last means every binding added above, which refer to controls
        // created earlier in this method, is active together.
        bindingContext.bind();
    }

    /**
     * Compares the event source by identity against the four local buttons. Events from any other
     * source fall through every branch and do nothing.
     */
    private class FormListener implements java.awt.event.ActionListener {
        FormListener() {}
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            if (evt.getSource() == refreshButton) {
                PurchaseOrderForm.this.refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton) {
                PurchaseOrderForm.this.deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton) {
                PurchaseOrderForm.this.saveButtonActionPerformed(evt);
            }
            else if (evt.getSource() == newButton) {
                PurchaseOrderForm.this.newButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Each of these four handlers forwards to the record action of the same name. The save handler
     * reaches the saveRecord override in this class, so a local Save click gets the same bean
     * copying as the main one.
     */
    private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt) {
        refreshRecord();
    }

    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {
        deleteRecord();
    }

    private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {
        newRecord();
    }

    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        saveRecord();
    }

    /**
     * Standalone launch. The panel, with its database queries, is built on the Swing event thread
     * through invokeLater, and closing the frame exits the JVM.
     */
    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.setContentPane(new PurchaseOrderForm());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

    /**
     * Fixed title string, the same for every record.
     */
    public String getTitle() {
        return "PurchaseOrder";
    }


    // Variables declaration - do not modify
    private javax.swing.JLabel accountTypeLabel;
    /**
     * Lookup lists loaded once in initComponents. They feed only the elements of the account-type,
     * employee and supplier combos.
     */
    private java.util.List<bean.Accounttype> accounttypeList;
    private javax.persistence.Query accounttypeQuery;
    private component.ButtonManagerPallete buttonManagerPallete1;
    private component.JCalendarPallete calBalancePaymentDate;
    private component.JCalendarPallete calInvoiceDate;
    private component.JCalendarPallete calPurchaseDate;
    private component.JComboBoxPallete cboAccountType;
    private component.JComboBoxPallete cboPurchaseBy;
    private component.JComboBoxPallete cboPurchaseFrom;
    private javax.swing.JButton deleteButton;
    private java.util.List<bean.Employee> employeeList;
    private javax.persistence.Query employeeQuery;
    private javax.persistence.EntityManager entityManager;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    /**
     * Observable wrapper around the master query result. It backs the master table rows and is
     * what getMasterList returns.
     */
    private java.util.List<bean.PurchaseOrder> list;
    private javax.swing.JScrollPane masterScrollPane;
    private javax.swing.JTable masterTable;
    private javax.swing.JButton newButton;
    private javax.swing.JPanel pnlInvoice;
    private ui.subpanel.ProductNextOrderSubPanel productNextOrderSubPanel1;
    private javax.swing.JLabel purchaseByLabel;
    private javax.swing.JLabel purchaseDateLabel;
    private javax.swing.JLabel purchaseFromLabel;
    private javax.swing.JLabel purchaseOrderIdLabel;
    /**
     * Master query, run once in initComponents and kept so getMasterQuery can return it.
     */
    private javax.persistence.Query query;
    private javax.swing.JButton refreshButton;
    private javax.swing.JButton saveButton;
    private ui.subpanel.PurchaseOrderItemSubPanel subPOItems;
    private java.util.List<bean.Supplier> supplierList;
    private javax.persistence.Query supplierQuery;
    private javax.swing.JTabbedPane tabChild;
    private javax.swing.JTabbedPane tabMain;
    private javax.swing.JLabel totalPOAmountLabel;
    private component.JTextFieldPallete txtBalance;
    private component.JTextFieldPallete txtDeposit;
    private component.JTextFieldPallete txtInvoiceNumber;
    private component.JTextFieldPallete txtTotalPOAmount;
    /**
     * Holds every binding in the form. It is created first in initComponents because each later
     * binding is added to it.
     */
    private javax.beans.binding.BindingContext bindingContext;
    // End of variables declaration

    @Override
    protected void onChangeRecord(Object bean) {
        super.onChangeRecord(bean);

        //lock po if already invoiced
        Logger.getLogger("global").log(Level.INFO, "CHANGE PO");
        PurchaseOrder po = (PurchaseOrder)bean;
        // An invoiced purchase order is locked by turning off the Save in the button bar. A null
        // bean, or one not yet invoiced, leaves it enabled by the superclass change handling.
        if(po!=null && po.isInvoiced()){
             SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                mainSaveButton.setEnabled(false);
            }});



        }

    }

    /**
     * Returns the shared entity manager that initComponents obtained, which runs every query in
     * this form.
     */
    public EntityManager getEntityManager() {
        return entityManager;
    }

    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Returns the observable list, so adding to or removing from it reaches the master table
     * through its binding.
     */
    public List getMasterList() {
        return list;
    }

    public Query getMasterQuery() {
        return query;
    }

    /**
     * PurchaseOrder.class matches the casts in print, saveRecord and onChangeRecord, which all
     * assume the bean is a PurchaseOrder.
     */
    public Class getBeanClass() {
        return PurchaseOrder.class;
    }

}

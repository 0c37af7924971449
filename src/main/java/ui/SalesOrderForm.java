/*
 * Builds a master/detail AbstractPanel for Salesorder by hand. The shared EntityManager loads
 * every order into an observable list that is bound to an eight-column read-only table, and it
 * loads all customers, employees and account types once to fill the three combos. Each detail
 * control binds to a property of the table's selected order, the combos through their code
 * property. An Invoice tab and a Sales Items tab sit below a vertical split. print works on the
 * selected order, report works on all orders, and the getters hand the built objects to
 * AbstractPanel.
 */
package ui;

import bean.Accounttype;
import bean.Customer;
import bean.Employee;
import bean.Salesorder;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractPrintPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import report.SalesOrderReport;

import service.util.WSPersistenceEntityManager;

import ui.dataprint.SalesOrderPrintPanel;
import ui.subpanel.SalesInvoiceSubPanel;
import ui.subpanel.SalesOrderItemSubPanel;

import util.PanelUtil;

/**
 * Master/detail panel for Salesorder rows: sold to a customer, sold by an employee, date, account
 * type and amounts, with the order's invoices and items in child tabs.
 */
public class SalesOrderForm extends AbstractPanel {

    /**
     * Prints the selected order. With no order selected, it shows an error and prints nothing.
     */
    public void print() {
        Salesorder so = (Salesorder) getBean();
        if (so == null) {
            PanelUtil.showError(this, "No record selected");
            return;
        }
        // The print panel receives the order entity itself rather than a copy of its fields.
        AbstractPrintPanel print = new SalesOrderPrintPanel(so);
        print.printMe();
    }

    /** Opens the sales order report; it does not depend on the selected row. */
    public void report() {
        new SalesOrderReport().showReport();
    }

    public SalesOrderForm() {
        // initComponents must run first, because it sets masterTable, list and query before
        // initSubRecords runs.
        initComponents();
        initSubRecords();
    }

    private void initComponents() {
        bindingContext = new BindingContext();
        // This is the single program-wide EntityManager, whose transaction was begun when
        // WSPersistenceEntityManager first created it. Orders loaded here are therefore the same
        // managed objects that other forms using it see.
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT s FROM Salesorder s");
        // The observable wrapper lets the table binding notice rows added to or removed from the
        // master list.
        list = BindingCollections.observableList(query.getResultList());
        // These three lists are plain results queried once here and never refreshed. A customer,
        // employee or account type added after this form is built does not appear in its combo
        // until the form is created again.
        customerList = entityManager.createQuery("SELECT c FROM Customer c").getResultList();
        employeeList = entityManager.createQuery("SELECT e FROM Employee e").getResultList();
        accounttypeList = entityManager.createQuery("SELECT a FROM Accounttype a").getResultList();
        masterTable = new ReadonlyTable();
        lblSalesOrderId = new JLabel();
        cboSoldTo = new JComboBoxPallete();
        cboSoldBy = new JComboBoxPallete();
        calSoldDate = new JCalendarPallete();
        cboAccountType = new JComboBoxPallete();
        txtTotalSalesAmount = new JTextFieldPallete();
        txtDeposit = new JTextFieldPallete();
        txtBalance = new JTextFieldPallete();
        salesInvoiceSubPanel = new SalesInvoiceSubPanel();
        salesOrderItemSubPanel = new SalesOrderItemSubPanel();

        // Column order is sold date, order id, sold to, sold by, account type, total, deposit and
        // balance. Sold to and sold by are typed Integer, so the table shows the stored keys, not
        // names. Account type is shown as its String value.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${soldDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${salesOrderId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${soldTo}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${soldBy}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${accountType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${totalSalesAmount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${deposit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${balance}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 7);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        bindingContext.addBinding(binding);
        // The table binding is bound now. The label, combo and field bindings added below wait for
        // bindingContext.bind at the end.
        binding.bind();

        // Each combo lists its beans and follows the selected order's key of one of them.
        bindingContext.addBinding(masterTable, "${selectedElement.salesOrderId}", lblSalesOrderId, "text");
        binding = new Binding(customerList, null, cboSoldTo, "elements");
        // The shown text of each item comes from the bean's comboDisplay property; the same
        // pattern is repeated for employees and account types below.
        binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        // The combo's code property is tied to the order's soldTo, so choosing a different
        // customer changes soldTo on the selected order.
        bindingContext.addBinding(masterTable, "${selectedElement.soldTo}", cboSoldTo, "code");
        binding = new Binding(employeeList, null, cboSoldBy, "elements");
        binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.soldBy}", cboSoldBy, "code");
        // The sold date is bound to JCalendarPallete's date property, so it passes as a Date
        // rather than as text.
        bindingContext.addBinding(masterTable, "${selectedElement.soldDate}", calSoldDate, "date");
        binding = new Binding(accounttypeList, null, cboAccountType, "elements");
        binding.addChildBinding("${comboDisplay}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.accountType}", cboAccountType, "code");
        // Total, deposit and balance are three separate text bindings. Nothing in this form
        // derives the balance from the other two, so each value is whatever is typed or stored.
        bindingContext.addBinding(masterTable, "${selectedElement.totalSalesAmount}", txtTotalSalesAmount, "text");
        bindingContext.addBinding(masterTable, "${selectedElement.deposit}", txtDeposit, "text");
        bindingContext.addBinding(masterTable, "${selectedElement.balance}", txtBalance, "text");

        // The field rows 0 to 7 follow the column order except for the first four: the id comes
        // first and the sold date fourth, while the table starts with the date and then the id.
        JPanel fields = new JPanel(new GridBagLayout());
        PanelUtil.addField(fields, 0, "Sales Order Id:", lblSalesOrderId);
        PanelUtil.addField(fields, 1, "Sold To:", cboSoldTo);
        PanelUtil.addField(fields, 2, "Sold By:", cboSoldBy);
        PanelUtil.addField(fields, 3, "Sold Date:", calSoldDate);
        PanelUtil.addField(fields, 4, "Account Type:", cboAccountType);
        PanelUtil.addField(fields, 5, "Total Sales Amount:", txtTotalSalesAmount);
        PanelUtil.addField(fields, 6, "Deposit:", txtDeposit);
        PanelUtil.addField(fields, 7, "Balance:", txtBalance);

        JPanel master = new JPanel(new BorderLayout());
        JScrollPane masterScrollPane = new JScrollPane(masterTable);
        masterScrollPane.setPreferredSize(new Dimension(800, 150));
        master.add(masterScrollPane, BorderLayout.CENTER);
        master.add(fields, BorderLayout.SOUTH);
        // The invoice tab comes first: the sub panels save in this order, and an item lowers the
        // stock only when an invoice of its order is already stored.
        JTabbedPane tabChild = new JTabbedPane();
        tabChild.addTab("Invoice", salesInvoiceSubPanel);
        tabChild.addTab("Sales Items", salesOrderItemSubPanel);
        setLayout(new BorderLayout());
        // The split places the table and its fields above and the two child tabs below.
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, master, tabChild), BorderLayout.CENTER);
        // Binds the label, combo and field bindings together, after every one of them has been
        // added to the context.
        bindingContext.bind();
    }

    private JTable masterTable;
    private JLabel lblSalesOrderId;
    private JComboBoxPallete cboSoldTo;
    private JComboBoxPallete cboSoldBy;
    private JCalendarPallete calSoldDate;
    private JComboBoxPallete cboAccountType;
    private JTextFieldPallete txtTotalSalesAmount;
    private JTextFieldPallete txtDeposit;
    private JTextFieldPallete txtBalance;
    private SalesInvoiceSubPanel salesInvoiceSubPanel;
    private SalesOrderItemSubPanel salesOrderItemSubPanel;
    private BindingContext bindingContext;
    private List<Salesorder> list;
    private List<Customer> customerList;
    private List<Employee> employeeList;
    private List<Accounttype> accounttypeList;
    private EntityManager entityManager;
    private Query query;

    public String getTitle() {
        return "Sales Order";
    }

    /**
     * These getters return what initComponents built; each one is null until that method has run.
     */
    public JTable getMasterTable() {
        return masterTable;
    }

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
     * Names the entity class of the master rows, the same class that print casts getBean to.
     */
    public Class getBeanClass() {
        return Salesorder.class;
    }
}

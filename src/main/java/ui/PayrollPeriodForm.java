/*
 * Builds a master/detail AbstractPanel by hand. The shared EntityManager from
 * WSPersistenceEntityManager loads every PayrollPeriod into an observable list, which a Beans
 * Binding turns into a read-only five-column table. Ten detail fields bind to the table's selected
 * element, and a PayrollSubPanel sits in a tab below a vertical split. The getters return the
 * table, list, entity manager, query and bean class that initComponents sets, and the constructor
 * calls initSubRecords only after those are set. saveRecord wraps the superclass save with ledger
 * posting and a refresh of the child tab.
 */
package ui;

import bean.PayrollPeriod;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.JCalendarPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import report.PayrollReport;

import service.util.WSPersistenceEntityManager;

import ui.subpanel.PayrollSubPanel;

import util.DBClient;
import util.PanelUtil;

/**
 * Master/detail panel for PayrollPeriod rows, with the period's Payroll rows in a child tab.
 * Saving a new period creates a payroll row for each employee (the entity's own callback).
 */
public class PayrollPeriodForm extends AbstractPanel {

    /** Opens the payroll report; it does not depend on the selected row. */
    public void report() {
        new PayrollReport().showReport();
    }

    /**
     * Saves, posts the stored period's ledger rows once its totals are entered, then reloads the child
     * tab, which shows the payroll rows a new period gets.
     */
    @Override
    protected void saveRecord() {
        // The superclass save comes first. The period is then fetched again from DBClient's cache
        // by its id instead of using the bound bean, and createGLEntry runs only when both totals
        // are non-null. For example, a period with totalSalary 5000 and totalTax null posts
        // nothing until the tax is entered and saved again.
        super.saveRecord();
        PayrollPeriod period = getBean() == null ? null
                : (PayrollPeriod) DBClient.getCacheRecord(PayrollPeriod.class, ((PayrollPeriod) getBean()).getPayrollPeriodId());
        if (period != null && period.getTotalSalary() != null && period.getTotalTax() != null) {
            period.createGLEntry();
        }
        onChangeRecord(getBean());
    }

    public PayrollPeriodForm() {
        // initComponents must run first, because it sets masterTable, list and query, which
        // initSubRecords may reach through the getters.
        initComponents();
        initSubRecords();
    }

    private void initComponents() {
        bindingContext = new BindingContext();
        // This is the program-wide EntityManager, whose transaction WSPersistenceEntityManager
        // begins when it is first created, so this form shares that persistence context with every
        // other form that uses it.
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT p FROM PayrollPeriod p");
        // Wrapping the result in an observable list lets the table binding notice rows added to or
        // removed from the list.
        list = BindingCollections.observableList(query.getResultList());
        masterTable = new ReadonlyTable();
        payrollSubPanel = new PayrollSubPanel();

        // The child bindings define the columns in order: id as Integer, start and end date as
        // Date, and total salary and total tax as Double. COLUMN_CLASS gives each column the class
        // that its renderer and sorter see.
        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${payrollPeriodId}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${startDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${endDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${totalSalary}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${totalTax}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        bindingContext.addBinding(binding);
        // The table binding is bound here. The field bindings added later by text and date are
        // bound by bindingContext.bind at the end of this method.
        binding.bind();

        // Each field takes grid row 0 to 9 in turn. text and date add bindings against
        // masterTable, so these calls must come after masterTable is created above.
        JPanel fields = new JPanel(new GridBagLayout());
        PanelUtil.addField(fields, 0, "Start Date:", date("startDate"));
        PanelUtil.addField(fields, 1, "End Date:", date("endDate"));
        PanelUtil.addField(fields, 2, "Count Days:", text("countDays"));
        PanelUtil.addField(fields, 3, "Holiday Count:", text("holidayCount"));
        PanelUtil.addField(fields, 4, "Entered By:", text("enteredBy"));
        PanelUtil.addField(fields, 5, "Enter Date:", date("enterDate"));
        PanelUtil.addField(fields, 6, "Signed By:", text("signedBy"));
        PanelUtil.addField(fields, 7, "Signed Date:", date("signedDate"));
        PanelUtil.addField(fields, 8, "Total Salary:", text("totalSalary"));
        PanelUtil.addField(fields, 9, "Total Tax:", text("totalTax"));

        JPanel master = new JPanel(new BorderLayout());
        JScrollPane masterScrollPane = new JScrollPane(masterTable);
        masterScrollPane.setPreferredSize(new Dimension(800, 150));
        master.add(masterScrollPane, BorderLayout.CENTER);
        master.add(fields, BorderLayout.SOUTH);
        JTabbedPane tabChild = new JTabbedPane();
        tabChild.addTab("Payroll", payrollSubPanel);
        setLayout(new BorderLayout());
        // The split places the table and its fields above and the Payroll tab below.
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, master, tabChild), BorderLayout.CENTER);
        // Binds every field binding at once, after all ten have been added to the context.
        bindingContext.bind();
    }

    /** A text field bound to that property of the selected period. */
    private Component text(String property) {
        JTextFieldPallete field = new JTextFieldPallete();
        // The expression goes through the table's selectedElement, so the field follows row
        // selection. For example, property totalSalary becomes ${selectedElement.totalSalary},
        // bound to the field's text.
        bindingContext.addBinding(masterTable, "${selectedElement." + property + "}", field, "text");
        return field;
    }

    /** A date field bound to that property of the selected period. */
    private Component date(String property) {
        JCalendarPallete field = new JCalendarPallete();
        // Same pattern as text, but bound to JCalendarPallete's date property, so the value passes
        // as a Date rather than as text.
        bindingContext.addBinding(masterTable, "${selectedElement." + property + "}", field, "date");
        return field;
    }

    private JTable masterTable;
    private PayrollSubPanel payrollSubPanel;
    private BindingContext bindingContext;
    private List<PayrollPeriod> list;
    private EntityManager entityManager;
    private Query query;

    public String getTitle() {
        return "Payroll";
    }

    /**
     * These getters return the objects that initComponents built; each one is null until it has
     * run.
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
     * Names the entity class of the master rows; saveRecord does its own cast of getBean to
     * PayrollPeriod.
     */
    public Class getBeanClass() {
        return PayrollPeriod.class;
    }
}

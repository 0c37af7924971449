package ui;

import bean.Expensetype;
import bean.Operatingexpense;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import service.util.WSPersistenceEntityManager;

import util.PanelUtil;

/**
 * Master/detail panel for Operatingexpense rows: date, expense type, amount and remarks.
 */
public class OperatingExpenseForm extends AbstractPanel {

    public OperatingExpenseForm() {
        initComponents();
    }

    private void initComponents() {
        bindingContext = new BindingContext();
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT o FROM Operatingexpense o");
        list = BindingCollections.observableList(query.getResultList());
        expensetypeList = entityManager.createQuery("SELECT e FROM Expensetype e").getResultList();
        masterTable = new ReadonlyTable();
        calExpenseDate = new JCalendarPallete();
        cboExpenseType = new JComboBoxPallete();
        txtAmount = new JTextFieldPallete();
        txtRemarks = new JTextFieldPallete();

        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${expenseDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${expenseType}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${amount}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        childBinding = binding.addChildBinding("${remarks}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        bindingContext.addBinding(binding);
        binding.bind();

        bindingContext.addBinding(masterTable, "${selectedElement.expenseDate}", calExpenseDate, "date");
        binding = new Binding(expensetypeList, null, cboExpenseType, "elements");
        binding.addChildBinding("${expenseType}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.expenseType}", cboExpenseType, "code");
        bindingContext.addBinding(masterTable, "${selectedElement.amount}", txtAmount, "text");
        bindingContext.addBinding(masterTable, "${selectedElement.remarks}", txtRemarks, "text");

        JPanel fields = new JPanel(new GridBagLayout());
        PanelUtil.addField(fields, 0, "Date:", calExpenseDate);
        PanelUtil.addField(fields, 1, "Expense Type:", cboExpenseType);
        PanelUtil.addField(fields, 2, "Amount:", txtAmount);
        PanelUtil.addField(fields, 3, "Remarks:", txtRemarks);
        setLayout(new BorderLayout());
        add(new JScrollPane(masterTable), BorderLayout.CENTER);
        add(fields, BorderLayout.SOUTH);
        bindingContext.bind();
    }

    private JTable masterTable;
    private JCalendarPallete calExpenseDate;
    private JComboBoxPallete cboExpenseType;
    private JTextFieldPallete txtAmount;
    private JTextFieldPallete txtRemarks;
    private BindingContext bindingContext;
    private List<Operatingexpense> list;
    private List<Expensetype> expensetypeList;
    private EntityManager entityManager;
    private Query query;

    public String getTitle() {
        return "Operating Expense";
    }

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

    public Class getBeanClass() {
        return Operatingexpense.class;
    }
}

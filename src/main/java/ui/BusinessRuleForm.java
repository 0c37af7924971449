package ui;

import bean.Businessrule;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.binding.ParameterKeys;

import service.util.WSPersistenceEntityManager;

import util.PanelUtil;

/**
 * Master/detail panel for Businessrule rows: name, value and description, shown in a dialog.
 */
public class BusinessRuleForm extends AbstractPanel {

    /** Opens the form in a dialog over the parent component, or over the main frame for null. */
    public static void showBusinessRuleForm(Object parent) {
        BusinessRuleForm form = new BusinessRuleForm();
        JDialog dialog = new JDialog(parent instanceof Component
                ? SwingUtilities.getWindowAncestor((Component) parent) : PanelUtil.getFrame());
        dialog.setTitle(form.getTitle());
        dialog.setContentPane(form.withButtonBar());
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }

    public BusinessRuleForm() {
        initComponents();
    }

    private void initComponents() {
        bindingContext = new BindingContext();
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT b FROM Businessrule b");
        list = BindingCollections.observableList(query.getResultList());
        masterTable = new ReadonlyTable();
        txtName = new JTextFieldPallete();
        txtValue = new JTextFieldPallete();
        txtDescription = new JTextFieldPallete();

        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${name}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${ruleValue}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        bindingContext.addBinding(binding);
        binding.bind();

        bindingContext.addBinding(masterTable, "${selectedElement.name}", txtName, "text");
        bindingContext.addBinding(masterTable, "${selectedElement.ruleValue}", txtValue, "text");
        bindingContext.addBinding(masterTable, "${selectedElement.description}", txtDescription, "text");

        JPanel fields = new JPanel(new GridBagLayout());
        PanelUtil.addField(fields, 0, "Name:", txtName);
        PanelUtil.addField(fields, 1, "Value:", txtValue);
        PanelUtil.addField(fields, 2, "Description:", txtDescription);
        setLayout(new BorderLayout());
        add(new JScrollPane(masterTable), BorderLayout.CENTER);
        add(fields, BorderLayout.SOUTH);
        bindingContext.bind();
    }

    private JTable masterTable;
    private JTextFieldPallete txtName;
    private JTextFieldPallete txtValue;
    private JTextFieldPallete txtDescription;
    private BindingContext bindingContext;
    private List<Businessrule> list;
    private EntityManager entityManager;
    private Query query;

    public String getTitle() {
        return "Business Rule";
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
        return Businessrule.class;
    }
}

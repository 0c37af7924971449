package ui;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractSubPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.function.Supplier;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;
import javax.swing.text.JTextComponent;

import service.util.WSPersistenceEntityManager;

import util.PanelUtil;

/**
 * Master/detail panel over every row of one entity, for the forms whose fields are plain text
 * fields, date pickers and combos, with tabs of sub panels below them. The table shows the columns
 * named in the constructor; each field that a subclass adds below it follows a property of the
 * selected row.
 */
public abstract class SimpleForm extends AbstractPanel {

    private final String title;
    private final Class beanClass;
    private final BindingContext bindingContext = new BindingContext();
    private final EntityManager entityManager = WSPersistenceEntityManager.getInstance();
    private final Query query;
    private final List list;
    private final JTable masterTable = new ReadonlyTable();
    private final JPanel fields = new JPanel(new GridBagLayout());
    private final JTabbedPane tabs = new JTabbedPane();
    private int rows;

    protected SimpleForm(String title, Class beanClass, String... columns) {
        this.title = title;
        this.beanClass = beanClass;
        query = entityManager.createQuery("SELECT a FROM " + beanClass.getSimpleName() + " a");
        list = BindingCollections.observableList(query.getResultList());

        // Bound at once, before the field bindings that read masterTable's selectedElement.
        Binding binding = new Binding(list, null, masterTable, "elements");
        for (int i = 0; i < columns.length; i++) {
            Binding childBinding = binding.addChildBinding("${" + columns[i] + "}", null);
            childBinding.putParameter(ParameterKeys.COLUMN, i);
            childBinding.putParameter(ParameterKeys.COLUMN_CLASS, columnClass(beanClass, columns[i]));
        }
        bindingContext.addBinding(binding);
        binding.bind();

        setLayout(new BorderLayout());
        add(new JScrollPane(masterTable), BorderLayout.CENTER);
        add(fields, BorderLayout.SOUTH);
    }

    /** The type of the bean's property, boxed: a table column shows dates and numbers as such. */
    private static Class columnClass(Class beanClass, String property) {
        try {
            Class type = new PropertyDescriptor(property, beanClass).getPropertyType();
            return type.isPrimitive() ? MethodType.methodType(type).wrap().returnType() : type;
        } catch (IntrospectionException e) {
            return String.class;
        }
    }

    protected void addText(String label, String property) {
        addField(label, property, new JTextFieldPallete());
    }

    /** Adds the text component under the label, following property of the selected row. */
    protected void addField(String label, String property, JTextComponent field) {
        bind(property, field, "text", label);
    }

    /** Adds a date picker under the label, following property of the selected row. */
    protected void addDate(String label, String property) {
        bind(property, new JCalendarPallete(), "date", label);
    }

    /**
     * Adds a combo of the rows of jpql (read once, here), each shown by the EL expression display;
     * the key of the chosen row is the property of the selected row.
     */
    protected void addCombo(String label, String property, String jpql, String display) {
        JComboBoxPallete combo = new JComboBoxPallete();
        Binding binding = new Binding(entityManager.createQuery(jpql).getResultList(), null, combo, "elements");
        binding.addChildBinding(display, null);
        bindingContext.addBinding(binding);
        binding.bind();
        bind(property, combo, "code", label);
    }

    private void bind(String property, JComponent field, String fieldProperty, String label) {
        bindingContext.addBinding(masterTable, "${selectedElement." + property + "}", field, fieldProperty).bind();
        PanelUtil.addField(fields, rows++, label, field);
    }

    /** Adds a tab under the fields holding the sub panel, which shows the rows of the selected row. */
    protected void addTab(String title, AbstractSubPanel subPanel) {
        if (tabs.getTabCount() == 0) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = rows++;
            c.gridwidth = 2;
            c.fill = GridBagConstraints.BOTH;
            fields.add(tabs, c);
        }
        tabs.addTab(title, subPanel);
        initSubRecords();
        subPanel.loadSubRecords(getBean());
    }

    /** Shows the form alone in a frame, for a form's own main; closing the frame exits. */
    protected static void showAlone(Supplier<SimpleForm> form) {
        EventQueue.invokeLater(() -> {
            JFrame frame = new JFrame();
            frame.setContentPane(form.get());
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }

    public String getTitle() {
        return title;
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
        return beanClass;
    }
}

package ui;

import bean.Asset;
import bean.Paymentmethod;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.JCalendarPallete;
import component.JComboBoxPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.BorderLayout;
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
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import report.AssetReport;

import service.util.WSPersistenceEntityManager;

import util.PanelUtil;

/**
 * Master/detail panel for Asset rows, with a field for each property that AssetReport reads.
 */
public class AssetForm extends AbstractPanel {

    /** Opens the asset report; it does not depend on the selected row. */
    public void report() {
        new AssetReport().showReport();
    }

    public AssetForm() {
        initComponents();
    }

    private void initComponents() {
        bindingContext = new BindingContext();
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT a FROM Asset a");
        list = BindingCollections.observableList(query.getResultList());
        paymentmethodList = entityManager.createQuery("SELECT p FROM Paymentmethod p").getResultList();
        masterTable = new ReadonlyTable();
        calPurchaseDate = new JCalendarPallete();
        cboPaymentMethod = new JComboBoxPallete();

        Binding binding = new Binding(list, null, masterTable, "elements");
        Binding childBinding = binding.addChildBinding("${assetCode}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${category}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${location}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${purchaseDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        childBinding = binding.addChildBinding("${purchasePrice}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        bindingContext.addBinding(binding);
        binding.bind();

        JPanel fields = new JPanel(new GridBagLayout());
        int row = 0;
        PanelUtil.addField(fields, row++, "Asset Code:", text("assetCode"));
        PanelUtil.addField(fields, row++, "Category:", text("category"));
        PanelUtil.addField(fields, row++, "Bar Code:", text("barCode"));
        PanelUtil.addField(fields, row++, "Location:", text("location"));
        bindingContext.addBinding(masterTable, "${selectedElement.purchaseDate}", calPurchaseDate, "date");
        PanelUtil.addField(fields, row++, "Purchase Date:", calPurchaseDate);
        PanelUtil.addField(fields, row++, "Purchase Price:", text("purchasePrice"));
        binding = new Binding(paymentmethodList, null, cboPaymentMethod, "elements");
        binding.addChildBinding("${paymentMethod}", null);
        bindingContext.addBinding(binding);
        bindingContext.addBinding(masterTable, "${selectedElement.paymentMethod}", cboPaymentMethod, "code");
        PanelUtil.addField(fields, row++, "Payment Method:", cboPaymentMethod);
        PanelUtil.addField(fields, row++, "Purchase At:", text("purchaseAt"));
        PanelUtil.addField(fields, row++, "Replacement Cost:", text("replacementCost"));
        PanelUtil.addField(fields, row++, "Resale Value:", text("resaleValue"));
        PanelUtil.addField(fields, row++, "Size:", text("size"));
        PanelUtil.addField(fields, row++, "Serial Number:", text("serialNumber"));
        PanelUtil.addField(fields, row++, "Insurance Policy:", text("insurancePolicy"));
        PanelUtil.addField(fields, row++, "Notes:", text("notes"));
        setLayout(new BorderLayout());
        add(new JScrollPane(masterTable), BorderLayout.CENTER);
        add(fields, BorderLayout.SOUTH);
        bindingContext.bind();
    }

    /** A text field bound to that property of the selected asset. */
    private Component text(String property) {
        JTextFieldPallete field = new JTextFieldPallete();
        bindingContext.addBinding(masterTable, "${selectedElement." + property + "}", field, "text");
        return field;
    }

    private JTable masterTable;
    private JCalendarPallete calPurchaseDate;
    private JComboBoxPallete cboPaymentMethod;
    private BindingContext bindingContext;
    private List<Asset> list;
    private List<Paymentmethod> paymentmethodList;
    private EntityManager entityManager;
    private Query query;

    public String getTitle() {
        return "Asset Management";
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
        return Asset.class;
    }
}

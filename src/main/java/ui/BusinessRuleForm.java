package ui;

import bean.Businessrule;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import util.PanelUtil;

/**
 * Businessrule rows: name, value and description, shown in a dialog.
 */
public class BusinessRuleForm extends SimpleForm {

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
        super("Business Rule", Businessrule.class, "name", "ruleValue");
        addText("Name:", "name");
        addText("Value:", "ruleValue");
        addText("Description:", "description");
    }
}

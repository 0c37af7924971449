package component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import service.util.AbstractIBean;
import util.DBUtil;

/**
 * A combo box with a code property: the key of the selected item, which is the _Key() property
 * of a bean or the String itself. Setting the code selects the item with that key.
 */
public class JComboBoxPallete extends JComboBox {

    private String code;

    public JComboBoxPallete() {
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String old = code;
                code = codeOf(getSelectedItem());
                firePropertyChange("code", old, code);
            }
        });
    }

    static String codeOf(Object item) {
        Object key = item instanceof AbstractIBean ? DBUtil.getKey(item) : item;
        return key == null ? null : key.toString();
    }

    public String getCode() {
        return codeOf(getSelectedItem());
    }

    public int getIntCode() {
        try {
            return Integer.parseInt(getCode());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Selects the item whose key equals code; with none, nothing is selected. */
    public void setCode(String code) {
        for (int i = 0; i < getItemCount(); i++) {
            String itemCode = codeOf(getItemAt(i));
            if (itemCode != null && itemCode.equals(code)) {
                setSelectedIndex(i);
                return;
            }
        }
        setSelectedIndex(-1);
    }

    /** Selects the item shown with this text, as a user choosing it would. */
    public void selectText(String text) {
        JList list = new JList();
        for (int i = 0; i < getItemCount(); i++) {
            Component shown = getRenderer().getListCellRendererComponent(list, getItemAt(i), i, false, false);
            if (shown instanceof JLabel && text.equals(((JLabel) shown).getText())) {
                setSelectedIndex(i);
                return;
            }
        }
    }
}

package util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Small helpers shared by the panels.
 */
public class PanelUtil {

    private static JFrame frame;

    public static void setFrame(JFrame mainFrame) {
        frame = mainFrame;
    }

    public static JFrame getFrame() {
        return frame;
    }

    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent == null ? frame : parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /** Replaces the contents of target with those of source, keeping the target list itself. */
    public static void setListData(List target, List source) {
        target.clear();
        target.addAll(source);
    }

    /** Adds a label in column 0 and its field in column 1 of a GridBagLayout panel's row. */
    public static void addField(Container panel, int row, String label, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 2, 2, 0);
        panel.add(new JLabel(label), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panel.add(field, c);
    }
}

/*
 * Buttons and the master table are passed in through setters, which attach listeners. After that,
 * New, Refresh and selection events switch the slot arrays between enabled and disabled, or
 * visible and hidden. New and Refresh toggle the disableOnNew and disableOnRefresh groups in
 * opposite directions, so each click leaves one group on and the other off. Each hide setter uses
 * its button, so it must come after the matching button setter; setBtnDelete should come before
 * setMasterTable so that Delete gets its first state.
 */
package component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Manages a panel's New, Delete, Refresh and Save buttons: a hide flag hides its button (its
 * listeners stay), Delete is enabled while the master table has a selection, and the numbered
 * slots are disabled on Refresh or New, kept enabled, or hidden while no record is selected.
 */
public class ButtonManagerPallete {

    private JButton btnNew;
    private JButton btnDelete;
    private JButton btnRefresh;
    private JButton btnSave;
    private JTable masterTable;
    /**
     * Each array has eleven slots addressed by the numbered setters; for example,
     * setDisableOnRefresh10 writes index 10. A slot stays null until it is set, and null slots are
     * skipped.
     */
    private final Component[] disableOnRefresh = new Component[11];
    private final Component[] disableOnNew = new Component[11];
    private final Component[] alwaysEnable = new Component[11];
    private final Component[] hideOnNoRecord = new Component[11];

    public void setBtnNew(JButton btnNew) {
        this.btnNew = btnNew;
        // The group states hold until the other of New or Refresh is clicked; a selection change
        // leaves them alone, except for the alwaysEnable slots.
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setEnabled(disableOnNew, false);
                setEnabled(disableOnRefresh, true);
            }
        });
    }

    public void setBtnDelete(JButton btnDelete) {
        this.btnDelete = btnDelete;
    }

    public void setBtnRefresh(JButton btnRefresh) {
        this.btnRefresh = btnRefresh;
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Refresh mirrors New: afterwards the disableOnRefresh components stay off until
                // New is clicked.
                setEnabled(disableOnRefresh, false);
                setEnabled(disableOnNew, true);
            }
        });
    }

    public void setBtnSave(JButton btnSave) {
        this.btnSave = btnSave;
    }

    /**
     * Hiding only changes visibility, so a doClick on the hidden button still fires its listeners.
     */
    public void setHideNewButton(boolean hide) {
        btnNew.setVisible(!hide);
    }

    public void setHideDeleteButton(boolean hide) {
        btnDelete.setVisible(!hide);
    }

    public void setHideRefreshButton(boolean hide) {
        btnRefresh.setVisible(!hide);
    }

    public void setHideSaveButton(boolean hide) {
        btnSave.setVisible(!hide);
    }

    public void setMasterTable(JTable masterTable) {
        this.masterTable = masterTable;
        masterTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selectionChanged();
            }
        });
        // This call applies the state for the current selection, since the listener only reacts to
        // later changes; with no row selected, Delete is disabled and the hideOnNoRecord slots are
        // hidden.
        selectionChanged();
    }

    private void selectionChanged() {
        boolean selected = masterTable.getSelectedRow() != -1;
        if (btnDelete != null) {
            btnDelete.setEnabled(selected);
        }
        // On every selection change this re-enables any component that is also in alwaysEnable,
        // undoing a New or Refresh disable.
        setEnabled(alwaysEnable, true);
        for (Component c : hideOnNoRecord) {
            if (c != null) {
                c.setVisible(selected);
            }
        }
    }

    private static void setEnabled(Component[] slots, boolean enabled) {
        for (Component c : slots) {
            if (c != null) {
                c.setEnabled(enabled);
            }
        }
    }

    public void setDisableOnRefresh1(Component c) {
        disableOnRefresh[1] = c;
    }

    public void setDisableOnRefresh2(Component c) {
        disableOnRefresh[2] = c;
    }

    public void setDisableOnRefresh3(Component c) {
        disableOnRefresh[3] = c;
    }

    public void setDisableOnRefresh4(Component c) {
        disableOnRefresh[4] = c;
    }

    public void setDisableOnRefresh5(Component c) {
        disableOnRefresh[5] = c;
    }

    public void setDisableOnRefresh10(Component c) {
        disableOnRefresh[10] = c;
    }

    public void setDisableOnNew1(Component c) {
        disableOnNew[1] = c;
    }

    public void setAlwaysEnable1(Component c) {
        alwaysEnable[1] = c;
    }

    public void setAlwaysEnable10(Component c) {
        alwaysEnable[10] = c;
    }

    public void setHideOnNoRecord1(Component c) {
        hideOnNoRecord[1] = c;
    }
}

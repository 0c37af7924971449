package component;

import javax.swing.JTable;

/**
 * A table whose cells cannot be edited; records are edited through the bound detail fields.
 */
public class ReadonlyTable extends JTable {

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}

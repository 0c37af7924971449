package component;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that reads its text as a number and can limit how many characters it takes.
 */
public class JTextFieldPallete extends JTextField {

    private int maxColumns;

    public JTextFieldPallete() {
        setDocument(new PlainDocument() {
            @Override
            public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
                if (str != null && maxColumns > 0 && getLength() + str.length() > maxColumns) {
                    str = str.substring(0, Math.max(0, maxColumns - getLength()));
                }
                super.insertString(offs, str, a);
            }
        });
    }

    public boolean isEmpty() {
        return getText().trim().length() == 0;
    }

    /** The text as an int; 0 for empty or unreadable text. */
    public int getIntText() {
        return getDoubleText().intValue();
    }

    /** The text as a number; 0 for empty or unreadable text. */
    public Double getDoubleText() {
        try {
            return Double.valueOf(getText().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Limits the input to this many characters. */
    public void setMaxColumns(int maxColumns) {
        this.maxColumns = maxColumns;
    }
}

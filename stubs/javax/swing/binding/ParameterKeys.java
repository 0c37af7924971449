/*
 * Adapter stand-in for the old pre-1.0 beans-binding API (javax.swing.binding.ParameterKeys),
 * which no registry serves. The keys are read by javax.beans.binding.Binding, which hands every
 * binding on to beansbinding 1.2.1.
 */
package javax.swing.binding;

public final class ParameterKeys {

    /** Column index (Integer) of a child binding of a JTable "elements" binding. */
    public static final Object COLUMN = "COLUMN";

    /** Column class (Class) of a child binding of a JTable "elements" binding. */
    public static final Object COLUMN_CLASS = "COLUMN_CLASS";

    private ParameterKeys() {
    }
}

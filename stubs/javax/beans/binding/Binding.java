/*
 * Adapter stand-in for the old pre-1.0 beans-binding API (javax.beans.binding.Binding), which no
 * registry serves. It has only the members that the forms call; bind() hands the binding on to
 * beansbinding 1.2.1:
 * - a List to a JTable's "elements", each child binding one column (ParameterKeys.COLUMN and
 *   COLUMN_CLASS): a JTableBinding whose columns are not editable;
 * - a List to a JComboBox's "elements", with one child binding: a JComboBoxBinding whose items
 *   stay the beans, and a renderer that shows the child's EL expression evaluated on each item;
 * - anything else: an AutoBinding of the target's property targetPath to the EL expression
 *   sourcePath on source, READ_WRITE (READ for a JLabel). A text component's "text" writes back
 *   on every change of its text, typed or set by code, so an edit reaches the bean before any
 *   button runs. A null source value, or no selected row, clears the target ("" for "text",
 *   null otherwise); a JLabel keeps its text while no row is selected.
 */
package javax.beans.binding;

import java.awt.Component;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.binding.ParameterKeys;
import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.beansbinding.Property;
import org.jdesktop.beansbinding.PropertyStateListener;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Binding {

    private final Object source;
    private final String sourcePath;
    private final Object target;
    private final String targetPath;
    private final List<Binding> children = new ArrayList<>();
    private final Map<Object, Object> parameters = new HashMap<>();
    private org.jdesktop.beansbinding.Binding bound;

    public Binding(Object source, String sourcePath, Object target, String targetPath) {
        this.source = source;
        this.sourcePath = sourcePath;
        this.target = target;
        this.targetPath = targetPath;
    }

    /** A child binding: a table column or the combo's item text, the EL expression sourcePath. */
    public Binding addChildBinding(String sourcePath, String targetPath) {
        Binding child = new Binding(null, sourcePath, null, targetPath);
        children.add(child);
        return child;
    }

    public void putParameter(Object key, Object value) {
        parameters.put(key, value);
    }

    boolean isBound() {
        return bound != null;
    }

    /** Binds this binding, unless it is bound already. */
    public void bind() {
        if (bound != null) {
            return;
        }
        if ("elements".equals(targetPath) && target instanceof JTable) {
            bound = tableBinding();
        } else if ("elements".equals(targetPath) && target instanceof JComboBox) {
            bound = comboBinding();
        } else {
            bound = autoBinding();
        }
        bound.bind();
    }

    private org.jdesktop.beansbinding.Binding tableBinding() {
        JTableBinding table = SwingBindings.createJTableBinding(UpdateStrategy.READ, (List) source, (JTable) target);
        List<Binding> columns = new ArrayList<>(children);
        columns.sort(Comparator.comparingInt(c -> ((Number) c.parameters.getOrDefault(ParameterKeys.COLUMN, Integer.MAX_VALUE)).intValue()));
        for (Binding c : columns) {
            Class type = (Class) c.parameters.getOrDefault(ParameterKeys.COLUMN_CLASS, Object.class);
            JTableBinding.ColumnBinding column = table.addColumnBinding(fresh(c.sourcePath));
            column.setColumnName(header(c.sourcePath));
            column.setColumnClass(type);
            column.setEditable(false);
            column.setConverter(new Converter() {
                public Object convertForward(Object value) {
                    try {
                        return convert(value, type);
                    } catch (RuntimeException e) {
                        return null;
                    }
                }

                public Object convertReverse(Object value) {
                    return value;
                }
            });
        }
        return table;
    }

    private org.jdesktop.beansbinding.Binding comboBinding() {
        JComboBox combo = (JComboBox) target;
        if (!children.isEmpty()) {
            ELProperty shown = ELProperty.create(children.get(0).sourcePath);
            ListCellRenderer base = combo.getRenderer();
            combo.setRenderer((list, item, index, selected, focus) -> base.getListCellRendererComponent(list, show(shown, item), index, selected, focus));
        }
        return SwingBindings.createJComboBoxBinding(UpdateStrategy.READ, (List) source, combo);
    }

    private org.jdesktop.beansbinding.Binding autoBinding() {
        ELProperty from = ELProperty.create(sourcePath);
        BeanProperty to = BeanProperty.create(targetPath);
        boolean label = target instanceof JLabel;
        AutoBinding auto = Bindings.createAutoBinding(label ? UpdateStrategy.READ : UpdateStrategy.READ_WRITE, source, from, target, to);
        Object empty = "text".equals(targetPath) ? "" : null;
        auto.setSourceNullValue(empty);
        if (!label) {
            auto.setSourceUnreadableValue(empty);
        }
        auto.setConverter(new Converter() {
            public Object convertForward(Object value) {
                try {
                    return convert(value, to.getWriteType(target));
                } catch (RuntimeException e) {
                    return null;
                }
            }

            public Object convertReverse(Object value) {
                return convert(value, from.getWriteType(source));
            }
        });
        if (source instanceof Component) {
            // A bean without change events does not repaint its table row by itself.
            auto.addBindingListener(new AbstractBindingListener() {
                @Override
                public void synced(org.jdesktop.beansbinding.Binding binding) {
                    ((Component) source).repaint();
                }
            });
        }
        return auto;
    }

    /** value as a type: itself, its text, or parsed from text by the type's valueOf(String) or
     *  String constructor (a Number too); blank text is null. Else an IllegalArgumentException. */
    private static Object convert(Object value, Class type) {
        boolean primitive = type.isPrimitive();
        if (primitive) {
            type = MethodType.methodType(type).wrap().returnType();
        }
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (!(value instanceof String || value instanceof Number)) {
            throw new IllegalArgumentException("cannot convert " + value + " to " + type.getName());
        }
        String text = value.toString().trim();
        if (text.isEmpty() && !primitive) {
            return null;
        }
        try {
            try {
                return type.getMethod("valueOf", String.class).invoke(null, text);
            } catch (NoSuchMethodException e) {
                return type.getConstructor(String.class).newInstance(text);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("cannot convert " + value + " to " + type.getName(), e);
        }
    }

    /**
     * A column's value read afresh on every call: a listening ELProperty keeps a cached value,
     * which goes stale for a bean without change events.
     */
    private static Property fresh(String expression) {
        ELProperty listening = ELProperty.create(expression);
        ELProperty reader = ELProperty.create(expression);
        return new Property() {
            public Class getWriteType(Object s) {
                return listening.getWriteType(s);
            }

            public Object getValue(Object s) {
                return reader.getValue(s);
            }

            public void setValue(Object s, Object value) {
                listening.setValue(s, value);
            }

            public boolean isReadable(Object s) {
                return reader.isReadable(s);
            }

            public boolean isWriteable(Object s) {
                return listening.isWriteable(s);
            }

            public void addPropertyStateListener(Object s, PropertyStateListener l) {
                listening.addPropertyStateListener(s, l);
            }

            public void removePropertyStateListener(Object s, PropertyStateListener l) {
                listening.removePropertyStateListener(s, l);
            }

            public PropertyStateListener[] getPropertyStateListeners(Object s) {
                return listening.getPropertyStateListeners(s);
            }
        };
    }

    private static Object show(ELProperty shown, Object item) {
        try {
            return item != null && shown.isReadable(item) ? shown.getValue(item) : item;
        } catch (RuntimeException e) {
            return item;
        }
    }

    /** "${purchaseOrderId}" gives "Purchase Order Id". */
    private static String header(String expression) {
        String name = expression.replaceAll("[${}]", "");
        name = name.substring(name.lastIndexOf('.') + 1)
                .replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", " ");
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

/*
 * Adapter stand-in for the old pre-1.0 beans-binding API (javax.beans.binding.BindingContext),
 * which no registry serves. It keeps its bindings; each hands itself on to beansbinding 1.2.1.
 */
package javax.beans.binding;

import java.util.ArrayList;
import java.util.List;

public class BindingContext {

    private final List<Binding> bindings = new ArrayList<>();

    public void addBinding(Binding binding) {
        bindings.add(binding);
    }

    /** Adds a binding of target's property targetPath to the EL expression sourcePath on source. */
    public Binding addBinding(Object source, String sourcePath, Object target, String targetPath) {
        Binding binding = new Binding(source, sourcePath, target, targetPath);
        bindings.add(binding);
        return binding;
    }

    /** Binds, in the order they were added, every binding of this context not bound yet. */
    public void bind() {
        for (Binding binding : new ArrayList<>(bindings)) {
            if (!binding.isBound()) {
                binding.bind();
            }
        }
    }
}

/*
 * Adapter stand-in for the old pre-1.0 beans-binding API (com.sun.java.util.BindingCollections),
 * which no registry serves. It hands the call on to beansbinding 1.2.1's ObservableCollections.
 */
package com.sun.java.util;

import java.util.List;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;

public final class BindingCollections {

    private BindingCollections() {
    }

    /** Wraps the list (no copy) so that bindings see elements added to or removed from it. */
    public static <E> ObservableList<E> observableList(List<E> list) {
        return ObservableCollections.observableList(list);
    }
}

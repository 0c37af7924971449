package service.util;

/**
 * Superclass of every entity. _Key names the field that holds the entity's identifier.
 */
public abstract class AbstractIBean {
    public abstract String _Key();
}

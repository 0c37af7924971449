package component;

/**
 * Base class of the form validators.
 */
public class FormValidator {
}

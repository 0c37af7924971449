/*
 * Subclass of FormValidator that adds only a main method with an empty body.
 */
package ui.Validator;

import component.FormValidator;

public class PurchaseOrderValidator extends FormValidator {

    public static void main(String args[]) {
    }
}

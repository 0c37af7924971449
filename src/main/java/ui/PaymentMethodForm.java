/*
 * Builds a SimpleForm over Paymentmethod with payment method and description text fields; report
 * opens PaymentMethodReport whatever row is selected.
 */
package ui;

import bean.Paymentmethod;

import report.PaymentMethodReport;

/**
 * Paymentmethod rows; Report shows every payment method.
 */
public class PaymentMethodForm extends SimpleForm {

    public PaymentMethodForm() {
        super("Payment Method", Paymentmethod.class, "paymentMethod", "description");
        addText("Payment Method:", "paymentMethod");
        addText("Description:", "description");
    }

    public void report() {
        new PaymentMethodReport().showReport();
    }
}

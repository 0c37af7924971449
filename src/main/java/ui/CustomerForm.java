package ui;

import bean.Customer;

import ui.subpanel.CustomerPricingSubPanel;

/**
 * Customer rows, which sales orders, receivables and the point of sale choose from, with a tab of
 * the selected customer's min and max price per product.
 */
public class CustomerForm extends SimpleForm {

    public CustomerForm() {
        super("Customer", Customer.class, "lastName", "firstName", "contactPerson", "address", "paymentTerm");
        addText("Last Name:", "lastName");
        addText("First Name:", "firstName");
        addText("Contact Person:", "contactPerson");
        addText("Address:", "address");
        addText("Payment Term:", "paymentTerm");
        addTab("Pricing", new CustomerPricingSubPanel());
    }

    public static void main(String[] args) {
        showAlone(CustomerForm::new);
    }
}

/*
 * Customer is the Person subtype that the inheritance discriminator marks with CUSTOMER. Rows
 * carrying that value load as Customer and gain three extra string columns. Id handling comes from
 * Person through its constructor and getPersonId.
 */
package bean;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * A person of type CUSTOMER. An invoice copies its payment term, contact person and address.
 */
@Entity
@DiscriminatorValue("CUSTOMER")
public class Customer extends Person {
    @Column(name = "paymentTerm")
    private String paymentTerm;
    @Column(name = "contactPerson")
    private String contactPerson;
    @Column(name = "address")
    private String address;

    public Customer() {
    }

    /**
     * The id is handed to Person, which holds the key field.
     */
    public Customer(Integer personId) {
        super(personId);
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // The key lives in Person, so it is read through the getter rather than a field.
        return "bean.Customer[personId=" + getPersonId() + "]";
    }
}

/*
 * Maps the paymentmethod table, where each method's string is its own primary key, with an
 * optional description. equals and hashCode use only that string and handle null. Asset rows refer
 * to a method by storing the same string.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * Entity for table paymentmethod, keyed by the paymentMethod string itself.
 */
@Entity
@Table(name = "paymentmethod")
public class Paymentmethod extends AbstractIBean implements Serializable {
    /**
     * The method string is the key, so renaming it through setPaymentMethod changes the entity's
     * identity.
     */
    @Id
    @Column(name = "paymentMethod", nullable = false)
    private String paymentMethod;
    @Column(name = "description")
    private String description;

    public Paymentmethod() {
    }

    public Paymentmethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null method hashes to 0; otherwise the hash is the String's hash.
        hash += (paymentMethod != null ? paymentMethod.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Paymentmethod)) {
            return false;
        }
        Paymentmethod other = (Paymentmethod) object;
        // The reference test lets two null keys match; otherwise String.equals decides, which is
        // case-sensitive.
        if ((this.paymentMethod != other.paymentMethod) && (this.paymentMethod == null || !this.paymentMethod.equals(other.paymentMethod))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Paymentmethod[paymentMethod=" + paymentMethod + "]";
    }

    @Override
    public String _Key() {
        return "paymentMethod";
    }
}

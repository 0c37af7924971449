/*
 * Maps the customer_pricing table, where each row holds a minimum and maximum unit price for one
 * product code and one customer. customerId and productCode are plain columns, not mapped
 * relations. Equality and hashing use only customerPricingId, and _Key reports that property's
 * name.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * Price range of one product for one customer; customerId is the customer's personId.
 */
@Entity
@Table(name = "customer_pricing")
public class CustomerPricing extends AbstractIBean implements Serializable {
    /**
     * The key is application-assigned because no generation strategy is declared.
     */
    @Id
    @Column(name = "customerPricingId", nullable = false)
    private Integer customerPricingId;
    /**
     * As a primitive int this defaults to 0 rather than null when unset. It holds the customer's
     * personId as a bare number.
     */
    @Column(name = "customerId", nullable = false)
    private int customerId;
    @Column(name = "productCode", nullable = false)
    private String productCode;
    /**
     * Both prices are primitive doubles defaulting to 0.0. The setters store values as given, so
     * keeping min at or below max is left to callers.
     */
    @Column(name = "minPricePerUnit", nullable = false)
    private double minPricePerUnit;
    @Column(name = "maxPricePerUnit", nullable = false)
    private double maxPricePerUnit;

    public CustomerPricing() {
    }

    public CustomerPricing(Integer customerPricingId) {
        this.customerPricingId = customerPricingId;
    }

    public Integer getCustomerPricingId() {
        return customerPricingId;
    }

    public void setCustomerPricingId(Integer customerPricingId) {
        this.customerPricingId = customerPricingId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getMinPricePerUnit() {
        return minPricePerUnit;
    }

    public void setMinPricePerUnit(double minPricePerUnit) {
        this.minPricePerUnit = minPricePerUnit;
    }

    public double getMaxPricePerUnit() {
        return maxPricePerUnit;
    }

    public void setMaxPricePerUnit(double maxPricePerUnit) {
        this.maxPricePerUnit = maxPricePerUnit;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's hash, or 0 when the key is null; for example, id 12 hashes to 12.
        hash += (customerPricingId != null ? customerPricingId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CustomerPricing)) {
            return false;
        }
        CustomerPricing other = (CustomerPricing) object;
        // Equal key values match even when held in different Integer objects, a null key matches
        // only another null key, and null against a non-null key returns false.
        if ((this.customerPricingId != other.customerPricingId) && (this.customerPricingId == null || !this.customerPricingId.equals(other.customerPricingId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.CustomerPricing[customerPricingId=" + customerPricingId + "]";
    }

    @Override
    public String _Key() {
        return "customerPricingId";
    }
}

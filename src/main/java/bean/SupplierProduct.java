/*
 * JPA entity for the supplier_product table that ties a supplier, by id, to a product code with
 * the supplier's minimum and maximum price per unit. Identity and hashing use only
 * supplierProductId. Two getters resolve the product code to a Product through a DBClient query on
 * every call: one returns just the name, the other the whole entity.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

import util.DBClient;

@Entity
@Table(name = "supplier_product")
public class SupplierProduct extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "supplierProductId", nullable = false)
    private Integer supplierProductId;
    @Column(name = "supplierId", nullable = false)
    private int supplierId;
    @Column(name = "productCode", nullable = false)
    private String productCode;
    @Column(name = "minPricePerUnit", nullable = false)
    private double minPricePerUnit;
    @Column(name = "maxPricePerUnit", nullable = false)
    private double maxPricePerUnit;

    public SupplierProduct() {
    }

    /**
     * The int argument is boxed into the Integer id field, so this constructor cannot create an
     * object with a null id.
     */
    public SupplierProduct(int supplierProductId) {
        this.supplierProductId = supplierProductId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (supplierProductId != null ? supplierProductId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SupplierProduct)) {
            return false;
        }
        SupplierProduct other = (SupplierProduct)object;
        // Same id rule as hashCode: two nulls or equal values count as equal, whether or not they
        // are the same Integer object.
        if ((this.supplierProductId != other.supplierProductId) && (this.supplierProductId == null || !this.supplierProductId.equals(other.supplierProductId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.SupplierProduct[supplierProductId=" + supplierProductId + "]";
    }

    @Override
    public String _Key() {
        return "supplierProductId";
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public Integer getSupplierProductId() {
        return supplierProductId;
    }

    public void setSupplierProductId(Integer supplierProductId) {
        this.supplierProductId = supplierProductId;
    }

    public String getProductName() {
        // A null, empty or all-whitespace code returns an empty string without running a query; a
        // code with no matching product also gives an empty string.
        if (productCode != null && productCode.trim().length() != 0) {
            // Doubling single quotes keeps a code such as O'Brien inside the quoted literal of the
            // query.
            Product prod = (Product)DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + productCode.replace("'", "''") + "'");
            if (prod != null) {
                return prod.getProductName();
            } else {
                return "";
            }
        } else {
            return "";
        }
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

    public Product getItem() {
        // The code "0" is treated like null, as no product, and returns null without a query; any
        // other code, even a blank one, is looked up.
        if (productCode != null && !"0".equals(productCode)) {
            return (Product)DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + productCode.replace("'", "''") + "'");
        } else {
            return null;
        }
    }

}

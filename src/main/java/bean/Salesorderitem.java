/*
 * JPA entity for one line of a sales order, mapped to the salesorderitem table and linked to its
 * order by salesOrderId and to a product by its code in the product field. Besides plain
 * properties, several getters run DBClient queries each time they are called, to show the
 * customer's allowed price range, the product's list price and name, and the order's invoice
 * number. Once a new row is inserted, afterPersist takes the quantity out of product stock and
 * writes a history record, but only if the order already has an invoice.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.Table;

import service.util.AbstractIBean;

import util.BeanUtil;
import util.DBClient;

@Entity
@Table(name = "salesorderitem")
public class Salesorderitem extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "salesOrderItemId", nullable = false)
    private Integer salesOrderItemId;
    @Column(name = "salesOrderId", nullable = false)
    private Integer salesOrderId;
    @Column(name = "product", nullable = false)
    private String product;
    @Column(name = "numberOfItem")
    private Integer numberOfItem;
    @Column(name = "amountPerUnit")
    private Double amountPerUnit;
    @Column(name = "totalAmount")
    private Double totalAmount;
    @Column(name = "remarks")
    private String remarks;

    public Salesorderitem() {
    }

    public Salesorderitem(Integer salesOrderItemId) {
        this.salesOrderItemId = salesOrderItemId;
    }

    public Integer getNumberOfItem() {
        return numberOfItem;
    }

    public void setNumberOfItem(Integer numberOfItem) {
        this.numberOfItem = numberOfItem;
    }

    public Double getAmountPerUnit() {
        return amountPerUnit;
    }

    public void setAmountPerUnit(Double amountPerUnit) {
        this.amountPerUnit = amountPerUnit;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Hashes only the id, so an unsaved item with a null id hashes to 0; this matches equals,
     * which also compares only the id.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (salesOrderItemId != null ? salesOrderItemId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Salesorderitem)) {
            return false;
        }
        Salesorderitem other = (Salesorderitem) object;
        // The != test catches the same Integer object or two nulls first; otherwise equals
        // decides, so two ids of value 7 match even as separate objects.
        if ((this.salesOrderItemId != other.salesOrderItemId) && (this.salesOrderItemId == null || !this.salesOrderItemId.equals(other.salesOrderItemId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Salesorderitem[salesOrderItemId=" + salesOrderItemId + "]";
    }

    public Integer getSalesOrderItemId() {
        return salesOrderItemId;
    }

    public void setSalesOrderItemId(Integer salesOrderItemId) {
        this.salesOrderItemId = salesOrderItemId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public Integer getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * The price range is customer-specific: the order's soldTo value selects the CustomerPricing
     * row for this product, and the result is the min, a spaced hyphen, then the max, or an empty
     * string when no pricing row exists.
     */
    public String getMinMaxAmount() {
        Salesorder order = (Salesorder)DBClient.getFirstRecord("SELECT a FROM Salesorder a WHERE a.salesOrderId=" + salesOrderId);
        int custId = order.getSoldTo();
        // Single quotes in the code are doubled so the value stays inside the quoted JPQL literal;
        // String.valueOf turns a null product into the text "null".
        CustomerPricing custPrice = (CustomerPricing)DBClient.getFirstRecord("SELECT a FROM CustomerPricing a WHERE a.customerId=" + custId + " AND a.productCode='" + String.valueOf(product).replace("'", "''") + "'");
        if (custPrice == null) return "";
        return custPrice.getMinPricePerUnit() + " - " + custPrice.getMaxPricePerUnit();
    }

    /**
     * Returns 0 rather than failing when no product has this code, so callers always get a number.
     */
    public double getProductAmount() {
        Product prod = (Product)DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + String.valueOf(product).replace("'", "''") + "'");
        if (prod == null) return 0;
        return prod.getPricePerUnit();
    }

    /**
     * Reports the invoice found for the whole order, not for this line; the concatenation with an
     * empty string turns the id into text.
     */
    public String getInvoiceNumber() {
        Invoice inv = (Invoice)DBClient.getFirstRecord("SELECT a FROM Invoice a WHERE a.salesOrderId=" + salesOrderId);
        if (inv != null) {
            return inv.getInvoiceId() + "";
        } else {
            return "NO INVOICE";
        }
    }

    @Override
    public String _Key() {
        return "salesOrderItemId";
    }

    /**
     * Runs after the insert, so the item's own row is already saved when stock changes.
     */
    @PostPersist
    public void afterPersist() {
        Invoice inv = (Invoice)DBClient.getFirstRecord("SELECT a FROM Invoice a WHERE a.salesOrderId=" + salesOrderId);
        if (inv != null) {
            Product prod = (Product)DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + String.valueOf(product).replace("'", "''") + "'");
            // A missing product or quantity leaves stock untouched. Otherwise, for example, stock
            // 50 and numberOfItem 3 become 47.
            if (prod == null || numberOfItem == null) return;
            prod.setTotalStock(prod.getTotalStock() - numberOfItem);
            DBClient.persistBean(prod);
            ProductHistory hist = new ProductHistory();
            // The history row starts as a copy of the updated product's values, so it records the
            // stock after this sale; unit of measure is set separately.
            BeanUtil.copyBean(prod, hist);
            hist.setUnitOfMeasurement(prod.getUnitOfMeasure());
            hist.setRemarks("SALES");
            DBClient.persistBean(hist);
        }
    }

    public String getProductName() {
        // Unlike the other lookups this one goes through DBClient.getCacheRecord keyed by the
        // product code rather than a query.
        Product prod = (Product)DBClient.getCacheRecord(Product.class, product);
        if (prod == null) return "";
        return prod.getProductName();
    }

}

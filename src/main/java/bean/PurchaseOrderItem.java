/*
 * Maps one line of a purchase order, linked to its order by purchaseOrderId and to a product by
 * the code held in product. Several getters look up the owning PurchaseOrder, a Product or a
 * SupplierProduct with a fresh JPQL query on each call, and derive display values from them, such
 * as the invoice number and the supplier price range. After a line is inserted, afterPersist adds
 * its item count to the product's total stock when the order has a nonblank invoice number. It
 * then saves a ProductHistory snapshot of the updated product.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;

import util.BeanUtil;
import util.DBClient;

@Entity
@Table(name = "purchase_order_item")
public class PurchaseOrderItem extends AbstractIBean implements Serializable {

    /**
     * No generation strategy is declared, so the id comes from the constructor or the setter.
     */
    @Id
    @Column(name = "purchaseOrderItemId", nullable = false)
    private Integer purchaseOrderItemId;
    /**
     * Matches PurchaseOrder.purchaseOrderId. Every derived getter and afterPersist look up the
     * order by this value.
     */
    @Column(name = "purchaseOrderId", nullable = false)
    private Integer purchaseOrderId;
    @Column(name = "numberOfItem")
    private Integer numberOfItem;
    @Column(name = "receivedCount")
    private Integer receivedCount;
    @Column(name = "lastReceivedDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date lastReceivedDate;
    @Column(name = "totalReceivedCount")
    private Integer totalReceivedCount;
    @Column(name = "amountPerUnit")
    private Double amountPerUnit;
    @Column(name = "totalAmount")
    private Double totalAmount;
    /**
     * Holds a product code, which is compared with Product.code and SupplierProduct.productCode.
     */
    @Column(name = "product")
    private String product;
    @Column(name = "remarks")
    private String remarks;

    public PurchaseOrderItem() {
    }

    public PurchaseOrderItem(Integer purchaseOrderItemId) {
        this.purchaseOrderItemId = purchaseOrderItemId;
    }

    public Integer getPurchaseOrderItemId() {
        return purchaseOrderItemId;
    }

    public void setPurchaseOrderItemId(Integer purchaseOrderItemId) {
        this.purchaseOrderItemId = purchaseOrderItemId;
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
     * The hash is the id's hash, or 0 when the id is unset. equals below agrees with it and treats
     * two null ids as equal.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (purchaseOrderItemId != null ? purchaseOrderItemId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PurchaseOrderItem)) {
            return false;
        }
        PurchaseOrderItem other = (PurchaseOrderItem) object;
        if ((this.purchaseOrderItemId != other.purchaseOrderItemId) && (this.purchaseOrderItemId == null || !this.purchaseOrderItemId.equals(other.purchaseOrderItemId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.PurchaseOrderItem[purchaseOrderItemId=" + purchaseOrderItemId + "]";
    }

    public String _Key() {
        return "purchaseOrderItemId";
    }

    /**
     * @return the purchaseOrderId
     */
    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    /**
     * @param purchaseOrderId the purchaseOrderId to set
     */
    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    /**
     * @return the product
     */
    public String getProduct() {
        return product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(String product) {
        this.product = product;
    }

    public String getMinMaxAmount() {
        // The order is queried afresh on each call; nothing is cached on this line.
        PurchaseOrder order = (PurchaseOrder) DBClient.getFirstRecord("SELECT a FROM PurchaseOrder a WHERE a.purchaseOrderId=" + purchaseOrderId);
        if (order == null || order.getPurchaseFrom() == null) {
            return "";
        }
        // The supplier row is matched by supplierId equal to the order's purchaseFrom, together
        // with this line's product code.
        int supId = order.getPurchaseFrom();
        SupplierProduct supPrice = (SupplierProduct) DBClient.getFirstRecord("SELECT a FROM SupplierProduct a WHERE a.supplierId=" + supId + " AND a.productCode='" + escapeJpql(product) + "'");
        if (supPrice == null) {
            return "";
        }
        // Min and max joined by " - ", e.g. "2.5 - 4.0". An empty string means the order or its
        // supplier is missing, or no supplier row matched.
        return supPrice.getMinPricePerUnit() + " - " + supPrice.getMaxPricePerUnit();
    }

    /**
     * Returns the product's current price per unit, or 0 when no Product has this code. For
     * example, code P1 priced at 9.5 returns 9.5.
     */
    public double getProductAmount() {
        Product prod = (Product) DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + escapeJpql(product) + "'");
        if (prod == null) {
            return 0;
        }
        return prod.getPricePerUnit();
    }

    /**
     * Returns the text NO INVOICE when the order is missing or its invoice number is null or
     * blank. Otherwise the number is returned untrimmed.
     */
    public String getInvoiceNumber() {
        PurchaseOrder order = (PurchaseOrder) DBClient.getFirstRecord("SELECT a FROM PurchaseOrder a WHERE a.purchaseOrderId=" + purchaseOrderId);
        if (order == null) {
            return "NO INVOICE";
        }
        if (order.getInvoiceNumber() == null) {
            return "NO INVOICE";
        }
        if (order.getInvoiceNumber().trim().length() <= 0) {
            return "NO INVOICE";
        }
        return order.getInvoiceNumber();
    }

    /**
     * Runs after the line is inserted and returns quietly unless the order exists and has a
     * nonblank invoice number, so lines added to an uninvoiced order change no stock. Unlike
     * PurchaseOrder.isInvoiced, this check does not look at the order id.
     */
    @PostPersist
    public void afterPersist() {
        PurchaseOrder order = (PurchaseOrder) DBClient.getFirstRecord("SELECT a FROM PurchaseOrder a WHERE a.purchaseOrderId=" + purchaseOrderId);
        if (order == null) {
            return;
        }
        if (order.getInvoiceNumber() == null) {
            return;
        }
        if (order.getInvoiceNumber().trim().length() <= 0) {
            return;
        }
        Product prod = (Product) DBClient.getFirstRecord("SELECT a FROM Product a WHERE a.code='" + escapeJpql(product) + "'");
        // A line whose product is not stored, or that has no item count, has no stock to add.
        if (prod == null || numberOfItem == null) {
            return;
        }
        // Adds numberOfItem, not receivedCount; stock 40 plus 10 items gives 50. The product is
        // saved before the history row is built, so the snapshot carries the new total.
        prod.setTotalStock(prod.getTotalStock() + numberOfItem);
        DBClient.persistBean(prod);

        // The new history row is filled from the already updated product through
        // BeanUtil.copyBean, so it records the post-purchase figures.
        ProductHistory hist = new ProductHistory();
        BeanUtil.copyBean(prod, hist);
        // The product exposes its unit as getUnitOfMeasure, a different name from
        // unitOfMeasurement, so the unit is set explicitly after the copy.
        hist.setUnitOfMeasurement(prod.getUnitOfMeasure());
        // Each line that adds stock yields one history row tagged as a purchase.
        hist.setRemarks("PURCHASE");
        DBClient.persistBean(hist);
    }

    /**
     * @return the receivedCount
     */
    public Integer getReceivedCount() {
        return receivedCount;
    }

    /**
     * @param receivedCount the receivedCount to set
     */
    public void setReceivedCount(Integer receivedCount) {
        this.receivedCount = receivedCount;
    }

    /**
     * @return the lastReceivedDate
     */
    public Date getLastReceivedDate() {
        return lastReceivedDate;
    }

    /**
     * @param lastReceivedDate the lastReceivedDate to set
     */
    public void setLastReceivedDate(Date lastReceivedDate) {
        this.lastReceivedDate = lastReceivedDate;
    }

    /**
     * @return the totalReceivedCount
     */
    public Integer getTotalReceivedCount() {
        return totalReceivedCount;
    }

    /**
     * @param totalReceivedCount the totalReceivedCount to set
     */
    public void setTotalReceivedCount(Integer totalReceivedCount) {
        this.totalReceivedCount = totalReceivedCount;
    }

    /**
     * Doubles single quotes in the same way as in PurchaseOrder, so product codes can sit inside
     * quoted JPQL literals.
     */
    private static String escapeJpql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}

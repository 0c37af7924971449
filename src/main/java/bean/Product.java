/*
 * Maps one product row keyed by its String code, with a price, a location, a set of int stock
 * counters, a running average and optional next-order details. The primitive counters and price
 * read 0 on a fresh object, while the next-order fields are wrapper or reference types and start
 * null. equals, hashCode and _Key all rest on code alone, getComboDisplay shows the name, and
 * getItemList wraps the product as a one-row list.
 */
package bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;

/**
 * Entity for table product, keyed by its code. ProductHistory rows copy its columns.
 */
@Entity
@Table(name = "product")
public class Product extends AbstractIBean implements Serializable {
    /**
     * The String key used by equals, hashCode and _Key; the column is not nullable.
     */
    @Id
    @Column(name = "code", nullable = false)
    private String code;
    @Column(name = "productName", nullable = false)
    private String productName;
    @Column(name = "unitOfMeasure")
    private String unitOfMeasure;
    /**
     * pricePerUnit and the counters below are primitives, so a Product built with the no-argument
     * or code constructor has them all at 0.
     */
    @Column(name = "pricePerUnit")
    private double pricePerUnit;
    @Column(name = "location")
    private String location;
    @Column(name = "totalStock")
    private int totalStock;
    @Column(name = "consigned")
    private int consigned;
    @Column(name = "committed")
    private int committed;
    @Column(name = "attrition")
    private int attrition;
    @Column(name = "onHand")
    private int onHand;
    @Column(name = "reOrderLevel")
    private int reOrderLevel;
    @Column(name = "onOrder")
    private int onOrder;
    @Column(name = "booked")
    private int booked;
    @Column(name = "transfer")
    private int transfer;
    @Column(name = "inTransition")
    private int inTransition;
    @Column(name = "inProcess")
    private int inProcess;
    @Column(name = "allocated")
    private int allocated;
    @Column(name = "average")
    private double average;
    /**
     * nextOrderCount is an Integer, unlike the int counters, so a missing next order shows as null
     * rather than 0.
     */
    @Column(name = "nextOrderCount")
    private Integer nextOrderCount;
    @Column(name = "nextOrderDate")
    @Temporal(TemporalType.DATE)
    private Date nextOrderDate;
    @Column(name = "nextOrderSupplier")
    private String nextOrderSupplier;

    /**
     * Leaves code null, so getComboDisplay returns an empty string until a code is set.
     */
    public Product() {
    }

    /**
     * Only the key is set; every other field keeps its default, null or 0.
     */
    public Product(String code) {
        this.code = code;
    }

    /**
     * The stock counters in column order, without onOrder.
     */
    public Product(String code, String productName, String unitOfMeasure, double pricePerUnit, int totalStock, int consigned, int committed, int attrition, int onHand, int reOrderLevel, int booked, int transfer, int inTransition, int inProcess, int allocated, double average, String location) {
        // Arguments bind by position and most are ints, so swapping two counters still compiles;
        // location comes last, after average, though it is declared fourth, and nextOrderCount,
        // nextOrderDate and nextOrderSupplier stay null.
        this.code = code;
        this.productName = productName;
        this.unitOfMeasure = unitOfMeasure;
        this.pricePerUnit = pricePerUnit;
        this.totalStock = totalStock;
        this.consigned = consigned;
        this.committed = committed;
        this.attrition = attrition;
        this.onHand = onHand;
        this.reOrderLevel = reOrderLevel;
        this.booked = booked;
        this.transfer = transfer;
        this.inTransition = inTransition;
        this.inProcess = inProcess;
        this.allocated = allocated;
        this.average = average;
        this.location = location;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public int getConsigned() {
        return consigned;
    }

    public void setConsigned(int consigned) {
        this.consigned = consigned;
    }

    public int getCommitted() {
        return committed;
    }

    public void setCommitted(int committed) {
        this.committed = committed;
    }

    public int getAttrition() {
        return attrition;
    }

    public void setAttrition(int attrition) {
        this.attrition = attrition;
    }

    public int getOnHand() {
        return onHand;
    }

    public void setOnHand(int onHand) {
        this.onHand = onHand;
    }

    public int getReOrderLevel() {
        return reOrderLevel;
    }

    public void setReOrderLevel(int reOrderLevel) {
        this.reOrderLevel = reOrderLevel;
    }

    public int getOnOrder() {
        return onOrder;
    }

    public void setOnOrder(int onOrder) {
        this.onOrder = onOrder;
    }

    public int getBooked() {
        return booked;
    }

    public void setBooked(int booked) {
        this.booked = booked;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getInTransition() {
        return inTransition;
    }

    public void setInTransition(int inTransition) {
        this.inTransition = inTransition;
    }

    public int getInProcess() {
        return inProcess;
    }

    public void setInProcess(int inProcess) {
        this.inProcess = inProcess;
    }

    public int getAllocated() {
        return allocated;
    }

    public void setAllocated(int allocated) {
        this.allocated = allocated;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public Integer getNextOrderCount() {
        return nextOrderCount;
    }

    public void setNextOrderCount(Integer nextOrderCount) {
        this.nextOrderCount = nextOrderCount;
    }

    public Date getNextOrderDate() {
        return nextOrderDate;
    }

    public void setNextOrderDate(Date nextOrderDate) {
        this.nextOrderDate = nextOrderDate;
    }

    public String getNextOrderSupplier() {
        return nextOrderSupplier;
    }

    public void setNextOrderSupplier(String nextOrderSupplier) {
        this.nextOrderSupplier = nextOrderSupplier;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the code's String hash, or 0 without a code, matching equals, which also
        // reads only code.
        hash += (code != null ? code.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Product)) {
            return false;
        }
        Product other = (Product) object;
        // String.equals is case-sensitive, so codes "P1" and "p1" make different products; two
        // products with the same code are equal whatever their other fields.
        if ((this.code != other.code) && (this.code == null || !this.code.equals(other.code))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, e.g. bean.Product[code=P1].
        return "bean.Product[code=" + code + "]";
    }

    @Override
    public String _Key() {
        // Names the @Id field, code.
        return "code";
    }

    /**
     * Text shown in a combo box: the product name; a null code shows as an empty string.
     */
    public String getComboDisplay() {
        // The test is on code, not on productName, so a product with a code but no name returns
        // null here.
        if (code == null) {
            return "";
        }
        return productName;
    }

    /**
     * The rows of a product printout: this product alone.
     */
    public List getItemList() {
        // Collections.singletonList gives a fixed one-element list holding this very object: add
        // or remove throws UnsupportedOperationException, and later changes to the product show
        // through it.
        return Collections.singletonList(this);
    }
}

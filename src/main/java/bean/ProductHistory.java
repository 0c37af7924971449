/*
 * Stores one persisted snapshot of a product's stock and pricing figures in the product_history
 * table, keyed by productHistoryId. Most setters read the old value, store the new one, and then
 * fire a bound-property event through the shared PropertyChangeSupport. Listeners registered with
 * addPropertyChangeListener therefore see every change made through those setters. Identity for
 * equals and hashCode rests only on productHistoryId, so two rows with the same id compare equal
 * whatever their other figures are.
 */
package bean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import service.util.AbstractIBean;

@Entity
@Table(name = "product_history")
public class ProductHistory extends AbstractIBean implements Serializable {

    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * No id generation is declared here, so the value comes only from a constructor or
     * setProductHistoryId.
     */
    @Id
    @Column(name = "productHistoryId", nullable = false)
    private Integer productHistoryId;
    @Column(name = "code", nullable = false)
    private String code;
    @Column(name = "productName", nullable = false)
    private String productName;
    /**
     * The numeric columns use wrapper types, so an unset figure is stored as NULL rather than 0.
     * The full constructors box their primitive arguments into these fields.
     */
    @Column(name = "pricePerUnit")
    private Double pricePerUnit;
    @Column(name = "unitOfMeasurement")
    private String unitOfMeasurement;
    @Column(name = "location")
    private String location;
    @Column(name = "totalStock")
    private Integer totalStock;
    @Column(name = "consigned")
    private Integer consigned;
    @Column(name = "committed")
    private Integer committed;
    @Column(name = "attrition")
    private Integer attrition;
    @Column(name = "onHand")
    private Integer onHand;
    @Column(name = "reOrderLevel")
    private Integer reOrderLevel;
    @Column(name = "onOrder")
    private Integer onOrder;
    @Column(name = "booked")
    private Integer booked;
    @Column(name = "transfer")
    private Integer transfer;
    @Column(name = "inTransition")
    private Integer inTransition;
    @Column(name = "inProcess")
    private Integer inProcess;
    @Column(name = "allocated")
    private Integer allocated;
    @Column(name = "average")
    private Double average;
    @Column(name = "remarks")
    private String remarks;

    /**
     * JPA needs a no-argument constructor to load rows. Every field starts null.
     */
    public ProductHistory() {
    }

    /**
     * Sets only the id. All other columns stay null until their setters run.
     */
    public ProductHistory(int productHistoryId) {
        this.productHistoryId = productHistoryId;
    }

    /**
     * Fills every column except code and remarks by direct assignment, so no change events fire;
     * no listener can be registered during construction anyway. Here pricePerUnit comes fourth and
     * location last. Many arguments share the int type, so swapping two of them still compiles.
     */
    public ProductHistory(
            int productHistoryId,
            String productName,
            String unitOfMeasurement,
            double pricePerUnit,
            int totalStock,
            int consigned,
            int committed,
            int attrition,
            int onHand,
            int reOrderLevel,
            int onOrder,
            int booked,
            int transfer,
            int inTransition,
            int inProcess,
            int allocated,
            double average,
            String location) {
        this.productHistoryId = productHistoryId;
        this.productName = productName;
        this.unitOfMeasurement = unitOfMeasurement;
        this.pricePerUnit = pricePerUnit;
        this.location = location;
        this.totalStock = totalStock;
        this.consigned = consigned;
        this.committed = committed;
        this.attrition = attrition;
        this.onHand = onHand;
        this.reOrderLevel = reOrderLevel;
        this.onOrder = onOrder;
        this.booked = booked;
        this.transfer = transfer;
        this.inTransition = inTransition;
        this.inProcess = inProcess;
        this.allocated = allocated;
        this.average = average;
    }

    /**
     * Covers the same columns as the previous constructor, but location comes fourth and
     * pricePerUnit last. The two overloads are told apart only by where the String and double
     * arguments fall, so callers must follow this exact order.
     */
    public ProductHistory(
            int productHistoryId,
            String productName,
            String unitOfMeasurement,
            String location,
            int totalStock,
            int consigned,
            int committed,
            int attrition,
            int onHand,
            int reOrderLevel,
            int booked,
            int transfer,
            int inTransition,
            int inProcess,
            int allocated,
            double average,
            double pricePerUnit) {
        this.productHistoryId = productHistoryId;
        this.productName = productName;
        this.unitOfMeasurement = unitOfMeasurement;
        this.pricePerUnit = pricePerUnit;
        this.location = location;
        this.totalStock = totalStock;
        this.consigned = consigned;
        this.committed = committed;
        this.attrition = attrition;
        this.onHand = onHand;
        this.reOrderLevel = reOrderLevel;
        this.onOrder = onOrder;
        this.booked = booked;
        this.transfer = transfer;
        this.inTransition = inTransition;
        this.inProcess = inProcess;
        this.allocated = allocated;
        this.average = average;
    }

    public String getCode() {
        return code;
    }

    /**
     * PropertyChangeSupport fires no event when the old and new values are equal and non-null, so
     * setting the same code twice notifies only once. A change from null to null still fires.
     */
    public void setCode(String code) {
        String oldCode = this.code;
        this.code = code;
        changeSupport.firePropertyChange("code", oldCode, code);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        String oldProductName = this.productName;
        this.productName = productName;
        changeSupport.firePropertyChange("productName", oldProductName, productName);
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    /**
     * The event's old value is the boxed Double read before the assignment. For example, changing
     * 12.5 to 13.0 fires "pricePerUnit" with 12.5 as old and 13.0 as new.
     */
    public void setPricePerUnit(Double pricePerUnit) {
        Double oldPricePerUnit = this.pricePerUnit;
        this.pricePerUnit = pricePerUnit;
        changeSupport.firePropertyChange("pricePerUnit", oldPricePerUnit, pricePerUnit);
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        String oldUnitOfMeasurement = this.unitOfMeasurement;
        this.unitOfMeasurement = unitOfMeasurement;
        changeSupport.firePropertyChange("unitOfMeasurement", oldUnitOfMeasurement, unitOfMeasurement);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        String oldLocation = this.location;
        this.location = location;
        changeSupport.firePropertyChange("location", oldLocation, location);
    }

    public Integer getTotalStock() {
        return totalStock;
    }

    /**
     * Each stock setter fires under a property name identical to its field, such as "totalStock".
     * A listener that filters by name must use these exact strings.
     */
    public void setTotalStock(Integer totalStock) {
        Integer oldTotalStock = this.totalStock;
        this.totalStock = totalStock;
        changeSupport.firePropertyChange("totalStock", oldTotalStock, totalStock);
    }

    public Integer getConsigned() {
        return consigned;
    }

    public void setConsigned(Integer consigned) {
        Integer oldConsigned = this.consigned;
        this.consigned = consigned;
        changeSupport.firePropertyChange("consigned", oldConsigned, consigned);
    }

    public Integer getCommitted() {
        return committed;
    }

    public void setCommitted(Integer committed) {
        Integer oldCommitted = this.committed;
        this.committed = committed;
        changeSupport.firePropertyChange("committed", oldCommitted, committed);
    }

    public Integer getAttrition() {
        return attrition;
    }

    public void setAttrition(Integer attrition) {
        Integer oldAttrition = this.attrition;
        this.attrition = attrition;
        changeSupport.firePropertyChange("attrition", oldAttrition, attrition);
    }

    public Integer getOnHand() {
        return onHand;
    }

    /**
     * Equal Integer values compare by equals inside PropertyChangeSupport, so setting onHand from
     * 5 to a new Integer 5 fires nothing.
     */
    public void setOnHand(Integer onHand) {
        Integer oldOnHand = this.onHand;
        this.onHand = onHand;
        changeSupport.firePropertyChange("onHand", oldOnHand, onHand);
    }

    public Integer getReOrderLevel() {
        return reOrderLevel;
    }

    public void setReOrderLevel(Integer reOrderLevel) {
        Integer oldReOrderLevel = this.reOrderLevel;
        this.reOrderLevel = reOrderLevel;
        changeSupport.firePropertyChange("reOrderLevel", oldReOrderLevel, reOrderLevel);
    }

    public Integer getOnOrder() {
        return onOrder;
    }

    public void setOnOrder(Integer onOrder) {
        Integer oldOnOrder = this.onOrder;
        this.onOrder = onOrder;
        changeSupport.firePropertyChange("onOrder", oldOnOrder, onOrder);
    }

    public Integer getBooked() {
        return booked;
    }

    public void setBooked(Integer booked) {
        Integer oldBooked = this.booked;
        this.booked = booked;
        changeSupport.firePropertyChange("booked", oldBooked, booked);
    }

    public Integer getTransfer() {
        return transfer;
    }

    public void setTransfer(Integer transfer) {
        Integer oldTransfer = this.transfer;
        this.transfer = transfer;
        changeSupport.firePropertyChange("transfer", oldTransfer, transfer);
    }

    public Integer getInTransition() {
        return inTransition;
    }

    public void setInTransition(Integer inTransition) {
        Integer oldInTransition = this.inTransition;
        this.inTransition = inTransition;
        changeSupport.firePropertyChange("inTransition", oldInTransition, inTransition);
    }

    public Integer getInProcess() {
        return inProcess;
    }

    public void setInProcess(Integer inProcess) {
        Integer oldInProcess = this.inProcess;
        this.inProcess = inProcess;
        changeSupport.firePropertyChange("inProcess", oldInProcess, inProcess);
    }

    public Integer getAllocated() {
        return allocated;
    }

    public void setAllocated(Integer allocated) {
        Integer oldAllocated = this.allocated;
        this.allocated = allocated;
        changeSupport.firePropertyChange("allocated", oldAllocated, allocated);
    }

    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        Double oldAverage = this.average;
        this.average = average;
        changeSupport.firePropertyChange("average", oldAverage, average);
    }

    /**
     * The hash is the id's hash, or 0 while the id is null; id 42 gives 42. The hash changes once
     * an id is assigned, so an instance added to a HashSet before getting its id may not be found
     * there afterwards.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += productHistoryId != null ? productHistoryId.hashCode() : 0;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ProductHistory)) {
            return false;
        }
        ProductHistory other = (ProductHistory) object;
        // The reference check passes at once for the same Integer object or when both ids are
        // null; otherwise equals decides. For example, ids 7 and 7 are equal, null against 7 is
        // unequal, and two instances that both have null ids are equal.
        if ((this.productHistoryId != other.productHistoryId) && (this.productHistoryId == null || !this.productHistoryId.equals(other.productHistoryId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ui.ProductHistory[productHistoryId=" + productHistoryId + "]";
    }

    /**
     * Listeners live only in changeSupport in memory and are never written with the row.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Returns the identifier property's name, spelled exactly like the productHistoryId field.
     */
    public String _Key() {
        return "productHistoryId";
    }

    public Integer getProductHistoryId() {
        return productHistoryId;
    }

    /**
     * Unlike the column setters above, this setter fires no change event.
     */
    public void setProductHistoryId(Integer productHistoryId) {
        this.productHistoryId = productHistoryId;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Also fires no event, so listeners are never told about changes to remarks.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

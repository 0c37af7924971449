/*
 * Maps one row of the asset table to a plain bean through JPA annotations, with a getter and
 * setter for each column. Identity rests on assetId alone: hashCode and equals read only that
 * field, so two Asset objects with the same id are equal whatever their other fields hold. _Key
 * returns the name of the id property as a string. paymentMethod is stored as a bare string column
 * rather than as a mapped relation.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;

/**
 * Entity for table asset, keyed by assetId. paymentMethod holds a Paymentmethod key.
 */
@Entity
@Table(name = "asset")
public class Asset extends AbstractIBean implements Serializable {
    /**
     * With no generation annotation, the id is application-assigned, so it must be set before the
     * entity is persisted.
     */
    @Id
    @Column(name = "assetId", nullable = false)
    private Integer assetId;
    /**
     * The nullable=false rule applies only to the column definition; the setter accepts null.
     */
    @Column(name = "category", nullable = false)
    private String category;
    @Column(name = "assetCode")
    private String assetCode;
    @Column(name = "barCode")
    private String barCode;
    @Column(name = "location")
    private String location;
    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day in the Date is dropped
     * when it is stored.
     */
    @Column(name = "purchaseDate")
    @Temporal(TemporalType.DATE)
    private Date purchaseDate;
    /**
     * The Double wrappers on the money fields let null stand for "not entered", unlike a primitive
     * that would default to 0.0.
     */
    @Column(name = "purchasePrice")
    private Double purchasePrice;
    /**
     * This holds a Paymentmethod key as plain text, so the mapping itself does not check that the
     * referenced method exists.
     */
    @Column(name = "paymentMethod")
    private String paymentMethod;
    @Column(name = "purchaseAt")
    private String purchaseAt;
    @Column(name = "replacementCost")
    private Double replacementCost;
    @Column(name = "resaleValue")
    private Double resaleValue;
    @Column(name = "size")
    private String size;
    @Column(name = "serialNumber")
    private String serialNumber;
    @Column(name = "insurancePolicy")
    private String insurancePolicy;
    @Column(name = "notes")
    private String notes;

    /**
     * JPA needs this no-argument constructor to instantiate rows it loads.
     */
    public Asset() {
    }

    public Asset(Integer assetId) {
        this.assetId = assetId;
    }

    /**
     * The int argument is autoboxed into the Integer key field.
     */
    public Asset(int assetId, String category) {
        this.assetId = assetId;
        this.category = category;
    }

    public Integer getAssetId() {
        return assetId;
    }

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPurchaseAt() {
        return purchaseAt;
    }

    public void setPurchaseAt(String purchaseAt) {
        this.purchaseAt = purchaseAt;
    }

    public Double getReplacementCost() {
        return replacementCost;
    }

    public void setReplacementCost(Double replacementCost) {
        this.replacementCost = replacementCost;
    }

    public Double getResaleValue() {
        return resaleValue;
    }

    public void setResaleValue(Double resaleValue) {
        this.resaleValue = resaleValue;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInsurancePolicy() {
        return insurancePolicy;
    }

    public void setInsurancePolicy(String insurancePolicy) {
        this.insurancePolicy = insurancePolicy;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public int hashCode() {
        // The hash is just the id's hash, or 0 when the id is null; for example, assetId 7 hashes
        // to 7.
        int hash = 0;
        hash += (assetId != null ? assetId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Asset)) {
            return false;
        }
        Asset other = (Asset) object;
        // The first test compares Integer references, and the second falls back to value equality.
        // Ids 7 and 7 held in different Integer objects pass through equals and match. Two Assets
        // with null ids match on the reference test, while a null id against a non-null id returns
        // false.
        if ((this.assetId != other.assetId) && (this.assetId == null || !this.assetId.equals(other.assetId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, so log lines identify the row but not its contents.
        return "bean.Asset[assetId=" + assetId + "]";
    }

    @Override
    public String _Key() {
        return "assetId";
    }
}

/*
 * Maps the managementdrawing table: one drawing with its date, who drew it, the amount and
 * remarks, keyed by managementDrawingId. No constructor takes the id, so the key is set through
 * its setter. equals and hashCode compare only the key and handle null, and _Key names the key
 * property.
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
 * A drawing by management: its date, who drew it, the amount and remarks.
 */
@Entity
@Table(name = "managementdrawing")
public class Managementdrawing extends AbstractIBean implements Serializable {
    /**
     * With no generation strategy declared, the key must be assigned before persisting.
     */
    @Id
    @Column(name = "managementDrawingId", nullable = false)
    private Integer managementDrawingId;
    /**
     * Only the calendar date is stored; the time of day is dropped.
     */
    @Column(name = "drawingDate")
    @Temporal(TemporalType.DATE)
    private Date drawingDate;
    /**
     * drawnBy is free text, not a link to a Person.
     */
    @Column(name = "drawnBy")
    private String drawnBy;
    /**
     * Because amount is a primitive double, an unset amount is 0.0 rather than null.
     */
    @Column(name = "amount")
    private double amount;
    @Column(name = "remarks")
    private String remarks;

    public Managementdrawing() {
    }

    public Integer getManagementDrawingId() {
        return managementDrawingId;
    }

    public void setManagementDrawingId(Integer managementDrawingId) {
        this.managementDrawingId = managementDrawingId;
    }

    public Date getDrawingDate() {
        return drawingDate;
    }

    public void setDrawingDate(Date drawingDate) {
        this.drawingDate = drawingDate;
    }

    public String getDrawnBy() {
        return drawnBy;
    }

    public void setDrawnBy(String drawnBy) {
        this.drawnBy = drawnBy;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; otherwise the hash is the Integer's hash, so id 9 hashes to 9.
        return managementDrawingId != null ? managementDrawingId.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Managementdrawing)) {
            return false;
        }
        Managementdrawing other = (Managementdrawing) object;
        // Two unkeyed drawings compare equal; otherwise Integer.equals compares values, so
        // separate Integer objects holding 9 match.
        return managementDrawingId == null ? other.managementDrawingId == null : managementDrawingId.equals(other.managementDrawingId);
    }

    @Override
    public String toString() {
        return "bean.Managementdrawing[managementDrawingId=" + managementDrawingId + "]";
    }

    @Override
    public String _Key() {
        return "managementDrawingId";
    }
}

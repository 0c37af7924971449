/*
 * Maps the eventholiday table as a JPA entity: a caller-assigned integer id, a required date and
 * name, an optional description, and an optional percentage. Accessors read and write the fields
 * directly, with no change notification. Equality and hashing use the id only. _Key reports "id"
 * as the primary-key property.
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

@Entity
@Table(name = "eventholiday")
public class Eventholiday extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "id", nullable = false)
    private Integer id;
    /**
     * Stored as a date only through TemporalType.DATE, so any time of day on the Java Date is not
     * kept in the column.
     */
    @Column(name = "eventDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date eventDate;
    
    /**
     * Required and limited to 100 characters in the mapped column, while description allows up to
     * 200.
     */
    @Column(name = "eventHoliday", nullable = false, length = 100)
    private String eventHoliday;
    @Column(name = "description", length = 200)
    private String description;
    /**
     * A boxed Double, so a row without a percentage reads back as null rather than 0.0, and
     * callers unboxing it must handle that.
     */
    @Column(name = "percentage")
    private Double percentage;
    public Eventholiday() {
    }
    public Eventholiday(Integer id) {
        this.id = id;
    }
    /**
     * Sets only the three columns it takes; description and percentage stay null.
     */
    public Eventholiday(Integer id,Date date, String eventHoliday) {
        this.id = id;
        this.eventDate =date;
        this.eventHoliday = eventHoliday;
    }
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
  
    public String getEventHoliday() {
        return eventHoliday;
    }
    public void setEventHoliday(String eventHoliday) {
        this.eventHoliday = eventHoliday;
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
        // The hash is 0 when id is null and otherwise the Integer hash, e.g. id 3 gives 3.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Eventholiday)) {
            return false;
        }
        Eventholiday other = (Eventholiday) object;
        // Matching references, including two null ids, count as equal; otherwise a null or
        // different id returns false.
        if ((this.id != other.id) && (this.id == null || !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        return "bean.Eventholiday[id=" + id + "]";
    }
    @Override
    public String _Key() {
        // Names the @Id field for the AbstractIBean override.
        return "id";
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}

/*
 * Maps one row of payabletype, keyed by the payableType string, with optional remarks; equality,
 * hashing and the reported key name use payableType alone.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

@Entity
@Table(name = "payabletype")
public class Payabletype extends AbstractIBean implements Serializable {

    @Id
    @Column(name = "payableType", nullable = false)
    private String payableType;
    @Column(name = "remarks")
    private String remarks;

    public Payabletype() {
    }

    /**
     * Sets only the key; remarks stays null.
     */
    public Payabletype(String payableType) {
        this.payableType = payableType;
    }

    public String getPayableType() {
        return payableType;
    }

    public void setPayableType(String payableType) {
        this.payableType = payableType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Hash is payableType's hash, or 0 when it is null, consistent with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (payableType != null ? payableType.hashCode() : 0);
        return hash;
    }

    /**
     * Two instances match when their payableType strings are equal or both null, since identical
     * references pass the first test.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Payabletype)) {
            return false;
        }
        Payabletype other = (Payabletype) object;
        if ((this.payableType != other.payableType && (this.payableType == null || !this.payableType.equals(other.payableType)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Payabletype[payableType=" + payableType + "]";
    }

    @Override
    public String _Key() {
        return "payableType";
    }
    
}

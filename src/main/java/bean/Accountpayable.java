/*
 * Maps one row of the accountpayable table as a JPA entity keyed by accountPayableId. Its setters
 * notify PropertyChangeListener objects held in a non-persisted PropertyChangeSupport. Identity
 * for equals and hashCode uses only the id. Once the row has been persisted, the callback feeds
 * the payable amount through persistGL twice. Each pass turns it into a GeneralLedger bean under
 * an account number built from the id, and inserts that bean through DBUtil.
 */
package bean;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import service.util.AbstractIBean;

import util.DBUtil;

@Entity
@Table(name = "accountpayable")
public class Accountpayable extends AbstractIBean implements Serializable {
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * No generator is declared, so the caller assigns this id before persisting; the ledger
     * entries later reuse it as account suffix and job id.
     */
    @Id
    @Column(name = "accountPayableId", nullable = false)
    private Integer accountPayableId;
    @Column(name = "payableDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date payableDate;
    @Column(name = "payableItem")
    private String payableItem;
    /**
     * Stored as a primitive, so a fresh bean holds 0.0; the same value goes to both ledger entries
     * after persist.
     */
    @Column(name = "payableAmount", nullable = false)
    private double payableAmount;
    @Column(name = "payableType")
    private String payableType;
    @Column(name = "payableBy")
    private String payableBy;
    @Column(name = "payableFrom")
    private String payableFrom;
    @Column(name = "remarks")
    private String remarks;
    
    public Accountpayable() {
    }

    public Accountpayable(Integer accountPayableId) {
        this.accountPayableId = accountPayableId;
    }

    /**
     * The primitive int parameter is autoboxed into the Integer field, so this constructor can
     * never leave the id null; it assigns fields directly and fires no events.
     */
    public Accountpayable(int accountPayableId, Date payableDate, String payableItem, double payableAmount, String payableType, String payableBy, String payableFrom, String remarks) {
        this.accountPayableId = accountPayableId;
        this.payableDate = payableDate;
        this.payableAmount = payableAmount;
        this.payableItem = payableItem;
        this.payableType = payableType;
        this.payableBy = payableBy;
        this.payableFrom = payableFrom;
        this.remarks = remarks;
    }

    public Integer getAccountPayableId() {
        return accountPayableId;
    }

    public void setAccountPayableId(Integer accountPayableId) {
        Integer oldAccountPayableId = this.accountPayableId;
        this.accountPayableId = accountPayableId;
        // No event is sent when old and new ids are equal and non-null, because
        // PropertyChangeSupport filters that case.
        changeSupport.firePropertyChange("accountPayableId", oldAccountPayableId, accountPayableId);
    }

    public Date getPayableDate() {
        return payableDate;
    }

    public void setPayableDate(Date payableDate) {
        Date oldPayableDate = this.payableDate;
        this.payableDate = payableDate;
        changeSupport.firePropertyChange("payableDate", oldPayableDate, payableDate);
    }

    public String getPayableItem() {
        return payableItem;
    }

    public void setPayableItem(String payableItem) {
        String oldPayableItem = this.payableItem;
        this.payableItem = payableItem;
        changeSupport.firePropertyChange("payableItem", oldPayableItem, payableItem);
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        double oldPayableAmount = this.payableAmount;
        this.payableAmount = payableAmount;
        // The doubles are boxed for the event, so re-setting an equal amount such as 12.5 over
        // 12.5 notifies nobody.
        changeSupport.firePropertyChange("payableAmount", oldPayableAmount, payableAmount);
    }

    public String getPayableType() {
        return payableType;
    }

    public void setPayableType(String payableType) {
        String oldPayableType = this.payableType;
        this.payableType = payableType;
        changeSupport.firePropertyChange("payableType", oldPayableType, payableType);
    }

    public String getPayableBy() {
        return payableBy;
    }

    public void setPayableBy(String payableBy) {
        String oldPayableBy = this.payableBy;
        this.payableBy = payableBy;
        changeSupport.firePropertyChange("payableBy", oldPayableBy, payableBy);
    }

    public String getPayableFrom() {
        return payableFrom;
    }

    public void setPayableFrom(String payableFrom) {
        String oldPayableFrom = this.payableFrom;
        this.payableFrom = payableFrom;
        changeSupport.firePropertyChange("payableFrom", oldPayableFrom, payableFrom);
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        String oldRemarks = this.remarks;
        this.remarks = remarks;
        changeSupport.firePropertyChange("remarks", oldRemarks, remarks);
    }

    @Override
    public int hashCode() {
        // An unsaved bean with a null id hashes to 0; otherwise the Integer hash is used, e.g. id
        // 15 gives 15.
        int hash = 0;
        hash += (accountPayableId != null ? accountPayableId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Accountpayable)) {
            return false;
        }
        Accountpayable other = (Accountpayable) object;
        // Two null ids are equal through the reference check; a null id on this side or unequal
        // values, such as 8 and 9, give false.
        if ((this.accountPayableId != other.accountPayableId) && (this.accountPayableId == null || !this.accountPayableId.equals(other.accountPayableId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ui.Accountpayable[accountPayableId=" + accountPayableId + "]";
    }
    
 public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public String _Key() {
       // Names the @Id property for the overridden AbstractIBean method.
       return "accountPayableId";
        }
    
    // Posts a cash credit entry and a matching debit entry to the general ledger
    @PostPersist
    public void generateGL(){
        // For an amount of 250, the first entry passes credit 250 and is labelled CASH.
        persistGL(payableAmount,0,"CASH");
        // The second entry passes credit 0, which sends persistGL to its debit branch with 250 and
        // the remarks as description.
        persistGL(0,payableAmount,remarks);
    }
    
    /**
     * Creates one GeneralLedger line per call; because it is called from the post-persist
     * callback, the id it reads is already assigned.
     */
    private void persistGL(double credit,double debit,String description){
        GeneralLedger gl=new GeneralLedger();
        // The account number is AP plus the id, e.g. id 42 gives AP42.
        gl.setAccountNumber("AP"+accountPayableId);
        // A credit of zero or below falls through to the debit branch, so a payable amount of 0
        // produces two debit lines of 0.
        if(credit>0)
            gl.setCredit(credit);
         else
            gl.setDebit(debit);
        gl.setDescription(description);
        // The entry date is the time of posting, independent of payableDate.
        gl.setEnterDate(new Date());
        gl.setForm("ACCOUNT PAYABLE");
        gl.setJobId(accountPayableId+"");
        // The two entries are written as two separate insertBean calls on the shared DBUtil
        // instance.
        DBUtil.getInstance().insertBean(gl,null);
    }
}

/*
 * Maps one row of the account_recievable table as a JPA entity keyed by accountRecievableId. Each
 * column has a getter and a setter, and every setter reports the old and new value to registered
 * PropertyChangeListener objects. Equality and hashing rest on the id alone. After the persistence
 * provider inserts the row, generateGL runs and calls persistGL twice with the same amount, once
 * as a credit and once as a debit. Each call builds a GeneralLedger bean and writes it through
 * DBUtil.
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
@Table(name = "account_recievable")
public class AccountRecievable extends AbstractIBean implements Serializable {
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Primary key supplied by the caller, since no generation strategy is declared; it must be set
     * before persisting, and it also feeds the ledger account number and job id.
     */
    @Id
    @Column(name = "accountRecievableId", nullable = false)
    private Integer accountRecievableId;
   @Column(name = "recievableDate", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date recievableDate;
    @Column(name = "recievableItem")
    private String recievableItem;
    @Column(name = "recievableType", nullable = false)
    private String recievableType;
    /**
     * A primitive double, so an unset amount reads as 0.0 rather than null; generateGL posts this
     * same value on both ledger entries.
     */
    @Column(name = "recievableAmount", nullable = false)
    private double recievableAmount;
    @Column(name = "recievableBy")
    private String recievableBy;
    @Column(name = "recievableFrom")
    private String recievableFrom;
    @Column(name = "remarks")
    private String remarks;
    
    
    public AccountRecievable() {
    }

    public AccountRecievable(Integer accountRecievableId) {
        this.accountRecievableId = accountRecievableId;
    }

    /**
     * The parameter order puts the amount ahead of the type, unlike the field order; fields are
     * assigned directly here, so no listener is notified during construction.
     */
    public AccountRecievable(Integer accountRecievableId, Date recievableDate, String recievableItem, double recievableAmount, String recievableType, String recievableBy, String recievableFrom,String remarks) {
        this.accountRecievableId = accountRecievableId;
        this.recievableDate = recievableDate;
        this.recievableItem = recievableItem;
        this.recievableType = recievableType;
        this.recievableBy = recievableBy;
        this.recievableFrom = recievableFrom;
        this.recievableAmount = recievableAmount;
        this.remarks = remarks;
       
    }

    public Integer getAccountRecievableId() {
        return accountRecievableId;
    }

    public void setAccountRecievableId(Integer accountRecievableId) {
        Integer oldAccountRecievableId = this.accountRecievableId;
        this.accountRecievableId = accountRecievableId;
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // setting the same id again notifies no one.
        changeSupport.firePropertyChange("accountRecievableId", oldAccountRecievableId, accountRecievableId);
    }

    public Date getRecievableDate() {
        return recievableDate;
    }

    public void setRecievableDate(Date recievableDate) {
        Date oldRecievableDate = this.recievableDate;
        this.recievableDate = recievableDate;
        changeSupport.firePropertyChange("recievableDate", oldRecievableDate, recievableDate);
    }

    public String getRecievableItem() {
        return recievableItem;
    }

    public void setRecievableItem(String recievableItem) {
        String oldRecievableItem = this.recievableItem;
        this.recievableItem = recievableItem;
        changeSupport.firePropertyChange("recievableItem", oldRecievableItem, recievableItem);
    }

    public String getRecievableType() {
        return recievableType;
    }

    public void setRecievableType(String recievableType) {
        String oldRecievableType = this.recievableType;
        this.recievableType = recievableType;
        changeSupport.firePropertyChange("recievableType", oldRecievableType, recievableType);
    }

    public double getRecievableAmount() {
        return recievableAmount;
    }

    public void setRecievableAmount(double recievableAmount) {
        double oldRecievableAmount = this.recievableAmount;
        this.recievableAmount = recievableAmount;
        // Both doubles are boxed to Double for the event, so setting 5.0 over an existing 5.0
        // fires nothing, while a change from 5.0 to 7.5 reports both values.
        changeSupport.firePropertyChange("recievableAmount", oldRecievableAmount, recievableAmount);
    }

    public String getRecievableBy() {
        return recievableBy;
    }

    public void setRecievableBy(String recievableBy) {
        String oldRecievableBy = this.recievableBy;
        this.recievableBy = recievableBy;
        changeSupport.firePropertyChange("recievableBy", oldRecievableBy, recievableBy);
    }

    public String getRecievableFrom() {
        return recievableFrom;
    }

    public void setRecievableFrom(String recievableFrom) {
        String oldRecievableFrom = this.recievableFrom;
        this.recievableFrom = recievableFrom;
        changeSupport.firePropertyChange("recievableFrom", oldRecievableFrom, recievableFrom);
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
        // The hash is 0 for a bean whose id is null and otherwise the Integer's own hash, e.g. id
        // 7 gives 7, which keeps it consistent with equals.
        int hash = 0;
        hash += (accountRecievableId != null ? accountRecievableId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AccountRecievable)) {
            return false;
        }
        AccountRecievable other = (AccountRecievable) object;
        // The reference check lets two null ids count as equal; otherwise a null id on this side,
        // or differing values such as 3 and 4, returns false.
        if ((this.accountRecievableId != other.accountRecievableId) && (this.accountRecievableId == null || !this.accountRecievableId.equals(other.accountRecievableId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ui.AccountRecievable[accountRecievableId=" + accountRecievableId + "]";
    }
    
 public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public String _Key() {
        // Returns the name of the @Id property, as required by the AbstractIBean method it
        // overrides.
        return "accountRecievableId";
    }

    @PostPersist
    public void generateGL(){
        // With an amount of 100, this call passes credit 100 and debit 0, so persistGL records a
        // credit of 100 described as CASH.
        persistGL(recievableAmount,0,"CASH");
        // This call passes credit 0, so persistGL takes its else branch and records a debit of 100
        // described by the remarks text.
        persistGL(0,recievableAmount,remarks);
    }
    
    /**
     * Builds and inserts one ledger line; it reads the id, which exists by this point because the
     * post-persist callback is its only caller.
     */
    private void persistGL(double credit,double debit,String description){
        GeneralLedger gl=new GeneralLedger();
        // The account number is AR followed by the id, e.g. id 42 yields AR42; the job id below
        // carries the same number as text.
        gl.setAccountNumber("AR"+accountRecievableId);
        // Only one side is set on each entry: a positive credit is used, and a credit of zero or
        // below sets the debit instead, so an amount of 0 posts two debits of 0.
        if(credit>0)
            gl.setCredit(credit);
         else
            gl.setDebit(debit);
        gl.setDescription(description);
        // Stamped with the current time at posting, not with recievableDate.
        gl.setEnterDate(new Date());
        gl.setForm("ACCOUNT PAYABLE");
        gl.setJobId(accountRecievableId+"");
        // Each ledger line is written with its own insertBean call on the shared DBUtil instance.
        DBUtil.getInstance().insertBean(gl,null);
    }
}

/*
 * Maps the general_ledger table as a flat bean with one property per column and no mapped
 * relations. Amounts are split into separate debit and credit columns. Identity, hashCode and
 * equals rest only on generalLedgerId, and _Key names that property.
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
 * One ledger row. jobId, description and form identify the posting that wrote it.
 */
@Entity
@Table(name = "general_ledger")
public class GeneralLedger extends AbstractIBean implements Serializable {
    /**
     * No generation strategy is declared, so whoever creates a row must assign this key before
     * persisting it.
     */
    @Id
    @Column(name = "generalLedgerId", nullable = false)
    private Integer generalLedgerId;
    /**
     * dateInput keeps only the calendar date, while enterDate below keeps a full timestamp.
     * Sorting or grouping by one is not the same as by the other.
     */
    @Column(name = "dateInput")
    @Temporal(TemporalType.DATE)
    private Date dateInput;
    @Column(name = "glType")
    private String glType;
    @Column(name = "checkNumber")
    private String checkNumber;
    @Column(name = "accountNumber")
    private String accountNumber;
    @Column(name = "description")
    private String description;
    /**
     * debit and credit are nullable Doubles, so a row can carry a value on one side and null on
     * the other. Code that sums them has to handle null before unboxing.
     */
    @Column(name = "debit")
    private Double debit;
    @Column(name = "credit")
    private Double credit;
    @Column(name = "enteredBy")
    private String enteredBy;
    /**
     * TIMESTAMP keeps the time of day, so entries on the same date can still be ordered by this
     * field.
     */
    @Column(name = "enterDate")
    @Temporal(TemporalType.TIMESTAMP)
    private Date enterDate;
    /**
     * jobId, vendor and clientId are free-text columns, so any link to other records is made by
     * matching strings.
     */
    @Column(name = "jobId")
    private String jobId;
    @Column(name = "vendor")
    private String vendor;
    @Column(name = "clientId")
    private String clientId;
    @Column(name = "form")
    private String form;

    public GeneralLedger() {
    }

    public GeneralLedger(Integer generalLedgerId) {
        this.generalLedgerId = generalLedgerId;
    }

    public Integer getGeneralLedgerId() {
        return generalLedgerId;
    }

    public void setGeneralLedgerId(Integer generalLedgerId) {
        this.generalLedgerId = generalLedgerId;
    }

    public Date getDateInput() {
        return dateInput;
    }

    public void setDateInput(Date dateInput) {
        this.dateInput = dateInput;
    }

    public String getGlType() {
        return glType;
    }

    public void setGlType(String glType) {
        this.glType = glType;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getDebit() {
        return debit;
    }

    public void setDebit(Double debit) {
        this.debit = debit;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public String getEnteredBy() {
        return enteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.enteredBy = enteredBy;
    }

    public Date getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(Date enterDate) {
        this.enterDate = enterDate;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the key's hash, or 0 when the key is null; for example, id 305 hashes to
        // 305.
        hash += (generalLedgerId != null ? generalLedgerId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GeneralLedger)) {
            return false;
        }
        GeneralLedger other = (GeneralLedger) object;
        // Equal key values match even in different Integer objects, a null key matches only
        // another null key, and null against a non-null key returns false.
        if ((this.generalLedgerId != other.generalLedgerId) && (this.generalLedgerId == null || !this.generalLedgerId.equals(other.generalLedgerId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is printed, not amounts or accounts.
        return "bean.GeneralLedger[generalLedgerId=" + generalLedgerId + "]";
    }

    @Override
    public String _Key() {
        return "generalLedgerId";
    }
}

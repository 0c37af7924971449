/*
 * Maps one row of loan_transaction: an assigned Integer key, a required employee id and loan
 * number, and nullable loan terms, with equality, hashing and the key name all based on
 * loanTransactionId.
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
@Table(name = "loan_transaction")
public class LoanTransaction extends AbstractIBean implements Serializable {
    
    /**
     * Assigned key with no generator annotation; equals and hashCode rely on it alone.
     */
    @Id
    @Column(name = "loanTransactionId", nullable = false)
    private Integer loanTransactionId;
    
    /**
     * Stored as a date only, so any time of day is dropped when the row is written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "dateStartedDeduction")
    private Date dateStartedDeduction;
    
    /**
     * Amounts and the rate use Double so a missing value stays null, unlike the int columns below,
     * which read 0 when never set.
     */
    @Column(name = "monthlyDeduction")
    private Double monthlyDeduction;
    
    @Column(name = "loanType")
    private String loanType;
    
    @Column(name = "installment")
    private Double installment;
    
    @Column(name = "interestRate")
    private Double interestRate;
    
    @Column(name = "status")
    private String status;
    
    @Column(name = "loanAmount")
    private Double loanAmount;
    
    @Column(name = "remarks")
    private String remarks;
    
    /**
     * Declared non-null in the schema; as a primitive it is never null here and holds 0 unless
     * set.
     */
    @Column(name = "loanNumber", nullable = false)
    private int loanNumber;
    
    @Column(name = "employeeId", nullable = false)
    private int employeeId;

    public LoanTransaction() {
    }

    public LoanTransaction(Integer loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    /**
     * Sets the key and both required int columns in one call.
     */
    public LoanTransaction(Integer loanTransactionId, int loanNumber, int employeeId) {
        this.loanTransactionId = loanTransactionId;
        this.loanNumber = loanNumber;
        this.employeeId = employeeId;
    }

    public Integer getLoanTransactionId() {
        return loanTransactionId;
    }

    public void setLoanTransactionId(Integer loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public Date getDateStartedDeduction() {
        return dateStartedDeduction;
    }

    public void setDateStartedDeduction(Date dateStartedDeduction) {
        this.dateStartedDeduction = dateStartedDeduction;
    }

    public Double getMonthlyDeduction() {
        return monthlyDeduction;
    }

    public void setMonthlyDeduction(Double monthlyDeduction) {
        this.monthlyDeduction = monthlyDeduction;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public Double getInstallment() {
        return installment;
    }

    public void setInstallment(Double installment) {
        this.installment = installment;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }
    
    
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(int loanNumber) {
        this.loanNumber = loanNumber;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Hash is the key's hash, or 0 for a null key, matching equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (loanTransactionId != null ? loanTransactionId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares loanTransactionId only; two instances that both have a null key compare equal
     * because the reference check passes.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LoanTransaction)) {
            return false;
        }
        LoanTransaction other = (LoanTransaction) object;
        if ((this.loanTransactionId != other.loanTransactionId && (this.loanTransactionId == null || !this.loanTransactionId.equals(other.loanTransactionId)))) {
            return false;
        }
        return true;
    }

    /**
     * Shows only the key, so two transactions with the same id print alike even when other fields
     * differ.
     */
    @Override
    public String toString() {
        return "bean.LoanTransaction[loanTransactionId=" + loanTransactionId + "]";
    }

    @Override
    public String _Key() {
        return "loanTransactionId";
    }
    
}

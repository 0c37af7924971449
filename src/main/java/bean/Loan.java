/*
 * Maps the loan table, where loanNumber is the primary key and loanType holds a LoanType key as
 * plain text. Amount, monthly deduction and interest rate are nullable Doubles. Equality and
 * hashing use only loanNumber, and _Key reports that property's name.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * Entity for table loan, keyed by loanNumber, the number loan transactions carry.
 */
@Entity
@Table(name = "loan")
public class Loan extends AbstractIBean implements Serializable {
    /**
     * No generation strategy is declared, so the loan number is assigned by the caller before
     * persisting.
     */
    @Id
    @Column(name = "loanNumber", nullable = false)
    private Integer loanNumber;
    /**
     * This stores the LoanType key string, not a mapped relation, so the mapping does not check
     * that the type exists.
     */
    @Column(name = "loanType")
    private String loanType;
    /**
     * These are wrappers rather than primitives, so an unset amount, deduction or rate stays null
     * and must be checked before arithmetic.
     */
    @Column(name = "loanAmount")
    private Double loanAmount;
    @Column(name = "monthlyDeduction")
    private Double monthlyDeduction;
    @Column(name = "interestRate")
    private Double interestRate;
    @Column(name = "remarks")
    private String remarks;

    public Loan() {
    }

    public Loan(Integer loanNumber) {
        this.loanNumber = loanNumber;
    }

    public Integer getLoanNumber() {
        return loanNumber;
    }

    public void setLoanNumber(Integer loanNumber) {
        this.loanNumber = loanNumber;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public Double getMonthlyDeduction() {
        return monthlyDeduction;
    }

    public void setMonthlyDeduction(Double monthlyDeduction) {
        this.monthlyDeduction = monthlyDeduction;
    }

    public Double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(Double interestRate) {
        this.interestRate = interestRate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is the loan number's hash, or 0 when it is null; for example, loan 42 hashes to
        // 42.
        hash += (loanNumber != null ? loanNumber.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Loan)) {
            return false;
        }
        Loan other = (Loan) object;
        // Equal numbers match even in different Integer objects, a null number matches only
        // another null, and null against a non-null number returns false.
        if ((this.loanNumber != other.loanNumber) && (this.loanNumber == null || !this.loanNumber.equals(other.loanNumber))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Loan[loanNumber=" + loanNumber + "]";
    }

    @Override
    public String _Key() {
        return "loanNumber";
    }
}

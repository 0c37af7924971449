/*
 * Maps the loan_type table, where each row is a type string that is its own primary key, plus a
 * description. equals and hashCode use only that string, null-safely, and Loan rows refer to a
 * type by storing the same string.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * Entity for table loan_type, keyed by the loanType string itself.
 */
@Entity
@Table(name = "loan_type")
public class LoanType extends AbstractIBean implements Serializable {
    /**
     * The type string is the key, so setLoanType on a stored entity changes which row it
     * identifies.
     */
    @Id
    @Column(name = "loanType", nullable = false)
    private String loanType;
    @Column(name = "description")
    private String description;

    public LoanType() {
    }

    public LoanType(String loanType) {
        this.loanType = loanType;
    }

    public LoanType(String loanType, String description) {
        this.loanType = loanType;
        this.description = description;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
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
        // A null type hashes to 0; otherwise the hash is the String's hash.
        hash += (loanType != null ? loanType.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LoanType)) {
            return false;
        }
        LoanType other = (LoanType) object;
        // The reference test lets two null types match; otherwise String.equals decides, which is
        // case-sensitive.
        if ((this.loanType != other.loanType) && (this.loanType == null || !this.loanType.equals(other.loanType))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.LoanType[loanType=" + loanType + "]";
    }

    @Override
    public String _Key() {
        return "loanType";
    }
}

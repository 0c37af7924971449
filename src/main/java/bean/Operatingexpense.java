/*
 * Maps the operatingexpense table: one expense with its date, type, amount and remarks, keyed by
 * operatingExpenseId. expenseType holds an expense-type key as plain text. equals and hashCode
 * compare only the key, null-safely, and the key has to be set through its setter because no
 * constructor takes it.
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
 * An operating expense: its date, its Expensetype key, the amount and remarks.
 */
@Entity
@Table(name = "operatingexpense")
public class Operatingexpense extends AbstractIBean implements Serializable {
    /**
     * No generation strategy is declared, so the caller assigns the key before persisting.
     */
    @Id
    @Column(name = "operatingExpenseId", nullable = false)
    private Integer operatingExpenseId;
    /**
     * DATE mapping keeps the day only, without the time.
     */
    @Column(name = "expenseDate")
    @Temporal(TemporalType.DATE)
    private Date expenseDate;
    /**
     * This is stored as a bare string, so the mapping does not check it against any expense-type
     * table.
     */
    @Column(name = "expenseType")
    private String expenseType;
    /**
     * Because amount is a primitive double, an unset amount is 0.0 rather than null.
     */
    @Column(name = "amount")
    private double amount;
    @Column(name = "remarks")
    private String remarks;

    public Operatingexpense() {
    }

    public Integer getOperatingExpenseId() {
        return operatingExpenseId;
    }

    public void setOperatingExpenseId(Integer operatingExpenseId) {
        this.operatingExpenseId = operatingExpenseId;
    }

    public Date getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(Date expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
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
        // A null key hashes to 0; otherwise the hash is the key's value, for example 15 for id 15.
        return operatingExpenseId != null ? operatingExpenseId.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Operatingexpense)) {
            return false;
        }
        Operatingexpense other = (Operatingexpense) object;
        // Two unkeyed expenses compare equal; otherwise the keys are compared by value through
        // Integer.equals.
        return operatingExpenseId == null ? other.operatingExpenseId == null : operatingExpenseId.equals(other.operatingExpenseId);
    }

    @Override
    public String toString() {
        return "bean.Operatingexpense[operatingExpenseId=" + operatingExpenseId + "]";
    }

    @Override
    public String _Key() {
        return "operatingExpenseId";
    }
}

/*
 * Maps the expensetype table, keyed by the expense type string, with an optional description. Two
 * named JPQL queries select rows by exact match on either column. Equality and hashing depend only
 * on the key string. _Key reports that key's property name.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import service.util.AbstractIBean;

@Entity
@Table(name = "expensetype")
@NamedQueries({
    // Both queries compare with =, so a lookup matches only the exact string bound to the
    // parameter, and each can return more than one row only for description, since expenseType is
    // the key.
    @NamedQuery(name = "Expensetype.findByExpenseType", query = "SELECT e FROM Expensetype e WHERE e.expenseType = :expenseType"),
    @NamedQuery(name = "Expensetype.findByDescription", query = "SELECT e FROM Expensetype e WHERE e.description = :description")})
public class Expensetype extends AbstractIBean implements Serializable {
    // The string code is the primary key and must be assigned before persisting; no generator is
    // declared.
    @Id
    @Column(name = "expenseType", nullable = false)
    private String expenseType;
    @Column(name = "description")
    private String description;

    public Expensetype() {
    }

    public Expensetype(String expenseType) {
        this.expenseType = expenseType;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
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
        hash += (expenseType != null ? expenseType.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Expensetype)) {
            return false;
        }
        Expensetype other = (Expensetype) object;
        // Two null codes compare equal through the reference check; otherwise the codes must match
        // by content, e.g. "FUEL" equals a separate "FUEL" string.
        if ((this.expenseType != other.expenseType) && (this.expenseType == null || !this.expenseType.equals(other.expenseType))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Expensetype[expenseType=" + expenseType + "]";
    }

    @Override
    public String _Key() {
        // Returns the name of the @Id property required by the overridden method.
        return "expenseType";
    }
}

/*
 * Maps the accounttype table, whose string key is the account type code, together with an optional
 * description. Equality and hashing follow that code. getComboDisplay turns the code into display
 * text and shows nothing for a null code or the code "0". Unlike the receivable and payable beans,
 * its setters notify no listeners.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

@Entity
@Table(name = "accounttype")
public class Accounttype extends AbstractIBean implements Serializable {
    /**
     * The string code is itself the primary key, so it must be set before persisting and
     * identifies the row in equals.
     */
    @Id
    @Column(name = "accountType", nullable = false)
    private String accountType;
    @Column(name = "description")
    private String description;

    public Accounttype() {
    }

    public Accounttype(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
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
        hash += (accountType != null ? accountType.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Accounttype)) {
            return false;
        }
        Accounttype other = (Accounttype) object;
        // Two null codes count as equal; a null code on this side, or codes that differ by
        // content, return false.
        if ((this.accountType != other.accountType) && (this.accountType == null || !this.accountType.equals(other.accountType))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Accounttype[accountType=" + accountType + "]";
    }

    @Override
    public String _Key() {
        return "accountType";
    }
    public String getComboDisplay(){
        // Returns the code unless it is null or exactly "0", e.g. "SAV" shows as SAV while "0" and
        // null both show as an empty string.
        if(accountType != null && !"0".equals(accountType))
            return accountType;
        return "";
    }
}

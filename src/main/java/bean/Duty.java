/*
 * Maps the duty table, which pairs a code with a description; the code is the primary key. equals
 * and hashCode look only at the code and are null-safe, and _Key reports "code".
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * A duty code and its description, keyed by the code.
 */
@Entity
@Table(name = "duty")
public class Duty extends AbstractIBean implements Serializable {
    /**
     * The code is the key, so it must be set before persisting, and changing it changes the
     * entity's identity.
     */
    @Id
    @Column(name = "code", nullable = false)
    private String code;
    @Column(name = "description")
    private String description;

    public Duty() {
    }

    public Duty(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, matching equals, which treats two null codes as equal.
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Duty)) {
            return false;
        }
        Duty other = (Duty) object;
        // Two null codes are equal; otherwise the comparison is case-sensitive String.equals.
        return code == null ? other.code == null : code.equals(other.code);
    }

    @Override
    public String toString() {
        return "bean.Duty[code=" + code + "]";
    }

    @Override
    public String _Key() {
        return "code";
    }
}

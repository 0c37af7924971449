/*
 * Maps one row of the gltype table, keyed by the glCode string, with a required form and an
 * optional description; identity, hashing and the key name returned by the _Key override all rest
 * on glCode alone.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

@Entity
@Table(name = "gltype")
public class Gltype extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "glCode", nullable = false)
    private String glCode;
    @Column(name = "form", nullable = false)
    private String form;
    @Column(name = "description")
    private String description;

    public Gltype() {
    }

    /**
     * Sets only the key; form stays null until it is set, though its column is declared non-null.
     */
    public Gltype(String glCode) {
        this.glCode = glCode;
    }

    public Gltype(String glCode, String form) {
        this.glCode = glCode;
        this.form = form;
    }

    public String getGlCode() {
        return glCode;
    }

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Hash is the key's hash, or 0 when glCode is null, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (glCode != null ? glCode.hashCode() : 0);
        return hash;
    }

    /**
     * Compares glCode only: equal strings match, and two instances whose glCode is null also match
     * because the reference check passes first.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Gltype)) {
            return false;
        }
        Gltype other = (Gltype) object;
        if ((this.glCode != other.glCode && (this.glCode == null || !this.glCode.equals(other.glCode)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Gltype[glCode=" + glCode + "]";
    }

    @Override
    public String _Key() {
        return "glCode";
    }
    
}

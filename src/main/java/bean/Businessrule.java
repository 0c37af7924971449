/*
 * Maps the businessrule table, a set of name/value pairs whose string name is the primary key.
 * hashCode and equals both use name alone and handle null without throwing, so lookups in
 * hash-based collections agree with key identity.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * A named business rule and its value, keyed by the name.
 */
@Entity
@Table(name = "businessrule")
public class Businessrule extends AbstractIBean implements Serializable {
    /**
     * The rule name is the key, so renaming a rule through setName changes its identity.
     */
    @Id
    @Column(name = "name", nullable = false)
    private String name;
    @Column(name = "ruleValue")
    private String ruleValue;
    @Column(name = "description")
    private String description;

    public Businessrule() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // Null names hash to 0, which is consistent with equals treating two null names as equal.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Businessrule)) {
            return false;
        }
        Businessrule other = (Businessrule) object;
        // Two rules whose names are both null compare equal; otherwise String.equals decides, so
        // case matters.
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public String toString() {
        return "bean.Businessrule[name=" + name + "]";
    }

    @Override
    public String _Key() {
        return "name";
    }
}

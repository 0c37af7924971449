/*
 * Maps the division table, where each division's name is its primary key. equals and hashCode
 * depend only on the name and are null-safe. Employees refer to a division by storing this name as
 * text.
 */
package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * A division of the company, keyed by its name; employees name it in their division.
 */
@Entity
@Table(name = "division")
public class Division extends AbstractIBean implements Serializable {
    /**
     * The name is the key, so changing it through setName changes the entity's identity.
     */
    @Id
    @Column(name = "name", nullable = false)
    private String name;
    @Column(name = "description")
    private String description;

    public Division() {
    }

    public Division(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, matching equals, which treats two null names as equal.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Division)) {
            return false;
        }
        Division other = (Division) object;
        // Two null names match; otherwise the comparison is case-sensitive String.equals.
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public String toString() {
        return "bean.Division[name=" + name + "]";
    }

    @Override
    public String _Key() {
        return "name";
    }
}

package bean;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import service.util.AbstractIBean;

/**
 * Entity for table person, the one table of employees, customers and suppliers. personType is the
 * discriminator, so it is filled from the subclass and only read here.
 */
@Entity
@Table(name = "person")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "personType")
@DiscriminatorValue("PERSON")
public class Person extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "personId", nullable = false)
    private Integer personId;
    @Column(name = "personType", insertable = false, updatable = false)
    private String personType;
    @Column(name = "title")
    private String title;
    @Column(name = "lastName")
    private String lastName;
    @Column(name = "firstName")
    private String firstName;

    public Person() {
    }

    public Person(Integer personId) {
        this.personId = personId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (personId != null ? personId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Person)) {
            return false;
        }
        Person other = (Person) object;
        if ((this.personId != other.personId) && (this.personId == null || !this.personId.equals(other.personId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Person[personId=" + personId + "]";
    }

    @Override
    public String _Key() {
        return "personId";
    }

    /**
     * Title, last and first name, e.g. "MR. DOE, JOHN".
     */
    public String getFormattedTitle() {
        return (title != null ? title + " " : "") + lastName + ", " + firstName;
    }

    /**
     * Text shown in a combo box: "Doe, John"; an unsaved person shows as an empty string.
     */
    public String getComboDisplay() {
        if (personId == null) {
            return "";
        }
        return lastName + ", " + firstName;
    }
}

/*
 * Adds supplier columns to the shared person row, selected by the discriminator value SUPPLIER,
 * and keeps Person's personId identity. getComboDisplay shows shortName instead of the name, and
 * getItemList runs a JPQL join in its own entity manager to list the products tied to this
 * supplier through SupplierProduct rows.
 */
package bean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EntityManager;

import service.util.WSPersistenceEntityManager;

/**
 * A person of type SUPPLIER, shown by its short name.
 */
@Entity
@DiscriminatorValue("SUPPLIER")
public class Supplier extends Person {
    @Column(name = "shortName")
    private String shortName;
    @Column(name = "status")
    private String status;
    @Column(name = "contactPerson")
    private String contactPerson;

    public Supplier() {
    }

    public Supplier(Integer personId) {
        super(personId);
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    @Override
    public String toString() {
        return "bean.Supplier[personId=" + getPersonId() + "]";
    }

    @Override
    public String getComboDisplay() {
        if (getPersonId() == null) {
            return "";
        }
        // Replaces Person's "last, first" text; a saved supplier without a shortName returns null.
        return shortName;
    }

    /**
     * The products of this supplier's SupplierProduct rows.
     */
    public List getItemList() {
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            // The join matches each SupplierProduct's productCode to a Product code, limited to
            // rows whose supplierId is this supplier's personId.
            return em.createQuery("SELECT p FROM Product p, SupplierProduct s WHERE s.productCode = p.code AND s.supplierId = :supplierId")
                    .setParameter("supplierId", getPersonId()).getResultList();
        } finally {
            // Closed in finally even if the query throws; the products returned are then detached.
            em.close();
        }
    }
}

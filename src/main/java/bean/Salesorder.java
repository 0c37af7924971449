/*
 * Maps one sales order row: seller and buyer are kept as plain int person ids, not as mapped
 * relations, next to the sale date, amounts and payment flags. getSeller and getCustomer turn
 * those ids into Person objects through DBClient.getCacheRecord, and getItemList loads the order's
 * item rows with a JPQL query in an entity manager of its own. Identity rests on salesOrderId
 * through equals, hashCode and _Key.
 */
package bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;
import service.util.WSPersistenceEntityManager;

import util.DBClient;

/**
 * Entity for table salesorder. soldBy and soldTo hold person ids; its items and invoices carry
 * salesOrderId.
 */
@Entity
@Table(name = "salesorder")
public class Salesorder extends AbstractIBean implements Serializable {
    @Id
    @Column(name = "salesOrderId", nullable = false)
    private Integer salesOrderId;
    /**
     * soldBy and soldTo are primitive ints, so an order not yet given them holds 0 and the lookups
     * below ask for person 0.
     */
    @Column(name = "soldBy")
    private int soldBy;
    @Column(name = "soldTo")
    private int soldTo;
    @Column(name = "soldDate")
    @Temporal(TemporalType.DATE)
    private Date soldDate;
    @Column(name = "accountType")
    private String accountType;
    /**
     * The amounts are stored as given; no method here works out balance from totalSalesAmount and
     * deposit.
     */
    @Column(name = "totalSalesAmount")
    private double totalSalesAmount;
    @Column(name = "deposit")
    private double deposit;
    @Column(name = "balance")
    private double balance;
    @Column(name = "aDP")
    private boolean aDP;
    @Column(name = "cash")
    private boolean cash;
    @Column(name = "onAccount")
    private boolean onAccount;
    @Column(name = "onNotes")
    private boolean onNotes;

    public Salesorder() {
    }

    public Salesorder(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * Sets the key and both person ids; the date, amounts and flags keep their defaults.
     */
    public Salesorder(Integer salesOrderId, int soldBy, int soldTo) {
        this.salesOrderId = salesOrderId;
        this.soldBy = soldBy;
        this.soldTo = soldTo;
    }

    public boolean getADP() {
        return aDP;
    }

    public void setADP(boolean aDP) {
        this.aDP = aDP;
    }

    public Integer getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public int getSoldBy() {
        return soldBy;
    }

    public void setSoldBy(int soldBy) {
        this.soldBy = soldBy;
    }

    public int getSoldTo() {
        return soldTo;
    }

    public void setSoldTo(int soldTo) {
        this.soldTo = soldTo;
    }

    public Date getSoldDate() {
        return soldDate;
    }

    public void setSoldDate(Date soldDate) {
        this.soldDate = soldDate;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public double getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(double totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean getCash() {
        return cash;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public boolean getOnAccount() {
        return onAccount;
    }

    public void setOnAccount(boolean onAccount) {
        this.onAccount = onAccount;
    }

    public boolean getOnNotes() {
        return onNotes;
    }

    public void setOnNotes(boolean onNotes) {
        this.onNotes = onNotes;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (salesOrderId != null ? salesOrderId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Salesorder)) {
            return false;
        }
        Salesorder other = (Salesorder) object;
        // Equal exactly when the ids match by equals, e.g. orders 12 and 12, whatever their
        // amounts.
        if ((this.salesOrderId != other.salesOrderId) && (this.salesOrderId == null || !this.salesOrderId.equals(other.salesOrderId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Salesorder[salesOrderId=" + salesOrderId + "]";
    }

    @Override
    public String _Key() {
        return "salesOrderId";
    }

    /**
     * The person with id soldBy, or null.
     */
    public Person getSeller() {
        // soldBy is boxed to an Integer for the lookup, and the result is cast to Person.
        return (Person) DBClient.getCacheRecord(Person.class, soldBy);
    }

    /**
     * The customer with id soldTo, or null when that person is none.
     */
    public Customer getCustomer() {
        Person person = (Person) DBClient.getCacheRecord(Person.class, soldTo);
        // instanceof is false for null and for any person that is not a Customer, so both give
        // null rather than a cast error.
        return person instanceof Customer ? (Customer) person : null;
    }

    /**
     * The Salesorderitem rows carrying this order's id.
     */
    public List getItemList() {
        // Each call opens a fresh entity manager from the shared factory, so it shares no state
        // with any other manager.
        EntityManager em = WSPersistenceEntityManager.getFactory().createEntityManager();
        try {
            // The query compares each item's salesOrderId with this order's key, bound as a named
            // parameter; the raw List is returned unchecked.
            return em.createQuery("SELECT a FROM Salesorderitem a WHERE a.salesOrderId = :salesOrderId")
                    .setParameter("salesOrderId", salesOrderId).getResultList();
        } finally {
            // Closing in finally releases the manager even when the query throws; the returned
            // items are then detached, so edits to them are not tracked by it.
            em.close();
        }
    }
}

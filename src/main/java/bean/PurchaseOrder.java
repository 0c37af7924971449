/*
 * Maps one purchase order row and uses JPA lifecycle callbacks to write its accounting side
 * effects once the order has a nonzero id and a nonblank invoice number. Before insert,
 * generatePayable creates an account payable for any positive balance and stores that payable's id
 * on the order. After insert or update, the same general-ledger entries are written or refreshed
 * through persistGL. The account-type and item lookups run JPQL through DBClient, built from this
 * row's fields.
 */
package bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import service.util.AbstractIBean;

import util.DBClient;
import util.DBUtil;

@Entity
@Table(name = "purchase_order")
public class PurchaseOrder extends AbstractIBean implements Serializable {

    /**
     * No generation strategy is declared here. isInvoiced treats a null or zero id as not
     * invoiced, so the callbacks act only when the id is set before persisting.
     */
    @Id
    @Column(name = "purchaseOrderId", nullable = false)
    private Integer purchaseOrderId;
    /**
     * The primitive int and double columns read as 0 when unset, never null. The Boolean and
     * Integer columns may be null.
     */
    @Column(name = "gLId")
    private int gLId;
    @Column(name = "accountPayableId")
    private int accountPayableId;
    @Column(name = "cash")
    private Boolean cash;
    @Column(name = "onAccount")
    private Boolean onAccount;
    @Column(name = "aDp")
    private Boolean aDp;
    @Column(name = "onNotes")
    private Boolean onNotes;
    @Column(name = "purchaseBy")
    private Integer purchaseBy;
    @Column(name = "purchaseFrom")
    private Integer purchaseFrom;
    @Column(name = "accountType")
    private String accountType;
    @Column(name = "totalPOAmount")
    private double totalPOAmount;
    @Column(name = "purchaseDate")
    @Temporal(TemporalType.DATE)
    private Date purchaseDate;
    @Column(name = "invoiceNumber")
    private String invoiceNumber;
    @Column(name = "invoiceDate")
    @Temporal(TemporalType.DATE)
    private Date invoiceDate;
    @Column(name = "deposit")
    private double deposit;
    @Column(name = "balance")
    private double balance;
    @Column(name = "balancePaymentDate")
    @Temporal(TemporalType.DATE)
    private Date balancePaymentDate;

    public PurchaseOrder() {
    }

    public PurchaseOrder(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Leaves the invoice fields empty, so an order built here stays uninvoiced until it has an id
     * and a nonblank invoice number.
     */
    public PurchaseOrder(String accountType, int gLId, double totalPOAmount, Date purchaseDate) {
        this.accountType = accountType;
        this.gLId = gLId;
        this.totalPOAmount = totalPOAmount;
        this.purchaseDate = purchaseDate;
    }

    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public int getGLId() {
        return gLId;
    }

    public void setGLId(int gLId) {
        this.gLId = gLId;
    }

    public Boolean getCash() {
        return cash;
    }

    public void setCash(Boolean cash) {
        this.cash = cash;
    }

    public Boolean getOnAccount() {
        return onAccount;
    }

    public void setOnAccount(Boolean onAccount) {
        this.onAccount = onAccount;
    }

    public Boolean getADp() {
        return aDp;
    }

    public void setADp(Boolean aDp) {
        this.aDp = aDp;
    }

    public Boolean getOnNotes() {
        return onNotes;
    }

    public void setOnNotes(Boolean onNotes) {
        this.onNotes = onNotes;
    }

    public Integer getPurchaseBy() {
        return purchaseBy;
    }

    public void setPurchaseBy(Integer purchaseBy) {
        this.purchaseBy = purchaseBy;
    }

    public Integer getPurchaseFrom() {
        return purchaseFrom;
    }

    public void setPurchaseFrom(Integer purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public double getTotalPOAmount() {
        return totalPOAmount;
    }

    public void setTotalPOAmount(double totalPOAmount) {
        this.totalPOAmount = totalPOAmount;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (purchaseOrderId != null ? purchaseOrderId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PurchaseOrder)) {
            return false;
        }
        PurchaseOrder other = (PurchaseOrder) object;
        if ((this.purchaseOrderId != other.purchaseOrderId) && (this.purchaseOrderId == null || !this.purchaseOrderId.equals(other.purchaseOrderId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.PurchaseOrder[purchaseOrderId=" + purchaseOrderId + "]";
    }

    public String _Key() {
        return "purchaseOrderId";
    }

    /**
     * @return the invoiceNumber
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * @param invoiceNumber the invoiceNumber to set
     */
    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * @return the invoiceDate
     */
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * @param invoiceDate the invoiceDate to set
     */
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    /**
     * @return the deposit
     */
    public double getDeposit() {
        return deposit;
    }

    /**
     * @param deposit the deposit to set
     */
    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    /**
     * @return the balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * @return the accountPayableId
     */
    public int getAccountPayableId() {
        return accountPayableId;
    }

    /**
     * @param accountPayableId the accountPayableId to set
     */
    public void setAccountPayableId(int accountPayableId) {
        this.accountPayableId = accountPayableId;
    }

    /**
     * @return the balancePaymentDate
     */
    public Date getBalancePaymentDate() {
        return balancePaymentDate;
    }

    /**
     * @param balancePaymentDate the balancePaymentDate to set
     */
    public void setBalancePaymentDate(Date balancePaymentDate) {
        this.balancePaymentDate = balancePaymentDate;
    }

    /**
     * True only for a nonzero id together with an invoice number that has at least one non-space
     * character. For example, id 5 with "  " gives false, and id 5 with "A1" gives true.
     */
    public boolean isInvoiced() {
        if (purchaseOrderId == null || purchaseOrderId == 0) {
            return false;
        }
        if (invoiceNumber == null) {
            return false;
        }
        return invoiceNumber.trim().length() > 0;
    }

    /**
     * Runs after insert, so purchaseOrderId is available as the ledger's jobId. Example:
     * totalPOAmount 1000, deposit 400 and balance 600 write SUPPLIES with debit 1000, CASH with
     * credit 400 and ACCOUNT PAYABLE with credit 600. A zero deposit still writes a CASH row, with
     * debit set to 0. A zero or negative balance skips the payable entry.
     */
    @PostPersist
    public void generateGL() {
        if (isInvoiced()) {
            persistGL(0, totalPOAmount, "SUPPLIES");
            persistGL(deposit, 0, "    CASH");
            if (balance > 0) {
                persistGL(balance, 0, "    ACCOUNT PAYABLE");
            }
        }
    }

    /**
     * Writes the same entries as the post-insert callback. Because persistGL starts from any
     * existing row with the same order id, description and form, an update works on those rows
     * rather than fresh ones, as long as the descriptions are unchanged.
     */
    @PostUpdate
    public void updateGL() {
        if (isInvoiced()) {
            persistGL(0, totalPOAmount, "SUPPLIES");
            persistGL(deposit, 0, "    CASH");
            if (balance > 0) {
                persistGL(balance, 0, "    ACCOUNT PAYABLE");
            }
        }
    }

    /**
     * Runs before insert so that accountPayableId is filled in time to be written with the order
     * row. Each call inserts a new Accountpayable for the full balance, dated now.
     */
    @PrePersist
    public void generatePayable() {
        if (isInvoiced()) {
            if (balance > 0) {
                Accountpayable payable = new Accountpayable();
                payable.setPayableAmount(balance);
                payable.setPayableItem("PURCHASE ORDER");
                payable.setPayableType("PURCHASE ORDER");
                payable.setPayableDate(new Date());
                // The bean returned by insertBean supplies the payable's id on the next line.
                payable = (Accountpayable) DBUtil.getInstance().insertBean(payable, null);
                accountPayableId = payable.getAccountPayableId();
            }
        }
    }

    /**
     * A positive credit is set as the credit; otherwise only the debit is set, so each entry
     * carries one side. The description, including its leading spaces, is part of the lookup key,
     * so changing that text stops matching rows written earlier.
     */
    private void persistGL(double credit, double debit, String description) {
        Logger.getLogger("global").log(Level.INFO, "CREATE GL FOR PO");

        // check existence
        GeneralLedger gl = (GeneralLedger) DBClient.getFirstRecord("SELECT a FROM GeneralLedger a WHERE a.jobId=" + purchaseOrderId
                + " AND a.description='" + escapeJpql(description) + "' AND a.form='PURCHASE ORDER'");
        // If no matching ledger row exists, a new one is started; otherwise the row that was found
        // is overwritten with the values below.
        if (gl == null) {
            gl = new GeneralLedger();
        }
        // The account number is the invoice number prefixed with INV; invoice 123 gives INV123.
        gl.setAccountNumber("INV" + invoiceNumber);
        if (credit > 0) {
            gl.setCredit(credit);
        } else {
            gl.setDebit(debit);
        }
        gl.setDescription(description);
        gl.setEnterDate(new Date());
        gl.setEnteredBy("SYSTEM");
        gl.setForm("PURCHASE ORDER");
        gl.setJobId(purchaseOrderId + "");
        gl.setVendor(purchaseFrom + "");
        gl.setGlType("PURCHASE");
        gl.setDateInput(new Date());
        DBUtil.getInstance().insertBean(gl, null);
    }

    public Accounttype getAccounttype() {
        // Null, "0" and any text that is not a whole number after trimming all return null without
        // a query. For example, " 12 " parses to 12 and the lookup matches accountType 12.
        if (accountType == null || "0".equals(accountType)) {
            return null;
        }
        long accountTypeValue;
        try {
            accountTypeValue = Long.parseLong(accountType.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return (Accounttype) DBClient.getFirstRecord("SELECT a FROM Accounttype a WHERE a.accountType=" + accountTypeValue);
    }

    /**
     * Doubles each single quote so the text can sit inside a quoted JPQL literal; it's becomes
     * it''s. Null is returned as null.
     */
    private static String escapeJpql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a raw list of the PurchaseOrderItem rows whose purchaseOrderId matches this order,
     * queried afresh on every call.
     */
    public List getItemList() {
        return DBClient.getList("SELECT a FROM PurchaseOrderItem a WHERE a.purchaseOrderId=" + purchaseOrderId);
    }
}

/*
 * Maps an invoice row and, through JPA lifecycle callbacks, posts its money to other tables when
 * it is saved. Before the first insert, generateReceivable stores any unpaid balance as an
 * AccountRecievable and keeps that row's id. After the insert generateGL runs, and after each
 * update updateGL runs; both write general-ledger rows through persistGL, keyed on invoiceId, a
 * fixed description and the SALES form. putDefaults fills a new invoice from a Salesorder before
 * it is saved, and the totals it copies are what the callbacks post.
 */
package bean;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "invoice")
public class Invoice extends AbstractIBean implements Serializable {

    /**
     * Assigned key with no generator annotation here; the ledger callbacks build their lookup and
     * account number from it, so its value at persist time decides which rows they touch.
     */
    @Id
    @Column(name = "invoiceId", nullable = false)
    private Integer invoiceId;
    
    @Column(name = "salesOrderId")
    private Integer salesOrderId;
    
    /**
     * Filled by generateReceivable with the id of the receivable created for an unpaid balance;
     * updateGL treats a non-null value as a sign that a receivable row exists and must keep being
     * rewritten.
     */
    @Column(name = "accountReceivableId")
    private Integer accountReceivableId;
    
    @Column(name = "accountNumber")
    private String accountNumber;
    
    @Column(name = "paymentTerms")
    private String paymentTerms;
    
    @Column(name = "billTo")
    private String billTo;
    
    @Column(name = "billToAddress")
    private String billToAddress;
    
    @Column(name = "billToCity")
    private String billToCity;
    
    @Column(name = "billToProvince")
    private String billToProvince;
    
    @Column(name = "billToZipCode")
    private String billToZipCode;
    
    @Column(name = "billToTel")
    private String billToTel;
    
    @Column(name = "shipTo")
    private String shipTo;
    
    @Column(name = "shipToAddress")
    private String shipToAddress;
    
    @Column(name = "salesPerson")
    private String salesPerson;
    
    @Column(name = "invoiceNotes")
    private String invoiceNotes;
    
    @Column(name = "invoiceDate")
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date invoiceDate;
    
    /**
     * Discount, subtotal and the four tax code and amount pairs are stored as given; the ledger
     * callbacks post only deposit, balance and totalAmount.
     */
    @Column(name = "discount")
    private double discount;
    
    @Column(name = "subTotal")
    private double subTotal;    
    
    @Column(name = "taxCode1")
    private String taxCode1;
    
    @Column(name = "tax1")
    private double tax1;
    
    @Column(name = "taxCode2")
    private String taxCode2;
    
    @Column(name = "tax2")
    private double tax2;
    
    @Column(name = "taxCode3")
    private String taxCode3;
    
    @Column(name = "tax3")
    private double tax3;
    
    @Column(name = "taxCode4")
    private String taxCode4;
    
    @Column(name = "tax4")
    private double tax4;
    
    @Column(name = "shipping")
    private double shipping;
    
    @Column(name = "deposit")
    private double deposit;
    
    /**
     * Amount still owed; a value above 0 triggers a receivable on first insert and a receivable
     * ledger row.
     */
    @Column(name = "balance")
    private double balance;
    
    @Column(name = "totalAmount")
    private double totalAmount;
    
    /**
     * Due date copied onto the receivable; when null, the receivable is dated at the moment of
     * insert.
     */
    @Column(name = "balancePaymentDate")
    @Temporal(javax.persistence.TemporalType.DATE)
    private Date balancePaymentDate;

    public Invoice() {
    }

    public Invoice(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Hash is invoiceId's hash, or 0 when the id is null, matching equals.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (invoiceId != null ? invoiceId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares invoiceId only; two invoices that both lack an id compare equal because the
     * reference check succeeds on two nulls.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Invoice)) {
            return false;
        }
        Invoice other = (Invoice) object;
        if ((this.invoiceId != other.invoiceId && (this.invoiceId == null || !this.invoiceId.equals(other.invoiceId)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bean.Invoice[invoiceId=" + invoiceId + "]";
    }

    @Override
    public String _Key() {
        return "invoiceId";
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getBillTo() {
        return billTo;
    }

    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    public String getBillToAddress() {
        return billToAddress;
    }

    public void setBillToAddress(String billToAddress) {
        this.billToAddress = billToAddress;
    }

    public String getBillToCity() {
        return billToCity;
    }

    public void setBillToCity(String billToCity) {
        this.billToCity = billToCity;
    }

    public String getBillToProvince() {
        return billToProvince;
    }

    public void setBillToProvince(String billToProvince) {
        this.billToProvince = billToProvince;
    }

    public String getBillToZipCode() {
        return billToZipCode;
    }

    public void setBillToZipCode(String billToZipCode) {
        this.billToZipCode = billToZipCode;
    }

    public String getBillToTel() {
        return billToTel;
    }

    public void setBillToTel(String billToTel) {
        this.billToTel = billToTel;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipToAddress() {
        return shipToAddress;
    }

    public void setShipToAddress(String shipToAddress) {
        this.shipToAddress = shipToAddress;
    }

    public String getSalesPerson() {
        return salesPerson;
    }

    public void setSalesPerson(String salesPerson) {
        this.salesPerson = salesPerson;
    }

    public String getInvoiceNotes() {
        return invoiceNotes;
    }

    public void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public String getTaxCode1() {
        return taxCode1;
    }

    public void setTaxCode1(String taxCode1) {
        this.taxCode1 = taxCode1;
    }

    public double getTax1() {
        return tax1;
    }

    public void setTax1(double tax1) {
        this.tax1 = tax1;
    }

    public String getTaxCode2() {
        return taxCode2;
    }

    public void setTaxCode2(String taxCode2) {
        this.taxCode2 = taxCode2;
    }

    public String getTaxCode3() {
        return taxCode3;
    }

    public void setTaxCode3(String taxCode3) {
        this.taxCode3 = taxCode3;
    }

    public double getTax2() {
        return tax2;
    }

    public void setTax2(double tax2) {
        this.tax2 = tax2;
    }

    public double getTax3() {
        return tax3;
    }

    public void setTax3(double tax3) {
        this.tax3 = tax3;
    }

    public String getTaxCode4() {
        return taxCode4;
    }

    public void setTaxCode4(String taxCode4) {
        this.taxCode4 = taxCode4;
    }

    public double getTax4() {
        return tax4;
    }

    public void setTax4(double tax4) {
        this.tax4 = tax4;
    }

    public double getShipping() {
        return shipping;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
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

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
    
    public Integer getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Integer salesOrderId) {
        this.salesOrderId = salesOrderId;
    }
    
    public Integer getAccountReceivableId() {
        return accountReceivableId;
    }

    public void setAccountReceivableId(Integer accountReceivableId) {
        this.accountReceivableId = accountReceivableId;
    }

    public Date getBalancePaymentDate() {
        return balancePaymentDate;
    }

    public void setBalancePaymentDate(Date balancePaymentDate) {
        this.balancePaymentDate = balancePaymentDate;
    }
    
    
    
    /**
     * Runs after the insert, so invoiceId and the receivable id from generateReceivable are in
     * place. Example: total 1000, deposit 300, balance 700 posts CASH debit 300, ACCOUNT
     * RECEIVABLE debit 700 and PRODUCT SALES credit 1000, so the debits meet the credit whenever
     * deposit plus balance equals the total. With a balance of 0, no receivable row is written.
     */
    @PostPersist
    public void generateGL(){
        persistGL(0.00, deposit, "CASH");
        if (balance>0.00)
            persistGL(0.00, balance, "ACCOUNT RECEIVABLE");
        // The leading spaces are part of the description that persistGL matches on, so updateGL
        // must pass the identical string or it would add a second sales row instead of reusing
        // this one.
        persistGL(this.totalAmount, 0.00, "    PRODUCT SALES");
    }
    
    /**
     * Posts the same three entries as generateGL. persistGL reuses a row with the same invoiceId
     * and description when one exists, instead of building a new one. For an invoice that got a
     * receivable, the receivable row is rewritten even once nothing is owed, so paying the
     * balance off sets its debit to 0.
     */
    @PostUpdate
    public void updateGL(){
        persistGL(0.00, deposit, "CASH");
        if (balance>0.00 || accountReceivableId!=null)
            persistGL(0.00, balance, "ACCOUNT RECEIVABLE");
        persistGL(this.totalAmount, 0.00, "    PRODUCT SALES");
    }
    
    /**
     * Runs before the first insert so that the receivable id it obtains is saved in this invoice's
     * own row. Nothing happens for a zero or negative balance; a balance of 250 yields a SALES
     * ORDER receivable of 250.
     */
    @PrePersist
    public void generateReceivable(){
        if (balance>0.00){
            AccountRecievable receivable = new AccountRecievable();
            receivable.setRecievableAmount(balance);
            receivable.setRecievableType("SALES ORDER");
            receivable.setRecievableDate(balancePaymentDate != null ? balancePaymentDate : new Date());
            // The id is read from the bean that insertBean returns, which replaces the local
            // reference.
            receivable = (AccountRecievable)DBUtil.getInstance().insertBean(receivable, null);
            this.accountReceivableId = receivable.getAccountRecievableId();
        }
    }
    
    /**
     * Looks for a ledger row with this invoice's id as jobId, the given description and form
     * SALES, and otherwise starts a new one. Only one side is written: a positive credit sets the
     * credit and anything else sets the debit. So a zero credit with a zero debit writes debit 0,
     * and on a reused row the side not written keeps its earlier value.
     */
    private void persistGL(double credit, double debit, String description){
        GeneralLedger gl = (GeneralLedger)DBClient.getFirstRecord("SELECT a FROM GeneralLedger a WHERE a.jobId=" + invoiceId + " AND a.description='" + 
                description + "' AND a.form='SALES'"); 
        if (gl==null)
            gl = new GeneralLedger();
        gl.setAccountNumber("INV" + invoiceId);
        if (credit>0.00)
            gl.setCredit(credit);
        else
            gl.setDebit(debit);
        gl.setDescription(description);
        // Entry date is refreshed on every posting, while dateInput follows invoiceDate, so an
        // update changes the first but keeps the second unless the invoice date changed.
        gl.setEnterDate(new Date());
        gl.setEnteredBy(this.salesPerson);
        // Form must stay SALES to match the lookup above; a different value would make the next
        // posting miss this row.
        gl.setForm("SALES");
        gl.setJobId("" + invoiceId);
        gl.setGlType("SALES");
        gl.setDateInput(invoiceDate);
        // insert gl
        DBUtil.getInstance().insertBean(gl, null);
    }
    
    /**
     * Fills only a new invoice: it returns at once for a null order or an invoiceId above 0, so an
     * id of 0 or null still gets defaults. Totals come from the order, the salesperson from the
     * seller's formatted title, and payment terms and ship-to fields from the customer; bill-to
     * fields are left as they are.
     */
    public void putDefaults(Salesorder order){
        if (order==null || (invoiceId!=null && invoiceId>0))
            return;
        // This date later becomes dateInput on every ledger row the invoice posts.
        this.invoiceDate = new Date();
        this.totalAmount = order.getTotalSalesAmount();
        this.deposit = order.getDeposit();
        this.balance = order.getBalance();
        if (order.getSeller()!=null)
            this.salesPerson = order.getSeller().getFormattedTitle();
        Customer cust = order.getCustomer();
        if (cust!=null){
            this.paymentTerms = cust.getPaymentTerm();
            this.shipTo = cust.getContactPerson();
            this.shipToAddress = cust.getAddress();
        }
    }
}

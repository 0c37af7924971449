/*
 * Checks the rows that entity callbacks add when a bean is saved through DBClient.persistBean,
 * against the local database that Ui.localDatabase picks by the name postings. Each save merges in
 * its own transaction and gives back the saved bean, and a null Integer key is first given the
 * next free value. That is why tests read generated ids off the returned bean and then query only
 * the rows tied to those ids, or to product codes made unique with System.nanoTime.
 */
package bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testutil.Ui.rows;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import test.AccountingDataMigration;

import testutil.Ui;

import util.DBClient;

/**
 * Each posting that an entity's own callbacks make when it is saved through DBClient.persistBean,
 * against a database under target/. Every test reads back only the rows of the keys it was given.
 */
public class PostingTest {

    @BeforeClass
    public static void useTestDatabase() {
        Ui.localDatabase("postings");
    }

    /**
     * The job id is compared as a string, so an Integer id 7 matches jobId "7".
     */
    private static List ledger(String form, Object jobId) {
        return rows("SELECT g FROM GeneralLedger g WHERE g.form = ?1 AND g.jobId = ?2", form, "" + jobId);
    }

    private static List account(String accountNumber) {
        return rows("SELECT g FROM GeneralLedger g WHERE g.accountNumber = ?1", accountNumber);
    }

    private static Product newProduct(int stock) {
        // The fifth argument is the starting total stock, which the stock tests add to or take
        // from; PCS comes back as the history row's unit of measurement.
        Product prod = new Product("T" + System.nanoTime(), "TEST ITEM", "PCS", 10, stock, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1");
        return (Product) DBClient.persistBean(prod);
    }

    /**
     * Fails unless the product has exactly one history row, so a save that posts nothing must not
     * add another.
     */
    private static ProductHistory onlyHistory(String code) {
        List hist = rows("SELECT h FROM ProductHistory h WHERE h.code = ?1", code);
        assertEquals(1, hist.size());
        return (ProductHistory) hist.get(0);
    }

    @Test
    public void accountpayableWritesTwoLedgerRows() {
        Accountpayable ap = new Accountpayable();
        ap.setPayableDate(new Date());
        ap.setPayableAmount(150);
        // The payable key is generated on save, and its two ledger rows are filed under account
        // "AP" plus that key.
        ap = (Accountpayable) DBClient.persistBean(ap);
        assertEquals(2, account("AP" + ap.getAccountPayableId()).size());
    }

    @Test
    public void accountRecievableWritesTwoLedgerRows() {
        AccountRecievable ar = new AccountRecievable();
        ar.setRecievableDate(new Date());
        // The receivable type is spelled as the entity spells it.
        ar.setRecievableType("ACCOUNT RECIEVABLE");
        ar.setRecievableAmount(75);
        ar = (AccountRecievable) DBClient.persistBean(ar);
        assertEquals(2, account("AR" + ar.getAccountRecievableId()).size());
    }

    @Test
    public void invoicedPurchaseOrderWithBalanceCreatesPayableAndLedgerRows() {
        // A total of 360 less a deposit of 200 leaves a balance of 160. Having an invoice number,
        // the order creates a payable of 160, with three ledger rows under its own id and two
        // under the payable's account.
        PurchaseOrder po = new PurchaseOrder("SUPPLIES");
        po.setInvoiceNumber("T-PO");
        po.setTotalPOAmount(360);
        po.setDeposit(200);
        po.setBalance(160);
        po = (PurchaseOrder) DBClient.persistBean(po);
        Accountpayable ap = (Accountpayable) DBClient.getCacheRecord(Accountpayable.class, po.getAccountPayableId());
        assertEquals(160, ap.getPayableAmount(), 0.001);
        assertEquals(3, ledger("PURCHASE ORDER", po.getPurchaseOrderId()).size());
        assertEquals(2, account("AP" + ap.getAccountPayableId()).size());
    }

    @Test
    public void invoiceCreatesReceivableAndLedgerRows() {
        // Total 100 less deposit 40 leaves 60. The receivable created matches that balance, and
        // three SALES ledger rows follow.
        Invoice inv = new Invoice();
        inv.setInvoiceDate(new Date());
        inv.setTotalAmount(100);
        inv.setDeposit(40);
        inv.setBalance(60);
        inv = (Invoice) DBClient.persistBean(inv);
        AccountRecievable ar = (AccountRecievable) DBClient.getCacheRecord(AccountRecievable.class, inv.getAccountReceivableId());
        assertEquals(60, ar.getRecievableAmount(), 0.001);
        assertEquals(3, ledger("SALES", inv.getInvoiceId()).size());
    }

    @Test
    public void purchaseOrderItemOfInvoicedOrderRaisesStock() {
        Product prod = newProduct(50);
        PurchaseOrder po = new PurchaseOrder("SUPPLIES");
        po.setInvoiceNumber("T-ITEM");
        po = (PurchaseOrder) DBClient.persistBean(po);
        PurchaseOrderItem item = new PurchaseOrderItem();
        item.setPurchaseOrderId(po.getPurchaseOrderId());
        item.setProduct(prod.getCode());
        item.setNumberOfItem(12);
        // Adding 12 to a stock of 50 gives 62, and one PURCHASE history row records the new total.
        DBClient.persistBean(item);
        assertEquals(62, ((Product) DBClient.getCacheRecord(Product.class, prod.getCode())).getTotalStock());
        ProductHistory hist = onlyHistory(prod.getCode());
        assertEquals("PURCHASE", hist.getRemarks());
        assertEquals("PCS", hist.getUnitOfMeasurement());
        assertEquals(Integer.valueOf(62), hist.getTotalStock());
        PurchaseOrderItem noCount = new PurchaseOrderItem();
        noCount.setPurchaseOrderId(po.getPurchaseOrderId());
        noCount.setProduct(prod.getCode());
        // An item with no count leaves the stock at 62.
        DBClient.persistBean(noCount);
        assertEquals(62, ((Product) DBClient.getCacheRecord(Product.class, prod.getCode())).getTotalStock());
    }

    @Test
    public void invoicePaidOffClearsItsReceivableLedgerRow() {
        Invoice inv = new Invoice();
        inv.setTotalAmount(100);
        inv.setBalance(60);
        inv = (Invoice) DBClient.persistBean(inv);
        inv.setDeposit(100);
        inv.setBalance(0);
        // Saved again with the key it already has, so this updates the invoice. Once the balance
        // reaches 0, its ACCOUNT RECEIVABLE ledger row carries a debit of 0.
        DBClient.persistBean(inv);
        GeneralLedger ar = (GeneralLedger) rows("SELECT g FROM GeneralLedger g WHERE g.form = ?1 AND g.jobId = ?2 AND g.description = ?3",
                "SALES", "" + inv.getInvoiceId(), "ACCOUNT RECEIVABLE").get(0);
        assertEquals(0, ar.getDebit(), 0.001);
    }

    @Test
    public void purchaseOrderItemShowsThePriceRangeOfTheOrdersSupplier() {
        SupplierProduct price = new SupplierProduct();
        // Supplier 9000 and a fresh product code make sure only this price row can match.
        price.setSupplierId(9000);
        price.setProductCode("T" + System.nanoTime());
        price.setMinPricePerUnit(2.5);
        price.setMaxPricePerUnit(4);
        DBClient.persistBean(price);
        PurchaseOrder po = new PurchaseOrder("SUPPLIES");
        po.setPurchaseFrom(9000);
        po = (PurchaseOrder) DBClient.persistBean(po);
        PurchaseOrderItem item = new PurchaseOrderItem();
        item.setPurchaseOrderId(po.getPurchaseOrderId());
        item.setProduct(price.getProductCode());
        // The item is never saved; the range comes from the order's supplier. The max of 4 prints
        // as 4.0 through double formatting.
        assertEquals("2.5 - 4.0", item.getMinMaxAmount());
    }

    @Test
    public void salesorderitemOfInvoicedOrderLowersStock() {
        Product prod = newProduct(50);
        Salesorder so = (Salesorder) DBClient.persistBean(new Salesorder());
        Invoice inv = new Invoice();
        inv.setSalesOrderId(so.getSalesOrderId());
        // An invoice tied to the sales order is what lets the item below lower the stock: 50 less
        // 5 is 45.
        DBClient.persistBean(inv);
        Salesorderitem item = new Salesorderitem();
        item.setSalesOrderId(so.getSalesOrderId());
        item.setProduct(prod.getCode());
        item.setNumberOfItem(5);
        DBClient.persistBean(item);
        assertEquals(45, ((Product) DBClient.getCacheRecord(Product.class, prod.getCode())).getTotalStock());
        assertEquals("SALES", onlyHistory(prod.getCode()).getRemarks());
        Salesorderitem unknown = new Salesorderitem();
        unknown.setSalesOrderId(so.getSalesOrderId());
        unknown.setProduct("T-NONE");
        unknown.setNumberOfItem(5);
        DBClient.persistBean(unknown);
        // The product name is read off the object passed in, not the saved copy; an unknown code
        // leaves it empty.
        assertEquals("", unknown.getProductName());
        // Clearing the key makes this save a new row with a fresh key, and with no count it leaves
        // the stock at 45.
        item.setSalesOrderItemId(null);
        item.setNumberOfItem(null);
        DBClient.persistBean(item);
        assertEquals(45, ((Product) DBClient.getCacheRecord(Product.class, prod.getCode())).getTotalStock());
    }

    @Test
    public void payrollPeriodCreatesOnePayrollRowPerEmployee() {
        Employee emp = new Employee();
        emp.setLastName("DOE");
        emp.setFirstName("JOHN");
        emp.setDepartment("SALES");
        emp = (Employee) DBClient.persistBean(emp);
        DBClient.persistBean(new Customer());
        // Counted after both saves, since every employee in the database gets a payroll row, not
        // only the one saved here.
        int employees = rows("SELECT e FROM Employee e").size();
        Date day = new Date();
        PayrollPeriod period = new PayrollPeriod(null, day, day, 15, 0, "TEST", day, day, "TEST", false);
        period = (PayrollPeriod) DBClient.persistBean(period);
        assertEquals(employees, rows("SELECT p FROM Payroll p WHERE p.payrollPeriodId = ?1", period.getPayrollPeriodId()).size());
        // The employeeId parameter is the Employee bean itself, not its key.
        Payroll pay = (Payroll) rows("SELECT p FROM Payroll p WHERE p.payrollPeriodId = ?1 AND p.employeeId = ?2",
                period.getPayrollPeriodId(), emp).get(0);
        assertEquals("SALES", pay.getDepartment());
    }

    @Test
    public void seederRunsTwiceAndLeavesTwoLedgerRowsForEachOfItsPayables() {
        // Run twice, the seeder must leave exactly two ledger rows for each of payables 1 to 4, so
        // the second run adds no postings.
        AccountingDataMigration.putData();
        AccountingDataMigration.putData();
        for (int id = 1; id <= 4; id++) {
            assertEquals(2, account("AP" + id).size());
        }
        assertNotNull(DBClient.getCacheRecord(User.class, "admin"));
        assertNotNull(DBClient.getCacheRecord(Report.class, 1));
        assertNotNull(DBClient.getCacheRecord(Product.class, "PRD001"));
    }
}

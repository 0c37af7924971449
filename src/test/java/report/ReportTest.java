/*
 * Seeds an embedded database of its own with the migration data plus a few extra rows, then fills
 * each report and checks what it prints. Each filled print is flattened to the full text of every
 * element on every page, in page order. The text count must equal one title, one header text per
 * field, and one text per field in each data row. Chosen texts must appear exactly as formatted,
 * such as "5,000.00".
 */
package report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bean.Employee;
import bean.Eventholiday;
import bean.Gltype;
import bean.Loan;
import bean.LoanTransaction;
import bean.Payroll;
import bean.PurchaseOrder;
import bean.Salesorder;

import component.AbstractReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

import test.AccountingDataMigration;
import testutil.Ui;
import util.DBClient;

/**
 * Fills each report's template with the seeded rows, and a few more, and reads the texts back.
 */
public class ReportTest {

    @BeforeClass
    public static void seed() {
        // This must run before any persist, so every bean below goes to the database named
        // "report" plus a timestamp rather than a shared one.
        Ui.localDatabase("report");
        AccountingDataMigration.putData();
        // Employee 4 is DOE, JOHN in SALES, the texts that the payroll, loan transaction and sales
        // order reports are expected to show.
        Employee emp = new Employee(4);
        emp.setLastName("DOE");
        emp.setFirstName("JOHN");
        emp.setDepartment("SALES");
        DBClient.persistBean(emp);
        // Gives the payroll report a row for employee 4, which is where "SALES", "DOE" and "JOHN"
        // come from.
        new Payroll().createPayrollEntry(emp, 1);
        // the seeded loan transaction is employee 4's; this one's employee does not exist
        DBClient.persistBean(new LoanTransaction(2, 7, 99));
        DBClient.persistBean(new Gltype("CASH", "CASH"));
        Loan loan = new Loan(1);
        loan.setLoanType("CAR LOAN");
        loan.setLoanAmount(5000.0);
        DBClient.persistBean(loan);
        DBClient.persistBean(new Eventholiday(1, new Date(), "Christmas Day"));
        // the seeded orders leave the payment flags unset
        PurchaseOrder po = new PurchaseOrder("SUPPLIES", 0, 500.0, new Date());
        po.setCash(true);
        // the order form saves buyer 0 when no employee is chosen
        po.setPurchaseBy(0);
        // The supplier is printed as the bare number, so the test looks for the text "77".
        po.setPurchaseFrom(77);
        po.setDeposit(120.0);
        po.setBalance(380.0);
        DBClient.persistBean(po);
        // The sales order test expects "9" and the seller name "DOE, JOHN", which belongs to
        // employee 4 seeded above.
        Salesorder so = new Salesorder(null, 4, 9);
        so.setAccountType("LAYAWAY");
        so.setDeposit(40.0);
        so.setBalance(60.0);
        so.setTotalSalesAmount(100.0);
        DBClient.persistBean(so);
    }

    @Test
    public void eachTemplateShowsOneRowForEachRecord() throws Exception {
        // report, number of fields, texts that its rows show
        Object[][] cases = {
            {new AssetReport(), 14, "CHAIRS"},
            {new EventHolidayReport(), 4, "Christmas Day"},
            {new ExpenseTypeReport(), 2, "SALARIES AND WAGES", "SUBSCRIPTION EXPENSE"},
            {new GeneralLedgerReport(), 7, "AP1", "400.00", "CASH"},
            {new GlTypeReport(), 3, "CASH"},
            {new LoanReport(), 5, "CAR LOAN", "5,000.00"},
            {new LoanTransactionReport(), 5, "DOE, JOHN"},
            {new PayableReport(), 2, "TAXES PAYABLE", "ACCOUNT PAYABLE"},
            {new PaymentMethodReport(), 2, "INSTALLMENT"},
            {new PayrollReport(), 9, "SALES", "DOE", "JOHN"},
            {new ProductReport(), 7, "PRD002", "A4TECHMOUSE", "1,600.00"},
            {new PurchaseOrderReport(), 9, "EQUIPMENT", "SUPPLIES", "CASH,", "0.00"},
            {new SalesOrderReport(), 8, "0.00"},
        };
        for (Object[] c : cases) {
            AbstractReport report = (AbstractReport) c[0];
            String name = report.getClass().getSimpleName();
            List<String> texts = texts(report.fillReport());
            // The data collection is read after fillReport, so it holds the rows that the fill
            // just used.
            int rows = report.getDataCollection().size();
            assertTrue(name + " has no rows", rows > 0);
            // the title, the column headers, then one text a field in each row
            assertEquals(name + " " + texts, 1 + (rows + 1) * (Integer) c[1], texts.size());
            for (int i = 2; i < c.length; i++) {
                // contains compares whole texts, so a partial match such as "5,000" would fail.
                assertTrue(name + " lacks " + c[i] + ": " + texts, texts.contains(c[i]));
            }
        }
    }

    @Test
    public void purchaseOrderReportShowsTheOrdersSupplierAndAmounts() throws Exception {
        List<String> texts = texts(new PurchaseOrderReport().fillReport());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("77", "500.00", "120.00", "380.00")));
    }

    @Test
    public void salesOrderReportShowsTheOrdersValuesAndSellerName() throws Exception {
        List<String> texts = texts(new SalesOrderReport().fillReport());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("9", "DOE, JOHN", "LAYAWAY", "40.00", "60.00", "100.00")));
    }

    /**
     * Every element is cast to JRPrintText, so a template with a line or an image on its pages
     * would throw ClassCastException here.
     */
    private static List<String> texts(JasperPrint print) {
        List<String> texts = new ArrayList<String>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                texts.add(((JRPrintText) e).getFullText());
            }
        }
        return texts;
    }
}

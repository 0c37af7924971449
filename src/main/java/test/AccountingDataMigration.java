/*
 * Seeds the accounting database with fixed reference and sample records. main takes connection
 * settings from four command-line arguments or falls back to defaults, writes them into the shared
 * static fields of Constants, marks the application as local, and then calls putData. putData
 * first runs the shared seeding in CommonDataMigration and then each put method of this class.
 * Each put method builds bean objects with literal values and passes them one at a time to
 * DBClient.persistBean.
 */
package test;

import bean.AccountRecievable;
import bean.Accountpayable;
import bean.Accounttype;
import bean.Asset;
import bean.Expensetype;
import bean.LoanTransaction;
import bean.LoanType;
import bean.Payabletype;
import bean.Paymentmethod;
import bean.PayrollPeriod;
import bean.Product;
import bean.PurchaseOrder;
import bean.Report;
import bean.Salesorder;
import bean.User;

import constants.Constants;

import java.util.Date;

import util.DBClient;

public class AccountingDataMigration {

	/**
	 * Runs the shared report seeding first, then adds ten Report rows numbered 10 through 19. Each
	 * row names its report class as a package-qualified string, which the compiler does not check
	 * against any real class.
	 */
	public static void putReport() {
		CommonDataMigration.putReport();
		
		DBClient.persistBean(new Report(10, "report.AssetReport", "Asset", true, false));
		DBClient.persistBean(new Report(11, "report.ExpenseTypeReport", "Expense Type", true, false));
		DBClient.persistBean(new Report(12, "report.GlTypeReport", "GL Type", true, false));
		DBClient.persistBean(new Report(13, "report.LoanReport", "Loan", true, false));
		DBClient.persistBean(new Report(14, "report.LoanTransactionReport", "Loan Transaction", true, false));
		DBClient.persistBean(new Report(15, "report.PayableReport", "Payable", true, false));
		DBClient.persistBean(new Report(16, "report.PaymentMethodReport", "Payment Method", true, false));
		DBClient.persistBean(new Report(17, "report.PayrollReport", "Payroll", true, false));
		DBClient.persistBean(new Report(18, "report.PurchaseOrderReport", "Purchase Order", true, false));
		DBClient.persistBean(new Report(19, "report.SalesOrderReport", "Sales Order", true, false));
	}

	/**
	 * Each Accounttype is built from its name alone and is persisted in its own call, in the order
	 * listed here.
	 */
	public static void putAccountType() {
      DBClient.persistBean(new Accounttype("EQUIPMENT"));
	  DBClient.persistBean(new Accounttype("SUPPLIES"));
	  DBClient.persistBean(new Accounttype("FURNITURES AND FIXTURES"));
	  DBClient.persistBean(new Accounttype("EXTERNAL PERIPHERALS"));
	  DBClient.persistBean(new Accounttype("INTERNAL PERIPHERALS"));
	  DBClient.persistBean(new Accounttype("TOOLS"));
	  DBClient.persistBean(new Accounttype("CONTAINERS"));
	  
	    
	}

	/**
	 * Builds a LoanTransaction from three numeric arguments. putData also calls the
	 * CommonDataMigration version of this seeding, and that call runs before this one.
	 */
	public static void putLoanTransaction() {
		DBClient.persistBean(new LoanTransaction(1, 15166, 4));
	}

	public static void putAsset() {
		DBClient.persistBean(new Asset(1, "CHAIRS"));
	}

	public static void putCustomer() {

	} 

	/**
	 * Persists nineteen expense categories, one call each. SUPPLIES also appears in
	 * putAccountType, but there it is an Accounttype, a separate bean type.
	 */
	public static void putExpenseType() {
		DBClient.persistBean(new Expensetype("SALARIES AND WAGES"));
		DBClient.persistBean(new Expensetype("RENT/LEASE"));
		DBClient.persistBean(new Expensetype("UTILITY EXPENSE"));
		DBClient.persistBean(new Expensetype("ELECTRICITY"));
		DBClient.persistBean(new Expensetype("WATER"));
		DBClient.persistBean(new Expensetype("COMMUNICATION"));
		DBClient.persistBean(new Expensetype("INSURANCE"));
		DBClient.persistBean(new Expensetype("SUPPLIES"));
		DBClient.persistBean(new Expensetype("DEPRECIATION EXPENSE"));
		DBClient.persistBean(new Expensetype("INTEREST EXPENSE"));
		DBClient.persistBean(new Expensetype("REPRESENTATION EXPENSE"));
		DBClient.persistBean(new Expensetype("TAX"));
		DBClient.persistBean(new Expensetype("MAINTENANCE EXPENSE"));
		DBClient.persistBean(new Expensetype("BUILDING IMPROVEMENT EXPENSE"));
		DBClient.persistBean(new Expensetype("LEGAL EXPENSE"));
		DBClient.persistBean(new Expensetype("PERMIT AND LICENSE EXPENSE"));
		DBClient.persistBean(new Expensetype("TRANSPORTATION EXPENSE"));
		DBClient.persistBean(new Expensetype("CASH ADVANCE"));
		DBClient.persistBean(new Expensetype("SUBSCRIPTION EXPENSE"));
		
		
	}

	public static void putGeneralLedger() {

	}

	public static void putGlType() {

	}

	/**
	 * Every loan type is given an empty string as its second constructor argument.
	 */
	public static void putLoanType() {
		DBClient.persistBean(new LoanType("CASH LOAN",""));
		DBClient.persistBean(new LoanType("HOUSING LOAN",""));
		DBClient.persistBean(new LoanType("CAR LOAN",""));
		DBClient.persistBean(new LoanType("EDUCATION LOAN",""));
		DBClient.persistBean(new LoanType("PENSIONER LOAN",""));
	}

	public static void putPayableType() {
		DBClient.persistBean(new Payabletype("TAXES PAYABLE"));
		DBClient.persistBean(new Payabletype("BONDS PAYABLE"));
		DBClient.persistBean(new Payabletype("LEGAL PAPERS/LICENSE PAYABLE"));
		DBClient.persistBean(new Payabletype("ACCOUNT PAYABLE"));
	}
	
	/**
	 * Persists four sample payables with ids 1 to 4 and amounts of 400, 1200, 3500 and 300. Each
	 * is dated with new Date(), so the stored date is the moment the migration runs.
	 */
	public static void putAccountPayable() {
		DBClient.persistBean(new Accountpayable(1, new Date(), "N/A", 400.00, "LEGAL PAPERS/LICENSE PAYABLE", "MR. DOE, JOHN", "CALLOOCAN CITY HALL", ""));
		DBClient.persistBean(new Accountpayable(2, new Date(), "N/A", 1200.00, "TAXES PAYABLE", "MR. DOE, JOHN", "BIR", ""));
		DBClient.persistBean(new Accountpayable(3, new Date(), "N/A", 3500.00, "ELECTRICITY PAYABLE", "MR. DOE, JOHN", "MERALCO", ""));
		DBClient.persistBean(new Accountpayable(4, new Date(), "N/A", 300.00, "INTEREST PAYABLE", "MR. DOE, JOHN", "ABC COMPANY", ""));
	}
	/**
	 * Follows putAccountPayable: the same ids 1 to 4, the same amounts and the same run-time date,
	 * but stored as AccountRecievable beans.
	 */
	public static void putAccountRecievable() {
		DBClient.persistBean(new AccountRecievable(1, new Date(), "N/A", 400.00, "ACCOUNT RECIEVABLE", "MR. DOE, JOHN", "MR. SMITH, PETER", ""));
		DBClient.persistBean(new AccountRecievable(2, new Date(), "N/A", 1200.00, "ACCOUNT RECIEVABLE", "MR. DOE, JOHN", "MS. BROWN, ANNA", ""));
		DBClient.persistBean(new AccountRecievable(3, new Date(), "N/A", 3500.00, "ACCOUNT RECIEVABLE", "MR. DOE, JOHN", "MR. WHITE, DAVID", ""));
		DBClient.persistBean(new AccountRecievable(4, new Date(), "N/A", 300.00, "NOTES RECIEVABLE", "MR. DOE, JOHN", "MR. GREEN, MARK", ""));
	}

	public static void putPaymentMethod() {
		DBClient.persistBean(new Paymentmethod("CASH"));
		DBClient.persistBean(new Paymentmethod("INSTALLMENT"));
		DBClient.persistBean(new Paymentmethod("CARD"));
		DBClient.persistBean(new Paymentmethod("CHECK"));
	}

	/**
	 * Persists two sample products. Each has a code, a name, a unit and a price, followed by a run
	 * of numeric fields passed as they are to the Product constructor.
	 */
	public static void putProduct() {
		DBClient.persistBean(new Product("PRD001", "SDRAM", "PCS", 1600.00, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 10, 20.0, "F12"));
		DBClient.persistBean(new Product("PRD002", "A4TECHMOUSE", "PCS", 200.00, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 60, 20.0, "F10"));
	
	}

	public static void putProductHistory() {

	}

	/**
	 * Persists payroll periods with ids 1 and 2. Every date uses the long constructor of
	 * java.util.Date, which counts milliseconds from the epoch, so each negative value falls a few
	 * milliseconds before it.
	 */
	public static void putPayrollPeriod() {
		DBClient.persistBean(new PayrollPeriod(1, new java.util.Date(-1997), new java.util.Date(-2026), 30, 3, "JAMES MILLER", new java.util.Date(-2024), new java.util.Date(-2025), "ROBERT TAYLOR", true));
		DBClient.persistBean(new PayrollPeriod(2, new java.util.Date(-1997), new java.util.Date(-2011), 15, 2, "JAMES MILLER", new java.util.Date(-2009), new java.util.Date(-2010), "ROBERT TAYLOR", true));
		
	}

	/**
	 * Both purchase-order dates also use the millisecond constructor of java.util.Date.
	 */
	public static void putPurchaseOrder() {
		DBClient.persistBean(new PurchaseOrder("CASH", 2, 1000.00, new java.util.Date(-2023)));
		DBClient.persistBean(new PurchaseOrder("EQUIPMENT", 3, 2000.00, new java.util.Date(-2024)));
	}

	public static void putPurchaseOrderItem() {

	}

	public static void putRegularDealer() {

	}

	public static void putSalesOrder() {
		DBClient.persistBean(new Salesorder(1, 1, 1));
	}

	public static void putSalesOrderItem() {

	}

	/**
	 * Shared records from CommonDataMigration are persisted before any records from this class.
	 * CommonDataMigration.putReport is reached twice: once here and once more inside this class's
	 * putReport.
	 */
	public static void putData() {
		// common
		CommonDataMigration.putDeduction();
		CommonDataMigration.putLoanTransaction();
		CommonDataMigration.putPaymentBudgeting();
		CommonDataMigration.putReport();

		putAccountType();
		putAsset();
		putCustomer();
		putExpenseType();
		putGeneralLedger();
		putGlType();
		putLoanType();
		putPayableType();
		putPaymentMethod();
		putPayrollPeriod();
		putPurchaseOrder();
		putPurchaseOrderItem();
		putRegularDealer();
		putSalesOrder();
		putSalesOrderItem();
		putLoanTransaction();
		putReport();
		putProduct();
		putProductHistory();

		// Payables and receivables come after all the type tables, and the single user record is
		// persisted last.
		putAccountPayable();
		putAccountRecievable();
		DBClient.persistBean(new User("admin", "admin", "ADMIN"));

	}

	/**
	 * The arguments are used only when there are at least four of them. With three or fewer, or
	 * with a null array, every setting takes its default, and any argument past the fourth is
	 * ignored.
	 */
	public static void main(String args[]) {
		if (args != null && args.length > 3) {
			Constants.host = args[0];
			Constants.port = args[1];
			Constants.serviceName = args[2];
			Constants.PERSISTENCE_UNIT = args[3];

		} else {
			System.out.println("For production use java AccountingApp <host> <port> <serviceName> <pu>");
			System.out.println("Using default server 8080 accountingService accountingPU");
			Constants.host = "server";
			Constants.port = "8080";
			Constants.serviceName = "accountingService";
			Constants.PERSISTENCE_UNIT = "accountingPU";
		}
		// The title and the local flag are set on both paths, after the connection fields and
		// before putData, so each persist call runs with all of these fields already assigned.
		Constants.appTitle = "AccountingSoft";
		Constants.IS_LOCAL = true;
		
		putData();
	}

}

package test;

import bean.Report;

import util.DBClient;

/**
 * Seeds the rows common to the programs. This program has no Deduction or PaymentBudgeting entity,
 * and its loan transaction is put by AccountingDataMigration, so only putReport seeds anything.
 */
public class CommonDataMigration {

	/**
	 * Reports 1 to 3, those that AccountingDataMigration.putReport does not list.
	 */
	public static void putReport() {
		DBClient.persistBean(new Report(1, "report.EventHolidayReport", "Event Holiday", true, false));
		DBClient.persistBean(new Report(2, "report.GeneralLedgerReport", "General Ledger", true, false));
		DBClient.persistBean(new Report(3, "report.ProductReport", "Product", true, false));
	}

	public static void putDeduction() {
	}

	public static void putLoanTransaction() {
	}

	public static void putPaymentBudgeting() {
	}
}

/*
 * Builds a SimpleForm over Expensetype with two text fields, expense type and description, and a
 * report method that opens ExpenseTypeReport whatever row is selected.
 */
package ui;

import bean.Expensetype;

import report.ExpenseTypeReport;

/**
 * Expensetype rows; Report shows every expense type.
 */
public class ExpenseTypeForm extends SimpleForm {

    public ExpenseTypeForm() {
        super("Expense Type", Expensetype.class, "expenseType", "description");
        addText("Expense Type:", "expenseType");
        addText("Description:", "description");
    }

    public void report() {
        new ExpenseTypeReport().showReport();
    }
}

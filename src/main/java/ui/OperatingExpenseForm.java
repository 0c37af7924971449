package ui;

import bean.Operatingexpense;

/**
 * Operatingexpense rows: date, expense type chosen from the Expensetype rows, amount and remarks.
 */
public class OperatingExpenseForm extends SimpleForm {

    public OperatingExpenseForm() {
        super("Operating Expense", Operatingexpense.class, "expenseDate", "expenseType", "amount", "remarks");
        addDate("Date:", "expenseDate");
        addCombo("Expense Type:", "expenseType", "SELECT e FROM Expensetype e", "${expenseType}");
        addText("Amount:", "amount");
        addText("Remarks:", "remarks");
    }
}

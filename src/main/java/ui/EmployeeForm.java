package ui;

import bean.Employee;

import component.AbstractPrintPanel;

import ui.dataprint.EmployeePrintPanel;

import util.PanelUtil;

/**
 * Employee rows: the name, and the division, department and employee type that payroll rows copy.
 * The division and department are chosen from the Division and Department rows.
 */
public class EmployeeForm extends SimpleForm {

    public EmployeeForm() {
        super("Employee", Employee.class, "lastName", "firstName", "division", "department", "employeeType");
        addText("Last Name:", "lastName");
        addText("First Name:", "firstName");
        addCombo("Division:", "division", "SELECT d FROM Division d", "${name}");
        addCombo("Department:", "department", "SELECT d FROM Department d", "${name}");
        addText("Employee Type:", "employeeType");
    }

    /**
     * Prints the employee currently selected. With none, it shows an error and prints nothing.
     */
    public void print() {
        Employee emp = (Employee) getBean();
        if (emp == null) {
            PanelUtil.showError(this, "No record selected");
            return;
        }
        AbstractPrintPanel print = new EmployeePrintPanel(emp);
        print.printMe();
    }
}

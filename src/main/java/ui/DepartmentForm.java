package ui;

import bean.Department;

/**
 * Department rows, which employees are put in.
 */
public class DepartmentForm extends SimpleForm {

    public DepartmentForm() {
        super("Department", Department.class, "name", "description");
        addText("Name:", "name");
        addText("Description:", "description");
    }
}

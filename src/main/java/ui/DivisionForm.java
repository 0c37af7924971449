package ui;

import bean.Division;

/**
 * Division rows, which employees are put in.
 */
public class DivisionForm extends SimpleForm {

    public DivisionForm() {
        super("Division", Division.class, "name", "description");
        addText("Name:", "name");
        addText("Description:", "description");
    }
}

package ui;

import bean.Duty;

/**
 * Duty rows: a code and its description.
 */
public class DutyForm extends SimpleForm {

    public DutyForm() {
        super("Duty Codes", Duty.class, "code", "description");
        addText("Code:", "code");
        addText("Description:", "description");
    }
}

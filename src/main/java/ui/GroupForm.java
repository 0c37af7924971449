package ui;

import bean.Usergroup;

/**
 * Usergroup rows, which users belong to.
 */
public class GroupForm extends SimpleForm {

    public GroupForm() {
        super("Group Administration", Usergroup.class, "name", "description");
        addText("Name:", "name");
        addText("Description:", "description");
    }
}

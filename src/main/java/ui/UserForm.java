package ui;

import bean.User;

import javax.swing.JPasswordField;

/**
 * User rows: the user name and password that log in, and the group chosen from the Usergroup rows.
 */
public class UserForm extends SimpleForm {

    public UserForm() {
        super("User Administration", User.class, "userName", "groupName");
        addText("User Name:", "userName");
        addField("Password:", "password", new JPasswordField());
        addCombo("Group:", "groupName", "SELECT g FROM Usergroup g", "${name}");
    }
}

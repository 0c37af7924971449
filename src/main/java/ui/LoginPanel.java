/*
 * Lays out a small grid with user name and password fields and a Login button, and routes both the
 * button and Enter in the password field to login(). login() looks up the trimmed name through
 * DBClient's cache and compares the typed password with the stored one by exact string equality.
 * On success it removes itself from its parent, hands the name to the running MainWindow if one is
 * set, and then passes the User to the login-success SpringCall from AAAConfig.
 */
package ui;

import bean.User;

import component.MainWindow;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import springbean.AAAConfig;

import util.DBClient;
import util.PanelUtil;

/**
 * Asks for a user name and password and checks them against the stored users. A good login
 * takes this panel away, enables the menus and makes the login-success call.
 */
public class LoginPanel extends JPanel {

    private final JTextField txtUserName = new JTextField(15);
    private final JPasswordField txtPassword = new JPasswordField(15);
    private final JButton btnLogin = new JButton("Login");

    public LoginPanel() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 2);
        c.anchor = GridBagConstraints.WEST;
        add(new JLabel("User Name:"), c);
        c.gridx = 1;
        add(txtUserName, c);
        c.gridx = 0;
        c.gridy = 1;
        add(new JLabel("Password:"), c);
        c.gridx = 1;
        add(txtPassword, c);
        c.gridy = 2;
        add(btnLogin, c);
        // One listener serves both triggers, so pressing Enter in the password field logs in
        // exactly as clicking the button does.
        ActionListener login = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                login();
            }
        };
        btnLogin.addActionListener(login);
        txtPassword.addActionListener(login);
    }

    /** Checks the user name and password; a wrong or empty one shows an error and stays. */
    public boolean login() {
        String name = txtUserName.getText().trim();
        String password = new String(txtPassword.getPassword());
        // An empty name skips the lookup. A missing user, an empty password and a wrong password
        // all end in the same message and a false result, so the user is not told which one
        // failed.
        User user = name.length() == 0 ? null : (User) DBClient.getCacheRecord(User.class, name);
        if (user == null || password.length() == 0 || !password.equals(user.getPassword())) {
            PanelUtil.showError(this, "Wrong user name or password");
            return false;
        }
        // With no parent the removal is skipped and the rest of the success path still runs.
        Container parent = getParent();
        if (parent != null) {
            parent.remove(this);
            parent.revalidate();
            parent.repaint();
        }
        if (MainWindow.mainwindow != null) {
            MainWindow.mainwindow.loginSucceeded(name);
        }
        // Runs after the MainWindow update and even when MainWindow.mainwindow is null; it
        // receives the User entity, not the name.
        AAAConfig.config.getSuccessLogin().call(user);
        return true;
    }
}

/*
 * Builds a modal dialog that shows the application title taken from Constants and a single Close
 * button that disposes it. The padded title label fills the center and the button panel sits at
 * the bottom.
 */
package accounting;

import constants.Constants;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The about box: the program's title and a close button.
 */
public class AccountingAboutBox extends JDialog {

    public AccountingAboutBox(JFrame parent) {
        // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until the
        // dialog is disposed.
        super(parent, true);
        setTitle("About " + Constants.appTitle);
        JLabel title = new JLabel(Constants.appTitle + " - accounting");
        title.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(closeButton);
        getContentPane().add(title, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter anywhere in the dialog activates Close.
        getRootPane().setDefaultButton(closeButton);
        // pack sizes the window to the label and button, so it has to come after both are added.
        pack();
    }
}

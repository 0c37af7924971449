/*
 * Each call appends one item to the menu and none are removed, so a title added twice gives two
 * entries.
 */
package component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Lists the opened forms; choosing one shows that form again.
 */
public class JActiveMenuPallete extends JMenu {

    /**
     * The show callback runs on the event thread when the item is chosen.
     */
    public void addActive(String title, final Runnable show) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show.run();
            }
        });
        add(item);
    }
}

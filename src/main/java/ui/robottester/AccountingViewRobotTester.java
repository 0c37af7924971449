/*
 * Robot test for the accounting view: takes the main window's menu bar and runs its "R" then "M"
 * menus through runMenu.
 */
package ui.robottester;

import component.AbstractRobotTester;

import javax.swing.JMenuBar;

public class AccountingViewRobotTester extends AbstractRobotTester {
	public static void main(String[] args) {
	}
	
	@Override
	protected void runRobotTester() {
		JMenuBar menuBar = mainWindow.getMenuBar();
		
		runMenu(menuBar,"R");
		runMenu(menuBar, "M");
	}
}

package accounting;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import constants.Constants;

import java.awt.Window;

import javax.swing.JFrame;

import ui.LoginPanel;

import util.PanelUtil;

/**
 * The main class of the application.
 */
public class AccountingApp extends SingleFrameApplication {

	AccountingView view;
	LoginPanel login;

	/**
	 * At startup create and show the main frame of the application.
	 */
	@Override
	protected void startup() {
		view = new AccountingView(this);
		login = new LoginPanel();
		// The login panel is the first content added to mainPanel. Its class name is passed as the
		// constraint.
		view.mainPanel.add(login, login.getClass().getName());
		show(view);

	}

	@Override
	protected void configureWindow(Window root) {
		// Only JFrame roots are passed to PanelUtil. Other window types are left as they are.
		if (root instanceof JFrame) {
			PanelUtil.setFrame((JFrame)root);
		}
	}

	/**
	 * A convenient static getter for the application instance.
	 * @return the instance of AccountingApp
	 */
	public static AccountingApp getApplication() {
		return Application.getInstance(AccountingApp.class);
	}

	/**
	 * Main method launching the application.
	 */
	public static void main(String[] args) {
		// With fewer than four arguments, including exactly three, all four defaults are used.
		// Arguments beyond the fourth are ignored.
		if (args==null || args.length <= 3) {
			System.out.println("For production use java AccountingApp <host> <port> <serviceName> <pu>");
			System.out.println("Using default server 8080 accountingService accountingPU");
			Constants.host = "server";
			Constants.port = "8080";
			Constants.serviceName = "accountingService";
			Constants.PERSISTENCE_UNIT = "accountingPU";
		} else {
			Constants.host = args[0];
			Constants.port = args[1];
			Constants.serviceName = args[2];
			Constants.PERSISTENCE_UNIT = args[3];
		}
		// Constants are filled before launch, so startup and the views it builds already see them.
		Constants.appTitle = "GLSoft";
		launch(AccountingApp.class, args);
	}
}

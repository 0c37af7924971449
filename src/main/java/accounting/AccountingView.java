/*
 * Builds the application's main frame and connects its status bar to background task progress. The
 * constructor first calls initComponents to create the menu bar, the main panel and the status
 * bar. It then sets up two Swing timers and a TaskMonitor listener that drive the status message,
 * the busy icon and the progress bar. These share the fields busyIcons, busyIconIndex,
 * messageTimer and busyIconTimer. Each menu item's listener calls a handler: most handlers pass a
 * title and a form name to the inherited showPanel, one opens the business-rule form, and one
 * calls runRobot. The About item reaches showAboutBox through the framework's action map.
 */
package accounting;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.TaskMonitor;

import component.MainWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.Timer;

import ui.BusinessRuleForm;

/**
 * The application's main frame.
 */
public class AccountingView extends MainWindow {
    /**
     * Takes the running application, which the MainWindow superclass needs before any components
     * exist. All of the status-bar wiring happens here, so it is in place before
     * AccountingApp.startup shows this view.
     */
    public AccountingView(SingleFrameApplication app) {
        super(app);
        // Stores the application and this frame in fields that are not declared in this class, so
        // they come from MainWindow.
        this.app = app;
        this.mainwindow = this;
        // Must run before the status-bar setup below, which uses statusMessageLabel,
        // statusAnimationLabel and progressBar. Those fields stay null until initComponents
        // creates them, and calling it later would fail with a NullPointerException.
        initComponents();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // The timeout is read as an Integer and unboxed to int, so the resource map must define
        // StatusBar.messageTimeout.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        // Blanks the status message once the timeout has passed since the last message. The
        // "message" branch of the task listener restarts this timer.
        messageTimer = new Timer(messageTimeout, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        // Makes the timer fire once per restart, so the message is cleared a single time and the
        // timer does not keep firing.
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads one icon per array slot, under the keys StatusBar.busyIcons[0] through
        // StatusBar.busyIcons[14], because busyIcons has a fixed length of 15.
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        // Each tick advances to the next busy icon and wraps at the array length. For example,
        // index 14 becomes (14 + 1) % 15 = 0, so the animation loops back to the first frame.
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        // Until a task starts, the label shows the idle icon and the progress bar stays hidden.
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        progressBar.setVisible(false);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                // The isRunning check means a second "started" event, while the animation is
                // already running, does not reset it to frame 0. The progress bar stays
                // indeterminate until a "progress" event supplies a value.
                if ("started".equals(propertyName)) {
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    // A null message becomes an empty string, so the label is blanked rather than
                    // given null. The restart keeps the new text visible for a full timeout
                    // counted from this message.
                    String text = (String)(evt.getNewValue());
                    statusMessageLabel.setText((text == null) ? "" : text);
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // The new value is cast to Integer and unboxed, so it must not be null. The
                    // bar switches to determinate mode. With JProgressBar's default range of 0 to
                    // 100, a value of 40 fills 40 percent of the bar.
                    int value = (Integer)(evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });
    }

    /**
     * Marked as a framework action, so the action map returned by getActionMap lists it under its
     * method name, and the About menu item uses that entry. The dialog is built on first use only,
     * so its position relative to the main frame is set once and the same dialog is reused
     * afterwards.
     */
    @Action
    public void showAboutBox(ActionEvent e) {
        if (aboutBox == null) {
            JFrame mainFrame = AccountingApp.getApplication().getMainFrame();
            aboutBox = new AccountingAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        // Shows the dialog through the application rather than with setVisible.
        AccountingApp.getApplication().show(aboutBox);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // Creates every component first and configures them afterwards. helpMenu, aboutMenuItem
        // and statusPanelSeparator are local variables, so no other method can reach them after
        // this one returns.
        mainPanel = new javax.swing.JPanel();
        menuBar = new javax.swing.JMenuBar();
        mnuMain = new javax.swing.JMenu();
        mnuPayroll = new javax.swing.JMenuItem();
        mnuManagementDrawing = new javax.swing.JMenuItem();
        mnuAssetManagement = new javax.swing.JMenuItem();
        mnuSalesOrder = new javax.swing.JMenuItem();
        mnuPurchaseOrder = new javax.swing.JMenuItem();
        mnuOperatingExpense = new javax.swing.JMenuItem();
        mnuGeneralLedger = new javax.swing.JMenuItem();
        mnuReferenceData = new javax.swing.JMenu();
        mnuEmployee = new javax.swing.JMenuItem();
        mnuExpenseType = new javax.swing.JMenuItem();
        mnuPayableType = new javax.swing.JMenuItem();
        mnuPaymentMethod = new javax.swing.JMenuItem();
        mnuGLType = new javax.swing.JMenuItem();
        mnuDivision = new javax.swing.JMenuItem();
        mnuDepartment = new javax.swing.JMenuItem();
        mnuActiveWindow = new component.JActiveMenuPallete();
        mnuAdmin = new javax.swing.JMenu();
        mnuUserAdmin = new javax.swing.JMenuItem();
        mnuGroupAdmin = new javax.swing.JMenuItem();
        mnuDutyCodes = new javax.swing.JMenuItem();
        mnuBusinessRule = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        mnuRunRobot = new javax.swing.JMenuItem();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();
        statusPanel = new javax.swing.JPanel();
        javax.swing.JSeparator statusPanelSeparator = new javax.swing.JSeparator();
        statusMessageLabel = new javax.swing.JLabel();
        statusAnimationLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();

        // Every label comes from this view's resource map under a key made of the component name
        // and the property name. With GridLayout(1, 0) there is one row and as many columns as
        // children, so each panel added to mainPanel, such as the LoginPanel from
        // AccountingApp.startup, gets an equal share of the width.
        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mainPanel.border.title"))); // NOI18N
        mainPanel.setLayout(new java.awt.GridLayout(1, 0));

        // Sets the keyboard mnemonic for the top-level menu. Each top-level menu gets its own
        // letter: M, R and D.
        mnuMain.setMnemonic('M');
        mnuMain.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuMain.text")); // NOI18N

        // Each menu item delegates to a private handler method of the same name plus
        // ActionPerformed. Adding an item means creating it, setting its text key, adding a
        // listener and adding it to a menu, in that order.
        mnuPayroll.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuPayroll.text")); // NOI18N
        mnuPayroll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuPayrollActionPerformed(evt);
            }
        });
        mnuMain.add(mnuPayroll);

        mnuManagementDrawing.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuManagementDrawing.text")); // NOI18N
        mnuManagementDrawing.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuManagementDrawingActionPerformed(evt);
            }
        });
        mnuMain.add(mnuManagementDrawing);

        mnuAssetManagement.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuAssetManagement.text")); // NOI18N
        mnuAssetManagement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuAssetManagementActionPerformed(evt);
            }
        });
        mnuMain.add(mnuAssetManagement);

        mnuSalesOrder.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuSalesOrder.text")); // NOI18N
        mnuSalesOrder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuSalesOrderActionPerformed(evt);
            }
        });
        mnuMain.add(mnuSalesOrder);

        mnuPurchaseOrder.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuPurchaseOrder.text")); // NOI18N
        mnuPurchaseOrder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuPurchaseOrderActionPerformed(evt);
            }
        });
        mnuMain.add(mnuPurchaseOrder);

        mnuOperatingExpense.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuOperatingExpense.text")); // NOI18N
        mnuOperatingExpense.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuOperatingExpenseActionPerformed(evt);
            }
        });
        mnuMain.add(mnuOperatingExpense);

        mnuGeneralLedger.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuGeneralLedger.text")); // NOI18N
        mnuGeneralLedger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuGeneralLedgerActionPerformed(evt);
            }
        });
        mnuMain.add(mnuGeneralLedger);

        // The order of the menuBar.add calls sets the left-to-right order of the menus: main,
        // reference data, the active-window menu, admin, then help.
        menuBar.add(mnuMain);

        mnuReferenceData.setMnemonic('R');
        mnuReferenceData.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuReferenceData.text")); // NOI18N

        mnuEmployee.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuEmployee.text")); // NOI18N
        mnuEmployee.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuEmployeeActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuEmployee);

        mnuExpenseType.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuExpenseType.text")); // NOI18N
        mnuExpenseType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExpenseTypeActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuExpenseType);

        mnuPayableType.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuPayableType.text")); // NOI18N
        mnuPayableType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuPayableTypeActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuPayableType);

        mnuPaymentMethod.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuPaymentMethod.text")); // NOI18N
        mnuPaymentMethod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuPaymentMethodActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuPaymentMethod);

        mnuGLType.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuGLType.text")); // NOI18N
        mnuGLType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuGLTypeActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuGLType);

        mnuDivision.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuDivision.text")); // NOI18N
        mnuDivision.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuDivisionActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuDivision);

        mnuDepartment.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuDepartment.text")); // NOI18N
        mnuDepartment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuDepartmentActionPerformed(evt);
            }
        });
        mnuReferenceData.add(mnuDepartment);

        menuBar.add(mnuReferenceData);

        // No items are added to this menu here. Other code reaches it through getActiveMenu.
        mnuActiveWindow.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuActiveWindow.text")); // NOI18N
        menuBar.add(mnuActiveWindow);

        mnuAdmin.setMnemonic('D');
        mnuAdmin.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuAdmin.text")); // NOI18N

        mnuUserAdmin.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuUserAdmin.text")); // NOI18N
        mnuUserAdmin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuUserAdminActionPerformed(evt);
            }
        });
        mnuAdmin.add(mnuUserAdmin);

        mnuGroupAdmin.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuGroupAdmin.text")); // NOI18N
        mnuGroupAdmin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuGroupAdminActionPerformed(evt);
            }
        });
        mnuAdmin.add(mnuGroupAdmin);

        mnuDutyCodes.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuDutyCodes.text")); // NOI18N
        mnuDutyCodes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuDutyCodesActionPerformed(evt);
            }
        });
        mnuAdmin.add(mnuDutyCodes);

        // Unlike its sibling admin items, this item's handler calls a static method on
        // BusinessRuleForm instead of showPanel.
        mnuBusinessRule.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuBusinessRule.text")); // NOI18N
        mnuBusinessRule.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuBusinessRuleActionPerformed(evt);
            }
        });
        mnuAdmin.add(mnuBusinessRule);

        menuBar.add(mnuAdmin);

        helpMenu.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("helpMenu.text")); // NOI18N

        // Its handler calls the inherited runRobot instead of opening a panel.
        mnuRunRobot.setText(Application.getInstance(AccountingApp.class).getContext().getResourceMap(AccountingView.class).getString("mnuRunRobot.text")); // NOI18N
        mnuRunRobot.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuRunRobotActionPerformed(evt);
            }
        });
        helpMenu.add(mnuRunRobot);

        // Takes the action registered for showAboutBox on this instance, so the item's text and
        // behaviour come from that action. Renaming showAboutBox would make this lookup return
        // null.
        aboutMenuItem.setAction(Application.getInstance(AccountingApp.class).getContext().getActionMap(AccountingView.class, this).get("showAboutBox"));
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        statusAnimationLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);

        // The separator spans the full width, with a preferred size of 400 and no maximum. Along
        // the row, the gap after the message label prefers 230 pixels and can grow without limit,
        // so it absorbs extra width and pushes the progress bar and the animation label to the
        // right edge.
        org.jdesktop.layout.GroupLayout statusPanelLayout = new org.jdesktop.layout.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(statusPanelSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .add(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statusMessageLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 230, Short.MAX_VALUE)
                .add(progressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(statusAnimationLabel)
                .addContainerGap())
        );
        // From top to bottom: the separator at a fixed height of 2, a gap that can stretch, the
        // three status components aligned on their baselines, and a fixed 3-pixel bottom margin.
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(statusPanelLayout.createSequentialGroup()
                .add(statusPanelSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(statusMessageLabel)
                    .add(statusAnimationLabel)
                    .add(progressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(3, 3, 3))
        );

        // Hands the main panel, menu bar and status panel to the inherited view setters. Nothing
        // appears on screen until the application calls show on this view, as
        // AccountingApp.startup does.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }//GEN-END:initComponents

	/**
	 * Delegates to the inherited runRobot, which takes no arguments from the event.
	 */
	private void mnuRunRobotActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuRunRobotActionPerformed
		runRobot();
	}//GEN-LAST:event_mnuRunRobotActionPerformed

	/**
	 * Like most of the handlers below, this passes a display title and a form name to the
	 * inherited showPanel. The event argument is not used.
	 */
	private void mnuGLTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuGLTypeActionPerformed
		showPanel("GL Type","GLTypeForm");
	}//GEN-LAST:event_mnuGLTypeActionPerformed

	private void mnuGeneralLedgerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuGeneralLedgerActionPerformed
		showPanel("General Ledger","GeneralLedgerForm");
	}//GEN-LAST:event_mnuGeneralLedgerActionPerformed

	private void mnuOperatingExpenseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuOperatingExpenseActionPerformed
		showPanel("Operating Expense","OperatingExpenseForm");
	}//GEN-LAST:event_mnuOperatingExpenseActionPerformed

	private void mnuPurchaseOrderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuPurchaseOrderActionPerformed
		showPanel("Purchase Order","PurchaseOrderForm");
	}//GEN-LAST:event_mnuPurchaseOrderActionPerformed

	private void mnuSalesOrderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuSalesOrderActionPerformed
		showPanel("Sales Order","SalesOrderForm");
	}//GEN-LAST:event_mnuSalesOrderActionPerformed

	private void mnuAssetManagementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuAssetManagementActionPerformed
		showPanel("Asset Management","AssetForm");
	}//GEN-LAST:event_mnuAssetManagementActionPerformed

	private void mnuManagementDrawingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuManagementDrawingActionPerformed
		showPanel("Management Drawing","ManagementDrawingForm");
	}//GEN-LAST:event_mnuManagementDrawingActionPerformed

	private void mnuPayrollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuPayrollActionPerformed
		showPanel("Payroll","PayrollPeriodForm");
	}//GEN-LAST:event_mnuPayrollActionPerformed

	private void mnuDepartmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuDepartmentActionPerformed
		showPanel("Department","DepartmentForm");
	}//GEN-LAST:event_mnuDepartmentActionPerformed

	private void mnuDivisionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuDivisionActionPerformed
		showPanel("Division","DivisionForm");
	}//GEN-LAST:event_mnuDivisionActionPerformed

	private void mnuPaymentMethodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuPaymentMethodActionPerformed
		showPanel("Payment Method","PaymentMethodForm");
	}//GEN-LAST:event_mnuPaymentMethodActionPerformed

	private void mnuPayableTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuPayableTypeActionPerformed
		showPanel("Payable Type","PayableTypeForm");
	}//GEN-LAST:event_mnuPayableTypeActionPerformed

	private void mnuExpenseTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuExpenseTypeActionPerformed
		showPanel("Expense Type","ExpenseTypeForm");
	}//GEN-LAST:event_mnuExpenseTypeActionPerformed

	private void mnuEmployeeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuEmployeeActionPerformed
		showPanel("Employee","EmployeeForm");
	}//GEN-LAST:event_mnuEmployeeActionPerformed

	private void mnuBusinessRuleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuBusinessRuleActionPerformed
		// Passes null as the only argument. This is the one handler that does not go through
		// showPanel.
		BusinessRuleForm.showBusinessRuleForm(null);
	}//GEN-LAST:event_mnuBusinessRuleActionPerformed

	private void mnuDutyCodesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuDutyCodesActionPerformed
		showPanel("Duty Codes","DutyForm");
	}//GEN-LAST:event_mnuDutyCodesActionPerformed

	private void mnuGroupAdminActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuGroupAdminActionPerformed
		showPanel("Group Administration","GroupForm");
	}//GEN-LAST:event_mnuGroupAdminActionPerformed

	private void mnuUserAdminActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuUserAdminActionPerformed
		showPanel("User Administration","UserForm");
	}//GEN-LAST:event_mnuUserAdminActionPerformed

	/**
	 * Returns the same object as the public field mainPanel, which AccountingApp.startup reaches
	 * directly through view.mainPanel.
	 */
	public JPanel getMainPanel() {
		return mainPanel;
	}
	/**
	 * Exposes the active-window menu, which initComponents creates but does not fill.
	 */
	public JMenu getActiveMenu() {
		return mnuActiveWindow;
	}
	/**
	 * Text set through this label can be overwritten by the next TaskMonitor "message" event. It
	 * is also blanked when messageTimer fires after such a message.
	 */
	public JLabel getStatusLabel() {
		return statusMessageLabel;
	}

	/**
	 * Both timers and the idle icon are final and are assigned only in the constructor, which is
	 * why they are set up there rather than in initComponents.
	 */
	private final Timer messageTimer;
	private final Timer busyIconTimer;
	private final Icon idleIcon;
	/**
	 * The length of 15 both sets how many StatusBar.busyIcons keys the constructor reads and is
	 * the modulus in the animation step.
	 */
	private final Icon[] busyIcons = new Icon[15];
	/**
	 * Written both by the busy timer, which advances it, and by the "started" branch, which resets
	 * it to 0 when it starts the animation.
	 */
	private int busyIconIndex = 0;

	/**
	 * Remains null until the first call to showAboutBox, which creates the dialog and keeps it for
	 * reuse.
	 */
	private JDialog aboutBox;
	private SingleFrameApplication app;

	// Variables declaration//GEN-BEGIN:variables
	public javax.swing.JPanel mainPanel;
	/**
	 * These component fields are assigned only in initComponents. Any code that runs before that
	 * call in the constructor sees them as null.
	 */
	private javax.swing.JMenuBar menuBar;
	private javax.swing.JMenu mnuActiveWindow;
	private javax.swing.JMenu mnuAdmin;
	private javax.swing.JMenuItem mnuAssetManagement;
	private javax.swing.JMenuItem mnuBusinessRule;
	private javax.swing.JMenuItem mnuDepartment;
	private javax.swing.JMenuItem mnuDivision;
	private javax.swing.JMenuItem mnuDutyCodes;
	private javax.swing.JMenuItem mnuEmployee;
	private javax.swing.JMenuItem mnuExpenseType;
	private javax.swing.JMenuItem mnuGLType;
	private javax.swing.JMenuItem mnuGeneralLedger;
	private javax.swing.JMenuItem mnuGroupAdmin;
	private javax.swing.JMenu mnuMain;
	private javax.swing.JMenuItem mnuManagementDrawing;
	private javax.swing.JMenuItem mnuOperatingExpense;
	private javax.swing.JMenuItem mnuPayableType;
	private javax.swing.JMenuItem mnuPaymentMethod;
	private javax.swing.JMenuItem mnuPayroll;
	private javax.swing.JMenuItem mnuPurchaseOrder;
	private javax.swing.JMenu mnuReferenceData;
	private javax.swing.JMenuItem mnuRunRobot;
	private javax.swing.JMenuItem mnuSalesOrder;
	private javax.swing.JMenuItem mnuUserAdmin;
	private javax.swing.JProgressBar progressBar;
	private javax.swing.JLabel statusAnimationLabel;
	private javax.swing.JLabel statusMessageLabel;
	private javax.swing.JPanel statusPanel;
	// End of variables declaration//GEN-END:variables

}

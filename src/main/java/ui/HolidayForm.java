/*
 * Shows Eventholiday records in a Swing master-detail panel. A query through the entity manager
 * loads all of them into an observable list. A binding shows the list in a read-only table with
 * event and date columns, and a calendar and three text fields follow the selected row. Button
 * clicks go through one listener to the record methods inherited from AbstractPanel. Save is
 * overridden here to copy the calendar's date onto the bean before the inherited save runs. A
 * separate report method opens an EventHolidayReport, and runRobot replays data entry for three
 * sample holidays.
 */
package ui;

import bean.Eventholiday;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.AbstractRobotTester;
import component.ButtonManagerPallete;
import component.JCalendarPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import org.jdesktop.layout.GroupLayout;

import report.EventHolidayReport;

import service.util.WSPersistenceEntityManager;

public class HolidayForm extends AbstractPanel {

    /**
     * Builds a new EventHolidayReport on every call and shows it. Nothing from the table selection
     * is passed to it.
     */
    public void report() {
        EventHolidayReport eventHolidayReport = new EventHolidayReport();
        eventHolidayReport.showReport();
    }

    /**
     * Runs the base robot setup, then enters three records. Each date is created with new Date()
     * at the moment of its call, so all three carry the current day. The percentage is typed as
     * the text "100".
     */
    @Override
    protected void runRobot(AbstractRobotTester robot) {
        super.runRobot(robot);
        saveRecord(robot, new Date(), "100", "Christmas Day", "Christmas Day");
        saveRecord(robot, new Date(), "100", "New Years Day", "New Years Day");
        saveRecord(robot, new Date(), "100", "Holy Week - Monday", "Holy Week - Monday");
    }

    /**
     * Order per record: click New, set the calendar date through the robot, type the percentage,
     * event name and description, then click Save. This overloads the no-argument saveRecord
     * rather than overriding it.
     */
    private void saveRecord(AbstractRobotTester robot, Date eventDate, String percentage, String eventName, String description) {
        robot.clickButton(mainNewButton);
        robot.setDate(calEventDate, eventDate);
        robot.typeText(txtAccountingPercentage, percentage);
        robot.typeText(txtEvent, eventName);
        robot.typeText(txtDescription, description);
        robot.clickButton(mainSaveButton);
    }

    /** Creates new form HolidayForm */
    public HolidayForm()
    {
        // Builds the query, bindings and layout, so the data loads at construction time.
        initComponents();
    }

    private void initComponents()
    {
        // Collects every binding so the bindingContext.bind() at the end activates the detail
        // bindings together.
        bindingContext = new BindingContext();

        entityManager = WSPersistenceEntityManager.getInstance();
        // The JPQL selects every Eventholiday and has no ORDER BY, so the table order is the one
        // the provider returns.
        query = entityManager.createQuery("SELECT e FROM Eventholiday e");
        // The query runs once here. Wrapping the result as an observable list lets the table
        // binding see elements being added and removed.
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        eventHolidayLabel = new JLabel();
        descriptionLabel = new JLabel();
        jLabel1 = new JLabel();
        txtEvent = new JTextFieldPallete();
        calEventDate = new JCalendarPallete();
        txtDescription = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        jLabel2 = new JLabel();
        txtAccountingPercentage = new JTextFieldPallete();
        // A single listener serves all four buttons and dispatches on the event source.
        FormListener formListener = new FormListener();

        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        // Besides the buttons and the master table, the calendar is handed to the pallete through
        // setDisableOnRefresh1. Its effect is decided inside the pallete.
        buttonManagerPallete1.setDisableOnRefresh1(calEventDate);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);

        //<editor-fold defaultstate="collapsed" desc=" Binding for masterTable ">

        Binding binding = new Binding(list, null, masterTable, "elements");
        // Column 0 shows eventHoliday as String. Column 1 shows eventDate typed as Date, which
        // makes JTable use its default date renderer for that column.
        Binding childBinding = binding.addChildBinding("${eventHoliday}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${eventDate}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Date.class);
        // Registered in the context and also bound at once, so the table is filled before the
        // detail bindings on its selectedElement are added.
        bindingContext.addBinding(binding);
        binding.bind();
        //</editor-fold>

        masterScrollPane.setViewportView(masterTable);

        jPanel1.setLayout(new GridBagLayout());

        // The event and description rows are placed at gridy 1 and 2. The date label, calendar,
        // percentage label and percentage field leave gridx and gridy at RELATIVE, which places
        // them one after another across the top row.
        eventHolidayLabel.setText("Event Holiday:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(eventHolidayLabel, gridBagConstraints);

        descriptionLabel.setText("Description:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(descriptionLabel, gridBagConstraints);

        jLabel1.setText("Date:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtEvent ">

        bindingContext.addBinding(masterTable, "${selectedElement.eventHoliday}", txtEvent, "text");

        // The field is bound to selectedElement.eventHoliday. Width 3 with horizontal fill and an
        // ipadx of 200 make it a wide field under the date row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtEvent, gridBagConstraints);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" Binding for calEventDate ">

        bindingContext.addBinding(masterTable, "${selectedElement.eventDate}", calEventDate, "date");

        // The calendar's date property is bound to selectedElement.eventDate. saveRecord also
        // reads the date straight from the calendar.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(calEventDate, gridBagConstraints);
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtDescription ">

        bindingContext.addBinding(masterTable, "${selectedElement.description}", txtDescription, "text");

        // The description field has the same width rules as the event field: it spans three
        // columns, fills horizontally and has an ipadx of 200.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtDescription, gridBagConstraints);
        //</editor-fold>

        newButton.setText("New");
        newButton.addActionListener(formListener);
        jPanel2.add(newButton);

        deleteButton.setText("Delete");
        // Delete starts disabled, and nothing in this class enables it.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);
        jPanel2.add(deleteButton);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);
        jPanel2.add(refreshButton);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);
        jPanel2.add(saveButton);

        // The button bar sits on row 3, spans four columns and is centred, since the anchor is
        // left at its default.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        jLabel2.setText("Accounting Percentage:");
        gridBagConstraints = new GridBagConstraints();
        // The left inset of 11 pixels separates the percentage label from the calendar before it
        // on the same row.
        gridBagConstraints.insets = new Insets(0, 11, 2, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        //<editor-fold defaultstate="collapsed" desc=" Binding for txtAccountingPercentage ">

        bindingContext.addBinding(masterTable, "${selectedElement.percentage}", txtAccountingPercentage, "text");

        // The percentage text field follows selectedElement.percentage. It gets 50 pixels of extra
        // width and a 5-pixel left inset from its label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        jPanel1.add(txtAccountingPercentage, gridBagConstraints);
        //</editor-fold>

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the table and the detail panel both stretch from default size with 574
        // preferred. Vertically, the table grows from 214 preferred. The detail panel has min and
        // max set to PREFERRED_SIZE, so it stays at its preferred height, separated by a RELATED
        // gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 574, Short.MAX_VALUE)).addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(masterScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap())
                );

        // Activates the detail bindings that have been added to the context.
        bindingContext.bind();
    }

    private class FormListener implements ActionListener
    {
        FormListener() {}
        /**
         * Compares the source by identity with each button field. An event from any other source
         * does nothing.
         */
        public void actionPerformed(ActionEvent evt)
        {
            if (evt.getSource() == newButton)
            {
                HolidayForm.this.newButtonActionPerformed(evt);
            }
            else if (evt.getSource() == deleteButton)
            {
                HolidayForm.this.deleteButtonActionPerformed(evt);
            }
            else if (evt.getSource() == refreshButton)
            {
                HolidayForm.this.refreshButtonActionPerformed(evt);
            }
            else if (evt.getSource() == saveButton)
            {
                HolidayForm.this.saveButtonActionPerformed(evt);
            }
        }
    }

    /**
     * Each handler ignores evt and calls the matching inherited action.
     */
    private void refreshButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
    {
        refreshRecord();
    }//GEN-LAST:event_refreshButtonActionPerformed

    private void deleteButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_deleteButtonActionPerformed
    {
        deleteRecord();
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void newButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_newButtonActionPerformed
    {
        newRecord();
    }//GEN-LAST:event_newButtonActionPerformed

    private void saveButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveButtonActionPerformed
    {
        // Resolves to the no-argument saveRecord, which is the override at the end of this class.
        saveRecord();
    }//GEN-LAST:event_saveButtonActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Builds the frame on the event dispatch thread. Closing it ends the JVM, and pack sizes
        // it from the layout's preferred sizes.
        EventQueue.invokeLater(new Runnable() {

            public void run()
            {
                JFrame frame = new JFrame();
                frame.setContentPane(new HolidayForm());
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
            }
        });
    }
    private ButtonManagerPallete buttonManagerPallete1;
    private JCalendarPallete calEventDate;
    private JButton deleteButton;
    private JLabel descriptionLabel;
    private JLabel eventHolidayLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JButton newButton;
    private JButton refreshButton;
    private JButton saveButton;
    private JTextFieldPallete txtAccountingPercentage;
    private JTextFieldPallete txtDescription;
    private JTextFieldPallete txtEvent;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane masterScrollPane;
    /**
     * Declared as JTable but holds the ReadonlyTable created in initComponents.
     */
    private JTable masterTable;
    private BindingContext bindingContext;

    public String getTitle()
    {
        // A fixed caption for this form.
        return "Event / Holiday";
    }

    public JTable getMasterTable()
    {
        return masterTable;
    }

    /**
     * The observable list filled by query. The same instance backs the table, and getMasterList
     * returns it directly.
     */
    private List<Eventholiday> list;

    public List getMasterList()
    {
        return list;
    }

    /**
     * Obtained from WSPersistenceEntityManager.getInstance() in initComponents. It is the manager
     * that created query.
     */
    private EntityManager entityManager;

    public EntityManager getEntityManager()
    {
        return entityManager;
    }

    private Query query;

    public Query getMasterQuery()
    {
        return query;
    }

    /**
     * Names the entity class this form edits. It matches the Eventholiday entity selected by query
     * and the cast in saveRecord.
     */
    public Class getBeanClass()
    {
        return Eventholiday.class;
    }

    /**
     * Copies the calendar's date onto the current bean, then runs the inherited save, so the
     * record is saved with the date shown in the calendar at that moment. The cast expects getBean
     * to return an Eventholiday. If getBean returns null, setEventDate throws NullPointerException
     * before any save.
     */
    @Override
    protected void saveRecord() {
        Eventholiday holiday = (Eventholiday) getBean();
        holiday.setEventDate(calEventDate.getDate());
        super.saveRecord();
    }
}

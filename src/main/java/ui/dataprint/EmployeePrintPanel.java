/*
 * Renders one Employee as a two-column HTML table in a text pane for printing. The constructor
 * wraps the pane from the inherited getTextPane in a scroll pane, then fills it with getHTML,
 * which reads the company name and address from AAAConfig.config and the employee's fields.
 */
package ui.dataprint;

import bean.Employee;

import component.AbstractPrintPanel;

import java.awt.GridLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import springbean.AAAConfig;

public class EmployeePrintPanel extends AbstractPrintPanel {
    Employee emp;
    private JScrollPane jScrollPane1;
    private JTextPane textPrint;
 
    /**
     * Components are created first so the text pane exists to receive getHTML's output. emp must
     * be set before getHTML, which reads its fields.
     */
    public EmployeePrintPanel(Employee emp) {
        initComponents();
        this.emp = emp;
        textPrint.setText(getHTML());
        
    }

    /**
     * The letterhead with the employee number, then one label/value row for each field.
     */
    public String getHTML() {
        StringBuffer sb = new StringBuffer();
        sb.append("<HTML><BODY><CENTER>");
        sb.append("<TABLE WIDTH='100%' BORDER='1'>");
        sb.append("<TR><TH COLSPAN='2'>");
        // COLSPAN 2 lets the letterhead span both the label and the value column; a null field
        // value appends the text "null" through StringBuffer.append.
        sb.append(AAAConfig.config.getCompanyName()).append("<BR>").append(AAAConfig.config.getAddress());
        sb.append("<BR>").append("EMPLOYEE #: ").append(emp.getPersonId());
        sb.append("</TH></TR>");
        sb.append("<TR><TH>LAST NAME:</TH><TD>").append(emp.getLastName()).append("</TD></TR>");
        sb.append("<TR><TH>FIRST NAME:</TH><TD>").append(emp.getFirstName()).append("</TD></TR>");
        sb.append("<TR><TH>DIVISION:</TH><TD>").append(emp.getDivision()).append("</TD></TR>");
        sb.append("<TR><TH>DEPARTMENT:</TH><TD>").append(emp.getDepartment()).append("</TD></TR>");
        sb.append("<TR><TH>EMPLOYEE TYPE:</TH><TD>").append(emp.getEmployeeType()).append("</TD></TR>");
        sb.append("</TABLE>");
        sb.append("</CENTER></BODY></HTML>");
        return sb.toString();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        // The default GridLayout has one cell, so the scroll pane fills the whole panel.
        textPrint = getTextPane();

        setLayout(new GridLayout());
        jScrollPane1.setViewportView(textPrint);
        add(jScrollPane1);
        
    }
}

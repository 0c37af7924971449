package ui.dataprint;

import bean.Employee;

import component.AbstractPrintPanel;

import java.awt.GridLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class EmployeePrintPanel extends AbstractPrintPanel {
    Employee emp;
    private JScrollPane jScrollPane1;
    private JTextPane textPrint;
 
    /**
     * Components are created first so the text pane exists to receive getHTML's output. The HTML
     * does not depend on emp.
     */
    public EmployeePrintPanel(Employee emp) {
        initComponents();
        this.emp = emp;
        textPrint.setText(getHTML());
        
    }

    public String getHTML() {
       return  "<HTML></HTML>";
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        textPrint = getTextPane();

        setLayout(new GridLayout());
        jScrollPane1.setViewportView(textPrint);
        add(jScrollPane1);
        
    }
}

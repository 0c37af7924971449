/*
 * Feeds a report of every LoanTransaction row. For each field request, getFieldValue also looks up
 * the Employee whose personId equals the transaction's employee id, so the employee column can
 * show a name instead of an id. getJRXML gives the template path, and main sets the Constants
 * connection settings before it shows the report.
 */
package report;

import bean.Employee;
import bean.LoanTransaction;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class LoanTransactionReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        LoanTransactionReport report = new LoanTransactionReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT a FROM LoanTransaction a");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        LoanTransaction loanTransaction = (LoanTransaction)obj;
        // The lookup is issued on every call, whatever field is asked, before any key is checked.
        // The employee id is concatenated straight into the JPQL text, and the employeeId branch
        // allows for a null result.
        Employee emp = (Employee)DBClient.getFirstRecord("SELECT a FROM Employee a WHERE a.personId=" + loanTransaction.getEmployeeId());

        if(field.equals("loan_transaction_employeeId"))
        {
            // Formatted as "Last, First", with a comma and one space between; blank when no
            // Employee has the transaction's employee id.
            return emp == null ? "" : emp.getLastName() + ", " + emp.getFirstName();
        }
        
        else if(field.equals("loan_transaction_loanType"))
        {
            // The remaining keys read the transaction row directly and do not use emp.
            return loanTransaction.getLoanType();
        }
        
        else if(field.equals("loan_transaction_loanAmount"))
        {
            return loanTransaction.getLoanAmount();
        }
        
        else if(field.equals("loan_transaction_dateStartedDeduction"))
        {
            return loanTransaction.getDateStartedDeduction();
        }
        
        else if(field.equals("loan_transaction_monthlyDeduction"))
        {
            return loanTransaction.getMonthlyDeduction();
        }

        // Unknown keys yield an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/LoanTransaction.jrxml";
    }
}

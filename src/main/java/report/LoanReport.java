/*
 * Feeds a report of every Loan row. getDataCollection loads them, getFieldValue returns one loan_
 * property per template field, and getJRXML names the template. main assigns the Constants
 * connection settings before it creates and shows the report.
 */
package report;

import bean.Loan;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class LoanReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        LoanReport report = new LoanReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT a FROM Loan a");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Each key maps to one property, and the values are returned as stored, with no formatting
        // or rounding of amounts or rate.
        Loan loan = (Loan)obj;

        if(field.equals("loan_loanType"))
        {
            return loan.getLoanType();
        }
        
        else if(field.equals("loan_loanAmount"))
        {
            return loan.getLoanAmount();
        }
        
        else if(field.equals("loan_monthlyDeduction"))
        {
            return loan.getMonthlyDeduction();
        }
        
        else if(field.equals("loan_interestRate"))
        {
            return loan.getInterestRate();
        }
        
        else if(field.equals("loan_remarks"))
        {
            return loan.getRemarks();
        }

        // Any key other than the five above yields an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/Loan.jrxml";
    }
}

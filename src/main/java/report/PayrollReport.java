/*
 * Feeds a report of every Payroll row. For each field request, getFieldValue also loads the row's
 * PayrollPeriod so that the period column can show dates and the period total. The other keys read
 * the payroll row directly. main sets the Constants connection settings before it shows the
 * report.
 */
package report;

import bean.Payroll;
import bean.PayrollPeriod;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class PayrollReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
       constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        PayrollReport report = new PayrollReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT a FROM Payroll a");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        Payroll payroll = (Payroll)obj;
        // The period lookup runs on every call, before the key is checked, with the period id
        // concatenated into the JPQL text. When payroll_period_startDate is requested, a
        // PayrollPeriod with that id must exist, because period is used without a null check.
        PayrollPeriod period = (PayrollPeriod)DBClient.getFirstRecord("SELECT a FROM PayrollPeriod a WHERE a.payrollPeriodId=" + payroll.getPayrollPeriodId());

        if(field.equals("payroll_period_startDate"))
        {
            // Builds one display string. For start S, end E and total T it gives "S - E  TOTAL:
            // T", with two spaces before TOTAL, using each value's string form.
            return period.getStartDate() + " - "
                   + period.getEndDate() + "  TOTAL: " + period.getTotalSalary();
        }
        
        else if(field.equals("payroll_department"))
        {
            return payroll.getDepartment();
        }
        
        else if(field.equals("person_lastName"))
        {
            // Names come from the payroll row itself, even though the keys carry a person_ prefix.
            return payroll.getLastName();
        }
        
        else if(field.equals("person_firstName"))
        {
            return payroll.getFirstName();
        }
        
        else if(field.equals("payroll_employeeType"))
        {
            return payroll.getEmployeeType();
        }
        
        else if(field.equals("payroll_grossPay"))
        {
            return payroll.getGrossPay();
        }
        
        else if(field.equals("payroll_totalDeduction"))
        {
            return payroll.getTotalDeduction();
        }
        
        else if(field.equals("payroll_otherDeduction"))
        {
            return payroll.getOtherDeduction();
        }
        
        else if(field.equals("payroll_tax"))
        {
            return payroll.getTax();
        }

        // Any other key yields an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/Payroll.jrxml";
    }
}

/*
 * Feeds a report of every Expensetype row. getFieldValue answers the template's field names for
 * each loaded row, and getJRXML gives the template path. main assigns the Constants settings first
 * and then shows the report.
 */
package report;

import bean.Expensetype;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class ExpenseTypeReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        // Uses the accounting service and persistence unit.
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        ExpenseTypeReport report = new ExpenseTypeReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT e FROM Expensetype e");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        Expensetype exType = (Expensetype)obj;

        // These keys have no table prefix, so the template fields must be named exactly
        // expenseType and description.
        if(field.equals("expenseType"))
        {
            return exType.getExpenseType();
        }
        
        else if(field.equals("description"))
        {
            return exType.getDescription();
        }

        // Any other key yields an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/ExpenseType.jrxml";
    }
}

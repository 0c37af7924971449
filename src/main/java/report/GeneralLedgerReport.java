/*
 * Feeds a report of every GeneralLedger row. getDataCollection loads the rows, getFieldValue maps
 * each general_ledger_ field name to one property of the current row, and getJRXML names the
 * template. main sets the Constants connection settings before it creates the report and calls
 * showReport.
 */
package report;

import bean.GeneralLedger;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class GeneralLedgerReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        GeneralLedgerReport report = new GeneralLedgerReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        // Selects every GeneralLedger row, with no filter or ordering in the query.
        return DBClient.getList("SELECT g FROM GeneralLedger g");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Debit and credit are returned as separate fields straight from the row. Nothing here
        // nets them or checks that they balance.
        GeneralLedger gl = (GeneralLedger)obj;

        if(field.equals("general_ledger_dateInput"))
        {
            return gl.getDateInput();
        }
        
        else if(field.equals("general_ledger_glType"))
        {
            return gl.getGlType();
        }
        
        else if(field.equals("general_ledger_accountNumber"))
        {
            return gl.getAccountNumber();
        }
        
        else if(field.equals("general_ledger_vendor"))
        {
            return gl.getVendor();
        }
        
        else if(field.equals("general_ledger_debit"))
        {
            return gl.getDebit();
        }
        
        else if(field.equals("general_ledger_credit"))
        {
            return gl.getCredit();
        }
        
        else if(field.equals("general_ledger_description"))
        {
            return gl.getDescription();
        }

        // Keys not handled above give an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        // The template name starts with a lower-case g and is returned exactly as written.
        return "report/xml/generalLedger.jrxml";
    }
}

/*
 * Feeds a report of every Payabletype row. getFieldValue answers two field names per row, and
 * getJRXML gives the template path. main sets the Constants settings before it builds and shows
 * the report.
 */
package report;

import bean.Payabletype;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class PayableReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";


        PayableReport report = new PayableReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT p FROM Payabletype p");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {

        // Only payabletype_payableType and payabletype_remarks are recognised. Other keys fall
        // through, and a row of another type throws at the cast.
        Payabletype payable = (Payabletype)obj;

        if(field.equals("payabletype_payableType"))
        {
            return payable.getPayableType();
        }
        
        else if(field.equals("payabletype_remarks"))
        {
            return payable.getRemarks();
        }

        // The fallback for unknown keys is an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/Payable.jrxml";
    }
}

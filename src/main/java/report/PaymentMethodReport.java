/*
 * Feeds a report of every Paymentmethod row. getFieldValue returns the method or its description
 * for each row by field name, and getJRXML gives the template path. main assigns the Constants
 * connection settings before it creates and shows the report.
 */
package report;

import bean.Paymentmethod;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class PaymentMethodReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        PaymentMethodReport report = new PaymentMethodReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT p FROM Paymentmethod p");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Two keys are matched exactly and case-sensitively. Any other key returns the empty
        // string below.
        Paymentmethod payment = (Paymentmethod)obj;

        if(field.equals("paymentmethod_paymentMethod"))
        {
            return payment.getPaymentMethod();
        }
        
        else if(field.equals("paymentmethod_description"))
        {
            return payment.getDescription();
        }

        // Unmatched keys give an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/PaymentMethod.jrxml";
    }

    
}

/*
 * Feeds a sales-order report over every Salesorder row. getFieldValue reads the seller id and
 * looks up that Person on each call, then picks the value for the requested field. Zero ids and a
 * null account type become blanks, and the four payment flags are joined into one string. main
 * sets the Constants connection settings before it shows the report.
 */
package report;

import bean.Person;
import bean.Salesorder;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

/**
 * Report over every Salesorder row; payment options are joined into one string.
 */
public class SalesOrderReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        SalesOrderReport report = new SalesOrderReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT d FROM Salesorder d");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        Salesorder order = (Salesorder)obj;
        // The Person lookup below runs on every call, whatever field is asked and even when soldBy
        // is 0, with the id concatenated into the JPQL text.
        int soldBy = order.getSoldBy();

        Person person = (Person)DBClient.getFirstRecord("SELECT a FROM Person a WHERE a.personId=" + soldBy);

        if(field.equals("salesorder_soldTo"))
        {
            int soldTo = order.getSoldTo();
            // A soldTo of 0 shows as blank. Any other id is returned as its string form, not a
            // name, so 42 gives "42".
            if(soldTo==0){
                return "";
            }
            return soldTo + "";
        }
        
        else if(field.equals("salesorder_deposit"))
        {
            return order.getDeposit();
        }
        
        else if(field.equals("salesorder_accountType"))
        {
            String accountType= order.getAccountType();
            // A null account type is shown as an empty string.
            if(accountType==null){
                return "";
            }
            return accountType;
        }
        
        else if(field.equals("salesorder_soldBy"))
        {
            // A zero seller id is blank before the lookup result is considered. Otherwise a
            // missing Person also gives a blank.
            if(soldBy==0){
                return "";
            }
            // Formatted as "Last, First"; blank when no Person has the seller id.
            return person == null ? "" : person.getLastName() + ", " + person.getFirstName();
        }
        
        else if(field.equals("salesorder_soldDate"))
        {
            return order.getSoldDate();
        }
        
        else if(field.equals("salesorder_balance"))
        {
            return order.getBalance();
        }
        
        else if(field.equals("salesorder_totalSalesAmount"))
        {
            return order.getTotalSalesAmount();
        }
        else if(field.equals("salesorder_onNotes"))
        {
            // list every payment option that is set
            String notes="";
            // The flags are read in the order ADP, CASH, ON ACCOUNT, ON NOTES. Every label but the
            // last adds a trailing comma, so ADP alone gives "ADP," and ADP with on notes gives
            // "ADP,ON NOTES".
            if(order.getADP()){
                notes += "ADP,";
            }
            if(order.getCash()){
               notes += "CASH,";
            }
            if(order.getOnAccount()){
                notes += "ON ACCOUNT,";
            }
            if(order.getOnNotes()){
                notes += "ON NOTES";
            }
            return notes;
        }
       
        // Any other key returns an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/SalesOrderSummary.jrxml";
    }
}

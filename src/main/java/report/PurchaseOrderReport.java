/*
 * Feeds a purchase-order report. getDataCollection loads every PurchaseOrder, and getFieldValue
 * turns each template field name into a display value. Supplier ids and totals are passed through
 * as stored, the buyer id is resolved to a Person name only when that field is asked for, and the
 * four payment flags are joined into one string. main sets the Constants connection settings
 * before it shows the report.
 */
package report;

import bean.Person;
import bean.PurchaseOrder;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

/**
 * Report over every PurchaseOrder row; the buyer is shown by name.
 */
public class PurchaseOrderReport extends AbstractReport{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        PurchaseOrderReport report = new PurchaseOrderReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT p FROM PurchaseOrder p");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Nothing is looked up here. Only the purchaseBy branch queries the database, and only
        // when the buyer id is present.
        PurchaseOrder pur = (PurchaseOrder)obj;
        if(field.equals("purchase_order_purchaseDate"))
        {
            return pur.getPurchaseDate();
        }
        
        else if(field.equals("purchase_order_purchaseFrom"))
        {
            // A missing supplier becomes Integer 0. Otherwise the raw id is returned, not a name.
            Integer purchaseFrom = pur.getPurchaseFrom();
            if(purchaseFrom==null){
                return 0;
            }
            return purchaseFrom;
        }
        
        else if(field.equals("purchase_order_purchaseBy"))
        {
            Integer purchaseBy = pur.getPurchaseBy();
            // A missing buyer yields the number 0, not a blank, and no Person lookup is made.
            if(purchaseBy==null){
                return 0;
            }
            Person person = (Person)DBClient.getFirstRecord("SELECT a FROM Person a WHERE a.personId="+ purchaseBy);
            // Formatted as "Last, First"; blank when no Person has the buyer id.
            return person == null ? "" : person.getLastName() + ", " + person.getFirstName();
            
        }
        
        else if(field.equals("purchase_order_item_totalAmount"))
        {
            // This key and purchase_order_totalPOAmount both return the same total PO amount.
            return pur.getTotalPOAmount();
        }
        
        else if(field.equals("purchase_order_item_deposit"))
        {
            return pur.getDeposit();
        }
        
        else if(field.equals("purchase_order_item_balance"))
        {
            return pur.getBalance();
        }
        else if(field.equals("purchase_order_accountType")){
            return pur.getAccountType();
        }
        else if(field.equals("purchase_order_totalPOAmount"))
        {
            return pur.getTotalPOAmount();
        }
        else if(field.equals("purchase_order_cash"))
        {
            // list every payment option that is set
            String notes="";
            // Boolean.TRUE.equals treats a null flag as unset. Each label except NOTES adds a
            // trailing comma. With cash and on account set, the result is "CASH,ON ACCOUNT,"; with
            // all four set, it is "CASH,ADP,ON ACCOUNT,NOTES"; with none set, it is empty.
            if(Boolean.TRUE.equals(pur.getCash())){
               notes += "CASH,";
            }
            if(Boolean.TRUE.equals(pur.getADp())){
                notes += "ADP,";
            }
            if(Boolean.TRUE.equals(pur.getOnAccount())){
                notes += "ON ACCOUNT,";
            }
            if(Boolean.TRUE.equals(pur.getOnNotes())){
                notes += "NOTES";
            }
            return notes;
        }
        


        // Unhandled keys yield an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/PurchaseOrderSummary.jrxml";
    }
}

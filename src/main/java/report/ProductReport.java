/*
 * Feeds a report of every Product row. getDataCollection loads the rows, getFieldValue maps each
 * product_ field name to one property of a row, and getJRXML names the ProductList template. main
 * assigns the Constants connection settings before it creates and shows the report.
 */
package report;

import bean.Product;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class ProductReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        ProductReport report = new ProductReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        // Selects all products, with no filter or ordering in the query.
        return DBClient.getList("SELECT p FROM Product p");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {

        // Seven keys are recognised, matched exactly. Stock and reorder level are returned side by
        // side, and nothing here compares them.
        Product product = (Product)obj;

        if(field.equals("product_code"))
        {
            return product.getCode();
        }
        
        else if(field.equals("product_productName"))
        {
            return product.getProductName();
        }
        
        else if(field.equals("product_location"))
        {
            return product.getLocation();
        }
        
        else if(field.equals("product_unitOfMeasure"))
        {
            return product.getUnitOfMeasure();
        }
        
        else if(field.equals("product_pricePerUnit"))
        {
            return product.getPricePerUnit();
        }
        
        else if(field.equals("product_totalStock"))
        {
            return product.getTotalStock();
        }
        
        else if(field.equals("product_reOrderLevel"))
        {
            return product.getReOrderLevel();
        }

        // Unknown keys return an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/ProductList.jrxml";
    }
}

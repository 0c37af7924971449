/*
 * Supplies the data side of a report that lists every Asset row. getDataCollection loads the rows,
 * getFieldValue maps each template field name to one property of a row, and getJRXML names the
 * template. main assigns the static connection settings in Constants before it builds the report
 * and calls the inherited showReport, so those values are in place when the report is shown.
 */
package report;

import bean.Asset;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class AssetReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        AssetReport report = new AssetReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        // JPQL query with no WHERE or ORDER BY, so it selects every Asset and does not fix their
        // order.
        return DBClient.getList("SELECT a FROM Asset a");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {

        // The cast expects each row from getDataCollection; any other type throws
        // ClassCastException. Keys must match exactly, including case, and a null field throws
        // NullPointerException at the first equals.
        Asset asset = (Asset)obj;

        if(field.equals("asset_assetCode"))
        {
            return asset.getAssetCode();
        }
        else if(field.equals("asset_barCode"))
        {
            return asset.getBarCode();
        }
        else if(field.equals("asset_location"))
        {
            return asset.getLocation();
        }
        else if(field.equals("asset_category"))
        {
            return asset.getCategory();
        }
        else if(field.equals("asset_purchaseDate"))
        {
            return asset.getPurchaseDate();
        }
        else if(field.equals("asset_purchasePrice"))
        {
            return asset.getPurchasePrice();
        }
        else if(field.equals("paymentmethod_paymentMethod"))
        {
            // This key has the paymentmethod_ prefix instead of asset_, so the template field must
            // use that exact name to get the asset's payment method.
            return asset.getPaymentMethod();
        }
        else if(field.equals("asset_purchaseAt"))
        {
            return asset.getPurchaseAt();
        }
        else if(field.equals("asset_replacementCost"))
        {
            return asset.getReplacementCost();
        }
        else if(field.equals("asset_resaleValue"))
        {
            return asset.getResaleValue();
        }
        else if(field.equals("asset_size"))
        {
            return asset.getSize();
        }
        else if(field.equals("asset_serialNumber"))
        {
            return asset.getSerialNumber();
        }
        else if(field.equals("asset_insurancePolicy"))
        {
            return asset.getInsurancePolicy();
        }
        else if(field.equals("asset_notes"))
        {
            return asset.getNotes();
        }

        // A key not listed above yields an empty string, not null.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/Asset.jrxml";
    }
}

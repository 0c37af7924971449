package ui;

import bean.Asset;

import report.AssetReport;

/**
 * Asset rows, with a field for each property that AssetReport reads.
 */
public class AssetForm extends SimpleForm {

    /** Opens the asset report; it does not depend on the selected row. */
    public void report() {
        new AssetReport().showReport();
    }

    public AssetForm() {
        super("Asset Management", Asset.class, "assetCode", "category", "location", "purchaseDate", "purchasePrice");
        addText("Asset Code:", "assetCode");
        addText("Category:", "category");
        addText("Bar Code:", "barCode");
        addText("Location:", "location");
        addDate("Purchase Date:", "purchaseDate");
        addText("Purchase Price:", "purchasePrice");
        addCombo("Payment Method:", "paymentMethod", "SELECT p FROM Paymentmethod p", "${paymentMethod}");
        addText("Purchase At:", "purchaseAt");
        addText("Replacement Cost:", "replacementCost");
        addText("Resale Value:", "resaleValue");
        addText("Size:", "size");
        addText("Serial Number:", "serialNumber");
        addText("Insurance Policy:", "insurancePolicy");
        addText("Notes:", "notes");
    }
}

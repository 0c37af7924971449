package ui;

import bean.Product;

import component.AbstractPrintPanel;

import report.ProductReport;

import ui.dataprint.ProductPrintPanel;
import ui.subpanel.POProductSubPanel;
import ui.subpanel.SoldProductSubPanel;

import util.PanelUtil;

/**
 * Product rows, with a field for each property that the print panel, ProductReport and the order
 * forms read, and tabs listing the purchase order and sales order items of the selected product.
 */
public class ProductForm extends SimpleForm {

    public ProductForm() {
        super("Product", Product.class, "code", "productName", "unitOfMeasure", "pricePerUnit", "totalStock");
        addText("Code:", "code");
        addText("Product Name:", "productName");
        addText("Unit of Measure:", "unitOfMeasure");
        addText("Price per Unit:", "pricePerUnit");
        addText("Location:", "location");
        addText("Total Stock:", "totalStock");
        addText("Re-Order Level:", "reOrderLevel");
        addTab("Purchase Orders", new POProductSubPanel());
        addTab("Sales Orders", new SoldProductSubPanel());
    }

    /**
     * Prints the product currently selected. With none, it shows an error and prints nothing.
     */
    public void print() {
        Product product = (Product) getBean();
        if (product == null) {
            PanelUtil.showError(this, "No record selected");
            return;
        }
        AbstractPrintPanel print = new ProductPrintPanel(product);
        print.printMe();
    }

    /** Opens the product report; it does not depend on the selected row. */
    public void report() {
        new ProductReport().showReport();
    }

    public static void main(String[] args) {
        showAlone(ProductForm::new);
    }
}

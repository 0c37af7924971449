/*
 * Drives the Product and Customer forms through their widgets and checks what reaches the
 * database. Both tests share one local database, seeded once with products P1 and P2. The product
 * test adds, deletes and edits products, then persists order items for P9 and checks that the
 * form's sub-panels list them. The customer test builds pricing rows for a new customer, trims
 * them, and checks that customers reach the sales order form's sold-to list.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testutil.Ui.button;
import static testutil.Ui.build;
import static testutil.Ui.click;
import static testutil.Ui.enter;
import static testutil.Ui.field;
import static testutil.Ui.find;
import static testutil.Ui.localDatabase;
import static testutil.Ui.onEdt;
import static testutil.Ui.select;
import static testutil.Ui.type;

import bean.Customer;
import bean.CustomerPricing;
import bean.Product;
import bean.PurchaseOrder;
import bean.PurchaseOrderItem;
import bean.Salesorder;
import bean.Salesorderitem;

import component.AbstractSubPanel;
import component.JComboBoxPallete;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import util.DBClient;

/**
 * The Product and Customer forms, driven through their widgets and the main button bar.
 */
public class ProductCustomerFormsTest {

    @BeforeClass
    public static void database() {
        // P1 and P2 must exist before the customer test, which picks them by code in the pricing
        // combo.
        localDatabase("productcustomer");
        DBClient.persistBean(new Product("P1", "SDRAM", "PCS", 180, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1"));
        DBClient.persistBean(new Product("P2", "CABLE", "PCS", 5, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "A1"));
    }

    @Test
    public void productAddedHereListsItsOrderItemsAndPrints() throws Exception {
        ProductForm form = build(ProductForm::new);
        // New rows land after the existing ones: with 2 rows before, P9 lands at index 2 and P8 at
        // index 3, so rows + 1 is P8 and rows is P9.
        int rows = form.getMasterList().size();
        enter(form, "P9", "MOUSE", "PCS", "20", "B2", "7", "3");
        enter(form, "P8", "GONE");
        select(form.getMasterTable(), rows + 1);
        click(button(form, "Delete"));
        select(form.getMasterTable(), rows);
        // The null skips the first field, so the code stays P9 while the name becomes MOUSE PAD;
        // the reorder level entered above must survive the save.
        type(form, null, "MOUSE PAD");
        click(button(form, "Save"));
        Product saved = (Product) DBClient.getCacheRecord(Product.class, "P9");
        assertEquals("MOUSE PAD", saved.getProductName());
        assertEquals(3, saved.getReOrderLevel());
        assertNull(DBClient.getCacheRecord(Product.class, "P8"));

        PurchaseOrder po = (PurchaseOrder) DBClient.persistBean(new PurchaseOrder("CASH", 0, 7.5, new Date()));
        PurchaseOrderItem bought = new PurchaseOrderItem();
        bought.setPurchaseOrderId(po.getPurchaseOrderId());
        bought.setProduct("P9");
        DBClient.persistBean(bought);
        Salesorder so = (Salesorder) DBClient.persistBean(new Salesorder(null, 0, 0));
        Salesorderitem sold = new Salesorderitem();
        sold.setSalesOrderId(so.getSalesOrderId());
        sold.setProduct("P9");
        DBClient.persistBean(sold);
        // Moving to row 0 and back changes the selection, so the sub-panels reload P9's items,
        // including the two just persisted directly rather than through the form.
        select(form.getMasterTable(), 0);
        select(form.getMasterTable(), rows);
        List<AbstractSubPanel> tabs = find(form, AbstractSubPanel.class);
        assertEquals(1, tabs.get(0).getMasterList().size());
        assertEquals(1, tabs.get(1).getMasterList().size());
        // Printing runs with P9 still selected, so it has a record to print.
        form.print();
    }

    @Test
    public void customerAddedHereKeepsItsPricingAndIsSoldTo() throws Exception {
        CustomerForm form = build(CustomerForm::new);
        enter(form, "DOE", "JANE");
        // ROE is entered last, so it is the form's current bean and owns the pricing rows added
        // below.
        enter(form, "ROE", "RICK", "ANN", "MAIN ST", "30 DAYS");
        AbstractSubPanel pricing = find(form, AbstractSubPanel.class).get(0);
        for (String code : new String[]{"P1", "P2"}) {
            click(pricing.getNewButton());
            // setCode runs on the event thread; each pass adds a row for P1, then P2, with 10 and
            // 99 typed into its two fields.
            onEdt(() -> find(pricing, JComboBoxPallete.class).get(0).setCode(code));
            type(pricing, "10", "99");
        }
        click(button(form, "Save"));
        select(pricing.getMasterTable(), 1);
        click(button(pricing, "Delete"));
        select(pricing.getMasterTable(), 0);
        // Retyping the first field of the P1 row changes its minimum price from 10 to 15, as
        // asserted below.
        type(pricing, "15");
        click(button(form, "Save"));

        Customer roe = (Customer) form.getBean();
        List<CustomerPricing> rows = DBClient.getList("SELECT c FROM CustomerPricing c");
        // One row in the whole table: DOE got none, and the deleted P2 row did not survive the
        // second Save.
        assertEquals(1, rows.size());
        assertEquals(roe.getPersonId().intValue(), rows.get(0).getCustomerId());
        assertEquals(15, rows.get(0).getMinPricePerUnit(), 0.001);
        assertEquals("P1", rows.get(0).getProductCode());
        JComboBoxPallete soldTo = field(build(SalesOrderForm::new), "cboSoldTo");
        // Two entries match the two customers, DOE and ROE, entered above.
        assertEquals(2, soldTo.getItemCount());
    }
}

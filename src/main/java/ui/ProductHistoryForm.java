/*
 * Shows every ProductHistory entity in a read-only Swing table and fills a grid of text fields
 * with the properties of whichever row is selected. The constructor calls initComponents, which
 * first fetches the entity manager, then runs the query and wraps its result as an observable
 * list. Next it binds that list to the table columns and the table's selected element to each
 * field, and lays out the panel. It activates all bindings only at the very end. The New, Delete,
 * Refresh and Save buttons share one FormListener that forwards to inherited record methods. The
 * overridden getters hand the same table, list, query, entity manager and bean class to
 * AbstractPanel.
 */
package ui;

import bean.ProductHistory;

import com.sun.java.util.BindingCollections;

import component.AbstractPanel;
import component.ButtonManagerPallete;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.binding.ParameterKeys;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import service.util.WSPersistenceEntityManager;

/**
 * The panel keeps one entity manager, one query and one result list for its whole life, all set in
 * initComponents. The getters at the bottom return exactly those objects rather than creating new
 * ones.
 */
public class ProductHistoryForm extends AbstractPanel
{

    private JLabel allocatedLabel;
    private JLabel attritionLabel;
    private JLabel averageLabel;
    private JLabel bookedLabel;
    private ButtonManagerPallete buttonManagerPallete1;
    private JLabel codeLabel;
    private JLabel committedLabel;
    private JLabel consignedLabel;
    private JButton deleteButton;
    /**
     * Obtained once from WSPersistenceEntityManager.getInstance() in initComponents. The query
     * field is created from it, and getEntityManager returns this same reference.
     */
    private EntityManager entityManager;
    private JLabel inProcessLabel;
    private JLabel inTransitionLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Observable wrapper around the query result and the source of the master table binding, so
     * additions and removals made through it reach the table. getMasterList hands out this same
     * object.
     */
    private List<ProductHistory> list;
    private JLabel locationLabel;
    private JScrollPane masterScrollPane;
    private JTable masterTable;
    private JButton newButton;
    private JLabel onHandLabel;
    private JLabel onOrderLabel;
    private JLabel pricePerUnitLabel;
    private JLabel productNameLabel;
    /**
     * JPQL query with no WHERE or ORDER BY, so it selects every ProductHistory row in whatever
     * order the provider returns. It runs once during setup and is kept for getMasterQuery.
     */
    private Query query;
    private JLabel reOrderLevelLabel;
    private JButton refreshButton;
    private JButton saveButton;
    private JLabel totalStockLabel;
    private JLabel transferLabel;
    private JTextFieldPallete txtAllocated;
    private JTextFieldPallete txtAttrition;
    private JTextFieldPallete txtAverage;
    private JTextFieldPallete txtBooked;
    private JTextFieldPallete txtCode;
    private JTextFieldPallete txtCommitted;
    private JTextFieldPallete txtConsigned;
    private JTextFieldPallete txtInProcess;
    private JTextFieldPallete txtInTransition;
    private JTextFieldPallete txtLocation;
    private JTextFieldPallete txtOnHand;
    private JTextFieldPallete txtOnOrder;
    private JTextFieldPallete txtPricePerUnit;
    private JTextFieldPallete txtProductName;
    private JTextFieldPallete txtReOrderLevel;
    private JTextFieldPallete txtTotalStock;
    private JTextFieldPallete txtTransfer;
    private JTextFieldPallete txtUnitOfMeasurement;
    private JLabel unitOfMeasurementLabel;
	/**
	 * Holds the list-to-table binding and one selection-to-field binding per text field. None of
	 * them takes effect until bindingContext.bind() at the end of initComponents.
	 */
	private BindingContext bindingContext;

    /**
     * All setup, including running the query, happens inside this call, so creating the panel hits
     * the database on the calling thread.
     */
    public ProductHistoryForm()
    {
        initComponents();
    }

    /**
     * The order of steps matters: the list must exist before the table binding names it as its
     * source. Every addBinding must also come before the closing bindingContext.bind(). Layout
     * placement, however, depends only on each component's constraints, not on the order
     * components are added.
     */
    private void initComponents()
    {
    	bindingContext = new BindingContext();
        
        entityManager = WSPersistenceEntityManager.getInstance();
        query = entityManager.createQuery("SELECT p FROM ProductHistory p");
        // getResultList executes the query at this point. If the table has no rows, the list is
        // empty and the table shows no rows, while the fields still get their bindings.
        list = BindingCollections.observableList(query.getResultList());
        buttonManagerPallete1 = new ButtonManagerPallete();
        masterScrollPane = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel1 = new JPanel();
        codeLabel = new JLabel();
        txtCode = new JTextFieldPallete();
        productNameLabel = new JLabel();
        txtProductName = new JTextFieldPallete();
        pricePerUnitLabel = new JLabel();
        txtPricePerUnit = new JTextFieldPallete();
        unitOfMeasurementLabel = new JLabel();
        txtUnitOfMeasurement = new JTextFieldPallete();
        onHandLabel = new JLabel();
        txtOnHand = new JTextFieldPallete();
        inTransitionLabel = new JLabel();
        txtInTransition = new JTextFieldPallete();
        inProcessLabel = new JLabel();
        txtInProcess = new JTextFieldPallete();
        locationLabel = new JLabel();
        totalStockLabel = new JLabel();
        consignedLabel = new JLabel();
        committedLabel = new JLabel();
        attritionLabel = new JLabel();
        txtAttrition = new JTextFieldPallete();
        txtLocation = new JTextFieldPallete();
        txtTotalStock = new JTextFieldPallete();
        txtCommitted = new JTextFieldPallete();
        txtConsigned = new JTextFieldPallete();
        onOrderLabel = new JLabel();
        txtOnOrder = new JTextFieldPallete();
        reOrderLevelLabel = new JLabel();
        txtReOrderLevel = new JTextFieldPallete();
        bookedLabel = new JLabel();
        transferLabel = new JLabel();
        txtTransfer = new JTextFieldPallete();
        txtBooked = new JTextFieldPallete();
        allocatedLabel = new JLabel();
        averageLabel = new JLabel();
        txtAverage = new JTextFieldPallete();
        txtAllocated = new JTextFieldPallete();
        jPanel2 = new JPanel();
        newButton = new JButton();
        deleteButton = new JButton();
        refreshButton = new JButton();
        saveButton = new JButton();
        // A single listener instance is added to all four buttons; actionPerformed tells them
        // apart by event source.
        FormListener formListener = new FormListener();
        
        // The pallete receives the very button instances that are later labelled, wired to
        // formListener and placed in jPanel2, plus the master table. All four hide flags are then
        // set to true.
        buttonManagerPallete1.setBtnDelete(deleteButton);
        buttonManagerPallete1.setBtnNew(newButton);
        buttonManagerPallete1.setBtnRefresh(refreshButton);
        buttonManagerPallete1.setBtnSave(saveButton);
        buttonManagerPallete1.setHideDeleteButton(true);
        buttonManagerPallete1.setHideNewButton(true);
        buttonManagerPallete1.setHideRefreshButton(true);
        buttonManagerPallete1.setHideSaveButton(true);
        buttonManagerPallete1.setMasterTable(masterTable);
        // Column dragging is turned off so each column stays where the child bindings below put
        // it, with header positions matching the COLUMN indices.
        masterTable.getTableHeader().setReorderingAllowed(false);
        
        
        //Binding master table
        Binding binding = new Binding(list, null, masterTable, "elements");
        // Each child binding maps one ProductHistory property, written as an expression, to a
        // table column. COLUMN is the zero-based column index and COLUMN_CLASS is the class
        // declared for that column. Here columns 0 to 4 are declared String, 5 to 16 Integer, and
        // 17 (average) Double, giving 18 columns in all.
        Binding childBinding = binding.addChildBinding("${code}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${productName}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${pricePerUnit}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${unitOfMeasurement}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${location}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);
        childBinding = binding.addChildBinding("${totalStock}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 5);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${consigned}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 6);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${committed}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 7);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${attrition}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 8);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${onHand}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 9);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${reOrderLevel}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 10);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${onOrder}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 11);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${booked}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 12);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${transfer}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 13);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${inTransition}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 14);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${inProcess}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 15);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${allocated}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 16);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);
        childBinding = binding.addChildBinding("${average}", null);
        childBinding.putParameter(ParameterKeys.COLUMN, 17);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        // Registering the parent binding also carries its 18 child column bindings. Like the field
        // bindings, it stays inactive until bindingContext.bind().
        bindingContext.addBinding(binding);
        //End master table

        masterScrollPane.setViewportView(masterTable);

        // The detail form is a GridBagLayout grid eight columns wide. Labels sit in columns 0, 2,
        // 4 and 6, and each field goes in the odd column to its right. Rows 0 and 1 hold code,
        // name, unit and price; rows 3 to 6 hold the stock counts; row 7 holds the button bar. Row
        // 2 has no components.
        jPanel1.setLayout(new GridBagLayout());

        codeLabel.setText("Code:");
        // gridx and gridy are left at RELATIVE, so this first component lands in cell (0,0).
        // txtCode, also RELATIVE, then follows it in the same row at column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Insets are (top, left, bottom, right). Labels in column 0 get no left inset, and the
        // bottom value of 3 spaces one row from the next.
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(codeLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.code}", txtCode, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        // The selection binding registered just above ties txtCode's text to the code property of
        // the table's selected ProductHistory. The other fields get matching bindings before they
        // are added. gridwidth 2 lets txtCode span columns 1 and 2.
        gridBagConstraints.gridwidth = 2;
        // ipadx 100 widens txtCode by 100 pixels beyond its minimum width. Most other fields use
        // 40.
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtCode, gridBagConstraints);

        productNameLabel.setText("Product Name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The bottom inset of 22 on row 1 is the only thing separating the name row from the stock
        // rows, since row 2 is empty.
        gridBagConstraints.insets = new Insets(0, 0, 22, 0);
        jPanel1.add(productNameLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.productName}", txtProductName, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // txtProductName spans columns 1 to 3, and with ipadx 166 it is the widest field in the
        // form.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 166;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 22, 0);
        jPanel1.add(txtProductName, gridBagConstraints);

        pricePerUnitLabel.setText("Price Per Unit:");
        gridBagConstraints = new GridBagConstraints();
        // Although added before the unit label, Price Per Unit sits at column 6. Unit Of Measure
        // goes at column 4, so on screen the unit pair appears to the left of the price pair.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Labels in columns 4 and 6 get a left inset of 12, while labels in column 2 use 19. This
        // opens a gap after each preceding field.
        gridBagConstraints.insets = new Insets(0, 12, 22, 0);
        jPanel1.add(pricePerUnitLabel, gridBagConstraints);
        
        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.pricePerUnit}", txtPricePerUnit, "text");
        //end binding

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        // ipadx 40 gives the short value fields a common extra width over their minimum. It is
        // used for every field except code and product name.
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 22, 0);
        jPanel1.add(txtPricePerUnit, gridBagConstraints);

        unitOfMeasurementLabel.setText("Unit Of Measure:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 22, 0);
        jPanel1.add(unitOfMeasurementLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.unitOfMeasurement}", txtUnitOfMeasurement, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 22, 0);
        jPanel1.add(txtUnitOfMeasurement, gridBagConstraints);

        onHandLabel.setText("On Hand:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        // On Hand is in row 4, between Attrition at column 0 and Re Order Level at column 4.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 19, 3, 0);
        jPanel1.add(onHandLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.onHand}", txtOnHand, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtOnHand, gridBagConstraints);

        inTransitionLabel.setText("In Transition:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // In Transition belongs to row 5, which reads Booked, Transfer, In Transition and In
        // Process from left to right.
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(inTransitionLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.inTransition}", txtInTransition, "text");
        //end binding
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtInTransition, gridBagConstraints);

        inProcessLabel.setText("In Process:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(inProcessLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.inProcess}", txtInProcess, "text");
        //end binding

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtInProcess, gridBagConstraints);

        // Row 3 reads Location, Total Stock, Consigned and Committed from left to right. Its
        // labels are placed here first and its fields a little further down, each after its
        // binding is registered.
        locationLabel.setText("Location:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(locationLabel, gridBagConstraints);

        totalStockLabel.setText("Total Stock:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 19, 3, 0);
        jPanel1.add(totalStockLabel, gridBagConstraints);

        consignedLabel.setText("Consigned:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(consignedLabel, gridBagConstraints);

        committedLabel.setText("Committed:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(committedLabel, gridBagConstraints);

        attritionLabel.setText("Attrition:");
        gridBagConstraints = new GridBagConstraints();
        // Attrition opens row 4, followed by On Hand, Re Order Level and On Order.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(attritionLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.attrition}", txtAttrition, "text");
        //end binding
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtAttrition, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.location}", txtLocation, "text");
        //end binding
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // txtLocation fills column 1 of row 3, next to the Location label placed earlier at column
        // 0.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtLocation, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.totalStock}", txtTotalStock, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtTotalStock, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.committed}", txtCommitted, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        // txtCommitted is at column 7, the last field column. Its label sits at column 6, so the
        // pair closes row 3.
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtCommitted, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.consigned}", txtConsigned, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtConsigned, gridBagConstraints);

        onOrderLabel.setText("On Order:");
        gridBagConstraints = new GridBagConstraints();
        // On Order takes column 6 of row 4, so its field at column 7 ends that row.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(onOrderLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.onOrder}", txtOnOrder, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtOnOrder, gridBagConstraints);

        reOrderLevelLabel.setText("Re Order Level:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 3, 0);
        jPanel1.add(reOrderLevelLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.reOrderLevel}", txtReOrderLevel, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtReOrderLevel, gridBagConstraints);

        bookedLabel.setText("Booked:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Booked opens row 5 at column 0.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(bookedLabel, gridBagConstraints);

        transferLabel.setText("Transfer:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 19, 3, 0);
        jPanel1.add(transferLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.transfer}", txtTransfer, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtTransfer, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.booked}", txtBooked, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        jPanel1.add(txtBooked, gridBagConstraints);

        allocatedLabel.setText("Allocated:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Row 6 uses a bottom inset of 19 instead of 3, which leaves space above the button bar in
        // row 7.
        gridBagConstraints.insets = new Insets(0, 0, 19, 0);
        jPanel1.add(allocatedLabel, gridBagConstraints);

        averageLabel.setText("Average:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 19, 19, 0);
        jPanel1.add(averageLabel, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.average}", txtAverage, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 19, 0);
        // txtAverage is bound to the average property, which the table declares as Double. Here it
        // is shown through the field's text like the other values.
        jPanel1.add(txtAverage, gridBagConstraints);

        //bindings
        bindingContext.addBinding(masterTable, "${selectedElement.allocated}", txtAllocated, "text");
        //end binding
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 19, 0);
        jPanel1.add(txtAllocated, gridBagConstraints);

        newButton.setText("New");
        newButton.addActionListener(formListener);

        deleteButton.setText("Delete");
        // The Delete button starts disabled. A disabled JButton fires no action events, so
        // FormListener cannot reach deleteRecord until something enables it.
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(formListener);

        refreshButton.setText("Refresh");
        refreshButton.addActionListener(formListener);

        saveButton.setText("Save");
        saveButton.addActionListener(formListener);

        // The four buttons are laid out left to right with related-size gaps. The trailing
        // container gap can grow up to Short.MAX_VALUE, so extra width collects on the right and
        // the buttons stay at the left.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(newButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(deleteButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(refreshButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(saveButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Linking the horizontal sizes gives all four buttons the same width, equal to the widest
        // one.
        jPanel2Layout.linkSize(new Component[] {deleteButton, newButton, refreshButton, saveButton}, GroupLayout.HORIZONTAL);

        // A baseline group lines up the four button captions vertically in one row.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(saveButton)
                .add(refreshButton)
                .add(deleteButton)
                .add(newButton))
        );

        // The button bar goes in row 7 spanning all eight columns. The default anchor is CENTER
        // and fill is NONE, so the bar keeps its preferred size and is centred under the grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        // The table's scroll pane and the detail panel share one column. Each prefers 1101 pixels
        // of width and may stretch up to Short.MAX_VALUE, so both widen with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, masterScrollPane, GroupLayout.DEFAULT_SIZE, 1101, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, 1101, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The scroll pane uses 421 as its minimum, preferred and maximum height, so it never
        // grows. The gap below it prefers 42 pixels but can stretch, so extra height goes into
        // that gap. jPanel1 stays at its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(masterScrollPane, GroupLayout.PREFERRED_SIZE, 421, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 42, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // This single call activates every binding registered above. It must stay after the last
        // addBinding; a binding added to the context later is not covered by it.
        bindingContext.bind();
    }

    /**
     * Routes the four buttons' action events to their handler methods. An event from any other
     * source falls through every test and is ignored.
     */
    private class FormListener implements ActionListener
    {

        FormListener() {}

        public void actionPerformed(ActionEvent evt)
        {
            // Sources are compared by reference against the button fields. Because the four
            // buttons are distinct objects, at most one branch runs for any event.
            if(evt.getSource() == newButton)
                newButtonActionPerformed(evt);
            else
            if(evt.getSource() == deleteButton)
                deleteButtonActionPerformed(evt);
            else
            if(evt.getSource() == refreshButton)
                refreshButtonActionPerformed(evt);
            else
            if(evt.getSource() == saveButton)
                saveButtonActionPerformed(evt);
        }
    }

    /**
     * The event is not used. The handler only delegates to refreshRecord, which is inherited
     * rather than defined in this class.
     */
    private void refreshButtonActionPerformed(ActionEvent evt)
    {
        refreshRecord();
    }

    private void deleteButtonActionPerformed(ActionEvent evt)
    {
        // Delegates to the inherited deleteRecord; this only happens when the Delete button is
        // enabled.
        deleteRecord();
    }

    private void newButtonActionPerformed(ActionEvent evt)
    {
        // Delegates to the inherited newRecord and ignores the event.
        newRecord();
    }

    private void saveButtonActionPerformed(ActionEvent evt)
    {
        // Delegates to the inherited saveRecord and ignores the event.
        saveRecord();
    }

    /**
     * Opens the panel alone in a frame. Creation is queued with invokeLater, so the Swing
     * components, and the query inside initComponents, are built on the event dispatch thread.
     */
    public static void main(String args[])
    {
        EventQueue.invokeLater(new Runnable() {

            public void run()
            {
                JFrame frame = new JFrame();
                // Constructing the panel here runs the full setup, including the database query
                // and bindingContext.bind(), before the frame is shown.
                frame.setContentPane(new ProductHistoryForm());
                // Closing this window ends the JVM.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                // pack sizes the frame from the preferred sizes above. That is at least 1101
                // pixels plus container gaps wide, and 421 pixels of table plus a 42 pixel gap and
                // the detail panel high.
                frame.pack();
                frame.setVisible(true);
            }
        });
    }

	@Override
	public String getTitle() {
		// A constant title, unaffected by the data or the current selection.
		return "Product History";
	}

	public JTable getMasterTable() {
		// Returns the same table instance that the list binding and every field binding use. A
		// caller therefore sees the selection that the text fields follow.
		return masterTable;
	}

	@Override
	public List getMasterList() {
		// Returns the raw-typed observable list built in initComponents, not a copy made here.
		// Additions or removals through it reach the table binding.
		return list;
	}

	@Override
	public EntityManager getEntityManager() {
		// Returns the entity manager that created the master query, so work done by callers uses
		// the same persistence context as the loaded rows.
		return entityManager;
	}

	@Override
	public Query getMasterQuery() {
		// Returns the query that was already executed once during setup. A caller may run it again
		// to fetch fresh rows.
		return query;
	}

	@Override
	public Class getBeanClass() {
		// Always ProductHistory, matching the entity type named in the JPQL query and bound to the
		// table columns.
		return ProductHistory.class;
	}
    
    
}

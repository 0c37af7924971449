/*
 * Shows a panel holding one large Show POS button; pressing it opens a full-screen, modal,
 * undecorated dialog for entering a sale. The dialog has serial, quantity and customer fields, a
 * price display, a table of sale items and a row of buttons. When the serial or quantity field
 * loses focus, computeTotal runs: it looks up a Product by code through the shared entity manager
 * and shows quantity times unit price. It then sums totalAmount over the list of items bound to
 * the table. Public getters expose the table, that list, the entity manager, a query over all
 * Salesorderitem rows and the item bean class.
 */
package ui;

import bean.Product;
import bean.Salesorderitem;

import component.AbstractPanel;
import component.JTextFieldPallete;
import component.ReadonlyTable;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.beans.binding.Binding;
import javax.beans.binding.BindingContext;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.binding.ParameterKeys;

import service.util.WSPersistenceEntityManager;

import util.DBClient;

public class PointOfSaleForm  extends AbstractPanel{
    /**
     * Runs the panel on its own in a frame that ends the JVM on close; the GridLayout makes the
     * panel fill the frame, and pack sizes the frame to the padded Show POS button.
     */
    public static void main(String [] args){
        PointOfSaleForm pos = new PointOfSaleForm(  );
        JFrame frame=new JFrame();
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        frame.setLayout( new GridLayout() );
        frame.add( pos );
        frame.pack();
        frame.setVisible( true );
    }
    public PointOfSaleForm() {
        initComponents();
    }

    /**
     * Every component is constructed before any layout or binding code runs, because the binding
     * and the GroupLayout reference these fields. The BindingContext is created first so the table
     * binding can be registered with it, and the context is bound as the last step.
     */
    private void initComponents() {
        bindingContext = new BindingContext();

        dlgPOS = new JDialog();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtSerial = new JTextFieldPallete();
        txtQuantity = new JTextFieldPallete();
        txtCustomer = new JTextFieldPallete();
        txtItemTotalPrice = new JTextFieldPallete();
        txtTotalAmount = new JTextFieldPallete();
        jLabel4 = new JLabel();
        jPanel3 = new JPanel();
        jLabel5 = new JLabel();
        lblInvoice = new JLabel();
        jScrollPane1 = new JScrollPane();
        masterTable = new ReadonlyTable();
        jPanel2 = new JPanel();
        btnClearSale = new JButton();
        btnVoidItem = new JButton();
        btnCheckOut = new JButton();
        btnExit = new JButton();

        // This entity manager serves the product lookups in computeTotal and is returned by
        // getEntityManager.
        entityManager = WSPersistenceEntityManager.getInstance();
        // The master query finds every Salesorderitem; the table and the total hold only the
        // items of the current sale, which starts with none.
        query = entityManager.createQuery("SELECT s FROM Salesorderitem s");
        list = new ArrayList<Salesorderitem>();
        btnShowPOS = new JButton();

        dlgPOS.setTitle("Point Of Sale");
        // Being modal, the dialog blocks btnShowPOSActionPerformed inside setVisible(true) until
        // it is hidden. Being undecorated, it has no title bar, so the Exit button is what hides
        // it.
        dlgPOS.setAlwaysOnTop( true );
        dlgPOS.setModal(true);
        dlgPOS.setUndecorated( true );


        // Grid of jPanel1: column 0 holds the invoice panel across three rows, columns 1 to 5 hold
        // serial, quantity and customer, and columns 6 and 7 hold the item price and the total
        // amount.
        jPanel1.setLayout(new GridBagLayout());

        jLabel1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setText("Serial:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setText("QTY:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("Customer");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 23, 2, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        // Pricing is triggered by focus loss, so tabbing or clicking out of the serial field
        // re-prices the line; typing alone does not.
        txtSerial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSerialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        // Adds 150 pixels of internal width padding so a typical serial fits; the field also spans
        // grid columns 2 and 3.
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtSerial, gridBagConstraints);

        txtQuantity.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtQuantityFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtQuantity, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // The customer field spans columns 2 to 5 and rows 1 to 2, filling that area in both
        // directions.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        jPanel1.add(txtCustomer, gridBagConstraints);

        // The right-aligned, 24-point text shows the line price; computeTotal overwrites this
        // initial text the first time it runs.
        txtItemTotalPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        txtItemTotalPrice.setText("1925000.00");
        txtItemTotalPrice.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 17, 2, 0);
        jPanel1.add(txtItemTotalPrice, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        // The total amount sits in row 2, column 7, to the right of its label in column 6, and
        // below the price display that spans rows 0 and 1.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(txtTotalAmount, gridBagConstraints);

        jLabel4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("Total Amount:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        jLabel5.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("Invoice#");
        jPanel3.add(jLabel5, new GridBagConstraints());

        lblInvoice.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        lblInvoice.setText("<<INVOICE>>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 17;
        jPanel3.add(lblInvoice, gridBagConstraints);

        // The invoice panel takes column 0 of jPanel1 across all three rows, with the Invoice#
        // caption above the invoice label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel1.add(jPanel3, gridBagConstraints);

        // Each Salesorderitem in list becomes a table row. The child bindings map its properties
        // to columns 0 to 4 in this order: product, productName, numberOfItem, amountPerUnit and
        // totalAmount. Each column is given a declared class, which the table can use for
        // rendering.
        Binding binding = new Binding( list,null, masterTable, "elements" );
        Binding childBinding;

        childBinding= binding.addChildBinding( "${product}", null );
        childBinding.putParameter(ParameterKeys.COLUMN,  0);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);

        childBinding= binding.addChildBinding( "${productName}", null );
        childBinding.putParameter(ParameterKeys.COLUMN,  1);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, String.class);

        childBinding= binding.addChildBinding( "${numberOfItem}", null );
        childBinding.putParameter(ParameterKeys.COLUMN,  2);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Integer.class);

        childBinding= binding.addChildBinding( "${amountPerUnit}", null );
        childBinding.putParameter(ParameterKeys.COLUMN,  3);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);

        childBinding= binding.addChildBinding( "${totalAmount}", null );
        childBinding.putParameter(ParameterKeys.COLUMN,  4);
        childBinding.putParameter(ParameterKeys.COLUMN_CLASS, Double.class);
        // The binding is both registered with the context and bound right away; the context itself
        // is bound at the end of initComponents.
        bindingContext.addBinding(binding);
        binding.bind();
        jScrollPane1.setViewportView(masterTable);

        jPanel2.setLayout(new GridBagLayout());

        btnClearSale.setFont(new Font("Tahoma 12", 1, 12)); // NOI18N
        btnClearSale.setText("Clear Sale");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipady = 20;
        jPanel2.add(btnClearSale, gridBagConstraints);

        btnVoidItem.setFont(new Font("Tahoma 12", 1, 12)); // NOI18N
        btnVoidItem.setText("Void Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipady = 20;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel2.add(btnVoidItem, gridBagConstraints);

        btnCheckOut.setFont(new Font("Tahoma", 1, 12)); // NOI18N
        btnCheckOut.setText("Check Out");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.ipady = 20;
        gridBagConstraints.insets = new Insets(0, 17, 0, 0);
        jPanel2.add(btnCheckOut, gridBagConstraints);

        btnExit.setText("Exit");
        btnExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExitActionPerformed(evt);
            }
        });

        // Horizontally, the table and jPanel1 stretch across the dialog (preferred width 763),
        // while the bottom row puts jPanel2, which stretches, beside Exit at its preferred width.
        GroupLayout dlgPOSLayout = new GroupLayout(dlgPOS.getContentPane());
        dlgPOS.getContentPane().setLayout(dlgPOSLayout);
        dlgPOSLayout.setHorizontalGroup(
            dlgPOSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, dlgPOSLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dlgPOSLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 763, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 763, Short.MAX_VALUE)
                    .addGroup(dlgPOSLayout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnExit)))
                .addContainerGap())
        );
        // Vertically, jPanel1 keeps its preferred height and the table takes the extra space
        // (preferred height 243). The bottom row holds the 45-pixel Exit button beside jPanel2.
        dlgPOSLayout.setVerticalGroup(
            dlgPOSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dlgPOSLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(dlgPOSLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnExit, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // With a GridBagLayout and a single component under default constraints, the Show POS
        // button sits centered in the panel and keeps its padded size rather than stretching.
        setLayout(new GridBagLayout());

        btnShowPOS.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        btnShowPOS.setText("Show POS");
        btnShowPOS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnShowPOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Adds 75 pixels of internal padding on each axis, making the button a large touch target.
        gridBagConstraints.ipadx = 75;
        gridBagConstraints.ipady = 75;
        add(btnShowPOS, gridBagConstraints);

        // Binds every binding registered with the context, which here is the table binding.
        bindingContext.bind();
    }

    /**
     * Re-prices the current line and recomputes the grand total whenever the quantity field loses
     * focus.
     */
    private void txtQuantityFocusLost(FocusEvent evt) {
        computeTotal();
    }

    /**
     * A blank quantity becomes "1" before pricing, so entering a serial and leaving the field
     * prices one unit. A quantity that is already filled in is kept.
     */
    private void txtSerialFocusLost(FocusEvent evt) {
        if(txtQuantity.isEmpty()){
            txtQuantity.setText("1");

        }
        computeTotal();
    }
    /**
     * A new JPQL query is built on each call, with the serial bound as the named parameter code,
     * and setMaxResults(1) fetches at most one row. For example, quantity 3 and a unit price of
     * 2.5 display "7.5".
     */
    private void computeTotal(){
        String serial =   txtSerial.getText();
        int qty=  txtQuantity.getIntText();
        Query productQuery = entityManager.createQuery("SELECT a FROM Product a WHERE a.code = :code");
        productQuery.setParameter("code", serial);
        productQuery.setMaxResults(1);
        List productResults = productQuery.getResultList();
        // An empty result leaves prod null, priced at 0; only the first matching row is ever used.
        Product prod = productResults.isEmpty() ? null : (Product) productResults.get(0);
        double price = prod == null ? 0 : prod.getPricePerUnit();
        // The text comes from plain double-to-string concatenation, so it has no fixed decimals: 2
        // times 10.0 displays "20.0".
        txtItemTotalPrice.setText((qty*price)+"");
        double overAllTotal=0;
        // The grand total sums totalAmount over the items of the current sale in the table, not
        // the line priced just above.
        for(Salesorderitem item : list){
            overAllTotal+=item.getTotalAmount();
        }
        // For example, two items with totals 10.0 and 5.5 display "15.5"; an empty list displays
        // "0.0".
        txtTotalAmount.setText( overAllTotal+"");
    }
    /**
     * The dialog is resized to the whole screen each time before it is shown. Because the dialog
     * is modal, this handler returns only after Exit hides it.
     */
    private void btnShowPOSActionPerformed(ActionEvent evt) {
        dlgPOS.setSize( Toolkit.getDefaultToolkit().getScreenSize() );
        dlgPOS.setVisible( true );
    }

    /**
     * Hiding rather than disposing keeps the dialog, with its field and table contents, ready for
     * the next Show POS.
     */
    private void btnExitActionPerformed(ActionEvent evt) {
        dlgPOS.setVisible( false );
    }

    /**
     * Returns the same text that initComponents sets as the dialog title.
     */
    public String getTitle() {
        return ("Point Of Sale");
    }

    public JTable getMasterTable() {
        return masterTable;
    }

    /**
     * Returns the list instance that is bound to the table and summed by computeTotal.
     */
    public List getMasterList() {
        return list;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }

    public Query getMasterQuery() {
        return query;
    }

    /**
     * Matches the element type of list and the Salesorderitem entity named in the master query.
     */
    public Class getBeanClass() {
        return Salesorderitem.class;
    }

    public JButton btnCheckOut;
    public JButton btnClearSale;
    public JButton btnExit;
    public JButton btnShowPOS;
    public JButton btnVoidItem;
    public JDialog dlgPOS;
    public JLabel jLabel1;
    public JLabel jLabel2;
    public JLabel jLabel3;
    public JLabel jLabel4;
    public JLabel jLabel5;
    public JPanel jPanel1;
    public JPanel jPanel2;
    public JPanel jPanel3;
    public JScrollPane jScrollPane1;
    public JLabel lblInvoice;
    public JTextFieldPallete txtCustomer;
    public JTextFieldPallete txtItemTotalPrice;
    public JTextFieldPallete txtQuantity;
    public JTextFieldPallete txtSerial;
    public JTextFieldPallete txtTotalAmount;
    public EntityManager entityManager;
    /**
     * Holds the items of the current sale; the table rows and the grand total in computeTotal both
     * come from this list.
     */
    public List<Salesorderitem> list;
    public JTable masterTable;
    public Query query;
    private BindingContext bindingContext;
}

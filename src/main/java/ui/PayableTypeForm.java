/*
 * Builds a SimpleForm over Payabletype with payable type and remarks text fields; report opens
 * PayableReport whatever row is selected.
 */
package ui;

import bean.Payabletype;

import report.PayableReport;

/**
 * Payabletype rows; Report shows every payable type.
 */
public class PayableTypeForm extends SimpleForm {

    public PayableTypeForm() {
        super("Payable Type", Payabletype.class, "payableType", "remarks");
        addText("Payable Type:", "payableType");
        addText("Remarks:", "remarks");
    }

    public void report() {
        new PayableReport().showReport();
    }
}

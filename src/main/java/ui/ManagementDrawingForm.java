/*
 * Builds a SimpleForm over Managementdrawing with a date field for the drawing date and text
 * fields for who drew, the amount and remarks.
 */
package ui;

import bean.Managementdrawing;

/**
 * Managementdrawing rows: date, who drew, amount and remarks.
 */
public class ManagementDrawingForm extends SimpleForm {

    public ManagementDrawingForm() {
        super("Management Drawing", Managementdrawing.class, "drawingDate", "drawnBy", "amount", "remarks");
        addDate("Date:", "drawingDate");
        addText("Drawn By:", "drawnBy");
        addText("Amount:", "amount");
        addText("Remarks:", "remarks");
    }
}

/*
 * Feeds a report of every Gltype row. getFieldValue turns each gltype_ field name into the
 * matching property of a row, and getJRXML gives the template path. main sets the Constants
 * settings before it shows the report.
 */
package report;

import bean.Gltype;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class GlTypeReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        GlTypeReport report = new GlTypeReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT g FROM Gltype g");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Three keys are recognised, matched exactly. A row of any other type makes the cast throw
        // ClassCastException.
        Gltype gl = (Gltype)obj;

        if(field.equals("gltype_glCode"))
        {
            return gl.getGlCode();
        }
        
        else if(field.equals("gltype_form"))
        {
            return gl.getForm();
        }
        
        else if(field.equals("gltype_description"))
        {
            return gl.getDescription();
        }

        // Unmatched keys return an empty string.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/GlType.jrxml";
    }
}

/*
 * Feeds a report of every Eventholiday row. getDataCollection loads the rows, getFieldValue
 * returns one property per template field name, and getJRXML gives the template path. main sets
 * the Constants connection settings before it creates and shows the report.
 */
package report;

import bean.Eventholiday;

import component.AbstractReport;

import java.util.List;

import util.DBClient;

public class EventHolidayReport extends AbstractReport
{
    public static void main(String[] args)
    {
        constants.Constants.IS_LOCAL = true;
        constants.Constants.host = "server";
        constants.Constants.port = "8080";
        constants.Constants.serviceName = "accountingService";
        constants.Constants.PERSISTENCE_UNIT = "accountingPU";

        EventHolidayReport report = new EventHolidayReport();
        report.showReport();
    }

    @Override
    public List getDataCollection()
    {
        return DBClient.getList("SELECT d FROM Eventholiday d");
    }

    @Override
    public Object getFieldValue(String field, Object obj)
    {
        // Only the four eventholiday_ keys are recognised, matched exactly and case-sensitively.
        // Any other object type makes this cast throw.
        Eventholiday holiday = (Eventholiday)obj;

        if(field.equals("eventholiday_eventDate"))
        {
            return holiday.getEventDate();
        }
        
        else if(field.equals("eventholiday_eventHoliday"))
        {
            return holiday.getEventHoliday();
        }
        
        else if(field.equals("eventholiday_percentage"))
        {
            return holiday.getPercentage();
        }
        
        else if(field.equals("eventholiday_description"))
        {
            return holiday.getDescription();
        }

        // Unknown keys fall through to an empty string rather than null.
        return "";
    }

    @Override
    public String getJRXML()
    {
        return "report/xml/EventHoliday.jrxml";
    }
}

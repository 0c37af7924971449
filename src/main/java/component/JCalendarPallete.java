package component;

import com.toedter.calendar.JDateChooser;

/**
 * A date picker; its date property fires a change event when a date is chosen.
 */
public class JCalendarPallete extends JDateChooser {
}

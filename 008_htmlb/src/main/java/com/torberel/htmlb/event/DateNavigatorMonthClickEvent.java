package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a DateNavigatorMonthClickClick event. If a month button in htmlb:dateNavigator is clicked,
 * a new DateNavigatorMonthClickEvent object is created and the method <code>CalendarName_onMonthClick</code> is called.
 * In <code>CalendarName_onMonthClick</code> you change the current month and year of the control:
 *
 * <pre>
 * function CalendarName_onMonthClick(Month,Year)
 * {
 *   CalendarName.navigateTo(Year,Month,-1);
 *   return htmlb_processLeaveDOM();
 * }
 * </pre>
 *
 * If you want to deactivate the interaction with the month buttons, remove the JSP code of the &lt;htmlb:data&gt; Tag
 * which renders <code>CalendarName_onMonthClick</code>.
 *
 */
public class DateNavigatorMonthClickEvent extends Event
{

    private int month;
    private int year;

    /**
     * Use internally only.
     * Creates the event call for the JavaScript function <code>CalendarName_onMonthClick</code>.
     * The parameters for the function call (month,year) are passed as an array of strings.
     * The function call looks for a Calendar named CalendarName as follows:
     *
     * <pre>
     * 	 Parameter : params=[month,year]
     *   return CalendarName_onMonthClick.call(fe,params);
     * </pre>
     */
    public static String renderEventCall(IPageContext pc, DateNavigator dn, int year, int month)
    {
        String onMonthClick = dn.getOnMonthClick();

        // pass parameters as paramsObject via renderEventCall method
        Object[] params = {Integer.toString(month),Integer.toString(year)};

        // The type is "click" here, not "MonthClick"; the handler name comes from onMonthClick.
        return EventManager.renderEventCall(pc,(dateNavigatorMonthClickEventClass==null)?(dateNavigatorMonthClickEventClass=classForName("com.torberel.htmlb.event.DateNavigatorMonthClickEvent")):dateNavigatorMonthClickEventClass,"click",dn,onMonthClick,null,params);
    }


    /**
     * Internally used only.
     * Parameter passed by the JavaScript event call.
     * cmdSt[0] == month
     * cmdSt[1] == year
     */
    protected void setParams(String[] cmdStr)
    {
        // Exactly two numeric parameters are required; a wrong count and a non-integer value both
        // end in IllegalArgumentException.
        if (cmdStr.length == 2)
        {
            try
            {
                // The month is parsed before the year. If the year fails to parse, the month has
                // already been updated.
                setMonth(Integer.parseInt(cmdStr[0]));
                setYear(Integer.parseInt(cmdStr[1]));
            }
            catch (NumberFormatException exc)
            {
                throw new IllegalArgumentException("Wrong parameter type in DateNavigatorMonthClickEvent.setParams()");
            }
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in DateNavigatorMonthClickEvent.setParams()");
        }
    }

    /**
     * Gets the clicked month. Index starts with 0 = Jan, and so on.
     * @return clicked month
     */
    public int getMonth()
    {
        return month;
    }

    /**
     * Sets the clicked month. Index starts with 0 = Jan, and so on.
     * @param newMonth new value for month
     */
    public void setMonth(int newMonth)
    {
        month = newMonth;
    }

    /**
     * Gets the clicked year. Index starts with 0 for 1970.
     * @return clicked year
     */
    public int getYear()
    {
        return year;
    }

    /**
     * Sets the clicked year. Index starts with 0 for 1970.
     * @param newYear new value for year
     */
    public void setYear(int newYear)
    {
        year = newYear;
    }

    /**
     * Prints the technical content of the event instance
     */
    public String toString()
    {
        return super.toString() + " month:'" + getMonth() + "' year:" + getYear() + "'";
    }

    /**
     * Lazily filled cache for this event class, filled on the first renderEventCall.
     */
    static Class dateNavigatorMonthClickEventClass;

    static  Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

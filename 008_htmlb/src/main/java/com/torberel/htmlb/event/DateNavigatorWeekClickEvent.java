package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a DateNavigatorWeekClickClick event. If a week button in htmlb:dateNavigator is clicked,
 * a new DateNavigatorWeekClickEvent object is created and the method <code>CalendarName_onWeekClick</code> is called.
 * The default implementation checks via following code if the user is allowed to navigate to the clicked week:
 *
 * <pre>
 *  function CalendarName_onWeekClick(Week,Year)
 *   {
 *     var bYes=confirm("Navigate to week "+Week+" in year "+Year+"?")
 *     return bYes;
 *  }
 * </pre>
 *
 * If you want to deactivate the interaction with the week buttons, remove the JSP code of the &lt;htmlb:data&gt; Tag
 * which renders <code>CalendarName_onWeekClick</code>. If you want to navigate automatically, just return true at the
 * end of <code>CalendarName_onWeekClick</code> (like for <code>CalendarName_onMonthClick</code>.
 *
 */
public class DateNavigatorWeekClickEvent extends Event
{
    private int week;
    private int year;

    /**
     * Use internally only.
     * Creates the event call for the JavaScript function <code>CalendarName_onWeekClick</code>.
     * The parameters for the function call (week,year) are passed as an array of strings.
     * The function call looks for a Calendar named CalendarName as follows:
     *
     * <pre>
     * Parameter : params=[week,year]
     * return CalendarName_onWeekClick.call(fe,params);
     * </pre>
     */
    public static String renderEventCall(IPageContext pc, DateNavigator dn, int year, int week)
    {
        String onWeekClick = dn.getOnWeekClick();

        // pass parameters as paramsObject via renderEventCall method
        Object[] params =
        {
            Integer.toString(week), Integer.toString(year)
            };
            // The type is "click"; the handler name comes from onWeekClick.
            return EventManager.renderEventCall(pc,(dateNavigatorWeekClickEventClass==null)?(dateNavigatorWeekClickEventClass=classForName("com.torberel.htmlb.event.DateNavigatorWeekClickEvent")):
            dateNavigatorWeekClickEventClass,"click",dn,onWeekClick,null,params);
    }

    /**
     * Parameter passed by the JavaScript event call.
     * cmdSt[0] == week
     * cmdSt[1] == year
     */
    protected void setParams(String[] cmdStr)
    {
        // Exactly two integer parameters are required. If the year fails to parse, the week has
        // already been set.
        if (cmdStr.length == 2)
        {
            try
            {
                setWeek(Integer.parseInt(cmdStr[0]));
                setYear(Integer.parseInt(cmdStr[1]));
            }
            catch (NumberFormatException exc)
            {
                throw new IllegalArgumentException("Wrong parameter type in DateNavigatorWeekClickEvent.setParams()");
            }
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in DateNavigatorWeekClickEvent.setParams()");
        }
    }

    /**
     * Gets the week which is clicked (first week is 1). Here you will get the number of the clicked week, but not
     * the week string displayed first in the clicked week row (ex. 17).
     * Calculation of the week string has to be done by yourself in JavaScript or server coding.
     * @return week which is clicked
     */
    public int getWeek()
    {
        return week;
    }

    /**
     * Sets the week which is clicked (first week is 1).
     * @param newWeek new value for week
     */
    public void setWeek(int newWeek)
    {
        week = newWeek;
    }

    /**
     * Gets the year which is clicked (index starts with 0 for 1970).
     * @return year which is clicked (index starts with 0 for 1970)
     */
    public int getYear()
    {
        return year;
    }

    /**
     * Sets the year which is clicked (index starts with 0 for 1970).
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
        return super.toString() + " week:'" + getWeek() + "' year:" + getYear() + "'";
    }

    /**
     * Lazily filled cache for this event class, filled on the first renderEventCall.
     */
    static Class dateNavigatorWeekClickEventClass;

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

package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a DateNavigatorNavigation event.
 * If a navigation button is clicked in htmlb:dateNavigator,
 * a new DateNavigatorNavigationEvent object is created and
 * the method CalendarName_onNavigate is called.
 * In CalendarName_onNavigate you change the currently
 * displayed month in the calendar and return htmlb_processLeaveDOM()
 * to process the return value of CalendarName_onNavigate by the
 * DHTML page model.
 *
 */
public class DateNavigatorNavigationEvent extends Event
{
    /**
    * This constant is used to denote the event where the "previous" navigation button was clicked.
    */
    public static final String EVENT_PREVIOUS = "previous";
    /**
    * This constant is used to denote the event where the "next" navigation button was clicked.
    */
    public static final String EVENT_NEXT = "next";
    private String direction;

    /**
    * Use internally only.
    * Creates the event call for the JavaScript function CalendarName_onNavigate.
    * The parameter for the function call (EVENT_PREVIOUS or EVENT_NEXT) is passed
    * as an array of strings.
    * The function call looks for a Calendar named CalendarName as follows:
    *
    * Parameter : params = EVENT_PREVIOUS or EVENT_NEXT
    * return CalendarName_onNavigate.call(fe,params);
    */
    public static String renderEventCall(IPageContext pc, DateNavigator dn, String subtype)
    {
        String onNavigate = dn.getOnNavigate();

        // The subtype is passed as is; nothing checks it against EVENT_PREVIOUS or EVENT_NEXT.
        Object[] params = {subtype};
        return EventManager.renderEventCall(pc,(dateNavigatorNavigationEventClass==null)?(dateNavigatorNavigationEventClass=classForName("com.torberel.htmlb.event.DateNavigatorNavigationEvent")):dateNavigatorNavigationEventClass,"click",dn,onNavigate,null,params);

    }

    /**
    * Internally used only.
    * Parameter passed by the JavaScript event call.
    * cmdSt[0] == direction
    */
    protected void setParams(String[] cmdStr)
    {
        // Exactly one parameter is required. The direction string is stored without checking it
        // against the constants.
        if (cmdStr.length == 1)
        {
            setDirection(cmdStr[0]);
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in DateNavigatorNavigationEvent.setParams()");
        }
    }

    /**
    * Gets the clicked direction.
    * @return clicked direction
    */
    public String getDirection()
    {
        return direction;
    }

    /**
    * Sets the clicked direction.
    * @param newDirection new value for direction
    */
    public void setDirection(String newDirection)
    {
        direction = newDirection;
    }

    /**
     * Prints the technical content of the event instance
     */
    public String toString()
    {
        return super.toString() + " direction:'" + getDirection() + "'";
    }

    /**
     * Lazily filled cache for this event class, filled on the first renderEventCall.
     */
    static Class dateNavigatorNavigationEventClass;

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

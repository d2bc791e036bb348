package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents a DateNavigatorDayClick event. If a day element in htmlb:dateNavigator is clicked there,
 * a new DateNavigatorDayClickEvent object is created and the method <code>CalendarName_onDayClick</code> is called.
 * In <code>CalendarName_onDayClick</code> a navigation to the clicked day would be possible:
 *
 * <pre>
 * function CalendarName_onDayClick(Id)
 * {
 *   var year=Id2GregorianYear(Id);
 *   var month=Id2GregorianMonth(Id);
 *   var dom=Id2DayOfMonth(Id);
 *   CalendarName.navigateTo(year,month,dom);
 *   return htmlb_processLeaveDOM();
 * }
 * </pre>
 *
 * If you want to deactivate the interaction with the clicked day, remove the JSP code of the &lt;htmlb:data&gt; Tag
 * which renders <code>CalendarName_onDayClick</code>.
 *
 */
public class DateNavigatorDayClickEvent extends Event
{
	private String id;

	private int day;
	private int month;
	private int year;

//override class Event
//****************************************

	/**
     * This method extracts the information from the parameter and computes the instance parameters.
     */
	protected void setParams(String[] params)
	{
		// A null array leaves id, day, month and year unchanged, all 0 or null unless set earlier.
		if (params != null)
		{
    		// Only the first element is used. An id shorter than 8 characters throws
    		// StringIndexOutOfBoundsException, which the catch below does not handle.
    		id = params[0]; //id == yyyymmdd

    		String s_year  = id.substring(0, 4);
    		String s_month = id.substring(4, 6);
    		String s_day   = id.substring(6, 8);

			try
			{
				year  = Integer.parseInt(s_year);
				// The month is stored zero-based: "20021231" gives year 2002, month 11 and day 31.
				month = Integer.parseInt(s_month) - 1;
				day   = Integer.parseInt(s_day);
			}
			catch (NumberFormatException ex)
			{
			}
		}
	}

//static methodes
//****************************************

	/**
     * Gets the name of the JavaScript function which will receive the client side event automatically.
	 * The function name is constructed from the component name with <code>"_onDayClick"</code> subsequently added.
     */
	public static String getJSFunctionName(IPageContext pc, DateNavigator dn)
	{
		// The event type "DayClick" is appended after "_on", giving a function name such as
		// CalendarName_onDayClick.
		return EventManager.getJavaScriptFunctionName(pc,dn,"DayClick");
	}

	/**
	 * Renders JavaScript to support this event type.
	 * Most of the parameters are ignored as they are not needed.
 	 * @param pc   Context to be used to generate the script
	 *
	 * @return      JavaScript that supports this event type
	 */
	public static String renderJSFunction(IPageContext pc, DateNavigator dn)
	{
		String onDayClick=dn.getOnDayClick();
		StringBuffer result = new StringBuffer(150);

		// Unlike the other renderers, this passes a count of 1 and the literal argument
		// ",this.id", so the clicked element's id becomes the day parameter on the client.
		result.append(EventManager.renderEventCall(pc,(dateNavigatorDayClickEventClass==null)?(dateNavigatorDayClickEventClass=classForName("com.torberel.htmlb.event.DateNavigatorDayClickEvent")):dateNavigatorDayClickEventClass,"DayClick",dn,onDayClick,null,1,",this.id"));

		return result.toString();
	}

//override class Object
//****************************************

	/**
	 * Prints the technical content of the event instance
	 */
	public String toString()
	{
		return super.toString() + " id:'" + id + "' day:'" + getDay() + "' month:'" + getMonth() + "' year:'" + getYear() + "'";
	}

//attributes access
//****************************************

	/**
     * Gets the ID of the clicked day.
	 *
	 * @return ID of the clicked day; for example, the 31st (last day) of 2002 would be "20021231"
	 */
	public String getId()
	{
		return id;
	}

	/**
     * Gets the day which is clicked (first day of each month is 1).
	 * Use these methods to navigate the date navigator to the clicked date using the
	 * month and year indexes that are used in the JavaObject API for DateNavigator.
	 *
	 * @return the day which is clicked (first day of each month is 1)
	 */
	public int getDay()
	{
		return day;
	}

	/**
	 * Gets the month which is clicked (first month is 0 (January)).
	 * Use these methods to navigate the date navigator to the clicked date using the
	 * month and year indexes that are used in the JavaObject API for DateNavigator.
	 *
	 * @return the month which is clicked (first month is 0 (January))
	 */
	public int getMonth()
	{
		return month;
	}

	/**
	 * Gets the year which is clicked, as the four-digit year taken from the day ID.
	 *
	 * @return the year which is clicked (for example 2002)
	 */
	public int getYear()
	{
		return year;
	}

	/**
	 * Lazily filled cache for this event class, filled on the first renderJSFunction.
	 */
	static Class dateNavigatorDayClickEventClass;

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

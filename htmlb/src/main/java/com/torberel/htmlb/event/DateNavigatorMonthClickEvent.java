package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

public class DateNavigatorMonthClickEvent extends Event
{	
	private int month;
	private int year;

                   
   	public static String renderEventCall( IPageContext pc, DateNavigator dn, int year, int month )
	{
		// script from control
		String onMonthClick = dn.getOnMonthClick();
		// The month goes first and the year second, the same order that setParams reads them in.
		Object eventParams[] = { Integer.toString(month), Integer.toString(year) };
		return EventManager.renderEventCall( pc, DateNavigatorMonthClickEvent.class, "click", dn, onMonthClick, null, eventParams );
	}

		
	protected void setParams( String[] params )
    {
		// Exactly two numeric parameters, month then year, are accepted; a wrong count or
		// non-numeric text raises IllegalArgumentException.
		if( params.length == 2 )
        {
			try
			{
				// The month is stored as sent, with no range check and no base conversion.
				setMonth( Integer.parseInt( params[0] ) );
				setYear( Integer.parseInt( params[1] ) );
			}
			catch( NumberFormatException e )
			{
			    throw new IllegalArgumentException( "Wrong parameter type in DateNavigatorMonthClickEvent.setParams()" );
			}
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in DateNavigatorMonthClickEvent.setParams()");
        }
    }

	/**
	 * Returns the month.
	 * @return int
	 */
	public int getMonth()
	{
		return month;
	}

	/**
	 * Sets the month.
	 * @param month The month to set
	 */
	public void setMonth(int month)
	{
		this.month = month;
	}

	/**
	 * Returns the year.
	 * @return int
	 */
	public int getYear()
	{
		return year;
	}

	/**
	 * Sets the year.
	 * @param year The year to set
	 */
	public void setYear(int year)
	{
		this.year = year;
	}

	/**
	 * converts the content of the event-object to a String
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer( super.toString() );
		buf.append(" month:'");
        buf.append( this.getMonth());
        buf.append("' year:");
        buf.append( this.getYear());
        buf.append("'");
		return buf.toString();
	}

}

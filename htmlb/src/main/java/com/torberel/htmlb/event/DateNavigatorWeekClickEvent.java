package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

public class DateNavigatorWeekClickEvent extends Event
{	
	private int week;
	private int year;

                   	
	public static String renderEventCall( IPageContext pc, DateNavigator dn, int year, int week )
	{
		// script from control
		String onWeekClick = dn.getOnWeekClick();
		// The week goes first and the year second, the order setParams expects.
		Object eventParams[] = { Integer.toString(week), Integer.toString(year) };
		return EventManager.renderEventCall( pc, DateNavigatorWeekClickEvent.class, "click", dn, onWeekClick, null, eventParams );
	}

		
	protected void setParams( String[] params )
    {
		// Exactly two integers, week then year, are required; anything else raises
		// IllegalArgumentException.
		if( params.length == 2 )
        {
			try
			{
				// The week number is stored without a range check.
				setWeek( Integer.parseInt( params[0] ));
				setYear( Integer.parseInt( params[1] ));
			}
			catch( NumberFormatException e )
			{
			    throw new IllegalArgumentException( "Wrong parameter type in DateNavigatorWeekClickEvent.setParams()" );
			}
        }
        else
        {
            throw new IllegalArgumentException("Wrong number of parameters in DateNavigatorWeekClickEvent.setParams()");
        }
    }

	/**
	 * Returns the week.
	 * @return int
	 */
	public int getWeek()
	{
		return week;
	}

	/**
	 * Sets the week.
	 * @param week The week to set
	 */
	public void setWeek(int week)
	{
		this.week = week;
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
		buf.append(" week:'");
		buf.append( this.getWeek());
		buf.append("' year:");
		buf.append( this.getYear());
		buf.append("'");
		return buf.toString();
	}

}

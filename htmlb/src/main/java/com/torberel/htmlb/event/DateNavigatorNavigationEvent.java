/*
 * Holds a date-navigator navigation click, whose single parameter is a direction string.
 * renderEventCall builds the client call from the control's onNavigate handler, with the given
 * subtype as the only event parameter. When the event is read back, setParams stores that
 * parameter as the direction. EVENT_PREVIOUS and EVENT_NEXT are the subtype values named here, but
 * setParams accepts any string.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.DateNavigator;
import com.torberel.htmlb.rendering.IPageContext;

public class DateNavigatorNavigationEvent extends Event
{	
	public static final String EVENT_PREVIOUS = "previous";
	public static final String EVENT_NEXT = "next";

	private String direction;
	
	public static String renderEventCall( IPageContext pc, DateNavigator dn, String subtype )
	{
		String onNavigate = dn.getOnNavigate();
		Object eventParams[] = { subtype };
	
		return EventManager.renderEventCall( pc, DateNavigatorNavigationEvent.class, "click", dn, onNavigate, null, eventParams );
	}

	protected void setParams( String[] params )
	{
		// Any other parameter count throws IllegalArgumentException, and a null array throws
		// NullPointerException here.
		if( params.length == 1 )
		{
			setDirection( params[0] );
		}
		else
		{
			throw new IllegalArgumentException( "Wrong number of parameters in DateNavigatorNavigationEvent.setParams()" );
		}
	}
	
	/**
	 * Returns the direction.
	 * @return String
	 */
	public String getDirection()
	{
		return direction;
	}

	/**
	 * Sets the direction.
	 * @param direction The direction to set
	 */
	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	/**
	 * converts the content of the event-object to a String
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer( super.toString() );
		buf.append(" direction:'");
        buf.append( this.getDirection());
        buf.append("'");
		return buf.toString();
	}

}

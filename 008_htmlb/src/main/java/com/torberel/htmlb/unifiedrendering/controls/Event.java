/*
 * Holds one event string, empty until set; setEventString replaces it and getEventString returns
 * it.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.controlinterface.IEvent;

public class Event implements IEvent
{

	String event = "";

	public void setEventString(String aString)
	{
		event = aString;
	}
	
	public String getEventString()
	{
		return event;
	}

}

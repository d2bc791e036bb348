/*
 * Holds one event string, which is empty until setEventString assigns it.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.unifiedrendering.IEvent;

public class Event implements IEvent {
	
	String event = "";
	
	public void setEventString(String eventString)
	{
		event = eventString;
	}
	
	public String getEventString()
	{
		return event;
	}

}

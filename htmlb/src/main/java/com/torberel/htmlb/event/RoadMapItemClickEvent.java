package com.torberel.htmlb.event;

/**
 * Event fired when a step of a RoadMap is clicked. The clicked RoadMapItem is the component of
 * the event; the event carries no further parameters.
 */
public class RoadMapItemClickEvent extends Event
{
	/**
	 * Creates an uninitialized event
	 */
	public RoadMapItemClickEvent()
	{
	}

	/**
	 * Creates an event for the component 'name'
	 */
	public RoadMapItemClickEvent(String name)
	{
		// Only the name is stored; setParams ignores its input, so the event keeps no state of its
		// own.
		super(name);
	}

	/**
	 * A click carries no parameters, so there is nothing to read.
	 */
	protected void setParams(String[] cmdStr)
	{
	}
}

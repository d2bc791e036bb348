/*
 * A parameterless event type that AddressControl's clear handler creates for its page callback.
 */
package com.torberel.htmlb.samples.composite;

import com.torberel.htmlb.event.Event;

public class AddressEvent extends Event {

	public AddressEvent(){
	}

	public AddressEvent(String name){
		super(name);
	}
	/**
	 * The split event definition is ignored, so this event takes no extra parameters.
	 */
	protected void setParams(String[] splittedEventDef){}

}

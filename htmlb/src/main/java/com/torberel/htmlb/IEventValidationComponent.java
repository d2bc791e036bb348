package com.torberel.htmlb;

import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Components implementing this pair server-side validation with client-side JavaScript and server
 * event bindings. Each event setter and getter comes in two flavors: the enum_ EventTrigger and
 * the enums EventTrigger, marked by the Ext suffix. Both are meant to address the same event
 * binding.
 */
public interface IEventValidationComponent extends IJavascriptComponent {
	// Server side validation methods
	public void setValidator(Validator validator);

	public Validator getValidator();

	/**
	 * Default error text.
	 */
	public void setErrorText(String errorText);

	public String getErrorText();

	// client side event handling
	/**
	 * Set the JavaScript function that will be triggered for the specified
	 * event.
	 * 
	 * @param triggerEvent
	 *            the event that triggers the function.
	 * @param eventFunction
	 *            name of JavaScript function that should be called.
	 */
	public void setClientEvent(EventTrigger triggerEvent, String eventFunction);
	
	/**
	 * Set the JavaScript function that will be triggered for the specified
	 * event.
	 * 
	 * @param triggerEvent
	 *            the event that triggers the function.
	 * @param eventFunction
	 *            name of JavaScript function that should be called.
	 */
	public void setClientEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent, String eventFunction);

	/**
	 * Return the JavaScript function that has been triggered for the specified
	 * event.
	 * 
	 * @return javascript string corresponding to the provided event.
	 */
	public String getClientEvent(EventTrigger triggerEvent);

	/**
	 * Return the JavaScript function that has been triggered for the specified
	 * event.
	 * 
	 * @return javascript string corresponding to the provided event.
	 */
	public String getClientEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent);

	/**
	 * Set a server event that will be triggered for a given element event.
	 * 
	 * @param triggerEvent
	 *            EventTrigger object specifying the event that triggers the
	 *            callback
	 * @param serverEvent
	 *            signature of server event for more information on server
	 *            events
	 */
	public void setServerEvent(EventTrigger triggerEvent, Event serverEvent);
	
	/**
	 * Set a server event that will be triggered for a given element event.
	 * 
	 * @param triggerEvent
	 *            EventTrigger extended object specifying the event that triggers the
	 *            callback
	 * @param serverEvent
	 *            signature of server event for more information on server
	 *            events
	 */
	public void setServerEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent, Event serverEvent);

	/**
	 * Return the server event that will be triggered for a given element event.
	 * 
	 * @return the server event
	 */
	public Event getServerEvent(EventTrigger triggerEvent);
	
	/**
	 * Return the server event that will be triggered for a given element event.
	 * 
	 * @return the server event
	 */
	public Event getServerEventExt(com.torberel.htmlb.enums.EventTrigger triggerEvent);

	/**
	 * This returns the validators attached to the component, for processing together.
	 */
	public ArrayList getAllValidators();

	/**
	 * This exposes the mapping from triggers to JavaScript function names that setClientEvent
	 * fills.
	 */
	public HashMap getClientEventMap();

	/**
	 * This exposes the mapping from triggers to server events that setServerEvent fills.
	 */
	public HashMap getServerEventMap();

	// Property handling
	public boolean isDisabled();

	/**
	 * Disabled and enabled are exposed as two views of one property.
	 */
	public void setDisabled(boolean disabled);

	public boolean isEnabled();

	public void setEnabled(boolean enabled);

	/**
	 * This tells whether the validator must run for this component.
	 */
	public boolean isRequiresValidation();

}

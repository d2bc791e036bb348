/*
 * Builds the event-call text for a sender's trigger and returns it as a string; one overload takes
 * a parameter array, the other a table row index and a table id.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;

public interface IEventRenderer {
	public String renderEventCall(IPageContext cx, Class eventType, String eventTrigger, Component sender, String action, String clientEvent, boolean isValidationEvent, boolean doFormValidation, boolean returnValue, Object[] params);
	public String renderEventCall(IPageContext cx, Class eventType, String eventTrigger, Component sender, String action, String clientEvent, boolean isValidationEvent, boolean doFormValidation, boolean returnValue, int rowIndex, String tableId);
}

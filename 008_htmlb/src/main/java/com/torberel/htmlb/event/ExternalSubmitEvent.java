/*
 * Server event for an external submit element. Rendering emits an htmlbSubmit call that carries
 * this class's event id, the form id, the element's index and the id of its server event name, all
 * numbered by the current form. On the request side only the first posted parameter is kept, as
 * the return value.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.ExternalSubmit;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.rendering.IPageContext;

public class ExternalSubmitEvent extends Event {

	private static final String EVENT_TYPE = "exsub";
	private String param = null;
	
	
	public ExternalSubmitEvent() {
		super();
	}

	public ExternalSubmitEvent(String id) {
		super(id);
	}


	protected void setParams(String[] params) {
		// Keeps only params[0]; an empty array leaves the return value null.
		if (params.length > 0) {
			param = params[0];
		}
	}

	public String getReturnValue() {
		return param;
	}


	public static String renderEventCall(final IPageContext pc, final ExternalSubmit externalSubmit) {
		String onClick = externalSubmit.getServerEventName();
		String onClientClick = null;

		Form currentForm = pc.getCurrentForm();
		// The element index and event ids below come from the form, so rendering outside a form is
		// refused.
		if (currentForm == null) {
			throw new IllegalStateException("Using an event firing component without a form:"
							+ externalSubmit.getClass().getName() + ":" + externalSubmit.getId());
		}
		int eventId = currentForm.getIdForEvent((externalSubmitEventClass == null ? (externalSubmitEventClass = classForName("com.torberel.htmlb.event.ExternalSubmitEvent")) : externalSubmitEventClass).getName());

		StringBuffer eventCall = new StringBuffer();

		eventCall.append("htmlbSubmit(this,'");
		eventCall.append(eventId);
		eventCall.append("','");
		eventCall.append(pc.getCurrentFormId());
		eventCall.append("',");
		eventCall.append(currentForm.getIndexOfElement(externalSubmit));
		eventCall.append(',');
		eventCall.append(currentForm.getIdForEvent(onClick));
		// Passes a count of 1 and the bare JavaScript name 'param', so the value comes from a
		// variable in scope where the handler runs.
		eventCall.append(",1,param");
		eventCall.append("); return false;");
		return eventCall.toString();
	}

	/**
	 * Cached the first time renderEventCall resolves it.
	 */
	static Class externalSubmitEventClass;
	static Class classForName(String  className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}

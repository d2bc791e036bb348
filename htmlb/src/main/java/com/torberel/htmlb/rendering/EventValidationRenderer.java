/*
 * Writes a component's client event handling: a validation function and one wrapper function per
 * client script, queued on the current form as form-end JavaScript, then one handler attribute per
 * trigger written into the tag being rendered. Triggers come from the component's client and
 * server event maps, plus the validation triggers when the component is enabled and has
 * validators. Subclasses choose each handler's return value through
 * getDefaultClientEventReturnValue.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.EventValidationComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class EventValidationRenderer extends AtomHtmlbRenderer implements IJavascriptRenderer {
	/**
	 * Shared empty set that stands in for the validation triggers when no validation function is
	 * generated; it is not added to anywhere in this class.
	 */
	private static HashSet emptyHashSet = new HashSet();

	public EventValidationRenderer() {}

	/**
	 * Defaults to false; the value picks return true or return false after the fallback validation
	 * call and is passed on to every event call.
	 */
	public boolean getDefaultClientEventReturnValue(EventTrigger e, EventValidationComponent c) {
		return false;
	}

	/**
	*	render all events and one event validation
	*	that is possibly required by multiple events 
	**/
	public void renderEventValidationHandlers(Class defaultEventClass, HashSet validationTriggers, boolean noFormValidation, EventValidationComponent component, IPageContext cx) {

		StringBuffer result = new StringBuffer();

		String validationJsMethod = "_htmlbisvalid";
		ArrayList validators = component.getAllValidators();
		Locale locale = cx.getLocale();

		HashMap clientEventMap = component.getClientEventMap();
		HashMap serverEventMap = component.getServerEventMap();

		Set clientTriggers = clientEventMap.keySet();
		Set serverTriggers = serverEventMap.keySet();

		HashSet allTriggers = new HashSet();
		allTriggers.addAll(serverTriggers);
		allTriggers.addAll(clientTriggers);

		boolean isEnabled = component.isEnabled();
		if (isEnabled && validators != null) {
			allTriggers.addAll(validationTriggers);
			component.getErrorText();
			result = new StringBuffer(1000);
			result.append("function ");
			// The generated function name replaces _htmlbisvalid, which stays the name used for
			// disabled or validator-less components.
			validationJsMethod = EventManager.getJavaScriptFunctionName(cx, component, EventTrigger.ON_VALIDATION.toString());
			result.append(validationJsMethod);
			result.append("(){");

			boolean firstValue = true;
			// Without a component error text, the first failing validator supplies its own
			// message, as in if(!A)e=msgA;else if(!B)e=msgB;else e=null;. With one, all checks are
			// joined with && and any failure yields the component's text.
			if (component.getErrorText() == null) {
				for (Iterator it = validators.iterator(); it.hasNext();) {
					Validator v = (Validator) it.next();
					if (firstValue) {
						result.append("if(");
						firstValue = false;
					} else
						result.append("else if(");
					result.append("!");
					result.append(v.getJavascript(locale));
					result.append(")e=");
					result.append(RenderUtil.encodeJavascriptString(v.getErrorText(locale)));
					result.append(";");
				}
				result.append("else e=null;this.setErrorText(e);return(e==null);");
			} else {
				for (Iterator it = validators.iterator(); it.hasNext();) {
					Validator v = (Validator) it.next();
					if (firstValue) {
						result.append("if(");
						firstValue = false;
					} else
						result.append("&&");
					result.append(v.getJavascript(locale));
				}
				result.append(")e=null;else e=");
				result.append(RenderUtil.encodeJavascriptString(component.getErrorText()));
				result.append(";this.setErrorText(e);return(e==null);");
			}

			result.append("}\n");
			cx.getCurrentForm().addFormEndJavascript(new JavascriptFragment(component.getId(), result.toString(), component, cx.getParamIdForComponent(component)));
		} else
			validationTriggers = emptyHashSet;

		// Each client script is wrapped in a function taking htmlbevent that first sets
		// htmlb_formid to the current form id.
		for (Iterator iter = clientTriggers.iterator(); iter.hasNext();) {
			EventTrigger trigger = (EventTrigger) iter.next();
			String eventType = trigger.toString();
			result = new StringBuffer(1000);
			result.append("\nfunction ");
			String jsFuncName = EventManager.getJavaScriptFunctionName(cx, component, eventType);
			result.append(jsFuncName);
			result.append("(htmlbevent){");
			result.append("htmlb_formid = '");
			result.append(cx.getCurrentFormId());
			result.append("';");
			result.append((String) clientEventMap.get(trigger));
			result.append(";}");
			cx.getCurrentForm().addFormEndJavascript(new JavascriptFragment(component.getId(), result.toString(), component,
			cx.getParamIdForComponent(component)));
		}

		// now render the event handler attributes for all triggers
		for (Iterator iter = allTriggers.iterator(); iter.hasNext();) {
			// Attribute order follows HashSet iteration and is not fixed.
			EventTrigger trigger = (EventTrigger) iter.next();
			boolean returnValue = getDefaultClientEventReturnValue(trigger, component);
			cx.write(" ");
			// An empty trigger name writes the call text bare, without an attribute name or
			// quotes.
			if (!trigger.toString().equals("")) {
				cx.write(trigger.toString());
				cx.write("=\"");
			}
			Event serverEvent = (Event) serverEventMap.get(trigger);
			String eventCall;
			// Without a server event, the default event class is used with no action or
			// parameters; validationTriggers decides whether this trigger validates.
			if (serverEvent == null) {
				eventCall =
					EventManager.renderEventCall(
						cx,
						defaultEventClass,
						trigger.toString(),
						component,
						null,
						(String) clientEventMap.get(trigger),
						validationTriggers.contains(trigger),
						!noFormValidation,
						returnValue,
						null);
			} else {
				eventCall =
					EventManager.renderEventCall(
						cx,
						serverEvent.getClass(),
						trigger.toString(),
						component,
						serverEvent.getAction(),
						(String) clientEventMap.get(trigger),
						validationTriggers.contains(trigger),
						!noFormValidation,
						returnValue,
						serverEvent.getParams());
			}
			// An empty event call falls back to calling the validation function and returning the
			// default value.
			if (eventCall.equals("")) {
				cx.write(validationJsMethod);
				if (returnValue)
					cx.write("();return true;");
				else
					cx.write("();return false;");
			} else
				cx.write(eventCall);
			if (!trigger.toString().equals(""))
				cx.write("\"");
		}
	}

	public void renderJavascriptInterface(IPageContext cx, Component c, String generatedId) {
		RenderUtil.renderJavascriptInterface(cx, c, generatedId, null);
	}
}

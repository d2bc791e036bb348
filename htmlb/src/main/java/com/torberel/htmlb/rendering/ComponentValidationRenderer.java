package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.IEventValidationComponent;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.enum_.EventTrigger;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.EventManager;
import com.torberel.htmlb.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Client side events and validation of an event validation component, for renderers that write
 * the event handler attributes themselves (the unified rendering controls). The component's
 * script functions go to the end of the form; the handler of a trigger calls htmlbDoEvent, which
 * runs those functions and posts the server event.
 */
public class ComponentValidationRenderer {

	/**
	 * Only static helpers are offered, so no instance is ever created.
	 */
	private ComponentValidationRenderer() {
	}

	/**
	 * Adds the component's script functions to the end of the current form: one function
	 * &lt;paramId&gt;_&lt;trigger&gt;(htmlbevent) per client event, and, when the component is
	 * enabled, has validators and some trigger validates, the validation function
	 * &lt;paramId&gt;_validation() that stores the first error text on the client object and
	 * returns whether the value is valid.
	 */
	public static void renderEventValidationFunction(Set validationTriggers, Component component, IPageContext cx) {
		IEventValidationComponent events = (IEventValidationComponent) component;
		ArrayList validators = events.getAllValidators();
		// The validation function is written only when all of these hold. The client event
		// functions below are written in any case, even for a disabled control.
		if (events.isEnabled() && validators != null && !validators.isEmpty() && validationTriggers != null && !validationTriggers.isEmpty()) {
			Locale locale = cx.getLocale();
			StringBuffer result = new StringBuffer(1000);
			result.append("function ");
			result.append(EventManager.getJavaScriptFunctionName(cx, component, EventTrigger.ON_VALIDATION.toString()));
			result.append("(){");
			boolean first = true;
			// Without a fixed error text each validator reports its own message and the first
			// one that fails wins; with one, all validators are combined and that text is reported.
			if (events.getErrorText() == null) {
				for (Iterator it = validators.iterator(); it.hasNext();) {
					Validator v = (Validator) it.next();
					// The first validator opens the chain and each later one adds an else-if. Two
					// validators A and B give "if(!A)e=<textA>;else if(!B)e=<textB>;".
					result.append(first ? "if(!" : "else if(!");
					first = false;
					result.append(v.getJavascript(locale));
					result.append(")e=");
					// Each message goes in as an encoded JavaScript string literal, so its quotes
					// cannot end the script string.
					result.append(RenderUtil.encodeJavascriptString(v.getErrorText(locale)));
					result.append(";");
				}
				// The closing else is reached only when every validator passed, and it clears the
				// stored error text.
				result.append("else e=null;this.setErrorText(e);return(e==null);");
			} else {
				for (Iterator it = validators.iterator(); it.hasNext();) {
					Validator v = (Validator) it.next();
					// Two validators A and B give "if(A&&B)e=null;else e=<text>;".
					result.append(first ? "if(" : "&&");
					first = false;
					result.append(v.getJavascript(locale));
				}
				result.append(")e=null;else e=");
				result.append(RenderUtil.encodeJavascriptString(events.getErrorText()));
				result.append(";this.setErrorText(e);return(e==null);");
			}
			result.append("}\n");
			cx.getCurrentForm().addFormEndJavascript(new JavascriptFragment(component.getId(), result.toString(), component, cx.getParamIdForComponent(component)));
		}

		HashMap clientEvents = events.getClientEventMap();
		if (clientEvents != null) {
			for (Iterator it = clientEvents.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				StringBuffer result = new StringBuffer(200);
				result.append("\nfunction ");
				// Each key of the client event map is a trigger, and it names one function. The
				// map value is inserted as the function body.
				result.append(EventManager.getJavaScriptFunctionName(cx, component, entry.getKey().toString()));
				// The function sets the global htmlb_formid to the current form's id before it
				// runs the client code.
				result.append("(htmlbevent){htmlb_formid = '");
				result.append(cx.getCurrentFormId());
				result.append("';");
				result.append(entry.getValue());
				result.append(";}");
				cx.getCurrentForm().addFormEndJavascript(new JavascriptFragment(component.getId(), result.toString(), component, cx.getParamIdForComponent(component)));
			}
		}
	}

	/**
	 * Returns the handler code of one trigger: the htmlbDoEvent call that runs the client event,
	 * validates the control and posts the server event bound to the trigger, or, without a bound
	 * server event, the default event class. Without client event, server event and validation
	 * the trigger needs no call and "" is returned.
	 *
	 * @param eventClass the event posted when no server event is bound to the trigger
	 * @param validateControl whether the control's validation function is run
	 * @param validateForm whether the whole form is validated before a server event is posted
	 */
	public static String renderEventValidationCall(Class eventClass, boolean validateControl, boolean validateForm, Component component, EventTrigger trigger, IPageContext cx) {
		return renderCall(eventClass, validateControl, validateForm, component, trigger.toString(), ((IEventValidationComponent) component).getClientEvent(trigger), ((IEventValidationComponent) component).getServerEvent(trigger), cx);
	}

	/**
	 * As renderEventValidationCall, for a trigger of the enums package.
	 */
	public static String renderEventValidationCallExt(Class eventClass, boolean validateControl, boolean validateForm, Component component, com.torberel.htmlb.enums.EventTrigger trigger, IPageContext cx) {
		return renderCall(eventClass, validateControl, validateForm, component, trigger.toString(), ((IEventValidationComponent) component).getClientEventExt(trigger), ((IEventValidationComponent) component).getServerEventExt(trigger), cx);
	}

	/**
	 * Both public overloads come here; they differ only in which EventTrigger enum they take.
	 */
	private static String renderCall(Class eventClass, boolean validateControl, boolean validateForm, Component component, String trigger, String clientEvent, Event serverEvent, IPageContext cx) {
		// Only an enabled control with validators has a validation function to run.
		IEventValidationComponent events = (IEventValidationComponent) component;
		ArrayList validators = events.getAllValidators();
		boolean validate = validateControl && events.isEnabled() && validators != null && !validators.isEmpty();
		// A trigger that only validates still needs the call, even with no client or server event.
		if (serverEvent == null && clientEvent == null && !validate)
			return "";
		// With no bound server event, the default event class is posted with no action and no
		// parameters.
		if (serverEvent == null)
			return EventManager.renderEventCall(cx, eventClass, trigger, component, null, clientEvent, validate, validateForm, false, null);
		// A bound server event supplies the posted class, the action and the parameters.
		return EventManager.renderEventCall(cx, serverEvent.getClass(), trigger, component, serverEvent.getAction(), clientEvent, validate, validateForm, false, serverEvent.getParams());
	}
}

package com.torberel.htmlb.event;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents an HTML checkbox click/submit event. If a submit occurs, a new CheckboxClickEvent object
 * is created and the method
 *         checkbox_onClick
 * is called in all DynPage-based JSP pages showing the display component. Thereby the dynamic event parameters are
 * transfered as method parameters. Please note that <code>checkbox_onClick</code>
 * will not be called in plain HTML practice without DynPage.
 * <br/>
 * Additionally within an event, the <code>doEvent(Event)</code> method of the DynPage page instance is called,
 * analogous to the "onClick" JavaBeans processing model.
 *
 * @see ICheckState
 * @see GenericEvent
 */

public class CheckboxClickEvent extends Event
{

// EVENT TYPE
//****************************************

	private static final String EVENT_TYPE = "click";

//attibutes access
//****************************************

	/**
	 * Creates an uninitialized event
	 */
	public CheckboxClickEvent()
	{
	}

	/**
	 * Creates an event for the component 'name'
	 */
	public CheckboxClickEvent(String name)
	{
		super(name);
	}

//static methodes
//****************************************

	/**
	 * Renders JavaScript to support this event type
 	 * @param pc   Context to be used to generate the script
	 * @param item checkbox or radio button component
	 * @return      JavaScript that supports this event type
	 */
	public static String renderJSFunction(IPageContext pc, Checkbox item)
	{
		// Checkboxes have no client-side script here, so null is passed on purpose.
		String clientScript = null;
		return EventManager.renderJavaScriptFragment(pc, item, EVENT_TYPE, clientScript);

	}

	/**
	 * Renders a click event function call. This method should be used only by automatically
	 * generated code.
	 * @param pc
	 * @param checkbox Radion button or Checkbox component to be represented in the function call
	 * @return renders something like following: return radio_onClick('fe');
	 */
	public static String renderEventCall(IPageContext pc, Checkbox checkbox)
	{
		String onClick = checkbox.getOnClick();
		String onClientClick = null;
		StringBuffer retVal = new StringBuffer(150);
		// The toggle call is emitted before the event call, so the checkbox state flips on the
		// client before the event is raised.
		retVal.append("sapUrMapi_CheckBox_toggle('").append(pc.getParamIdForComponent(checkbox)).append("');");
		// No parameters are sent; the checked state reaches the server through the component's own
		// parameter, not through this event.
		retVal.append(EventManager.renderEventCall(pc, (checkboxClickEventClass == null) ? (checkboxClickEventClass = classForName("com.torberel.htmlb.event.CheckboxClickEvent")) : checkboxClickEventClass, EVENT_TYPE, checkbox, onClick, onClientClick, null));
		return retVal.toString();
	}

//instance methodes
//****************************************

	/**
	 * Interface uses by the Event dispatcher
	 * This event type has in this version no other information but the userClick.
	 * So the string array is omitted.
	 */
	protected void setParams(String[] cmdStr)
	{
	}

	/**
	 * Lazily filled cache for this event class, filled on the first renderEventCall.
	 */
	static Class checkboxClickEventClass;

	static  Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

package com.torberel.htmlb.event;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.rendering.IPageContext;

/**
 * This class represents an HTML button click/submit event. If a submit occurs, a new ButtonClickEvent object
 * is created and the method
 *         button_onClick
 * is called in all DynPage-based JSP pages showing the display component. Thereby the dynamic event parameters are
 * transfered as method parameters. Please note that <code>button_onClick</code>
 * will not be called in plain HTML practice without DynPage.
 * <br/>
 * Additionally within an event, the <code>doEvent(Event)</code> method of the DynPage page instance is called,
 * analogous to the "onClick" JavaBeans processing model.
 *
 * @see GenericEvent
 */

public class ButtonClickEvent extends Event
{

// EVENT TYPE
//****************************************

	private static final String EVENT_TYPE = "click";

//attibutes access
//****************************************

	/**
	 * Creates an uninitialized event
	 */
	public ButtonClickEvent()
	{
	}

	/**
	 * Creates an event for the component 'name'
	 */
	public ButtonClickEvent(String name)
	{
		super(name);
	}

//static methodes
//****************************************

	/**
	 * Renders JavaScript to support this event type
 	 * @param pc		 Context to be used to generate the script
	 * @param theButton  button control to be represented in the function call
	 * @return            JavaScript that supports this event type
	 */
	public static String renderJSFunction(IPageContext pc, Button theButton)
	{
		String clientScript = theButton.getOnClientClick();
		return EventManager.renderJavaScriptFragment(pc, theButton, EVENT_TYPE, clientScript);
	}

	/**
	 * Renders a click event function call. This method should be used only by automatically
	 * generated code.
	 * @param pc
	 * @param button   Button control to be represented in the function call
	 * @return renders something like following: return button_onClick('fe');
	 */
	public static String renderEventCall(IPageContext pc, Button button)
	{
		String onClick = button.getOnClick();
		// The client-side script is passed along with the server-side handler name, so both are
		// tied to the rendered call.
		String onClientClick = button.getOnClientClick();
		// Passes null as the argument array: a button click carries no parameters, which matches
		// the empty setParams.
		return EventManager.renderEventCall(pc, (buttonClickEventClass == null) ? (buttonClickEventClass = classForName("com.torberel.htmlb.event.ButtonClickEvent")) : buttonClickEventClass, EVENT_TYPE, button, onClick, onClientClick, null);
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
	static Class buttonClickEventClass;

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so static callers need not
	 * declare it.
	 */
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

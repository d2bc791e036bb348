/*
 * Renders the client-side code for toggling a Tray as an event of type "click". Only the client
 * script from getOnClientToggle is used: the server event name is always null and no parameters
 * are sent, so setParams ignores its input. renderJSFunction emits the script fragment for that
 * same client script.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Tray;
import com.torberel.htmlb.rendering.IPageContext;

public class TrayToggleEvent extends Event
{

	public TrayToggleEvent() {	}

	protected void setParams(String[] parms) {	}

	public TrayToggleEvent(String comp) { super(comp); }

	public static String renderEventCall(IPageContext pageContext, Tray component)
	{
		// No server event is tied to a toggle, so EventManager receives null in that position.
		String serverEventname = null;
		String clientEventScript = component.getOnClientToggle();                

		// On the first call the Class object is loaded by name and stored in trayToggleEventClass.
		return EventManager.renderEventCall( 	pageContext, 
					trayToggleEventClass == null ? (trayToggleEventClass = classForName("com.torberel.htmlb.event.TrayToggleEvent")) : trayToggleEventClass,
									EVENT_TYPE, 
					component, 
					serverEventname, 
					clientEventScript, 
					null);
	}

	public static String renderJSFunction( IPageContext pageContext, Tray theComp)
	{
		String clientEventScript = theComp.getOnClientToggle();
		return EventManager.renderJavaScriptFragment( pageContext, theComp, EVENT_TYPE, clientEventScript);
	}

	private static final String EVENT_TYPE = "click";

  static Class trayToggleEventClass;

	static Class classForName(String className)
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

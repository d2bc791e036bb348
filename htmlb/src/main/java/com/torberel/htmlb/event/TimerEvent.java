/*
 * Renders the event call and client script fragment for a Timer, using the Timer's server event
 * name and client script under type "timer". The event carries no parameters: renderEventCall
 * passes null for them and setParams ignores whatever it receives.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Timer;
import com.torberel.htmlb.rendering.IPageContext;

public class TimerEvent extends Event
{
    public TimerEvent()
    {
    }

    protected void setParams(String[] parms)
    {
    }

    public TimerEvent(String parm)
    {
        super(parm);
    }

    public static String renderEventCall(IPageContext pageContext, Timer timer)
    {
        String serverEventName = timer.getServerEventName();
        String clientEventScript = timer.getClientEvent();
      	// The TimerEvent Class object is loaded on first use through classForName and kept in
      	// timerEventClass afterwards.
      	return EventManager.renderEventCall( pageContext, timerEventClass == null ? (timerEventClass = classForName("com.torberel.htmlb.event.TimerEvent")) : timerEventClass, EVENT_TYPE, timer, serverEventName, clientEventScript, null );
    }

    public static String renderJSFunction(IPageContext pageContext, Timer timer)
    {
        String clientEventScript = timer.getClientEvent();
        // The literal "timer" is the same value as EVENT_TYPE.
        return EventManager.renderJavaScriptFragment(pageContext, timer, "timer", clientEventScript);
    }

    private static final String EVENT_TYPE = "timer";

    static Class timerEventClass;

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError carrying the same message.
	 */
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

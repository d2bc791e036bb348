/*
 * Emits a deferred script block for a Timer that, after the timer's timeout, calls a generated
 * function named after the component's parameter id. If a server event name is set, that function
 * re-arms itself every 50 ms until the current form's "_complete" element exists with code "OK",
 * and then writes the call built by TimerEvent. Otherwise it delegates the client event to the
 * inherited validation-handler rendering. The TimerEvent class object is loaded by name on first
 * need and cached in a static field.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Timer;
import com.torberel.htmlb.event.TimerEvent;

import java.util.HashSet;

public class DefaultTimerRenderer extends EventValidationRenderer
{
	/**
	 * Lazily filled cache for the TimerEvent class; it stays null until the first client-event
	 * timer is rendered, and the ternary in render assigns it.
	 */
	static Class timerEventClass;

	/* (non-Javadoc)
	 * @see com.torberel.htmlb.rendering.AtomHtmlbRenderer#render(com.torberel.htmlb.Component, com.torberel.htmlb.rendering.IPageContext)
	 */
	public void render(Component component, IPageContext rc)
	{
		if (component instanceof Timer)
		{
			Timer myTimer = (Timer) component;
			String id = rc.getParamIdForComponent(myTimer);
			// With neither a server event nor a client event set, the timer writes no markup at
			// all.
			if (myTimer.getServerEventName() != null || myTimer.getClientEvent() != null)
			{
				// setup timer script
				rc.write("<script defer>");
				rc.write("window.setTimeout(\"_timer_" + id + "()\"");
				// For example, id "t1" and timeout 5000 produce
				// window.setTimeout("_timer_t1()",5000); before the function body.
				rc.write(new StringBuffer().append(",").append(myTimer.getTimeOut()).append(");").toString());
				rc.write("function _timer_" + id + "(){");
				// A server event takes precedence, so a client event set alongside it is not
				// rendered.
				if (myTimer.getServerEventName() != null)
				{
					// For form id "f" this tests document.all["f_complete"] and its code, so the
					// event fires only after that element reports "OK".
					rc.write("if((document.all[\"" + rc.getCurrentFormId() + "_complete\"]== null) || (document.all[\"" + rc.getCurrentFormId() + "_complete\"].code != \"OK\")){");
					rc.write("window.setTimeout(\"_timer_" + id + "()\",50);");
					rc.write("} else {");
					rc.write(TimerEvent.renderEventCall(rc, myTimer));
					rc.write("}");
				}
				else if (myTimer.getClientEvent() != null)
				{
					renderEventValidationHandlers(	timerEventClass == null
														? (timerEventClass = loadClass("com.torberel.htmlb.event.TimerEvent"))
														: timerEventClass, new HashSet(), true, myTimer, rc);
				}
				// Closes the generated function and the script in both branches.
				rc.write("}</script>");
			}
		}
	}
    /**
     * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError that keeps the
     * message, so callers need no try block.
     */
    static Class loadClass(String c) {
        try {
            return Class.forName(c);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

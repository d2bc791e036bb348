/*
 * Renders the "click" event call and client script fragment for a ToolbarButton. The server
 * handler comes from getOnClick and the client script from getOnClientClick. No parameters are
 * sent, since null is passed to EventManager, and setParams discards any that arrive. The event's
 * Class object is resolved by name on first use and cached in a static field.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.ToolbarButton;

public class ToolbarButtonClickEvent extends Event
{
	public ToolbarButtonClickEvent()
	{
	}


	protected void setParams( String[] parms )
	{
	}


	public ToolbarButtonClickEvent( String comp )
	{
		super( comp );
	}


	public static String renderEventCall( IPageContext pageContext, ToolbarButton component )
	{
		String serverEventname = component.getOnClick();
		String clientEventScript = component.getOnClientClick();
		// On the first call classForName loads this class and the result is stored in
		// toolbarButtonClickEventClass, so later calls skip the lookup.
		return EventManager.renderEventCall(pageContext, toolbarButtonClickEventClass == null ? (toolbarButtonClickEventClass = classForName("com.torberel.htmlb.event.ToolbarButtonClickEvent")) : toolbarButtonClickEventClass, EVENT_TYPE, component, serverEventname, clientEventScript, null);
	}

	public static String renderJSFunction( IPageContext pageContext, ToolbarButton theButton)
	{
		String clientEventScript = theButton.getOnClientClick();
		return EventManager.renderJavaScriptFragment( pageContext, theButton, EVENT_TYPE, clientEventScript);
	}
	private static final String EVENT_TYPE = "click";

        static Class toolbarButtonClickEventClass;

        /**
         * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with
         * the same message.
         */
        static Class classForName( String classname )
        {
          try{
          return Class.forName( classname);
          }catch( ClassNotFoundException e)
          {
            throw new NoClassDefFoundError( e.getMessage());
          }
          
        }


	}

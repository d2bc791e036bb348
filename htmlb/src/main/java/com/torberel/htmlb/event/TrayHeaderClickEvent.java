/*
 * Renders a click on a Tray header as an event call whose event type and action string are both
 * supplied by the caller. The action string goes to EventManager in the position the other
 * renderers use for a server event name. No client script or parameters are sent, and setParams
 * ignores any input. EDIT, REMOVE, COLLAPSE and EXPAND hold short string codes.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Tray;
import com.torberel.htmlb.rendering.IPageContext;

public class TrayHeaderClickEvent extends Event
{
  public TrayHeaderClickEvent(){    }

  protected void setParams( String[] parms ){}

  public TrayHeaderClickEvent( String comp ) { super(comp);   }

  public static String renderEventCall( IPageContext pageContext, Tray component, String eventType, String actionType )
  {
    // The Class object is resolved once by name and cached in trayHeaderClickEventClass.
    return EventManager.renderEventCall( pageContext, trayHeaderClickEventClass == null ? 
        (trayHeaderClickEventClass = classForName("com.torberel.htmlb.event.TrayHeaderClickEvent")) : 
          trayHeaderClickEventClass, eventType, component, actionType, null, null );
   }

  public final static String EDIT = "ed";
  public final static String REMOVE = "rm";
  public final static String COLLAPSE = "col";
  public final static String EXPAND = "exp";

  static Class trayHeaderClickEventClass;

  static Class classForName( String classname )
  {
    try
    {
      return Class.forName( classname );
    }
    catch ( ClassNotFoundException e )
    {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }
}

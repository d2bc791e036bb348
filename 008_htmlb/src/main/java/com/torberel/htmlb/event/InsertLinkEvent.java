/*
 * Server event for an HTML editor's insert-link action. A call is rendered only when the editor
 * names an insert-link server handler, and the event takes no posted params.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.rendering.IPageContext;

public class InsertLinkEvent extends Event {

  private static final String EVENT_TYPE = "insertLink";

  public InsertLinkEvent() {
	super();
  }

  public InsertLinkEvent(String id) {
	super(id);
  }


  protected void setParams(String[] params) {
  }


  public static String renderEventCall(final IPageContext pc, final HtmlEdit htmlEdit)
	{
	String onClick = htmlEdit.getOnInsertLink();
	String onClientClick = null;

	if ( onClick != null )
	  {
	  // The class is cached after the first lookup; a null params array selects the EventManager
	  // overload with default validation flags.
	  Class eventClass = (insertLinkEventClass != null) ? insertLinkEventClass : (insertLinkEventClass = classForName("com.torberel.htmlb.event.InsertLinkEvent"));
	  return EventManager.renderEventCall( pc, eventClass, EVENT_TYPE, htmlEdit, onClick, onClientClick, null );
	  }
	else
	  {
	  return "";
	  }
	}


  public static String renderJSFunction(final IPageContext pc, HtmlEdit htmlEdit ) {
    String clientScript = null;
  	// With a null script nothing is queued on the form, and the result is an empty string.
  	return EventManager.renderJavaScriptFragment(pc, htmlEdit, EVENT_TYPE, clientScript);
  }

  static Class insertLinkEventClass;

  static Class classForName(String  className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

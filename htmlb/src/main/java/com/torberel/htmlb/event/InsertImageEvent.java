/*
 * Event fired from an HtmlEdit when the user wants to insert an image. It carries no parameters
 * and renders its call only when the component names a server handler.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.HtmlEdit;
import com.torberel.htmlb.rendering.IPageContext;

///////////////////////////////////////////////////////////////////////////////
//                                                                           //
//  This Event is fired when the user 
//  wants to insert an image for an HtmlEdit component.                                                                                    //
//                                                                           //
///////////////////////////////////////////////////////////////////////////////
public class InsertImageEvent extends Event
{
  private static final String EVENT_TYPE = "insertImage";

  public InsertImageEvent()
  {
  }
  public InsertImageEvent(String name)
  {
    super(name);
  }
  /**
   * Submitted parameters are ignored.
   */
  protected void setParams(String[] params)
  {
  }

  /**
   * Returns an empty string when no server handler is set; otherwise delegates with no client
   * script and no parameters.
   */
  public static String renderEventCall(IPageContext pc, HtmlEdit htmlEdit)
  {
    String onClick = htmlEdit.getOnInsertImage();
    String onClientClick = null;
    if (onClick != null)
      return EventManager.renderEventCall(pc, InsertImageEvent.class, InsertImageEvent.EVENT_TYPE, htmlEdit,
        onClick, onClientClick, null);
    else
      return "";

  }

  /**
   * The fragment is null, so nothing is added to the form and the result is an empty string.
   */
  public static String renderJSFunction(IPageContext pc, HtmlEdit htmlEdit)
  {
    String clientScript = null;
    return EventManager.renderJavaScriptFragment(pc, htmlEdit, InsertImageEvent.EVENT_TYPE, clientScript);
  }

}

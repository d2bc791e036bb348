/*
 * Adapts an arbitrary content object into a flow layout item for unified rendering. Every layout
 * property is fixed (a blank id and paddings, and default separation and design), so only the
 * wrapped object varies from item to item.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellDesign;
import com.torberel.htmlb.unifiedrendering.enums.LayoutCellSeparation;
import com.torberel.htmlb.unifiedrendering.urcontrols.URFlowLayoutItem;

public class FlowLayoutItem extends URFlowLayoutItem implements IUIElement
{
  private Object content;

  public FlowLayoutItem(Object content)
  {
    this.content = content;
  }

  public String getId()
  {
    return "";
  }

  public String getPaddingTop()
  {
    return "";
  }

  public String getPaddingRight()
  {
    return "";
  }

  public String getPaddingBottom()
  {
    return "";
  }

  public String getPaddingLeft()
  {
    return "";
  }

  public LayoutCellSeparation getItemSeparation()
  {
    return LayoutCellSeparation.DEFAULT;
  }
  public LayoutCellDesign getItemDesign()
  {
    return LayoutCellDesign.DEFAULT;
  }

  /**
   * The item acts as its own control, so a renderer that asks for the control gets this wrapper
   * back; the payload itself comes from getComponent.
   */
  public IUIElement getControl()
  {
    return this;
  }

  public Object getComponent()
  {
    return content;
  }

  public Component getHtmlBControl()
  {
    return null;
  }

  /**
   * Logs the not handled event and returns an empty string.
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pageContext)
  {
    // Both the page context and the event are dereferenced before the blank string is returned, so
    // neither may be null.
    pageContext.getLogLocation().debugT("FlowLayoutItem getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }

}

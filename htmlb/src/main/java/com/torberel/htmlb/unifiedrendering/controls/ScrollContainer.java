/*
 * Adapts an htmlb scroll container to the unified-rendering scroll container. Width and height
 * pass through as strings, with null mapped to empty. A percentage height is dropped for the
 * Netscape browser types listed in getHeight. The element serves as its own content, always
 * scrolls in AUTO mode, and builds a script call only for the skip-container event.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.urcontrols.URScrollContainer;

public class ScrollContainer extends URScrollContainer implements IUIElement
{
  /**
   * Source container; assigned only when the constructor receives a scroll container.
   */
  private com.torberel.htmlb.ScrollContainer htmlbScrollContainer;
  private IPageContext pc;


  public ScrollContainer(Component myControl, IPageContext pc)
  {
    if(myControl instanceof com.torberel.htmlb.ScrollContainer)
    {
      this.htmlbScrollContainer = (com.torberel.htmlb.ScrollContainer) myControl ;
      this.pc = pc;
    }
  }
  public String getId()
  {
      return pc.getParamIdForComponent(this.htmlbScrollContainer);
  }
  public String getWidth()
  {
    // A null width becomes an empty string so the renderer never receives null.
    if (this.htmlbScrollContainer.getWidth() != null)
    {
      return this.htmlbScrollContainer.getWidth();
    }else{
      return "";
    }
  }

  /**
   * A null height gives "". For the listed Netscape browser types, a height containing "%" is
   * dropped: "50%" gives "" while "300px" is kept. Other browsers get the height unchanged,
   * percentages included.
   */
  public String getHeight()
  {
    if (this.htmlbScrollContainer.getHeight() != null)
      if ((this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_4) || (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_6) || (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_7) || (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.MAC_NETSCAPE_4) || (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.MAC_NETSCAPE_6))
    {
      if  (this.htmlbScrollContainer.getHeight().indexOf("%") < 0)
      return this.htmlbScrollContainer.getHeight();
      else
      return "";
    }
    else
    return this.htmlbScrollContainer.getHeight();
    else
      return "";
  }


  /**
   * The adapter returns itself as its content element.
   */
  public IUIElement getContent()
  {
    return this;
  }

  public ScrollingMode getScrollingMode()
  {
    return ScrollingMode.AUTO;
  }

  public String getTooltip()
    {
      return "";
    }

  public String getAccessibilityDescription()
    {
      return "";
    }
    public com.torberel.htmlb.Component getHtmlBControl() {
        return htmlbScrollContainer;
    }

    public String getDefaultButtonId() {
        return "";
    }

    public boolean getIsLayout() {
        return false;
    }

    /**
     * Only SKIPCONTAINER produces a call; any other event is logged and yields an empty string.
     */
    public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
        if (ClientEvent.SKIPCONTAINER.equals(clientEvent)) {
          return  "sapUrMapi_skip('" + getId() + "',event" + ");";
        } else {
              pc.getLogLocation().debugT("ScrollContainer getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
              return "";
          }
    }


}

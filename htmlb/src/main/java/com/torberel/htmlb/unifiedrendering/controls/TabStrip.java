/*
 * Adapts an htmlb tab strip to the unified-rendering tab strip. The constructor wraps each source
 * item in a TabStripItem that carries its position, and it records the position of the selected
 * item. Getters pass through sizes and alignment, with sizes and the tooltip encoded and null
 * values replaced by empty strings or default alignments. The create script reports the number of
 * tabs and the current index, so both depend on the list the constructor builds.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTabStrip;

import java.util.Iterator;
import java.util.List;

public class TabStrip extends URTabStrip implements IUIElement {

  private com.torberel.htmlb.TabStrip htmlbTabStrip;
  private IPageContext pc;
  /**
   * Stays null if the constructor did not receive a tab strip; otherwise it holds one adapter per
   * source item in iteration order.
   */
  private List items = null;
  /**
   * Position in iteration order of the item whose index equals the selection, and 0 when none
   * matches. For items with indexes 5, 7 and 9 and selection 7, it becomes 1.
   */
  private int currentIndex = 0;


  public TabStrip(Component myControl, IPageContext pc) {
    if (myControl instanceof com.torberel.htmlb.TabStrip) {
      this.htmlbTabStrip = (com.torberel.htmlb.TabStrip) myControl;
      this.pc = pc;

      // The iterator from getItems().values() fixes the tab order and the positions that are
      // handed out below.
      Iterator htmlbItems = htmlbTabStrip.getItems().values();
      int i = 0;
      this.items = new URCollection();
      while (htmlbItems.hasNext()) {
        com.torberel.htmlb.TabStripItem myItem = (com.torberel.htmlb.TabStripItem) htmlbItems.next();
        // If several items match the selection, the last one wins.
        if(htmlbTabStrip.getSelection() == myItem.getIndex())
          currentIndex = i;
          // Each adapter receives its zero-based position together with the parent strip and the
          // page context.
          TabStripItem item = new TabStripItem(i,myItem,htmlbTabStrip, pc);
        this.items.add(item);
        i++;
      }
    }
  }
  public String getId()
  {
      return pc.getParamIdForComponent(this.htmlbTabStrip);
  }
  public int getCurrentIndex() {
    return this.currentIndex;
  }

  /**
   * Same rule as the scroll container's height: a percentage body height is dropped for the listed
   * Netscape browser types. Kept values are encoded for HTML display, and a null height gives "".
   */
  public String getHeight() {
    if (this.htmlbTabStrip.getBodyHeight() != null)
      if ((this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_4) ||
          (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_6) ||
          (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.NETSCAPE_7) ||
          (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.MAC_NETSCAPE_4) ||
          (this.pc.getBrowserIdExt() == com.torberel.htmlb.enums.BrowserType.MAC_NETSCAPE_6)) {
        if (this.htmlbTabStrip.getBodyHeight().indexOf("%") < 0) {
          return RenderUtil.encodeForHtmlDisplay(this.htmlbTabStrip.getBodyHeight());
        } else {
          return "";
        }
      } else {
        return RenderUtil.encodeForHtmlDisplay(this.htmlbTabStrip.getBodyHeight());
      }
    else {
      return "";
    }
  }

  public String getWidth() {
    if (this.htmlbTabStrip.getWidth() != null) {
      return RenderUtil.encodeForHtmlDisplay(this.htmlbTabStrip.getWidth());
    } else {
      return "";
    }
  }

  /**
   * Converts by constant name from the source alignment; with no alignment set, CENTER is used.
   */
  public com.torberel.htmlb.unifiedrendering.enums.CellHAlign getHAlign() {
    if (this.htmlbTabStrip.getHAlignExt() != null)
      return CellHAlign.valueOf(htmlbTabStrip.getHAlignExt().toString());
    else
      return CellHAlign.CENTER;
  }

  /**
   * Converts by constant name like getHAlign; with no alignment set, MIDDLE is used.
   */
  public com.torberel.htmlb.unifiedrendering.enums.CellVAlign getVAlign() {
    if (this.htmlbTabStrip.getVAlignExt() != null)
      return CellVAlign.valueOf(htmlbTabStrip.getVAlignExt().toString());
    else
      return CellVAlign.MIDDLE;
  }

  public String getTooltip()
  {
    if (this.htmlbTabStrip.getTooltip() != null)
      return RenderUtil.encodeForHtml(this.htmlbTabStrip.getTooltip());
    else
        return "";
  }

  public IURCollection getItems() {
    return (IURCollection) this.items;
  }

  public Component getHtmlBControl() {
      return htmlbTabStrip;
  }

  public String getJSEventFunction(ClientEvent clientEvent, IPageContext pc) {
      if (clientEvent == ClientEvent.TABSTRIPCREATE) {
        // Passes the tab count unquoted and the current index as a quoted string; with three tabs
        // and the second selected, the call ends with ,3,'1'.
        return "sapUrMapi_TabStrip_create('" + getId() + "'," + this.items.size() + ",'" + getCurrentIndex() + "');";
      }
      else if (clientEvent == ClientEvent.TABSTRIPENTER) {
        return "sapUrMapi_TabStrip_enter('" + getId() + "',event" + ");";
      } else if (clientEvent == ClientEvent.SKIPCONTAINER) {
          return "sapUrMapi_skip('" + getId() + "',event" + ");";
      } else {
              // Events other than create, enter and skip are logged and produce an empty string.
              pc.getLogLocation().debugT("TabStrip getJsEventFunction: ", "Event " + clientEvent.toString() + " not handled");
              return "";
          }
      }

    public String getAccessibilityDescription() {
    return RenderUtil.encodeForHtml(this.htmlbTabStrip.getAccessibilityDescription());
  }

  public boolean getExactTabAlignment() {
    return this.htmlbTabStrip.isExactTabAlignment();
  }

  /**
   * The values from here on are fixed: no scrolling, first visible tab 0, and no option menu id
   * (null rather than an empty string).
   */
  public int getFirstVisibleItemIdx() {
     return 0;
  }

  public boolean getScroll() {
      return false;
  }

  public String getOptionMenuId() {
      return null;
  }
  
}

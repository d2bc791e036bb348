/*
 * Adapts one tab of an htmlb tab strip to the ITabStripItem interface, holding the item, its
 * parent strip and a position given by the caller. Identity comes from the parent strip, so every
 * item reports the strip's parameter id. Both the position and the item's own index are written
 * into the generated scripts. Getters turn null strings into empty strings, and getJSEventFunction
 * chooses a client-side tab switch or a server TabSelectEvent depending on whether the item has an
 * onSelect handler.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.event.TabSelectEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;

/**
 * wraps an <code>com.torberel.htmlb.TabStripItem</code> and implements the
 * <code>ITabStripItem</code> interface
 */
public class TabStripItem implements IUIElement, ITabStripItem {

  private com.torberel.htmlb.TabStripItem htmlbTabItem;
  private com.torberel.htmlb.TabStrip htmlbTabStrip;
  private IPageContext pc;
  /**
   * Position passed by the creator and written into scripts as a bare number; it is separate from
   * htmlbTabItem.getIndex(), which is written as a quoted string.
   */
  private int index;

  /**
   * Creates a new instance
   * @param index the index of this item
   * @param tabItem the wrapped tab strip item
   * @param parent the parent tab strip
   * @param pageContext the current page context
   */
  public TabStripItem(int index, com.torberel.htmlb.TabStripItem tabItem, com.torberel.htmlb.TabStrip parent,
      IPageContext pageContext) {
    this.index = index;
    this.htmlbTabItem = tabItem;
    this.htmlbTabStrip = parent;
    this.pc = pageContext;
  }

  public String getId() {
    // Uses the parent strip, not the item, so all items of a strip share one id.
    return pc.getParamIdForComponent(this.htmlbTabStrip);
  }

  /**
   * @return this item's index
   */
  public int getIndex() {
    return index;
  }

  /**
   * @see ITabStripItem#getHeight
   */
  public String getHeight() {
    if (this.htmlbTabItem.getHeight() != null) {
      // On the listed Netscape browser types a percentage height is dropped, so "50%" gives "";
      // absolute heights such as "200px" pass through for every browser.
      if ((pc.getBrowserId() == BrowserType.NETSCAPE_4 || pc.getBrowserId() == BrowserType.NETSCAPE_6
          || pc.getBrowserId() == BrowserType.NETSCAPE_7 || pc.getBrowserId() == BrowserType.MAC_NETSCAPE_4 || pc
          .getBrowserId() == BrowserType.MAC_NETSCAPE_6)
          && this.htmlbTabItem.getHeight().indexOf("%") >= 0) {
        return "";
      }
      return this.htmlbTabItem.getHeight();
    } else {
      return "";
    }
  }

  /**
   * @see ITabStripItem#getCaption
   */
  public String getCaption() {
    String cap = "";
    if (this.htmlbTabItem.getTitle() != null) {
      cap = this.htmlbTabItem.getTitle();
    }
    return cap;
  }

  /**
   * @see ITabStripItem#getTooltip
   */
  public String getTooltip() {
    if (this.htmlbTabItem.getTooltip() != null) {
      return (RenderUtil.encodeForHtml(this.htmlbTabItem.getTooltip()));
    } else {
      return "";
    }
  }

  /**
   * @see ITabStripItem#getWidth
   */
  public String getWidth() {
    if (this.htmlbTabItem.getWidth() != null) {
      return this.htmlbTabItem.getWidth();
    } else {
      return "";
    }
  }

  /**
   * @see ITabStripItem#getIsTextCaption
   */
  public boolean getIsTextCaption() {
    // A text caption is used whenever no header component is set on the item.
    if (this.htmlbTabItem.getHeader() != null) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * @see ITabStripItem#getCaptionContent
   */
  public IUIElement getCaptionContent() {
    // The wrapper itself serves as the caption content and also as the body content; the htmlb
    // item stays reachable through getHtmlBControl.
    return this;
  }

  /**
   * @see ITabStripItem#getEnabled
   */
  public boolean getEnabled() {
    return true;
  }

  /**
   * @see ITabStripItem#getContent
   */
  public IUIElement getContent() {
    return this;
  }

  public Component getHtmlBControl() {
    return this.htmlbTabItem;
  }

  public boolean getHasTitleCaption() {
    return false;
  }

  public ICaption getTitleCaption() {
    return null;
  }

  public boolean getHasContentPadding() {
    return true;
  }

  public boolean getHasToolbar() {
    return false;
  }

  public IToolbar getToolbar() {
    return null;
  }

  public ScrollingMode getScrollingMode() {
    return ScrollingMode.AUTO;
  }

  public String getDefaultButtonId() {
    return "";
  }

  public boolean getIsClosable() {
    return false;
  }

  public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection() {
    // The direction is mapped from the item's extended text direction by UrUtil.matchAlignmentExt.
    return com.torberel.htmlb.unifiedrendering.UrUtil.matchAlignmentExt(this.htmlbTabItem.getTextDirectionExt());
  }

  /**
   * @see IUIElement#getJSEventFunction
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc) {

    if (event == ClientEvent.TABCHANGE) {
      // Without a server onSelect handler the switch happens purely on the client, passing the
      // strip id, the item's quoted index and its position.
      if (this.htmlbTabItem.getOnSelect() == null) {
        return "htmlbSwitchTabOnClient('" + getId() + "','" + this.htmlbTabItem.getIndex() + "'," + index + ");";
      } else {
        return TabSelectEvent.renderEventCall(pc, this.htmlbTabStrip, this.htmlbTabItem);
      }
    } else if (event == ClientEvent.TABKEYSELECT) {
      if (this.htmlbTabItem.getOnSelect() == null) {
        // The key-select call is always emitted. When a handler exists, the server select event
        // follows it, guarded by sapUrMapi_checkKey for a keydown with the listed key code.
        return "htmlb_TabKeySelect('" + getId() + "'," + this.htmlbTabStrip.getItemCount() + "," + index + ",'"
            + this.htmlbTabItem.getIndex() + "',event);";
      } else {
        String str;
        str = "htmlb_TabKeySelect('" + getId() + "'," + this.htmlbTabStrip.getItemCount() + "," + index + ",'"
            + this.htmlbTabItem.getIndex() + "',event);";
        str += "if (sapUrMapi_checkKey(event,'keydown',new Array('32'))) { ";
        str += TabSelectEvent.renderEventCall(pc, this.htmlbTabStrip, this.htmlbTabItem);
        str += " };";
        return str;
      }
    } else {
      return "";
    }
  }
}

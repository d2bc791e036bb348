/*
 * Adapts an htmlb toolbar to the unified-rendering toolbar interface. The constructor converts
 * each child of the wrapped toolbar, in iteration order, into the matching unified-rendering
 * wrapper and keeps them in a collection that getItems returns. Children that are not buttons,
 * drop-down list boxes, input fields or separators are left out. Only the design, id,
 * accessibility description and skip script come from the htmlb toolbar; show-all, layer button,
 * right items, wrapping and pop-in answers are fixed.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IPopIn;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbar;

import java.util.Iterator;
import java.util.List;

public class Toolbar extends URToolbar implements IUIElement {

  private com.torberel.htmlb.toolbar.Toolbar htmlbToolbar;
  private IPageContext pc;
  /**
   * Declared as a List so the constructor can add to it, but filled with a URCollection; getItems
   * casts it to IURCollection.
   */
  private List items;

  /**
   * The fields are set only when control is an htmlb Toolbar. The four type checks are separate
   * ifs rather than an else-if chain, so a child matching more than one type would be added once
   * per match. Each wrapper receives the same page context.
   */
  public Toolbar(Component control, IPageContext pc) {
    if (control instanceof com.torberel.htmlb.toolbar.Toolbar) {
      htmlbToolbar = (com.torberel.htmlb.toolbar.Toolbar) control;
      this.pc = pc;
      Iterator it = htmlbToolbar.iterator();
      items = new URCollection();
      while (it.hasNext()) {
        Component toolbarComponent = (Component) it.next();
        if (toolbarComponent instanceof com.torberel.htmlb.toolbar.ToolbarButton) {
          items.add(new ToolbarButton((com.torberel.htmlb.toolbar.ToolbarButton) toolbarComponent, pc));
        }
        if (toolbarComponent instanceof com.torberel.htmlb.toolbar.ToolbarDropDownListBox) {
          items.add(new ToolbarDropDownListBox((com.torberel.htmlb.toolbar.ToolbarDropDownListBox) toolbarComponent, pc));
        }
        if (toolbarComponent instanceof com.torberel.htmlb.toolbar.ToolbarInputField) {
          items.add(new ToolbarInputField((com.torberel.htmlb.toolbar.ToolbarInputField) toolbarComponent, pc));
        }
        if (toolbarComponent instanceof com.torberel.htmlb.toolbar.ToolbarSeparator) {
          items.add(new ToolbarSeparator((com.torberel.htmlb.toolbar.ToolbarSeparator) toolbarComponent, pc));
        }
      }
    }
  }

  public String getId() {
    return pc.getParamIdForComponent(htmlbToolbar);
  }

  public IURCollection getItems() {
    return (IURCollection) items;
  }

  /**
   * getDesignExt is compared with equals, so the htmlb toolbar must have a design set. EMPHASIZED
   * and TRANSPARENT map across by name, and every other value becomes STANDARD.
   */
  public ToolbarDesign getDesign() {
    if (htmlbToolbar.getDesignExt().equals(com.torberel.htmlb.enums.ToolbarDesign.EMPHASIZED)) {
      return ToolbarDesign.EMPHASIZED;
    } else if (htmlbToolbar.getDesignExt().equals(com.torberel.htmlb.enums.ToolbarDesign.TRANSPARENT)) {
      return ToolbarDesign.TRANSPARENT;
    } else {
      return ToolbarDesign.STANDARD;
    }
  }

  public boolean getHasShowAllState() {
    return false;
  }

  public boolean getShowAll() {
    return false;
  }

  public boolean getHasLayerButton() {
    return false;
  }

  public IToolbarButton getLayerButton() {
    return null;
  }

  /**
   * A new empty collection is returned on every call, so no items are ever rendered on the right.
   */
  public IURCollection getRightItems() {
    return new URCollection();
  }

  public boolean getWrapping() {
    return false;
  }

  public boolean getLayerButtonHidden() {
    return false;
  }

  public Component getHtmlBControl() {
    return this.htmlbToolbar;
  }

  /**
   * Only SKIPCONTAINER is handled. With id "tb1" it yields sapUrMapi_skip('tb1',event);, while
   * other events are logged at debug level and yield an empty string.
   */
  public String getJSEventFunction(ClientEvent eventName, IPageContext pc) {
    if (eventName == ClientEvent.SKIPCONTAINER) {
      return new StringBuffer().append("sapUrMapi_skip('").append(getId()).append("',event);").toString();
    } else {
      pc.getLogLocation().debugT("Toolbar getJsEventFunction: ",
          new StringBuffer().append("Event ").append(eventName.toString()).append(" not handled").toString());

      return "";
    }
  }

  public String getAccessibilityDescription() {
    // The description is HTML-encoded before rendering.
    return RenderUtil.encodeForHtml(this.htmlbToolbar.getAccessibilityDescription());

  }

  public IPopIn getPopInContainer() {
    return null;
  }

  public boolean getHasPopInContainer() {
    return false;
  }

  public Visibility getVisibility() {
    return Visibility.VISIBLE;
  }
}

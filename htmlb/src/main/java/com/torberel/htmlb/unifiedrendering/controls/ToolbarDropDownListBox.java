/*
 * Adapts an htmlb toolbar drop-down list box to the unified-rendering interface. The constructor
 * takes a snapshot of the box's entries as DropDownListBoxItem objects, each holding key, text and
 * selected flag, in key order. getItems and getItemsIterator both expose that one collection. The
 * label is shown only for non-empty label text, and a selection change yields a rendered
 * validation call.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.event.ListSelectEvent;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbarDropDownListBox;

import java.util.Iterator;
import java.util.List;

public class ToolbarDropDownListBox extends URToolbarDropDownListBox implements IUIElement {

  private com.torberel.htmlb.toolbar.ToolbarDropDownListBox htmlbToolbarDropDownLb;
  private IPageContext pc;
  /**
   * Stays null unless the constructor received an htmlb ToolbarDropDownListBox.
   */
  private List items = null;

  public ToolbarDropDownListBox(Component control, IPageContext pc) {
    if (control instanceof com.torberel.htmlb.toolbar.ToolbarDropDownListBox) {
      htmlbToolbarDropDownLb = (com.torberel.htmlb.toolbar.ToolbarDropDownListBox) control;
      this.pc = pc;
      items = new URCollection();
      // A null key iterator leaves an empty collection. Items are built only here, so later
      // changes to the box's keys, texts or selection are not seen through getItems.
      Iterator keys = htmlbToolbarDropDownLb.getKeys();
      if (keys != null) {
        while (keys.hasNext()) {
          String currentKey = (String) keys.next();
          DropDownListBoxItem currentItem =
              new DropDownListBoxItem(currentKey, htmlbToolbarDropDownLb.getTextForKey(currentKey),
                  htmlbToolbarDropDownLb.isSelected(currentKey));
          items.add(currentItem);
        }
      }
    }
  }

  public String getId() {
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  /**
   * Name and id are both the page-context parameter id, so the field is submitted under the same
   * identifier the element carries.
   */
  public String getName() {
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  public String getWidth() {
    if (htmlbToolbarDropDownLb.getWidth() != null) {
      return htmlbToolbarDropDownLb.getWidth();
    }
    return "";
  }

  public boolean getEnabled() {
    return htmlbToolbarDropDownLb.isEnabled();
  }

  /**
   * A null selection becomes an empty string, so no key is marked selected for it.
   */
  public String getSelectedKey() {
    if (htmlbToolbarDropDownLb.getSelection() != null) {
      return htmlbToolbarDropDownLb.getSelection();
    }
    return "";
  }

  public Iterator getItemsIterator() {
    return this.items.iterator();
  }

  public IURCollection getItems() {
    return (IURCollection) items;
  }

  public boolean getInvalid() {
    return this.htmlbToolbarDropDownLb.isInvalid();
  }

  /**
   * Null and empty label text count alike: a label of "" gives false, while "Sort" gives true.
   * getLabelText applies the same test.
   */
  public boolean getShowLabel() {
    if (htmlbToolbarDropDownLb.getLabelText() != null && htmlbToolbarDropDownLb.getLabelText().length() > 0) {
      return true;
    } else {
      return false;
    }

  }

  public String getLabelText() {
    if (htmlbToolbarDropDownLb.getLabelText() != null && htmlbToolbarDropDownLb.getLabelText().length() > 0) {
      return htmlbToolbarDropDownLb.getLabelText();
    } else {
      return "";
    }

  }

  public boolean getHasShowAlwaysState() {
    return false;
  }

  public boolean getShowAlways() {
    return false;
  }

  public boolean getShow() {
    return true;
  }

  public String getTooltip() {
    return "";
  }

  public Component getHtmlBControl() {
    return this.htmlbToolbarDropDownLb;
  }

  /**
   * Only a selection change is handled, producing the validation call for a ListSelectEvent with
   * the ON_CHANGE trigger. Other events are logged at debug level and yield an empty string.
   */
  public String getJSEventFunction(ClientEvent eventName, IPageContext pc) {
    if (ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE.equals(eventName)) {
      return ComponentValidationRenderer.renderEventValidationCallExt(ListSelectEvent.class, true, false,
          htmlbToolbarDropDownLb, EventTrigger.ON_CHANGE, pc);
    } else {
      pc.getLogLocation().debugT("ToolbarDropDownListBox getJsEventFunction: ",
          new StringBuffer().append("Event ").append(eventName.toString()).append(" not handled").toString());

      return "";
    }
  }

}

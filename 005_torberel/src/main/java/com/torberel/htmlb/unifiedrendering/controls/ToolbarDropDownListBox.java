/*
 * Adapts an htmlb toolbar drop-down list box to the unified-rendering control. The constructor
 * copies every key of the wrapped box into a collection of items, each with its text and selected
 * flag, so later changes to the box's keys are not seen by this object. The other getters read the
 * box on each call. getJSEventFunction renders a validation call for a selection change.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.EventTrigger;
import com.torberel.htmlb.rendering.ComponentValidationRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.urcontrols.URToolbarDropDownListBox;

import java.util.Iterator;
import java.util.List;

public class ToolbarDropDownListBox extends URToolbarDropDownListBox implements
    IUIElement {

  /**
   * Callers must pass an htmlb ToolbarDropDownListBox; for any other component the fields,
   * including items, stay null.
   */
  public ToolbarDropDownListBox(Component ddLb, IPageContext pc) {
    if (ddLb instanceof com.torberel.htmlb.toolbar.ToolbarDropDownListBox) {
      this.htmlbToolbarDropDownLb =
          (com.torberel.htmlb.toolbar.ToolbarDropDownListBox) ddLb;
      this.pc = pc;
      items = new URCollection();
      // Items follow the key iterator's order; a null iterator leaves the collection empty.
      Iterator keyIter = htmlbToolbarDropDownLb.getKeys();
      if (keyIter != null) {
        while (keyIter.hasNext()) {
          String currentKey = (String) keyIter.next();
          DropDownListBoxItem item = new DropDownListBoxItem(
              currentKey,
              htmlbToolbarDropDownLb.getTextForKey(currentKey),
              htmlbToolbarDropDownLb.isSelected(currentKey));
          items.add(item);
        }
      }
    }
  }

  private com.torberel.htmlb.toolbar.ToolbarDropDownListBox htmlbToolbarDropDownLb;
  private IPageContext pc;
  /**
   * The null initializer runs before the constructor body, so it does not undo the collection
   * built there.
   */
  private List items = null;

  public String getId() {
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  public String getName() {
    return pc.getParamIdForComponent(htmlbToolbarDropDownLb);
  }

  public String getWidth() {
    String width = "";
    if (htmlbToolbarDropDownLb.getWidth() != null) {
      width = htmlbToolbarDropDownLb.getWidth();
    }
    return width;
  }

  public boolean getEnabled() {
    return htmlbToolbarDropDownLb.isEnabled();
  }

  /**
   * Returns an empty string when nothing is selected.
   */
  public String getSelectedKey() {
    String selectedKey = "";
    if (htmlbToolbarDropDownLb.getSelection() != null) {
      selectedKey = htmlbToolbarDropDownLb.getSelection();
    }
    return selectedKey;
  }

  public Iterator getItemsIterator() {
    return items.iterator();
  }

  public IURCollection getItems() {
    return (IURCollection) items;
  }

  public boolean getInvalid() {
    return htmlbToolbarDropDownLb.isInvalid();
  }

  /**
   * True only for a non-null, non-empty label, which is the same case in which getLabelText
   * returns the label rather than an empty string.
   */
  public boolean getShowLabel() {
    boolean showLabel = false;
    if ((htmlbToolbarDropDownLb.getLabelText() != null)
        && (htmlbToolbarDropDownLb.getLabelText().length() > 0)) {
      showLabel = true;
    }
    return showLabel;
  }

  public String getLabelText() {
    String label = "";
    if ((htmlbToolbarDropDownLb.getLabelText() != null)
        && (htmlbToolbarDropDownLb.getLabelText().length() > 0)) {
      label = htmlbToolbarDropDownLb.getLabelText();
    }
    return label;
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

  public Component getHtmlBControl() {
    return (Component) htmlbToolbarDropDownLb;
  }

  /**
   * Shared by all instances; loaded once by name and reused.
   */
  static Class listSelectEventClass;

  /**
   * Only a selection change is handled. It always yields the validation call for the change
   * trigger with the list select event class, whether or not the box registers a client event.
   * Other events are logged at debug level and give an empty string.
   */
  public String getJSEventFunction(ClientEvent eventPar, IPageContext contextPar) {
    String sJS = "";
    if (ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE.equals(eventPar)) {
      Class _class = listSelectEventClass;
      if (_class == null) {
        _class = listSelectEventClass =
            loadClass("com.torberel.htmlb.event.ListSelectEvent");
      }
      sJS = ComponentValidationRenderer.renderEventValidationCallExt(
          _class,
          true,
          false,
          htmlbToolbarDropDownLb,
          EventTrigger.ON_CHANGE,
          contextPar);
    } else {
      contextPar.getLogLocation().debugT(
        "ToolbarDropDownListBox getJsEventFunction: ",
        "Event " + eventPar.toString() + " not handled");
    }

    return sJS;
  }

  /**
   * Wraps ClassNotFoundException in a NoClassDefFoundError with the exception as cause, so the
   * lookup surfaces as an error rather than a checked exception.
   */
  static Class loadClass(final String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(
        classnotfoundexception);
    }
  }
}

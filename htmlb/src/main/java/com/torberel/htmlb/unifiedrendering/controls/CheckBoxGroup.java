/*
 * Adapts an htmlb CheckboxGroup to a unified-rendering element by wrapping each contained Checkbox
 * in a CheckBox adapter during construction, so the renderer iterates a prebuilt collection.
 * Width, column count and accessibility description are read from the group; the only client event
 * it maps is the container skip.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;

import java.util.Iterator;
import java.util.List;

public class CheckBoxGroup
  extends UrControl
  implements IUIElement, ICheckBoxGroup
{
  private CheckboxGroup htmlbCheckboxGroup;
  private IPageContext pc;
  /**
   * Stays null unless the constructor receives a CheckboxGroup; otherwise it is filled once, in
   * the group's iteration order.
   */
  private List items = null;
  
  public CheckBoxGroup(Component htmlbControl, IPageContext pc)
  {
    if ((htmlbControl instanceof CheckboxGroup))
    {
      this.htmlbCheckboxGroup = ((CheckboxGroup)htmlbControl);
      this.pc = pc;
      this.items = new URCollection();
      Iterator it = this.htmlbCheckboxGroup.iterator();
      while (it.hasNext())
      {
        // The cast requires every element of the group to be a Checkbox; any other element raises
        // ClassCastException here.
        Checkbox c = (Checkbox)it.next();
        // Each item is given the same page context, so the ids of items and group come from the
        // same source.
        CheckBox item = new CheckBox(c, pc);
        this.items.add(item);
      }
    }
  }
  
  public String getId()
  {
    return this.pc.getParamIdForComponent(this.htmlbCheckboxGroup);
  }
  
  public String getWidth()
  {
    return this.htmlbCheckboxGroup.getWidth();
  }
  
  public int getColumnCount()
  {
    return this.htmlbCheckboxGroup.getColumnCount();
  }
  
  public IURCollection getItems()
  {
    // The cast holds because items is only ever assigned a URCollection in the constructor.
    return (IURCollection)this.items;
  }
  
  public Component getHtmlBControl()
  {
    return this.htmlbCheckboxGroup;
  }
  
  public String getJSEventFunction(ClientEvent event, IPageContext pc)
  {
    if (event == ClientEvent.SKIPCONTAINER) {
      return "sapUrMapi_skip('" + getId() + "',event);";
    }
    // Any event other than the skip is logged at debug level and yields "", so no handler is
    // emitted.
    pc.getLogLocation().debugT(
      "CheckBoxGroup getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }
  
  public String getAccessibilityDescription()
  {
    // The description is HTML-encoded before being returned to the renderer.
    return RenderUtil.encodeForHtml(this.htmlbCheckboxGroup.getAccessibilityDescription());
  }
}

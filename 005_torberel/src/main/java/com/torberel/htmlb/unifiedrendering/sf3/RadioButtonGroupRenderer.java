/*
 * Renders a group of radio buttons as a borderless single-body table. render wraps the component
 * in a RadioButtonGroup view, registers the group's standard texts and the ur_fc stylesheet,
 * replaces null strings with "", and calls renderRadioButtonGroupFragment. That method writes the
 * table attributes, then places each item in its own cell, where the item's underlying RadioButton
 * renders itself. It starts a new row according to the column count.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.RadioButton;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.controls.RadioButtonGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class RadioButtonGroupRenderer
  extends AtomHtmlbRenderer
{
  /**
   * Loaded once when the class initialises; the keys are registered with the page document on
   * every render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");
  
  public void render(Component component, IPageContext manager)
  {
    IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);
    
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    
    // Nulls become "" because the fragment method checks for empty values with "".equals and
    // writes the accessibility description unconditionally.
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) {
      tmpAccessibilityDescription = "";
    }
    renderRadioButtonGroupFragment((IUIElement)pControl, manager, tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, pControl.getVisibility());
  }
  


  public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");
    
    // Zero border, padding and spacing make the table act purely as a layout grid for the buttons.
    String border = "0";
    TagRenderer.writeAttribute(out, "border", border, false);
    String cellpadding = "0";
    TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);
    String cellspacing = "0";
    TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);
    

    StringBuffer _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:").append(hiddenValue).append(";");
    }
    

    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    

    String ctValue = "RG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    

    // In accessibility mode the table becomes focusable and carries the item count (ic) and the
    // description (t) for assistive tools.
    if (manager.getIs508()) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int itemCount = pItems.getLength();
      TagRenderer.writeAttribute(out, "ic", itemCount, true);
      String text = pAccessibilityDescription;
      TagRenderer.writeAttribute(out, "t", text, true);
    }
    

    String width = pWidth;
    if (!"".equals(width)) {
      _style_collector.append("width:").append(width).append(";");
    }
    
    // The SKIPCONTAINER handler is bound to keydown and is written only when it is non-empty.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    


    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    
    out.write(62);
    
    out.write("<tbody");
    out.write(62);
    
    out.write("<tr");
    out.write(62);
    

    // Items are drawn in iteration order, each in a urRbgCell cell aligned to the top.
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      IRadioButton pItem = (IRadioButton)iter.next();
      out.write("<td");
      String class_o = "urRbgCell";
      TagRenderer.writeAttribute(out, "class", class_o, false);
      String valign = "top";
      TagRenderer.writeAttribute(out, "valign", valign, false);
      out.write(62);
      
      // The group's item is only an interface view; the RadioButton control behind it does the
      // actual rendering into the same page context.
      RadioButton pitem = (RadioButton)((IUIElement)pItem).getHtmlBControl();
      pitem.render(manager);
      
      out.write("</td>");
      
      // Start a new row after every pColumnCount items; a column count of 0 puts each item in its own row.
      if ((pItems.getCurrentIndex() < pItems.getLength() - 1) && ((pColumnCount == 0) || ((pItems.getCurrentIndex() + 1) % pColumnCount == 0)) && (pColumnCount / pItems.getLength() < 1)) {
        out.write("</tr>");
        out.write("<tr>");
      }
    }
    
    // Closes the last row, which was opened either before the loop or by the final row break.
    out.write("</tr>");
    
    out.write("</table>");
  }
  
  public RadioButtonGroupRenderer() {}
}

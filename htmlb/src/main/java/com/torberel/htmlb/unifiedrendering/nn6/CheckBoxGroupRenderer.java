/*
 * Renders a group of checkboxes as a borderless table with one checkbox per cell, each drawn by
 * its own Checkbox control. render wraps the component in a CheckBoxGroup control, registers the
 * shared text keys and stylesheet, and replaces null strings with "". It then passes id, width,
 * column count, items, description and visibility to renderCheckBoxGroupFragment. That method
 * writes the table attributes, then walks the item collection, breaking rows according to the
 * column count. In 508 mode it also adds an end-marker span after the last item.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.controls.CheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class CheckBoxGroupRenderer
  extends AtomHtmlbRenderer
{
  /**
   * Loaded once per class and shared by every render; each call registers all keys with the
   * document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CHECKBOXGROUP");
  
  public void render(Component component, IPageContext manager)
  {
    ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    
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
    renderCheckBoxGroupFragment((IUIElement)pControl, manager, tmpId, tmpWidth, 
      pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, 
      pControl.getVisibility());
  }
  
  public void renderCheckBoxGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // Visibility and width both add to this buffer, which is written as one style attribute after
    // the other table attributes; for example, a BLANK group of width 200px gets
    // "visibility:hidden;width:200px;".
    StringBuffer styleBuilder = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleBuilder.append("visibility:");
      styleBuilder.append(hiddenValue);
      styleBuilder.append(";");
    }
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ctValue = "CG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    
    String width = pWidth;
    if (!"".equals(width))
    {
      styleBuilder.append("width:");
      styleBuilder.append(width);
      styleBuilder.append(";");
    }
    if (manager.getIs508())
    {
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      
      String text = pAccessibilityDescription;
      if (!"".equals(text)) {
        TagRenderer.writeAttribute(out, "t", text, true);
      }
      // The item count is exposed as ic so the 508 mode can tell how many checkboxes the group
      // holds.
      int itemCount = pItems.getLength();
      TagRenderer.writeAttribute(out, "ic", itemCount, true);
    }
    // The keydown handler is written through the page context rather than through out and is added
    // only when the control returns a non-empty script.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, 
      manager);
    if ((eventHandler != null) && (eventHandler.length() > 0))
    {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    if (styleBuilder.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleBuilder, false);
    }
    out.write(62);
    
    out.write("<tbody");
    out.write(62);
    // A single row is opened here; the loop closes it and opens a new one at each row break, and
    // the line after the loop closes the last one.
    out.write("<tr"); out.write(62);
    for (ListIterator iter = pItems.getListIterator(); iter.hasNext();)
    {
      ICheckBox pItem = (ICheckBox)iter.next();
      
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urCbgCell", false);
      String valignValue = "top";
      TagRenderer.writeAttribute(out, "valign", valignValue, false);
      out.write(62);
      
      // Each item must expose a Checkbox as its htmlb control, otherwise the cast throws; the
      // checkbox renders its own markup into the cell.
      Checkbox checkBoxControl = (Checkbox)((IUIElement)pItem).getHtmlBControl();
      checkBoxControl.render(manager);
      // The last item is detected through the collection's current index read during iteration, so
      // the END marker span appears once, after the final checkbox.
      if ((manager.getIs508()) && (pItems.getCurrentIndex() == pItems.getLength() - 1))
      {
        out.write("<span");
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
        String tpValue = "END";
        TagRenderer.writeAttribute(out, "tp", tpValue, true);
        out.write(62);
        
        out.write("</span>");
      }
      out.write("</td>");
      // Breaks a row after every pColumnCount items but never after the last one. With 5 items and
      // 2 columns, breaks follow indexes 1 and 3, giving rows of 2, 2 and 1; with a column count
      // of 0, every item gets its own row.
      if ((pItems.getCurrentIndex() < pItems.getLength() - 1) && ((pColumnCount == 0) || ((pItems.getCurrentIndex() + 1) % pColumnCount == 0)))
      {
        // Integer division is below 1 when the column count is smaller than the item count; with 5
        // columns and 5 items no break is written and all items share one row.
        if (pColumnCount / pItems.getLength() < 1)
        {
          out.write("</tr>");
          out.write("<tr>");
        }
      }
    }
    out.write("</tr>");
    out.write("</table>");
  }
}

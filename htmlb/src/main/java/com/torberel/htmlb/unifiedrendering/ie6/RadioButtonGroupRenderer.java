/*
 * Renders a radio button group as a borderless HTML table with one cell per item. render wraps the
 * component in a RadioButtonGroup control, registers the group's standard texts and the ur_fc
 * stylesheet, and replaces a null id, width or accessibility description with an empty string. It
 * then calls renderRadioButtonGroupFragment, which writes the table tag and lets each item's
 * RadioButton render itself into a cell, starting new rows by column count.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

public class RadioButtonGroupRenderer extends AtomHtmlbRenderer
{
  /**
   * Looked up once when the class loads; each render then registers every key with the page
   * document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");

  public void render(Component component, IPageContext manager)
  {
    IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);

    int x;
    for (x = 0; x < RadioButtonGroupRenderer.textKeys.size(); ++x) {
      manager.getDocument().registerStandardText((String)RadioButtonGroupRenderer.textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // Nulls become empty strings because the fragment compares with "" to decide whether to write
    // the id and the width.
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

    renderRadioButtonGroupFragment((IUIElement)pControl, manager, tmpId, tmpWidth, pControl
      .getColumnCount(), pControl
      .getItems(), tmpAccessibilityDescription, pControl
      .getVisibility());
  }

  public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility)
  {
    StringBuffer styleCollector;

    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    styleCollector = new StringBuffer();
    // Visibility and width go into one buffer, so both end up in a single style attribute, which
    // is written only if the buffer is non-empty.
    if (pVisibility == Visibility.BLANK)
    {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }

    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }

    String ctValue = "RG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      styleCollector.append("width:");
      styleCollector.append(widthValue);
      styleCollector.append(";");
    }

    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if ((eventHandler != null) && (eventHandler.length() > 0)) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    // Writing 62 emits the character '>', which closes the table tag, so every attribute must be
    // written before this point.
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);

    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext())
    {
      IRadioButton pItem = (IRadioButton)iter.next();

      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urRbgCell", false);
      TagRenderer.writeAttribute(out, "valign", "top", false);
      out.write(62);

      ((RadioButton)((IUIElement)pItem).getHtmlBControl()).render(manager);

      out.write("</td>");

      // A row ends after an item only when three things hold. The item is not the last. The column
      // count is zero (one item per row), or (index+1) is a multiple of it. The integer
      // columnCount / length is below 1, meaning there are fewer columns than items. Taking the
      // current index as the item just written, 5 items in 2 columns break after indexes 1 and 3,
      // giving rows of 2, 2 and 1. With 5 or more columns, all items share one row.
      if ((pItems.getCurrentIndex() < pItems.getLength() - 1) && ((pColumnCount == 0) || ((pItems.getCurrentIndex() + 1) % pColumnCount == 0)) && (pColumnCount / pItems.getLength() < 1))
      {
        out.write("</tr>");
        out.write("<tr>");
      }

    }

    out.write("</tr>");
    out.write("</table>");
  }
}

/*
 * Renders a radio button group as an HTML table. The table lays out each item in its own cell and
 * wraps rows according to the column count. render gathers the group's properties and replaces
 * null strings with empty ones. It then hands them to renderRadioButtonGroupFragment, which writes
 * the table and asks each item's RadioButton control to render itself into its cell.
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

public class RadioButtonGroupRenderer extends AtomHtmlbRenderer {
  /**
   * Loaded once when the class is initialised and shared by every render call, which registers
   * each key with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");

  /**
   * Each call wraps the component in a new RadioButtonGroup view, so no per-render state is kept
   * on the renderer between calls.
   */
  public void render(Component component, IPageContext manager) {
    final IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);

    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument()
        .registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    // Nulls become empty strings because the fragment tests for "" to decide whether to write the
    // id and width at all.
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

    renderRadioButtonGroupFragment((IUIElement)pControl,
      manager,
      tmpId,
      tmpWidth,
      pControl.getColumnCount(),
      pControl.getItems(),
      tmpAccessibilityDescription,
      pControl.getVisibility());
  }

  /**
   * Expects non-null strings: pId and pWidth are compared with "", and an empty value leaves out
   * the id attribute or the width style entry.
   */
  public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, final String pId, final String pWidth, final int pColumnCount, final IURCollection pItems, final String pAccessibilityDescription, final Visibility pVisibility) {
    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Visibility and width are collected into one style attribute, which is written only when at
    // least one of them is present.
    StringBuffer _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      final String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }

    final String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    final String controlType = "RG";
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    final String width = pWidth;
    if (!"".equals(width)) {
      _style_collector.append("width:");
      _style_collector.append(width);
      _style_collector.append(";");
    }
    // The SKIPCONTAINER handler, if one is returned, is attached to the table as its onkeydown
    // attribute.
    final String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');

    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    {
      // Each item gets one top-aligned cell holding the markup its own HtmlB RadioButton control
      // writes.
      final ListIterator iter = pItems.getListIterator();
      while (iter.hasNext()) {
        final IRadioButton pItem = (IRadioButton)iter.next();

        out.write("<td");
        TagRenderer.writeAttribute(out, "class", "urRbgCell", false);
        TagRenderer.writeAttribute(out, "valign", "top", false);
        out.write('>');

        ((RadioButton)((IUIElement)pItem).getHtmlBControl()).render(manager);

        out.write("</td>");
        // A row is closed after the current item only if three things hold: it is not the last
        // item, the column count is zero or the item fills a row, and the column count is smaller
        // than the item count. Because of short-circuiting, the zero test runs before the modulo.
        // For example, five items with two columns break after indexes 1 and 3, giving rows of 2,
        // 2 and 1. With zero columns every item gets its own row. With five or more columns all
        // items share one row.
        if ((pItems.getCurrentIndex() < (pItems.getLength() - 1)) && ((pColumnCount == 0) || (((pItems.getCurrentIndex() + 1) % pColumnCount) == 0)) && ((pColumnCount / pItems.getLength()) < 1)) {
          out.write("</tr>");
          out.write("<tr>");
        }
      }
    }
    out.write("</tr>");
    out.write("</table>");
  }
}

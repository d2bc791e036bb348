/*
 * Renders a group of checkboxes as an HTML table in which each cell holds one checkbox, drawn by
 * that checkbox's own HTMLB control. render turns the group's null strings into empty strings and
 * passes them, with the column count and the item collection, to renderCheckBoxGroupFragment. That
 * method writes the table attributes, then walks the collection. It breaks rows according to the
 * column count and, in 508 mode, adds an end marker after the last item.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

public class CheckBoxGroupRenderer extends AtomHtmlbRenderer {
  /**
   * Group text keys are loaded once per class and registered with the document on each render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CHECKBOXGROUP"); //$JL-STATIC_IN_SERVLET_NO_FINAL$

  public void render(Component component, IPageContext manager) {
    ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    String tmpId = pControl.getId();
    if (tmpId == null)
      tmpId = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null)
      tmpWidth = "";
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null)
      tmpAccessibilityDescription = "";

    this.renderCheckBoxGroupFragment((IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, pControl.getVisibility());
  }

  /**
   * Every string parameter must be non-null; pItems supplies both the iterator and the current
   * index that the row-break test reads.
   */
  public void renderCheckBoxGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility) {
    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<table"); //$NON-NLS-1$
    TagRenderer.writeAttribute(out, "border", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
    TagRenderer.writeAttribute(out, "cellpadding", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
    TagRenderer.writeAttribute(out, "cellspacing", "0", false); //$NON-NLS-1$ //$NON-NLS-2$

    StringBuffer styleCollector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:"); //$NON-NLS-1$
      styleCollector.append(hiddenValue);
      styleCollector.append(";"); //$NON-NLS-1$
    }
    {
      // ID
      String idValue = pId;
      if (!"".equals(idValue))
        TagRenderer.writeAttribute(out, "id", idValue, false); //$NON-NLS-1$
    }
    String ctValue = "CG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    {
      // width
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        styleCollector.append("width:"); //$NON-NLS-1$
        styleCollector.append(widthValue);
        styleCollector.append(";"); //$NON-NLS-1$
      }
    }
    // In 508 mode the table is focusable and carries the accessibility description as t and the
    // number of items as ic.
    if (manager.getIs508()) {
      int tabIndexValue = 0;
      // acc508
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false); //$NON-NLS-1$
      int tiIndexValue = 0;
      // acc508
      TagRenderer.writeAttribute(out, "ti", tiIndexValue, false); //$NON-NLS-1$
      String accessibilityValue = pAccessibilityDescription;
      if (!"".equals(accessibilityValue))
        // acc508
        TagRenderer.writeAttribute(out, "t", accessibilityValue, true); //$NON-NLS-1$
      int itemCount = pItems.getLength();
      // accessibility 508
      TagRenderer.writeAttribute(out, "ic", itemCount, true);
    }
    // When the control supplies a non-empty SKIPCONTAINER handler, it is attached to the table as
    // onkeydown.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\""); //$NON-NLS-1$
      manager.write(eventHandler);
      manager.write("\" "); //$NON-NLS-1$
    }
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false); //$NON-NLS-1$
    out.write(62);
    out.write("<tbody"); //$NON-NLS-1$
    out.write(62);
    // first row
    out.write("<tr"); //$NON-NLS-1$
    out.write(62);
    // render controls

    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      ICheckBox pItem = (ICheckBox) iter.next();

      out.write("<td"); //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "class", "urCbgCell", false); //$NON-NLS-1$
      TagRenderer.writeAttribute(out, "valign", "top", false); //$NON-NLS-1$
      out.write(62);

      // render Checkbox
      ((Checkbox) ((IUIElement) pItem).getHtmlBControl()).render(manager);

      // Only after the last item, and only in 508 mode, an empty focusable span marked tp=END is
      // added inside the last cell.
      if (manager.getIs508() && pItems.getCurrentIndex() == pItems.getLength() - 1) {
        out.write("<span"); //$NON-NLS-1$
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false); //$NON-NLS-1$
        int tiIndexValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiIndexValue, false); //$NON-NLS-1$
        String endValue = "END";
        TagRenderer.writeAttribute(out, "tp", endValue, true); //$NON-NLS-1$
        out.write(62);
        out.write("</span>"); //$NON-NLS-1$
      }

      out.write("</td>"); //$NON-NLS-1$

      // Starts a new row after an item unless it is the last one. A column count of 0 breaks after
      // every item, giving one column, and the integer test pColumnCount / length < 1 stops all
      // breaks once the count reaches the number of items. For example, 5 items with 2 columns
      // break after indexes 1 and 3, giving rows of 2, 2 and 1, while 3 items with 4 columns stay
      // on one row. Checking pColumnCount == 0 first keeps the modulo from dividing by zero.
      if (pItems.getCurrentIndex() < pItems.getLength() - 1 && (pColumnCount == 0 || (pItems.getCurrentIndex() + 1) % pColumnCount == 0) && (pColumnCount / pItems.getLength()) < 1) {
        out.write("</tr>"); //$NON-NLS-1$
        out.write("<tr>"); //$NON-NLS-1$
      }
    } //iterator
    // An empty collection skips the loop and leaves one empty row.
    out.write("</tr>"); //$NON-NLS-1$
    // table end
    out.write("</table>"); //$NON-NLS-1$
  }
}

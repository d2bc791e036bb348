/*
 * Renders a radio button group as a borderless table in which each member button fills one cell.
 * render wraps the component in a RadioButtonGroup control, registers the group's standard texts
 * and the ur_fc stylesheet, and turns null id, width and accessibility description into empty
 * strings before calling renderRadioButtonGroupFragment. The fragment writes the table start tag,
 * walks the item collection and lets each item's own RadioButton control write its cell content.
 * After each cell it decides whether to start a new row.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
   * Looked up once when the class loads and shared by every render call; each call registers all
   * of these keys with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");

  public void render(Component component, IPageContext manager) {

    IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String) textKeys.get(x));

    manager.registerStylesheet("ur_fc");

    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
    renderRadioButtonGroupFragment((IUIElement) pControl,
                                   manager,
                                   tmpId,
                                   tmpWidth,
                                   pControl.getColumnCount(),
                                   pControl.getItems(),
                                   tmpAccessibilityDescription,
                                   pControl.getVisibility());
  }

  public void renderRadioButtonGroupFragment(IUIElement pControl,
                                             IPageContext manager,
                                             String pId,
                                             String pWidth,
                                             int pColumnCount,
                                             IURCollection pItems,
                                             String pAccessibilityDescription,
                                             Visibility pVisibility) {

    PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);

    // Visibility and width are gathered here and emitted as one style attribute further down, for
    // example visibility:hidden;width:200px; for a blank group that is 200px wide.
    StringBuffer styleCollector = new StringBuffer();

    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility");
      styleCollector.append(":");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");

    }

    String idValue = pId;
    if (!"".equals(idValue))
      TagRenderer.writeAttribute(out, "id", idValue, false);

    String ctValue = "RG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      styleCollector.append("width");
      styleCollector.append(":");
      styleCollector.append(widthValue);
      styleCollector.append(";");

    }

    // A non-empty SKIPCONTAINER handler is attached as onkeydown on the table itself.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    // 62 is the character '>', which closes the start tag after all attributes are written.
    out.write(62);
    out.write("<tbody");
    out.write(62);

    out.write("<tr");

    out.write(62);
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      IRadioButton pItem = (IRadioButton) iter.next();

      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urRbgCell", false);
      TagRenderer.writeAttribute(out, "valign", "top", false);

      // The item's underlying RadioButton control writes its own markup into the open cell.
      out.write(62);
      ((RadioButton) ((IUIElement) pItem).getHtmlBControl()).render(manager);

      out.write("</td>");

      // A row break follows an item only if it is not the last, the column count is zero or the
      // item ends a full row, and the column count is below the item count. The zero test comes
      // first, so the modulo never divides by zero. With 5 items and 2 columns, breaks follow
      // indexes 1 and 3, giving rows of 2, 2 and 1. With 0 columns every item gets its own row,
      // and with 5 or more all share one row.
      if (pItems.getCurrentIndex() < pItems.getLength() - 1 &&
        (pColumnCount == 0 || ((pItems.getCurrentIndex() + 1) % pColumnCount == 0)) &&
        ((pColumnCount / pItems.getLength()) < 1)) {
        out.write("</tr>");
        out.write("<tr>");
      }
    }
    // The last row is closed unconditionally, so a collection with no items still yields one empty
    // row.
    out.write("</tr>");
    out.write("</table>");
  }
}

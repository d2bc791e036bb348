/*
 * Renders a radio button group as an HTML table in which each item fills one cell and rows break
 * according to a column count. render wraps the component in a RadioButtonGroup control, registers
 * the group's standard texts and the "ur_fc" stylesheet, turns null id, width and accessibility
 * description into empty strings, and passes them to renderRadioButtonGroupFragment. The fragment
 * method writes the table tag and its attributes, then lets each item's RadioButton render its own
 * markup inside a cell.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
   * Looked up once when the class loads and shared by all render calls; each key is registered
   * with the document again on every render.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");


  public void render(Component component, IPageContext manager) {
    // create the internal control class and store the component reference inside
    IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);



    //register text resources
    for (int x = 0; x < RadioButtonGroupRenderer.textKeys.size(); x++) {
      manager.getDocument().registerStandardText( (String) RadioButtonGroupRenderer.textKeys.get(x));
    }
    
    //register css style sheet
    manager.registerStylesheet("ur_fc");


    // propagate properties
    String tmpId = pControl.getId();
    // Empty strings mean "absent" here, since the fragment method checks them with "".equals and
    // then skips the attribute.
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
    renderRadioButtonGroupFragment( (IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(),
                                   tmpAccessibilityDescription, pControl.getVisibility());
  }

  public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth,
                                             int pColumnCount, IURCollection pItems, String pAccessibilityDescription,
                                             Visibility pVisibility) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<table"); // open tag - table

    String border = "0";
    TagRenderer.writeAttribute(out, "border", border, false);

    String cellpadding = "0";
    TagRenderer.writeAttribute(out, "cellpadding", cellpadding, false);

    String cellspacing = "0";
    TagRenderer.writeAttribute(out, "cellspacing", cellspacing, false);

    // Visibility and width collect here and go out as one style attribute after the keydown
    // handler, only when at least one applies; a visible group with no width gets no style
    // attribute.
    StringBuffer styleCollector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ctValue = "RG";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // In accessibility (508) mode the table becomes focusable and carries the item count and the
    // description; outside it these three attributes are left out.
    if (manager.getIs508()) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int itemCount = pItems.getLength();
      TagRenderer.writeAttribute(out, "ic", itemCount, true);

      String accessibilityDescription = pAccessibilityDescription;
      TagRenderer.writeAttribute(out, "t", accessibilityDescription, true);
    }

    String width = pWidth;
    if (!"".equals(width)) {
      styleCollector.append("width:");
      styleCollector.append(width);
      styleCollector.append(";");
    }

    // javascript / dhtml
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
    // The SKIPCONTAINER handler is bound to keydown on the table; a null or empty handler writes
    // nothing.
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    out.write(62); // ">"

    out.write("<tbody"); // open tag - tbody

    out.write(62); // ">"

    out.write("<tr"); // open tag - tr

    out.write(62); // ">"

    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {

      // Each item is cast to IRadioButton and then to IUIElement to reach the wrapped htmlb
      // RadioButton, which writes its own markup into the cell.
      IRadioButton pItem = (IRadioButton) iter.next();

      out.write("<td"); // open tag - td

      String classValue = "urRbgCell";
      TagRenderer.writeAttribute(out, "class", classValue, false);
      String valignValue = "top";
      TagRenderer.writeAttribute(out, "valign", valignValue, false);

      out.write(62); // ">"

      RadioButton htmlbRB = (RadioButton) ( (IUIElement) pItem).getHtmlBControl();
      htmlbRB.render(manager);

      out.write("</td>"); // close tag - td

      // A new row starts after an item only when it is not the last, the column count is zero or
      // divides its 1-based position, and the column count is below the item count (only then does
      // the integer division give 0). A zero count short-circuits before the modulo and gives one
      // item per row. Example: 5 items in 2 columns break after positions 2 and 4, giving rows of
      // 2, 2 and 1; with 5 or more columns all items share one row.
      if (pItems.getCurrentIndex() < pItems.getLength() - 1 &&
          (pColumnCount == 0 ||
           (pItems.getCurrentIndex() + 1) % pColumnCount == 0) &&
          pColumnCount / pItems.getLength() < 1) {

        out.write("</tr>"); // close tag - tr

        out.write("<tr"); // open tag - tr

        out.write(62); // ">"
      }
    }

    // With no items the loop never runs, and the table holds one empty row.
    out.write("</tr>"); // close tag - tr

    out.write("</table>"); // close tag - table
  }

}

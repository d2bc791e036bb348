/*
 * Renders a checkbox group as a borderless HTML table with one checkbox per cell. render adapts
 * the component through CheckBoxGroup and turns a null id, width or accessibility description into
 * an empty string. It then hands these to renderCheckBoxGroupFragment together with the column
 * count, the items and the visibility. That method writes the table attributes, then walks the
 * item collection, rendering each item's underlying Checkbox into a cell and deciding after each
 * one whether to start a new row.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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

/**
 * <p>Title: CheckBoxGroupRenderer</p>
 * <p>Description: Renderer for the Html Control: CheckBoxGroup</p>
 *
 */

public class CheckBoxGroupRenderer extends AtomHtmlbRenderer{

  /**
   * Loaded once at class initialisation and shared by all render calls.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CHECKBOXGROUP");

  public void render(Component component, IPageContext manager) {

    ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");

    // Empty strings stand for absent values; the fragment compares them with equals and leaves out
    // the matching attribute or style.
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

    renderCheckBoxGroupFragment(  (IUIElement)pControl
                      , manager
                      , tmpId
                      , tmpWidth
                      , pControl.getColumnCount()
                      , pControl.getItems()
                      , tmpAccessibilityDescription
                      , pControl.getVisibility());

  }

  /**
   * Expects non-null strings, and pItems must be non-null because its length and iterator are used
   * directly.
   */
  public void renderCheckBoxGroupFragment(IUIElement pControl, IPageContext manager
              , String pId
              , String pWidth
              , int pColumnCount
              , IURCollection pItems
              , String pAccessibilityDescription
              , Visibility pVisibility){




    PrintWriter out = (PrintWriter)manager.getWriter();

    out.write("<table");

//------------------border attribute------------------------
    String attributeValue = "0";
    TagRenderer.writeAttribute(out, "border", attributeValue, false);
//------------------cellpadding attribute------------------------
    attributeValue = "0";
    TagRenderer.writeAttribute(out, "cellpadding", attributeValue, false);
//------------------cellspacing attribute------------------------
    attributeValue = "0";
    TagRenderer.writeAttribute(out, "cellspacing", attributeValue, false);

    // Gathers the visibility and width declarations so that one style attribute is written after
    // the other table attributes.
    StringBuffer styleCollector = new StringBuffer();
//---------------------Visibility------------------------
    if (pVisibility == Visibility.BLANK){
      attributeValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(attributeValue);
      styleCollector.append(";");
    }
//-------------------END Visibility------------------------

//-------------------id attribute----------------------
    attributeValue = pId;
    if (!"".equals(attributeValue)) {
      TagRenderer.writeAttribute(out, "id", attributeValue, false);
    }
//-------------------END id attribute----------------------

//-------------------ct attribute----------------------
    attributeValue = "CG";
    TagRenderer.writeAttribute(out, "ct", attributeValue, false);
//-------------------END ct attribute----------------------

//-------------------Style attribute----------------------
    attributeValue = pWidth;
    // The width is copied into the style as given, so 200px becomes width:200px; while a bare 200
    // becomes width:200; with no unit.
    if (!"".equals(attributeValue)) {
      styleCollector.append("width:");
      styleCollector.append(attributeValue);
      styleCollector.append(";");
    }
//-------------------END Style attribute----------------------

    if (manager.getIs508()) {
//-------------------tabindex attribute----------------------
      int tabindex = 0;
      // In 508 mode the table also gets tabindex and ti of 0, the accessibility description as t
      // when it is non-empty, and the item count as ic.
      TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
//-------------------END tabindex attribute----------------------
//-------------------ti attribute----------------------
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
//-------------------END ti attribute----------------------
//-------------------t attribute----------------------
      attributeValue = pAccessibilityDescription;
      if (!"".equals(attributeValue)) {
        TagRenderer.writeAttribute(out, "t", attributeValue, true);
      }
//-------------------END t attribute----------------------
//-------------------ic attribute----------------------
      TagRenderer.writeAttribute(out, "ic", pItems.getLength(), true);
//-------------------END ic attribute----------------------
    }


    // When the control yields a non-empty script for the SKIPCONTAINER client event, that script
    // is attached as the table's onkeydown handler, written through manager.write.
    String skipParentEvent = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (skipParentEvent != null && skipParentEvent.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(skipParentEvent);
      manager.write("\" ");
    }

    if (styleCollector.length() > 0){
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write(">");

    out.write("<tbody");
    out.write(">");

    out.write("<tr");
    out.write(">");

    // Each item gets a top-aligned cell with class urCbgCell, and its checkbox is rendered by the
    // item's own htmlb control through the same page context.
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      ICheckBox pItem = (ICheckBox) iter.next();

      out.write("<td");
//-------------------class attribute----------------------
      attributeValue = "urCbgCell";
      TagRenderer.writeAttribute(out, "class", attributeValue, false);
//-------------------END class attribute----------------------
//         attribute valign
      attributeValue = "top";
      TagRenderer.writeAttribute(out, "valign", attributeValue, false);

      out.write(">");

      ((Checkbox)((IUIElement)pItem).getHtmlBControl()).render(manager);

      // In 508 mode an END marker span with tabindex and ti of 0 follows the last item's checkbox,
      // inside that item's cell.
      if ((manager.getIs508()) && pItems.getCurrentIndex() == pItems.getLength()-1){
        out.write("<span");
//-------------------tabindex attribute----------------------
        int tabindex = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
//-------------------END tabindex attribute----------------------
//-------------------ti attribute----------------------
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
//-------------------END ti attribute----------------------
//-------------------tp attribute----------------------
        attributeValue = "END";
        TagRenderer.writeAttribute(out, "tp", attributeValue, true);
//-------------------END tp attribute----------------------
        out.write(">");
        out.write("</span>");
      }

      out.write("</td>");

      // Row breaks are checked only after items other than the last, so the final row is closed by
      // the tr end tag after the loop.
      if (pItems.getCurrentIndex() < pItems.getLength() - 1) {

        // The zero test comes first, so the modulo never divides by zero. With 5 items and 2
        // columns, breaks follow items 2 and 4, giving rows of 2, 2 and 1. With 0 columns, 0/5 is
        // 0, so every item gets its own row.
        if (pColumnCount == 0 || (pItems.getCurrentIndex() + 1) % pColumnCount == 0) {
          // Integer division means a break happens only when the column count is below the item
          // count; with 10 columns and 3 items, 10/3 is 3, so all items stay in one row.
          if (pColumnCount / pItems.getLength() < 1) {
            out.write("</tr>");
            out.write("<tr>");
          }
        }
      }
    }
    // Closes the last open row and the table.
    out.write("</tr>");
    out.write("</table>");
  }
}

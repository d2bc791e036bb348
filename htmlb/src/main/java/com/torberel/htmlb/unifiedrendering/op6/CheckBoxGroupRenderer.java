/*
 * Renders a checkbox group as a borderless HTML table in which each cell holds one child checkbox,
 * with rows wrapped after a set number of columns. render builds a CheckBoxGroup view of the
 * component and registers the stylesheet. It turns a null id, width and accessibility description
 * into empty strings, then passes them with the column count, items and visibility to
 * renderCheckBoxGroupFragment. The fragment method writes the table markup to the page context's
 * writer, and each child Checkbox renders itself into the same context between this method's td
 * tags.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.controls.CheckBoxGroup;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * This class represents/implements all functions, properties and events of a CheckBoxGroup
 * Template Control within the default support framework.
 * 
 */
public class CheckBoxGroupRenderer extends AtomHtmlbRenderer
{

   public void render(
      Component component,
      IPageContext manager) {

      // The default code to get the control...
      ICheckBoxGroup pControl =
         new CheckBoxGroup(
            component, manager);

      // Register the stylesheet used by this control
      manager.registerStylesheet("ur_fc_05");

      // Replacing null values with empty string values
      String tmpId = pControl.getId();
      // The fragment method tests for absent values with "".equals, so a null id ends up as no id
      // attribute.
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

      // The actual rendering
      renderCheckBoxGroupFragment(
         (IUIElement) pControl,
         manager,
         tmpId,
         tmpWidth,
         pControl.getColumnCount(),
         pControl.getItems(),
         tmpAccessibilityDescription,
         pControl.getVisibility());
   }

   /**
    * The writer returned by manager.getWriter() must be a PrintWriter, or the cast throws a
    * ClassCastException.
    */
   public void renderCheckBoxGroupFragment(
      IUIElement pControl,
      IPageContext manager,
      String pId,
      String pWidth,
      int pColumnCount,
      IURCollection pItems,
      String pAccessibilityDescription,
      Visibility pVisibility) {
      PrintWriter out = (PrintWriter)manager.getWriter();

      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);
      // Visibility and width share one buffer so they end up in a single style attribute; BLANK
      // hides the table with visibility:hidden while keeping its space in the layout.
      StringBuffer styleCollector = new StringBuffer();
      if (pVisibility == Visibility.BLANK) {
         String hiddenValue = "hidden";
         styleCollector.append("visibility:");
         styleCollector.append(hiddenValue);
         styleCollector.append(";");
      }

      // Mandatory attribute to identify the control instance uniquely.
      String idValue = pId;
      if (!"".equals(idValue)) {
         TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      String ctValue = "CG";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      // Only write out if there is a legal value present.
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
         styleCollector.append("width:");
         styleCollector.append(widthValue);
         styleCollector.append(";");
      }

      // With normal visibility and no width the buffer stays empty and no style attribute is
      // written; BLANK with width 200px gives visibility:hidden;width:200px;.
      if (styleCollector.length() > 0) {
         TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');

      out.write("<tbody");
      out.write('>');
      out.write("<tr");
      out.write('>');

      // All items start in one initial row; the check below closes it and opens a new one between
      // items, never after the last.
      ListIterator iter = pItems.getListIterator();
      while (iter.hasNext()) {
         ICheckBox pItem =
            (ICheckBox) iter.next();

         out.write("<td");
         TagRenderer.writeAttribute(out, "class", "urCbgCell", false);
         TagRenderer.writeAttribute(out, "valign", "top", false);
         out.write('>');
         // Each item must be an ICheckBox that is also an IUIElement whose HTMLB control is a
         // Checkbox, otherwise a cast throws; the child writes its markup into this cell through
         // the same page context.
         Checkbox child = (Checkbox) ((IUIElement)pItem).getHtmlBControl();
         child.render(manager);

         out.write("</td>");

         // start a new row after every pColumnCount items
         if (pItems.getCurrentIndex() < pItems.getLength() -1) {
         	// Taking getCurrentIndex() as the zero-based position of the item just written, a
         	// break follows every pColumnCount-th item. With pColumnCount 0 the short-circuit
         	// skips the modulo, avoiding division by zero, and every item gets its own row.
         	// Example: five items and pColumnCount 2 break after positions 1 and 3, giving rows of
         	// 2, 2 and 1.
         	if (pColumnCount == 0 || (pItems.getCurrentIndex()+1) % pColumnCount == 0) {
         		// Integer division makes this true only when pColumnCount is smaller than the item
         		// count, so 3 columns over 3 items never break; with pColumnCount 0 it is 0 < 1
         		// and always true.
         		if (pColumnCount / pItems.getLength() < 1) {
         			out.write("</" + "tr" + ">");
         			out.write('<' + "tr");
         			out.write('>');
         		}
         	}
         }
      }
      // Closes whichever row is open last, including the first row when there are no items.
      out.write("</" + "tr" + ">");

      out.write("</" + "table" + ">");

   }

}

/*
 * Renders a drop-down list box as an HTML select element with one option per item, marking options
 * whose key equals the selected key. render wraps the component in a DropDownListBox view and
 * registers the stylesheet. It turns a null id, name, tooltip, width and selected key into empty
 * strings and passes them, with the enabled flag, size, items, invalid flag and visibility, to
 * renderDropDownListBoxFragment. That method writes the select's attributes, then calls
 * renderDropDownListBoxItemFragment for each item in iteration order, all on the page context's
 * writer.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDropDownListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.DropDownListBox;
import com.torberel.htmlb.unifiedrendering.enums.DropDownListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * This class represents/implements all functions, properties and events of a DropDownListBox
 * Template Control within the default support framework.
 *
 */
public class DropDownListBoxRenderer extends defaultJavaScriptRenderer
{

   public void render(
      Component component,
      IPageContext manager) {
      // The default code to get the control...
      IDropDownListBox pControl =
         new DropDownListBox(
            component,
            manager);

      // Register the stylesheet used by this control
      manager.registerStylesheet("ur_fcd");

      // Replacing null values with empty string values
      String tmpId = pControl.getId();
      // Empty strings let the fragment methods test absence with equals(""); pName and
      // pSelectedKey must not be null there, since equals is called on them directly.
      if (tmpId == null) {
         tmpId = "";
      }
      String tmpName = pControl.getName();
      if (tmpName == null) {
         tmpName = "";
      }
      String tmpTooltip = pControl.getTooltip();
      if (tmpTooltip == null) {
         tmpTooltip = "";
      }
      String tmpWidth = pControl.getWidth();
      if (tmpWidth == null) {
         tmpWidth = "";
      }
      String tmpSelectedKey = pControl.getSelectedKey();
      if (tmpSelectedKey == null) {
         tmpSelectedKey = "";
      }

      // The actual rendering
      renderDropDownListBoxFragment(
         (IUIElement) pControl,
         manager,
         tmpId,
         tmpName,
         tmpTooltip,
         tmpWidth,
         pControl.getEnabled(),
         tmpSelectedKey,
         pControl.getSize(),
         pControl.getItems(),
         pControl.getInvalid(),
         pControl.getVisibility());
   }

   public void renderDropDownListBoxFragment(
      IUIElement pControl,
      IPageContext manager,
      String pId,
      String pName,
      String pTooltip,
      String pWidth,
      boolean pEnabled,
      String pSelectedKey,
      DropDownListBoxSize pSize,
      IURCollection pItems,
      boolean pInvalid,
      Visibility pVisibility) {
      PrintWriter out = (PrintWriter)manager.getWriter();
      
      out.write("<select");
      StringBuffer styleCollector = new StringBuffer();
      if (pVisibility == Visibility.BLANK) {
         String hiddenValue = "hidden";
         styleCollector.append("visibility:");
         styleCollector.append(hiddenValue);
         styleCollector.append(";");
      }

      String classValue = "urDdlWhl";
      TagRenderer.writeAttribute(out, "class", classValue, false);
      // A disabled list box is marked disabled here and, further down, also gets no onchange
      // handler.
      if (pEnabled == false) {
         boolean disabledValue = true;
         TagRenderer.writeAttribute(out, "disabled", disabledValue, false);
      }
      // Mandatory attribute to identify the control instance uniquely.
      String idValue = pId;
      if (!"".equals(idValue)) {
         TagRenderer.writeAttribute(out, "id", idValue, false);
      }
      String ctValue = "DDL";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      String titleValue = pTooltip;
      if (!"".equals(titleValue)) {
         TagRenderer.writeAttribute(out, "title", titleValue, true);
      }
      // Use the id as name when no name is set
      if (!pName.equals("")) {
        String nameValue = pName;
        TagRenderer.writeAttribute(out, "name", nameValue, false);
      } else {
	    // If the id is empty too, an empty name attribute is still written rather than omitted.
	    String nameValue = pId;
	    TagRenderer.writeAttribute(out, "name", nameValue, false);
      }
      // Only write out if there is a legal value present.
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
         styleCollector.append("width:");
         styleCollector.append(widthValue);
         styleCollector.append(";");
      }
      // The change handler is only rendered for enabled controls
      if (pEnabled == true) {
         String eventHandler =
            pControl.getJSEventFunction(
               ClientEvent.DROPDOWNLISTBOXSELECTIONCHANGE,
               manager);
         // A null or empty handler means no onchange attribute; it is written through
         // manager.write between attributes written on out.
         if (eventHandler != null && eventHandler.length() > 0) {
            manager.write(" onchange=\"");
            manager.write(eventHandler);
            manager.write("\" ");
         }
      }
      // Style is written after the width check so the width is included; BLANK with width 10em
      // gives visibility:hidden;width:10em;.
      if (styleCollector.length() > 0) {
         TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');

      // Options keep the collection's iteration order, and an empty collection yields a select
      // with no options. Each item must be an IDropDownListBoxItem or the cast throws.
      ListIterator iter = pItems.getListIterator();
      while (iter.hasNext()) {
         IDropDownListBoxItem pItem =
            (IDropDownListBoxItem) iter.next();
         this.renderDropDownListBoxItemFragment(
            pControl,
            manager,
            pItem.getKey(),
            pItem.getValue(),
            pSelectedKey);
      }

      out.write("</select" + '>');
   }

   /**
    * Uses the same entity mapping as the checkbox renderer, here for option text.
    */
   private static String escapeHtml(String text) {
      StringBuffer sb = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         switch (c) {
            case '<' : sb.append("&lt;"); break;
            case '>' : sb.append("&gt;"); break;
            case '&' : sb.append("&amp;"); break;
            case '"' : sb.append("&quot;"); break;
            case '\'' : sb.append("&#39;"); break;
            default : sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Writes an option start tag whose value is the key and whose text is pValue escaped; a null
    * pValue prints as the text null through String.valueOf.
    */
   public void renderDropDownListBoxItemFragment(
      IUIElement pControl,
      IPageContext manager,
      String pKey,
      String pValue,
      String pSelectedKey) {
      PrintWriter out = (PrintWriter)manager.getWriter();

      out.write("<option");
      String keyValue = pKey;
      TagRenderer.writeAttribute(out, "value", keyValue, true);
      // Matching is exact and case-sensitive. An empty selected key selects items with an empty
      // key, and a null pKey never matches. Every item whose key matches is marked selected, so
      // duplicate keys can select several options.
      if (pSelectedKey.equals(pKey)) {
         out.write(" selected");
      }

      out.write('>');
      out.write(escapeHtml(String.valueOf(pValue)));
   }    
}

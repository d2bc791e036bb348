/*
 * Renders a list box component as an HTML select element with one option per item. render wraps
 * the component in a ListBox control, registers the list box's standard texts and the ur_fcd
 * stylesheet, replaces a null id, width, height or name with an empty string, and hands everything
 * to renderListBoxFragment. That method writes the select's attributes and inline style, then
 * calls renderListBoxItemFragment for each item in collection order, and closes the tag. All
 * output goes to the page context's writer, so the three methods must run in this order to produce
 * well-formed markup.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBox;
import com.torberel.htmlb.unifiedrendering.controlinterface.IListBoxItem;
import com.torberel.htmlb.unifiedrendering.controls.ListBox;
import com.torberel.htmlb.unifiedrendering.enums.ListBoxSize;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class ListBoxRenderer extends defaultJavaScriptRenderer
{
   /**
    * Standard text keys for the list box, read once when the class loads and shared by every
    * render call; each call registers all of them with the page document.
    */
   private static java.util.List textKeys = UrUtil.getUrTextKeys("LISTBOX");

   public void render(Component component, IPageContext manager)
   {
      IListBox pControl = new ListBox(component, manager);
      for (int x = 0; x < textKeys.size(); x++)
      {
         manager.getDocument().registerStandardText((String) textKeys.get(x));
      }
      manager.registerStylesheet("ur_fcd");
      String tmpId = pControl.getId();
      // Nulls become empty strings because the fragment tests each value with "".equals, so null
      // and "" both mean the attribute or style entry is left out.
      if(tmpId == null) {tmpId = "";};
      String tmpWidth = pControl.getWidth();
      if(tmpWidth == null) {tmpWidth = "";};
      String tmpHeight = pControl.getHeight();
      if(tmpHeight == null) {tmpHeight = "";};
      String tmpName = pControl.getName();
      if(tmpName == null) {tmpName = "";};
      renderListBoxFragment((IUIElement)pControl, manager, tmpId, tmpWidth, tmpHeight, 
         pControl.getEnabled(), 
         pControl.getSize(), 
         pControl.getVisibleItems(),
         pControl.getItems(), 
         pControl.getMultipleSelection(), 
         pControl.getInvalid(), 
         tmpName,
         pControl.getVisibility());
   }

   public void renderListBoxFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight, boolean pEnabled, ListBoxSize pSize, int pVisibleItems, IURCollection pItems, boolean pMultipleSelection, boolean pInvalid, String pName, Visibility pVisibility)
   {
      PrintWriter out = (PrintWriter)manager.getWriter();
      // List Box
      out.write("<select");
      // Collects inline CSS from visibility, height and width in that order. The style attribute
      // is written only if something was added; for example, BLANK with height 10em and width
      // 200px gives visibility:hidden;height:10em;width:200px;.
      StringBuffer styleBuffer = new StringBuffer(); 
      // BLANK visibility hides the select with CSS visibility:hidden, which keeps its space in the
      // layout.
      if (pVisibility == Visibility.BLANK) {
         String visibilityValue = "hidden";
         styleBuffer
            .append("visibility:")
            .append(visibilityValue)
            .append(";");
      }
      String classValue = "urSlbWhl";
      TagRenderer.writeAttribute(out, "class", classValue, false);
      if (pMultipleSelection)
      {
         boolean multipleFlag = true;
         TagRenderer.writeAttribute(out, "multiple", multipleFlag, true);
      }
      if (!pEnabled)
      {
         boolean disabledFlag = true;
         TagRenderer.writeAttribute(out, "disabled", disabledFlag, false);
      }
      // Handlers are attached only to enabled list boxes, and each of the four events is written
      // only when its JavaScript is non-empty.
      if(pEnabled)
      {//write JavaScript eventcode to tag
        String eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXSELECTIONCHANGE, manager);
		    if(eventHandler != null && eventHandler.length() > 0)
		    {
		       manager.write(" onchange=\"");
			   manager.write(eventHandler);
			   manager.write("\" ");
            }
        eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXBLUR, manager);
		    if(eventHandler != null && eventHandler.length() > 0)
		    {
		       manager.write(" onblur=\"");
			   manager.write(eventHandler);
			   manager.write("\" ");
            }
        eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXKEYDOWN, manager);
		    if(eventHandler != null && eventHandler.length() > 0)
		    {
		       manager.write(" onkeydown=\"");
			   manager.write(eventHandler);
			   manager.write("\" ");
            }
        eventHandler = pControl.getJSEventFunction(ClientEvent.LISTBOXFOCUS, manager);
		    if(eventHandler != null && eventHandler.length() > 0)
		    {
		       manager.write(" onfocus=\"");
			   manager.write(eventHandler);
			   manager.write("\" ");
            }
      }
      // The number of visible rows comes from pVisibleItems and is always written.
      int sizeValue = pVisibleItems;
      TagRenderer.writeAttribute(out, "size", sizeValue, false);
      String idValue = pId;
      if (!"".equals(idValue) ) { TagRenderer.writeAttribute(out, "id", idValue, false ); };
      String ctValue = "LB";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
      String nameValue = pName;
      if (!"".equals(nameValue) ) { TagRenderer.writeAttribute(out, "name", nameValue, false ); };
      String nameFromId = pId;
      if (!"".equals(nameFromId) ) { TagRenderer.writeAttribute(out, "name", nameFromId, false ); };
      String heightValue = pHeight;
      if (!"".equals(heightValue) )
      {
         styleBuffer
            .append("height:")
            .append(heightValue)
            .append(";");
      };
      String widthValue = pWidth;
      if (!"".equals(widthValue) )
      {
         styleBuffer
            .append("width:")
            .append(widthValue)
            .append(";");
      };
      if (styleBuffer.length() > 0)
      {
         TagRenderer.writeAttribute(out, "style", styleBuffer, false);
      }
      out.write( '>' );
      // The opening tag is closed before this loop, so each option is written as child content of
      // the select.
      java.util.ListIterator iter = pItems.getListIterator();
      while (iter.hasNext()) 
      { 
         IListBoxItem pItem = (IListBoxItem)iter.next();
         renderListBoxItemFragment(pControl, manager, pItem.getKey(), pItem.getValue(), pItem.getSelected()); 
      }
      out.write("</select>");
   }

   public void renderListBoxItemFragment(IUIElement pControl, IPageContext manager, String pKey, String pValue, boolean pSelected)
   {
      PrintWriter out = (PrintWriter)manager.getWriter();
      out.write("<option");
      String keyValue = pKey;
      TagRenderer.writeAttribute(out, "value", keyValue, true);
      // The bare selected attribute marks the option as preselected; with multiple selection, more
      // than one option can carry it.
      if (pSelected) { out.write( " selected" ); }
      out.write( '>' );
      // String.valueOf turns a null item text into the text null before escaping, so encodeText
      // never receives null.
      out.write(encodeText(String.valueOf(pValue)));
   }

   /**
    * Escapes the five HTML-special characters so item text cannot open tags or end attributes; for
    * example, a<b becomes a&lt;b. Other characters pass through unchanged.
    */
   private static String encodeText(String text)
   {
      // Capacity starts at the input length and grows as entities lengthen the output.
      StringBuffer buffer = new StringBuffer(text.length());
      for (int i = 0; i < text.length(); i++)
      {
         char c = text.charAt(i);
         switch (c)
         {
            case '&': buffer.append("&amp;"); break;
            case '<': buffer.append("&lt;"); break;
            case '>': buffer.append("&gt;"); break;
            case '"': buffer.append("&quot;"); break;
            case '\'': buffer.append("&#39;"); break;
            default: buffer.append(c);
         }
      }
      return buffer.toString();
   }
}

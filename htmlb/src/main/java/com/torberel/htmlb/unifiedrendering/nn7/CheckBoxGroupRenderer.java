package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Atom htmlb renderer for rendering a checkbox group.
 */

public class CheckBoxGroupRenderer extends AtomHtmlbRenderer {

  /**
   * Loaded once per class and shared by all renders; each render registers these keys with its
   * document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("CHECKBOXGROUP");

  /**
   * Render a checkboxgroup.
   * The renderer will read all relevant properties from the CheckboxGroup
   *
   * @param component the component to render as a CheckboxGroup
   * @param manager the context to use for rendering 
   */
  public void render(Component component, IPageContext manager) {
    ICheckBoxGroup pControl = new CheckBoxGroup(component, manager);

    // register all text-keys that are used by this renderer
    for (int x = 0; x < CheckBoxGroupRenderer.textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)CheckBoxGroupRenderer.textKeys.get(x));

    // register all stylesheets that are needed by this renderer
    manager.registerStylesheet("ur_fc");

    // get values from the current control
    // and use neutral string if there is no value avaiable
    String tmpId = pControl.getId();
    // Id, width and description are normalised to "" so that the fragment method can treat "" as
    // "not set".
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

    // call render function to 
    // render html code for this control
    renderCheckBoxGroupFragment((IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getColumnCount(), pControl.getItems(), tmpAccessibilityDescription, pControl.getVisibility());
  }


  /*--------------------------
   Rendering Methods
  ---------------------------*/

  public void renderCheckBoxGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility) {

    // Writes a table with one cell per checkbox, starting a new row according to the column count.
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Output a table start tag without borders and spacing
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0" , false);
    TagRenderer.writeAttribute(out, "cellpadding", "0" , false);
    TagRenderer.writeAttribute(out, "cellspacing", "0" , false);
    
    // Visibility and width are collected here and written as a single style attribute just before
    // the table start tag closes.
    StringBuffer _style_collector = new StringBuffer();

    // if the component is not visible, it will be hidden
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }
    
    // Write id attribute
    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue , false);
    }

    // always write ct attribute
    String controlType = "CG";
    TagRenderer.writeAttribute(out, "ct", controlType , false);


    // Write width style if present
    {
      String width = pWidth;
      if (!"".equals(width)) {
        _style_collector.append("width:");
        _style_collector.append(width);
        _style_collector.append(";");
      }
    }

    // if accessibility mode is switched on:
    // Output tabindex and child-iteration-tabindex,
    // also write the description (for screenreader output)
    if (manager.getIs508()) {
      {
        // In accessibility mode the table itself is a tab stop.
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      {
        String description = pAccessibilityDescription;
        if(!"".equals(description)) {
          TagRenderer.writeAttribute(out, "t", description , true);
        }
      }
      // write the number of sub controls as ic attribute
      {
        // ic carries the number of checkboxes in the group.
        int itemCount = pItems.getLength();
        TagRenderer.writeAttribute(out, "ic", itemCount, true);
      }
    }
    

    // SkipContainer to next child:
    // Register event to be executed on key down
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    // The key handler is written only when a non-empty handler string is returned. It goes through
    // manager.write instead of TagRenderer, while the tag is still open.
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }

    // Write style attributes
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector , false);
    }
    out.write('>');

    // ----- TABLE CONTENT ------
    out.write("<tbody");
    out.write(">");
    // <tr> starts
    out.write("<tr");
    out.write(">");
    // Iterate over the collection of child checkboxes
    ListIterator iter = pItems.getListIterator();

    // The items are read as ICheckBox and then cast to IUIElement to reach the HTMLB control that
    // renders itself.
    while (iter.hasNext()) {
      // get the checkbox
      ICheckBox pItem = (ICheckBox)iter.next();

      
      // Output a td start tag
      out.write("<td");
      // Write class attribute for spacing
      TagRenderer.writeAttribute(out, "class", "urCbgCell", false);
      TagRenderer.writeAttribute(out, "valign", "top", false);
      out.write(">");

      // render the checkbox
      Checkbox cb = (Checkbox)((IUIElement)pItem).getHtmlBControl();
      // Each checkbox writes its own markup into the open cell through the same page context.
      cb.render(manager);

      // If we are on the last item in accessibility mode,
      // write an end tab stop behind the last checkbox
      if(manager.getIs508() && (pItems.getCurrentIndex() == (pItems.getLength() - 1)) )
      {
        // Output a full span start tag
        out.write("<span");
          // Write tabindex and ti attribute
          // to put a tabstop directly behind the last checkbox
          {
            int tabIndexValue = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
          }
          // write position end
          {
						// The extra tab stop, marked tp="END", is written only after the last
						// checkbox and only in accessibility mode.
						String tpValue = "END";
            TagRenderer.writeAttribute(out, "tp", tpValue, true);
          }
        out.write(">");
        // close span
        out.write("</span>");
      }//end if( lastElement? )

      // Output a td end tag
      out.write("</td>");
      
      
      // If we are not on the last item, close the current row
      // and open a new one after every columncount-th element
      // (or after every element if the column count is 0)
      if(pItems.getCurrentIndex() < (pItems.getLength() - 1))
      if( ( pColumnCount == 0) || ( ((pItems.getCurrentIndex() + 1) % pColumnCount == 0) ) )
      if(( pColumnCount / pItems.getLength() < 1) )
      {
        // A row break needs all three conditions. The item must not be the last one. Either the
        // column count is 0 or the 1-based position is a multiple of it. And the column count must
        // be smaller than the item count. Example: 3 columns and 7 items break after indices 2 and
        // 5. With 5 columns and 3 items, 5/3 = 1 and no break happens, so all items share one row.
        // With a column count of 0, every item gets its own row.
        out.write("</tr>");
        // <tr> re-starts
        out.write("<tr>");
      }//end if( end of row? )

    }// end :while
    // </tr> ends
    out.write("</tr>");
    // ----- END TABLE CONTENT ------
    
    // Output a table end tag
    out.write("</table>");

  }//end:method(RenderCheckBoxGroupFragment)
}//end:class(CheckBoxGroupRenderer)

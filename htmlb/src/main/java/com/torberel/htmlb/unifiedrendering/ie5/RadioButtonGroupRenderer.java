/*
 * Renders a group of radio buttons as an HTML table with one button per cell, starting new rows
 * according to a column count. render wraps the component in a RadioButtonGroup adapter and
 * registers the group's standard texts and the "ur_fc" stylesheet. It replaces a null id, width or
 * accessibility description with an empty string and passes everything to
 * renderRadioButtonGroupFragment. That method writes the table tag, then has each item's own htmlb
 * control render inside a cell, all through the page context's writer.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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
     * Text keys are fetched once when the class loads and registered with the document on every
     * render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");
    
    /** 
     * Constructor
     */
    public RadioButtonGroupRenderer()
    {
    }
    
    
    public void render(Component component, IPageContext manager)
    {
      IRadioButtonGroup pControl = new RadioButtonGroup(component, manager);
      // register all text-keys
      for (int x=0; x<textKeys.size(); x++)
        manager.getDocument().registerStandardText((String)textKeys.get(x));

      manager.registerStylesheet("ur_fc");
      // handle null values
      String tmpId = pControl.getId();
      // The fragment skips an attribute only when its value equals "", so a null here would still
      // reach writeAttribute.
      if (tmpId == null) tmpId = "";
      String tmpWidth = pControl.getWidth();
      if (tmpWidth == null) tmpWidth = "";
      String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
      if (tmpAccessibilityDescription == null) tmpAccessibilityDescription = "";
      this.renderRadioButtonGroupFragment(
        (IUIElement)pControl,manager,
        tmpId,
        tmpWidth,
        pControl.getColumnCount(),
        pControl.getItems(),
        tmpAccessibilityDescription,
        pControl.getVisibility()
      );
    }
    
    /**
     * Every entry of pItems must be an IRadioButton that is also an IUIElement wrapping a
     * com.torberel.htmlb.RadioButton, or the casts in the loop throw ClassCastException.
     */
    public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, com.torberel.htmlb.unifiedrendering.enums.Visibility pVisibility)
    {
      PrintWriter out = (PrintWriter)manager.getWriter();
      
      out.write("<table");
      {
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "0", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);
        
        // Gathers the visibility and width declarations into a single style attribute, which is
        // written only if something was added. For example, BLANK with width "200px" gives
        // "visibility:hidden;width:200px;".
        StringBuffer styleCollector = new StringBuffer();
        
        if (pVisibility == Visibility.BLANK)
        {
          String value = "hidden";
          styleCollector.append("visibility:");
          styleCollector.append(value);
          styleCollector.append(";");
        }                
        {
          String value = pId;
          if (!"".equals(value))
            TagRenderer.writeAttribute(out, "id", value, false);
        }
        {
          String value = "RG";
          TagRenderer.writeAttribute(out, "ct", value, false);
        }
        
        {
          String value = pWidth;
          if (!"".equals(value))
          {
            styleCollector.append("width:");
            styleCollector.append(value);
            styleCollector.append(";");
          }
        }
        // event-code
        String event = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
        if (event != null && event.length()>0)
        { 
          manager.write(" onkeydown=\""); 
          manager.write(event); 
          manager.write("\" "); 
        }
        
        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        
      }
      out.write('>');
      
      out.write("<tbody");
      out.write('>');
      out.write("<tr");
      out.write('>');
      
      {
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
          
          IRadioButton pItem = (IRadioButton)iter.next();
          
          out.write("<td");
          {
            String value = "urRbgCell";
            TagRenderer.writeAttribute(out, "class", value, false);
          }
          
          {
            String value = "top";
            TagRenderer.writeAttribute(out, "valign", value, false);
          }
          
          // The button's markup comes from its own control's renderer, not from this class.
          out.write('>');
          ((com.torberel.htmlb.RadioButton)((IUIElement)pItem).getHtmlBControl()).render(manager);
          
          // A row break needs all three tests to pass. The item must not be the last, so no empty
          // trailing row appears. The index plus one must be a multiple of pColumnCount, or
          // pColumnCount must be 0, which skips the modulo and breaks after every item.
          // pColumnCount must also be below the item count. With 5 items and 2 columns, breaks
          // follow indexes 1 and 3, giving rows of 2, 2 and 1. With 6 columns and 5 items, all
          // items stay on one row.
          out.write("</td>");
          
            // start a new row after every pColumnCount items
            if( pItems.getCurrentIndex() < pItems.getLength() -1       
            && (pColumnCount == 0 || (pItems.getCurrentIndex()+1)%pColumnCount == 0)
            && pColumnCount / pItems.getLength() < 1)
            {
              out.write("</tr>");
              out.write("<tr>");
            }
     
        }
      }
      
      // Closes the last row, which is still open even if the loop wrote nothing.
      out.write("</tr>");
      out.write("</table>");
    } 
  }

/*
 * Renders a radio button group as a table in which each cell holds one radio button. render adapts
 * the component, registers the group's standard texts and the ur_fc stylesheet, turns null strings
 * into empty ones, and calls renderRadioButtonGroupFragment. That method writes the table tag with
 * its id, width, visibility and accessibility attributes. It then walks the item collection,
 * renders each item's underlying radio button control into its own cell, and starts new rows
 * according to the column count.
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
   * Loaded once with the class, while the keys are registered with the document on every render.
   */
  private static List<String> textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP");

  /**
   * Render component
   * @param component Component
   * @param manager Render context
   */
  @Override
  public void render(Component component, IPageContext manager)
  {
    IRadioButtonGroup pControl = new RadioButtonGroup(component,manager);

    for (int x=0; x<textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText(textKeys.get(x));
    }
    
    manager.registerStylesheet("ur_fc");
    
    String tmpId;
    tmpId = pControl.getId();
    if(tmpId == null) {
      tmpId = "";
    }

    String tmpWidth;
    tmpWidth = pControl.getWidth();
    if(tmpWidth == null) {
      tmpWidth = "";
    }

    String tmpAccessibilityDescription;
    tmpAccessibilityDescription = pControl.getAccessibilityDescription();
    if(tmpAccessibilityDescription == null) {
      tmpAccessibilityDescription = "";
    }

    renderRadioButtonGroupFragment(
      (IUIElement) pControl
      ,manager
      ,tmpId
      ,tmpWidth
      ,pControl.getColumnCount()
      ,pControl.getItems()
      ,tmpAccessibilityDescription
      ,pControl.getVisibility()
    );
  }
  public void renderRadioButtonGroupFragment(
    IUIElement pControl
    ,IPageContext manager
    ,String pId
    ,String pWidth
    ,int pColumnCount
    ,IURCollection pItems
    ,String pAccessibilityDescription
    ,Visibility pVisibility
  )
  {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");

    TagRenderer.writeAttribute(out,"border","0",false);

    TagRenderer.writeAttribute(out,"cellpadding","0",false);

    TagRenderer.writeAttribute(out,"cellspacing","0",false);
    String label_text;
    StringBuffer _style_collector = new StringBuffer();
    // A BLANK visibility becomes visibility:hidden in the style attribute written after the
    // keydown handler.
    if(pVisibility==Visibility.BLANK) {
      label_text = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(label_text);
      _style_collector.append(";");
    }

    label_text = pId;
    if((!"".equals(label_text)))
    {
      TagRenderer.writeAttribute(out,"id",label_text,false);
    }

    label_text = "RG";
    TagRenderer.writeAttribute(out,"ct",label_text,false);

    // In 508 mode the table becomes focusable, and it carries the item count in ic and the
    // accessibility description in t.
    if(manager.getIs508())
    {
      int label_number;
      label_number=0;
      TagRenderer.writeAttribute(out,"tabindex",label_number,false);

      label_number=pItems.getLength();
      TagRenderer.writeAttribute(out,"ic",label_number,true);

      label_text = pAccessibilityDescription;
      TagRenderer.writeAttribute(out,"t",label_text,true);
    }

    label_text = pWidth;
    if((!"".equals(label_text)))
    {
      _style_collector.append("width:");
      _style_collector.append(label_text);
      _style_collector.append(";");
    }
    // Any skip-container script is attached as the table's keydown handler.
    label_text = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER,manager);
    if(label_text != null && label_text.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(label_text);
      manager.write("\" ");
    }
    if(_style_collector.length()>0)
    {
      TagRenderer.writeAttribute(out,"style",_style_collector,false);
    }
    out.write(">");
    out.write("<tbody");
    out.write(">");
    out.write("<tr");
    out.write(">");

    // for loop over all input elements of a radiobuttongroup
    ListIterator iter = pItems.getListIterator();
    // Each item is cast to IRadioButton and then to IUIElement to reach its radio button control,
    // which renders itself through the same page context into the open cell.
    while(iter.hasNext())
    {

      IRadioButton pItem = (IRadioButton) iter.next();

      out.write("<td");

      label_text = "urRbgCell";
      TagRenderer.writeAttribute(out,"class",label_text,false);

      label_text = "top";
      TagRenderer.writeAttribute(out,"valign",label_text,false);
      out.write(">");
      ((RadioButton)((IUIElement)pItem).getHtmlBControl()).render(manager);
      out.write("</td>");

      //check if new row is needed
      if(pItems.getCurrentIndex() < pItems.getLength()-1 &&                                                              // but only if this isn't the last item
      (pColumnCount == 0                                                                                                 // column count zero means one item per row,
      || (pItems.getCurrentIndex()+1)%pColumnCount == 0) && pColumnCount/pItems.getLength() < 1) {        // start new row if column count is reached).
        // A new row starts after every pColumnCount-th item except the last, but only while the
        // column count is below the item count. With 5 items and a column count of 2, breaks
        // follow indexes 1 and 3, giving rows of 2, 2 and 1. A column count of 0 breaks after
        // every item. A column count of 5 or more makes the integer division at least 1, so all
        // the items share one row.
        out.write("</tr>");
        out.write("<tr>");
      }
    }

    // Closes the last row. It is always still open, because no break is written after the final
    // item, and with no items it closes the initial empty row.
    out.write("</tr>");

    out.write("</table>");
  }

}

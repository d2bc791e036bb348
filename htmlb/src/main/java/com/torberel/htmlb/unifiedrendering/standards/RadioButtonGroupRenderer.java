/*
 * Renders a radio-button group as an HTML table. render wraps the component in a RadioButtonGroup
 * control, registers the group's standard texts and the "ur_fc" stylesheet, and turns a null id,
 * width or description into "". It then hands all values to renderRadioButtonGroupFragment. The
 * fragment writes a borderless table with one cell per item, lets each child radio button render
 * itself into its cell, and starts new rows according to the column count.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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

public class RadioButtonGroupRenderer extends AtomHtmlbRenderer  {
  /**
   * Loaded once when the class loads and shared by every render call, so the group's standard
   * texts are registered on each page that uses this renderer.
   */
  private static List textKeys;
  
  static {
    textKeys = UrUtil.getUrTextKeys("RADIOBUTTONGROUP"); 
  }
  
  public void render(Component c, IPageContext ipagecontext) {
    IRadioButtonGroup radiobuttongroup = new RadioButtonGroup(c, ipagecontext);
    for (int x = 0; x < textKeys.size(); x++) 
      ipagecontext.getDocument().registerStandardText((String)textKeys.get(x));
    ipagecontext.registerStylesheet("ur_fc");
    String tmpId = radiobuttongroup.getId();
    // Nulls become "" because the fragment tests values with "".equals and leaves out the id
    // attribute and the width style when they are empty.
    if (tmpId == null)
      tmpId = ""; 
    String tmpWidth = radiobuttongroup.getWidth();
    if (tmpWidth == null)
      tmpWidth = ""; 
    String tmpAccessibilityDescription = radiobuttongroup.getAccessibilityDescription();
    if (tmpAccessibilityDescription == null)
      tmpAccessibilityDescription = ""; 
    renderRadioButtonGroupFragment((IUIElement)radiobuttongroup, ipagecontext, tmpId, tmpWidth, radiobuttongroup.getColumnCount(), radiobuttongroup.getItems(), tmpAccessibilityDescription, radiobuttongroup.getVisibility());
  }
  
  public void renderRadioButtonGroupFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pColumnCount, IURCollection pItems, String pAccessibilityDescription, Visibility pVisibility) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    // Visibility and width go into one buffer so that at most one style attribute is written, and
    // only if something was added.
    StringBuffer _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    } 
    String idValue = pId;
    if (!"".equals(idValue))
      TagRenderer.writeAttribute(out, "id", idValue, false); 
    String classValue = "RG";
    TagRenderer.writeAttribute(out, "ct", classValue, false);
    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      _style_collector.append("width:");
      _style_collector.append(widthValue);
      _style_collector.append(";");
    } 
    // The SKIPCONTAINER handler goes on the table as onkeydown, and only when the control returns
    // a non-empty function.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    } 
    if (_style_collector.length() > 0)
      TagRenderer.writeAttribute(out, "style", _style_collector, false); 
    // write(int) writes one character, and 62 is '>', which closes the open start tag.
    out.write(62);
    out.write("<tbody");
    out.write(62);
    out.write("<tr");
    out.write(62);
    for (ListIterator iter = pItems.getListIterator(); iter.hasNext(); ) {
      // Each item is cast through IRadioButton to IUIElement to reach its underlying htmlb
      // RadioButton, so an item of another type throws ClassCastException.
      RadioButton radiobutton = (RadioButton)((IUIElement)(IRadioButton)iter.next()).getHtmlBControl();
      out.write("<td");
      TagRenderer.writeAttribute(out, "class", "urRbgCell", false);
      TagRenderer.writeAttribute(out, "valign", "top", false);
      out.write(62);
      radiobutton.render(manager);
      out.write("</td>");
      // start a new row once a row holds pColumnCount items (after every item when the count is 0)
      if (pItems.getCurrentIndex() < pItems.getLength() - 1 && (pColumnCount == 0 || (pItems.getCurrentIndex() + 1) % pColumnCount == 0) && pColumnCount / pItems.getLength() < 1) {
        out.write("</tr>");
        out.write("<tr>");
      } 
    } 
    out.write("</tr>");
    out.write("</table>");
  }
}

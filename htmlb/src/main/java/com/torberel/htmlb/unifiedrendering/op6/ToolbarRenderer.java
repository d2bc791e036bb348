/*
 * Renders a toolbar as a one-row, two-cell table. render reads a Toolbar wrapper, turns a null id
 * and accessibility description into empty strings and passes them with the item collections to
 * renderToolbarFragment. The left cell carries the toolbar id and control attributes and holds the
 * optional layer-button spacer followed by the main items. The right cell holds the right-hand
 * items, aligned to the far edge for the page direction. Each item is rendered by handing its
 * HtmlB control back to the page context between the opening and closing tags of its cell.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.Toolbar;
import com.torberel.htmlb.unifiedrendering.enums.ToolbarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.ListIterator;

public class ToolbarRenderer extends AtomHtmlbRenderer {
  
  public void render(Component component, IPageContext manager) {

    IToolbar pControl = (IToolbar)(new Toolbar(component,manager));
    manager.registerStylesheet("ur_tbar");
    
    // A null id becomes "", so an empty id writes no id attributes; the accessibility description
    // is treated the same way.
    String tmpId = pControl.getId();
	if (tmpId == null){
		tmpId = "";
	}
	String tmpAccessibilityDescription = pControl.getAccessibilityDescription();
	if (tmpAccessibilityDescription == null){
		tmpAccessibilityDescription = "";
	}
    renderToolbarFragment((IUIElement)pControl, manager, tmpId,pControl.getItems(),
    pControl.getDesign(),
    pControl.getHasShowAllState(),
    pControl.getShowAll(),
    pControl.getHasLayerButton(),
    pControl.getLayerButton(),
    pControl.getLayerButtonHidden(),
    pControl.getRightItems(),
    pControl.getWrapping(),
    tmpAccessibilityDescription,
    pControl.getVisibility());
  }

  public void renderToolbarFragment
(IUIElement pControl,
  IPageContext manager,
  String pId,
  IURCollection pItems,
  ToolbarDesign pDesign,
  boolean pHasShowAllState,
  boolean pShowAll,
  boolean pHasLayerButton,
  IToolbarButton pLayerButton,
  boolean pLayerButtonHidden,
  IURCollection pRightItems,
  boolean pWrapping,
  String pAccessibilityDescription,
  Visibility pVisibility) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector = null;
    out.write("<table");
    TagRenderer.writeAttribute(out, "border", "0", false);
    TagRenderer.writeAttribute(out, "cellpadding", "0", false);
    TagRenderer.writeAttribute(out, "cellspacing", "0", false);
    TagRenderer.writeAttribute(out, "width", "100%", false);
    _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }
    // With an empty id the row id is "-r" and is left out; id "tb" gives "tb-r" on the table and
    // "tb" on the left cell.
    String rowId = new StringBuffer().append(pId).append("-r").toString();
    if(!"-r".equals(rowId)) {
      TagRenderer.writeAttribute(out, "id", rowId, false);
    }
    // The class always starts with "urTbarDummy "; design ordinal 1 gives "urTbarDummy urTbarWhl",
    // while a null design or an unlisted ordinal leaves only the prefix with its trailing space.
    StringBuffer designClass = new StringBuffer();
    designClass.append("urTbarDummy");
    designClass.append(" ");
    ToolbarDesign _tmpToolbarDesign = pDesign;
    if (_tmpToolbarDesign != null) {
      switch(_tmpToolbarDesign.ordinalValue()) {
      case(0) :
        designClass.append("urTbarWhlEmph");
        break;
      case(1) :
        designClass.append("urTbarWhl");
        break;
      case(2) :
        designClass.append("urTbarWhlTrans");
        break;
      }
    }
    TagRenderer.writeAttribute(out, "class", designClass, false);
    // A style appears only when visibility is BLANK, since nothing else goes into this collector.
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');
    out.write("<tbody");
    out.write('>');
    out.write("<tr");
    out.write('>');
    out.write("<td");
    String valignValue = "top";
    TagRenderer.writeAttribute(out, "valign", valignValue, false);
    // When wrapping is off, nowrap is written as a bare attribute, here and again on the right
    // cell.
    if (!pWrapping) {
      out.write(" nowrap");
    }    
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ct = "T";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    String deviceValue = "O6";
    TagRenderer.writeAttribute(out, "device", deviceValue, true);
    out.write('>');
    // With a layer button, two non-breaking spaces open the left cell, preceded by an empty span
    // styled visibility:hidden when the button is hidden.
    if (pHasLayerButton) {
      if (pLayerButtonHidden) {
        out.write("<span");
        _style_collector = new StringBuffer();
        String hiddenValue = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(hiddenValue);
        _style_collector.append(";");
        if (_style_collector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }
        out.write('>');
        out.write("</span>");
      }
 
      out.write("&nbsp;");
      out.write("&nbsp;");
    }
    // Items render in collection order inside the open left cell; pItems and pRightItems must not
    // be null, since their iterators are requested directly.
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      IUIElement pItem = (IUIElement)iter.next();
      manager.render (pItem.getHtmlBControl());
    }
    out.write("</td>");
    out.write("<td");
    valignValue = "top";
    TagRenderer.writeAttribute(out, "valign", valignValue, false);
    // The right cell aligns right on LTR pages and left on RTL pages, so the right-hand items sit
    // against the far edge in either direction.
    if (manager.getIsRTL()) {
      String alignValue = "left";
      TagRenderer.writeAttribute(out, "align", alignValue, false);
    } else {
      String alignValue = "right";
      TagRenderer.writeAttribute(out, "align", alignValue, false);
    }
    if (!pWrapping) {
      out.write(" nowrap");
    }
    out.write('>');
    ListIterator rightIter = pRightItems.getListIterator();
    while (rightIter.hasNext()) {
      IUIElement pRightItem = (IUIElement)rightIter.next();
      manager.render (pRightItem.getHtmlBControl());
    }
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  }
}

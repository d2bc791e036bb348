/*
 * Renders a toolbar separator: render turns a null id into an empty string and passes it, with the
 * transparent, show and visibility flags, to renderToolbarSeparatorFragment, which writes an outer
 * toolbar-item span carrying the id, control type and show state around one empty span whose class
 * picks the transparent or the regular separator style.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarSeparator;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarSeparator;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

public class ToolbarSeparatorRenderer extends AtomHtmlbRenderer {
	
  
  public void render(Component component, IPageContext manager) {
    IToolbarSeparator pControl = (IToolbarSeparator)(new ToolbarSeparator(component,manager));
    manager.registerStylesheet("ur_tbar");
    
    // A null id becomes "" so the fragment can omit the id attribute.
    String tmpId = pControl.getId();
	if (tmpId == null){
		tmpId = "";
	}
    renderToolbarSeparatorFragment((IUIElement)pControl, manager, tmpId, 
    	pControl.getTransparent(),
    	pControl.getHasShowAlwaysState(),
    	pControl.getShow(),
    	pControl.getVisibility());
  }

  public void renderToolbarSeparatorFragment
(IUIElement pControl,
  IPageContext manager,
  String pId,
  boolean pTransparent,
  boolean pHasShowAlwaysState,
  boolean pShow,
  Visibility pVisibility) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    StringBuffer _style_collector = null;
    out.write("<span");
    TagRenderer.writeAttribute(out, "class", "urTbarItm", false);
    // The collector stays empty unless visibility is BLANK or the separator is not shown, so a
    // visible, shown separator writes no style attribute.
    _style_collector = new StringBuffer();
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(visibilityValue);
      _style_collector.append(";");
    }
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ct = "TSEP";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    String deviceValue = "O6";
    TagRenderer.writeAttribute(out, "device", deviceValue, true);
    // A separator that is not shown gets show="false" plus display:none; cancollapse is written as
    // the inverse of pHasShowAlwaysState.
    if (pShow) {
      String showValue = "true";
      TagRenderer.writeAttribute(out, "show", showValue, false);
    } else {
      String showValue = "false";
      TagRenderer.writeAttribute(out, "show", showValue, false);
      String displayValue = "none";
      _style_collector.append("display:");
      _style_collector.append(displayValue);
      _style_collector.append(";");
    }
    if (pHasShowAlwaysState) {
      String collapseValue = "false";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    } else {
      String collapseValue = "true";
      TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
    }    
    if (_style_collector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", _style_collector, false);
    }
    out.write('>');
    // Transparent and regular separators differ only in the class of this inner empty span.
    if (pTransparent) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urTbarSepTrans", false);
      out.write('>');
      out.write("</span>");
    } else {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urTbarSep", false);
      out.write('>');
      out.write("</span>");
    }
    out.write("</span>");
  }
}

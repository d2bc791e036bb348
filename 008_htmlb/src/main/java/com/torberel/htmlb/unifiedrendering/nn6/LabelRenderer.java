/*
 * Renders a label control as one label element, building its attributes, class name and optional
 * required marker from the label's properties. render wraps the component in a Label adapter and
 * passes its getters to renderLabelFragment. That method writes the start tag, then hands the text
 * and the required asterisk to renderLabelContentFragment, wrapped in nobr unless wrapping is on.
 * The LABELFOCUS client event, when the control supplies a script, becomes an onclick attribute.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILabel;
import com.torberel.htmlb.unifiedrendering.controls.Label;
import com.torberel.htmlb.unifiedrendering.enum_.LabelDesign;
import com.torberel.htmlb.unifiedrendering.enum_.LabelSize;

import java.io.PrintWriter;

public class LabelRenderer extends defaultJavaScriptRenderer {
  public void render(Component component,IPageContext manager) {
   
    ILabel pControl = new Label(component,manager);
    renderLabelFragment((IUIElement)pControl,manager,pControl.getId(),pControl.getTooltip(),pControl.getLabelFor(),pControl.getWrapping(),pControl.getText(),pControl.getInvalid(),pControl.getRequired(),pControl.getEnabled(),pControl.getEncode(),pControl.getSize(),pControl.getDesignBar(),pControl.getWidth(),pControl.getHasIcon(),pControl.getIconSrc());
  }
  public void renderLabelFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pLabelFor, boolean pWrapping, String pText, boolean pInvalid, boolean pRequired, boolean pEnabled, boolean pEncode, LabelSize pSize, LabelDesign pDesignBar, String pWidth, boolean pHasIcon, String pIconSrc) {
     PrintWriter out = (PrintWriter)manager.getWriter();
  boolean encode = false;
  java.lang.String disabled = null;
  java.lang.String tabIndex = null;
  java.lang.String id=null;
  java.lang.String labelFor=null;
  java.lang.StringBuffer classString=null;
  java.lang.String tooltip = null;

//    Event Handling
String javaScriptForEvent= "";
  
    

    TagRenderer.writeBeginTag(out,"label");
    // The onclick attribute goes through manager.write right after the tag name; it is skipped
    // when the script is null or empty.
    javaScriptForEvent = pControl.getJSEventFunction(ClientEvent.LABELFOCUS,manager);
    if (javaScriptForEvent != (null)
        && javaScriptForEvent.length() > 0) {
      manager.write(" onclick=\"");
      manager.write(javaScriptForEvent);
      manager.write("\" ");
    }
    // A disabled label gets a disabled attribute with an empty value.
    if (!pEnabled) {
      disabled = "";
      TagRenderer.writeAttribute(out,"disabled",disabled,encode);
    }
    // The tabindex is always "0", whatever the enabled state.
    tabIndex = String.valueOf(0);
    TagRenderer.writeAttribute(out,"tabindex",tabIndex,encode);
    id = pId;
    TagRenderer.writeAttribute(out,"id",id,encode);
    labelFor = pLabelFor;
    TagRenderer.writeAttribute(out,"for",labelFor,encode);
    // The class is built from "urLbl" plus suffixes. Disabled, small, invalid with LIGHT design
    // gives "urLblDsblSmlInvBar"; enabled with any other size gives "urLblStd".
    classString = new StringBuffer();
    classString.append("urLbl");
    if (!pEnabled) {
      if ((pSize == LabelSize.SMALL)){
        classString.append("DsblSml");
      }
      else {
        classString.append("Dsbl");
      }
    }
   else {
      if ((pSize == LabelSize.SMALL)){
        classString.append("Sml");
      }
      else {
        classString.append("Std");
      }
    }
    if (pInvalid) {
      classString.append("Inv");
    }
    if ((pDesignBar == LabelDesign.LIGHT)){
      classString.append("Bar");
    }
    TagRenderer.writeAttribute(out,"class",classString,encode);
    // The tooltip is always escaped and the title attribute is always written. The text is escaped
    // only when pEncode is set, so with pEncode false it may carry markup.
    tooltip = escapeHtml(pTooltip);
    TagRenderer.writeAttribute(out,"title",tooltip,encode);
    TagRenderer.writeTagRightChar(out);
    String text = pEncode ? escapeHtml(pText) : pText;
    if (!pWrapping) {
      TagRenderer.writeBeginTag(out,"nobr");
      TagRenderer.writeTagRightChar(out);
      renderLabelContentFragment(pControl,manager,text,pRequired);
      TagRenderer.writeEndTag(out,"nobr");
    }
    else {
      renderLabelContentFragment(pControl,manager,text,pRequired);
    }
    TagRenderer.writeEndTag(out,"label");
  }
  public void renderLabelContentFragment(IUIElement pControl, IPageContext manager, String pText, boolean pRequired) {
 PrintWriter out = (PrintWriter)manager.getWriter();
      boolean encode = false;
    // The text is written exactly as received, so callers must escape it beforehand; a null text
    // writes "null".
    out.write(String.valueOf(pText));
    if (pRequired) {
      TagRenderer.writeBeginTag(out,"span");
      TagRenderer.writeAttribute(out,"class","urLblReq",encode);
      TagRenderer.writeTagRightChar(out);
      // The required marker is a span of class "urLblReq" holding a space and an asterisk, placed
      // after the text.
      TagRenderer.writeSpace(out);
      out.write("*");
      TagRenderer.writeEndTag(out,"span");
    }

  }
  /**
   * Entity escaping for the tooltip and encoded text: & < > " and ' become entities, and null
   * returns null.
   */
  private static String escapeHtml(String s) {
    if (s == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}

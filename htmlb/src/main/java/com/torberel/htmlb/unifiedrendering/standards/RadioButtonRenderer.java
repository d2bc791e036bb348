/*
 * Renders a single radio button. render wraps the component in a RadioButton control, registers
 * the text keys and stylesheet, turns null strings into "", and calls renderRadioButtonFragment.
 * That method either renders the control directly (text used as title) or places the control and a
 * separately rendered label in a two-cell table that carries the event handlers.
 * renderRadioButtonCtrlFragment writes an outer span, optional focus-entry spans, a checkbox-typed
 * input carrying a state code, and a state image, then the text through
 * renderUrBaseTextDirTagFragment. A checked button also gets a deferred script for its create
 * event.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRadioButton;
import com.torberel.htmlb.unifiedrendering.controls.RadioButton;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.InputState;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

public class RadioButtonRenderer extends defaultJavaScriptRenderer {
  private static List textKeys;
  
  static {
    textKeys = UrUtil.getUrTextKeys("RADIO");
  }
  
  public void render(Component c, IPageContext ipagecontext) {
    IRadioButton radiobutton = new RadioButton(c, ipagecontext);
    for (int x = 0; x < textKeys.size(); x++)
      ipagecontext.getDocument().registerStandardText((String)textKeys.get(x)); 
    ipagecontext.registerStylesheet("ur_fc");
    String tmpId = radiobutton.getId();
    // Every string is normalised to "" because the fragments compare against "" to skip attributes
    // and call pText.equals, which would throw on null.
    if (tmpId == null)
      tmpId = ""; 
    String tmpName = radiobutton.getName();
    if (tmpName == null)
      tmpName = ""; 
    String tmpKey = radiobutton.getKey();
    if (tmpKey == null)
      tmpKey = ""; 
    String tmpText = radiobutton.getText();
    if (tmpText == null)
      tmpText = ""; 
    String tmpTooltip = radiobutton.getTooltip();
    if (tmpTooltip == null)
      tmpTooltip = ""; 
    renderRadioButtonFragment((IUIElement)radiobutton, ipagecontext, tmpId, tmpName, tmpKey, radiobutton.getChecked(), radiobutton.getEnabled(), radiobutton.getReadonly(), tmpText, radiobutton.getIsTextTitle(), radiobutton.getLabelContent(), tmpTooltip, radiobutton.getInvalid(), radiobutton.getTextDirection(), radiobutton.getVisibility(), radiobutton.getShowHelp(), radiobutton.getInputState(), radiobutton.getUsedInSapTable());
  }
  
  public void renderRadioButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // With pIsTextTitle set, no table is written, and the control span itself receives the id and
    // the keydown/click/dblclick/change handlers (see the pIsTextTitle block in
    // renderRadioButtonCtrlFragment). Either way, those handlers are written once.
    if (pIsTextTitle) {
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
    } else {
      out.write("<table");
      TagRenderer.writeAttribute(out, "border", "0", false);
      TagRenderer.writeAttribute(out, "cellpadding", "0", false);
      TagRenderer.writeAttribute(out, "cellspacing", "0", false);
      StringBuffer _style_collector = new StringBuffer();
      // The table id is pId plus "-r", for example "rb1" gives "rb1-r". An empty pId yields
      // exactly "-r", and the id is then left out.
      String radioId = (new StringBuffer()).append(pId).append("-r").toString();
      if (!"-r".equals(radioId))
        TagRenderer.writeAttribute(out, "id", radioId, false); 
      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        // The change handler is written as the custom attribute "och", not as a native DOM event
        // attribute.
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      if (pVisibility == Visibility.BLANK) {
        String hiddenValue = "hidden";
        _style_collector.append("visibility:");
        _style_collector.append(hiddenValue);
        _style_collector.append(";");
      } 
      if (_style_collector.length() > 0)
        TagRenderer.writeAttribute(out, "style", _style_collector, false); 
      out.write(62);
      out.write("<tr");
      out.write(62);
      out.write("<td");
      out.write(62);
      renderRadioButtonCtrlFragment(pControl, manager, pId, pName, pKey, pChecked, pEnabled, pReadonly, pText, pIsTextTitle, pLabelContent, pTooltip, pInvalid, pTextDirection, pVisibility, pShowHelp, pInputState, pUsedInSapTable);
      out.write("</td>");
      out.write("<td");
      out.write(62);
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      out.write(62);
      // pLabelContent must be non-null on this path, because its htmlb control is rendered into
      // the second cell.
      manager.render(pLabelContent.getHtmlBControl());
      out.write("</span>");
      out.write("</td>");
      out.write("</tr>");
      out.write("</table>");
    } 
    // This runs on both paths, but only checked buttons get a deferred script containing the
    // RADIOBUTTONCREATE handler, and only if that handler is non-empty.
    if (pChecked) {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCREATE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        TagRenderer.writeTag(out, "script defer");
        manager.write(eventHandler);
        TagRenderer.writeEndTag(out, "script");
      } 
    } 
  }
  
  public void renderRadioButtonCtrlFragment(IUIElement pControl, IPageContext manager, String pId, String pName, String pKey, boolean pChecked, boolean pEnabled, boolean pReadonly, String pText, boolean pIsTextTitle, IUIElement pLabelContent, String pTooltip, boolean pInvalid, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, InputState pInputState, boolean pUsedInSapTable) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<span");
    StringBuffer _style_collector = new StringBuffer();
    // In 508 mode the outer span is focusable itself with tabindex 0. Otherwise focus enters
    // through the FROM_START and FROM_END spans written around the input and image.
    if (manager.getIs508()) {
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    } 
    String rootAccessPoint = "FROM_ROOT";
    TagRenderer.writeAttribute(out, "accessPoint", rootAccessPoint, true);
    StringBuffer cssClass = new StringBuffer();
    // Examples: disabled gives "urCWhl urCLblDsbl" even when invalid, because disabled wins;
    // enabled and invalid, or input state ERROR, gives "urCWhl urCLblInv". Non-empty text then
    // appends " urCl1".
    cssClass.append("urCWhl urCLbl");
    if (!pEnabled) {
      cssClass.append("Dsbl");
    } else if (pInvalid || pInputState == InputState.ERROR) {
      cssClass.append("Inv");
    } 
    if (!pText.equals(""))
      cssClass.append(" urCl1"); 
    TagRenderer.writeAttribute(out, "class", cssClass, false);
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      _style_collector.append("visibility:");
      _style_collector.append(hiddenValue);
      _style_collector.append(";");
    } 
    if (pIsTextTitle) {
      String radioId = (new StringBuffer()).append(pId).append("-r").toString();
      if (!"-r".equals(radioId))
        TagRenderer.writeAttribute(out, "id", radioId, false); 
      String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONKEYDOWN, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONDBLCLICK, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
      eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONCHANGE, manager);
      if (eventHandler != null && eventHandler.length() > 0) {
        manager.write(" och=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      } 
    } 
    String tooltip = pTooltip;
    if (!"".equals(tooltip))
      TagRenderer.writeAttribute(out, "title", tooltip, true); 
    String eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONBLUR, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onblur=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    } 
    eventHandler = pControl.getJSEventFunction(ClientEvent.RADIOBUTTONFOCUS, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" onfocus=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    } 
    if (_style_collector.length() > 0)
      TagRenderer.writeAttribute(out, "style", _style_collector, false); 
    out.write(62);
    // Only when not in 508 mode and the button is enabled and not readonly: an empty span with id
    // pId-FROM_START and tabindex 0, whose onfocus calls ur_onRadioGroupAccess(event). It is
    // matched by a FROM_END span after the image.
    if (!manager.getIs508() && 
      pEnabled && !pReadonly) {
      out.write("<span");
      String fromStartId = (new StringBuffer()).append(pId).append("-FROM_START").toString();
      TagRenderer.writeAttribute(out, "id", fromStartId, false);
      int fromStartTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", fromStartTabIndex, false);
      String startAccessPoint = "FROM_START";
      TagRenderer.writeAttribute(out, "accessPoint", startAccessPoint, true);
      StringBuffer startOnFocus = new StringBuffer();
      startOnFocus.append("ur_onRadioGroupAccess(");
      startOnFocus.append("event");
      startOnFocus.append(")");
      TagRenderer.writeAttribute(out, "onfocus", startOnFocus, true);
      out.write(62);
      out.write("</span>");
    } 
    out.write("<input");
    TagRenderer.writeAttribute(out, "type", "checkbox", false);
    String inputClass = "urC";
    TagRenderer.writeAttribute(out, "class", inputClass, false);
    String name = pName;
    if (!"".equals(name))
      TagRenderer.writeAttribute(out, "name", name, false); 
    String idAttr = pId;
    if (!"".equals(idAttr))
      TagRenderer.writeAttribute(out, "id", idAttr, false); 
    String ctValue = "R";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    int inputTabIndex = -1;
    // Both tabindex and ti are -1, so the input stays out of the tab sequence, and keyboard entry
    // goes through the outer or access-point spans.
    TagRenderer.writeAttribute(out, "tabindex", inputTabIndex, false);
    int tiIndex = -1;
    TagRenderer.writeAttribute(out, "ti", tiIndex, false);
    String keyValue = pKey;
    // The value attribute is written even when the key is "", unlike name and id, which are left
    // out when empty.
    TagRenderer.writeAttribute(out, "value", keyValue, true);
    if (pChecked)
      out.write(" checked"); 
    if (!pEnabled || pReadonly) {
      boolean disabledFlag = true;
      TagRenderer.writeAttribute(out, "disabled", disabledFlag, false);
    } 
    // The state code always ends in "s" (checked) or "n". Disabled gives just "d" before it, for
    // example "ds". Otherwise i (invalid or ERROR), w (WARNING) and r (readonly) are added in that
    // order: enabled, invalid, readonly and checked gives "irs"; plain unchecked gives "n".
    StringBuffer stateCode = new StringBuffer();
    if (!pEnabled) {
      stateCode.append("d");
    } else {
      if (pInvalid || pInputState == InputState.ERROR)
        stateCode.append("i"); 
      if (pInputState == InputState.WARNING)
        stateCode.append("w"); 
      if (pReadonly)
        stateCode.append("r"); 
    } 
    if (pChecked) {
      stateCode.append("s");
    } else {
      stateCode.append("n");
    } 
    TagRenderer.writeAttribute(out, "st", stateCode, true);
    // Navigation focus is true in 508 mode, or when the button is enabled and not readonly;
    // otherwise it is false.
    StringBuffer navFocus = new StringBuffer();
    if (manager.getIs508()) {
      navFocus.append(true);
    } else if (pEnabled && !pReadonly) {
      navFocus.append(true);
    } else {
      navFocus.append(false);
    }
    TagRenderer.writeAttribute(out, "receiveNavFocus", navFocus, true);
    out.write(62);
    out.write("&nbsp;");
    out.write("<img");
    if (manager.getIs508()) {
      String altText = "";
      TagRenderer.writeAttribute(out, "alt", altText, true);
    } 
    // Same suffix rule as the "-r" id: an empty pId gives "-img", and the id is then left out.
    String imgId = (new StringBuffer()).append(pId).append("-img").toString();
    if (!"-img".equals(imgId))
      TagRenderer.writeAttribute(out, "id", imgId, false); 
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    String align = "absmiddle";
    TagRenderer.writeAttribute(out, "align", align, false);
    // The image class appends suffixes independently, so disabled does not suppress Inv here.
    // Checked with WARNING and readonly gives "urRImgOnWarnRo"; unchecked, invalid and disabled
    // gives "urRImgOffInvDsbl".
    StringBuffer imgClass = new StringBuffer();
    imgClass.append("urRImg");
    if (pChecked) {
      imgClass.append("On");
    } else {
      imgClass.append("Off");
    } 
    if (pInvalid || pInputState == InputState.ERROR)
      imgClass.append("Inv"); 
    if (pInputState == InputState.WARNING)
      imgClass.append("Warn"); 
    if (!pEnabled)
      imgClass.append("Dsbl"); 
    if (pReadonly)
      imgClass.append("Ro"); 
    TagRenderer.writeAttribute(out, "class", imgClass, false);
    out.write(62);
    if (!manager.getIs508() && 
      pEnabled && !pReadonly) {
      out.write("<span");
      String endId = (new StringBuffer()).append(pId).append("-FROM_END").toString();
      TagRenderer.writeAttribute(out, "id", endId, false);
      int endTabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", endTabIndex, false);
      String endAccessPoint = "FROM_END";
      TagRenderer.writeAttribute(out, "accessPoint", endAccessPoint, true);
      StringBuffer endOnFocus = new StringBuffer();
      endOnFocus.append("ur_onRadioGroupAccess(");
      endOnFocus.append("event");
      endOnFocus.append(")");
      TagRenderer.writeAttribute(out, "onfocus", endOnFocus, true);
      out.write(62);
      out.write("</span>");
    } 
    out.write("&nbsp;");
    // With help shown, the text is nested in a "urCnHlp" span and an inner span of class
    // urLblFont, or urLblFontDsbl when disabled.
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);
      out.write("<span");
      StringBuffer helpClass = new StringBuffer();
      helpClass.append("urLblFont");
      if (!pEnabled)
        helpClass.append("Dsbl"); 
      TagRenderer.writeAttribute(out, "class", helpClass, false);
      out.write(62);
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
      out.write("</span>");
      out.write("</span>");
    } else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    } 
    out.write("</span>");
  }
  
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A dir span is written only when the forced direction is not INHERIT and its RTL-ness differs
    // from the page. On an LTR page, RTL gives true != false, so a span with dir="rtl" is written,
    // while LTR gives false == false, so plain text is written. A null direction on an RTL page
    // also passes, but it gets a span with no dir, because of the null check below.
    if (pTextDirection != ForcedTextDirection.INHERIT && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()) {
      out.write("<span");
      if (pTextDirection != null) {
        // Ordinal 0 writes dir="ltr" and ordinal 1 writes dir="rtl". Any other ordinal writes the
        // span without a dir attribute.
        switch (pTextDirection.ordinalValue()) {
          case 0: {
            String dirValue = "ltr";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          case 1: {
            String dirValue = "rtl";
            TagRenderer.writeAttribute(out, "dir", dirValue, false);
            break;
          }
          default:
            break;
        }
      }
      out.write(62);
      // String.valueOf turns a null text into the literal "null"; render always passes "" instead.
      out.write(String.valueOf(pText));
      out.write("</span>");
    } else {
      out.write(String.valueOf(pText));
    } 
  }
}

/*
 * Renders a button control as HTML anchor markup, written to the page context's writer. render
 * wraps the component in a Button, registers the standard texts and the "ur_fc" stylesheet, and
 * replaces null string properties with "". It then hands every property to renderButtonFragment.
 * From there control runs renderButtonFragment → renderButtonPartFragment (the main anchor) →
 * renderButtonPartContentFragment → the text and image fragments. renderButtonSectionFragment adds
 * a second anchor when the button has a popup menu section. Each fragment fetches the writer from
 * the manager, so markup appears in call order, and output varies with the device string, the 508
 * flag, the page RTL flag and the user agent.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IButton;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Button;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * Declares no instance fields of its own; all per-button data travels as parameters through the
 * chain of fragment methods.
 */
public class ButtonRenderer extends defaultJavaScriptRenderer {
  /**
   * Loaded once when the class initializes, for the "BUTTON" key; the raw List is expected to hold
   * Strings, since each element is cast to String during registration.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");
  /**
   * Entry point. Registers page resources first, then reads every property once, so the fragment
   * methods never go back to the component.
   */
  public void render(Component component, IPageContext manager) {
    // Every getter used below reads from this wrapper around the component and page context.
    IButton pControl = new Button(component, manager);
    // register needed text elements
    for (int x = 0; x < textKeys.size(); x++) {
      // Each text key is registered with the document before any markup for this button is
      // written.
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    // Register the stylesheet needed for HTML controls.
    manager.registerStylesheet("ur_fc");
    
    // Null strings become "" because the fragments call equals on these values and treat "" as
    // absent. For example, a null id ends up as "", so no id is written on the anchor and no "-r"
    // id is written on the nobr wrapper.
    String  tmpId = pControl.getId();
    if(tmpId == null){
      tmpId = "";
    }
    String  tmpWidth = pControl.getWidth();
    if(tmpWidth == null){
      tmpWidth = "";
    }
    String  tmpTooltip = pControl.getTooltip();
    if(tmpTooltip == null){
      tmpTooltip = "";
    }
    String  tmpText = pControl.getText();
    if(tmpText == null){
      tmpText = "";
    }
    String  tmpDownIconSrc = pControl.getDownIconSrc();
    if(tmpDownIconSrc == null){
      tmpDownIconSrc = "";
    }
    String  tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if(tmpDisabledIconSrc == null){
      tmpDisabledIconSrc = "";
    }
    String  tmpUpIconSrc = pControl.getUpIconSrc();
    if(tmpUpIconSrc == null){
      tmpUpIconSrc = "";
    }
    String  tmpPopupMenuId = pControl.getPopupMenuId();
    if(tmpPopupMenuId == null){
      tmpPopupMenuId = "";
    }
    String  tmpImageAlt = pControl.getImageAlt();
    if(tmpImageAlt == null){
      tmpImageAlt = "";
    }
    // Booleans and enums pass through unchanged. The caption object is passed as returned and is
    // dereferenced further down only on paths where pHasButtonCaption is true.
    renderButtonFragment((IUIElement)pControl, manager, pControl.getDesign(), pControl.getSize(), tmpId, tmpWidth, tmpTooltip, tmpText, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDownIconSrc, tmpDisabledIconSrc, tmpUpIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt);
  }
  /**
   * Chooses the outer structure. A button with both a popup menu and a popup menu section becomes
   * a nobr element holding the main anchor followed by the section anchor, which keeps the two on
   * one line. Any other button is the main anchor alone.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pHasPopupMenu && pHasPopupMenuSection){
      out.write("<nobr");
      StringBuffer styleCollector = new StringBuffer();
      {
        // The wrapper id is the button id plus "-r"; for pId "b1" it is "b1-r". When pId is "",
        // nobrId equals "-r" and the check below skips the attribute.
        String nobrId = pId+"-r";
        if(!"-r".equals(nobrId)){
          TagRenderer.writeAttribute(out, "id",nobrId, false); 
        }
      }
      // A BLANK button is hidden with visibility:hidden, which keeps its layout space. The inner
      // anchor applies the same rule to itself, so both wrapper and anchor carry it.
      if(pVisibility == Visibility.BLANK){
        String hiddenValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(hiddenValue);
        styleCollector.append(";");
      }
      if(styleCollector.length() > 0){
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');
      renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</nobr>");
    }
    else {
      renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
  }
  /**
   * Writes the main <a> element: id, tooltip, state, tab order, type, popup, class, usedclasses
   * and event attributes, then a single style attribute, the content and, for a popup without a
   * section, the menu icon.
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<a");
    // Declarations from several branches collect here and are written once as a style attribute
    // just before the tag closes. Anything added to it must therefore happen before that write.
    StringBuffer styleCollector = new StringBuffer();
    if(pVisibility == Visibility.BLANK){
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }
    {
      // An empty id means no id attribute, which also matches the "" substituted for a null id in
      // render.
      String idValue = pId;
      if(!"".equals(idValue)){
        TagRenderer.writeAttribute(out, "id", idValue, false);
      }
    }
    {
      String ctValue = "B";
      TagRenderer.writeAttribute(out, "ct", ctValue, false);
    }
    // Merges the control tooltip with the caption tooltip for the title attribute and, in 508
    // mode, the matching tt attribute. Both non-empty and different gives "tip - captionTip".
    // Equal values give one copy, written only if non-empty. Any other case has exactly one empty
    // side, so the concatenation is just the non-empty one.
    if(pHasButtonCaption){
      if(!(pButtonCaption.getTooltip().equals("")) && !(pTooltip.equals("")) && !(pTooltip.equals(pButtonCaption.getTooltip()))){
        {
          // Example: tooltip "Print" and caption tooltip "Ctrl+P" give the title "Print - Ctrl+P".
          String titleValue = pTooltip+" - "+pButtonCaption.getTooltip();
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
        if(manager.getIs508()){
          String ttValue = pTooltip+" - "+pButtonCaption.getTooltip();
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
      }
      else if(pTooltip.equals(pButtonCaption.getTooltip())){
        {
          String titleValue = pTooltip;
          if(!"".equals(titleValue)){
            TagRenderer.writeAttribute(out, "title", titleValue, true);
          }
        }
        if(manager.getIs508()){
          String ttValue = pTooltip;
          if(!"".equals(ttValue)){
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
      else {
        {
          // Reached only when exactly one of the two tooltips is empty. For example, "" and "Save"
          // give "Save".
          String titleValue = pTooltip+pButtonCaption.getTooltip();
          if(!"".equals(titleValue)){
            TagRenderer.writeAttribute(out, "title", titleValue, true);
          }
        }
        if(manager.getIs508()){
          String ttValue = pTooltip+pButtonCaption.getTooltip();
          if(!"".equals(ttValue)){
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
          }
        }
      }
    }
    else {
      {
        // Without a caption, only the control tooltip is used, and it is written only when
        // non-empty.
        String titleValue = pTooltip;
        if(!"".equals(titleValue)){
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        }
      }
      if(manager.getIs508()){
        String ttValue = pTooltip;
        if(!"".equals(ttValue)){
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }
      }
    }
    {
      // Builds the st state code. "d" is added first when disabled. A TOGGLE design then adds "+"
      // when down or "-" when up, and any other design adds "p" only when down. Examples: disabled
      // toggle that is up gives "d-"; enabled non-toggle that is down gives "p". The attribute
      // call is made even when the code stays empty.
      StringBuffer stValue = new StringBuffer();
      if(!pEnabled){
        stValue.append("d");
      }
      if(pDesign == ButtonDesign.TOGGLE) {
        if(pDown){
          stValue.append("+");
        }
        else {
          stValue.append("-");
        }
      }
      else {
        if(pDown){
          stValue.append("p");
        }
      }
      TagRenderer.writeAttribute(out, "st", stValue, true);
    }
    // On device "ie6" a non-empty width becomes a plain width. Every other device gets min-width
    // with " !important" appended; "80px" gives "min-width:80px !important;". With pWidth "" the
    // value is " !important", which is non-empty, so that declaration is still appended.
    if(manager.getDevice().equals("ie6")) {
      String widthValue = pWidth;
      if(!"".equals(widthValue)){
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }
    }
    else {
      String minWidthValue = pWidth+" !important";
      if(!"".equals(minWidthValue)){
        styleCollector.append("min-width:");
        styleCollector.append(minWidthValue);
        styleCollector.append(";");
      }
    }
    {
      String alignValue = "center";
      styleCollector.append("text-align:");
      styleCollector.append(alignValue);
      styleCollector.append(";");
    }
    {
      String overflowValue = "visible";
      styleCollector.append("overflow:");
      styleCollector.append(overflowValue);
      styleCollector.append(";");
    }
    // Zero horizontal padding for an icon-only STANDARD button without a popup menu, that is,
    // empty text with an icon.
    if(pText.equals("") && pDesign == ButtonDesign.STANDARD && pHasIcon && !pHasPopupMenu){
      {
        String paddingLeftValue = "0px";
        styleCollector.append("padding-left:");
        styleCollector.append(paddingLeftValue);
        styleCollector.append(";");
      }
      {
        String paddingRightValue = "0px";
        styleCollector.append("padding-right:");
        styleCollector.append(paddingRightValue);
        styleCollector.append(";");
      }
    }
    else if(pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == ButtonDesign.STANDARD && (pHasIcon || !pButtonCaption.getImageSrc().equals("")) && !pHasPopupMenu){
      {
        String paddingLeftValue = "0px";
        styleCollector.append("padding-left:");
        styleCollector.append(paddingLeftValue);
        styleCollector.append(";");
      }
      {
        String paddingRightValue = "0px";
        styleCollector.append("padding-right:");
        styleCollector.append(paddingRightValue);
        styleCollector.append(";");
      }
    }
    // Only enabled buttons get an href, so a disabled anchor has no link target.
    if(pEnabled){
      {
        String hrefValue = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", hrefValue, true);
      }
    }
    // Disabled buttons leave the tab order with ti and tabindex -1, except in 508 mode. There, and
    // for every enabled button, both are 0, so a disabled button stays focusable for assistive
    // use.
    if(!pEnabled && !manager.getIs508()){
      {
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      {
        int tabIndexValue = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      }
    }
    else {
      {
        int tiValue = 0;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      {
        int tabIndexValue = 0;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      }
    }
    // The tp type code is written only for toggle designs or popup buttons. It joins "TG" when the
    // design's ordinal value is 4, "MNU" for a popup menu and "SEC" for a popup section. A
    // non-toggle popup with a section gives "MNUSEC".
    if(pDesign == ButtonDesign.TOGGLE||pHasPopupMenu){
      {
        StringBuffer tpValue = new StringBuffer();
        if(pDesign != null){
          switch(pDesign.ordinalValue()){
            case 4:
              tpValue.append("TG");
              break;
            default:
              break;
          }
        }
        if(pHasPopupMenu&&true){
          tpValue.append("MNU");
          if(pHasPopupMenuSection&&true){
            tpValue.append("SEC");
          }
        }
        TagRenderer.writeAttribute(out, "tp", tpValue, true);
      }
    }
    {
      if(pHasPopupMenu){
        {
          // Carries the popup menu id; this is "" when the control returned null for it.
          String popupValue = pPopupMenuId;
          TagRenderer.writeAttribute(out, "popup", popupValue, false);
        }
      }
    }
    {
      // class is a base name chosen by the design's ordinal value (0, 2, 3 and 4 have their own
      // names, others get urBtnStd, and a null design gets none). Then "D" is added when down
      // unless the design is PREVIOUS or NEXT, "Dsbl" when disabled, and " urBorderBox" on device
      // "standards". Ordinal 0, down, disabled, standards gives "urBtnEmphDDsbl urBorderBox".
      StringBuffer classValue = new StringBuffer();
      if(pDesign != null){
        switch(pDesign.ordinalValue()){
          case 0:
            classValue.append("urBtnEmph");
            break;
          case 2:
            classValue.append("urBtnStdPrevStep");
            break;
          case 3:
            classValue.append("urBtnStdNextStep");
            break;
          case 4:
            classValue.append("urBtnTgl");
            break;
          default:
            classValue.append("urBtnStd");
            break;
        }
      }
      if(pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT){
        classValue.append("D");
      }
      if(!pEnabled){
        classValue.append("Dsbl");
      }
      if (manager.getDevice().equals("standards")){
        classValue.append(" urBorderBox");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);
    }
    {
      // usedclasses is three space-separated names on the same base. The first adds "D" when the
      // down rule holds and "Dsbl" when enabled. The second adds "D" only when the down rule
      // fails. The third adds "D" when the rule fails and "Dsbl" when enabled. Ordinal 0, enabled,
      // not down gives "urBtnEmphDsbl urBtnEmphD urBtnEmphDDsbl".
      StringBuffer usedClassesValue = new StringBuffer();
      if(pDesign != null){
        switch(pDesign.ordinalValue()){
          case 0:
            usedClassesValue.append("urBtnEmph");
            break;
          case 2:
            usedClassesValue.append("urBtnStdPrevStep");
            break;
          case 3:
            usedClassesValue.append("urBtnStdNextStep");
            break;
          case 4:
            usedClassesValue.append("urBtnTgl");
            break;
          default:
            usedClassesValue.append("urBtnStd");
            break;
        }
      }
      if((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == true){
        usedClassesValue.append("D");
      }
      if(pEnabled){
        usedClassesValue.append("Dsbl");
      }
      usedClassesValue.append(" ");
      if(pDesign != null){
        switch(pDesign.ordinalValue()){
          case 0:
            usedClassesValue.append("urBtnEmph");
            break;
          case 2:
            usedClassesValue.append("urBtnStdPrevStep");
            break;
          case 3:
            usedClassesValue.append("urBtnStdNextStep");
            break;
          case 4:
            usedClassesValue.append("urBtnTgl");
            break;
          default:
            usedClassesValue.append("urBtnStd");
            break;
        }
      }
	  if((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false){
		usedClassesValue.append("D");
      }
      usedClassesValue.append(" ");
      if(pDesign != null){
        switch(pDesign.ordinalValue()){
          case 0:
            usedClassesValue.append("urBtnEmph");
            break;
          case 2:
            usedClassesValue.append("urBtnStdPrevStep");
            break;
          case 3:
            usedClassesValue.append("urBtnStdNextStep");
            break;
          case 4:
            usedClassesValue.append("urBtnTgl");
            break;
          default:
            usedClassesValue.append("urBtnStd");
            break;
        }
      }
      if((pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) == false){
		usedClassesValue.append("D");
      }
      if(pEnabled){
        usedClassesValue.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
    }
    // On device "standards", a button with an icon or help gets zero top padding, added to the
    // style written further down.
    if(manager.getDevice().equals("standards") && ((pHasIcon) || (pShowHelp))){
      String paddingTopValue = "0px";
      styleCollector.append("padding-top:");
      styleCollector.append(paddingTopValue);
      styleCollector.append(";");
    }    
    {
      // Event attributes are written raw through manager.write instead of TagRenderer. Each
      // appears only when its handler string is non-null and non-empty: click maps to ocl, double
      // click to ondblclick, key press to onkeydown and internal click to onclick.
      String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
      if(eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ocl=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
      if(eventHandler != null && eventHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
      if(eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onkeydown=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    {
      String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
      if(eventHandler != null && eventHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(eventHandler);
        manager.write("\" ");
      }
    }
    // The label mouse handlers are attached only when help is shown, as onmousemove and
    // onmouseout.
    if (pShowHelp){
      {
        String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
        if(eventHandler != null && eventHandler.length() > 0) {
          manager.write(" onmousemove=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
      }
      {
        String eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
        if(eventHandler != null && eventHandler.length() > 0) {
          manager.write(" onmouseout=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
      }
    }
    // Written last, after every branch that adds declarations, so one style attribute holds them
    // all.
    if(styleCollector.length() > 0){
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    // Everything between the opening and closing anchor tags (image, help spans and text) comes
    // from this call.
    renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    // A popup without a separate section shows its menu icon inside this same anchor, after a
    // non-breaking space. With a section, the icon is drawn in the section anchor instead.
    if(pHasPopupMenu  && !pHasPopupMenuSection){
      out.write("&nbsp;");
      out.write("<img");
      // The empty alt is written only in 508 mode; otherwise the spacer image has no alt
      // attribute.
      if(manager.getIs508()){
        {
          String altValue = "";
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }
      }
      {
        String srcValue = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", srcValue, true);
      }
      // class gets the icon class for the current state and usedclasses the one for the other
      // state; a disabled button gets "urBtnMnuIcoDsbl" and "urBtnMnuIco".
      if (!pEnabled){
        {
          String classValue = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      else {
        {
          String classValue = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      out.write('>');
    }
    out.write("</a>");
  }
  /**
   * Orders the anchor content: the image before the text when pImageFirst is set, otherwise after
   * it. With help shown, the text sits inside an outer urCnHlp span and an inner font span.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pImageFirst){
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
    if(pShowHelp) {
      out.write("<span");
      {
        TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      }
      out.write('>');
      out.write("<span");
      {
        // The font class is "urBtnFont", plus "Emph" for EMPHASIZED and "Dsbl" when disabled.
        // usedclasses adds "Dsbl" when enabled instead, so it names the other state. An enabled
        // emphasized button gets class "urBtnFontEmph" and usedclasses "urBtnFontEmphDsbl".
        StringBuffer classValue = new StringBuffer();
        classValue.append("urBtnFont");
        if(pDesign == ButtonDesign.EMPHASIZED){
          classValue.append("Emph");
        }
        if(!pEnabled){
          classValue.append("Dsbl");
        }
        TagRenderer.writeAttribute(out, "class", classValue, false);
      }
      {
        StringBuffer usedClassesValue = new StringBuffer();
        usedClassesValue.append("urBtnFont");
        if(pDesign == ButtonDesign.EMPHASIZED){
          usedClassesValue.append("Emph");
        }
        if(pEnabled){
          usedClassesValue.append("Dsbl");
        }
        TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
      }
      out.write('>');
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</span>");
      out.write("</span>");
    }
    else {
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
    if(!pImageFirst){
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
  }
  /**
   * A caption takes precedence: its own text direction and text replace pTextDirection and pText,
   * which are then ignored.
   */
  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pHasButtonCaption){
      renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
    }
    else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }
  }
  /**
   * Writes the separate menu section anchor, and only when both the popup menu and popup section
   * flags are set. It is always out of the tab order with tabindex and ti -1. Only when enabled
   * does it get an href and a section click handler.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pHasPopupMenu && pHasPopupMenuSection){
      out.write("<a");
      {
        int tabIndexValue = -1;
        TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      }
      {
        int tiValue = -1;
        TagRenderer.writeAttribute(out, "ti", tiValue, false);
      }
      if(pEnabled){
        {
          String hrefValue = "javascript:void(0);";
          TagRenderer.writeAttribute(out, "href", hrefValue, true);
        }
        {
            // The section click handler goes into onclick and, like the main anchor's handlers, is
            // written only when non-empty.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
            if(eventHandler != null && eventHandler.length() > 0) {
              manager.write(" onclick=\"");
              manager.write(eventHandler);
              manager.write("\" ");
            }
        }
        {
          // Enabled sections get class "urBtnMnuSection", plus " urBorderBox" on "standards", with
          // the disabled name kept in usedclasses. The else branch reverses the two names.
          StringBuffer classValue = new StringBuffer();
          classValue.append("urBtnMnuSection");
          if (manager.getDevice().equals("standards")){
            classValue.append(" urBorderBox");
          }
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuSectionDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      else {
        {
          StringBuffer classValue = new StringBuffer();
          classValue.append("urBtnMnuSectionDsbl");
          if (manager.getDevice().equals("standards")){
            classValue.append(" urBorderBox");
          }
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuSection";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      out.write('>');
      out.write("&nbsp;");
      // The same spacer-gif menu icon as in the main anchor's no-section case, with its class and
      // usedclasses swapped by the enabled state.
      out.write("<img");
      if(manager.getIs508()){
        {
          String altValue = "";
          TagRenderer.writeAttribute(out, "alt", altValue, true);
        }
      }
      {
        String srcValue = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", srcValue, true);
      }
      if(pEnabled){
        {
          String classValue = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      else {
        {
          String classValue = "urBtnMnuIcoDsbl";
          TagRenderer.writeAttribute(out, "class", classValue, false);
        }
        {
          String usedClassesValue = "urBtnMnuIco";
          TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
        }
      }
      out.write('>');
      out.write("</a>");
    }
  }
  /**
   * Chooses which image to draw. A caption uses its own text, image order, source and alt, and
   * draws only when its image source is non-empty. Otherwise an image is drawn only when pHasIcon
   * is set: the disabled icon when disabled (whatever the down state), else the down icon when
   * down and the up icon when up.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(pHasButtonCaption){
      if(!pButtonCaption.getImageSrc().equals("")){
        renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
      }
    }
    else {
      if(pHasIcon){
        if(pEnabled){
          if(pDown){
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);
          }
          else {
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
          }
        }
        else {
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
        }
      }
    }
  }
  /**
   * Writes one img element. When text is present, a non-breaking space goes before the image if it
   * follows the text, and after it if it comes first, so exactly one space separates them. With
   * empty text, no space is written, but a trailing element follows the image.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(!pText.equals("") && !pImageFirst){
      out.write("&nbsp;");
    }
    out.write("<img");
    {
      TagRenderer.writeAttribute(out, "border", "0", false);
    }
    StringBuffer styleCollector = new StringBuffer();
    {
      // alt is written only when non-empty; the caller passes "" when the control's alt was null.
      String altValue = pImageAlt;
      if(!"".equals(altValue)){
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
    }

    // Gecko before 1.9: spacer image with the icon as background
    if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9){
      {
        // On old Gecko the src is the spacer gif sized to a fixed 16px by 14px, and the real icon
        // is drawn as a centered, non-repeating background. For example, "x.gif" gives
        // "background-image:url(x.gif);". An image-only button aligns to the bottom; with text the
        // img gets align absmiddle.
        String srcValue = manager.getSpaceGif();
        TagRenderer.writeAttribute(out, "src", srcValue, true);
      }
      {
        String widthValue = "16px";
        TagRenderer.writeAttribute(out, "width", widthValue, false);
      }
      {
        String heightValue = "14px";
        TagRenderer.writeAttribute(out, "height", heightValue, false);
      }
      if (pText.equals("")){
        {
          String verticalAlignValue = "bottom";
          styleCollector.append("vertical-align:");
          styleCollector.append(verticalAlignValue);
          styleCollector.append(";");
        }
      }
      else {
        {
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        }
      }
      {
        String backgroundImageValue = "url("+pImageSrc+")";
        styleCollector.append("background-image:");
        styleCollector.append(backgroundImageValue);
        styleCollector.append(";");
      }
      {
        String backgroundRepeatValue = "no-repeat";
        styleCollector.append("background-repeat:");
        styleCollector.append(backgroundRepeatValue);
        styleCollector.append(";");
      }
      {
        String backgroundPositionValue = "center";
        styleCollector.append("background-position:");
        styleCollector.append(backgroundPositionValue);
        styleCollector.append(";");
      }
    }
    else {
      {
        // Other agents use the real source with align absmiddle. Device "nn7" pulls the image up
        // with a -2px top margin, and "sf3" and all other devices set a 0px top margin.
        String srcValue = pImageSrc;
        TagRenderer.writeAttribute(out, "src", srcValue, true);
      }
      if(manager.getDevice().equals("nn7")){
        {
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        }
        {
          String marginTopValue = "-2px";
          styleCollector.append("margin-top:");
          styleCollector.append(marginTopValue);
          styleCollector.append(";");
        }
      }
      else if (manager.getDevice().equals("sf3")){
        {
          String marginTopValue = "0px";
          styleCollector.append("margin-top:");
          styleCollector.append(marginTopValue);
          styleCollector.append(";");
        }
        {
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        }
      }
      else {
        {
          String marginTopValue = "0px";
          styleCollector.append("margin-top:");
          styleCollector.append(marginTopValue);
          styleCollector.append(";");
        }
        {
          String alignValue = "absmiddle";
          TagRenderer.writeAttribute(out, "align", alignValue, false);
        }
      }
    }
    if(styleCollector.length() > 0){
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    // Second half of the spacing rule: the space follows the image only when the image comes first
    // and text exists.
    if(!pText.equals("") && pImageFirst){
      out.write("&nbsp;");
    }
    // image-only button
    if(pText.equals("")){
      // Image-only buttons get a trailing element: an empty xx element on old Gecko, otherwise a
      // span holding a non-breaking space with width 0px, height 1px and a -3px left margin.
      if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9){
        out.write("<xx");
        out.write('>');
        out.write("</xx>");
      }
      else {
        out.write("<span");
        // A fresh buffer is needed because the img's declarations were already written to its own
        // style attribute above.
        styleCollector = new StringBuffer();
        {
          String widthValue = "0px";
          styleCollector.append("width:");
          styleCollector.append(widthValue);
          styleCollector.append(";");
        }
        {
          String heightValue = "1px";
          styleCollector.append("height:");
          styleCollector.append(heightValue);
          styleCollector.append(";");
        }
        {
          String marginLeftValue = "-3px";
          styleCollector.append("margin-left:");
          styleCollector.append(marginLeftValue);
          styleCollector.append(";");
        }
        if(styleCollector.length() > 0){
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        out.write("&nbsp;");
        out.write("</span>");
      }
    }
  }
  /**
   * Wraps the text in a span only when the direction is not INHERIT and whether it is RTL differs
   * from the page's RTL flag. On an RTL page, LTR text gets <span dir="ltr">; on an LTR page, LTR
   * text is written bare. Ordinal 0 writes ltr and 1 writes rtl. A null direction on an RTL page
   * gets a span without a dir attribute.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if(!(pTextDirection == ForcedTextDirection.INHERIT) && (pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL()){
      out.write("<span");
      if(pTextDirection != null){
        switch(pTextDirection.ordinalValue()){
          case 0:
            {
              String dirValue = "ltr";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
          case 1:
            {
              String dirValue = "rtl";
              TagRenderer.writeAttribute(out, "dir", dirValue, false);
            }
            break;
          default:
            break;
        }
      }
      out.write('>');
      // String.valueOf turns a null text into "null" before encoding, so the encoder never
      // receives null.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    }
    else {
      out.write(encodeText(String.valueOf(pText)));
    }
  }
  /**
   * Escapes the five HTML-significant characters, so text is safe inside element content or a
   * quoted attribute. For example, Tom's "a<b" becomes Tom&#39;s &quot;a&lt;b&quot;. An empty
   * string returns an empty string.
   */
  private static String encodeText(String text) {
    // Starts at the input length; the buffer grows on its own when entities make the output
    // longer.
    StringBuffer buffer = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buffer.append("&amp;"); break;
        case '<': buffer.append("&lt;"); break;
        case '>': buffer.append("&gt;"); break;
        case '"': buffer.append("&quot;"); break;
        case '\'': buffer.append("&#39;"); break;
        default: buffer.append(c); break;
      }
    }
    return buffer.toString();
  }
}

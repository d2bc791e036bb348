/*
 * Turns a button component into HTML: an anchor element carrying client-side state, class and
 * event attributes, with optional icon, help wrapper and popup-menu arrow. render wraps the
 * component in a Button adapter, registers the page texts and stylesheet, replaces null string
 * properties with empty strings and passes everything to renderButtonFragment. The fragment
 * methods then call one another in a fixed nesting: the outer fragment, the main anchor, its
 * content (text and image in the configured order), and finally the icon and text-direction
 * helpers. Every fragment writes straight to the page context's writer, so the order of calls is
 * the order of the markup.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

public class ButtonRenderer extends defaultJavaScriptRenderer
{
    
  /**
   * Static, so the standard text keys for buttons are fetched once when the class loads and shared
   * by every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

    /**
     * render - the called render method.
     * This method contains the logic.
     * @param component Component - the component to render
     * @param manager IPageContext - the PageContext
     */
    public void render(Component component, IPageContext manager)
    {
        IButton pControl = new Button(component, manager);
    for(int x=0;x<textKeys.size();x++)
    {
        manager.getDocument().registerStandardText((String)textKeys.get(x));
    }

    manager.registerStylesheet("ur_fc");

    // A null getter result becomes "", so a missing id, tooltip or icon source reaches the
    // fragments as empty. The fragments treat empty as "omit the attribute".
    String tmpId = pControl.getId();if (tmpId == null) tmpId= ""; 
    String tmpWidth = pControl.getWidth();if (tmpWidth == null) tmpWidth= ""; 
    String tmpTooltip = pControl.getTooltip();if (tmpTooltip == null) tmpTooltip= ""; 
    String tmpText = pControl.getText();if (tmpText == null) tmpText= ""; 
    String tmpDownIconSrc = pControl.getDownIconSrc();if (tmpDownIconSrc == null) tmpDownIconSrc= ""; 
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();if (tmpDisabledIconSrc == null) tmpDisabledIconSrc= ""; 
    String tmpUpIconSrc = pControl.getUpIconSrc();if (tmpUpIconSrc == null) tmpUpIconSrc= ""; 
    String tmpPopupMenuId = pControl.getPopupMenuId();if (tmpPopupMenuId == null) tmpPopupMenuId= ""; 
    String tmpImageAlt = pControl.getImageAlt();if (tmpImageAlt == null) tmpImageAlt= ""; 

    renderButtonFragment((IUIElement) pControl, manager, pControl.getDesign(), pControl.getSize(), tmpId, tmpWidth, tmpTooltip, tmpText, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDownIconSrc, tmpDisabledIconSrc, tmpUpIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt);
    }

  /**
   * Picks the outer structure. A button with a popup menu and a separate menu section becomes a
   * nobr element holding two anchors, the button and the section arrow, so they stay on one line.
   * Any other button is just the single anchor.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if ((pHasPopupMenu && pHasPopupMenuSection)) {
    out.write("<nobr");
    StringBuffer styleCollector = new StringBuffer();
    // The wrapper id is the button id plus "-r". The result equals "-r" only when the button id is
    // empty, so an id-less button gets an id-less wrapper.
    String rowId = new StringBuffer().append(pId).append("-r").toString();
    if (!("-r".equals(rowId))) {
      TagRenderer.writeAttribute(out, "id", rowId, false);
    }  
    if (pVisibility == Visibility.BLANK) {
      String hidden = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hidden);
      styleCollector.append(";");
    }  
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }  
    // PrintWriter.write(int) writes one character, and 62 is '>', which closes the opening tag
    // after its attributes.
    out.write(62);
    renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    out.write("</nobr>");
    }
    else {
      renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }  
    }

  /**
   * Writes the main button anchor. Attributes go out in a fixed order: id, ct, tooltip, state,
   * href, tab index, popup type, classes, event handlers and finally style. Style rules build up
   * in styleCollector along the way and are written last, just before the tag closes. The content
   * is then delegated, and the inline menu arrow is added when the menu has no separate section.
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    out.write("<a");
    StringBuffer styleCollector = new StringBuffer();
    // A blank visibility hides the element with visibility:hidden, which keeps its layout space.
    if (pVisibility == Visibility.BLANK) {
      String hidden = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hidden);
      styleCollector.append(";");
    }  
    String id = pId;
    if (!("".equals(id))) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }  
    String ctType = "B";
    TagRenderer.writeAttribute(out, "ct", ctType, false);
    // Merges the control tooltip with the caption tooltip. If both are non-empty and differ,
    // "Save" and "Ctrl+S" give "Save - Ctrl+S". If they are equal, the tooltip is used once.
    // Otherwise one is empty, and concatenating them gives the non-empty one. In 508 accessibility
    // mode the same text is also written as "tt".
    if (pHasButtonCaption) {
      if (((!(pButtonCaption.getTooltip().equals(""))) && (!(pTooltip.equals(""))))&&(!(pTooltip.equals(pButtonCaption.getTooltip())))) {
      String title = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
      TagRenderer.writeAttribute(out, "title", title, true);
      if (manager.getIs508()) {
        String accessibleTitle = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
        TagRenderer.writeAttribute(out, "tt", accessibleTitle, true);
      }  
      }
      else if (pTooltip.equals(pButtonCaption.getTooltip())) {
        String title = pTooltip;
        if (!("".equals(title))) {
          TagRenderer.writeAttribute(out, "title", title, true);
        }  
        if (manager.getIs508()) {
          String accessibleTitle = pTooltip;
          if (!("".equals(accessibleTitle))) {
            TagRenderer.writeAttribute(out, "tt", accessibleTitle, true);
          }  
        }  
      }
      else {
        String title = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
        if (!("".equals(title))) {
          TagRenderer.writeAttribute(out, "title", title, true);
        }  
        if (manager.getIs508()) {
          String accessibleTitle = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
          if (!("".equals(accessibleTitle))) {
            TagRenderer.writeAttribute(out, "tt", accessibleTitle, true);
          }  
        }  
      }  
    }
    else {
      String title = pTooltip;
      if (!("".equals(title))) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }  
      if (manager.getIs508()) {
        String accessibleTitle = pTooltip;
        if (!("".equals(accessibleTitle))) {
          TagRenderer.writeAttribute(out, "tt", accessibleTitle, true);
        }  
      }  
    }  
    // The state code is built from flags. Disabled adds "d". A toggle adds "+" when down and "-"
    // when up, and other designs add "p" when down. A disabled toggle that is down gives "d+", and
    // an enabled standard button that is up gives "". The attribute is written even when empty.
    StringBuffer stateValue = new StringBuffer();
    if (!pEnabled) {
      stateValue.append("d");
    }  
    if (pDesign == ButtonDesign.TOGGLE) {
      if (pDown) {
        stateValue.append("+");
      }
      else {
        stateValue.append("-");
      }  
    }
    else {
      if (pDown) {
        stateValue.append("p");
      }  
    }  
    TagRenderer.writeAttribute(out, "st", stateValue, true);
    // On the ie6 device the width becomes a plain width. Other devices get a min-width marked
    // !important, so the button can grow past the given width.
    if (manager.getDevice().equals("ie6")) {
      String width = pWidth;
      if (!("".equals(width))) {
        styleCollector.append("width:");
        styleCollector.append(width);
        styleCollector.append(";");
      }  
    }
    else {
      String minWidth = new StringBuffer().append(pWidth).append(" !important").toString();
      if (!("".equals(minWidth))) {
        styleCollector.append("min-width:");
        styleCollector.append(minWidth);
        styleCollector.append(";");
      }  
    }  
    String textAlign = "center";
    styleCollector.append("text-align:");
    styleCollector.append(textAlign);
    styleCollector.append(";");
    String overflow = "visible";
    styleCollector.append("overflow:");
    styleCollector.append(overflow);
    styleCollector.append(";");
    // A standard button showing only an icon (no text, no popup menu) gets zero horizontal
    // padding. The else branch applies the same rule when a caption supplies an empty text and has
    // an icon or its own image.
    if ((((pText.equals("")) && (pDesign == ButtonDesign.STANDARD)) && pHasIcon)&&(!(pHasPopupMenu))) {
      String paddingLeft = "0px";
      styleCollector.append("padding-left:");
      styleCollector.append(paddingLeft);
      styleCollector.append(";");
      String paddingRight = "0px";
      styleCollector.append("padding-right:");
      styleCollector.append(paddingRight);
      styleCollector.append(";");
    }
    else {
      if ((((pHasButtonCaption && pButtonCaption.getText().equals("")) && (pDesign == ButtonDesign.STANDARD)) && (pHasIcon || (!(pButtonCaption.getImageSrc().equals("")))))&&(!(pHasPopupMenu))) {
        String paddingLeft = "0px";
        styleCollector.append("padding-left:");
        styleCollector.append(paddingLeft);
        styleCollector.append(";");
        String paddingRight = "0px";
        styleCollector.append("padding-right:");
        styleCollector.append(paddingRight);
        styleCollector.append(";");
      }  
    }  
    // Only enabled buttons get an href. The javascript:void(0) target keeps the anchor focusable
    // and clickable without navigating.
    if (pEnabled) {
      String href = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", href, true);
    }  
    // A disabled button leaves the tab order (-1) unless 508 mode is on. In 508 mode disabled
    // buttons stay reachable at index 0 so assistive tools can still focus them.
    if ((!(pEnabled))&&(!(manager.getIs508()))) {
      int ti = -1;
      TagRenderer.writeAttribute(out, "ti", ti, false);
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }
    else {
      int ti = 0;
      TagRenderer.writeAttribute(out, "ti", ti, false);
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    }  
    // The popup type is made from parts: "TG" for the toggle design, then "MNU" for a popup menu
    // and "SEC" for a menu section. A toggle with a sectioned menu gives "TGMNUSEC", and a plain
    // menu button gives "MNU".
    if ((pDesign == ButtonDesign.TOGGLE) || pHasPopupMenu) {
      StringBuffer popupType = new StringBuffer();
      ButtonDesign tpDesign = pDesign;
      if (tpDesign != null) {
        // ordinal 4 is the toggle design
        switch (tpDesign.ordinalValue()) {
          case 4:
            popupType.append("TG");
            break;
        }
      }
      if (pHasPopupMenu) {
        popupType.append("MNU");
        if (pHasPopupMenuSection) {
          popupType.append("SEC");
        }  
      }  
      TagRenderer.writeAttribute(out, "tp", popupType, true);
    }  
    if (pHasPopupMenu) {
      String popupId = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popupId, false);
    }  
    // The class name is the design base name, then "D" when down (previous and next designs
    // excepted), then "Dsbl" when disabled. An emphasized, down, disabled button gives
    // "urBtnEmphDDsbl". A null design leaves the base empty.
    StringBuffer classes = new StringBuffer();
    ButtonDesign classDesign = pDesign;
    if (classDesign != null) {
      switch (classDesign.ordinalValue()) {
        case 0:
          classes.append("urBtnEmph");
          break;
        case 3:
          classes.append("urBtnStdNextStep");
          break;
        case 2:
          classes.append("urBtnStdPrevStep");
          break;
        case 4:
          classes.append("urBtnTgl");
          break;
        default:
          classes.append("urBtnStd");
      }
    }  
    if (((pDown && (pDesign != ButtonDesign.PREVIOUS)) && (pDesign != ButtonDesign.NEXT))) {
      classes.append("D");
    }  
    if (!pEnabled) {
      classes.append("Dsbl");
    }  
    // The standards device also adds the urBorderBox class, and further down it gets zero top
    // padding when an icon or help is shown.
    if (manager.getDevice().equals("standards")) {
      classes.append(" urBorderBox");
    }  
    TagRenderer.writeAttribute(out, "class", classes, false);
    // usedclasses lists three class names separated by spaces, built with the down and enabled
    // conditions flipped in different ways from the real class. For an enabled standard button
    // that is up, the value is "urBtnStdDsbl urBtnStdD urBtnStdDDsbl".
    StringBuffer usedClasses = new StringBuffer();
    ButtonDesign usedDesign = pDesign;
    if (usedDesign != null) {
    switch (usedDesign.ordinalValue()) {
      case 0:
        usedClasses.append("urBtnEmph");
        break;
      case 3:
        usedClasses.append("urBtnStdNextStep");
        break;
      case 2:
        usedClasses.append("urBtnStdPrevStep");
        break;
      case 4:
        usedClasses.append("urBtnTgl");
        break;
      default:
        usedClasses.append("urBtnStd");
      }
    }  
  boolean usedConditionValue = ((pDown && (pDesign != ButtonDesign.PREVIOUS)) && (pDesign != ButtonDesign.NEXT));
    if (usedConditionValue == true) {
      usedClasses.append("D");
    }  
    if (pEnabled) {
      usedClasses.append("Dsbl");
    }  
    usedClasses.append(" ");
    ButtonDesign usedSuffixDesign = pDesign;
    if (usedSuffixDesign != null) {
    switch (usedSuffixDesign.ordinalValue()) {
      case 0:
        usedClasses.append("urBtnEmph");
        break;
      case 3:
        usedClasses.append("urBtnStdNextStep");
        break;
      case 2:
        usedClasses.append("urBtnStdPrevStep");
        break;
      case 4:
        usedClasses.append("urBtnTgl");
        break;
      default:
        usedClasses.append("urBtnStd");
      }
    }  
  boolean usedConditionSuf = ((pDown && (pDesign != ButtonDesign.PREVIOUS)) && (pDesign != ButtonDesign.NEXT));
    if (usedConditionSuf == false) {
      usedClasses.append("D");
    }  
    usedClasses.append(" ");
    ButtonDesign usedEndDesign = pDesign;
    if (usedEndDesign != null) {
    switch (usedEndDesign.ordinalValue()) {
      case 0:
        usedClasses.append("urBtnEmph");
        break;
      case 3:
        usedClasses.append("urBtnStdNextStep");
        break;
      case 2:
        usedClasses.append("urBtnStdPrevStep");
        break;
      case 4:
        usedClasses.append("urBtnTgl");
        break;
      default:
        usedClasses.append("urBtnStd");
      }
    }  
  boolean usedConditionEnd= ((pDown && (pDesign != ButtonDesign.PREVIOUS)) && (pDesign != ButtonDesign.NEXT));
    if (usedConditionEnd == false) {
      usedClasses.append("D");
    }  
    if (pEnabled) {
      usedClasses.append("Dsbl");
    }  
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    if ((manager.getDevice().equals("standards") && (pHasIcon || pShowHelp))) {
      String paddingTop = "0px";
      styleCollector.append("padding-top:");
      styleCollector.append(paddingTop);
      styleCollector.append(";");
    }  
    // Each client handler is written only when the control returns a non-empty script. The user
    // click handler goes into the custom "ocl" attribute, while the native onclick gets the
    // internal click handler. These go through manager.write, not out.
    String clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
    if (clickHandler != null && clickHandler.length() > 0) { 
      manager.write(" ocl=");
      manager.write("\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }
    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
    if (dblClickHandler != null && dblClickHandler.length() > 0) { 
      manager.write(" ondblclick=");
      manager.write("\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }
    String keyHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
    if (keyHandler != null && keyHandler.length() > 0) { 
      manager.write(" onkeydown=");
      manager.write("\"");
      manager.write(keyHandler);
      manager.write("\" ");
    }
    String internalClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
    if (internalClickHandler != null && internalClickHandler.length() > 0) { 
      manager.write(" onclick=");
      manager.write("\"");
      manager.write(internalClickHandler);
      manager.write("\" ");
    }
    // The mouse move and mouse leave handlers are attached only when help is shown, and they come
    // from the label events, not the button events.
    if (pShowHelp) {
      String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) { 
        manager.write(" onmousemove=");
        manager.write("\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
      }
      String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) { 
        manager.write(" onmouseout=");
        manager.write("\"");
        manager.write(mouseLeaveHandler);
        manager.write("\" ");
      }
    }  
    // The style attribute is written after all the rules are collected, because the padding-top
    // rule is added late. It is left out entirely when nothing was collected.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }  
    out.write(62);
    renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    // A popup menu without a separate section gets its arrow inside this anchor as a spacer image
    // styled by class. With a section, renderButtonSectionFragment draws the arrow in its own
    // anchor instead. The class holds the current enabled or disabled form, and usedclasses holds
    // the other one.
    if ((pHasPopupMenu&&(!(pHasPopupMenuSection)))) {
      out.write("&nbsp;");
      out.write("<img");
      if (manager.getIs508()) {
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }  
      String spaceGif = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGif, true);
      if (!pEnabled) {
        String iconClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      }
      else {
        String iconClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      }  
      out.write(62);
    }  
    out.write("</a>");
    }

  /**
   * Places the image before or after the text according to pImageFirst. When help is shown, the
   * text goes inside two spans: an outer urCnHlp span and an inner font span. The font class is
   * urBtnFont, plus Emph for the emphasized design and Dsbl when disabled. Its usedclasses holds
   * Dsbl in the opposite enabled state.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if (pImageFirst) {
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }  
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write(62);
      out.write("<span");
      StringBuffer fontClass = new StringBuffer();
      fontClass.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED) {
        fontClass.append("Emph");
      }  
      if (!pEnabled) {
        fontClass.append("Dsbl");
      }  
      TagRenderer.writeAttribute(out, "class", fontClass, false);
      StringBuffer fontUsedClasses = new StringBuffer();
      fontUsedClasses.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED) {
        fontUsedClasses.append("Emph");
      }  
      if (pEnabled) {
        fontUsedClasses.append("Dsbl");
      }  
      TagRenderer.writeAttribute(out, "usedclasses", fontUsedClasses, true);
      out.write(62);
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</span>");
      out.write("</span>");
    }
    else {
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }  
    if (!pImageFirst) {
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }  
    }

  /**
   * A button caption, when present, supplies both the text and its direction in place of the
   * control's own text and direction.
   */
  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if (pHasButtonCaption) {
      renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
    }
    else {
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
    }  
    }

  /**
   * Writes the separate menu-arrow anchor. It does this only when both popup flags are set, which
   * is the same condition renderButtonFragment uses for the nobr wrapper. The anchor always has
   * tab index -1, so only the main anchor is in the tab order. The href and the section click
   * handler are added only when the button is enabled.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if ((pHasPopupMenu && pHasPopupMenuSection)) {
    out.write("<a");
    int tabIndex = -1;
    TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
    int ti = -1;
    TagRenderer.writeAttribute(out, "ti", ti, false);
    if (pEnabled) {
      String href = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", href, true);
      String sectionClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
      if (sectionClickHandler != null && sectionClickHandler.length() > 0) { 
        manager.write(" onclick=");
        manager.write("\"");
        manager.write(sectionClickHandler);
        manager.write("\" ");
      }
      StringBuffer sectionClass = new StringBuffer();
      sectionClass.append("urBtnMnuSection");
      // The class holds the current state and usedclasses holds the opposite one. Enabled gives
      // class urBtnMnuSection and usedclasses urBtnMnuSectionDsbl, and disabled swaps the two. The
      // standards device adds urBorderBox.
      if (manager.getDevice().equals("standards")) {
        sectionClass.append(" urBorderBox");
      }  
      TagRenderer.writeAttribute(out, "class", sectionClass, false);
      String sectionUsedClasses = "urBtnMnuSectionDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
    }
    else {
      StringBuffer sectionClass = new StringBuffer();
      sectionClass.append("urBtnMnuSectionDsbl");
      if (manager.getDevice().equals("standards")) {
        sectionClass.append(" urBorderBox");
      }  
      TagRenderer.writeAttribute(out, "class", sectionClass, false);
      String sectionUsedClasses = "urBtnMnuSection";
      TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
    }  
    out.write(62);
    out.write("&nbsp;");
    out.write("<img");
    if (manager.getIs508()) {
      String altValue = "";
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }  
    String spaceGif = manager.getSpaceGif();
    TagRenderer.writeAttribute(out, "src", spaceGif, true);
    if (pEnabled) {
      String iconClass = "urBtnMnuIco";
      TagRenderer.writeAttribute(out, "class", iconClass, false);
      String iconUsedClasses = "urBtnMnuIcoDsbl";
      TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
    }
    else {
      String iconClass = "urBtnMnuIcoDsbl";
      TagRenderer.writeAttribute(out, "class", iconClass, false);
      String iconUsedClasses = "urBtnMnuIco";
      TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
    }  
    out.write(62);
    out.write("</a>");
    }  
    }

  /**
   * Chooses the icon source. A button caption takes priority and shows its own image only when it
   * has a non-empty image source; with a caption, the pHasIcon sources are never used. Without a
   * caption, a disabled button uses the disabled icon whether or not it is down. An enabled button
   * picks the down or up icon.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if (pHasButtonCaption) {
      if (!(pButtonCaption.getImageSrc().equals(""))) {
        renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
      }  
    }
    else {
      if (pHasIcon) {
        if (pEnabled) {
          if (pDown) {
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
   * Writes one icon. A non-breaking space separates it from non-empty text on the side facing the
   * text. The braceless if on the next line guards the following if, so the space before the image
   * needs non-empty text and the image not first.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if (!(pText.equals("")))
    if (!(pImageFirst)) {
      out.write("&nbsp;");
    }  
    out.write("<img");
    TagRenderer.writeAttribute(out, "border", "0", false);
    StringBuffer styleCollector = new StringBuffer();
    String altValue = pImageAlt;
    if (!("".equals(altValue))) {
      TagRenderer.writeAttribute(out, "alt", altValue, true);
    }  
    // Gecko engines below version 1.9 get a 16px by 14px spacer image with the real icon as a
    // centred, non-repeating CSS background. They also get bottom alignment when there is no text,
    // and absmiddle alignment otherwise. Other agents get the icon as src with absmiddle
    // alignment. The nn7 device shifts it up by 2px, and every other device, sf3 included, gets a
    // zero top margin.
    if ((manager.getUserAgentName().equals("GECKO") && (manager.getUserAgentVersion() < 1.9))) {
      String spaceGif = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGif, true);
      String width = "16px";
      TagRenderer.writeAttribute(out, "width", width, false);
      String height = "14px";
      TagRenderer.writeAttribute(out, "height", height, false);
      if (pText.equals("")) {
        String verticalAlign = "bottom";
        styleCollector.append("vertical-align:");
        styleCollector.append(verticalAlign);
        styleCollector.append(";");
      }
      else {
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
      }  
      String backgroundImage = new StringBuffer().append("url(").append(pImageSrc).append(")").toString();
      styleCollector.append("background-image:");
      styleCollector.append(backgroundImage);
      styleCollector.append(";");
      String backgroundRepeat = "no-repeat";
      styleCollector.append("background-repeat:");
      styleCollector.append(backgroundRepeat);
      styleCollector.append(";");
      String backgroundPosition = "center";
      styleCollector.append("background-position:");
      styleCollector.append(backgroundPosition);
      styleCollector.append(";");
    }
    else {
      String imageSrc = pImageSrc;
      TagRenderer.writeAttribute(out, "src", imageSrc, true);
      if (manager.getDevice().equals("nn7")) {
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
        String marginTop = "-2px";
        styleCollector.append("margin-top:");
        styleCollector.append(marginTop);
        styleCollector.append(";");
      }
      else {
        if (manager.getDevice().equals("sf3")) {
          String marginTop = "0px";
          styleCollector.append("margin-top:");
          styleCollector.append(marginTop);
          styleCollector.append(";");
    String align = "absmiddle";
          TagRenderer.writeAttribute(out, "align", align, false);
        }
        else {
          String marginTop = "0px";
          styleCollector.append("margin-top:");
          styleCollector.append(marginTop);
          styleCollector.append(";");
          String align = "absmiddle";
          TagRenderer.writeAttribute(out, "align", align, false);
        }  
      }  
    }  
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }  
    out.write(62);
    // Mirrors the earlier spacing rule: the space after the image is written only when there is
    // text and the image comes first.
    if (!(pText.equals("")))
    if (pImageFirst) {
      out.write("&nbsp;");
    }  
    // An icon-only button gets an extra element after the image. Old Gecko gets an empty xx
    // element. Other agents get a zero-width, 1px-high span holding a non-breaking space, pulled
    // left by 3px. The styleCollector is replaced here so that the image's own style rules do not
    // carry over to this span.
    if (pText.equals("")) {
      if ((manager.getUserAgentName().equals("GECKO") && (manager.getUserAgentVersion() < 1.9))) {
        out.write("<xx");
        out.write(62);
        out.write("</xx>");
      }
      else {
        out.write("<span");
        styleCollector = new StringBuffer();
        String width = "0px";
        styleCollector.append("width:");
        styleCollector.append(width);
        styleCollector.append(";");
        String height = "1px";
        styleCollector.append("height:");
        styleCollector.append(height);
        styleCollector.append(";");
        String marginLeft = "-3px";
        styleCollector.append("margin-left:");
        styleCollector.append(marginLeft);
        styleCollector.append(";");
        if (styleCollector.length() > 0) {
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }  
        out.write(62);
        out.write("&nbsp;");
        out.write("</span>");
      }  
    }  
    }

  /**
   * Wraps the text in a span with an explicit dir only when the forced direction is not INHERIT
   * and differs from the page direction. For example, forced LTR text on an RTL page gets
   * dir="ltr", while forced RTL text on an RTL page is written bare. The switch relies on ordinals
   * 0 and 1, so any other direction value gets a span with no dir attribute.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
        PrintWriter out = (PrintWriter) manager.getWriter();

    if ((!(pTextDirection == ForcedTextDirection.INHERIT))&&((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      out.write("<span");
      ForcedTextDirection forcedDirection = pTextDirection;
      if (forcedDirection != null) {
        // ordinal 0 is left-to-right, 1 is right-to-left
        switch (forcedDirection.ordinalValue()) {
          case 0:
            String dir = "ltr";
            TagRenderer.writeAttribute(out, "dir", dir, false);
            break;
          case 1:
            String rtlDir = "rtl";
            TagRenderer.writeAttribute(out, "dir", rtlDir, false);
            break;
        }
      }  
      out.write(62);
      // The text is written as given, without escaping, so any markup in it reaches the page
      // unchanged.
      out.write(String.valueOf(pText));
      out.write("</span>");
    }
    else {
      out.write(String.valueOf(pText));
    }  
    }

}

/*
 * Turns one button control into HTML markup for the page. render reads the control's properties,
 * replaces null strings with "", registers texts and a stylesheet, and passes everything to
 * renderButtonFragment. When a popup menu with a separate section is requested, that method wraps
 * two anchors, the main button and the menu section, in a nobr element; otherwise it writes the
 * main anchor alone. The main anchor's content is a text part, optionally wrapped for help, with
 * an icon placed before or after it according to imageFirst. Every method writes through the page
 * context's writer, so output order is the order of the calls.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
 * Holds no per-instance state, only the static textKeys list, so one instance can render any
 * number of buttons in sequence.
 */
public class ButtonRenderer extends defaultJavaScriptRenderer
{

  /**
   * Looked up once when the class loads and shared by every render call; the entries are cast to
   * String when registered.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

  /**
   * Wraps the component and page context in a Button to read its properties, registers the
   * standard texts and the "ur_fc" stylesheet before any markup is written, then hands all values
   * to renderButtonFragment.
   */
  public void render(Component component, IPageContext manager) {
    IButton pControl = new Button(component, manager);

    // Every render registers each key again with the page's document.
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String)textKeys.get(x));

    manager.registerStylesheet("ur_fc");

    // Null strings are mapped to "" because the fragment methods call equals and append on them; a
    // null tooltip, for example, would throw a NullPointerException at pTooltip.equals in
    // renderButtonPartFragment.
    String tmpId = pControl.getId();
    if (tmpId == null) { tmpId = ""; }

    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) { tmpWidth = ""; }

    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) { tmpTooltip = ""; }

    String tmpText = pControl.getText();
    if (tmpText == null) { tmpText = ""; }

    String tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null) { tmpDownIconSrc = ""; }

    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) { tmpDisabledIconSrc = ""; }

    String tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null) { tmpUpIconSrc = ""; }

    String tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null) { tmpPopupMenuId = ""; }

    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) { tmpImageAlt = ""; }

    // Non-string values pass through unchanged. pButtonCaption is only dereferenced downstream
    // when pHasButtonCaption is true, so it may be null otherwise.
    renderButtonFragment((IUIElement)pControl, manager, pControl.getDesign(), pControl.getSize(), tmpId, tmpWidth, tmpTooltip, tmpText, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(), pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(), tmpDownIconSrc, tmpDisabledIconSrc, tmpUpIconSrc, pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(), pControl.getImageFirst(), tmpImageAlt);
  }

  /**
   * Chooses the outer structure. Only the combination of popup menu and popup menu section
   * produces the two-anchor wrapper; a popup menu without a section gets its arrow icon inside the
   * main anchor instead.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pHasPopupMenu && pHasPopupMenuSection) {
      out.write("<nobr");
      StringBuffer styleCollector = new StringBuffer();

      // Local Setting of $id
      String idAttr = new StringBuffer().append(pId).append("-r").toString();

      // With an empty pId the concatenation is exactly "-r", so the wrapper gets no id; pId "btn1"
      // gives id "btn1-r".
      if (!"-r".equals(idAttr))
        TagRenderer.writeAttribute(out, "id", idAttr, false);

      // Local Setting of visibility
      if (pVisibility == Visibility.BLANK) {
        // Visibility.BLANK becomes visibility:hidden, which hides the element but keeps its layout
        // space; the inner anchors repeat the same rule.
        String hiddenValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(hiddenValue);
        styleCollector.append(";");
      }

      // For any visibility other than BLANK the collector stays empty and no style attribute is
      // written on the wrapper.
      if (styleCollector.length() > 0)
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      out.write('>');
      // The main part is written before the section, and both sit inside the nobr so they stay on
      // one line.
      renderButtonPartFragment(pControl, manager, pDesign,  pSize,  pId,  pWidth,  pTooltip,  pText,  pEnabled,  pHasButtonCaption,  pButtonCaption,  pTextDirection,  pVisibility,  pShowHelp,  pDown,  pHasIcon,  pDownIconSrc,  pDisabledIconSrc,  pUpIconSrc,  pHasPopupMenu,  pPopupMenuId,  pHasPopupMenuSection,  pImageFirst,  pImageAlt);
      renderButtonSectionFragment(pControl, manager, pDesign,  pSize,  pId,  pWidth,  pTooltip,  pText,  pEnabled,  pHasButtonCaption,  pButtonCaption,  pTextDirection,  pVisibility,  pShowHelp,  pDown,  pHasIcon,  pDownIconSrc,  pDisabledIconSrc,  pUpIconSrc,  pHasPopupMenu,  pPopupMenuId,  pHasPopupMenuSection,  pImageFirst,  pImageAlt);
      out.write("</nobr>");
    }
    else
      renderButtonPartFragment(pControl, manager, pDesign,  pSize,  pId,  pWidth,  pTooltip,  pText,  pEnabled,  pHasButtonCaption,  pButtonCaption,  pTextDirection,  pVisibility,  pShowHelp,  pDown,  pHasIcon,  pDownIconSrc,  pDisabledIconSrc,  pUpIconSrc,  pHasPopupMenu,  pPopupMenuId,  pHasPopupMenuSection,  pImageFirst,  pImageAlt);
  }

  /**
   * Writes the main anchor. Most attributes are written as soon as they are computed, but CSS
   * declarations pile up in styleCollector and are written once just before the tag closes, so any
   * new style step must come before that point.
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    out.write("<a");
    StringBuffer styleCollector = new StringBuffer();

    // Local Setting of visibility
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }

    // Local Setting of $id
    String idValue = pId;

    // An empty id, which is what render turns a null id into, leaves out the id attribute.
    if (!"".equals(idValue))
      TagRenderer.writeAttribute(out, "id", idValue, false);

    // local setting of $ct
    String ctValue = "B";
    // The ct attribute is always "B".
    TagRenderer.writeAttribute(out, "ct", ctValue, false);

    // local setting of $title
    if (pHasButtonCaption) {
      // Both tooltips non-empty and different: they are joined with " - ", e.g. tooltip "Save" and
      // caption tooltip "Ctrl+S" give "Save - Ctrl+S". The result can't be empty, so no emptiness
      // check is needed here.
      if ((!pButtonCaption.getTooltip().equals("")) && (!pTooltip.equals("")) && (!pTooltip.equals(pButtonCaption.getTooltip()))) {
        String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
        TagRenderer.writeAttribute(out, "title", titleValue, true);
        // In 508 mode the same text is repeated in a tt attribute; the other branches follow the
        // same pattern.
        if (manager.getIs508()) {
          String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString(); 
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
        } 
      }else if (pTooltip.equals(pButtonCaption.getTooltip())) {
        // Equal tooltips, including both empty, are written once; two empty tooltips write neither
        // title nor tt.
        String titleValue = pTooltip;

        if (!("".equals(titleValue)))
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        if (manager.getIs508()) {
          String ttValue = pTooltip; 
          if (!("".equals(ttValue)))
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
        } 
      } else {
        // Reached only when exactly one tooltip is empty, so plain concatenation yields the
        // non-empty one, e.g. "" + "Help" gives "Help".
        String titleValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
        if (!("".equals(titleValue)))
          TagRenderer.writeAttribute(out, "title", titleValue, true);
        if (manager.getIs508()) {
          String ttValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
          if (!("".equals(ttValue)))
            TagRenderer.writeAttribute(out, "tt", ttValue, true);
        }  
      }
    } else {
      // Without a caption the title is just the button's own tooltip.
      String titleValue = pTooltip;

      if (!("".equals(titleValue)))
        TagRenderer.writeAttribute(out, "title", titleValue, true);
      if (manager.getIs508()) {
        String ttValue = pTooltip; 
        if (!("".equals(ttValue)))
          TagRenderer.writeAttribute(out, "tt", ttValue, true);
      } 
    }
    // st encodes state: "d" when disabled, then "+" or "-" for a TOGGLE that is down or up, or "p"
    // for any other design that is down. A disabled toggle that is down gives "d+"; an enabled
    // standard button that is up gives "".
    StringBuffer stateValue = new StringBuffer();

    if (!pEnabled)
      stateValue.append("d");

    if (pDesign == ButtonDesign.TOGGLE) {
      if (pDown)
        stateValue.append("+");
      else
        stateValue.append("-");
    } 
    else if (pDown) {
      stateValue.append("p");
    }
    // st is written even when it is empty.
    TagRenderer.writeAttribute(out, "st", stateValue, true);

    // Only the "ie6" device gets a plain width; every other device gets a min-width.
    if (manager.getDevice().equals("ie6")) {
      String widthValue = pWidth;

      if (!("".equals(widthValue))) {
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }
    } else {
      // The " !important" suffix means this value is never empty, so the check below always
      // passes: pWidth "100px" gives "min-width:100px !important;", and min-width is written even
      // when pWidth is empty.
      String minWidthValue = new StringBuffer().append(pWidth).append(" !important").toString();

      if (!("".equals(minWidthValue))) {
        styleCollector.append("min-width:");
        styleCollector.append(minWidthValue);
        styleCollector.append(";");
      }
    }

    // text-align and overflow are always appended, so styleCollector is never empty when the style
    // attribute is written at the end.
    String textAlign = "center";
    styleCollector.append("text-align:");
    styleCollector.append(textAlign);
    styleCollector.append(";");

    String overflowValue = "visible";
    styleCollector.append("overflow:");
    styleCollector.append(overflowValue);
    styleCollector.append(";");

    // Icon-only STANDARD buttons without a popup menu lose their side padding. The else-if below
    // does the same when a caption has empty text and either the button has an icon or the caption
    // has an image source.
    if ((pText.equals("")) && (pDesign == ButtonDesign.STANDARD) && (pHasIcon) && (!pHasPopupMenu)) {
      String paddingLeft = "0px";
      styleCollector.append("padding-left:");
      styleCollector.append(paddingLeft);
      styleCollector.append(";");

      String paddingRight = "0px";
      styleCollector.append("padding-right:");
      styleCollector.append(paddingRight);
      styleCollector.append(";");
    } else if ((pHasButtonCaption) && (pButtonCaption.getText().equals("")) && (pDesign == ButtonDesign.STANDARD) && ((pHasIcon) || (!pButtonCaption.getImageSrc().equals(""))) && (!pHasPopupMenu)) {
        String paddingLeft = "0px";
        styleCollector.append("padding-left:");
        styleCollector.append(paddingLeft);
        styleCollector.append(";");

        String paddingRight = "0px";
        styleCollector.append("padding-right:");
        styleCollector.append(paddingRight);
        styleCollector.append(";");
    }

    // Only enabled buttons get an href, so a disabled anchor is not a link target.
    if (pEnabled) {
      String hrefValue = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", hrefValue, true);
    }
    // Disabled buttons leave the tab order (-1) only outside 508 mode; in 508 mode they stay
    // focusable with 0. ti always mirrors tabindex.
    if ((!pEnabled) && (!manager.getIs508())) {
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      int tabIndexValue = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
    } else {
      int tiValue = 0;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      int tabIndexValue = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
    }

    // tp is only written for toggles or popup buttons. It is built as "TG" for TOGGLE, then "MNU"
    // for a popup menu and "SEC" for a section; a toggle with a popup menu and section gives
    // "TGMNUSEC".
    if ( (pDesign == ButtonDesign.TOGGLE)|| (pHasPopupMenu)) {
      StringBuffer tpValue = new StringBuffer();
      ButtonDesign tpDesign = pDesign;

      if (tpDesign != null)
      switch(tpDesign.ordinalValue()) {
        case 4 /*ButtonDesign.TOGGLE*/  : tpValue.append("TG"); break;
      }
      if (pHasPopupMenu) {
        tpValue.append("MNU");
        if (pHasPopupMenuSection)
          tpValue.append("SEC");
      }

      TagRenderer.writeAttribute(out, "tp", tpValue, true);
    }
    if (pHasPopupMenu) {
      // The popup id is written as is, even when it is "" because render replaced a null.
      String popupValue = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popupValue, false);
    }
    // The base class comes from the design's ordinal value; any ordinal other than 0, 2, 3 or 4
    // falls to urBtnStd, and a null design appends no base. "D" marks down (except PREVIOUS/NEXT),
    // "Dsbl" marks disabled, and the standards device adds " urBorderBox". A disabled, down
    // EMPHASIZED button gives "urBtnEmphDDsbl".
    StringBuffer classValue = new StringBuffer();
    ButtonDesign classDesign = pDesign;

    if (classDesign != null)
    switch(classDesign.ordinalValue()) {
      case 0 /*ButtonDesign.EMPHASIZED*/  : classValue.append("urBtnEmph"); break;
      case 2 /*ButtonDesign.PREVIOUS*/  : classValue.append("urBtnStdPrevStep"); break;
      case 3 /*ButtonDesign.NEXT*/  : classValue.append("urBtnStdNextStep"); break;
      case 4 /*ButtonDesign.TOGGLE*/  : classValue.append("urBtnTgl"); break;
      default : classValue.append("urBtnStd"); break;
    }
    if ((pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT))
      classValue.append("D");
    if (!pEnabled)
      classValue.append("Dsbl");
    if (manager.getDevice().equals("standards")) {
      classValue.append(" urBorderBox");
    }
 
    TagRenderer.writeAttribute(out, "class", classValue, false);

    // usedclasses holds three space-separated variants of the same base. The first uses the
    // current down flag with "Dsbl" when enabled, the second inverts the down flag, and the third
    // does both. An enabled, up STANDARD button gives "urBtnStdDsbl urBtnStdD urBtnStdDDsbl".
    StringBuffer usedClassesValue = new StringBuffer();
    ButtonDesign usedDesign = pDesign;

    if (usedDesign != null)
    switch(usedDesign.ordinalValue()) {
      case 0 /*ButtonDesign.EMPHASIZED*/  : usedClassesValue.append("urBtnEmph"); break;
      case 2 /*ButtonDesign.PREVIOUS*/  : usedClassesValue.append("urBtnStdPrevStep"); break;
      case 3 /*ButtonDesign.NEXT*/  : usedClassesValue.append("urBtnStdNextStep"); break;
      case 4 /*ButtonDesign.TOGGLE*/  : usedClassesValue.append("urBtnTgl"); break;
      default : usedClassesValue.append("urBtnStd"); break;
    }
    if (((pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT)) == true)
      usedClassesValue.append("D");
    if (pEnabled)
      usedClassesValue.append("Dsbl");
    usedClassesValue.append(" ");
    usedDesign = pDesign;

    if (usedDesign != null)
    switch(usedDesign.ordinalValue()) {
      case 0 /*ButtonDesign.EMPHASIZED*/  : usedClassesValue.append("urBtnEmph"); break;
      case 2 /*ButtonDesign.PREVIOUS*/  : usedClassesValue.append("urBtnStdPrevStep"); break;
      case 3 /*ButtonDesign.NEXT*/  : usedClassesValue.append("urBtnStdNextStep"); break;
      case 4 /*ButtonDesign.TOGGLE*/  : usedClassesValue.append("urBtnTgl"); break;
      default : usedClassesValue.append("urBtnStd"); break;
    }
    if (((pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT)) == false)
      usedClassesValue.append("D");
    usedClassesValue.append(" ");
    usedDesign = pDesign;

    if (usedDesign != null)
    switch(usedDesign.ordinalValue()) {
      case 0 /*ButtonDesign.EMPHASIZED*/  : usedClassesValue.append("urBtnEmph"); break;
      case 2 /*ButtonDesign.PREVIOUS*/  : usedClassesValue.append("urBtnStdPrevStep"); break;
      case 3 /*ButtonDesign.NEXT*/  : usedClassesValue.append("urBtnStdNextStep"); break;
      case 4 /*ButtonDesign.TOGGLE*/  : usedClassesValue.append("urBtnTgl"); break;
      default : usedClassesValue.append("urBtnStd"); break;
    }
    if (((pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT)) == false)
      usedClassesValue.append("D");
    if (pEnabled)
      usedClassesValue.append("Dsbl");
    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);

    // On the standards device, buttons with an icon or help get zero top padding.
    if ((manager.getDevice().equals("standards")) &&
       ((pHasIcon) || (pShowHelp))) {
      String paddingTop = "0px";
      styleCollector.append("padding-top:");
      styleCollector.append(paddingTop);
      styleCollector.append(";");
    }

    // Write Event Functions
    String clickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);

    // Each handler is written only when it is non-null and non-empty. The click handler goes into
    // the custom ocl attribute, while BUTTONCLICKINTERNAL goes into onclick. These use
    // manager.write while other attributes use out, so both must reach the same output for the
    // handlers to land inside this tag.
    if (clickHandler != null && clickHandler.length() > 0)
    {
      manager.write(" ocl=\"");
      manager.write(clickHandler);
      manager.write("\" ");
    }
    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK,manager);

    if (dblClickHandler != null && dblClickHandler.length() > 0)
    {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }
    String keyPressHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);

    if (keyPressHandler != null && keyPressHandler.length() > 0)
    {
      manager.write(" onkeydown=\"");
      manager.write(keyPressHandler);
      manager.write("\" ");
    }
    String clickInternalHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);

    if (clickInternalHandler != null && clickInternalHandler.length() > 0)
    {
      manager.write(" onclick=\"");
      manager.write(clickInternalHandler);
      manager.write("\" ");
    }
    // Mouse move and leave handlers for help are only requested when pShowHelp is set.
    if (pShowHelp)
    {
      String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);

      if (mouseMoveHandler != null && mouseMoveHandler.length() > 0)
      {
        manager.write(" onmousemove=\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
      }
      String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);

      if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0)
      {
        manager.write(" onmouseout=\"");
        manager.write(mouseLeaveHandler);
        manager.write("\" ");
      }
    }

    // Always true at this point because of the text-align and overflow declarations.
    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);

    out.write('>');

    // The content is written between the opening tag and the menu icon, so the arrow always
    // follows the text and icon.
    renderButtonPartContentFragment(pControl, manager, pDesign,  pSize,  pId,  pWidth,  pTooltip,  pText,  pEnabled,  pHasButtonCaption,  pButtonCaption,  pTextDirection,  pVisibility,  pShowHelp,  pDown,  pHasIcon,  pDownIconSrc,  pDisabledIconSrc,  pUpIconSrc,  pHasPopupMenu,  pPopupMenuId,  pHasPopupMenuSection,  pImageFirst,  pImageAlt);

    // A popup menu without a separate section shows a spacer-image arrow after a non-breaking
    // space, inside this anchor. Its class and usedclasses swap between the enabled and disabled
    // names.
    if ((pHasPopupMenu) && (!pHasPopupMenuSection)) {
      out.write("&nbsp;");
      out.write("<img");
      if (manager.getIs508()) {
        // In 508 mode the decorative image gets an explicit empty alt.
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      String spaceGifSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);

      if (pEnabled) {
        String iconClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      } else {
        String iconClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      }
      out.write('>');
    }
    out.write("</a>");
  }

  /**
   * Places the image before or after the text according to pImageFirst; renderButtonImageFragment
   * may write nothing. With help enabled the text is wrapped in an urCnHlp span and a font span.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pImageFirst)
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    if (pShowHelp) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
      out.write('>');
      out.write("<span");
      // The font class is "urBtnFont", plus "Emph" for EMPHASIZED, plus "Dsbl" when disabled;
      // usedclasses carries the opposite Dsbl state. An enabled EMPHASIZED button gives class
      // "urBtnFontEmph" and usedclasses "urBtnFontEmphDsbl".
      StringBuffer fontClass = new StringBuffer();
      fontClass.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED)
        fontClass.append("Emph");
      if (!pEnabled)
        fontClass.append("Dsbl");
      TagRenderer.writeAttribute(out, "class", fontClass, false);
      StringBuffer usedFontClasses = new StringBuffer();
      usedFontClasses.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED)
        usedFontClasses.append("Emph");
      if (pEnabled)
        usedFontClasses.append("Dsbl");
      TagRenderer.writeAttribute(out, "usedclasses", usedFontClasses, true);
      out.write('>');
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</span>");
      out.write("</span>");
    }
    else
      renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    if (!pImageFirst)
      renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
  }

  /**
   * When a caption is present, its text and text direction replace the button's own text and
   * direction.
   */
  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();

    if (pHasButtonCaption) 
      renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
    else 
      renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
  }

  /**
   * Writes the separate menu section anchor, and only when both popup flags are set. It always
   * gets tabindex -1, so keyboard focus skips it; the href and the section click handler are only
   * written when the button is enabled.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (  (pHasPopupMenu)&& (pHasPopupMenuSection)) {
      out.write("<a");
      int tabIndexValue = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
      int tiValue = -1;
      TagRenderer.writeAttribute(out, "ti", tiValue, false);
      if (pEnabled) {
        String hrefValue = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", hrefValue, true);

        String sectionClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);

        if (sectionClickHandler != null && sectionClickHandler.length() > 0)
        {
          manager.write(" onclick=\"");
          manager.write(sectionClickHandler);
          manager.write("\" ");
        }

        // Enabled sections use urBtnMnuSection with the disabled name in usedclasses; the else
        // branch swaps the two. The standards device adds " urBorderBox" in both cases.
        StringBuffer sectionClass = new StringBuffer();
        sectionClass.append("urBtnMnuSection");
        if (manager.getDevice().equals("standards")) {
          sectionClass.append(" urBorderBox");
        }

        TagRenderer.writeAttribute(out, "class", sectionClass, false);
        String sectionUsedClasses = "urBtnMnuSectionDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
      } else {
        StringBuffer sectionDisabledClass = new StringBuffer();
        sectionDisabledClass.append("urBtnMnuSectionDsbl");
        if (manager.getDevice().equals("standards")) {
          sectionDisabledClass.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", sectionDisabledClass, false);
        String sectionUsedClasses = "urBtnMnuSection";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
      }
      out.write('>');
      out.write("&nbsp;");
      out.write("<img");
      if (manager.getIs508()) {
        String altValue = "";
        TagRenderer.writeAttribute(out, "alt", altValue, true);
      }
      String spaceGifSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);

      if (pEnabled) {
        String iconClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      } else {
        String iconClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      }
      out.write('>');
      out.write("</a>");
    }
  }

  /**
   * A caption takes priority over pHasIcon: its image, text, order and alt are used, and only when
   * its image source is non-empty. Otherwise the icon source is the down, up or disabled source
   * depending on pEnabled and pDown.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if (pHasButtonCaption) {
      if (!pButtonCaption.getImageSrc().equals(""))
        renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
    }
    else if (pHasIcon) {
      if (pEnabled) {
        if (pDown)
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);
        else
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
      }
      else
        renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
    }
  }

  /**
   * Writes one icon image. When there is text, a non-breaking space separates it from the image on
   * whichever side faces the text.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if ((!pText.equals("")) && (!pImageFirst))
     out.write("&nbsp;");
    out.write("<img");
    TagRenderer.writeAttribute(out, "border", "0", false);
    StringBuffer styleCollector = new StringBuffer();

    String altValue = pImageAlt;
    if (!("".equals(altValue)))
      TagRenderer.writeAttribute(out, "alt", altValue, true);

    // Gecko below version 1.9 gets a spacer image sized 16x14 with the real icon as a centred,
    // non-repeating CSS background. Other agents put the icon directly in src.
    if ((manager.getUserAgentName().equals("GECKO")) && (manager.getUserAgentVersion() < 1.9)) {
      String spaceGifSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", spaceGifSrc, true);

      String widthValue = "16px";
      TagRenderer.writeAttribute(out, "width", widthValue, false);

      String heightValue = "14px";
      TagRenderer.writeAttribute(out, "height", heightValue, false);

      // An icon-only button aligns the image to the bottom; with text it uses align="absmiddle".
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
    } else {
      String imageSrc = pImageSrc;
      TagRenderer.writeAttribute(out, "src", imageSrc, true);
      // nn7 shifts the image up by 2px. sf3 and every other device use a zero top margin, and all
      // of them use absmiddle.
      if (manager.getDevice().equals("nn7")) {
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
        String marginTop = "-2px";
        styleCollector.append("margin-top:");
        styleCollector.append(marginTop);
        styleCollector.append(";");
      }else if (manager.getDevice().equals("sf3")) {
        String marginTop = "0px";
        styleCollector.append("margin-top:");
        styleCollector.append(marginTop);
        styleCollector.append(";");
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
      } else {
        String marginTop = "0px";
        styleCollector.append("margin-top:");
        styleCollector.append(marginTop);
        styleCollector.append(";");
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
      }
    }

    if (styleCollector.length() > 0)
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    out.write('>');
    if ((!pText.equals("")) && (pImageFirst)) 
      out.write("&nbsp;");
    // An empty text gets a filler after the image: an empty xx element for old Gecko, otherwise a
    // 0px-wide, 1px-high span holding a non-breaking space, pulled left by 3px.
    if (pText.equals("")) {
      if ((manager.getUserAgentName().equals("GECKO")) && (manager.getUserAgentVersion() < 1.9)) {
        out.write("<xx");
        out.write('>');
        out.write("</xx>");
      } else {
        out.write("<span");
        styleCollector = new StringBuffer();

        String widthValue = "0px";
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");

        String heightValue = "1px";
        styleCollector.append("height:");
        styleCollector.append(heightValue);
        styleCollector.append(";");

          String marginLeft = "-3px";
          styleCollector.append("margin-left:");
          styleCollector.append(marginLeft);
          styleCollector.append(";");

        if (styleCollector.length() > 0)
          TagRenderer.writeAttribute(out, "style", styleCollector, false);
        out.write('>');
        out.write("&nbsp;");
        out.write("</span>");
      }
    }
  }

  /**
   * Writes the text, wrapped in a dir span only when the forced direction isn't INHERIT and
   * differs from the page's direction. LTR text on an RTL page gets dir="ltr"; RTL text on an RTL
   * page is written plain. A null direction on an RTL page opens a span with no dir.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      out.write("<span");
      ForcedTextDirection direction = pTextDirection;

      if (direction != null)
      switch(direction.ordinalValue()) {
        case 0 /*ForcedTextDirection.LTR*/  : {
          String dirValue = "ltr";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
          break;
        }
        case 1 /*ForcedTextDirection.RTL*/  : {
          String dirValue = "rtl";
          TagRenderer.writeAttribute(out, "dir", dirValue, false);
          break;
        }
      }
      out.write('>');
      // String.valueOf writes the text "null" for a null value instead of throwing.
      out.write(String.valueOf(pText));
      out.write("</span>");
    } else
      out.write(String.valueOf(pText));
  }

}

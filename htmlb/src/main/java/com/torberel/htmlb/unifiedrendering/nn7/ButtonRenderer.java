/*
 * Renders a button control as HTML through the page context's writer: an anchor with its
 * attributes and style, its text and optional icon, and for split buttons a second menu-section
 * anchor. render wraps the component in a Button, registers the standard texts and the stylesheet,
 * turns every nullable string into "", and hands everything to renderButtonFragment. That method
 * calls the part, content, text, image and icon fragment methods in a fixed nesting, and each
 * writes into the tag its caller has left open. Within each tag, attributes go out first, style
 * rules are gathered in a StringBuffer and written last, and only then is the tag closed with '>'.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
 * Holds no per-button state apart from the shared textKeys list, so one instance can render any
 * number of buttons; every fragment method fetches the writer again from the page context it is
 * given.
 */
public class ButtonRenderer extends defaultJavaScriptRenderer {
  /**
   * Read once when the class is initialized and shared by all renders; render registers every key
   * again for each button it draws.
   */
  private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

  /**
   * Texts and the stylesheet are registered before any markup is written. The string getters are
   * then normalized and all values are passed on as a long positional parameter list, which every
   * fragment method repeats in the same order.
   */
  public void render(Component component, IPageContext manager) {
    IButton pControl = new Button(component, manager);
    //register standard texts
    for (int x = 0; x < textKeys.size(); x++)
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    // register stylesheet
    manager.registerStylesheet("ur_fc");

    // Each nullable string is replaced by "" so the fragments can call equals and test for
    // emptiness without null checks; downstream, "" means absent, e.g. an empty id writes no id
    // attribute and an empty tooltip writes no title.
    String tmpId = pControl.getId();
    if (tmpId == null) tmpId = "";
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) tmpWidth = "";
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) tmpTooltip = "";
    String tmpText = pControl.getText();
    if (tmpText == null) tmpText = "";
    String tmpDownIconSrc = pControl.getDownIconSrc();
    if (tmpDownIconSrc == null) tmpDownIconSrc = "";
    String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
    if (tmpDisabledIconSrc == null) tmpDisabledIconSrc = "";
    String tmpUpIconSrc = pControl.getUpIconSrc();
    if (tmpUpIconSrc == null) tmpUpIconSrc = "";
    String tmpPopupMenuId = pControl.getPopupMenuId();
    if (tmpPopupMenuId == null) tmpPopupMenuId = "";
    String tmpImageAlt = pControl.getImageAlt();
    if (tmpImageAlt == null) tmpImageAlt = "";

    // The cast relies on Button also implementing IUIElement. Booleans, enums and the caption
    // object are passed unchanged, and the fragments dereference the caption only when
    // getHasButtonCaption is true.
    renderButtonFragment((IUIElement) pControl, manager, pControl.getDesign(), pControl.getSize(),
        tmpId, tmpWidth, tmpTooltip, tmpText, pControl.getEnabled(), pControl.getHasButtonCaption(), pControl.getButtonCaption(),
        pControl.getTextDirection(), pControl.getVisibility(), pControl.getShowHelp(), pControl.getDown(), pControl.getHasIcon(),
        tmpDownIconSrc, tmpDisabledIconSrc, tmpUpIconSrc,
        pControl.getHasPopupMenu(), tmpPopupMenuId, pControl.getHasPopupMenuSection(),
        pControl.getImageFirst(), tmpImageAlt);
  } // render
  /**
   * A split button, one with a popup menu and a separate menu section, gets a nobr wrapper holding
   * the main anchor and then the section anchor; every other button is just the main anchor.
   */
  public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // Both flags are required; a popup menu without a section puts its menu icon inside the main
    // anchor instead, in renderButtonPartFragment.
    if (pHasPopupMenu && pHasPopupMenuSection) {
      out.write("<nobr");
      StringBuffer styleCollector = new StringBuffer();
      // Example: pId "btn1" gives the wrapper id "btn1-r"; an empty pId gives just "-r", which the
      // next check treats as no id, so the wrapper then carries no id at all.
      String id = new StringBuffer().append(pId).append("-r").toString();
      if (!"-r".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      // Only Visibility.BLANK adds a style here, visibility:hidden, which hides the element but
      // keeps its space in the layout; no other Visibility value is handled.
      if (pVisibility == Visibility.BLANK) {
        String hiddenValue = "hidden";
        styleCollector.append("visibility:");
        styleCollector.append(hiddenValue);
        styleCollector.append(";");
      }
      if (styleCollector.length() > 0) {
        TagRenderer.writeAttribute(out, "style", styleCollector, false);
      }
      out.write('>');
      // Order matters: the main anchor must come before the section anchor, and both sit inside
      // the nobr so the two parts are not split across lines.
      this.renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      this.renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</nobr>");
    } else {
      this.renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
  } // renderButtonFragment
  /**
   * Writes the main anchor. Every attribute must be written before the '>' that closes the open
   * tag, so style rules from many branches are collected in styleCollector and emitted only just
   * before that '>'. The content, and for a popup menu without a section the menu icon, follow
   * inside the anchor.
   */
  public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<a");
    StringBuffer styleCollector = new StringBuffer();
    // The same BLANK rule as the nobr wrapper, so a hidden split button hides both its wrapper and
    // its anchor.
    if (pVisibility == Visibility.BLANK) {
      String hiddenValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(hiddenValue);
      styleCollector.append(";");
    }
    String id = pId;
    // pId was normalized to "" by render; an empty id writes no id attribute.
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    String ctValue = "B";
    // The ct attribute is always written, with the fixed value B.
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // With a caption, the button tooltip and the caption tooltip are merged. Example: "Save" and
    // "Store" give "Save - Store". When both are equal, or at least one is empty, the else branch
    // below applies instead. In 508 mode the same text is written again as tt.
    if (pHasButtonCaption) {
      if ((!pButtonCaption.getTooltip().equals("")) && (!pTooltip.equals("")) && (!pTooltip.equals(pButtonCaption.getTooltip()))) {
        String title = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
        TagRenderer.writeAttribute(out, "title", title, true);
        if (manager.getIs508()) {
          String tt = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
          TagRenderer.writeAttribute(out, "tt", tt, true);
        }
      } else {
        // Reached when at least one tooltip is empty or both are equal; equal tooltips are written
        // once, e.g. "Save" and "Save" give "Save", and two empty ones give no title.
        if (pTooltip.equals(pButtonCaption.getTooltip())) {
          String title = pTooltip;
          if (!"".equals(title)) {
            TagRenderer.writeAttribute(out, "title", title, true);
          }
          if (manager.getIs508()) {
            String tt = pTooltip;
            if (!"".equals(tt)) {
              TagRenderer.writeAttribute(out, "tt", tt, true);
            }
          }
        } else {
          // Here exactly one tooltip is empty, so plain concatenation yields the other one without
          // a separator, e.g. "" and "Store" give "Store".
          String title = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
          if (!"".equals(title)) {
            TagRenderer.writeAttribute(out, "title", title, true);
          }
          if (manager.getIs508()) {
            String tt = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
            if (!"".equals(tt)) {
              TagRenderer.writeAttribute(out, "tt", tt, true);
            }
          }
        }
      }
    } else {
      // Without a caption, only the button tooltip is used, and it is left out when empty.
      String title = pTooltip;
      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }
      if (manager.getIs508()) {
        String tt = pTooltip;
        if (!"".equals(tt)) {
          TagRenderer.writeAttribute(out, "tt", tt, true);
        }
      }
    }
    // Builds the st value: "d" when disabled, then "+" or "-" for a toggle depending on pDown, or
    // "p" for a pressed non-toggle. Examples: a disabled, pressed toggle gives "d+"; an enabled,
    // unpressed standard button gives "", which is still written as an empty attribute.
    StringBuffer stateValue = new StringBuffer();
    if (!pEnabled) {
      stateValue.append("d");
    }
    if (pDesign == ButtonDesign.TOGGLE) {
      if (pDown) {
        stateValue.append("+");
      } else {
        stateValue.append("-");
      }
    } else {
      if (pDown) {
        stateValue.append("p");
      }
    }
    TagRenderer.writeAttribute(out, "st", stateValue, true);
    // Only the device "ie6" sets a fixed width; every other device sets min-width with !important,
    // e.g. pWidth "120px" gives "min-width:120px !important;".
    if (manager.getDevice().equals("ie6")) {
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }
    } else {
      String minWidth = new StringBuffer().append(pWidth).append(" !important").toString();
      if (!"".equals(minWidth)) {
        styleCollector.append("min-width:");
        styleCollector.append(minWidth);
        styleCollector.append(";");
      }
    }
    // text-align and overflow are appended unconditionally, so styleCollector is never empty and
    // the anchor always gets a style attribute.
    String textAlign = "center";
    styleCollector.append("text-align:");
    styleCollector.append(textAlign);
    styleCollector.append(";");
    String overflow = "visible";
    styleCollector.append("overflow:");
    styleCollector.append(overflow);
    styleCollector.append(";");
    // Horizontal padding is removed for icon-only standard buttons without a popup menu. First
    // case: no text and the button's own icon. Second case: a caption with empty text and either
    // the button's icon or a caption image. Example: a STANDARD button with pText "", pHasIcon
    // true and no popup gets padding-left:0px;padding-right:0px;.
    if (pText.equals("") && pDesign == ButtonDesign.STANDARD && pHasIcon && !pHasPopupMenu) {
      String paddingLeft = "0px";
      styleCollector.append("padding-left:");
      styleCollector.append(paddingLeft);
      styleCollector.append(";");
      String paddingRight = "0px";
      styleCollector.append("padding-right:");
      styleCollector.append(paddingRight);
      styleCollector.append(";");
    } else {
      if (pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == ButtonDesign.STANDARD && (pHasIcon || !pButtonCaption.getImageSrc().equals("")) && !pHasPopupMenu) {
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
    // Only enabled anchors get an href; a disabled anchor is written without one.
    if (pEnabled) {
      String href = "javascript:void(0);";
      TagRenderer.writeAttribute(out, "href", href, true);
    }
    // Disabled buttons are taken out of the tab order with -1, except in 508 mode, where they keep
    // 0 and stay reachable by keyboard. ti always mirrors the tabindex value.
    if (!pEnabled && !manager.getIs508()) {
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
    // Builds tp: "TG" from the case labeled TOGGLE, then "MNU" for a popup menu and "SEC" for a
    // menu section. Examples: a toggle with a popup and a section gives "TGMNUSEC"; a standard
    // button with a popup gives "MNU". The switch has a single case, so the missing break cannot
    // fall through.
    if ((pDesign == ButtonDesign.TOGGLE) || pHasPopupMenu) {
      StringBuffer tpValue = new StringBuffer();
      ButtonDesign tmpDesign = pDesign;
      if (tmpDesign != null)
        switch (tmpDesign.ordinalValue()) { // begin switch (Enum)
          case 4 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE 
          {
            tpValue.append("TG");
          } // 4
        } // end switch (Enum)
      if (pHasPopupMenu) {
        tpValue.append("MNU");
        if (pHasPopupMenuSection) {
          tpValue.append("SEC");
        }
      }
      TagRenderer.writeAttribute(out, "tp", tpValue, true);
    }
    if (pHasPopupMenu) {
      // pPopupMenuId was normalized to "", so an empty popup attribute is written when no id was
      // set.
      String popupId = pPopupMenuId;
      TagRenderer.writeAttribute(out, "popup", popupId, false);
    }
    // The class is the base class for the design, plus "D" when pressed (never for PREVIOUS or
    // NEXT), plus "Dsbl" when disabled, plus " urBorderBox" on the "standards" device. Example: a
    // pressed, disabled toggle on "standards" gives "urBtnTglDDsbl urBorderBox". A null design
    // skips the switch, so no base class is written.
    StringBuffer classValue = new StringBuffer();
    ButtonDesign tmpDesign = pDesign;
    if (tmpDesign != null)
      switch (tmpDesign.ordinalValue()) { // begin switch (Enum)
        case 4 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE 
        {
          classValue.append("urBtnTgl");
        } // 4
        break;
        case 0 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED 
        {
          classValue.append("urBtnEmph");
        } // 0
        break;
        case 2 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS 
        {
          classValue.append("urBtnStdPrevStep");
        } // 2
        break;
        case 3 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT 
        {
          classValue.append("urBtnStdNextStep");
        } // 3
        break;
        default : // all remaining enum values
        {
          classValue.append("urBtnStd");
        }
      } // end switch (Enum)
    // A pressed PREVIOUS or NEXT button keeps its plain step class; only the other designs get the
    // pressed suffix.
    if ((pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT)) {
      classValue.append("D");
    }
    if (!pEnabled) {
      classValue.append("Dsbl");
    }
    if (manager.getDevice().equals("standards")) {
      classValue.append(" urBorderBox");
    }
    TagRenderer.writeAttribute(out, "class", classValue, false);
    // list of the alternative classes of this button
    StringBuffer usedClasses = new StringBuffer();
    ButtonDesign tmpDesign1 = pDesign;
    if (tmpDesign1 != null)
      switch (tmpDesign1.ordinalValue()) { // begin switch (Enum)
        case 0 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED 
        {
          usedClasses.append("urBtnEmph");
        } // 0
        break;
        case 3 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT 
        {
          usedClasses.append("urBtnStdNextStep");
        } // 3
        break;
        case 2 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS 
        {
          usedClasses.append("urBtnStdPrevStep");
        } // 2
        break;
        case 4 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE 
        {
          usedClasses.append("urBtnTgl");
        } // 4
        break;
        default : // all remaining enum values
        {
          usedClasses.append("urBtnStd");
        }
      } // end switch (Enum)
    // Recomputes the pressed condition from the class step above; isDown2 and isDown3 below hold
    // the same value.
    boolean isDown = (pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT);
    if (isDown == true) {
      usedClasses.append("D");
    }
    if (pEnabled) {
      usedClasses.append("Dsbl");
    }
    usedClasses.append(" ");
    ButtonDesign tmpDesign2 = pDesign;
    if (tmpDesign2 != null)
      switch (tmpDesign2.ordinalValue()) { // begin switch (Enum)
        case 0 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED 
        {
          usedClasses.append("urBtnEmph");
        } // 0
        break;
        case 3 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT 
        {
          usedClasses.append("urBtnStdNextStep");
        } // 3
        break;
        case 2 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS 
        {
          usedClasses.append("urBtnStdPrevStep");
        } // 2
        break;
        case 4 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE 
        {
          usedClasses.append("urBtnTgl");
        } // 4
        break;
        default : // all remaining enum values
        {
          usedClasses.append("urBtnStd");
        }
      } // end switch (Enum)
    boolean isDown2 = (pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT);
    if (isDown2 == false) {
      usedClasses.append("D");
    }
    usedClasses.append(" ");
    ButtonDesign tmpDesign3 = pDesign;
    if (tmpDesign3 != null)
      switch (tmpDesign3.ordinalValue()) { // begin switch (Enum)
        case 0 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.EMPHASIZED 
        {
          usedClasses.append("urBtnEmph");
        } // 0
        break;
        case 3 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.NEXT 
        {
          usedClasses.append("urBtnStdNextStep");
        } // 3
        break;
        case 2 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.PREVIOUS 
        {
          usedClasses.append("urBtnStdPrevStep");
        } // 2
        break;
        case 4 : // com.torberel.htmlb.unifiedrendering.enums.ButtonDesign.TOGGLE 
        {
          usedClasses.append("urBtnTgl");
        } // 4
        break;
        default : // all remaining enum values
        {
          usedClasses.append("urBtnStd");
        }
      } // end switch (Enum)
    boolean isDown3 = (pDown) && (pDesign != ButtonDesign.PREVIOUS) && (pDesign != ButtonDesign.NEXT);
    if (isDown3 == false) {
      usedClasses.append("D");
    }
    if (pEnabled) {
      usedClasses.append("Dsbl");
    }
    TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
    // On the "standards" device, a button showing an icon or help gets padding-top:0px.
    if (manager.getDevice().equals("standards")) {
      if (pHasIcon || pShowHelp) {
        String paddingTop = "0px";
        styleCollector.append("padding-top:");
        styleCollector.append(paddingTop);
        styleCollector.append(";");
      }
    }
    // Each client event handler is fetched from the control and written only when it is non-empty.
    // BUTTONCLICK goes into the ocl attribute, while BUTTONCLICKINTERNAL goes into onclick. The
    // handler text is written without escaping inside double quotes, so it must not contain an
    // unescaped double quote.
    String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
    if (eventHandler != null && eventHandler.length() > 0) {
      manager.write(" ocl=\"");
      manager.write(eventHandler);
      manager.write("\" ");
    }
    String dblClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
    if (dblClickHandler != null && dblClickHandler.length() > 0) {
      manager.write(" ondblclick=\"");
      manager.write(dblClickHandler);
      manager.write("\" ");
    }
    String keyPressHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
    if (keyPressHandler != null && keyPressHandler.length() > 0) {
      manager.write(" onkeydown=\"");
      manager.write(keyPressHandler);
      manager.write("\" ");
    }
    String internalClickHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
    if (internalClickHandler != null && internalClickHandler.length() > 0) {
      manager.write(" onclick=\"");
      manager.write(internalClickHandler);
      manager.write("\" ");
    }
    // The mouse handlers exist only for buttons with help; LABELMOUSELEAVE is bound to onmouseout.
    if (pShowHelp) {
      String mouseMoveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
      if (mouseMoveHandler != null && mouseMoveHandler.length() > 0) {
        manager.write(" onmousemove=\"");
        manager.write(mouseMoveHandler);
        manager.write("\" ");
      }
      String mouseLeaveHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
      if (mouseLeaveHandler != null && mouseLeaveHandler.length() > 0) {
        manager.write(" onmouseout=\"");
        manager.write(mouseLeaveHandler);
        manager.write("\" ");
      }
    }
    // Written after all attributes and handlers, because style rules are still appended right up
    // to this point.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    // Content goes between the open tag and the closing </a>; the menu icon, when present, follows
    // it.
    this.renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    // A popup menu without a separate section shows its menu icon inside this anchor after an
    // nbsp. The class and usedclasses values swap: when disabled, class is urBtnMnuIcoDsbl and
    // usedclasses is urBtnMnuIco; when enabled, the reverse.
    if (pHasPopupMenu && !pHasPopupMenuSection) {
      out.write("&nbsp;");
      out.write("<img");
      // An empty alt is written only in 508 mode; otherwise the image has no alt attribute.
      if (manager.getIs508()) {
        String iconAlt = "";
        TagRenderer.writeAttribute(out, "alt", iconAlt, true);
      }
      // The source is the page's spacer image from getSpaceGif.
      String iconSrc = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", iconSrc, true);
      if (!pEnabled) {
        String iconClass = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      } else {
        String iconClass = "urBtnMnuIco";
        TagRenderer.writeAttribute(out, "class", iconClass, false);
        String iconUsedClasses = "urBtnMnuIcoDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", iconUsedClasses, true);
      }
      out.write('>');
    } // if pHasPopupMenu && !pHasPopupMenuSection
    out.write("</a>");
  } // renderButtonPartFragment
  /**
   * Places the image before or after the text according to pImageFirst; exactly one of the two
   * image calls runs. With help shown, the text is wrapped in an urCnHlp span and an inner font
   * span.
   */
  public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (pImageFirst) {
      this.renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
    if (pShowHelp) {
      out.write("<span");
      String helpClass = "urCnHlp";
      TagRenderer.writeAttribute(out, "class", helpClass, false);
      out.write(">");
      out.write("<span");
      // The font class adds "Emph" for EMPHASIZED and "Dsbl" when disabled, and usedclasses holds
      // the opposite enabled state. Example: an enabled, emphasized button gets class
      // urBtnFontEmph and usedclasses urBtnFontEmphDsbl.
      StringBuffer classValue = new StringBuffer();
      classValue.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED) {
        classValue.append("Emph");
      }
      if (!pEnabled) {
        classValue.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "class", classValue, false);
      StringBuffer usedClasses = new StringBuffer();
      usedClasses.append("urBtnFont");
      if (pDesign == ButtonDesign.EMPHASIZED) {
        usedClasses.append("Emph");
      }
      if (pEnabled) {
        usedClasses.append("Dsbl");
      }
      TagRenderer.writeAttribute(out, "usedclasses", usedClasses, true);
      out.write(">");
      this.renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
      out.write("</span>");
      out.write("</span>");
    } else {
      this.renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
    }
    if (!pImageFirst) {
      this.renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
    }
  } // renderButtonPartContentFragment
  /**
   * When a caption is present, its text and direction replace pText and pTextDirection entirely;
   * otherwise the button's own values are used.
   */
  public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (pHasButtonCaption) {
      ForcedTextDirection captionDirection = pButtonCaption.getTextDirection();
      renderUrBaseTextDirTagFragment(pControl, manager, captionDirection, pButtonCaption.getText());
    } else {
      ForcedTextDirection textDirection = pTextDirection;
      renderUrBaseTextDirTagFragment(pControl, manager, textDirection, pText);
    }
  } // renderButtonPartTextFragment
  /**
   * Writes nothing unless both popup flags are set. The section anchor always gets tabindex and ti
   * of -1, even in 508 mode, unlike the main anchor. Only when enabled does it get an href and an
   * onclick from BUTTONSECTIONCLICK.
   */
  public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (pHasPopupMenu && pHasPopupMenuSection) {
      out.write("<a");
      int tabIndex = -1;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
      int tiIndex = -1;
      TagRenderer.writeAttribute(out, "ti", tiIndex, false);
      if (pEnabled) {
        String href = "javascript:void(0);";
        TagRenderer.writeAttribute(out, "href", href, true);
        String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
        if (eventHandler != null && eventHandler.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(eventHandler);
          manager.write("\" ");
        }
        // Enabled: class urBtnMnuSection with usedclasses urBtnMnuSectionDsbl; the disabled branch
        // swaps the two. Both add " urBorderBox" on the "standards" device.
        StringBuffer sectionClasses = new StringBuffer();
        sectionClasses.append("urBtnMnuSection");
        if (manager.getDevice().equals("standards")) {
          sectionClasses.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", sectionClasses, false);
        String sectionUsedClasses = "urBtnMnuSectionDsbl";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
      } else {
        StringBuffer disabledClasses = new StringBuffer();
        disabledClasses.append("urBtnMnuSectionDsbl");
        if (manager.getDevice().equals("standards")) {
          disabledClasses.append(" urBorderBox");
        }
        TagRenderer.writeAttribute(out, "class", disabledClasses, false);
        String sectionUsedClasses = "urBtnMnuSection";
        TagRenderer.writeAttribute(out, "usedclasses", sectionUsedClasses, true);
      }
      out.write('>');
      // The section content is an nbsp followed by the spacer image carrying the menu icon
      // classes, which swap with the enabled state just as in the main anchor.
      out.write("&nbsp;");
      out.write("<img");
      if (manager.getIs508()) {
        String alt = "";
        TagRenderer.writeAttribute(out, "alt", alt, true);
      }
      String src = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", src, true);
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
  } // renderButtonSectionFragment
  /**
   * With a caption, only the caption image is used, together with the caption's text, order and
   * alt, and nothing is drawn when its src is empty; the button's own icon flags are then ignored.
   * Without a caption, the own icon is chosen as follows: disabled uses the disabled src, enabled
   * and pressed uses the down src, otherwise the up src.
   */
  public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if (pHasButtonCaption) {
      if (!pButtonCaption.getImageSrc().equals("")) {
        renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
      }
    } else {
      if (pHasIcon) {
        if (pEnabled) {
          if (pDown) {
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDownIconSrc, pImageAlt);
          } else {
            renderButtonIconFragment(pControl, manager, pText, pImageFirst, pUpIconSrc, pImageAlt);
          }
        } else {
          renderButtonIconFragment(pControl, manager, pText, pImageFirst, pDisabledIconSrc, pImageAlt);
        }
      }
    }
  } // renderButtonImageFragment
  /**
   * The nbsp goes on whichever side of the image faces the text. Example: text "Save" with the
   * image last writes "&nbsp;<img…>"; with the image first it writes "<img…>&nbsp;". With empty
   * text, no nbsp is written and a filler element follows the image instead.
   */
  public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if ((!pText.equals("")) && (pImageFirst == false)) {
      out.write("&nbsp;");
    }
    out.write("<img");
    TagRenderer.writeAttribute(out, "border", "0", false);
    StringBuffer styleCollector = new StringBuffer();
    String alt = pImageAlt;
    if (!"".equals(alt)) {
      TagRenderer.writeAttribute(out, "alt", alt, true);
    }
    // Example: user agent GECKO at version 1.8 takes this branch; version 1.9 and later, and every
    // other agent, take the else branch with the icon as the src.
    if (manager.getUserAgentName().equals("GECKO") && ((manager.getUserAgentVersion() < 1.9))) {
      // older Gecko: spacer image with the icon as background
      String src = manager.getSpaceGif();
      TagRenderer.writeAttribute(out, "src", src, true);
      String width = "16px";
      TagRenderer.writeAttribute(out, "width", width, false);
      String height = "14px";
      TagRenderer.writeAttribute(out, "height", height, false);
      // Without text the image is aligned to the bottom through style; with text it gets
      // align=absmiddle instead.
      if (pText.equals("")) {
        String verticalAlign = "bottom";
        styleCollector.append("vertical-align:");
        styleCollector.append(verticalAlign);
        styleCollector.append(";");
      } else {
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
      }
      // pImageSrc is placed inside url() as is, without quotes or escaping.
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
      String src = pImageSrc;
      TagRenderer.writeAttribute(out, "src", src, true);
      // Only the device "nn7" pulls the image up with margin-top:-2px; "sf3" and all other devices
      // use 0px. Every device in this branch gets align=absmiddle.
      if (manager.getDevice().equals("nn7")) {
        String align = "absmiddle";
        TagRenderer.writeAttribute(out, "align", align, false);
        String marginTop = "-2px";
        styleCollector.append("margin-top:");
        styleCollector.append(marginTop);
        styleCollector.append(";");
      } else {
        if (manager.getDevice().equals("sf3")) {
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
    }
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }
    out.write('>');
    if ((!pText.equals("")) && (pImageFirst == true)) {
      out.write("&nbsp;");
    }
    // An icon without text gets a filler after the image: an empty xx element for old Gecko,
    // otherwise a span with nbsp, width 0px, height 1px and margin-left -3px.
    if (pText.equals("")) {
      if (manager.getUserAgentName().equals("GECKO") && ((manager.getUserAgentVersion() < 1.9))) {
        out.write("<xx");
        out.write('>');
        out.write("</xx>");
      } else {
        out.write("<span");
        // A new buffer is needed because the image's style was already written and its tag closed
        // above.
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
        out.write('>');
        out.write("&nbsp;");
        out.write("</span>");
      }
    }
  } // renderButtonIconFragment
  /**
   * A dir span is written only when the forced direction is not INHERIT and differs from the page
   * direction. Example: on an LTR page (getIsRTL false), RTL gives true != false, so the text is
   * wrapped with dir=rtl, while LTR gives false != false and no span. A null direction on an RTL
   * page writes a span without dir, since the switch is skipped.
   */
  public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
    PrintWriter out = (PrintWriter) manager.getWriter();
    if ((pTextDirection != ForcedTextDirection.INHERIT) && ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {
      out.write("<span");
      ForcedTextDirection tmpTextDirection = pTextDirection;
      if (tmpTextDirection != null)
        switch (tmpTextDirection.ordinalValue()) { // begin switch (Enum)
          case 0 : // com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.LTR 
          {
            String dir = "ltr";
            TagRenderer.writeAttribute(out, "dir", dir, false);
          } // 0
          break;
          case 1 : // com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection.RTL 
          {
            String dir = "rtl";
            TagRenderer.writeAttribute(out, "dir", dir, false);
          } // 1
        } // end switch (Enum)
      out.write('>');
      // String.valueOf turns a null text into the four letters null before escaping.
      out.write(encodeText(String.valueOf(pText)));
      out.write("</span>");
    } else {
      out.write(encodeText(String.valueOf(pText)));
    }
  } // renderUrBaseTextDirTagFragment
  /**
   * Escapes the five HTML special characters. For example, a<b & "c" becomes a&lt;b &amp;
   * &quot;c&quot;. All other characters pass through unchanged.
   */
  private static String encodeText(String text) {
    // Sized to the input length; the buffer grows when characters expand into entities, e.g. one
    // '&' becomes five characters.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
} // class

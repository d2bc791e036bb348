/*
 * Renders a text-view control as HTML. render reads the control's values through a TextView
 * adapter and turns each null string into an empty one. It registers standard texts and a
 * stylesheet, then hands every value to renderTextViewFragment. That method optionally writes an
 * outer span for nested controls and picks the element tag from the layout ordinal.
 * renderTextViewContentFragment then writes the element itself: the opening tag with its
 * attributes, an inline style gathered in a buffer, the escaped text with trailing required and
 * label markers, and the closing tag. All output goes in sequence to the page context's writer.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITextView;
import com.torberel.htmlb.unifiedrendering.controls.TextView;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.HorizontalAlign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewDesign;
import com.torberel.htmlb.unifiedrendering.enums.TextViewLayout;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * The renderer keeps no instance fields, only the static key list, so each render works entirely
 * on local values and buffers.
 */
public class TextViewRenderer extends AtomHtmlbRenderer {
  /**
   * The standard text keys for this control type are loaded once, when the class is initialised,
   * and are shared by every render call.
   */
  static private List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

  /**
   * Normalises the five string properties so that later code can call equals and compare with ""
   * without null checks, then delegates all markup to renderTextViewFragment.
   */
  public void render(Component component, IPageContext manager) {
    // All property getters below read through this adapter, built from the component and the page
    // context.
    ITextView pControl = new TextView(component, manager);

    // The same keys are registered with the page document again for every text view rendered on
    // the page.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }

    // The ur_fc stylesheet is requested before any markup is written.
    manager.registerStylesheet("ur_fc");

    // Each null string becomes "". renderTextViewContentFragment calls equals directly on pText
    // and pTextForTooltip, so passing null there would throw a NullPointerException.
    String pId = null;
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    pId = tmpId;
    String pText = null;
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    pText = tmpText;
    String pTooltip = null;
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    pTooltip = tmpTooltip;

    // An empty width means no width style is written later, even for div and p tags.
    String pWidth = null;
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    pWidth = tmpWidth;

    // A non-empty pTextForTooltip later replaces pTooltip as the title, so both are passed
    // through.
    String pTextForTooltip = null;
    String tmpTextForTooltip = pControl.getTextForTooltip();
    if (tmpTextForTooltip == null) {
      tmpTextForTooltip = "";
    }
    pTextForTooltip = tmpTextForTooltip;

    // Boolean and enum values pass through exactly as the control returns them. Enum values may be
    // null, and each switch downstream checks for that.
    this.renderTextViewFragment((com.torberel.htmlb.unifiedrendering.IUIElement) pControl, manager, pId, pText, pTooltip, pControl.getWrapping(), pControl.getRequired(), pControl.getEnabled(),
            pControl.getDesign(), pControl.getSemanticColor(), pControl.getSemanticBgColor(), pControl.getLayout(), pControl.getHasPopupMenu(), pControl.getIsNested(), pWidth, pControl.getAlign(),
            pControl.getTextDirection(), pControl.getVisibility(), pTextForTooltip, pControl.getTextOverflow());
  }

  /**
   * Chooses the element tag from the layout ordinal: 0 gives div, 2 gives p, and any other value
   * gives span. Only div and p pass true for the width and alignment flags, so a span never gets
   * width or text-align styles. A null layout writes no content element at all.
   */
  public void renderTextViewFragment(IUIElement pControl,
                                     IPageContext manager,
                                     String pId,
                                     String pText,
                                     String pTooltip,
                                     boolean pWrapping,
                                     boolean pRequired,
                                     boolean pEnabled,
                                     TextViewDesign pDesign,
                                     TextViewSemanticColor pSemanticColor,
                                     TextViewSemanticColor pSemanticBgColor,
                                     TextViewLayout pLayout,
                                     boolean pHasPopupMenu,
                                     boolean pIsNested,
                                     String pWidth,
                                     HorizontalAlign pAlign,
                                     ForcedTextDirection pTextDirection,
                                     Visibility pVisibility,
                                     String pTextForTooltip,
                                     boolean pTextOverflow) {
    // The cast expects the page context's writer to be a PrintWriter; any other writer type throws
    // ClassCastException here.
    PrintWriter out = (PrintWriter)manager.getWriter();

    // A nested text view gets an outer span with the standard font class and an id of pId plus
    // "-r".
    if (pIsNested) { // nested textview
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      String nestedId = pId + "-r";
      // With an empty pId the id would be just "-r", so the attribute is skipped in that case. For
      // example, pId "tv1" gives id "tv1-r".
      if (!"-r".equals(nestedId)) {
        TagRenderer.writeAttribute(out, "id", nestedId, false);
      }
      out.write('>');
      TextViewLayout layoutValue = pLayout;
      // A null layout leaves the outer span empty, but the span is still closed below.
      if (layoutValue != null) {
        switch (layoutValue.ordinalValue()) {
          case 0:
            // The first true enables width and the second enables alignment; both are turned on
            // for div.
            this.renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          case 2:
            this.renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          default:
            this.renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
        }
      }
      // The closing span is written for every layout value, so the outer markup stays balanced.
      out.write("</span>");

    } else {


      // Same tag choice as the nested branch, without the outer span.
      TextViewLayout layoutValue = pLayout;
      if (layoutValue != null) {
        switch (layoutValue.ordinalValue()) {
          case 0:
            this.renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          case 2:
            this.renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          default:
            this.renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested,
                                               pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
        }
      }

    }

  }


  /**
   * Writes one complete element. Attributes go straight into the open tag as each one is decided.
   * Style declarations are instead gathered in styleCollector and written as a single style
   * attribute just before the tag is closed. After that come the encoded text, the optional
   * required and label markers, and the closing tag that matches pTag.
   */
  public void renderTextViewContentFragment(IUIElement pControl,
                                            IPageContext manager,
                                            String pId,
                                            String pTag,
                                            String pText,
                                            String pTooltip,
                                            boolean pWrapping,
                                            boolean pRequired,
                                            boolean pEnabled,
                                            TextViewDesign pDesign,
                                            TextViewSemanticColor pSemanticColor,
                                            TextViewSemanticColor pSemanticBgColor,
                                            boolean pHasPopupMenu,
                                            boolean pIsNested,
                                            String pWidth,
                                            boolean pHasWidth,
                                            HorizontalAlign pAlign,
                                            boolean pHasAlign,
                                            ForcedTextDirection pTextDirection,
                                            Visibility pVisibility,
                                            String pTextForTooltip,
                                            TextViewLayout pLayout,
                                            boolean pTextOverflow) {
    PrintWriter out = (PrintWriter)manager.getWriter();


    out.write('<');
    out.write(pTag);


    // Holds CSS declarations as "name:value;" pairs in the order the checks run. For example,
    // width 10em, forced left alignment and no wrapping give
    // "width:10em;text-align:left;white-space:nowrap;".
    StringBuffer styleCollector = new StringBuffer();

    // BLANK hides the element but keeps its layout space, because it uses visibility:hidden rather
    // than display:none.
    if (pVisibility == Visibility.BLANK) {
      String visibilityValue = "hidden";
      styleCollector.append("visibility:");
      styleCollector.append(visibilityValue);
      styleCollector.append(";");
    }
    // tabindex enabled by default, except for group titles
    if (manager.getIs508() && !pIsNested && pDesign != TextViewDesign.GROUPTITLE) {
      // In accessibility mode, non-nested elements other than group titles become focusable with
      // tabindex 0. The ti attribute carries the same value.
      int tabIndex = 0;
      TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

      int ti = 0;
      TagRenderer.writeAttribute(out, "ti", ti, false);

    }

    // pHasWidth is true only for the div and p tags, and an empty width string is skipped.
    if (pHasWidth) {
      String widthValue = pWidth;
      if (!"".equals(widthValue)) {
        styleCollector.append("width:");
        styleCollector.append(widthValue);
        styleCollector.append(";");
      }
    }

    // The content element uses the plain pId, while a nested wrapper uses pId plus "-r", so the
    // two ids never collide.
    String idValue = pId;
    if (!"".equals(idValue)) {
      TagRenderer.writeAttribute(out, "id", idValue, false);
    }
    // The ct attribute with the value TV is written on every text view element, whatever its other
    // settings.
    String ctValue = "TV";
    TagRenderer.writeAttribute(out, "ct", ctValue, false);
    // A non-empty pTextForTooltip takes precedence over pTooltip, both for the title and, in
    // accessibility mode, for tt.
    if (!pTextForTooltip.equals("")) {
      String title = pTextForTooltip;
      if (!"".equals(title)) {
        TagRenderer.writeAttribute(out, "title", title, true);
      }
      if (manager.getIs508()) {
        String tt = pTextForTooltip;
        if (!"".equals(tt)) {
          TagRenderer.writeAttribute(out, "tt", tt, true);
        }
      }

    }
    else {
      // The plain tooltip is used only when pTextForTooltip is empty; when both are empty, neither
      // title nor tt is written.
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
    // Empty text zeroes the margin and, in accessibility mode, writes st 0 and empty true.
    // Alignment, events, the accessibility s code, the class and the dir attribute are all
    // skipped, so an empty element carries no class attribute.
    if (pText.equals("")) {
      String margin = "0px";
      styleCollector.append("margin:");
      styleCollector.append(margin);
      styleCollector.append(";");
      if (manager.getIs508()) {
        String st = "0";
        TagRenderer.writeAttribute(out, "st", st, true);

        String empty = "true";
        TagRenderer.writeAttribute(out, "empty", empty, true);
      }
    }
    else {


      // Header designs 1 to 4 and group titles get the heading role. aria-level is always 2,
      // whichever header design is used.
      if (manager.getIs508() && (pDesign == TextViewDesign.HEADER1 || pDesign == TextViewDesign.HEADER2 || pDesign == TextViewDesign.HEADER3 || pDesign == TextViewDesign.HEADER4 || pDesign == TextViewDesign.GROUPTITLE)) {
        String role = "heading";
        TagRenderer.writeAttribute(out, "role", role, true);

        int ariaLevel = 2;
        TagRenderer.writeAttribute(out, "aria-level", ariaLevel, true);

      }


      // ******* BEGIN TEXT ALIGN *******
      if (pHasAlign) {


        // Maps the align ordinal to text-align: 0 gives left, 2 center, 3 and 5 right. Ordinal 4,
        // ordinal 6 and all others depend on the page's RTL flag and the forced direction. For
        // example, an RTL page with ForcedTextDirection.LTR gets right for ordinal 4 and left for
        // ordinal 6. A null align adds nothing.
        HorizontalAlign horizontalAlign = pAlign;
        if (horizontalAlign != null) {
          switch (horizontalAlign.ordinalValue()) {
            case 0:
              String forcedLeftAlign = "left";
              styleCollector.append("text-align:");
              styleCollector.append(forcedLeftAlign);
              styleCollector.append(";");
              break;
            case 2:
              String centerAlign = "center";
              styleCollector.append("text-align:");
              styleCollector.append(centerAlign);
              styleCollector.append(";");
              break;
            case 3:
              String rightAlign = "right";
              styleCollector.append("text-align:");
              styleCollector.append(rightAlign);
              styleCollector.append(";");
              break;
            case 4:
              // Ordinal 4 aligns to the end of the line. The effective direction is the forced one
              // when it contradicts the page, otherwise the page's own. The end is then left for
              // right-to-left text and right for left-to-right text. Each inner branch breaks
              // itself, so control never falls into ordinal 5.
              if (manager.getIsRTL()) { //BEGIN : RTL
                if (pTextDirection == ForcedTextDirection.LTR) {
                  String endOfLineAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(endOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String endOfLineAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(endOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
              }                      //END: RTL
              else {                      //BEGIN: LTR
                if (pTextDirection == ForcedTextDirection.RTL) {
                  String endOfLineAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(endOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String endOfLineAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(endOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
              }                 //END: LTR
            case 5:
              String forcedRightAlign = "right";
              styleCollector.append("text-align:");
              styleCollector.append(forcedRightAlign);
              styleCollector.append(";");
              break;
            case 6:
              // Ordinal 6 mirrors ordinal 4 and aligns to the start of the line: left for
              // left-to-right text and right for right-to-left text.
              if (manager.getIsRTL()) { //BEGIN : RTL
                if (pTextDirection == ForcedTextDirection.LTR) {
                  String beginOfLineAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(beginOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String beginOfLineAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(beginOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
              }                      //END: RTL
              else {                      //BEGIN: LTR
                if (pTextDirection == ForcedTextDirection.RTL) {
                  String beginOfLineAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(beginOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String beginOfLineAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(beginOfLineAlign);
                  styleCollector.append(";");
                  break;
                }
              }                 //END: LTR
            // Any ordinal not listed above gets the same start-of-line result as ordinal 6.
            default:
              if (manager.getIsRTL()) { //BEGIN : RTL
                if (pTextDirection == ForcedTextDirection.LTR) {
                  String defaultAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(defaultAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String defaultAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(defaultAlign);
                  styleCollector.append(";");
                  break;
                }
              }                      //END: RTL
              else {                      //BEGIN: LTR
                if (pTextDirection == ForcedTextDirection.RTL) {
                  String defaultAlign = "right";
                  styleCollector.append("text-align:");
                  styleCollector.append(defaultAlign);
                  styleCollector.append(";");
                  break;
                }
                else {
                  String defaultAlign = "left";
                  styleCollector.append("text-align:");
                  styleCollector.append(defaultAlign);
                  styleCollector.append(";");
                  break;
                }
              }                 //END: LTR
          }
        }
      }    // ******* END TEXT ALIGN *******

      // ******* BEGIN EVENT HANDLING *********
      String dblClickEventHandling;
      // The double-click script comes from the control; a null or empty result writes no
      // ondblclick attribute.
      dblClickEventHandling = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK,manager);
      if (dblClickEventHandling != null) {
        if (dblClickEventHandling.length() > 0) {
          manager.write(" ondblclick=\"");
          manager.write(dblClickEventHandling.toString());
          manager.write("\" ");
        }
      }
      // BEGIN MENU ICON
      if (pHasPopupMenu) {

        // In accessibility mode, non-nested elements with a popup menu are marked with mnu.
        if (manager.getIs508() && !pText.equals("") && !pIsNested) {
          boolean mnu = true;
          TagRenderer.writeAttribute(out, "mnu", mnu, true);

        }
        // Mouse-over, context-menu and key-down handlers are emitted only when the control has a
        // popup menu. Each is skipped when its script is null or empty.
        String mouseOverEventHandling;
        mouseOverEventHandling = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER,manager);
        if (mouseOverEventHandling != null) {

          if (mouseOverEventHandling.length() > 0) {
            manager.write(" onmouseover=\"");
            manager.write(mouseOverEventHandling.toString());
            manager.write("\" ");
          }
        }
        String rightClickEventHandling;
        rightClickEventHandling = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK,manager);

        if (rightClickEventHandling !=null) {
          if (rightClickEventHandling.length() > 0) {
            manager.write(" oncontextmenu=\"");
            manager.write(rightClickEventHandling.toString());
            manager.write("\" ");
          }
        }
        String keyDownEventHandling;
        keyDownEventHandling = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN,manager);

        if (keyDownEventHandling != null) {
          if (keyDownEventHandling.length() > 0) {
            manager.write(" onkeydown=\"");
            manager.write(keyDownEventHandling.toString());
            manager.write("\" ");
          }
        }

      }
      String clickEventHandling;
      // The click handler is attached whether or not there is a popup menu.
      clickEventHandling = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK,manager);

      if (clickEventHandling != null) {
        if (clickEventHandling.length() > 0) {
          manager.write(" onclick=\"");
          manager.write(clickEventHandling.toString());
          manager.write("\" ");
        }
      }

      // Accessibility state: st d marks a disabled element, and s holds a design code followed by
      // a colour code.
      if (manager.getIs508()) {
        if (!pEnabled) {
          String st = "d";
          TagRenderer.writeAttribute(out, "st", st, true);

        }

        // For example, design ordinal 5 with semantic colour ordinal 3 yields s "2c". Design
        // ordinals 1 to 3, 9 and above, or null add nothing. Colours outside ordinals 2 to 6, or
        // null, add nothing. In those cases s is written with an empty value.
        StringBuffer sValue = new StringBuffer();

        TextViewDesign design = pDesign;
        if (design != null) {
          switch (design.ordinalValue()) {
            case 0:
              sValue.append("e");
              break;
            case 4:
              sValue.append(1);
              break;
            case 5:
              sValue.append(2);
              break;
            case 6:
              sValue.append(3);
              break;
            case 7:
              sValue.append(4);
              break;
            case 8:
              sValue.append("e");
              break;
            case 9:
            case 10:
            case 11:
            default:
              break;
          }
        }
        TextViewSemanticColor semanticColor = pSemanticColor;
        if (semanticColor != null) {
          switch (semanticColor.ordinalValue()) {
            case 2:
              sValue.append("p");
              break;
            case 3:
              sValue.append("c");
              break;
            case 4:
              sValue.append("n");
              break;
            case 5:
            case 6:
              sValue.append("s");
              break;
            default:
              break;
          }
        }

        TagRenderer.writeAttribute(out, "s", sValue, false);

      }


      // Turning wrapping off adds white-space:nowrap to the style.
      if (!pWrapping) {
        String whiteSpace = "nowrap";
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpace);
        styleCollector.append(";");
      }

      if (pTextOverflow) {
        // Clipping with an ellipsis applies only outside the NATIVE layout. The same condition
        // later wraps the text in nobr so that it stays on one line.
        if (pLayout != TextViewLayout.NATIVE) {
          String overflow = "hidden";
          styleCollector.append("overflow:");
          styleCollector.append(overflow);
          styleCollector.append(";");

          String textOverflow = "ellipsis";
          styleCollector.append("text-overflow:");
          styleCollector.append(textOverflow);
          styleCollector.append(";");

        }
      }

      // class stylesheet


      StringBuffer cssClass = new StringBuffer();

      // The class is a prefix for enabled or disabled plus a design suffix. For example, enabled
      // with design ordinal 4 gives urTxtH1, and disabled with ordinal 3 gives urTxtDsblLbl. A
      // null design leaves only the prefix.
      if (pEnabled) {
        cssClass.append("urTxt");
      }
      else {
        cssClass.append("urTxtDsbl");
      }

      TextViewDesign design = pDesign;
      if (design != null) {
        switch (design.ordinalValue()) {
          case 0:
            cssClass.append("Emph");
            break;
          case 1:
            cssClass.append("Std");
            break;
          case 2:
            cssClass.append("LblSml");
            break;
          case 3:
            cssClass.append("Lbl");
            break;
          case 4:
            cssClass.append("H1");
            break;
          case 5:
            cssClass.append("H2");
            break;
          case 6:
            cssClass.append("H3");
            break;
          case 7:
            cssClass.append("H4");
            break;
          case 8:
            cssClass.append("Emph");
            break;
          case 9:
            cssClass.append("Leg");
            break;
          case 10:
            cssClass.append("Ref");
            break;
          case 11:
            cssClass.append("Mono");
            break;
          default:
            cssClass.append("Std");
            break;
        }
      }

      // The foreground semantic colour adds a second, space-separated class. Ordinal 0, ordinals
      // above 20 and null add none.
      TextViewSemanticColor semanticColor = pSemanticColor;
      if (semanticColor != null) {
        switch (semanticColor.ordinalValue()) {
          case 1:
            cssClass.append(" urTxtDim");
            break;
          case 2:
            cssClass.append(" urTxtPos");
            break;
          case 3:
            cssClass.append(" urTxtCrit");
            break;
          case 4:
            cssClass.append(" urTxtNeg");
            break;
          case 5:
            cssClass.append(" urTxtM1");
            break;
          case 6:
            cssClass.append(" urTxtM2");
            break;
          case 7:
            cssClass.append(" urTxtLH");
            break;
          case 8:
            cssClass.append(" urTxtLHI");
            break;
          case 9:
            cssClass.append(" urTxtLN");
            break;
          case 10:
            cssClass.append(" urTxtLNI");
            break;
          case 11:
            cssClass.append(" urTxtLT");
            break;
          case 12:
            cssClass.append(" urTxtLTI");
            break;
          case 13:
            cssClass.append(" urTxtLK");
            break;
          case 14:
            cssClass.append(" urTxtLKI");
            break;
          case 15:
            cssClass.append(" urTxtLP");
            break;
          case 16:
            cssClass.append(" urTxtLPI");
            break;
          case 17:
            cssClass.append(" urTxtLNeg");
            break;
          case 18:
            cssClass.append(" urTxtLNegI");
            break;
          case 19:
            cssClass.append(" urTxtLGr");
            break;
          case 20:
            cssClass.append(" urTxtLGrI");
            break;
        }
      }


      // The background colour uses the same ordinals, but 7 to 20 take a Bg suffix. Ordinals 1 to
      // 6 yield the same class as the foreground, so a matching foreground and background in that
      // range repeat that class.
      TextViewSemanticColor semanticBgColor = pSemanticBgColor;
      if (semanticBgColor != null) {
        switch (semanticBgColor.ordinalValue()) {
          case 1:
            cssClass.append(" urTxtDim");
            break;
          case 2:
            cssClass.append(" urTxtPos");
            break;
          case 3:
            cssClass.append(" urTxtCrit");
            break;
          case 4:
            cssClass.append(" urTxtNeg");
            break;
          case 5:
            cssClass.append(" urTxtM1");
            break;
          case 6:
            cssClass.append(" urTxtM2");
            break;
          case 7:
            cssClass.append(" urTxtLHBg");
            break;
          case 8:
            cssClass.append(" urTxtLHIBg");
            break;
          case 9:
            cssClass.append(" urTxtLNBg");
            break;
          case 10:
            cssClass.append(" urTxtLNIBg");
            break;
          case 11:
            cssClass.append(" urTxtLTBg");
            break;
          case 12:
            cssClass.append(" urTxtLTIBg");
            break;
          case 13:
            cssClass.append(" urTxtLKBg");
            break;
          case 14:
            cssClass.append(" urTxtLKIBg");
            break;
          case 15:
            cssClass.append(" urTxtLPBg");
            break;
          case 16:
            cssClass.append(" urTxtLPIBg");
            break;
          case 17:
            cssClass.append(" urTxtLNegBg");
            break;
          case 18:
            cssClass.append(" urTxtLNegIBg");
            break;
          case 19:
            cssClass.append(" urTxtLGrBg");
            break;
          case 20:
            cssClass.append(" urTxtLGrIBg");
            break;
        }
      }

      // The class is written once, after both colour switches, so it contains every part.
      TagRenderer.writeAttribute(out, "class", cssClass, false);


      // A dir attribute is written only when the forced direction differs from the page: ordinal 0
      // gives dir ltr on an RTL page, and ordinal 1 gives dir rtl on an LTR page. Any other case
      // writes none.
      ForcedTextDirection textDirection = pTextDirection;
      if (textDirection != null) {
        switch (textDirection.ordinalValue()) {
          case 0:
            if (manager.getIsRTL()) {
              String dir = "ltr";
              TagRenderer.writeAttribute(out, "dir", dir, false);

            }
            break;
          case 1:
            if (!manager.getIsRTL()) {
              String dir = "rtl";
              TagRenderer.writeAttribute(out, "dir", dir, false);

            }
            break;
        }
      }

    }

    // The style attribute is written only if some declaration was collected, and always after all
    // other attributes.
    if (styleCollector.length() > 0) {
      TagRenderer.writeAttribute(out, "style", styleCollector, false);
    }

    // Closes the opening tag; everything after this is element content.
    out.write('>');


    // Text content is HTML-escaped by encodeText; with empty text, only the markers below are
    // written.
    if (!pText.equals("")) {

      if (pTextOverflow) {
        if (pLayout != TextViewLayout.NATIVE) {
          out.write("<nobr");
          // 62 is the character code for '>', which closes the nobr opening tag.
          out.write(62);
          out.write(encodeText(String.valueOf(pText)));
          out.write("</nobr>");
        }
        else {
          // The NATIVE layout gets no nobr wrapper, matching the skipped overflow styles above.
          out.write(encodeText(String.valueOf(pText)));
        }
      }
      else {
        out.write(encodeText(String.valueOf(pText)));
      }

      // BEGIN REQUIRED:
      if (pRequired) {
        // The required marker is a non-breaking space and an asterisk inside a urTxtReq span,
        // placed after the text.
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
        out.write(62);
        out.write("&nbsp;"); // space between text and asterisk
        out.write(String.valueOf("*"));
        out.write("</span>");
      } // END REQUIRED
      // Label designs get a trailing non-breaking space inside a urTxtLbl span, placed after any
      // required marker.
      if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
        out.write(62);
        out.write("&nbsp;");
        out.write("</span>");
      }
    }

    else {
      // With empty text the outer element has no class, so the required marker is nested in an
      // extra urTxtStd span.
      if (pRequired) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtStd", false);
        out.write(62);
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
        out.write(62);
        out.write("&nbsp;"); // space before the asterisk
        out.write(String.valueOf("*"));
        out.write("</span>");
        out.write("</span>");
      }
      if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
        out.write(62);
        out.write("&nbsp;");
        out.write("</span>");
      }
    }

    // The closing tag reuses pTag, so div, p and span each stay balanced.
    out.write("</");
    out.write(pTag);
    out.write('>');
  }

  /**
   * Escapes &, <, >, double quote and single quote as HTML entities, for example a<b becomes
   * a&lt;b. Every other character is copied unchanged. Throws if text is null.
   */
  private static String encodeText(String text) {
    // The buffer starts at the input length; each escaped character lengthens the output, and the
    // buffer grows as needed.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&':
          buf.append("&amp;");
          break;
        case '<':
          buf.append("&lt;");
          break;
        case '>':
          buf.append("&gt;");
          break;
        case '"':
          buf.append("&quot;");
          break;
        // A single quote becomes the numeric entity &#39; rather than a named one.
        case '\'':
          buf.append("&#39;");
          break;
        default:
          buf.append(c);
          break;
      }
    }
    return buf.toString();
  }

}

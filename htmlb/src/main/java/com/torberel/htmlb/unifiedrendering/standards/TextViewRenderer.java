/*
 * Renders a text view control as HTML through the page context's writer. render reads the
 * control's values through a TextView built from the component, registers the standard text keys
 * and the stylesheet, and replaces null strings with empty ones. It then hands everything to
 * renderTextViewFragment. That method picks the element tag from the layout and, for nested
 * controls, wraps the output in a span. renderTextViewContentFragment writes the start tag and its
 * attributes, gathers all inline CSS into one buffer that becomes a single style attribute, then
 * writes the text, the required and label markers, and the closing tag. Accessibility attributes
 * are written only when the page context reports 508 mode.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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

public class TextViewRenderer extends AtomHtmlbRenderer {

  /** Holds value of property textKeys. */
  private static List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

  /**
   * Entry point for one component. Normalises the string properties so the fragment methods below
   * can call equals on them without null checks.
   */
  public void render(Component component, IPageContext manager) {
    // The getters used below read the component's properties through this wrapper, which is built
    // from the component and the page context.
    ITextView pControl = new TextView(component, manager);
    // Runs on every render call, so each rendered text view registers the full key list with the
    // document again.
    for (int x = 0; x < textKeys.size(); x++) {
      manager.getDocument().registerStandardText((String)textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");
    String tmpId = pControl.getId();
    if (tmpId == null) {
      tmpId = "";
    }
    // Null must not reach renderTextViewContentFragment: it calls pText.equals(""), which would
    // throw a NullPointerException for null. Empty text is handled there as its own case.
    String tmpText = pControl.getText();
    if (tmpText == null) {
      tmpText = "";
    }
    String tmpTooltip = pControl.getTooltip();
    if (tmpTooltip == null) {
      tmpTooltip = "";
    }
    String tmpWidth = pControl.getWidth();
    if (tmpWidth == null) {
      tmpWidth = "";
    }
    // Normalised for the same reason as the text: the content method calls
    // pTextForTooltip.equals("") directly.
    String tmpTextForTooltip = pControl.getTextForTooltip();
    if (tmpTextForTooltip == null) {
      tmpTextForTooltip = "";
    }
    // Enum arguments such as design, colors, layout, align, direction and visibility are passed
    // unchanged and may be null. The fragment methods check each one for null before switching on
    // its ordinal.
    renderTextViewFragment((IUIElement)pControl, manager, tmpId, tmpText, tmpTooltip, pControl.getWrapping(), pControl.getRequired(), pControl.getEnabled(), pControl.getDesign(), 
        pControl.getSemanticColor(), pControl.getSemanticBgColor(), pControl.getLayout(), pControl.getHasPopupMenu(), pControl
        .getIsNested(), tmpWidth, pControl
        .getAlign(), pControl
        .getTextDirection(), pControl
        .getVisibility(), tmpTextForTooltip, pControl
        
        .getTextOverflow());
  }

  /**
   * Chooses the element tag from the layout ordinal: 2 gives p, 0 gives div and any other ordinal
   * gives span. Only p and div receive the width and alignment styling, because pHasWidth and
   * pHasAlign are true only in those two branches. A null layout writes no inner element at all.
   */
  public void renderTextViewFragment(IUIElement pControl, IPageContext manager, String pId, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, TextViewLayout pLayout, boolean pHasPopupMenu, boolean pIsNested, String pWidth, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, boolean pTextOverflow) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // A nested control is wrapped in an outer span with the standard font class. Its id is derived
    // from the control id so the two elements never share one.
    if (pIsNested) {
      out.write("<span");
      TagRenderer.writeAttribute(out, "class", "urFontStd", false);
      // Example: pId "tv1" gives "tv1-r". An empty pId gives just "-r", which the next check
      // treats as no id, so the wrapper is written without an id attribute.
      String id = String.valueOf(pId) + "-r";
      if (!"-r".equals(id)) {
        TagRenderer.writeAttribute(out, "id", id, false);
      }
      // Closes the wrapper's start tag; no further attributes may be written to it after this.
      out.write(62);
      // With a null layout only the empty wrapper span is written.
      if (pLayout != null)
        switch (pLayout.ordinalValue()) {
          case 2:
            renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          case 0:
            renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          default:
            renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
        }
      out.write("</span>");
    } else {
      // Non-nested controls get no wrapper. The same tag choice as above applies, and a null
      // layout writes nothing.
      if (pLayout != null)
        switch (pLayout.ordinalValue()) {
          case 2:
            renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          case 0:
            renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
          default:
            renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow);
            break;
        }
    }
  }

  /**
   * Writes one complete element with the given tag. pText and pTextForTooltip must be non-null
   * because equals is called on them. When the text is empty, the whole attribute branch
   * (alignment, events, classes, direction) is skipped. The element then carries only style, id,
   * ct, tooltip and the 508 empty markers.
   */
  public void renderTextViewContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTag, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, boolean pHasPopupMenu, boolean pIsNested, String pWidth, boolean pHasWidth, HorizontalAlign pAlign, boolean pHasAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, TextViewLayout pLayout, boolean pTextOverflow) {
    PrintWriter out = (PrintWriter)manager.getWriter();
    // Opens the start tag. From here until the closing character is written, every write must be
    // an attribute.
    out.write(60);
    out.write(pTag);
  	// CSS declarations from visibility, width, margin, alignment, wrapping and overflow all go
  	// into this buffer. It is written once near the end, so the element never gets more than one
  	// style attribute.
  	StringBuffer style = new StringBuffer();
    // BLANK visibility hides the element with visibility:hidden, which keeps the space it occupies
    // in the layout.
    if (pVisibility == Visibility.BLANK) {
	      String hiddenValue = "hidden";
	      style.append("visibility:");
	      style.append(hiddenValue);
	      style.append(";");
	    }
    // In 508 mode, non-nested controls become keyboard focusable with tabindex 0 plus a ti
    // attribute of 0. Group titles are excluded.
    if (manager.getIs508()) {
      if (!pIsNested) {
        if (pDesign != TextViewDesign.GROUPTITLE) {
          int tabIndex = 0;
          TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
          int tiValue = 0;
          TagRenderer.writeAttribute(out, "ti", tiValue, false);
        }
      }
    }
    // Width is applied only for p and div tags, and only when a width string was supplied.
    // Example: width "200px" adds "width:200px;".
    if (pHasWidth) {
      String width = pWidth;
      if (!"".equals(width)) {
        style.append("width:");
        style.append(width);
        style.append(";");
      }
    }
    // The inner element keeps the plain id. For nested controls the wrapper span carries the "-r"
    // variant.
    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }
    // Every element gets ct="TV", whether or not it has text.
    String ct = "TV";
    TagRenderer.writeAttribute(out, "ct", ct, false);
    // A non-empty textForTooltip takes precedence over tooltip; only one of the two is written. In
    // 508 mode the chosen value is also written as a tt attribute.
    if (!pTextForTooltip.equals("")) {
      String textForTooltip = pTextForTooltip;
      if (!"".equals(textForTooltip))
        TagRenderer.writeAttribute(out, "title", textForTooltip, true);
      if (manager.getIs508()) {
        String textForTooltip508 = pTextForTooltip;
        if (!"".equals(textForTooltip508))
          TagRenderer.writeAttribute(out, "tt", textForTooltip508, true);
      }
    } else {
      String tooltip = pTooltip;
      if (!"".equals(tooltip))
        TagRenderer.writeAttribute(out, "title", tooltip, true);
      if (manager.getIs508()) {
        String tooltip508 = pTooltip;
        if (!"".equals(tooltip508))
          TagRenderer.writeAttribute(out, "tt", tooltip508, true);
      }
    }
    // Empty text collapses the margin to 0px. In 508 mode it also marks the element with st="0"
    // and empty="true" instead of the attributes written for non-empty text.
    if (pText.equals("")) {
      String marginValue = "0px";
      style.append("margin:");
      style.append(marginValue);
      style.append(";");
      if (manager.getIs508()) {
        String stValue = "0";
        TagRenderer.writeAttribute(out, "st", stValue, true);
        String emptyValue = "true";
        TagRenderer.writeAttribute(out, "empty", emptyValue, true);
      }
    } else {
      // In 508 mode, HEADER1 to HEADER4 and GROUPTITLE all get role="heading" with the same
      // aria-level 2, whichever header design is used.
      if (manager.getIs508())
        if (pDesign == TextViewDesign.HEADER1 || pDesign == TextViewDesign.HEADER2 || pDesign == TextViewDesign.HEADER3 || pDesign == TextViewDesign.HEADER4 || pDesign == TextViewDesign.GROUPTITLE) {
          String roleValue = "heading";
          TagRenderer.writeAttribute(out, "role", roleValue, true);
          int ariaLevel = 2;
          TagRenderer.writeAttribute(out, "aria-level", ariaLevel, true);
        }
      // Alignment is applied only for p and div tags with a non-null align. Ordinal 2 gives
      // center, 0 gives left, and 3 and 5 give right. The remaining ordinals depend on page
      // direction and forced text direction.
      if (pHasAlign && 
        pAlign != null)
        switch (pAlign.ordinalValue()) {
          case 2:
            {
	              String alignValue = "center";
	              style.append("text-align:");
	              style.append(alignValue);
	              style.append(";");
	              break;
	            }
          case 0:
            {
	              String alignValue = "left";
	              style.append("text-align:");
	              style.append(alignValue);
	              style.append(";");
	              break;
	            }
          case 3:
            {
	              String alignValue = "right";
	              style.append("text-align:");
	              style.append(alignValue);
	              style.append(";");
	              break;
	            }
          case 5:
            {
	              String alignValue = "right";
	              style.append("text-align:");
	              style.append(alignValue);
	              style.append(";");
	              break;
	            }
          // Resolves against reading direction. On a left-to-right page this gives right, or left
          // if RTL is forced. On a right-to-left page it gives left, or right if LTR is forced.
          case 4:
            {
	              if (manager.getIsRTL()) {
	                if (pTextDirection == ForcedTextDirection.LTR) {
	                  String alignValue = "right";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                } else {
	                  String alignValue = "left";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                }
	              } else if (pTextDirection == ForcedTextDirection.RTL) {
	                String alignValue = "left";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } else {
	                String alignValue = "right";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } 
	              break;
	            }
          // The mirror of ordinal 4. On a left-to-right page this gives left, or right if RTL is
          // forced. On a right-to-left page it gives right, or left if LTR is forced.
          case 6:
            {
	              if (manager.getIsRTL()) {
	                if (pTextDirection == ForcedTextDirection.LTR) {
	                  String alignValue = "left";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                } else {
	                  String alignValue = "right";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                }
	              } else if (pTextDirection == ForcedTextDirection.RTL) {
	                String alignValue = "right";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } else {
	                String alignValue = "left";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } 
	              break;
	            }
          // Any other ordinal, including 1, behaves exactly like ordinal 6: aligned to the start
          // of the effective reading direction.
          default:
            {
	              if (manager.getIsRTL()) {
	                if (pTextDirection == ForcedTextDirection.LTR) {
	                  String alignValue = "left";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                } else {
	                  String alignValue = "right";
	                  style.append("text-align:");
	                  style.append(alignValue);
	                  style.append(";");
	                }
	              } else if (pTextDirection == ForcedTextDirection.RTL) {
	                String alignValue = "right";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } else {
	                String alignValue = "left";
	                style.append("text-align:");
	                style.append(alignValue);
	                style.append(";");
	              } 
	              break;
	            }
          }
      // Each client event handler is written through the page context only when the control
      // returns a non-empty function. A null or empty result leaves the attribute out entirely.
      String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK, manager);
      if (dblClickHandler != null && dblClickHandler.length() > 0) {
        manager.write(" ondblclick=\"");
        manager.write(dblClickHandler);
        manager.write("\" ");
      }
      // Popup-menu controls also get mouseover, context-menu and key-down handlers. In 508 mode,
      // non-nested ones are additionally marked with mnu="true".
      if (pHasPopupMenu) {
        if (manager.getIs508()) {
          if (!pText.equals("")) {
            if (!pIsNested) {
              boolean mnuValue = true;
              TagRenderer.writeAttribute(out, "mnu", mnuValue, true);
            } 
          }
        }
        String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER, manager);
        if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
          manager.write(" onmouseover=\"");
          manager.write(mouseOverHandler);
          manager.write("\" ");
        }
        String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK, manager);
        if (contextMenuHandler != null && contextMenuHandler.length() > 0) {
          manager.write(" oncontextmenu=\"");
          manager.write(contextMenuHandler);
          manager.write("\" ");
        }
        String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN, manager);
        if (keyDownHandler != null && keyDownHandler.length() > 0) {
          manager.write(" onkeydown=\"");
          manager.write(keyDownHandler);
          manager.write("\" ");
        }
      } 
      // The click handler is written for every non-empty text view, independent of the popup-menu
      // flag.
      String clickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK, manager);
      if (clickHandler != null && clickHandler.length() > 0) {
        manager.write(" onclick=\"");
        manager.write(clickHandler);
        manager.write("\" ");
      }
      // In 508 mode, disabled controls get st="d". The s attribute concatenates a code from the
      // design ordinal and one from the semantic color ordinal. Example: design ordinal 4 and
      // color ordinal 4 give "1n". Unlisted ordinals add nothing, and s is written even when both
      // contribute nothing.
      if (manager.getIs508()) {
        if (!pEnabled) {
          String stateValue = "d";
          TagRenderer.writeAttribute(out, "st", stateValue, true);
        }
        StringBuffer semanticAttr = new StringBuffer();
        if (pDesign != null)
          switch (pDesign.ordinalValue()) {
            case 7:
              {
	                semanticAttr.append(4);
	                break;
	              }
            case 0:
              {
	                semanticAttr.append("e");
	                break;
	              }
            case 4:
              {
	                semanticAttr.append(1);
	                break;
	              }
            case 5:
              {
	                semanticAttr.append(2);
	                break;
	              }
            case 6:
              {
	                semanticAttr.append(3);
	                break;
	              }
            case 8:
              {
	                semanticAttr.append("e");
	                break;
	              }
          } 
        if (pSemanticColor != null)
          switch (pSemanticColor.ordinalValue()) {
            case 4:
              {
	                semanticAttr.append("n");
	                break;
	              }
            case 5:
              {
	                semanticAttr.append("s");
	                break;
	              }
            case 6:
              {
	                semanticAttr.append("s");
	                break;
	              }
            case 3:
              {
	                semanticAttr.append("c");
	                break;
	              }
            case 2:
              {
	                semanticAttr.append("p");
	                break;
	              }
          } 
        TagRenderer.writeAttribute(out, "s", semanticAttr, false);
      } 
      // Turning wrapping off keeps the text on one line through white-space:nowrap.
      if (!pWrapping) {
        String nowrapValue = "nowrap";
        style.append("white-space:");
        style.append(nowrapValue);
        style.append(";");
      } 
      // Text overflow clips the text with an ellipsis for every layout except NATIVE. The text
      // itself is later wrapped in nobr under the same condition.
      if (pTextOverflow && 
        pLayout != TextViewLayout.NATIVE) {
	        String overflowValue = "hidden";
	        style.append("overflow:");
	        style.append(overflowValue);
	        style.append(";");
	        String ellipsisValue = "ellipsis";
	        style.append("text-overflow:");
	        style.append(ellipsisValue);
	        style.append(";");
	      } 
      // The class name starts from the enabled state and gets a design suffix appended without a
      // space. Example: enabled with design ordinal 4 gives "urTxtH1"; disabled with ordinal 3
      // gives "urTxtDsblLbl". An unlisted ordinal adds Std, while a null design adds no suffix at
      // all.
      StringBuffer classNames = new StringBuffer();
      if (pEnabled) {
        classNames.append("urTxt");
      } else {
        classNames.append("urTxtDsbl");
      } 
      if (pDesign != null)
        switch (pDesign.ordinalValue()) {
          case 3:
            {
	              classNames.append("Lbl");
	              break;
	            }
          case 2:
            {
	              classNames.append("LblSml");
	              break;
	            }
          case 8:
            {
	              classNames.append("Emph");
	              break;
	            }
          case 1:
            {
	              classNames.append("Std");
	              break;
	            }
          case 0:
            {
	              classNames.append("Emph");
	              break;
	            }
          case 11:
            {
	              classNames.append("Mono");
	              break;
	            }
          case 10:
            {
	              classNames.append("Ref");
	              break;
	            }
          case 9:
            {
	              classNames.append("Leg");
	              break;
	            }
          case 4:
            {
	              classNames.append("H1");
	              break;
	            }
          case 5:
            {
	              classNames.append("H2");
	              break;
	            }
          case 6:
            {
	              classNames.append("H3");
	              break;
	            }
          case 7:
            {
	              classNames.append("H4");
	              break;
	            }
          default:
            {
	              classNames.append("Std");
	              break;
	            }
        }  
      // The semantic text color adds a separate, space-prefixed class. Ordinal 0, unlisted
      // ordinals and null add none.
      if (pSemanticColor != null)
        switch (pSemanticColor.ordinalValue()) {
          case 1:
            {
	              classNames.append(" urTxtDim");
	              break;
	            }
          case 2:
            {
	              classNames.append(" urTxtPos");
	              break;
	            }
          case 3:
            {
	              classNames.append(" urTxtCrit");
	              break;
	            }
          case 4:
            {
	              classNames.append(" urTxtNeg");
	              break;
	            }
          case 5:
            {
	              classNames.append(" urTxtM1");
	              break;
	            }
          case 6:
            {
	              classNames.append(" urTxtM2");
	              break;
	            }
          case 7:
            {
	              classNames.append(" urTxtLH");
	              break;
	            }
          case 8:
            {
	              classNames.append(" urTxtLHI");
	              break;
	            }
          case 9:
            {
	              classNames.append(" urTxtLN");
	              break;
	            }
          case 10:
            {
	              classNames.append(" urTxtLNI");
	              break;
	            }
          case 11:
            {
	              classNames.append(" urTxtLT");
	              break;
	            }
          case 12:
            {
	              classNames.append(" urTxtLTI");
	              break;
	            }
          case 13:
            {
	              classNames.append(" urTxtLK");
	              break;
	            }
          case 14:
            {
	              classNames.append(" urTxtLKI");
	              break;
	            }
          case 15:
            {
	              classNames.append(" urTxtLP");
	              break;
	            }
          case 16:
            {
	              classNames.append(" urTxtLPI");
	              break;
	            }
          case 17:
            {
	              classNames.append(" urTxtLNeg");
	              break;
	            }
          case 18:
            {
	              classNames.append(" urTxtLNegI");
	              break;
	            }
          case 19:
            {
	              classNames.append(" urTxtLGr");
	              break;
	            }
          case 20:
            {
	              classNames.append(" urTxtLGrI");
	              break;
	            }
        } 
      // The semantic background color also adds a space-prefixed class. Ordinals 7 to 20 map to
      // the Bg variants, for example 7 gives " urTxtLHBg". Ordinals 1 to 6 add the same classes
      // the foreground color uses.
      if (pSemanticBgColor != null)
        switch (pSemanticBgColor.ordinalValue()) {
          case 7:
            {
	              classNames.append(" urTxtLHBg");
	              break;
	            }
          case 8:
            {
	              classNames.append(" urTxtLHIBg");
	              break;
	            }
          case 9:
            {
	              classNames.append(" urTxtLNBg");
	              break;
	            }
          case 10:
            {
	              classNames.append(" urTxtLNIBg");
	              break;
	            }
          case 11:
            {
	              classNames.append(" urTxtLTBg");
	              break;
	            }
          case 12:
            {
	              classNames.append(" urTxtLTIBg");
	              break;
	            }
          case 13:
            {
	              classNames.append(" urTxtLKBg");
	              break;
	            }
          case 14:
            {
	              classNames.append(" urTxtLKIBg");
	              break;
	            }
          case 15:
            {
	              classNames.append(" urTxtLPBg");
	              break;
	            }
          case 16:
            {
	              classNames.append(" urTxtLPIBg");
	              break;
	            }
          case 17:
            {
	              classNames.append(" urTxtLNegBg");
	              break;
	            }
          case 18:
            {
	              classNames.append(" urTxtLNegIBg");
	              break;
	            }
          case 19:
            {
	              classNames.append(" urTxtLGrBg");
	              break;
	            }
          case 20:
            {
	              classNames.append(" urTxtLGrIBg");
	              break;
	            }
          case 1:
            {
	              classNames.append(" urTxtDim");
	              break;
	            }
          case 2:
            {
	              classNames.append(" urTxtPos");
	              break;
	            }
          case 3:
            {
	              classNames.append(" urTxtCrit");
	              break;
	            }
          case 4:
            {
	              classNames.append(" urTxtNeg");
	              break;
	            }
          case 5:
            {
	              classNames.append(" urTxtM1");
	              break;
	            }
          case 6:
            {
	              classNames.append(" urTxtM2");
	              break;
	            }
        } 
      // Written only after the design, color and background suffixes are all appended, so the
      // element gets a single class attribute.
      TagRenderer.writeAttribute(out, "class", classNames, false);
      // A dir attribute is written only when the forced direction differs from the page direction.
      // Ordinal 1 adds dir="rtl" on a left-to-right page, and ordinal 0 adds dir="ltr" on a
      // right-to-left page.
      if (pTextDirection != null)
        switch (pTextDirection.ordinalValue()) {
          case 1:
            {
	              if (!manager.getIsRTL()) {
	                String dirValue = "rtl";
	                TagRenderer.writeAttribute(out, "dir", dirValue, false);
	              } 
	              break;
	            }
          case 0:
            {
	              if (manager.getIsRTL()) {
	                String dirValue = "ltr";
	                TagRenderer.writeAttribute(out, "dir", dirValue, false);
	              } 
	              break;
	            }
        }  
    } 
    // Skipped when no declaration was collected. The empty-text path always adds a margin, so such
    // elements always carry a style attribute.
    if (style.length() > 0)
      TagRenderer.writeAttribute(out, "style", style, false); 
    // Ends the start tag. Everything written after this is element content.
    out.write(62);
    // The text is written exactly as given, followed by the optional required marker and label
    // spacer.
    if (!pText.equals("")) {
      // The nobr wrapper matches the overflow and ellipsis styling added above, and is likewise
      // left out for NATIVE layout.
      if (pTextOverflow) {
        if (pLayout != TextViewLayout.NATIVE) {
	            out.write("<nobr");
	            out.write(62);
	            out.write(String.valueOf(pText));
	            out.write("</nobr>");
	          } else {
	            out.write(String.valueOf(pText));
	          } 
      } else {
        out.write(String.valueOf(pText));
      } 
      // A required field shows a non-breaking space followed by an asterisk in a urTxtReq span
      // after the text.
      if (pRequired) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
        out.write(62);
        out.write("&nbsp;");
        out.write(String.valueOf("*"));
        out.write("</span>");
      } 
      // LABEL and LABEL_SMALL designs end with a urTxtLbl span containing a non-breaking space.
      if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
        out.write(62);
        out.write("&nbsp;");
        out.write("</span>");
      } 
    } else {
      // Empty text still shows the required asterisk. It is wrapped in an extra urTxtStd span
      // because the empty element itself received no class attribute.
      if (pRequired) {
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtStd", false);
        out.write(62);
        out.write("<span");
        TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
        out.write(62);
        out.write("&nbsp;");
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
    // Closes the element with the same tag that opened it, so the caller's choice of p, div or
    // span stays balanced.
    out.write("</");
    out.write(pTag);
    out.write(62);
  }
}

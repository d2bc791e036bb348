/*
 * Renders a text view control as HTML for one page. render wraps the component in a typed control,
 * registers the control's standard texts and the ur_fc style sheet, replaces null strings with
 * empty ones and passes every property to renderTextViewFragment. That method picks the element
 * tag from the layout and, for nested use, adds an outer span. renderTextViewContentFragment then
 * writes the start tag, its attributes, a collected inline style, the text with any required or
 * label markers, and the end tag. All three write to the writer from the page context in call
 * order, and the page's accessibility and right-to-left flags shape many of the attributes.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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
 * Renderer for the htmlb TextView control.
 * 
 * @see com.torberel.htmlb.unifiedrendering.controls.TextView
 */

public class TextViewRenderer extends AtomHtmlbRenderer {
    // Standard texts taken from UrUtil
    private static List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

    /**
     * Entry point for one component: reads every property from the typed TextView wrapper and
     * forwards them in a fixed order to renderTextViewFragment, which produces all the markup. The
     * standard texts are loaded once per class from UrUtil under the TEXTVIEW key, but they are
     * registered again on each call, before anything is written.
     */
    public void render(Component component, IPageContext manager) {
        // wrap the component in a typed TextView control
        ITextView pControl = new TextView(component, manager);

        // register standard texts
        for (int x = 0; x < textKeys.size(); x++) {
            // Each key is cast to String, so the list from UrUtil must hold only strings, or a
            // ClassCastException stops rendering before any output.
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        // register the style sheet
        manager.registerStylesheet("ur_fc");

        // read in-variables from the control
        String tmpId = pControl.getId();
        // Id, text, tooltip, width and tooltip text are turned from null into the empty string
        // because the fragment methods call equals on the text and the tooltip text, and a null
        // there would throw a NullPointerException; the empty string is what the fragments treat
        // as absent.
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpText = pControl.getText();
        if (tmpText == null) {
            tmpText = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }

        // Width reaches the style only when the chosen tag accepts a width, and an empty width
        // adds no width rule at all.
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";
        }

        // When the tooltip text is not empty, it takes precedence over the plain tooltip for the
        // title attribute in renderTextViewContentFragment.
        String tmpTextForTooltip = pControl.getTextForTooltip();
        if (tmpTextForTooltip == null) {
            tmpTextForTooltip = "";
        }

        // call fragment
        renderTextViewFragment((IUIElement) pControl, manager, tmpId, tmpText, tmpTooltip, pControl.getWrapping(), pControl.getRequired(), pControl.getEnabled(),
                pControl.getDesign(), pControl.getSemanticColor(), pControl.getSemanticBgColor(), pControl.getLayout(), pControl.getHasPopupMenu(),
                pControl.getIsNested(), tmpWidth, pControl.getAlign(), pControl.getTextDirection(), pControl.getVisibility(), tmpTextForTooltip,
                pControl.getTextOverflow());

    }

    /**
     * Chooses the element tag from the layout's ordinal and delegates all content to
     * renderTextViewContentFragment. A null layout writes no content element at all. When the
     * control is nested, the content element sits inside an extra span with the urFontStd class;
     * otherwise it is written directly.
     */
    public void renderTextViewFragment(IUIElement pControl, IPageContext manager, String pId, String pText, String pTooltip, boolean pWrapping,
            boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor,
            TextViewLayout pLayout, boolean pHasPopupMenu, boolean pIsNested, String pWidth, HorizontalAlign pAlign, ForcedTextDirection pTextDirection,
            Visibility pVisibility, String pTextForTooltip, boolean pTextOverflow) {

        // The writer from the page context is cast to PrintWriter, so a context whose writer is of
        // another type fails here with a ClassCastException.
        PrintWriter out = (PrintWriter) manager.getWriter();

        if (pIsNested) {
            out.write("<span");

            TagRenderer.writeAttribute(out, "class", "urFontStd", false);
            // The wrapper id is the control id plus -r, so id tv1 gives tv1-r. An empty id leaves
            // exactly -r, which is not written, so the wrapper gets an id only when the control
            // has one.
            String attribute = pId + "-r";
            if (!"-r".equals(attribute)) {
                TagRenderer.writeAttribute(out, "id", attribute, false);
            }
            out.write('>');

            TextViewLayout layout = pLayout;
            if (layout != null) {
                // Because this branch passes pIsNested through as true, the inner element gets no
                // tabindex, ti or mnu attributes.
                switch (layout.ordinalValue()) {
                    case 0:
                        renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                    case 2:
                        // The p tag differs from the div case only in its name; both pass true for
                        // width and alignment.
                        renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                    default:
                        // Span elements get false for width and alignment, so pWidth and pAlign
                        // have no effect for any layout ordinal other than 0 and 2.
                        renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                }
            }

            // The wrapper span is closed even when a null layout wrote no content element inside
            // it.
            out.write("</span>");
        } else {
            // Same tag selection as the nested branch, without the wrapper span; the two switches
            // must be changed together to keep nested and top-level output consistent.
            TextViewLayout layout = pLayout;
            if (layout != null) {
                switch (layout.ordinalValue()) {
                    case 0:
                        renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                    case 2:
                        renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                    default:
                        renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor,
                                pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip,
                                pLayout, pTextOverflow);
                        break;
                }
            }
        }
    }

    /**
     * Writes one complete element named pTag. Attributes are written as soon as they are decided,
     * while style rules are gathered in styleBuilder and written last, just before the start tag
     * closes. With empty text, only the visibility, width and margin rules, the tooltip and the
     * accessibility markers are produced; class, alignment, event handlers, direction and overflow
     * come only when pText is not empty.
     */
    public void renderTextViewContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTag, String pText, String pTooltip,
            boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor,
            TextViewSemanticColor pSemanticBgColor, boolean pHasPopupMenu, boolean pIsNested, String pWidth, boolean pHasWidth, HorizontalAlign pAlign,
            boolean pHasAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, TextViewLayout pLayout, boolean pTextOverflow) {

        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write('<');
        out.write(pTag);

        // Collects CSS declarations as name:value; pairs, so a hidden, 10em wide element with
        // empty text ends up as visibility:hidden;width:10em;margin:0px;.
        StringBuffer styleBuilder = new StringBuffer();
        // Visibility
        if (pVisibility == Visibility.BLANK) {
            // BLANK visibility uses visibility:hidden, which hides the element but keeps the space
            // it takes in the layout.
            String visibilityValue = "hidden";
            styleBuilder.append("visibility" + ":" + visibilityValue + ";");
        }

        // In accessibility mode, a top-level element that is not a group title becomes focusable
        // with tabindex 0 and also gets ti set to 0; nested elements stay out of the tab order
        // here.
        if (manager.getIs508() && !pIsNested) {
            if (pDesign != TextViewDesign.GROUPTITLE)
            {
                int tabIndex = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
                int tiIndex = 0;
                TagRenderer.writeAttribute(out, "ti", tiIndex, false);
            }
        }

        // Width
        if (pHasWidth) {
            String widthValue = pWidth;
            // Width is applied only when the caller allows it (div and p tags) and the value is
            // not empty.
            if (!"".equals(widthValue)) {
                styleBuilder.append("width" + ":" + widthValue + ";");
            }
        }

        // ID
        String idValue = pId;
        // The id is written unchanged; a nested wrapper uses the same id with -r appended, so both
        // elements can be located from one id.
        if (!"".equals(idValue)) {
            TagRenderer.writeAttribute(out, "id", idValue, false);
        }

        String controlType = "TV";
        // Every element rendered here carries ct with the value TV as its control type marker,
        // whether or not it has text.
        TagRenderer.writeAttribute(out, "ct", controlType, false);

        // Tooltip
        if (!pTextForTooltip.equals("")) {
            // Title
            String titleValue = pTextForTooltip;
            // Tooltip text wins over the plain tooltip: when it is non-empty, it fills title and,
            // in accessibility mode, tt as well, and pTooltip is ignored.
            if (!"".equals(titleValue)) {
                TagRenderer.writeAttribute(out, "title", titleValue, true);
            }
            if (manager.getIs508()) {
                String ttValue = pTextForTooltip;
                if (!"".equals(ttValue)) {
                    TagRenderer.writeAttribute(out, "tt", ttValue, true);
                }
            }
        } else {
            // Tooltip
            // Title
            String titleValue = pTooltip;
            // Fallback when no tooltip text was given: the plain tooltip is used, and if both are
            // empty neither title nor tt is written.
            if (!"".equals(titleValue)) {
                TagRenderer.writeAttribute(out, "title", titleValue, true);
            }
            if (manager.getIs508()) {
                String ttValue = pTooltip;
                if (!"".equals(ttValue)) {
                    TagRenderer.writeAttribute(out, "tt", ttValue, true);
                }
            }
        }

        // Empty text skips every class, handler and direction attribute below, so such an element
        // has no class attribute at all.
        if (pText.equals("")) {
            // empty text gets no margin
            String marginValue = "0px";
            styleBuilder.append("margin" + ":" + marginValue + ";");
            // Additional information for 508 disability:
            if (manager.getIs508()) {
                String stateValue = "0";
                // In accessibility mode, an empty element is marked with st set to 0 and empty set
                // to true, unlike the st value d used for disabled elements that have text.
                TagRenderer.writeAttribute(out, "st", stateValue, true);
                String emptyValue = "true";
                TagRenderer.writeAttribute(out, "empty", emptyValue, true);
            }
        } else {
            if (manager.getIs508()) {
                // The four header designs and the group title are exposed as headings, and each of
                // them gets aria-level 2 whatever the header number.
                if ((pDesign == TextViewDesign.HEADER1) || (pDesign == TextViewDesign.HEADER2) || (pDesign == TextViewDesign.HEADER3)
                        || (pDesign == TextViewDesign.HEADER4) || (pDesign == TextViewDesign.GROUPTITLE)) {
                    String roleValue = "heading";
                    TagRenderer.writeAttribute(out, "role", roleValue, true);
                    int ariaLevel = 2;
                    TagRenderer.writeAttribute(out, "aria-level", ariaLevel, true);
                }
            }
            // RTL support
            // Text alignment can be overwritten by pTextDirection, which forces the orientation of the text
            if (pHasAlign && (pAlign != null)) {
                // ltr/rtl languages
                switch (pAlign.ordinalValue()) {
                    // Alignment ordinal 4 depends on both page direction and forced text
                    // direction: on an RTL page it gives left, or right if the text is forced LTR;
                    // on an LTR page it gives right, or left if the text is forced RTL.
                    case 4:
                        if (manager.getIsRTL()) {
                            if (pTextDirection == ForcedTextDirection.LTR) {
                                String alignValue = "right";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            } else {
                                String alignValue = "left";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            }
                        } else {
                            if (pTextDirection == ForcedTextDirection.RTL) {
                                String alignValue = "left";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            } else {
                                String alignValue = "right";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            }
                        }
                        break;
                    // Ordinal 6 mirrors ordinal 4: on an LTR page it gives left, or right if the
                    // text is forced RTL; on an RTL page it gives right, or left if the text is
                    // forced LTR.
                    case 6:
                        if (manager.getIsRTL()) {
                            if (pTextDirection == ForcedTextDirection.LTR) {
                                String alignValue = "left";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            } else {
                                String alignValue = "right";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            }
                        } else {
                            if (pTextDirection == ForcedTextDirection.RTL) {
                                String alignValue = "right";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            } else {
                                String alignValue = "left";
                                styleBuilder.append("text-align" + ":" + alignValue + ";");
                            }
                        }
                        break;
                    // Ordinals 0, 3, 5 and 2 give a fixed left, right, right and center whatever
                    // the direction. The alignValue declared in case 0 is reused in cases 3 and 2
                    // because all cases share one scope, so moving or removing case 0 breaks
                    // compilation.
                    case 0:
                        String alignValue = "left";
                        styleBuilder.append("text-align" + ":" + alignValue + ";");
                        break;
                    case 3:
                    case 5:
                        alignValue = "right";
                        styleBuilder.append("text-align" + ":" + alignValue + ";");
                        break;
                    case 2:
                        alignValue = "center";
                        styleBuilder.append("text-align" + ":" + alignValue + ";");
                        break;
                    default:
                        // Ordinal 1 and any ordinal above 6 follow the page direction like ordinal
                        // 6: left on LTR pages and right on RTL pages, each reversed when the text
                        // is forced the other way.
                        if (manager.getIsRTL()) {
                            if (pTextDirection == ForcedTextDirection.LTR) {
                                String alignValue2 = "left";
                                styleBuilder.append("text-align" + ":" + alignValue2 + ";");
                            } else {
                                String alignValue2 = "right";
                                styleBuilder.append("text-align" + ":" + alignValue2 + ";");
                            }
                        } else {
                            if (pTextDirection == ForcedTextDirection.RTL) {
                                String alignValue2 = "right";
                                styleBuilder.append("text-align" + ":" + alignValue2 + ";");
                            } else {
                                String alignValue2 = "left";
                                styleBuilder.append("text-align" + ":" + alignValue2 + ";");
                            }
                        }
                        break;
                }
            }

            // Doubleclick
            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK, manager);
            // Each event handler is requested from the control for its client event and written
            // only when the returned script is non-null and non-empty; it goes through
            // manager.write inside double quotes, so the script is inserted exactly as returned.
            if ((dblClickHandler != null) && (dblClickHandler.length() > 0)) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }

            // PopupMenu
            if (pHasPopupMenu) {
                // The mnu marker needs a popup menu, accessibility mode and a top-level element.
                if (manager.getIs508() && !pText.equals("") && !pIsNested) {
                    boolean menuValue = true;
                    TagRenderer.writeAttribute(out, "mnu", menuValue, true);
                }
                // Mouseover (for menu)
                String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER, manager);
                // Mouse-over, right-click and key-down handlers are requested only inside this
                // block, so without a popup menu none of them is rendered, even when the control
                // defines them.
                if ((mouseOverHandler != null) && (mouseOverHandler.length() > 0)) {
                    manager.write(" onmouseover=\"");
                    manager.write(mouseOverHandler);
                    manager.write("\" ");
                }

                // Rightclick
                String contextMenuHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK, manager);
                if ((contextMenuHandler != null) && (contextMenuHandler.length() > 0)) {
                    manager.write(" oncontextmenu=\"");
                    manager.write(contextMenuHandler);
                    manager.write("\" ");
                }

                // Keydown (for menu)
                String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN, manager);
                if ((keyDownHandler != null) && (keyDownHandler.length() > 0)) {
                    manager.write(" onkeydown=\"");
                    manager.write(keyDownHandler);
                    manager.write("\" ");
                }
            }

            // Click
            String clickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK, manager);
            // The click handler does not depend on the popup menu and is written for any element
            // that has text.
            if ((clickHandler != null) && (clickHandler.length() > 0)) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }

            if (manager.getIs508()) {
                // Additional information for 508 disability:
                // State (usually blank)
                if (!pEnabled) {
                    // A disabled element with text is marked with st set to d; enabled elements
                    // get no state attribute here.
                    String stateValue = "d";
                    TagRenderer.writeAttribute(out, "st", stateValue, true);
                }

                // Semantic
                StringBuffer semanticValue = new StringBuffer("");
                // The s attribute joins a design part and a color part: design ordinals 4 to 7
                // give digits 1 to 4, and ordinals 0 and 8 give e; color ordinals 3, 5, 6, 4 and 2
                // give c, s, s, n and p. For example, design ordinal 5 with color ordinal 3 yields
                // 2c; when neither matches, the empty buffer is still passed to writeAttribute.
                if (pDesign != null) {
                    switch (pDesign.ordinalValue()) {
                        case 4:
                            semanticValue.append(1);
                            break;
                        case 5:
                            semanticValue.append(2);
                            break;
                        case 6:
                            semanticValue.append(3);
                            break;
                        case 7:
                            semanticValue.append(4);
                            break;
                        case 0:
                        case 8:
                            semanticValue.append("e");
                            break;
                        default:
                            break;
                    }
                }
                if (pSemanticColor != null) {
                    switch (pSemanticColor.ordinalValue()) {
                        case 3:
                            semanticValue.append("c");
                            break;
                        case 5:
                            semanticValue.append("s");
                            break;
                        case 6:
                            semanticValue.append("s");
                            break;
                        case 4:
                            semanticValue.append("n");
                            break;
                        case 2:
                            semanticValue.append("p");
                            break;
                        default:
                            break;
                    }
                }
                TagRenderer.writeAttribute(out, "s", semanticValue, false);
            }

            // Wrapping
            if (!pWrapping) {
                // wrapping is default in html
                String whiteSpaceValue = "nowrap";
                // HTML wraps text by default, so only the non-wrapping case needs a rule.
                styleBuilder.append("white-space" + ":" + whiteSpaceValue + ";");
            }

            // Text Overflow
            // No text overflow for the native layout.
            if (pTextOverflow && pLayout != TextViewLayout.NATIVE) {
                // overflow
                String overflowValue = "hidden";
                // Overflow hidden combined with text-overflow ellipsis clips overflowing text with
                // an ellipsis; the text is also put in nobr below so it stays on one line. The
                // native layout gets neither, so its text is not clipped by this code.
                styleBuilder.append("overflow" + ":" + overflowValue + ";");

                // text-overflow
                String textOverflowValue = "ellipsis";
                styleBuilder.append("text-overflow" + ":" + textOverflowValue + ";");
            }

            // Start assembling CSS-Classes

            // Enabled/disabled (determines the default color)
            StringBuffer cssClass = new StringBuffer();
            // The class value is built by concatenation: urTxt or urTxtDsbl, then a design suffix,
            // then space-separated color classes. For example, an enabled control with design
            // ordinal 9 and color ordinal 4 gets urTxtLeg urTxtNeg.
            if (pEnabled) {
                cssClass.append("urTxt");
            } else {
                cssClass.append("urTxtDsbl");
            }
            // A null design leaves the bare urTxt or urTxtDsbl, while any unlisted ordinal falls
            // back to Std, the same suffix as ordinal 1.
            if (pDesign != null) {
                switch (pDesign.ordinalValue()) {
                    case 1:
                        cssClass.append("Std");
                        break;
                    case 0:
                    case 8:
                        cssClass.append("Emph");
                        break;
                    case 9:
                        cssClass.append("Leg");
                        break;
                    case 11:
                        cssClass.append("Mono");
                        break;
                    case 10:
                        cssClass.append("Ref");
                        break;
                    case 3:
                        cssClass.append("Lbl");
                        break;
                    case 2:
                        cssClass.append("LblSml");
                        break;
                    case 4: // H1 , H2, H3 ,H4
                        cssClass.append("H1");
                        break;
                    case 5: // H1 , H2, H3 ,H4
                        cssClass.append("H2");
                        break;
                    case 6: // H1 , H2, H3 ,H4
                        cssClass.append("H3");
                        break;
                    case 7: // H1 , H2, H3 ,H4
                        cssClass.append("H4");
                        break;
                    default:
                        cssClass.append("Std");
                        break;
                }
            }

            // Semantic Color
            if (pSemanticColor != null) {
                // Foreground color ordinals 1 to 20 each add exactly one class; ordinal 0 or
                // anything above 20 adds nothing.
                switch (pSemanticColor.ordinalValue()) {
                    case 3:
                        cssClass.append(" " + "urTxtCrit");
                        break;
                    case 1:
                        cssClass.append(" " + "urTxtDim");
                        break;
                    case 2:
                        cssClass.append(" " + "urTxtPos");
                        break;
                    case 4:
                        cssClass.append(" " + "urTxtNeg");
                        break;
                    case 5:
                        cssClass.append(" " + "urTxtM1");
                        break;
                    case 6:
                        cssClass.append(" " + "urTxtM2");
                        break;
                    case 7:
                        cssClass.append(" " + "urTxtLH");
                        break;
                    case 8:
                        cssClass.append(" " + "urTxtLHI");
                        break;
                    case 9:
                        cssClass.append(" " + "urTxtLN");
                        break;
                    case 10:
                        cssClass.append(" " + "urTxtLNI");
                        break;
                    case 11:
                        cssClass.append(" " + "urTxtLT");
                        break;
                    case 12:
                        cssClass.append(" " + "urTxtLTI");
                        break;
                    case 13:
                        cssClass.append(" " + "urTxtLK");
                        break;
                    case 14:
                        cssClass.append(" " + "urTxtLKI");
                        break;
                    case 15:
                        cssClass.append(" " + "urTxtLP");
                        break;
                    case 16:
                        cssClass.append(" " + "urTxtLPI");
                        break;
                    case 17:
                        cssClass.append(" " + "urTxtLNeg");
                        break;
                    case 18:
                        cssClass.append(" " + "urTxtLNegI");
                        break;
                    case 19:
                        cssClass.append(" " + "urTxtLGr");
                        break;
                    case 20:
                        cssClass.append(" " + "urTxtLGrI");
                        break;
                    default:
                        break;
                }
            }

            // Semantic Background Color
            if (pSemanticBgColor != null) {
                // Background ordinals 1 to 6 reuse the foreground class names, while 7 to 20 use
                // the Bg variants; if foreground and background share an ordinal from 1 to 6, the
                // same class is appended twice.
                switch (pSemanticBgColor.ordinalValue()) {
                    case 3:
                        cssClass.append(" " + "urTxtCrit");
                        break;
                    case 1:
                        cssClass.append(" " + "urTxtDim");
                        break;
                    case 2:
                        cssClass.append(" " + "urTxtPos");
                        break;
                    case 4:
                        cssClass.append(" " + "urTxtNeg");
                        break;
                    case 5:
                        cssClass.append(" " + "urTxtM1");
                        break;
                    case 6:
                        cssClass.append(" " + "urTxtM2");
                        break;
                    case 7:
                        cssClass.append(" " + "urTxtLHBg");
                        break;
                    case 8:
                        cssClass.append(" " + "urTxtLHIBg");
                        break;
                    case 9:
                        cssClass.append(" " + "urTxtLNBg");
                        break;
                    case 10:
                        cssClass.append(" " + "urTxtLNIBg");
                        break;
                    case 11:
                        cssClass.append(" " + "urTxtLTBg");
                        break;
                    case 12:
                        cssClass.append(" " + "urTxtLTIBg");
                        break;
                    case 13:
                        cssClass.append(" " + "urTxtLKBg");
                        break;
                    case 14:
                        cssClass.append(" " + "urTxtLKIBg");
                        break;
                    case 15:
                        cssClass.append(" " + "urTxtLPBg");
                        break;
                    case 16:
                        cssClass.append(" " + "urTxtLPIBg");
                        break;
                    case 17:
                        cssClass.append(" " + "urTxtLNegBg");
                        break;
                    case 18:
                        cssClass.append(" " + "urTxtLNegIBg");
                        break;
                    case 19:
                        cssClass.append(" " + "urTxtLGrBg");
                        break;
                    case 20:
                        cssClass.append(" " + "urTxtLGrIBg");
                        break;
                    default:
                        break;
                }
            }

            // Write css-Class
            TagRenderer.writeAttribute(out, "class", cssClass, false);

            // RTL support
            // Text direction can be overwritten by pTextDirection, which forces the direction of the text
            if (pTextDirection != null) {
                // A dir attribute is written only when the forced direction differs from the page:
                // ordinal 0 writes ltr on an RTL page, ordinal 1 writes rtl on an LTR page, and
                // any other combination writes nothing.
                switch (pTextDirection.ordinalValue()) {
                    case 0:
                        if (manager.getIsRTL()) {
                            String dirValue = "ltr";
                            TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        }
                        break;
                    case 1:
                        if (!manager.getIsRTL()) {
                            String dirValue = "rtl";
                            TagRenderer.writeAttribute(out, "dir", dirValue, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // write styleBuilder only if it is necessary
        if (styleBuilder.length() > 0) {
            // The style attribute comes last among the attributes and is left out when no rule was
            // collected, which is why the rules were buffered instead of written as they were
            // found.
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        // The start tag closes here, so no attribute can be added below this point.
        out.write('>');

        // write text
        if (!pText.equals("")) {
            // Text overflow implementation: if text-overflow is set, <nobr> tag
            // is used around the text
            if (pTextOverflow) {
                if (pLayout != TextViewLayout.NATIVE) {
                    // With overflow enabled on a non-native layout, the text goes inside nobr so
                    // that the ellipsis style above has a single line to clip; the native layout
                    // writes the text plainly.
                    out.write("<nobr");
                    out.write('>');
                    out.write(String.valueOf(pText));
                    out.write("</nobr>");
                } else {
                    out.write(String.valueOf(pText));
                }
            } else {
                out.write(String.valueOf(pText));
            }

            // asterisk for required
            if (pRequired) {
                // A required control gets a urTxtReq span after the text, holding a non-breaking
                // space and an asterisk.
                out.write("<span");

                TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
                out.write('>');

                out.write("&nbsp;");
                out.write("*");
                out.write("</span>");
            }

            // Blank for label after text
            if ((pDesign == TextViewDesign.LABEL) || (pDesign == TextViewDesign.LABEL_SMALL)) {
                // Label designs end with a urTxtLbl span holding a non-breaking space, written
                // after any required marker.
                out.write("<span");

                TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
                out.write('>');

                out.write("&nbsp;");
                out.write("</span>");
            }
        } else {
            // asterisk required if text is empty
            if (pRequired) {
                // For empty text the asterisk is wrapped in an extra urTxtStd span, because the
                // outer element got no class attribute in this case.
                out.write("<span");

                TagRenderer.writeAttribute(out, "class", "urTxtStd", false);
                out.write('>');

                out.write("<span");

                TagRenderer.writeAttribute(out, "class", "urTxtReq", false);
                out.write('>');

                out.write("&nbsp;");
                out.write("*");
                out.write("</span>");
                out.write("</span>");
            }
            // Blank for label if text is empty
            if ((pDesign == TextViewDesign.LABEL) || (pDesign == TextViewDesign.LABEL_SMALL)) {
                // Label designs still get their trailing non-breaking-space span, so an empty
                // label element does not stay empty.
                out.write("<span");

                TagRenderer.writeAttribute(out, "class", "urTxtLbl", false);
                out.write('>');

                out.write("&nbsp;");
                out.write("</span>");
            }
        }

        // close control
        out.write("</");
        // Closes with the same tag name that opened the element, so a caller chooses the tag only
        // once.
        out.write(pTag);
        out.write('>');
    }

}

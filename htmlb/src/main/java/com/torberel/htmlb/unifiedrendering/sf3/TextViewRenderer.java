/*
 * Renders a text view control as HTML markup written straight to the page context's writer. render
 * wraps the component in a TextView, registers the control's standard texts and the stylesheet,
 * and replaces null string properties with empty strings before delegating. renderTextViewFragment
 * may add an outer span, then chooses div, p or span from the layout ordinal.
 * renderTextViewContentFragment writes that element: the tag, its attributes, a style attribute
 * gathered step by step, the text with optional required and label markers, and the closing tag.
 * An outer span is opened before the content fragment runs and closed after it returns, so the
 * pieces nest correctly.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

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
 * The only state is the static textKeys list, so one renderer instance can serve any number of
 * components.
 */
public class TextViewRenderer extends AtomHtmlbRenderer {

    /**
     * Looked up once when the class is loaded and shared by every render call; each entry is cast
     * to String when it is registered.
     */
    private static List textKeys = UrUtil.getUrTextKeys("TEXTVIEW");

    /**
     * The string properties are normalized first because the fragment methods call equals directly
     * on the text and text-for-tooltip values, and a null there would throw.
     */
    @Override
    public void render(Component component, IPageContext manager) {

        // Create tag control
        ITextView pControl = new TextView(component, manager);

        // register the used texts
        for (int x = 0; x < textKeys.size(); x++) {
            // Every key is registered on each render call, so a page with several text views
            // registers the same keys once per view.
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        // register used CSS
        manager.registerStylesheet("ur_fc");

        //---Start process properties---

        // id
        String tmpId = pControl.getId();
        // An empty id tells both fragment methods to write no id attribute at all.
        tmpId = (tmpId == null) ? "" : tmpId;
        // text
        String tmpText = pControl.getText();
        // An empty text sends the content fragment down its empty path: margin 0, and no class,
        // handlers, alignment or direction attributes.
        tmpText = (tmpText == null) ? "" : tmpText;
        // tooltip
        String tmpTooltip = pControl.getTooltip();
        // An empty tooltip produces no title attribute unless text-for-tooltip is set.
        tmpTooltip = (tmpTooltip == null) ? "" : tmpTooltip;
        // width
        String tmpWidth = pControl.getWidth();
        // An empty width adds no width declaration, even for div and p tags.
        tmpWidth = (tmpWidth == null) ? "" : tmpWidth;
        // text for tooltip
        String tmpTextForTooltip = pControl.getTextForTooltip();
        // When this is non-empty it takes precedence over the plain tooltip in the content
        // fragment.
        tmpTextForTooltip = (tmpTextForTooltip == null) ? "" : tmpTextForTooltip;

        // Enum properties are passed unchanged, so a null design, color, layout, alignment or
        // direction reaches the fragments, which check each one for null before switching on it.
        renderTextViewFragment((IUIElement) pControl, manager, tmpId, tmpText, tmpTooltip, pControl.getWrapping(), pControl.getRequired(), pControl.getEnabled(), pControl.getDesign(), pControl.getSemanticColor(), pControl.getSemanticBgColor(), pControl.getLayout(), pControl.getHasPopupMenu(), pControl.getIsNested(), tmpWidth, pControl.getAlign(), pControl.getTextDirection(), pControl.getVisibility(), tmpTextForTooltip, pControl.getTextOverflow());

    }

    /**
     * Decides whether to add an outer span, then chooses the content tag from the layout and
     * forwards every value unchanged, together with whether width and alignment apply to that tag.
     */
    public void renderTextViewFragment(IUIElement pControl, IPageContext manager, String pId, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, TextViewLayout pLayout, boolean pHasPopupMenu, boolean pIsNested, String pWidth, HorizontalAlign pAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, boolean pTextOverflow) {

        // Nothing is buffered here; each write goes straight into the page output in call order.
        PrintWriter out = (PrintWriter) manager.getWriter();
        // A nested text view is wrapped in a span with class urFontStd, whose id is the control id
        // plus the suffix -r, so the wrapper and the inner element never share an id.
        if (pIsNested) {
            out.write("<span"); //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "class", "urFontStd", false); //$NON-NLS-1$ //$NON-NLS-2$
            // For example, an id of "tv1" gives a wrapper id of "tv1-r".
            String spanId = new StringBuffer().append(pId).append("-r").toString();
            // The result equals "-r" only when pId is empty, and in that case the wrapper gets no
            // id.
            if (!"-r".equals(spanId)) {
                TagRenderer.writeAttribute(out, "id", spanId, false);
            }
            // The wrapper's start tag is closed before the content element is written inside it.
            out.write('>');
            // layout ordinal picks the tag: 0 -> div, 2 -> p, otherwise span
            if (pLayout != null) {
                // With a null layout this switch is skipped, so a nested view writes an empty
                // wrapper span and nothing else.
                switch (pLayout.ordinalValue()) {

                    case 0:
                        // Block tags receive true for both pHasWidth and pHasAlign, so width and
                        // text-align can reach their style.
                        renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;

                    case 2:
                        renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;
                    default:
                        // Every layout ordinal other than 0 and 2 renders a span with pHasWidth
                        // and pHasAlign false, so any width or alignment is dropped.
                        renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;
                }
            }
            // The wrapper is closed whatever the layout was, so it always balances the span opened
            // above.
            out.write("</span>"); //$NON-NLS-1$
        }
        else {

            // layout ordinal picks the tag: 0 -> div, 2 -> p, otherwise span
            if (pLayout != null) {
                // This uses the same mapping as the nested branch but has no wrapper, so a null
                // layout writes nothing at all here.
                switch (pLayout.ordinalValue()) {

                    case 0:
                        renderTextViewContentFragment(pControl, manager, pId, "div", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;

                    case 2:
                        renderTextViewContentFragment(pControl, manager, pId, "p", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, true, pAlign, true, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;
                    default:
                        renderTextViewContentFragment(pControl, manager, pId, "span", pText, pTooltip, pWrapping, pRequired, pEnabled, pDesign, pSemanticColor, pSemanticBgColor, pHasPopupMenu, pIsNested, pWidth, false, pAlign, false, pTextDirection, pVisibility, pTextForTooltip, pLayout, pTextOverflow); //$NON-NLS-1$
                        break;
                }
            }
        }
    }

    /**
     * Writes one complete element. Attributes are written as they are decided. Style declarations
     * are collected in order and written last as a single style attribute. The text body and the
     * closing tag follow.
     */
    public void renderTextViewContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTag, String pText, String pTooltip, boolean pWrapping, boolean pRequired, boolean pEnabled, TextViewDesign pDesign, TextViewSemanticColor pSemanticColor, TextViewSemanticColor pSemanticBgColor, boolean pHasPopupMenu, boolean pIsNested, String pWidth, boolean pHasWidth, HorizontalAlign pAlign, boolean pHasAlign, ForcedTextDirection pTextDirection, Visibility pVisibility, String pTextForTooltip, TextViewLayout pLayout, boolean pTextOverflow) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        // The start tag is left open here; each attribute below is appended to it until the
        // closing '>' is written.
        out.write('<');
        out.write(pTag);
        //#1 inline style, style
        StringBuffer _style_collector = new StringBuffer();
        // Only BLANK adds visibility:hidden. In CSS this hides the element but keeps its space.
        // Other visibility values add nothing here.
        if (pVisibility == Visibility.BLANK) {
            String hidden = "hidden";
            _style_collector.append("visibility:"); //$NON-NLS-1$
            _style_collector.append(hidden);
            _style_collector.append(";"); //$NON-NLS-1$
        }
        //#2 attributes
        if (manager.getIs508() && !pIsNested && pDesign != TextViewDesign.GROUPTITLE) {
            // These two attributes are written only on 508 pages for a top-level view whose design
            // is not GROUPTITLE. A tabindex of 0 puts the element into the normal keyboard tab
            // order.
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            int tiValue = 0;
            TagRenderer.writeAttribute(out, "ti", tiValue, false);
        }
        // Width applies only when the caller passed pHasWidth, which it does for div and p, and
        // only when the width is non-empty; the value is copied into the style as given.
        if (pHasWidth) {
            String width = pWidth;
            if (!"".equals(width)) {
                _style_collector.append("width:"); //$NON-NLS-1$
                _style_collector.append(width);
                _style_collector.append(";"); //$NON-NLS-1$
            }
        }
        //id
        String id = pId;
        // In the nested case the outer span carries id-r and this element carries the plain id.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }
        // control type
        String controlType = "TV";
        // The ct attribute is written for every text view, on both the empty and the non-empty
        // text path.
        TagRenderer.writeAttribute(out, "ct", controlType, false);
        //tooltip
        // Tooltip from the text for tooltip, if set
        if (!pTextForTooltip.equals("")) {
            // Text-for-tooltip wins over the plain tooltip. For example, a tooltip "A" with a
            // text-for-tooltip "B" yields title "B", and on 508 pages also tt "B".
            String tooltipText = pTextForTooltip;
            if (!"".equals(tooltipText)) {
                TagRenderer.writeAttribute(out, "title", tooltipText, true);
            }
            if (manager.getIs508()) {
                String tooltip508 = pTextForTooltip;
                if (!"".equals(tooltip508)) {
                    TagRenderer.writeAttribute(out, "tt", tooltip508, true);
                }
            }

        }
        // Tooltip from the plain tooltip otherwise
        else {
            // This branch is used only when text-for-tooltip is empty; if the tooltip is empty
            // too, neither title nor tt is written.
            String tooltipText = pTooltip;
            if (!"".equals(tooltipText)) {
                TagRenderer.writeAttribute(out, "title", tooltipText, true);
            }
            if (manager.getIs508()) {
                String tooltip508 = pTooltip;
                if (!"".equals(tooltip508)) {
                    TagRenderer.writeAttribute(out, "tt", tooltip508, true);
                }
            }
        }
        // margin inline
        if (pText.equals("")) {
            // An empty text only sets margin:0px and, on 508 pages, st="0" and empty="true". The
            // whole else branch is skipped: heading role, alignment, event handlers, the s
            // attribute, nowrap, ellipsis, class and dir. The element therefore has no class
            // attribute.
            String zeroMargin = "0px";
            _style_collector.append("margin:"); //$NON-NLS-1$
            _style_collector.append(zeroMargin);
            _style_collector.append(";"); //$NON-NLS-1$
            // mark the text view as empty for 508
            if (manager.getIs508()) {
                String stValue = "0";
                TagRenderer.writeAttribute(out, "st", stValue, true);
                String emptyValue = "true";
                TagRenderer.writeAttribute(out, "empty", emptyValue, true);
            }
        }
        else {
            //Headings need role="heading", aria-level="2" attributes for 508
            if (manager.getIs508() && (pDesign == TextViewDesign.HEADER1 || pDesign == TextViewDesign.HEADER2 || pDesign == TextViewDesign.HEADER3 || pDesign == TextViewDesign.HEADER4 || pDesign == TextViewDesign.GROUPTITLE)) {

                // All four header designs and GROUPTITLE get the same role and level; the level
                // does not vary with the design.
                String role = "heading";
                TagRenderer.writeAttribute(out, "role", role, true);
                int ariaLevel = 2;
                TagRenderer.writeAttribute(out, "aria-level", ariaLevel, true);

            }
            //#3 inline style, text-align 
            if (pHasAlign && pAlign != null) {
                {
                    // Ordinals 0, 2, 3 and 5 map to a fixed side. Ordinals 4 and 6, and every
                    // other value including 1, depend on the page's RTL flag and on the forced
                    // text direction.
                    switch (pAlign.ordinalValue()) {

                        case 0: {
                            String textAlign = "left";
                            _style_collector.append("text-align:"); //$NON-NLS-1$
                            _style_collector.append(textAlign);
                            _style_collector.append(";"); //$NON-NLS-1$
                            break;
                        }

                        case 2: {
                            String textAlign = "center";
                            _style_collector.append("text-align:"); //$NON-NLS-1$
                            _style_collector.append(textAlign);
                            _style_collector.append(";"); //$NON-NLS-1$
                            break;
                        }

                        case 3: {
                            String textAlign = "right";
                            _style_collector.append("text-align:"); //$NON-NLS-1$
                            _style_collector.append(textAlign);
                            _style_collector.append(";"); //$NON-NLS-1$
                            break;
                        }

                        case 4:
                            // Case 4 on an RTL page gives right when LTR is forced and left
                            // otherwise. On an LTR page it gives left when RTL is forced and right
                            // otherwise. For example, an LTR page with no forced direction yields
                            // text-align:right.
                            if (manager.getIsRTL()) {
                                if (pTextDirection == ForcedTextDirection.LTR) {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            else {
                                if (pTextDirection == ForcedTextDirection.RTL) {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            break;

                        case 5: {
                            String textAlign = "right";
                            _style_collector.append("text-align:"); //$NON-NLS-1$
                            _style_collector.append(textAlign);
                            _style_collector.append(";"); //$NON-NLS-1$
                            break;
                        }

                        case 6:
                            // Case 6 is the mirror of case 4. An RTL page gives left when LTR is
                            // forced and right otherwise. An LTR page gives right when RTL is
                            // forced and left otherwise.
                            if (manager.getIsRTL()) {
                                if (pTextDirection == ForcedTextDirection.LTR) {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            else {
                                if (pTextDirection == ForcedTextDirection.RTL) {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            break;
                        default:
                            // The default branch repeats case 6, so ordinal 1 and any ordinal
                            // above 6 align the same way as 6.
                            if (manager.getIsRTL()) {
                                if (pTextDirection == ForcedTextDirection.LTR) {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            else {
                                if (pTextDirection == ForcedTextDirection.RTL) {
                                    String textAlign = "right";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                                else {
                                    String textAlign = "left";
                                    _style_collector.append("text-align:"); //$NON-NLS-1$
                                    _style_collector.append(textAlign);
                                    _style_collector.append(";"); //$NON-NLS-1$
                                }
                            }
                            break;
                    }
                }
            }
            // Handlers are emitted through manager.write rather than the writer, inside double
            // quotes and exactly as returned, and only when the returned string is non-null and
            // non-empty.
            String dblClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWDBLCLICK, manager);
            if (dblClickHandler != null && dblClickHandler.length() > 0) {
                manager.write(" ondblclick=\"");
                manager.write(dblClickHandler);
                manager.write("\" ");
            }
            // The mnu flag is added only on 508 pages for a top-level view. Mouse-over,
            // context-menu and key-down handlers are looked up only when the view has a popup
            // menu.
            if (pHasPopupMenu) {
                if (manager.getIs508() && !pText.equals("") && !pIsNested) {
                    boolean mnuValue = true;
                    TagRenderer.writeAttribute(out, "mnu", mnuValue, true);
                }
                String mouseOverHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWMOUSEOVER, manager);
                if (mouseOverHandler != null && mouseOverHandler.length() > 0) {
                    manager.write(" onmouseover=\"");
                    manager.write(mouseOverHandler);
                    manager.write("\" ");
                }
                String rightClickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWRIGHTCLICK, manager);
                if (rightClickHandler != null && rightClickHandler.length() > 0) {
                    manager.write(" oncontextmenu=\"");
                    manager.write(rightClickHandler);
                    manager.write("\" ");
                }
                String keyDownHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWKEYDOWN, manager);
                if (keyDownHandler != null && keyDownHandler.length() > 0) {
                    manager.write(" onkeydown=\"");
                    manager.write(keyDownHandler);
                    manager.write("\" ");
                }
            }
            // The click handler, like double-click, is looked up whether or not there is a popup
            // menu.
            String clickHandler = pControl.getJSEventFunction(ClientEvent.TEXTVIEWCLICK, manager);
            if (clickHandler != null && clickHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(clickHandler);
                manager.write("\" ");
            }
            // st="d" for a disabled view is written only on this non-empty path, so it never
            // appears together with the st="0" of the empty path.
            if (manager.getIs508()) {
                if (!pEnabled) {
                    String disabledState = "d";
                    TagRenderer.writeAttribute(out, "st", disabledState, true);
                }
                // The s value concatenates a design part and a color letter. Design ordinals 0 and
                // 8 give "e" and 4 to 7 give 1 to 4. For example, design ordinal 5 with color
                // ordinal 4 gives "2n". Unmapped or null values add nothing, and the attribute is
                // still written with whatever the buffer holds.
                StringBuffer sAttribute = new StringBuffer();
                if (pDesign != null) {
                    switch (pDesign.ordinalValue()) {

                        case 0:
                            sAttribute.append("e");
                            break;

                        case 4:
                            sAttribute.append(1);
                            break;

                        case 5:
                            sAttribute.append(2);
                            break;

                        case 6:
                            sAttribute.append(3);
                            break;

                        case 7:
                            sAttribute.append(4);
                            break;

                        case 8:
                            sAttribute.append("e");
                            break;
                        default:
                    }
                }
                if (pSemanticColor != null) {
                    // Color ordinals 5 and 6 both contribute "s"; every ordinal outside 2 to 6
                    // contributes nothing.
                    switch (pSemanticColor.ordinalValue()) {

                        case 2:
                            sAttribute.append("p");
                            break;

                        case 3:
                            sAttribute.append("c");
                            break;

                        case 4:
                            sAttribute.append("n");
                            break;

                        case 5:
                            sAttribute.append("s");
                            break;

                        case 6:
                            sAttribute.append("s");
                            break;
                        default:
                    }
                }
                TagRenderer.writeAttribute(out, "s", sAttribute, false);
            }

            //#4 inline style, nowrap
            // Simulation for pWrapping
            if (!pWrapping) {
                // Wrapping is switched off through CSS only; the text itself is not altered.
                String whiteSpace = "nowrap";
                _style_collector.append("white-space:"); //$NON-NLS-1$
                _style_collector.append(whiteSpace);
                _style_collector.append(";"); //$NON-NLS-1$
            }
            //#5 ellipsis cut
            if (pTextOverflow && pLayout != TextViewLayout.NATIVE) {
                // Both declarations are needed because text-overflow:ellipsis has effect only when
                // overflow is hidden. The NATIVE layout is excluded here and is likewise excluded
                // from the nobr wrapper below.
                String overflow = "hidden";
                _style_collector.append("overflow:"); //$NON-NLS-1$
                _style_collector.append(overflow);
                _style_collector.append(";"); //$NON-NLS-1$
                String textOverflow = "ellipsis";
                _style_collector.append("text-overflow:"); //$NON-NLS-1$
                _style_collector.append(textOverflow);
                _style_collector.append(";"); //$NON-NLS-1$
            }
            //#6 design

            StringBuffer cssClass = new StringBuffer();

            // Sets some standard styles
            if (pEnabled) {
                // The base class depends only on the enabled flag; the design suffix is appended
                // to it without a space, so a null design leaves just urTxt or urTxtDsbl.
                cssClass.append("urTxt");
            }
            else {
                cssClass.append("urTxtDsbl");
            }

            //Design
            if (pDesign != null) {
                // Ordinals 0 and 8 both give Emph, and any ordinal above 11 falls back to Std. For
                // example, an enabled view with design ordinal 4 starts its class as urTxtH1.
                switch (pDesign.ordinalValue()) {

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

            //Color
            if (pSemanticColor != null) {
                // Color classes are appended after a space. Ordinal 0 and any unmapped ordinal add
                // no class, so enabled, design ordinal 4 and color ordinal 2 give "urTxtH1
                // urTxtPos".
                switch (pSemanticColor.ordinalValue()) {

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
                    default:
                }
            }

            //SEMANTIC BG COLOR
            if (pSemanticBgColor != null) {
                // Ordinals 1 to 6 add the same classes as the text color; 7 to 20 add the Bg
                // variants. A color and a background color of ordinal 2 therefore add urTxtPos
                // twice.
                switch (pSemanticBgColor.ordinalValue()) {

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
                    default:
                }
            }
            // The class attribute comes after the handlers and 508 attributes and exists only on
            // the non-empty text path.
            TagRenderer.writeAttribute(out, "class", cssClass, false);
            if (pTextDirection != null) {
                {
                    // The dir attribute is written only when the forced direction differs from the
                    // page. Ordinal 0 on an RTL page writes dir="ltr", and ordinal 1 on an LTR
                    // page writes dir="rtl". A matching direction or any other ordinal writes
                    // nothing.
                    switch (pTextDirection.ordinalValue()) {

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
                        default:
                            break;
                    }
                }
            }
        }
        // Declarations appear in collection order: visibility, width, margin, text-align,
        // white-space, overflow, text-overflow. For example, width "100px" with left alignment and
        // no wrapping gives "width:100px;text-align:left;white-space:nowrap;".
        if (_style_collector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", _style_collector, false);
        }

        // Every attribute must be written before this point, since anything after it becomes
        // element content.
        out.write('>');
        // The text comes encoded from the control when its encode flag is set, and as markup
        // otherwise. The nobr wrapper keeps the ellipsis text on one line and is used only when the
        // ellipsis style was applied.
        if (!pText.equals("")) {
            if (pTextOverflow) {
                if (pLayout != TextViewLayout.NATIVE) {
                    out.write("<nobr"); //$NON-NLS-1$
                    out.write('>');
                    out.write(String.valueOf(pText));
                    out.write("</nobr>"); //$NON-NLS-1$
                }
                else {
                    out.write(String.valueOf(pText));
                }
            }
            else {
                out.write(String.valueOf(pText));
            }
            // The required marker follows the text inside the same element: a urTxtReq span
            // holding a non-breaking space and an asterisk.
            if (pRequired) {
                out.write("<span"); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", "urTxtReq", false); //$NON-NLS-1$ //$NON-NLS-2$
                out.write('>');
                out.write("&nbsp;"); //$NON-NLS-1$
                out.write(String.valueOf("*"));
                out.write("</span>"); //$NON-NLS-1$
            }
            // Both label designs end with an extra urTxtLbl span holding a non-breaking space,
            // after any required marker.
            if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
                out.write("<span"); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", "urTxtLbl", false); //$NON-NLS-1$ //$NON-NLS-2$
                out.write('>');
                out.write("&nbsp;"); //$NON-NLS-1$
                out.write("</span>"); //$NON-NLS-1$
            }
        }
        else {
            // On the empty path the element has no class attribute, so the required marker is
            // wrapped in an extra urTxtStd span.
            if (pRequired) {
                out.write("<span"); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", "urTxtStd", false); //$NON-NLS-1$ //$NON-NLS-2$
                out.write('>');
                out.write("<span"); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", "urTxtReq", false); //$NON-NLS-1$ //$NON-NLS-2$
                out.write('>');
                out.write("&nbsp;"); //$NON-NLS-1$
                out.write(String.valueOf("*"));
                out.write("</span>"); //$NON-NLS-1$
                out.write("</span>"); //$NON-NLS-1$
            }
            // The label spacer is written on the empty path too, so a label design always ends
            // with it whether or not it has text.
            if (pDesign == TextViewDesign.LABEL || pDesign == TextViewDesign.LABEL_SMALL) {
                out.write("<span"); //$NON-NLS-1$
                TagRenderer.writeAttribute(out, "class", "urTxtLbl", false); //$NON-NLS-1$ //$NON-NLS-2$
                out.write('>');
                out.write("&nbsp;"); //$NON-NLS-1$
                out.write("</span>"); //$NON-NLS-1$
            }
        }
        // The closing tag reuses pTag, so it always matches the tag chosen by the caller.
        out.write("</");
        out.write(pTag);
        out.write('>');
    }
}

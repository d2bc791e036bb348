/*
 * Renders a toolbar button as nested HTML written straight to the page context's writer. render
 * wraps the component in a ToolbarButton control, registers the button's standard texts and a
 * stylesheet, and turns null string properties into empty strings before calling
 * renderToolbarButtonFragment. That method writes an outer span with toolbar-level attributes and
 * hands off to renderButtonFragment. renderButtonFragment writes either a single main anchor or,
 * when a popup menu has its own section, a nobr wrapper holding the main anchor and a separate
 * section anchor. The anchor's content places the icon before or after the text, with direction
 * handling and escaping done by renderUrBaseTextDirTagFragment and encodeText. Several methods
 * call equals directly on text, tooltip and caption strings, so any caller other than render must
 * pass empty strings rather than null.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbarButton;
import com.torberel.htmlb.unifiedrendering.controls.ToolbarButton;
import com.torberel.htmlb.unifiedrendering.enums.ButtonDesign;
import com.torberel.htmlb.unifiedrendering.enums.ButtonSize;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 * The class keeps no per-call state in fields. Its only field is the static textKeys list, so
 * every rendered button depends only on the arguments passed to each method.
 */
public class ToolbarButtonRenderer extends defaultJavaScriptRenderer {
    /**
     * Loaded once, when the class is initialized, from UrUtil.getUrTextKeys("BUTTON"), and shared
     * by every instance. render reads it on every call but never changes it.
     */
    private static List textKeys = UrUtil.getUrTextKeys("BUTTON");

    /**
     * The whole button is produced in one pass: side registrations with the page come first, then
     * markup, in the order the fragment methods nest their tags.
     */
    public void render(Component component, IPageContext manager) {
        // The same ToolbarButton object is read through IToolbarButton for its properties here. It
        // is cast to IUIElement further down so the fragments can ask it for client-side event
        // handlers.
        IToolbarButton pControl = (IToolbarButton)new ToolbarButton(component, manager);
        // The list is raw, so each element is cast to String as it is read. A non-String key would
        // fail with ClassCastException before any markup is written.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        // Stylesheet registration happens before the writer is used, so it is done whatever flags
        // the button carries.
        manager.registerStylesheet("ur_fc");
        manager.registerStylesheet("ur_fc");
        // Each optional string property is replaced by "" when null. The fragments test emptiness
        // with calls such as pText.equals(""), which would throw on null. They also build ids by
        // appending, so a null id would become "null-r" instead of being dropped.
        String tmpId = pControl.getId();
        if (tmpId==null) tmpId = "";
        String tmpText = pControl.getText();
        if (tmpText==null) tmpText = "";
        String tmpWidth = pControl.getWidth();
        if (tmpWidth==null) tmpWidth = "";
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip==null) tmpTooltip = "";
        String tmpDisabledIconSrc = pControl.getDisabledIconSrc();
        if (tmpDisabledIconSrc==null) tmpDisabledIconSrc = "";
        String tmpUpIconSrc = pControl.getUpIconSrc();
        if (tmpUpIconSrc==null) tmpUpIconSrc = "";
        String tmpDownIconSrc = pControl.getDownIconSrc();
        if (tmpDownIconSrc==null) tmpDownIconSrc = "";
        String tmpPopupMenuId = pControl.getPopupMenuId();
        if (tmpPopupMenuId==null) tmpPopupMenuId = "";
        String tmpImageAlt = pControl.getImageAlt();
        if (tmpImageAlt==null) tmpImageAlt = "";
        // Design, caption, text direction and visibility are passed through without null checks.
        // pButtonCaption is only read when getHasButtonCaption() is true, because every use is
        // guarded by that flag first.
        renderToolbarButtonFragment((IUIElement)pControl, manager, tmpId, 
        tmpText, 
        pControl.getDesign(), 
        tmpWidth, 
        tmpTooltip, 
        pControl.getEnabled(), 
        pControl.getHasButtonCaption(), 
        pControl.getButtonCaption(), 
        pControl.getTextDirection(), 
        pControl.getVisibility(), 
        pControl.getShowHelp(), 
        pControl.getDown(), 
        pControl.getHasIcon(), 
        tmpDisabledIconSrc, 
        tmpUpIconSrc, 
        tmpDownIconSrc, 
         pControl.getHasPopupMenu(), 
        tmpPopupMenuId, 
        pControl.getHasPopupMenuSection(), 
        pControl.getImageFirst(), 
        tmpImageAlt,
        pControl.getHasShowAlwaysState(),
        pControl.getShow());
        }

        /**
         * Writes the outer span with class urTbarItmBtn, then the attributes id, show, notext,
         * replaceable, cancollapse and down, in that order. Visibility and display declarations
         * are collected and written last as one style attribute, and the span then wraps the
         * button markup from renderButtonFragment.
         */
        public void renderToolbarButtonFragment(IUIElement pControl, IPageContext manager, String pId, String pText, ButtonDesign pDesign, String pWidth, String pTooltip, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt, boolean pHasShowAlwaysState, boolean pShow) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            out.write("<span");
            TagRenderer.writeAttribute(out, "class", "urTbarItmBtn", false);
            // Collects the span's inline CSS. For example, Visibility.BLANK together with pShow
            // false gives "visibility:hidden;display:none;", and a visible, shown button leaves
            // the buffer empty.
            StringBuffer styleBuffer = new StringBuffer();
            if (pVisibility == Visibility.BLANK) {
                String hiddenValue = "hidden";
                styleBuffer.append("visibility:");
                styleBuffer.append(hiddenValue);
                styleBuffer.append(";");
            }

            // The wrapper id is the control id with "-r" appended, so "tb1" becomes "tb1-r". An
            // empty pId leaves exactly "-r", and in that case no id attribute is written.
            String idValue = new StringBuffer().append(pId).append("-r").toString();
            if (!"-r".equals(idValue))
                TagRenderer.writeAttribute(out, "id", idValue, false);
            // show is always written, as "true" or "false". The false case also hides the span
            // through display:none in the collected style.
            if (pShow) {

                String showValue = "true";
                TagRenderer.writeAttribute(out, "show", showValue, false);
            } else {
                String showValue = "false";
                TagRenderer.writeAttribute(out, "show", showValue, false);
                String displayValue = "none";
                styleBuffer.append("display:");
                styleBuffer.append(displayValue);
                styleBuffer.append(";");
            }
            // notext marks an icon-only button: an icon with empty text. A button with text, or
            // with neither icon nor text, gets no notext attribute.
            if (pHasIcon && pText.equals("")) {
                String noTextValue = "true";
                TagRenderer.writeAttribute(out, "notext", noTextValue, false);
            }
            // replaceable is written only when the popup menu has a separate section.
            // renderButtonFragment tests the same flag to choose the two-anchor layout.
            if (pHasPopupMenuSection) {
                String replaceableValue = "true";
                TagRenderer.writeAttribute(out, "replaceable", replaceableValue, false);
            }
            // cancollapse is the opposite of pHasShowAlwaysState. A button flagged to show always
            // gets cancollapse="false", and every other button gets "true".
            if (pHasShowAlwaysState) {

                String collapseValue = "false";
                TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
            } else {
                String collapseValue = "true";
                TagRenderer.writeAttribute(out, "cancollapse", collapseValue, false);
            }
            // down mirrors the pressed state as "true" or "false" and is written in both cases.
            // The anchor's st and class attributes encode the same state again.
            if (pDown) {

                String downValue = "true";
                TagRenderer.writeAttribute(out, "down", downValue, true);
            } else {
                String downValue = "false";
                TagRenderer.writeAttribute(out, "down", downValue, true);
            }
            // style is added only when at least one declaration was collected, so a plain visible
            // button's span has no style attribute at all.
            if (styleBuffer.length() > 0)
                TagRenderer.writeAttribute(out, "style", styleBuffer, false);
            out.write(62);
            // The size is fixed to ButtonSize.DEFAULT. renderButtonFragment takes width, tooltip,
            // text and the down, disabled and up icon sources in a different order from this
            // method's own parameters, so the positions must stay matched when either signature
            // changes.
            renderButtonFragment(pControl, manager, pDesign, ButtonSize.DEFAULT, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
            // The span is closed only after all nested button markup has been written, which keeps
            // the wrapper around the whole button.
            out.write("</span>");
        }

        /**
         * Chooses the layout from the two popup flags. Only when pHasPopupMenu and
         * pHasPopupMenuSection are both true does it write a nobr with the main anchor followed by
         * a section anchor. Every other combination writes the main anchor alone.
         */
        public void renderButtonFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (pHasPopupMenu && pHasPopupMenuSection) {
                // nobr keeps the main anchor and the menu section anchor from being split across
                // lines by the browser.
                out.write("<nobr");
                StringBuffer styleBuffer = new StringBuffer();
                // Uses the same "-r" id rule as the toolbar span: an empty pId leaves "-r" and no
                // id is written.
                String idValue = new StringBuffer().append(pId).append("-r").toString();
                if (!"-r".equals(idValue))
                    TagRenderer.writeAttribute(out, "id", idValue, false);
                // The nobr wrapper copies only the BLANK visibility. The display:none used for
                // hidden buttons stays on the outer toolbar span.
                if (pVisibility == Visibility.BLANK) {
                    String hiddenValue = "hidden";
                    styleBuffer.append("visibility:");
                    styleBuffer.append(hiddenValue);
                    styleBuffer.append(";");
                }
                if (styleBuffer.length() > 0) TagRenderer.writeAttribute(out, "style", styleBuffer, false);
                out.write(62);
                // The main anchor must come before the section anchor, since both are written in
                // sequence to the same writer inside the nobr.
                renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
                renderButtonSectionFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
                out.write("</nobr>");
            } else {
                // Without a separate section, renderButtonPartFragment draws any popup arrow
                // inside the main anchor itself.
                renderButtonPartFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
            }
        }

        /**
         * Writes one img plus spacing around it. A non-breaking space goes before the image when
         * text precedes it, and after the opening tag when the image comes first. For example,
         * pText "Save" with pImageFirst false gives "&nbsp;<img …>". Empty text gets no spacer,
         * but a placeholder is written after the image instead.
         */
        public void renderButtonIconFragment(IUIElement pControl, IPageContext manager, String pText, boolean pImageFirst, String pImageSrc, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (!pText.equals("") && !pImageFirst) out.write("&nbsp;");
            out.write("<img");
            TagRenderer.writeAttribute(out, "border", "0", false);
            StringBuffer styleBuffer = new StringBuffer();
            String altValue = pImageAlt;
            // alt is written only for a non-empty alternative text. A blank pImageAlt leaves the
            // image without an alt attribute.
            if (!"".equals(altValue)) TagRenderer.writeAttribute(out, "alt", altValue, true);
            // For a GECKO user agent below version 1.9, the page's space gif becomes the src at
            // 16px by 14px. The real image is drawn as a centred, non-repeating CSS background.
            // Every other agent gets the image directly as src.
            if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9D) {

                String spaceGif = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGif, true);
                String widthValue = "16px";
                TagRenderer.writeAttribute(out, "width", widthValue, false);
                String heightValue = "14px";
                TagRenderer.writeAttribute(out, "height", heightValue, false);
                // Alignment depends on text in this branch. Empty text sets vertical-align:bottom
                // in the style, while any text sets the align attribute to absmiddle.
                if (pText.equals("")) {

                    String alignValue = "bottom";
                    styleBuffer.append("vertical-align:");
                    styleBuffer.append(alignValue);
                    styleBuffer.append(";");
                } else {

                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                }
                // pImageSrc is inserted unquoted into url(…). For example, "/icons/save.gif"
                // becomes "background-image:url(/icons/save.gif);".
                String backgroundImageValue = new StringBuffer().append("url(").append(pImageSrc).append(")").toString();
                styleBuffer.append("background-image:");
                styleBuffer.append(backgroundImageValue);
                styleBuffer.append(";");
                String backgroundRepeatValue = "no-repeat";
                styleBuffer.append("background-repeat:");
                styleBuffer.append(backgroundRepeatValue);
                styleBuffer.append(";");
                String backgroundPositionValue = "center";
                styleBuffer.append("background-position:");
                styleBuffer.append(backgroundPositionValue);
                styleBuffer.append(";");
            } else {
                String srcValue = pImageSrc;
                TagRenderer.writeAttribute(out, "src", srcValue, true);
                // The device string picks the top margin. nn7 gets margin-top:-2px, and sf3 and
                // every other device get 0px. All of them get align absmiddle.
                if (manager.getDevice().equals("nn7")) {
                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                    String marginTopValue = "-2px";
                    styleBuffer.append("margin-top:");
                    styleBuffer.append(marginTopValue);
                    styleBuffer.append(";");
                } else if (manager.getDevice().equals("sf3")) {
                    String marginTopValue = "0px";
                    styleBuffer.append("margin-top:");
                    styleBuffer.append(marginTopValue);
                    styleBuffer.append(";");
                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                } else {
                    String marginTopValue = "0px";
                    styleBuffer.append("margin-top:");
                    styleBuffer.append(marginTopValue);
                    styleBuffer.append(";");
                    String alignValue = "absmiddle";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                }
            }
            // Every declaration from either branch ends up in one style attribute, written before
            // the img tag is closed.
            if (styleBuffer.length() > 0) TagRenderer.writeAttribute(out, "style", styleBuffer, false);
            out.write(62);
            if (!pText.equals("") && pImageFirst) out.write("&nbsp;");
            // An image with no text is followed by a placeholder. For GECKO below 1.9 this is an
            // empty xx element. Otherwise it is a 0px by 1px span with a -3px left margin holding
            // a single non-breaking space.
            if (pText.equals("")) {
                if (manager.getUserAgentName().equals("GECKO") && manager.getUserAgentVersion() < 1.9D) {

                    out.write("<xx");
                    out.write(62);
                    out.write("</xx>");
                } else {
                    out.write("<span");
                    // The buffer is replaced so the img's declarations, such as margin-top or the
                    // background image, do not leak into the placeholder span.
                    styleBuffer = new StringBuffer();
                    String widthValue = "0px";
                    styleBuffer.append("width:");
                    styleBuffer.append(widthValue);
                    styleBuffer.append(";");
                    String heightValue = "1px";
                    styleBuffer.append("height:");
                    styleBuffer.append(heightValue);
                    styleBuffer.append(";");
                    String marginLeftValue = "-3px";
                    styleBuffer.append("margin-left:");
                    styleBuffer.append(marginLeftValue);
                    styleBuffer.append(";");
                    if (styleBuffer.length() > 0) TagRenderer.writeAttribute(out, "style", styleBuffer, false);
                    out.write(62);
                    out.write("&nbsp;");
                    out.write("</span>");
                }
            }

        }

        /**
         * Picks which image, if any, to draw. A caption takes precedence: its image is drawn with
         * the caption's own text, image-first flag and alt, pHasIcon is ignored, and nothing is
         * drawn when the caption image is empty. Without a caption, an icon is drawn only if
         * pHasIcon is true. A disabled button uses the disabled source, an enabled pressed button
         * the down source, and an enabled unpressed button the up source.
         */
        public void renderButtonImageFragment(IUIElement pControl, IPageContext manager, String pText, boolean pEnabled, boolean pDown, boolean pHasIcon, boolean pHasButtonCaption, ICaption pButtonCaption, boolean pImageFirst, String pDisabledIconSrc, String pUpIconSrc, String pDownIconSrc, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (pHasButtonCaption) {
                // pButtonCaption and its image source must be non-null here, since equals is
                // called on the result of getImageSrc().
                if (!pButtonCaption.getImageSrc().equals("")) {
                    renderButtonIconFragment(pControl, manager, pButtonCaption.getText(), pButtonCaption.getImageFirst(), pButtonCaption.getImageSrc(), pButtonCaption.getImageAlt());
                }
            } else if (pHasIcon) {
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

        /**
         * Writes the anchor's inner content: the image, then the text, or the other way round.
         * pImageFirst picks the side, so renderButtonImageFragment runs once per call. With a
         * caption, placement follows pImageFirst but the spacing inside renderButtonIconFragment
         * follows the caption's own image-first flag.
         */
        public void renderButtonPartContentFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (pImageFirst) {
                renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
            }
            // In help mode the text is wrapped in two spans: an outer one with class urCnHlp and
            // an inner one with the button font class. For example, an enabled standard button
            // gets class "urBtnFont" and usedclasses "urBtnFontDsbl". An emphasized disabled one
            // gets "urBtnFontEmphDsbl" with usedclasses "urBtnFontEmph".
            if (pShowHelp) {

                out.write("<span");
                TagRenderer.writeAttribute(out, "class", "urCnHlp", false);
                out.write(62);
                out.write("<span");
                StringBuffer fontClasses = new StringBuffer();
                fontClasses.append("urBtnFont");
                if (pDesign == ButtonDesign.EMPHASIZED) fontClasses.append("Emph");
                if (!pEnabled) fontClasses.append("Dsbl");
                TagRenderer.writeAttribute(out, "class", fontClasses, false);
                StringBuffer fontUsedClasses = new StringBuffer();
                fontUsedClasses.append("urBtnFont");
                if (pDesign == ButtonDesign.EMPHASIZED) fontUsedClasses.append("Emph");
                if (pEnabled) fontUsedClasses.append("Dsbl");
                TagRenderer.writeAttribute(out, "usedclasses", fontUsedClasses, true);
                out.write(62);
                renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
                out.write("</span>");
                out.write("</span>");
            } else {
                // Without help, the text is written directly inside the anchor, with no font span
                // around it.
                renderButtonPartTextFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
            }
            if (!pImageFirst) {
                renderButtonImageFragment(pControl, manager, pText, pEnabled, pDown, pHasIcon, pHasButtonCaption, pButtonCaption, pImageFirst, pDisabledIconSrc, pUpIconSrc, pDownIconSrc, pImageAlt);
            }
        }

        /**
         * Writes the main anchor. Attributes come in this order: id, ct, title and tt, st, href,
         * ti and tabindex, tp, popup, class, usedclasses, client event handlers and finally style.
         * Style declarations gather in styleBuffer across the whole method, so later steps can
         * still add padding before it is written.
         */
        public void renderButtonPartFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            out.write("<a");
            StringBuffer styleBuffer = new StringBuffer();
            if (pVisibility == Visibility.BLANK) {
                String hiddenValue = "hidden";
                styleBuffer.append("visibility:");
                styleBuffer.append(hiddenValue);
                styleBuffer.append(";");
            }
            // The anchor takes the raw pId without a suffix, which keeps it distinct from the "-r"
            // ids on the wrappers. An empty pId writes no id.
            String idValue = pId;
            if (!"".equals(idValue)) TagRenderer.writeAttribute(out, "id", idValue, false);
            String ctValue = "B";
            TagRenderer.writeAttribute(out, "ct", ctValue, false);
            // Combines the button and caption tooltips. When both are non-empty and differ, they
            // are joined with " - ", so "Save" and "Ctrl+S" give "Save - Ctrl+S". tt repeats the
            // title only when manager.getIs508() is true.
            if (pHasButtonCaption) {

                if (!pButtonCaption.getTooltip().equals("") && !pTooltip.equals("") && !pTooltip.equals(pButtonCaption.getTooltip())) {
                    String titleValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
                    TagRenderer.writeAttribute(out, "title", titleValue, true);
                    if (manager.getIs508()) {

                        String ttValue = new StringBuffer().append(pTooltip).append(" - ").append(pButtonCaption.getTooltip()).toString();
                        TagRenderer.writeAttribute(out, "tt", ttValue, true);
                    }
                } else if (pTooltip.equals(pButtonCaption.getTooltip())) {
                    String titleValue = pTooltip;
                    if (!"".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
                    if (manager.getIs508()) {
                        String ttValue = pTooltip;
                        if (!"".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
                    }
                } else {
                    String titleValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
                    if (!"".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
                    if (manager.getIs508()) {
                        String ttValue = new StringBuffer().append(pTooltip).append(pButtonCaption.getTooltip()).toString();
                        if (!"".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
                    }
                }
            } else {
                String titleValue = pTooltip;
                if (!"".equals(titleValue)) TagRenderer.writeAttribute(out, "title", titleValue, true);
                if (manager.getIs508()) {
                    String ttValue = pTooltip;
                    if (!"".equals(ttValue)) TagRenderer.writeAttribute(out, "tt", ttValue, true);
                }
            }
            // Encodes the state as a short code. "d" marks disabled. A TOGGLE design then adds "+"
            // when pressed or "-" when not, and any other design adds "p" only when pressed. For
            // example, a disabled pressed toggle gives "d+". An enabled, unpressed standard button
            // gives "", and st is still written with that empty value.
            StringBuffer stateValue = new StringBuffer();
            if (!pEnabled) stateValue.append("d");
            if (pDesign == ButtonDesign.TOGGLE) {
                if (pDown) stateValue.append("+"); else stateValue.append("-");
            } else if (pDown) stateValue.append("p");
            TagRenderer.writeAttribute(out, "st", stateValue, true);
            // The ie6 device gets a plain width, and only when pWidth is non-empty. Every other
            // device gets min-width with " !important" appended, so "120px" becomes
            // "min-width:120px !important;".
            if (manager.getDevice().equals("ie6")) {
                String widthValue = pWidth;
                if (!"".equals(widthValue)) {
                    styleBuffer.append("width:");
                    styleBuffer.append(widthValue);
                    styleBuffer.append(";");
                }
            } else {
                String minWidthValue = new StringBuffer().append(pWidth).append(" !important").toString();
                if (!"".equals(minWidthValue)) {
                    styleBuffer.append("min-width:");
                    styleBuffer.append(minWidthValue);
                    styleBuffer.append(";");
                }
            }
            {
                // Centred text and visible overflow are added for every button, so the style
                // attribute is never empty.
                String textAlignValue = "center";
                styleBuffer.append("text-align:");
                styleBuffer.append(textAlignValue);
                styleBuffer.append(";");
                String overflowValue = "visible";
                styleBuffer.append("overflow:");
                styleBuffer.append(overflowValue);
                styleBuffer.append(";");
                // Horizontal padding is removed for icon-only STANDARD buttons without a popup
                // menu. The first test covers empty button text with pHasIcon. The second covers a
                // caption whose text is empty but which has an icon or a caption image.
                if ((pText.equals("")) && pDesign == ButtonDesign.STANDARD && pHasIcon && (!pHasPopupMenu)) {
                    String paddingLeftValue = "0px";
                    styleBuffer.append("padding-left:");
                    styleBuffer.append(paddingLeftValue);
                    styleBuffer.append(";");
                    String paddingRightValue = "0px";
                    styleBuffer.append("padding-right:");
                    styleBuffer.append(paddingRightValue);
                    styleBuffer.append(";");
                } else if (pHasButtonCaption && pButtonCaption.getText().equals("") && pDesign == ButtonDesign.STANDARD && (pHasIcon || !pButtonCaption.getImageSrc().equals(""))
                        && (!pHasPopupMenu)) {
                    String paddingLeftValue = "0px";
                    styleBuffer.append("padding-left:");
                    styleBuffer.append(paddingLeftValue);
                    styleBuffer.append(";");
                    String paddingRightValue = "0px";
                    styleBuffer.append("padding-right:");
                    styleBuffer.append(paddingRightValue);
                    styleBuffer.append(";");
                }

                // href is written only for enabled buttons, so a disabled anchor has no link
                // target.
                if (pEnabled) {
                    String hrefValue = "javascript:void(0);";
                    TagRenderer.writeAttribute(out, "href", hrefValue, true);
                }
                // ti and tabindex always carry the same value. It is 0 when the button is enabled
                // or manager.getIs508() is true, and -1 otherwise, which takes a disabled button
                // out of the tab order outside 508 mode.
                if (pEnabled || manager.getIs508()) {
                    int tiValue = 0;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                    int tabIndexValue = 0;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                } else {
                    int tiValue = -1;
                    TagRenderer.writeAttribute(out, "ti", tiValue, false);
                    int tabIndexValue = -1;
                    TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                }
                // tp is written only for TOGGLE or popup buttons. The design whose ordinalValue is
                // 4 contributes "TG", and a popup adds "MNU", plus "SEC" when it has a section.
                // For example, a popup with a section on any other design gives "MNUSEC".
                if (pDesign == ButtonDesign.TOGGLE || pHasPopupMenu) {
                    StringBuffer typeValue = new StringBuffer();
                    {
                        // A null design is mapped to -1 before the switch, so it adds nothing
                        // instead of throwing.
                        switch (pDesign == null ? -1 : pDesign.ordinalValue()) {
                            case 4: // '\004'
                                typeValue.append("TG");
                                break;
                        }
                    }
                    if (pHasPopupMenu) {
                        typeValue.append("MNU");
                        if (pHasPopupMenuSection) typeValue.append("SEC");
                    }
                    TagRenderer.writeAttribute(out, "tp", typeValue, true);
                }

                // popup carries pPopupMenuId as given, including an empty id, whenever the button
                // has a popup menu.
                if (pHasPopupMenu) {
                    String popupValue = pPopupMenuId;
                    TagRenderer.writeAttribute(out, "popup", popupValue, false);
                }

                // The class is built from the design's ordinal: 4 gives urBtnTgl, 0 urBtnEmph, 2
                // urBtnStdPrevStep and 3 urBtnStdNextStep. Ordinal 1, any other value and a null
                // design give urBtnStd. Then "D" is added when pressed, except for PREVIOUS and
                // NEXT designs, and "Dsbl" when disabled. For example, ordinal 0, pressed and
                // disabled gives "urBtnEmphDDsbl".
                StringBuffer classValue = new StringBuffer();
                {
                    switch (pDesign == null ? -1 : pDesign.ordinalValue()) {
                        case 4: // '\004'
                            classValue.append("urBtnTgl");
                            break;

                        case 0: // '\0'
                            classValue.append("urBtnEmph");
                            break;

                        case 2: // '\002'
                            classValue.append("urBtnStdPrevStep");
                            break;

                        case 3: // '\003'
                            classValue.append("urBtnStdNextStep");
                            break;

                        case 1: // '\001'
                        default:
                            classValue.append("urBtnStd");
                            break;
                    }
                }
                if (pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) classValue.append("D");
                if (!pEnabled) classValue.append("Dsbl");
                // Only the "standards" device gets the extra urBorderBox class, separated by a
                // space.
                if (manager.getDevice().equals("standards"))
                    classValue.append(" urBorderBox");
                TagRenderer.writeAttribute(out, "class", classValue, false);
                // usedclasses lists the alternative class names the client side may switch to
                StringBuffer usedClassesValue = new StringBuffer();
                {
                    // usedclasses holds three space-separated entries, each built from the same
                    // design base. This first one keeps the class's pressed suffix and flips the
                    // disabled one. For example, an enabled, unpressed standard button has class
                    // "urBtnStd" and usedclasses "urBtnStdDsbl urBtnStdD urBtnStdDDsbl".
                    switch (pDesign == null ? -1 : pDesign.ordinalValue()) {
                        case 4: // '\004'
                            usedClassesValue.append("urBtnTgl");
                            break;

                        case 0: // '\0'
                            usedClassesValue.append("urBtnEmph");
                            break;

                        case 2: // '\002'
                            usedClassesValue.append("urBtnStdPrevStep");
                            break;

                        case 3: // '\003'
                            usedClassesValue.append("urBtnStdNextStep");
                            break;

                        case 1: // '\001'
                        default:
                            usedClassesValue.append("urBtnStd");
                            break;
                    }
                }
                if (pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT) usedClassesValue.append("D");
                if (pEnabled) usedClassesValue.append("Dsbl");
                usedClassesValue.append(" ");
                {
                    switch (pDesign == null ? -1 : pDesign.ordinalValue()) {
                        case 4: // '\004'
                            usedClassesValue.append("urBtnTgl");
                            break;

                        case 0: // '\0'
                            usedClassesValue.append("urBtnEmph");
                            break;

                        case 2: // '\002'
                            usedClassesValue.append("urBtnStdPrevStep");
                            break;

                        case 3: // '\003'
                            usedClassesValue.append("urBtnStdNextStep");
                            break;

                        case 1: // '\001'
                        default:
                            usedClassesValue.append("urBtnStd");
                            break;
                    }
                }
                // This second entry flips the pressed suffix instead. "D" is added exactly when
                // the current class lacks it, and "Dsbl" as in the current class, so the client
                // can toggle between pressed and unpressed.
                if (!(pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)) usedClassesValue.append("D");
                if (!pEnabled) usedClassesValue.append("Dsbl");
                usedClassesValue.append(" ");
                {
                    // The third entry flips both suffixes relative to the class. Together with the
                    // first two, it covers the other three combinations of pressed and disabled.
                    switch (pDesign == null ? -1 : pDesign.ordinalValue()) {
                        case 4: // '\004'
                            usedClassesValue.append("urBtnTgl");
                            break;

                        case 0: // '\0'
                            usedClassesValue.append("urBtnEmph");
                            break;

                        case 2: // '\002'
                            usedClassesValue.append("urBtnStdPrevStep");
                            break;

                        case 3: // '\003'
                            usedClassesValue.append("urBtnStdNextStep");
                            break;

                        case 1: // '\001'
                        default:
                            usedClassesValue.append("urBtnStd");
                            break;
                    }
                }
                if (!(pDown && pDesign != ButtonDesign.PREVIOUS && pDesign != ButtonDesign.NEXT)) usedClassesValue.append("D");
                if (pEnabled) usedClassesValue.append("Dsbl");
                TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
                // On the "standards" device, a button with an icon or help text also gets
                // padding-top:0px. This is appended late but still lands in the single style
                // attribute written below.
                if (manager.getDevice().equals("standards") && (pHasIcon || pShowHelp)      ) {

                    String paddingTopValue = "0px";
                    styleBuffer.append("padding-top:");
                    styleBuffer.append(paddingTopValue);
                    styleBuffer.append(";");
                }

            }
            // Each client event maps to one attribute, written only when getJSEventFunction
            // returns non-empty text. BUTTONCLICK goes to ocl, BUTTONDBLCLICK to ondblclick,
            // BUTTONKEYPRESS to onkeydown and BUTTONCLICKINTERNAL to onclick. The handler text is
            // written as is between double quotes, so it must not contain a raw double quote.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICK, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ocl=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
            eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONDBLCLICK, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" ondblclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
            eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONKEYPRESS, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" onkeydown=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }
            eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONCLICKINTERNAL, manager);
            if (eventHandler != null && eventHandler.length() > 0) {
                manager.write(" onclick=\"");
                manager.write(eventHandler);
                manager.write("\" ");
            }

            // Mouse handlers for the help text are looked up only in help mode. LABELMOUSEMOVE
            // goes to onmousemove and LABELMOUSELEAVE to onmouseout.
            if (pShowHelp) {
                eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSEMOVE, manager);
                if (eventHandler != null && eventHandler.length() > 0) {
                    manager.write(" onmousemove=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }
                eventHandler = pControl.getJSEventFunction(ClientEvent.LABELMOUSELEAVE, manager);
                if (eventHandler != null && eventHandler.length() > 0) {
                    manager.write(" onmouseout=\"");
                    manager.write(eventHandler);
                    manager.write("\" ");
                }
            }
            // style is written last among the anchor's attributes, because width, padding and
            // alignment declarations are added throughout the method.
            if (styleBuffer.length() > 0) TagRenderer.writeAttribute(out, "style", styleBuffer, false);
            out.write(62);
            {
                renderButtonPartContentFragment(pControl, manager, pDesign, pSize, pId, pWidth, pTooltip, pText, pEnabled, pHasButtonCaption, pButtonCaption, pTextDirection, pVisibility, pShowHelp, pDown, pHasIcon, pDownIconSrc, pDisabledIconSrc, pUpIconSrc, pHasPopupMenu, pPopupMenuId, pHasPopupMenuSection, pImageFirst, pImageAlt);
                // A popup without its own section draws its arrow inside the main anchor: a
                // non-breaking space and a space-gif image. The image's class is urBtnMnuIco when
                // enabled or urBtnMnuIcoDsbl when disabled, with the other name in usedclasses.
                // alt="" is added only when manager.getIs508() is true.
                if (pHasPopupMenu && (!pHasPopupMenuSection)) {
                    out.write("&nbsp;");
                    out.write("<img");
                    if (manager.getIs508()) {
                        String altValue = "";
                        TagRenderer.writeAttribute(out, "alt", altValue, true);
                    }
                    String spaceGifValue = manager.getSpaceGif();
                    TagRenderer.writeAttribute(out, "src", spaceGifValue, true);
                    if (!pEnabled) {
                        String menuIconClass = "urBtnMnuIcoDsbl";
                        TagRenderer.writeAttribute(out, "class", menuIconClass, false);
                        String menuIconUsedClasses = "urBtnMnuIco";
                        TagRenderer.writeAttribute(out, "usedclasses", menuIconUsedClasses, true);
                    } else {

                        String menuIconClass = "urBtnMnuIco";
                        TagRenderer.writeAttribute(out, "class", menuIconClass, false);
                        String menuIconUsedClasses = "urBtnMnuIcoDsbl";
                        TagRenderer.writeAttribute(out, "usedclasses", menuIconUsedClasses, true);
                    }

                    out.write(62);
                }
                // The anchor closes after the content and the optional arrow, so both stay inside
                // the clickable element.
                out.write("</a>");
            }
        }

        /**
         * Picks the text and its forced direction from the caption when there is one, and
         * otherwise from the button itself. The caption's getText() and getTextDirection() replace
         * pText and pTextDirection completely.
         */
        public void renderButtonPartTextFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (pHasButtonCaption) {
                renderUrBaseTextDirTagFragment(pControl, manager, pButtonCaption.getTextDirection(), pButtonCaption.getText());
            } else {
                renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
            }
        }

        /**
         * Writes the separate menu section anchor, and only when both popup flags are true, which
         * matches the single call site in renderButtonFragment. The anchor always has tabindex and
         * ti -1. href and the BUTTONSECTIONCLICK onclick handler are added only when enabled.
         */
        public void renderButtonSectionFragment(IUIElement pControl, IPageContext manager, ButtonDesign pDesign, ButtonSize pSize, String pId, String pWidth, String pTooltip, String pText, boolean pEnabled, boolean pHasButtonCaption, ICaption pButtonCaption, ForcedTextDirection pTextDirection, Visibility pVisibility, boolean pShowHelp, boolean pDown, boolean pHasIcon, String pDownIconSrc, String pDisabledIconSrc, String pUpIconSrc, boolean pHasPopupMenu, String pPopupMenuId, boolean pHasPopupMenuSection, boolean pImageFirst, String pImageAlt) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            StringBuffer sectionClasses;
            if (pHasPopupMenu && pHasPopupMenuSection) {
                out.write("<a");
                int tabIndexValue = -1;
                TagRenderer.writeAttribute(out, "tabindex", tabIndexValue, false);
                int tiValue = -1;
                TagRenderer.writeAttribute(out, "ti", tiValue, false);
                if (pEnabled) {
                    String hrefValue = "javascript:void(0);";
                    TagRenderer.writeAttribute(out, "href", hrefValue, true);
                    String eventHandler = pControl.getJSEventFunction(ClientEvent.BUTTONSECTIONCLICK, manager);
                    if (eventHandler != null && eventHandler.length() > 0) {
                        manager.write(" onclick=\"");
                        manager.write(eventHandler);
                        manager.write("\" ");
                    }
                    // An enabled section gets class urBtnMnuSection, with urBtnMnuSectionDsbl as
                    // its usedclasses alternative. The disabled branch swaps the two, and both add
                    // urBorderBox on the "standards" device.
                    sectionClasses = new StringBuffer();
                    sectionClasses.append("urBtnMnuSection");
                    if (manager.getDevice().equals("standards"))
                        sectionClasses.append(" urBorderBox");
                    TagRenderer.writeAttribute(out, "class", sectionClasses, false);
                    String usedClassesValue = "urBtnMnuSectionDsbl";
                    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
                } else {
                    sectionClasses = new StringBuffer();
                    sectionClasses.append("urBtnMnuSectionDsbl");
                    if (manager.getDevice().equals("standards"))
                        sectionClasses.append(" urBorderBox");
                    TagRenderer.writeAttribute(out, "class", sectionClasses, false);
                    String usedClassesValue = "urBtnMnuSection";
                    TagRenderer.writeAttribute(out, "usedclasses", usedClassesValue, true);
                }
                // The section's visible arrow is a non-breaking space followed by a space-gif
                // image. Its look comes from the class written next, not from the image source.
                out.write(62);
                out.write("&nbsp;");
                out.write("<img");
                if (manager.getIs508()) {
                    String altValue = "";
                    TagRenderer.writeAttribute(out, "alt", altValue, true);
                }
                String spaceGifValue = manager.getSpaceGif();
                TagRenderer.writeAttribute(out, "src", spaceGifValue, true);
                // The arrow's classes follow the section's enabled state in the same way as the
                // main anchor's arrow: urBtnMnuIco when enabled and urBtnMnuIcoDsbl when disabled,
                // with the other in usedclasses.
                if (pEnabled) {
                    String menuIconClass = "urBtnMnuIco";
                    TagRenderer.writeAttribute(out, "class", menuIconClass, false);
                    String menuIconUsedClasses = "urBtnMnuIcoDsbl";
                    TagRenderer.writeAttribute(out, "usedclasses", menuIconUsedClasses, true);
                } else {

                    String menuIconClass = "urBtnMnuIcoDsbl";
                    TagRenderer.writeAttribute(out, "class", menuIconClass, false);
                    String menuIconUsedClasses = "urBtnMnuIco";
                    TagRenderer.writeAttribute(out, "usedclasses", menuIconUsedClasses, true);
                }
                out.write(62);
                out.write("</a>");
            }
        }

        /**
         * A dir span is written only when a forced direction other than INHERIT disagrees with the
         * page: RTL on a page where getIsRTL() is false, or any other value on an RTL page. A
         * direction that matches the page writes the escaped text bare.
         */
        public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
            PrintWriter out = (PrintWriter)manager.getWriter();
            if (pTextDirection != ForcedTextDirection.INHERIT &&
                    ((pTextDirection == ForcedTextDirection.RTL) != manager.getIsRTL())) {

                out.write("<span");
                {
                    // The dir value comes from ordinalValue: 0 writes ltr and 1 writes rtl. A null
                    // direction maps to -1. On an RTL page that opens a span with no dir at all.
                    switch (pTextDirection == null ? -1 : pTextDirection.ordinalValue()) {
                        case 0: // '\0'
                            String dirValue = "ltr";
                            TagRenderer.writeAttribute(out, "dir", dirValue, false);
                            break;
                        case 1: // '\001'
                            String rtlDir = "rtl";
                            TagRenderer.writeAttribute(out, "dir", rtlDir, false);
                            break;
                    }
                }
                out.write(62);
                // String.valueOf turns a null pText into the text "null" instead of throwing, so
                // encodeText never receives null.
                out.write(encodeText(String.valueOf(pText)));
                out.write("</span>");
            } else {
                out.write(encodeText(String.valueOf(pText)));
            }
        }

        /**
         * This escapes the five HTML-special characters so that text cannot open tags or end
         * attribute values. For example, a<b becomes "a&lt;b". All other characters pass through
         * unchanged, and empty input returns an empty string.
         */
        private static String encodeText(String text) {
            // The buffer starts at the input length and grows as needed, because each escaped
            // character expands to a multi-character entity.
            StringBuffer encoded = new StringBuffer(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '&': encoded.append("&amp;"); break;
                    case '<': encoded.append("&lt;"); break;
                    case '>': encoded.append("&gt;"); break;
                    case '"': encoded.append("&quot;"); break;
                    case '\'': encoded.append("&#39;"); break;
                    default: encoded.append(c);
                }
            }
            return encoded.toString();
        }


    }

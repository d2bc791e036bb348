/*
 * Renders a caption as an HTML span holding an optional image and text. render reads the control's
 * properties through a Caption wrapper and turns each null string into an empty one. It passes
 * them to renderCaptionFragment, which writes the span's attributes and then the image and text in
 * the order pImageFirst picks. The text itself goes through renderUrBaseTextDirTagFragment, which
 * adds a dir span only when the forced direction differs from the page's. All output goes to the
 * page context's writer, and the context's 508 flag decides which accessibility attributes are
 * added.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controls.Caption;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

/**
 * Renderer for Caption control
 */
public class CaptionRenderer extends AtomHtmlbRenderer {

    public void render(Component component, IPageContext manager) {
        ICaption pControl = new Caption(component, manager);

        String tmpId;
        String tmpTooltip;
        String tmpText;
        String tmpImageSrc;
        String tmpImageWidth;
        String tmpImageHeight;
        String tmpImageAlt;

        manager.registerStylesheet("ur_fc_05");

        // Each getter result is normalised to an empty string because renderCaptionFragment tests
        // for presence with equals(""), and a null image source or text would throw there.
        tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }

        tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }

        tmpText = pControl.getText();
        if (tmpText == null) {
            tmpText = "";
        }

        tmpImageSrc = pControl.getImageSrc();
        if (tmpImageSrc == null) {
            tmpImageSrc = "";
        }

        tmpImageWidth = pControl.getImageWidth();
        if (tmpImageWidth == null) {
            tmpImageWidth = "";
        }

        tmpImageHeight = pControl.getImageHeight();
        if (tmpImageHeight == null) {
            tmpImageHeight = "";
        }

        tmpImageAlt = pControl.getImageAlt();
        if (tmpImageAlt == null) {
            tmpImageAlt = "";
        }

        renderCaptionFragment( (IUIElement) pControl, manager, tmpId, tmpTooltip, tmpText, tmpImageSrc
                               , pControl.getImageFirst(), tmpImageWidth, tmpImageHeight, tmpImageAlt
                               , pControl.getIsNested(), pControl.getTextDirection(), pControl.getVisibility());
    }

    /**
     * Writes one complete span, and the caller must pass non-null strings because image source and
     * text are compared with equals directly. Attributes go out in a fixed order, and the
     * collected style attribute comes last before the closing bracket, so any style must be
     * appended before that point.
     */
    public void renderCaptionFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pText, String pImageSrc, boolean pImageFirst, String pImageWidth, String pImageHeight, String pImageAlt, boolean pIsNested, ForcedTextDirection pTextDirection, Visibility pVisibility) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        //span parameters
        String styleClass;
        String styleId;
        String controlType;
        StringBuffer styles = new StringBuffer();
        int tabindex;
        String accesibilityText;
        String accesibilityTitle;
        //image parameters 
        String src;
        String border;
        String align;

        out.write("<span");

        //set style. it's the same for all situations
        if (pVisibility == Visibility.BLANK) {
            styles.append("visibility:");
            styles.append("hidden");
            styles.append(";");
        }

        // With neither image nor text, reset the margin of the span
        if (pImageSrc.equals("") && pText.equals("")) { // no image, no text
            // Styles build up in one buffer, so a BLANK caption with neither image nor text ends
            // with visibility:hidden;margin:0px; as its style.
            styles.append("margin:");
            styles.append("0px");
            styles.append(";");

        }

        // Only nested captions get the urTxtStd class, and in 508 mode they also get tabindex 0
        // and ti 0, while a standalone caption gets neither.
        if (pIsNested) {
            styleClass = "urTxtStd";
            TagRenderer.writeAttribute(out, "class", styleClass, false);
            if (manager.getIs508()) {
                //set tabindex and control identifier - 
                // the only difference with standalone (no nested) version
                tabindex = 0;
                TagRenderer.writeAttribute(out, "tabindex", tabindex, false);
                tabindex = 0;
                TagRenderer.writeAttribute(out, "ti", tabindex, false);
            }
        }

        //set id. check whether it's set or not
        styleId = pId;
        if (!"".equals(styleId))
            TagRenderer.writeAttribute(out, "id", styleId, false);

        //set control type. 
        controlType = "CP";
        TagRenderer.writeAttribute(out, "ct", controlType, false);

        //set accesibility. it's common for all situations
        if (manager.getIs508()) {
            // Text content turns into inner text for 508
            accesibilityText = pText;
            if (!"".equals(accesibilityText)) {
                TagRenderer.writeAttribute(out, "t", accesibilityText, true);
            }

            // Accessibility tooltip content turns into inner text for 508
            accesibilityTitle = pTooltip;
            if (!"".equals(accesibilityTitle)) {
                TagRenderer.writeAttribute(out, "tt", accesibilityTitle, true);
            }
            // In 508 mode the tooltip is written twice, once as tt and once as the standard title,
            // so both attributes carry the same value.
            accesibilityTitle = pTooltip;

            if (!"".equals(accesibilityTitle)) {
                TagRenderer.writeAttribute(out, "title", accesibilityTitle, true);
            }

            // Set control attribute only if there is no Image or text. If there is image but no text then no impact.
            if (pImageSrc.equals("") && pText.equals("")) { // no image, no text
                String emptyAcc = "true";
                TagRenderer.writeAttribute(out, "empty", emptyAcc, true);
            }
        } else {
            //title from the tooltip
            accesibilityTitle = pTooltip;
            if (!"".equals(accesibilityTitle))
                TagRenderer.writeAttribute(out, "title", accesibilityTitle, true);
        }

        // The attribute is written only if something was appended, so a visible caption with text
        // or an image gets no style attribute at all.
        if (styles.length() > 0)
            TagRenderer.writeAttribute(out, "style", styles, false);

        out.write('>');

        // Both branches write the same img attributes except for alignment. Image-first uses
        // align=absmiddle and an ondrag handler, while text-first uses a vertical-align:middle
        // style and no ondrag.
        if (pImageFirst) {
            //start with image
            if (!pImageSrc.equals("")) {
                //create image
                out.write("<img");
                border = "0";
                TagRenderer.writeAttribute(out, "border", border, false);
                src = pImageSrc;
                TagRenderer.writeAttribute(out, "src", src, true);
                //alt-content turns into inner text for 508
                String acc = pImageAlt;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "alt", acc, true);
                //title-content turns into inner text for 508
                acc = pTooltip;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "title", acc, true);

                acc = pImageWidth;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "width", acc, false);
                acc = pImageHeight;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "height", acc, false);
                align = "absmiddle";
                TagRenderer.writeAttribute(out, "align", align, false);
                // suppress dragging of the image
                String moz_userDrag = "return false";
                TagRenderer.writeAttribute(out, "ondrag", moz_userDrag, true);
                out.write('>');
            }
            // The non-breaking space separates image and text only when both exist, so a lone
            // image or lone text gets no padding character.
            if (!pImageSrc.equals("") && !pText.equals(""))
                out.write("&nbsp;");

            //renders text with ur base and text direction 
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);
        }
        else {
            //start with text
            //render text
            renderUrBaseTextDirTagFragment(pControl, manager, pTextDirection, pText);

            if (!pImageSrc.equals("") && !pText.equals(""))
                out.write("&nbsp;");

            if (!pImageSrc.equals("")) {
                //end with image
                //create image
                out.write("<img");
                border = "0";
                TagRenderer.writeAttribute(out, "border", border, false);
                // A fresh buffer is needed because the span's styles were already written, and
                // reusing it would copy visibility or margin onto the image.
                styles = new StringBuffer();
                src = pImageSrc;
                TagRenderer.writeAttribute(out, "src", src, true);
                //alt-content turns into inner text for 508
                String acc = pImageAlt;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "alt", acc, true);
                //title-content turns into inner text for 508
                acc = pTooltip;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "title", acc, true);

                acc = pImageWidth;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "width", acc, false);
                acc = pImageHeight;
                if (!"".equals(acc))
                    TagRenderer.writeAttribute(out, "height", acc, false);

                //align the image vertically
                String valign = "middle";
                styles.append("vertical-align:");
                styles.append(valign);
                styles.append(";");

                if (styles.length() > 0)
                    TagRenderer.writeAttribute(out, "style", styles, false);

                out.write('>');
            }
        }
        out.write("</span>");
    }

    /**
     * Writes pText HTML-encoded for display, either bare or inside a span with a dir attribute. It
     * is called even for empty text, so a forced direction that differs from the page can still
     * produce an empty span.
     */
    public void renderUrBaseTextDirTagFragment(IUIElement pControl, IPageContext manager, ForcedTextDirection pTextDirection, String pText) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        String direction;
        // Since == binds left to right, the second test is (pTextDirection == RTL) ==
        // manager.getIsRTL(). LTR on a left-to-right page gives false == false, so the text is
        // written bare, while RTL on the same page gives true == false and falls through to the
        // span. A null direction counts as not RTL.
        if (pTextDirection == ForcedTextDirection.INHERIT || pTextDirection == ForcedTextDirection.RTL == manager.getIsRTL()) {
            // direction == ForcedTextDirection.INHERIT: rendering means writing pText;
            // current direction equals desired direction: rendering means writing pText;
            out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));
        }
        else {
            // desired direction is different from current direction: write pText in a span
            out.write("<span");
            // A null direction reaches here only on a right-to-left page, and then the span is
            // written without dir. Ordinal 0 maps to ltr, 1 maps to rtl, and any other ordinal
            // also leaves dir out.
            if (pTextDirection != null) {
                switch(pTextDirection.ordinalValue()) {
                    case 0 : { // left to right
                        direction = "ltr";
                        TagRenderer.writeAttribute(out, "dir", direction, false);
                        break;
                    }
                    
                    case 1 : { // right to left
                        direction = "rtl";
                        TagRenderer.writeAttribute(out, "dir", direction, false);
                        break;
                    }
                    
                    default : {
                        break;
                    }
                }
            }
            out.write('>');
            out.write(RenderUtil.encodeForHtmlDisplay(String.valueOf(pText)));
            out.write("</span>");
        }
    }
}

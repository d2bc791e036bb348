/*
 * Renders a progress indicator as a span that holds three images and a text div. The first two
 * image widths split 100% at the percent value, and at 100 or more the second and third images
 * split it instead. render wraps the component in a ProgressIndicator adapter, registers the
 * PROGRESSINDICATOR text keys and the ur_efc stylesheet, replaces null strings with empty ones and
 * calls renderProgressIndicatorFragment. The fragment collects the span style in a buffer and
 * writes it only after the class and title attributes. It writes either the ti, tt, s and t
 * attributes (when getIs508 is true) or a combined title, then starts a fresh buffer for each
 * image's width. Bar colour ordinals pick the CSS class suffixes for the images.
 */
package com.torberel.htmlb.unifiedrendering.standards;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.controls.ProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;

/**
 *     SAP NetWeaver Portal Unified Rendering Framework Renderer       *
 *  Component progress indicator Renderer                         *
 */
public class ProgressIndicatorRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class initialises; render registers every key with the page document on
     * each call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("PROGRESSINDICATOR");

    /**  render is called by the Unified Rendering Framework to render this Control.
         *  The methode has a reference to the control and to the rednerManager which
         *  hold informations about the curent page and rendering process.
         *
         * @param component Htmlb Control
         * @param manager All Information for rendering the html page
         */
    public void render(Component component, IPageContext manager) {
        // The adapter supplies every value passed to the fragment method, and it is also passed on
        // as the IUIElement argument.
        IProgressIndicator pControl = new ProgressIndicator(component, manager);
        // we have to register the needed text id's for this control
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }
        manager.registerStylesheet("ur_efc");
        // Nulls become "" because the fragment calls equals directly on width, display value and
        // tooltip.
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";
        }
        String tmpDisplayValue = pControl.getDisplayValue();
        if (tmpDisplayValue == null) {
            tmpDisplayValue = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null) {
            tmpTooltip = "";
        }
        // The bar colour may be null, which every colour switch checks; visibility is only
        // compared with == against BLANK.
        renderProgressIndicatorFragment((IUIElement) pControl, manager, tmpId, tmpWidth, pControl.getPercentValue(), tmpDisplayValue, pControl.getShowValue(), pControl.getBarColor(),
            tmpTooltip, pControl.getVisibility());
    }

    /**
     *  Writes the progress indicator markup: the wrapping span, the bar images and the value text.
     */
    public void renderProgressIndicatorFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, int pPercentValue, String pDisplayValue, boolean pShowValue,
        ProgressIndicatorBarColor pBarColor, String pTooltip, Visibility pVisibility) {
        // Every tag and attribute in this method is written through this one writer.
        PrintWriter out = (PrintWriter)manager.getWriter();
        out.write("<span");
        // The span style starts as display:inline-block; and grows through the steps below. It is
        // written only at the end of the start tag, so every style piece must be appended before
        // that point.
        StringBuffer styleCollector = new StringBuffer();
        String display = "inline-block";
        //add a style
        styleCollector.append("display:");
        styleCollector.append(display);
        styleCollector.append(";");
        // Visibility BLANK adds visibility:hidden, which by CSS keeps the span's space in the
        // layout while hiding it.
        if (pVisibility == Visibility.BLANK) {
            String visibility = "hidden";
            //add a style
            styleCollector.append("visibility:");
            styleCollector.append(visibility);
            styleCollector.append(";");
        }
        String id = pId;
        // An empty id leaves out the id attribute.
        if (!"".equals(id))
            TagRenderer.writeAttribute(out, "id", id, false);

        //tag Identifier
        String componentType = "PRI";
        TagRenderer.writeAttribute(out, "ct", componentType, false);
        // An empty width becomes 100%; any other width string is used verbatim, for example 200px
        // gives width:200px;.
        if (pWidth.equals("")) {
            String width = "100%";
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        } else {
            String width = pWidth;
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        String spanClass = "urPrInWhl";
        //class names
        TagRenderer.writeAttribute(out, "class", spanClass, false);
        // With getIs508 true the span gets tabindex 0, ti 0, tt only for a non-empty tooltip, a
        // colour code s and the value text t instead of a title.
        if (manager.getIs508()) {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);
            int textIndex = 0;

            TagRenderer.writeAttribute(out, "ti", textIndex, false);
            String accessibleTooltip = pTooltip;
            if (!"".equals(accessibleTooltip))
                TagRenderer.writeAttribute(out, "tt", accessibleTooltip, true);
            StringBuffer colorCode = new StringBuffer();
            // one-letter state code of the bar color
            ProgressIndicatorBarColor barColor = pBarColor;
            // Ordinal 2 gives c, 3 gives n and 1 gives p; ordinal 0, other ordinals and a null
            // colour leave the code empty.
            if (barColor != null) {

                switch (barColor.ordinalValue()) {
                    case 2:
                        colorCode.append("c");
                        break;
                    case 3:
                        colorCode.append("n");
                        break;
                    case 1:
                        colorCode.append("p");
                        break;
                    default:
                        break;
                }
            }
            TagRenderer.writeAttribute(out, "s", colorCode, false);
            StringBuffer valueText = new StringBuffer();
            // The value text for percent 40 is "40%" when the display value is "40%" or empty, and
            // "Loading - 40%" when it is "Loading".
            if (new StringBuffer().append(pPercentValue).append("%").toString().equals(pDisplayValue))
                valueText.append(pDisplayValue);
            else if (pDisplayValue.equals(""))
                valueText.append(new StringBuffer().append(pPercentValue).append("%").toString());
            else
                valueText.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());

            TagRenderer.writeAttribute(out, "t", valueText, true);
        } else {
            // Without getIs508 the same value text is built for the title attribute, and the
            // tooltip is appended to it.
            StringBuffer titleText = new StringBuffer();
            if (new StringBuffer().append(pPercentValue).append("%").toString().equals(pDisplayValue))
                titleText.append(pDisplayValue);
            else if (pDisplayValue.equals(""))
                titleText.append(new StringBuffer().append(pPercentValue).append("%").toString());
            else
                titleText.append(new StringBuffer().append(pDisplayValue).append(" - ").append(pPercentValue).append("%").toString());
            // An empty tooltip appends nothing; otherwise "- " and the tooltip follow directly,
            // for example "Loading - 40%" with tooltip "upload" gives "Loading - 40%- upload".
            if (pTooltip.equals(""))
                titleText.append(pTooltip);
            else {
                titleText.append(new StringBuffer().append("- ").append(pTooltip).toString());
            }
            TagRenderer.writeAttribute(out, "title", titleText, true);
        }
        String whiteSpace = "nowrap";
        //Tag style - extended with rendering instructions
        styleCollector.append("white-space:");
        styleCollector.append(whiteSpace);
        styleCollector.append(";");
        // Because display was appended first, the buffer is never empty at this point, so the
        // style attribute is always written.
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        // Character 62 is '>', which ends the span start tag before the three images.
        out.write(62);
        out.write("<img");
        // A fresh buffer is started for each image, so each img's style holds only its own width.
        styleCollector = new StringBuffer();
        // An empty alt is added only when getIs508 is true.
        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String leftSpaceGif = manager.getSpaceGif();

        //Tag src
        TagRenderer.writeAttribute(out, "src", leftSpaceGif, true);
        StringBuffer leftClass = new StringBuffer();
        leftClass.append("urPrInLeftBrd");
        //CSS class-extension for Progress Indikator
        ProgressIndicatorBarColor barColor = pBarColor;
        // Ordinals 2, 3, 1 and 0 add the Critical, Negativ, Positiv and Neutral value classes;
        // other ordinals and null leave only the border class. The third image uses the same
        // mapping.
        if (barColor != null) {
            switch (barColor.ordinalValue()) {
                case 2:
                    leftClass.append(" urPrInValueCritical");
                    break;
                case 3:
                    leftClass.append(" urPrInValueNegativ");
                    break;
                case 1:
                    leftClass.append(" urPrInValuePositiv");
                    break;
                case 0:
                    leftClass.append(" urPrInNeutral");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", leftClass, false);
        // The first image's width is the percent value below 100, for example 40 gives 40%, and 0%
        // at 100 or more.
        if (pPercentValue < 100) {
            String width = new StringBuffer().append(pPercentValue).append("%").toString();
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        //CSS Styling
        else if (pPercentValue >= 100) {
            String width = "0%";
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(62);
        out.write("<img");
        styleCollector = new StringBuffer();
        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String rightSpaceGif = manager.getSpaceGif();

        //Tag src
        TagRenderer.writeAttribute(out, "src", rightSpaceGif, true);
        StringBuffer rightClass = new StringBuffer();
        rightClass.append("urPrInRightBrd");
        // The second image gets a colour class only at 100 or more; below that it keeps only
        // urPrInRightBrd.
        if (pPercentValue >= 100) {

            //CSS class-extension for Progress Indikator
            ProgressIndicatorBarColor rightBarColor = pBarColor;
            if (rightBarColor != null) {
                switch (rightBarColor.ordinalValue()) {
                    case 2:
                        rightClass.append(" urPrInValueCritical");
                        break;
                    case 3:
                        rightClass.append(" urPrInValueNegativ");
                        break;
                    case 1:
                        rightClass.append(" urPrInValuePositiv");
                        break;
                    case 0:
                        rightClass.append(" urPrInNeutral");
                        break;
                    default:
                        break;
                }
            }
        }
        TagRenderer.writeAttribute(out, "class", rightClass, false);
        // Below 100 the second image takes the rest, for example 40 gives 60%, so the first two
        // images sum to 100%. At 100 or more it takes 10000 / p, with integer division done before
        // rounding: 100 gives 100% and 300 gives 33%. This branch needs p >= 100, so the divisor
        // is never zero.
        if (pPercentValue < 100) {
            String width = new StringBuffer().append(100 - pPercentValue).append("%").toString();
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        //CSS Styling
        else if (pPercentValue >= 100) {

            //get the Round Value for the Progress Indicator
            String width = new StringBuffer().append(Math.round(10000 / pPercentValue)).append("%").toString();
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(62);
        out.write("<img");
        // The third image also gets border 0, which the first two images do not.
        TagRenderer.writeAttribute(out, "border", "0", false);
        styleCollector = new StringBuffer();
        if (manager.getIs508()) {
            String altText = "";

            TagRenderer.writeAttribute(out, "alt", altText, true);
        }
        String noneSpaceGif = manager.getSpaceGif();

        //Tag src
        TagRenderer.writeAttribute(out, "src", noneSpaceGif, true);
        StringBuffer noneClass = new StringBuffer();
        // The third image gets the colour class for every percent value, unlike the second image.
        noneClass.append("urPrInValueNone");
        //CSS class-extension for Progress Indikator
        ProgressIndicatorBarColor noneBarColor = pBarColor;
        if (noneBarColor != null) {
            switch (noneBarColor.ordinalValue()) {
                case 2:
                    noneClass.append(" urPrInValueCritical");
                    break;
                case 3:
                    noneClass.append(" urPrInValueNegativ");
                    break;
                case 1:
                    noneClass.append(" urPrInValuePositiv");
                    break;
                case 0:
                    noneClass.append(" urPrInNeutral");
                    break;
                default:
                    break;
            }
        }
        TagRenderer.writeAttribute(out, "class", noneClass, false);
        // Below 100 the third image has width 0%. At 100 or more it is 100 minus the second
        // image's width, for example 300 gives 67% and 200 gives 50%, so the second and third
        // images sum to 100%.
        if (pPercentValue < 100) {
            String width = "0%";
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        //CSS Styling
        else if (pPercentValue >= 100) {

            //get the Round Value for the Progress Indicator
            String width = new StringBuffer().append(100 - Math.round(10000 / pPercentValue)).append("%").toString();
            //add a style
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write(62);
        // The text div is always written, even when the value is hidden.
        out.write("<div");
        String textClass = "urPrInTxt2";
        //class names
        TagRenderer.writeAttribute(out, "class", textClass, false);
        out.write(62);
        // The display value is shown only when pShowValue is true, and it is HTML-escaped because
        // it goes into element text rather than through TagRenderer.
        if (pShowValue) {
            out.write(escapeHtmlText(String.valueOf(pDisplayValue)));
        }
        out.write("</div>");
        out.write("</span>");
    }

    /**
     * This replaces the five HTML special characters with entities, for example "a<b" becomes
     * "a&lt;b". Empty input returns an empty string, and null input throws.
     */
    private static String escapeHtmlText(String text) {
        // The buffer starts at the input length and grows as entities expand the text.
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&#39;");
                    break;
                default:
                    escaped.append(c);
                    break;
            }
        }
        return escaped.toString();
    }


}

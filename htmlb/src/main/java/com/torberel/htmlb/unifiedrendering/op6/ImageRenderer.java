/*
 * Renders an image as a single img tag. render wraps the component in an Image control, replaces
 * null strings with "" and calls renderImageFragment, which forwards everything to
 * renderImageContentFragment with pUseOnload false. The content fragment writes alt, title, class,
 * src, useMap, id and control type directly, and collects visibility, height and width into one
 * style attribute written last. An empty source is replaced by the page's space image and, when no
 * size is given, collapsed to zero size.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IImage;
import com.torberel.htmlb.unifiedrendering.controls.Image;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

/**
 * Render element for Image
 * 
 * 
 */
public class ImageRenderer extends AtomHtmlbRenderer
{
    /**
     * Every string property is normalized to "" because the fragment calls pSrc.equals,
     * pHeight.equals and pWidth.equals directly, which would throw on null.
     */
    public void render(Component component, IPageContext manager)
    {
        // create the HtmlB class
        IImage pControl = new Image(component, manager);

        // declare processed arguments separately
        String tmpId = pControl.getId();
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null)
        {
            tmpWidth = "";
        }
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null)
        {
            tmpHeight = "";
        }
        String tmpSrc = pControl.getSrc();
        if (tmpSrc == null)
        {
            tmpSrc = "";
        }
        String tmpAlt = pControl.getAlt();
        if (tmpAlt == null)
        {
            tmpAlt = "";
        }
        String tmpImageMapId = pControl.getImageMapId();
        if (tmpImageMapId == null)
        {
            tmpImageMapId = "";
        }
        String tmpLabelText = pControl.getLabelText();
        if (tmpLabelText == null)
        {
            tmpLabelText = "";
        }

        // now call the modular method
        renderImageFragment((IUIElement) pControl, manager, tmpId, tmpTooltip, tmpWidth, tmpHeight, tmpSrc, tmpAlt, pControl
                .getBorder(), pControl.getHasPopupMenu(), pControl.getIsInteractive(), pControl.getHasImageMap(),
                tmpImageMapId, pControl.getVisibility(), pControl.getIsNested(), tmpLabelText, pControl.getAdjustImageSize(),
                pControl.getIsDecorative());
    }

    /**
     * Delegates to renderImageContentFragment with the same arguments and pUseOnload set to false.
     */
    public void renderImageFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip, String pWidth,
            String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive,
            boolean pHasImageMap, String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText,
            boolean pAdjustImageSize, boolean pIsDecorative)
    {
        // get the print writer of the manager
        PrintWriter out = (PrintWriter) manager.getWriter();

        renderImageContentFragment(pControl, manager, pId, pTooltip, pWidth, pHeight, pSrc, pAlt, pBorder, pHasPopupMenu,
                pIsInteractive, pHasImageMap, pImageMapId, pVisibility, pIsNested, pLabelText, pAdjustImageSize, pIsDecorative,
                false);
    }

    /**
     * Writes only the opening img tag, since img has no closing tag; nothing follows the '>'. All
     * string parameters must be non-null.
     */
    public void renderImageContentFragment(IUIElement pControl, IPageContext manager, String pId, String pTooltip,
            String pWidth, String pHeight, String pSrc, String pAlt, int pBorder, boolean pHasPopupMenu, boolean pIsInteractive,
            boolean pHasImageMap, String pImageMapId, Visibility pVisibility, boolean pIsNested, String pLabelText,
            boolean pAdjustImageSize, boolean pIsDecorative, boolean pUseOnload)
    {
        // get the print writer of the manager
        PrintWriter out = (PrintWriter) manager.getWriter();

        // string buffer used to collect styles
        StringBuffer styleCollector = null;

        // ***** start new html element builder
        out.write('<');
        out.write("img");
        // collect the styles for the element
        styleCollector = new StringBuffer();

        // add the style: visibility
        String visibilityValue = "";
        // An image with an image map is never hidden by style, even when its visibility is BLANK.
        if (pVisibility == Visibility.BLANK && pHasImageMap != true)
        {
            visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }

        // add the attribute: alt
        String alt = pAlt;
        if ((!"".equals(alt)))
        {
            TagRenderer.writeAttribute(out, "alt", alt, true);
        }

        // add the attribute: title
        String title = pTooltip;
        if ((!"".equals(title)))
        {
            TagRenderer.writeAttribute(out, "title", title, true);
        }

        String className = "urImg";
        TagRenderer.writeAttribute(out, "class", className, false);

        // add the attribute: src
        if (pSrc.equals(""))
        {
            // An empty source falls back to the image returned by manager.getSpaceGif().
            String src = manager.getSpaceGif();
            TagRenderer.writeAttribute(out, "src", src, true);
        }
        else
        {
            String src = pSrc;
            TagRenderer.writeAttribute(out, "src", src, true);
        }
        // add the attribute: useMap
        if (pHasImageMap)
        {
            // useMap points at the map by fragment, so map id "m1" gives "#m1".
            String useMap = "#" + pImageMapId;
            TagRenderer.writeAttribute(out, "useMap", useMap, false);
        }

        // add the style: height
        if (pSrc.equals("") && pHeight.equals(""))
        {
            // With no source, a missing height or width is forced to 0px: pSrc "", pHeight "" and
            // pWidth "16px" give height:0px;width:16px;. With a source, only the sizes actually
            // given are written.
            String zeroSize = "0px";
            styleCollector.append("height:");
            styleCollector.append(zeroSize);
            styleCollector.append(";");
        }
        else
        {
            String height = pHeight;
            if ((!"".equals(height)))
            {
                styleCollector.append("height:");
                styleCollector.append(height);
                styleCollector.append(";");
            }
        }

        // add the style: width
        if (pSrc.equals("") && pWidth.equals(""))
        {
            String zeroSize = "0px";
            styleCollector.append("width:");
            styleCollector.append(zeroSize);
            styleCollector.append(";");
        }
        else
        {
            String width = pWidth;
            if ((!"".equals(width)))
            {
                styleCollector.append("width:");
                styleCollector.append(width);
                styleCollector.append(";");
            }
        }
        // id and ct are skipped only when getIs508() is true and the image has a map; in every
        // other case they are written.
        if (!manager.getIs508() || (manager.getIs508() && !pHasImageMap))
        {
            // add the attribute: id
            String id = pId;
            if ((!"".equals(id)))
            {
                TagRenderer.writeAttribute(out, "id", id, false);
            }

            // add the control type attribute
            String controlType = "IMG";
            TagRenderer.writeAttribute(out, "ct", controlType, false);

        }

        // Border 1 writes no attribute; any other value, including 0, is written as a number.
        if (pBorder != 1)
        {
            TagRenderer.writeAttribute(out, "border", pBorder, false);

        }
        // add additional styles if any
        if (styleCollector.length() > 0)
        {
            // The style collects at most visibility, height and width, and is omitted only when a
            // source is set, no size is given and the image is not hidden.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');
    }

}

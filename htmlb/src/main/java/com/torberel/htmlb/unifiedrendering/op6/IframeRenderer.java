/*
 * Renders an inline frame. render wraps the component in an Iframe control, registers the
 * ur_efc_05 stylesheet, normalizes null strings to "" and passes the properties to
 * renderIframeFragment. The fragment first writes an outer span with the row id, the control type,
 * the optional tabindex/ti/tt attributes and a keydown handler. It then writes the iframe with its
 * source, name, title, scrolling, load handler and sizing, and, when getIs508() is true, a
 * trailing END marker span. Inline styles are buffered per element and written as one style
 * attribute just before that element's '>'.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IIframe;
import com.torberel.htmlb.unifiedrendering.controls.Iframe;
import com.torberel.htmlb.unifiedrendering.enums.IframeScrolling;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

/**
 * Render element for Iframe
 * 
 */
public class IframeRenderer extends AtomHtmlbRenderer
{
    /**
     * Null strings become "" because the fragment treats "" as absent, except for the URL, which
     * is passed to src even when empty.
     */
    public void render(Component component, IPageContext manager)
    {
        // create the HtmlB class
        IIframe pControl = new Iframe(component, manager);

        // add the file to the resource manager
        manager.registerStylesheet("ur_efc_05");

        // declare processed arguments separately
        String tmpId = pControl.getId();
        if (tmpId == null)
        {
            tmpId = "";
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
        String tmpUrl = pControl.getUrl();
        if (tmpUrl == null)
        {
            tmpUrl = "";
        }

        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }

        String tmpName = pControl.getName();
        if (tmpName == null)
        {
            tmpName = "";
        }

        // now call the modular method
        renderIframeFragment((IUIElement) pControl, manager, tmpId, tmpWidth, tmpHeight, tmpUrl, pControl.getHasBorder(),
                pControl.getScrolling(), tmpTooltip, tmpName, pControl.getVisibility());
    }

    /**
     * Every string parameter must be non-null. Inside each tag, attributes follow code order:
     * direct attributes first, raw event handlers next, and the buffered style last.
     */
    public void renderIframeFragment(IUIElement pControl, IPageContext manager, String pId, String pWidth, String pHeight,
            String pUrl, boolean pHasBorder, IframeScrolling pScrolling, String pTooltip, String pName, Visibility pVisibility)
    {
        // get the print writer of the manager
        PrintWriter out = (PrintWriter) manager.getWriter();

        // string buffer used to collect styles
        StringBuffer styleCollector = null;

        // ***** start new html element builder
        out.write('<');
        out.write("span");
        // collect the styles for the element
        styleCollector = new StringBuffer();

        // The span gets id pId + "-r", so "frame1" gives "frame1-r". An empty pId yields exactly
        // "-r", and this check omits the id.
        String rowId = pId + "-r";
        if ((!"-r".equals(rowId)))
        {
            TagRenderer.writeAttribute(out, "id", rowId, false);
        }

        // add the style: visibility
        String visibilityValue = "";
        // BLANK hides the outer span, and through inherited visibility the iframe inside it, with
        // a buffered visibility:hidden.
        if (pVisibility == Visibility.BLANK)
        {
            visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }

        // add the control type attribute
        String controlType = "IF";
        TagRenderer.writeAttribute(out, "ct", controlType, false);
        // When manager.getIs508() is true, the span gets tabindex 0 and ti 0, plus the tooltip as
        // tt when it is non-empty.
        if (manager.getIs508())
        {
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            int tabTitleIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabTitleIndex, false);

            String tooltip = pTooltip;
            if ((!"".equals(tooltip)))
            {
                TagRenderer.writeAttribute(out, "tt", tooltip, true);
            }
        }

        // add the eventhandler
        String eventHandler = pControl.getJSEventFunction(ClientEvent.SKIPCONTAINER, manager);
        // The SKIPCONTAINER script is attached as onkeydown only when the control returns a
        // non-empty one. It is written through manager.write while the span tag is still open.
        if (eventHandler != null && eventHandler.length() > 0)
        {
            manager.write(" onkeydown=\"");
            manager.write(eventHandler);
            manager.write("\" ");
        }

        // add additional styles if any
        if (styleCollector.length() > 0)
        {
            // The outer span's style can hold only the visibility declaration, so it is written
            // only for BLANK.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        // =============iframe================//
        out.write('<');
        out.write("iframe");

        // collect the styles for the element
        styleCollector = new StringBuffer();

        // add the attribute: id
        String id = pId;
        if ((!"".equals(id)))
        {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        String name = pName;
        if ((!"".equals(name)))
        {
            TagRenderer.writeAttribute(out, "name", name, false);
        }

        String src = pUrl;
        // writeAttribute is called for src even when the URL is empty, unlike name and title.
        TagRenderer.writeAttribute(out, "src", src, true);

        String title = pTooltip;
        if ((!"".equals(title)))
        {
            TagRenderer.writeAttribute(out, "title", title, true);
        }
        // The border "no" and frameborder 0 values are fixed; a visible border comes only from the
        // urHtmlContainerBrd class when pHasBorder is set.
        String border = "no";
        TagRenderer.writeAttribute(out, "border", border, false);
        int frameBorder = 0;
        TagRenderer.writeAttribute(out, "frameborder", frameBorder, false);
        // scrolling value by ordinal value of the scrolling mode
        StringBuffer scrolling = new StringBuffer();
        IframeScrolling scrollingMode = pScrolling;
        if (scrollingMode != null)
        {
            // Ordinal 1 maps to auto, 2 to yes and any other ordinal to no. A null mode leaves the
            // buffer empty for the scrolling attribute.
            switch(scrollingMode.ordinalValue())
            {
            case 1:
                scrolling.append("auto");
                break;

            case 2:
            {
                scrolling.append("yes");
                break;
            }
            default:
                scrolling.append("no");
                break;
            }
        }
        TagRenderer.writeAttribute(out, "scrolling", scrolling, false);

        // callback on iframe onload event
        String loadHandler = pControl.getJSEventFunction(ClientEvent.IFRAMELOAD, manager);
        // The IFRAMELOAD script becomes onload under the same non-empty rule as the keydown
        // handler.
        if (loadHandler != null && loadHandler.length() > 0)
        {
            manager.write(" onload=\"");
            manager.write(loadHandler);
            manager.write("\" ");
        }

        // add the style: width
        String width = pWidth;
        // Width and height go into the iframe's own style, not the outer span's, and are copied
        // verbatim: "100%" and "400px" give width:100%;height:400px;.
        if ((!"".equals(width)))
        {
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }

        // add the style: height;
        String height = pHeight;
        if ((!"".equals(height)))
        {
            styleCollector.append("height:");
            styleCollector.append(height);
            styleCollector.append(";");
        }

        if (pHasBorder)
        {
            String borderClass = "urHtmlContainerBrd";
            TagRenderer.writeAttribute(out, "class", borderClass, false);

        }
        // additional styles if any
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');
        // iframe content
        out.write('<');
        out.write('/');
        out.write("iframe");
        out.write('>');
        // ***** close iframe

        // additional span for the outline end(for 508)
        if (manager.getIs508())
        {
            // additional span for the outline end
            out.write('<');
            // This span is written under the same getIs508() condition as the tabindex on the
            // outer span, and adds a second focus stop marked tp END after the iframe.
            out.write("span");
            // add the attribute: tabindex
            int tabIndex = 0;
            TagRenderer.writeAttribute(out, "tabindex", tabIndex, false);

            int tabTitleIndex = 0;
            TagRenderer.writeAttribute(out, "ti", tabTitleIndex, false);

            String tagPosition = "END";
            TagRenderer.writeAttribute(out, "tp", tagPosition, true);

            out.write('>');
            out.write('<');
            out.write('/');
            out.write("span");
            out.write('>');
        }

        out.write('<');
        out.write('/');
        out.write("span");
        out.write('>');
        // ***** close html element builder

    }

}

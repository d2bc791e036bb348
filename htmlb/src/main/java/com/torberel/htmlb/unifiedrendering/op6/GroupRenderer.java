/*
 * Renders a group box as HTML. render wraps the component in a Group control, registers the
 * ur_fc_05 stylesheet, replaces null string properties with "" and hands the properties to
 * renderGroupFragment. The fragment writes an outer table straight to the page writer, with an
 * optional header row and a body row, and picks each part's CSS class from the ordinal of the
 * GroupDesign. Other attributes are written as soon as they are known, but inline styles are
 * buffered in a StringBuffer, so each element gets a single style attribute just before its '>'.
 * The title header component and the container content are rendered through manager.render and
 * RenderUtil between the tags written here.
 */
package com.torberel.htmlb.unifiedrendering.op6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGroup;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.controls.Group;
import com.torberel.htmlb.unifiedrendering.enums.GroupDesign;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;

/**
 * Render element for Group
 * 
 */
public class GroupRenderer extends AtomHtmlbRenderer
{
    /**
     * Entry point for a Group component. Each nullable string is normalized to "" because the
     * fragment treats "" as absent. Without this, a null title would reach String.valueOf in the
     * header and print the text "null", and the "".equals checks would treat null as a value to
     * write.
     */
    public void render(Component component, IPageContext manager)
    {
        // create the HtmlB class
        IGroup pControl = new Group(component, manager);

        // add the file to the resource manager
        manager.registerStylesheet("ur_fc_05");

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
        String tmpTitle = pControl.getTitle();
        if (tmpTitle == null)
        {
            tmpTitle = "";
        }
        String tmpTooltip = pControl.getTooltip();
        if (tmpTooltip == null)
        {
            tmpTooltip = "";
        }
        String tmpDefaultButtonId = pControl.getDefaultButtonId();
        if (tmpDefaultButtonId == null)
        {
            tmpDefaultButtonId = "";
        }

        // now call the modular method
        renderGroupFragment((IUIElement) pControl, manager, tmpId, pControl.getDesign(), tmpWidth, tmpHeight, tmpTitle,
                tmpTooltip, pControl.getContent(), pControl.getIsTextTitle(), pControl.getTitleContent(),
                pControl.getScrollingMode(), pControl.getHasTitleCaption(), pControl.getTitleCaption(),
                pControl.getHasToolbar(), pControl.getToolbar(), pControl.getHasContentPadding(),
                pControl.getHeaderVisible(), pControl.getVisibility(), pControl.getFormatTitleControl(),
                tmpDefaultButtonId);
    }

    /**
     * Writes the whole group markup in one pass, so tags open and close strictly in order: table,
     * tbody, the optional header tr/td, the body tr/td, then the content div. String parameters
     * must be non-null, and "" means omit. When the header is visible and neither pIsTextTitle nor
     * pHasTitleCaption is set, pTitleContent must be non-null and must wrap a
     * com.torberel.htmlb.Group.
     */
    public void renderGroupFragment(IUIElement pControl, IPageContext manager, String pId, GroupDesign pDesign,
            String pWidth, String pHeight, String pTitle, String pTooltip, IUIElement pContent, boolean pIsTextTitle,
            IUIElement pTitleContent, ScrollingMode pScrollingMode, boolean pHasTitleCaption, ICaption pTitleCaption,
            boolean pHasToolbar, IToolbar pToolbar, boolean pHasContentPadding, boolean pHeaderVisible,
            Visibility pVisibility, boolean pFormatTitleControl, String pDefaultButtonId)
    {
        // get the print writer of the manager
        PrintWriter out = (PrintWriter) manager.getWriter();

        // string buffer used to collect styles
        StringBuffer styleCollector = null;

        // style class to influence styles of the html elements
        StringBuffer classNames = null;

        // ***** start new table builder
        out.write('<');
        // Fixed table attributes come before any conditional ones; cellpadding 2 applies to both
        // the header cell and the body cell.
        out.write("table");
        TagRenderer.writeAttribute(out, "border", "0", false);
        TagRenderer.writeAttribute(out, "cellpadding", "2", false);
        TagRenderer.writeAttribute(out, "cellspacing", "0", false);

        // collect the styles for the element
        styleCollector = new StringBuffer();

        // add the style: visibility
        String visibilityValue = "";
        // Only BLANK adds a style, visibility:hidden, which hides the group but keeps its layout
        // space. Every other Visibility value adds nothing.
        if (pVisibility == Visibility.BLANK)
        {
            visibilityValue = "hidden";
            styleCollector.append("visibility:");
            styleCollector.append(visibilityValue);
            styleCollector.append(";");
        }

        // add the style: width
        String width = pWidth;
        // Width and height are copied into CSS as given, so callers supply the units: pWidth
        // "300px" with pHeight "" gives width:300px; alone.
        if ((!"".equals(width)))
        {
            styleCollector.append("width:");
            styleCollector.append(width);
            styleCollector.append(";");
        }

        // add the style: height
        String height = pHeight;
        if ((!"".equals(height)))
        {
            styleCollector.append("height:");
            styleCollector.append(height);
            styleCollector.append(";");
        }

        // add the attribute: id
        String id = pId;
        if ((!"".equals(id)))
        {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        // add the control type attribute
        String controlType = "G";
        // The ct attribute carries the control type "G" on the outer table.
        TagRenderer.writeAttribute(out, "ct", controlType, false);

        // class names by ordinal value of the group design
        classNames = new StringBuffer();
        GroupDesign design = pDesign;
        if (design != null)
        {
            // Ordinals 0 to 4 map to whole-box classes, and ordinals 3 and 4 share
            // urGrpWhlBoxNoBorder here. A null design or any other ordinal leaves the buffer
            // empty, and writeAttribute then receives an empty class value.
            switch(design.ordinalValue())
            {
            case 0:
                classNames.append("urGrpWhlBox");
                break;

            case 1:
                classNames.append("urGrpWhlWeb1");
                break;

            case 2:
                classNames.append("urGrpWhlWeb2");
                break;

            case 3:
                classNames.append("urGrpWhlBoxNoBorder");
                break;

            case 4:
                classNames.append("urGrpWhlBoxNoBorder");
                break;
            }
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);

        // add additional styles if any
        if (styleCollector.length() > 0)
        {
            // The style is emitted after id, ct and class, so all buffered declarations end up in
            // one attribute. With no width, no height and no BLANK visibility it is skipped.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        out.write('>');

        // ***** start new table body builder
        out.write('<');
        out.write("tbody");
        out.write('>');

        // header section
        if (pHeaderVisible)
        {
            // The header row exists only when pHeaderVisible is true; otherwise the table holds
            // just the body row.
            out.write('<');
            out.write("tr");
            out.write('>');

            // ***** start new table cell builder
            out.write('<');
            out.write("td");

            // collect the class names for the element
            classNames = new StringBuffer();
            GroupDesign headerDesign = pDesign;
            if (headerDesign != null)
            {
                // Title cell classes follow the same ordinal pattern as the table, again with 3
                // and 4 sharing one class.
                switch(headerDesign.ordinalValue())
                {
                case 0:
                    classNames.append("urGrpTtlBox");
                    break;

                case 1:
                    classNames.append("urGrpTtlWeb1");
                    break;

                case 2:
                    classNames.append("urGrpTtlWeb2");
                    break;

                case 3:
                    classNames.append("urGrpTtlBoxNoBorder");
                    break;

                case 4:
                    classNames.append("urGrpTtlBoxNoBorder");
                    break;
                }
            }
            TagRenderer.writeAttribute(out, "class", classNames, false);

            out.write('>');
            // Three title modes are checked in order: plain text first, then a title caption, then
            // a rendered header component.
            if (pIsTextTitle)
            {
                // ***** start new html element builder
                out.write('<');
                out.write("span");
                // collect the styles for the element
                styleCollector = new StringBuffer();

                // add the style: whiteSpace
                String whiteSpace = "nowrap";
                // white-space:nowrap keeps the title on a single line however narrow the group is.
                styleCollector.append("white-space:");
                styleCollector.append(whiteSpace);
                styleCollector.append(";");

                // additional styles if any
                if (styleCollector.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleCollector, false);
                }
                // The title text is escaped before it is written, so "A & B" comes out as "A &amp;
                // B" and markup inside a title cannot open tags.
                out.write('>');
                // header content
                out.write(escapeText(String.valueOf(pTitle)));
                out.write('<');
                out.write('/');
                out.write("span");
                out.write('>');
            }
            else
            {
                if (pHasTitleCaption)
                {
                    // ***** start new html element builder
                    out.write('<');
                    out.write("span");
                    // collect the styles for the element
                    styleCollector = new StringBuffer();

                    // add the style: whiteSpace
                    String whiteSpace = "nowrap";
                    styleCollector.append("white-space:");
                    styleCollector.append(whiteSpace);
                    styleCollector.append(";");

                    // additional styles if any
                    if (styleCollector.length() > 0)
                    {
                        TagRenderer.writeAttribute(out, "style", styleCollector, false);
                    }
                    out.write('>');
                    out.write('<');
                    out.write('/');
                    out.write("span");
                    out.write('>');
                }
                else
                {
                    // The title comes from the header component of the Group behind pTitleContent.
                    // With pFormatTitleControl it is rendered bare; without it, it is wrapped in a
                    // urFontStd span.
                    if (pFormatTitleControl)
                    {
                        // The cast needs pTitleContent's HtmlB control to be a
                        // com.torberel.htmlb.Group. A different control throws ClassCastException
                        // and a null pTitleContent throws NullPointerException, after the table
                        // and header cell are already partly written.
                        manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
                    }
                    else
                    {
                        // ***** start new html element builder
                        out.write('<');
                        out.write("span");

                        TagRenderer.writeAttribute(out, "class", "urFontStd", false);

                        out.write('>');
                        // ***** html element content
                        manager.render(((com.torberel.htmlb.Group) pTitleContent.getHtmlBControl()).getHeaderComponent());
                        out.write('<');
                        out.write('/');
                        out.write("span");
                        out.write('>');
                    }
                }
            }
            out.write('<');
            out.write('/');
            out.write("td");
            out.write('>');
            // ***** close table cell builder

            out.write('<');
            out.write('/');
            out.write("tr");
            out.write('>');
        }

        out.write('<');
        out.write("tr");
        out.write('>');
        // ***** start new table cell builder
        out.write('<');
        out.write("td");

        // add the attribute: height
        String cellHeight = "100%";
        // The body cell takes all remaining height and aligns its content to the top. Both values
        // are constants, so these attributes are always written.
        if (!"".equals(cellHeight))
        {
            TagRenderer.writeAttribute(out, "height", cellHeight, false);
        }
        // add the attribute: valign
        String valign = "top";
        if (!"".equals(valign))
        {
            TagRenderer.writeAttribute(out, "valign", valign, false);
        }
        // collect the class names for the element
        classNames = new StringBuffer();
        GroupDesign bodyDesign = pDesign;
        if (bodyDesign != null)
        {
            // Body classes depart from the header pattern: ordinal 4 gets its own
            // urGrpBdyBoxBgColor instead of sharing the no-border class with 3.
            switch(bodyDesign.ordinalValue())
            {
            case 0:
                classNames.append("urGrpBdyBox");
                break;

            case 1:
                classNames.append("urGrpBdyWeb1");
                break;

            case 2:
                classNames.append("urGrpBdyWeb2");
                break;

            case 3:
                classNames.append("urGrpBdyBoxNoBorder");
                break;

            case 4:
                classNames.append("urGrpBdyBoxBgColor");
                break;
            }
        }
        TagRenderer.writeAttribute(out, "class", classNames, false);
        out.write('>');
        // ***** table cell content
        if (pHasToolbar)
        {
            // ***** start new html element builder
            out.write('<');
            // With pHasToolbar, an empty div with id pId + "-tbar" precedes the content div; pId
            // "grp1" gives id "grp1-tbar".
            out.write("div");
            // add the attribute: id
            String idTBar = pId + "-tbar";
            // An empty pId makes idTBar exactly "-tbar", and this check catches that case so no id
            // is written.
            if ((!"-tbar".equals(idTBar)))
            {
                TagRenderer.writeAttribute(out, "id", idTBar, false);
            }
            out.write('>');
            // ***** html element content
            out.write('<');
            out.write('/');
            out.write("div");
            out.write('>');
            // ***** close html element builder

        }

        // ***** start new html element builder
        out.write('<');
        out.write("div");

        // collect the styles for the element
        styleCollector = new StringBuffer();

        // add the style: width
        String contentWidth = "100%";
        // The content div always spans the full cell width, so its style attribute is always
        // written with at least width:100%;.
        styleCollector.append("width:");
        styleCollector.append(contentWidth);
        styleCollector.append(";");
        // Padding classes are the body class name plus Pd for the same ordinal, so ordinal 1 gives
        // urGrpBdyWeb1Pd. Without pHasContentPadding the div has no class attribute.
        if (pHasContentPadding)
        {
            classNames = new StringBuffer();
            GroupDesign paddingDesign = pDesign;
            if (paddingDesign != null)
            {
                switch(paddingDesign.ordinalValue())
                {
                case 0:
                    classNames.append("urGrpBdyBoxPd");
                    break;

                case 1:
                    classNames.append("urGrpBdyWeb1Pd");
                    break;

                case 2:
                    classNames.append("urGrpBdyWeb2Pd");
                    break;

                case 3:
                    classNames.append("urGrpBdyBoxNoBorderPd");
                    break;

                case 4:
                    classNames.append("urGrpBdyBoxBgColorPd");
                    break;
                }
            }
            TagRenderer.writeAttribute(out, "class", classNames, false);
        }

        // additional styles if any
        if (styleCollector.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');
        // ***** html element content

        if (pContent != null)
        {
            // The container's child components are rendered between the div tags. The cast needs
            // pContent's HtmlB control to be a Container, and a null pContent leaves the div
            // empty.
            RenderUtil.renderContainerContent((Container) pContent.getHtmlBControl(), manager);
        }

        out.write('<');
        out.write('/');
        out.write("div");
        out.write('>');
        // ***** close html element builder

        out.write('<');
        out.write('/');
        out.write("td");
        out.write('>');
        // ***** close table cell builder

        out.write('<');
        out.write('/');
        out.write("tr");
        out.write('>');

        out.write('<');
        out.write('/');
        out.write("table");
        out.write('>');
    }

    /**
     * Escapes the five HTML-significant characters, for example a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;; all other characters pass through unchanged. Throws on null.
     */
    private static String escapeText(String text)
    {
        // The buffer starts at the input length but grows past it for escaped characters: "<"
        // alone becomes the four characters "&lt;".
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
            case '&':
                buffer.append("&amp;");
                break;
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            // The apostrophe uses the numeric reference &#39;, so the result also fits inside
            // single-quoted attribute values.
            case '\'':
                buffer.append("&#39;");
                break;
            default:
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}

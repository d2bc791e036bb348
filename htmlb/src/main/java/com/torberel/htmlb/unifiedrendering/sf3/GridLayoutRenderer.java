/*
 * Renders a grid layout control as an HTML table, written straight to the page context's writer.
 * render wraps the incoming component in a GridLayout view, registers the control's standard texts
 * and the ur_fc stylesheet, and replaces a null id, margin or size string with an empty one. It
 * then hands everything to renderGridLayoutFragment, which opens the table and calls
 * renderGridLayoutRowFragment for each row in list order. Each row call in turn calls
 * renderGridLayoutCellFragment for each of its cells, so all three methods write into one stream
 * and must run in this nested order. Each cell finally writes its own text or nested component
 * inside its td.
 */
package com.torberel.htmlb.unifiedrendering.sf3;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;
import com.torberel.htmlb.unifiedrendering.controls.GridLayout;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

public class GridLayoutRenderer extends AtomHtmlbRenderer
{
    /**
     * Loaded once when the class initializes and shared by every render call; each entry is cast
     * to String when it is registered, so the list must hold only strings.
     */
    private static List textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");

    public void render(Component component, IPageContext manager)
    {
        // Wraps the raw component and page context in the GridLayout control view, whose getters
        // supply every value read below.
        IGridLayout pControl = new GridLayout(component, manager);

        // Runs on every call, so a page with several grid layouts registers the same keys once per
        // layout.
        for (int x=0; x<textKeys.size(); x++)
        {
            manager.getDocument().registerStandardText((String)textKeys.get(x));
        }

        manager.registerStylesheet("ur_fc");

        // Null strings become empty ones so the fragment method can compare them with equals
        // without null checks; an empty id later means that no id attribute is written.
        String tmpId = pControl.getId();
        if (tmpId==null)
        {
            tmpId = "";
        }

        String tmpMarginTop = pControl.getMarginTop();
        if (tmpMarginTop==null)
        {
            tmpMarginTop = "";
        }

        String tmpMarginBottom = pControl.getMarginBottom();
        if(tmpMarginBottom==null)
        {
            tmpMarginBottom = "";
        }

        String tmpMarginLeft = pControl.getMarginLeft();
        if(tmpMarginLeft==null)
        {
            tmpMarginLeft = "";
        }

        String tmpMarginRight = pControl.getMarginRight();
        if(tmpMarginRight==null)
        {
            tmpMarginRight = "";
        }

        String tmpWidth = pControl.getWidth();
        if(tmpWidth==null)
        {
            tmpWidth = "";
        }

        String tmpHeight = pControl.getHeight();
        if(tmpHeight==null)
        {
            tmpHeight = "";
        }

        // The view is cast to IUIElement so the same object can be handed down to the row and cell
        // methods; the numeric, boolean, row and visibility values pass through unchanged.
        renderGridLayoutFragment( (IUIElement)pControl, manager, tmpId, pControl.getFixedLayout(), tmpMarginTop, tmpMarginBottom, tmpMarginLeft, tmpMarginRight, pControl.getDefaultCellPadding(), pControl.getDefaultCellSpacing(), tmpWidth, tmpHeight, pControl.getDebugMode(), pControl.getRows(), pControl.getVisibility() );
    }

    /**
     * Writes the table element. Most attributes are written as soon as they are decided, while
     * style entries are gathered in styleBuilder and written as one style attribute just before
     * the tag closes. For example, with fixed layout, a top margin of 5px and every other margin
     * and the height at 0px, the style is table-layout:fixed;margin-top:5px;.
     */
    public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout, String pMarginTop, String pMarginBottom, String pMarginLeft, String pMarginRight, int pDefaultCellPadding, int pDefaultCellSpacing, String pWidth, String pHeight, boolean pDebugMode, IURCollection pRows, Visibility pVisibility)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();

        out.write("<table");
        String value;
        StringBuffer styleBuilder = new StringBuffer();
        // Only BLANK adds a style here; hidden visibility keeps the table's space on the page, and
        // other Visibility values add nothing in this method.
        if (pVisibility == Visibility.BLANK)
        {
            value = "hidden";
            styleBuilder.append("visibility:").append(value).append(";");
        }


        if (pFixedLayout)
        {
            value = "fixed";
            styleBuilder.append("table-layout:").append(value).append(";");
        }

        // Both values are written on every call, even when zero, and the same two values are
        // passed to each row, where they decide whether spacer rows appear.
        int cellSpacing = pDefaultCellSpacing;
        TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);
        int cellPadding = pDefaultCellPadding;
        TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);
        String id = pId;
        if ( !("".equals(id)))
        {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        // The class and ct values are the same for every grid layout table.
        String cssClass = "urFontStd";
        TagRenderer.writeAttribute(out, "class", cssClass, false);

        String controlType = "GL";
        TagRenderer.writeAttribute(out, "ct", controlType, false);

        // Each margin, and the height below, is left out of the style only when it is exactly the
        // string 0px; any other text, such as 0 or 10%, is copied into the style as given.
        String marginTop = pMarginTop;
        if (!"0px".equals(marginTop))
        {
            styleBuilder.append("margin-top:").append(marginTop).append(";");
        }

        String marginLeft = pMarginLeft;
        if (!"0px".equals(marginLeft))
        {
            styleBuilder.append("margin-left:").append(marginLeft).append(";");
        }

        String marginRight = pMarginRight;
        if (!"0px".equals(marginRight))
        {
            styleBuilder.append("margin-right:").append(marginRight).append(";");
        }

        String marginBottom = pMarginBottom;
        if (!"0px".equals(marginBottom))
        {
            styleBuilder.append("margin-bottom:").append(marginBottom).append(";");
        }

        String height = pHeight;
        if (!"0px".equals(height))
        {
            styleBuilder.append("height:").append(height).append(";");
        }

        // Unlike the margins and height, width is written as an HTML attribute, and it is skipped
        // when empty rather than when it is 0px.
        String width = pWidth;
        if ( !("".equals(width)))
        {
            TagRenderer.writeAttribute(out, "width", width, false);
        }

        // In debug mode a 1px border outlines the table and its cells; otherwise the border is set
        // to 0.
        if (pDebugMode)
        {
            String border = "1px";
            TagRenderer.writeAttribute(out, "border", border, false);
        }
        else
        {
            int border = 0;
            TagRenderer.writeAttribute(out, "border", border, false);
        }
        
        // The style attribute is left out entirely when nothing was collected, for example for a
        // visible, non-fixed table whose margins and height are all 0px.
        if (styleBuilder.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }
        out.write('>');
        out.write("<tbody");
        out.write('>');
        IGridLayoutRow tmpGridRow;
        // Rows are rendered in the collection's list order, and each one writes its own tr
        // elements into the same writer.
        ListIterator iter = pRows.getListIterator();

        while (iter.hasNext())
        {
            tmpGridRow = (IGridLayoutRow) iter.next();
            renderGridLayoutRowFragment(pControl, manager, tmpGridRow, pDefaultCellPadding, pDefaultCellSpacing);
        }
        out.write("</table>");
    }

    /**
     * Writes one grid row as a tr holding its cells, optionally framed by spacer rows that stand
     * in for the row's top and bottom padding. The padding getters are called with equals
     * directly, so they must not return null.
     */
    public void renderGridLayoutRowFragment(IUIElement pControl, IPageContext manager, IGridLayoutRow pRow, int pDefaultCellPadding, int pDefaultCellSpacing)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();

        // add an exra row at the top if this row has a top padding thats non zero
        // this is rendered as row with a cell and height set to the paddingtop
        if (!pRow.getPaddingTop().equals("") && !pRow.getPaddingTop().equals("0px"))
        {
            // Spacer rows are produced only when both table defaults are 0; with a nonzero
            // cellpadding or cellspacing the row padding is not rendered at all. For example, a
            // paddingTop of 8px with both defaults at 0 yields an extra row before the content
            // row, and its single empty cell has the style height:8px;.
            if (pDefaultCellPadding == 0 && pDefaultCellSpacing == 0)
            {
                out.write("<tr");
                out.write('>');
                out.write("<td");
                StringBuffer styleBuilder = new StringBuffer();
                String paddingValue = pRow.getPaddingTop();
                if (!"0px".equals(paddingValue))
                {
                    styleBuilder.append("height:").append(paddingValue).append(";");
                }
                if (styleBuilder.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }
                out.write('>');
                out.write("</td>");
                out.write("</tr>");
            }
        }

        // render an HTMLB tr element
        out.write("<tr");
        out.write('>');

        // render HTMLB cells
        IGridLayoutCell tmpRowCell;
        // Cells are rendered in list order, and each one produces exactly one td.
        ListIterator iter = pRow.getCells().getListIterator();

        while (iter.hasNext())
        {
            tmpRowCell = (IGridLayoutCell) iter.next();
            renderGridLayoutCellFragment(pControl, manager, tmpRowCell);
        }

        // close HTMLB tr element
        out.write("</tr>");

        // add an exra row at the bottom if this row has a bottom padding thats non zero
        // this is rendered as row with a cell and height set to the paddingbottom
        if (!pRow.getPaddingBottom().equals("") && !pRow.getPaddingBottom().equals("0px"))
        {

            // Same rule as the top spacer: the bottom padding becomes a separate row only when
            // both table defaults are 0, and that row follows the content row's closing tag.
            if (pDefaultCellPadding == 0 && pDefaultCellSpacing == 0)
            {
                out.write("<tr");
                out.write('>');
                out.write("<td");
                StringBuffer styleBuilder = new StringBuffer();
                String paddingValue = pRow.getPaddingBottom();
                if (!"0px".equals(paddingValue))
                {
                    styleBuilder.append("height:").append(paddingValue).append(";");
                }
                if (styleBuilder.length() > 0)
                {
                    TagRenderer.writeAttribute(out, "style", styleBuilder, false);
                }
                out.write('>');
                out.write("</td>");
                out.write("</tr>");
            }
        }
    }

    /**
     * Writes one td with its attributes in a fixed order: class, align, height, valign, colspan,
     * rowspan and nowrap. One style attribute follows, gathering the width and padding, and then
     * the cell's content. The style class and padding getters are called with equals directly, so
     * they must not return null.
     */
    public void renderGridLayoutCellFragment(IUIElement pControl, IPageContext manager, IGridLayoutCell pCell)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<td");

        StringBuffer styleBuilder = new StringBuffer();
        // A class attribute is written when the cell has a custom style class or when its
        // background design is anything other than TRANSPARENT.
        if (!pCell.getStyleClass().equals("") || (pCell.getCellBackgroundDesign()!= CellBackgroundDesign.TRANSPARENT))
        {
            StringBuffer cssClasses = new StringBuffer();
            // render any custom style classes that the developer has associated with this cell
            if (!pCell.getStyleClass().equals(""))
            {
                String tmpStyleClass = pCell.getStyleClass();
                // The custom class comes first with a trailing space so a background class can
                // follow it; a cell with class myCls and design ordinal 1 gets the class myCls
                // urCellBgFill1.
                cssClasses.append(tmpStyleClass+" ");
            }

            // cases are ordinal values of CellBackgroundDesign
            CellBackgroundDesign _tmpCellBackgroundDesign = pCell.getCellBackgroundDesign();
            if(_tmpCellBackgroundDesign != null)
            {
                // Ordinals 0 to 4 and 6 map to a background class; any other ordinal, such as 5,
                // appends nothing, so only the custom class remains.
                switch (_tmpCellBackgroundDesign.ordinalValue())
                {
                    case 0:
                        {
                            cssClasses.append("urCellBgHeader");
                            break;
                        }
                    case 1:
                        {
                            cssClasses.append("urCellBgFill1");
                            break;
                        }
                    case 2:
                        {
                            cssClasses.append("urCellBgFill2");
                            break;
                        }
                    case 3:
                        {
                            cssClasses.append("urCellBgFill3");
                            break;
                        }
                    case 4:
                        {
                            cssClasses.append("urCellBgPlain");
                            break;
                        }
                    case 6:
                        {
                            cssClasses.append("urCellBgBorder");
                            break;
                        }
                }
            }
            TagRenderer.writeAttribute(out, "class", cssClasses, false);
        }

        // cases are ordinal values of CellHAlign
        CellHAlign _tmpCellHAlign = pCell.getHAlign();
        if (_tmpCellHAlign != null)
        {
            // Horizontal alignment depends on reading direction. Ordinals 2 and 5 always give
            // center and justify. Ordinals 4 and 8 are mirrored: 4 gives right on left-to-right
            // pages and left on right-to-left ones, and 8 does the reverse. Ordinal 0 writes left
            // only on right-to-left pages, and 3 and 7 write right only on left-to-right pages,
            // leaving the browser default otherwise. Ordinals without a case write no align
            // attribute.
            switch (_tmpCellHAlign.ordinalValue())
            {
                case 2:
                {
                    String align = "center";
                    TagRenderer.writeAttribute(out, "align", align, false);
                    break;
                }
                case 0:
                {
                    if (manager.getIsRTL())
                    {
                        String align = "left";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    break;
                }
                case 4:
                {
                    if (manager.getIsRTL())
                    {
                        String align = "left";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    else
                    {
                        String align = "right";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    break;
                }
                case 8:
                {
                    if (manager.getIsRTL())
                    {
                        String align = "right";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    else
                    {
                        String align = "left";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    break;
                }
                case 3:
                {
                    if (!manager.getIsRTL())
                    {
                        String align = "right";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    break;
                }
                case 7:
                {
                    if (!manager.getIsRTL())
                    {
                        String align = "right";
                        TagRenderer.writeAttribute(out, "align", align, false);
                    }
                    break;
                }
                case 5:
                {
                    String align = "justify";
                    TagRenderer.writeAttribute(out, "align", align, false);
                    break;
                }
            }
        }

        // Height is written as an HTML attribute while width below goes into the style; each is
        // skipped when empty.
        String height = pCell.getHeight();
        if ( !  "".equals(height))
        {
            TagRenderer.writeAttribute(out, "height", height, false);
        }

        String width = pCell.getWidth();
        if ( !  "".equals(width))
        {
            styleBuilder.append("width:").append(width).append(";");
        }

        // cases are ordinal values of CellVAlign
        StringBuffer  valign = new StringBuffer();
        CellVAlign _tmpCellVAlign = pCell.getVAlign();
        if (_tmpCellVAlign != null)
        {
            // Ordinals 0 to 3 map to top, middle, bottom and baseline; any other ordinal, or a
            // null value, leaves the buffer empty.
            switch (_tmpCellVAlign.ordinalValue())
            {
                case 3:
                {
                    valign.append("baseline");
                    break;
                }
                case 0:
                {
                    valign.append("top");
                    break;
                }
                case 2:
                {
                    valign.append("bottom");
                    break;
                }
                case 1:
                {
                    valign.append("middle");
                    break;
                }
            }
        }

        // Written whether or not a case matched, so an unmatched or null alignment passes an empty
        // buffer to writeAttribute.
        TagRenderer.writeAttribute(out, "valign", valign, false);

        int colSpan = pCell.getColSpan();
        // render the column span attribute only if the column span is other than 1
        if (colSpan != 1)
        {
            TagRenderer.writeAttribute(out, "colspan", colSpan, false);
        }

        int rowSpan = pCell.getRowSpan();
        // render the row span attribute only if the row span is other than 1
        if (rowSpan != 1)
        {
            TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);
        }

        // render nowrap when wrapping is switched off

        boolean wrapping = pCell.getWrapping();
        // Appended as a bare attribute with a leading space, since the start tag is still open at
        // this point.
        if (!wrapping)
        {
            out.write(" nowrap");
        }

        // render Padding for each cell

        if (!pCell.getPaddingTop().equals(""))
        {
            // Each side is added to the style only when it is neither empty nor exactly 0px; for
            // example, paddingTop 4px with paddingLeft 0px adds padding-top:4px; alone.
            String paddingValue = pCell.getPaddingTop();
            if (!"0px".equals(paddingValue))
            {
                styleBuilder.append("padding-top:").append(paddingValue).append(";");
            }
        }

        if (!pCell.getPaddingBottom().equals(""))
        {
            String paddingValue = pCell.getPaddingBottom();
            if (!"0px".equals(paddingValue))
            {
                styleBuilder.append("padding-bottom:").append(paddingValue).append(";");
            }
        }

        if (!pCell.getPaddingRight().equals(""))
        {
            String paddingValue = pCell.getPaddingRight();
            if (!"0px".equals(paddingValue))
            {
                styleBuilder.append("padding-right:").append(paddingValue).append(";");
            }
        }

        if (!pCell.getPaddingLeft().equals(""))
        {
            String paddingValue = pCell.getPaddingLeft();
            if (!"0px".equals(paddingValue))
            {
                styleBuilder.append("padding-left:").append(paddingValue).append(";");
            }
        }

        // The style attribute is written last and only when a width or some padding was collected.
        if(styleBuilder.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleBuilder, false);
        }

        // Closing the start tag here means everything written after it becomes cell content.
        out.write('>');

        // render the HTMLB element that is associated with this cell

        Component htmlbCell = ((IUIElement)pCell).getHtmlBControl();

        // A cell without an underlying component renders as an empty td.
        if (htmlbCell != null)
        {
            Object content;
            // The component must be a FormLayoutCell or a GridLayoutCell; any other type makes the
            // cast in the else branch throw ClassCastException.
            if(htmlbCell instanceof FormLayoutCell)
            {
                content = ((FormLayoutCell)htmlbCell).getContent();
            }
            else
            {
                content = ((GridLayoutCell)htmlbCell).getContent();
            }

            if (content != null)
            {
                // A String is written through the page context rather than directly to out, and a
                // Component renders itself with the same page context; content of any other type
                // writes nothing.
                if (content instanceof String)
                {
                    String cellText = (String) content;
                    manager.write(cellText);
                }
                if (content instanceof Component)
                {
                    ((Component) content).render(manager);
                }
            } else {
              // With no content, a FormLayoutCell is passed to RenderUtil.renderContainerContent
              // to be rendered as a container, while a GridLayoutCell leaves the cell empty.
              if(htmlbCell instanceof FormLayoutCell)
            {
                RenderUtil.renderContainerContent((FormLayoutCell)htmlbCell, manager);
            }
            }
        }

        // The td is closed after the content whichever branch ran, so each cell writes one opening
        // and one closing tag.
        out.write("</td>");
    }
}

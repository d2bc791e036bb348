/*
 * Renders a grid layout control as an HTML table, writing straight to the page context's writer.
 * render wraps the component in a GridLayout view, registers the standard texts and the
 * stylesheet, turns null string properties into "" and hands everything to
 * renderGridLayoutFragment. That method writes the table tag and its style, then calls
 * renderGridLayoutRowFragment for each row, which calls renderGridLayoutCellFragment for each
 * cell. The cell method writes the cell's content or renders the child component in place. All
 * output goes to one stream, so the order of calls is the order of the markup, and each tag's
 * attributes must be written before its closing '>'.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayoutCell;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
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

/**
 * Holds no instance state; the only field is the static textKeys list that render reads, so one
 * instance can serve any number of renders.
 */
public class GridLayoutRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class is initialised and shared by all instances; each entry is cast to
     * String when it is registered.
     */
    private static List textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");  //$NON-NLS-1$

    public GridLayoutRenderer() {
        super();
    }

    /**
     * Null string properties become "" before the fragment call, because renderGridLayoutFragment
     * calls pHeight.equals("") and would throw on a null height; an empty id later means no id
     * attribute.
     */
    public void render(Component component, IPageContext manager) {
        IGridLayout pControl = (IGridLayout) new GridLayout(component, manager);
        // Every text key is registered on the document before any markup for this control is
        // written.
        for (int x = 0; x < textKeys.size(); x++) {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        manager.registerStylesheet("ur_fc");  //$NON-NLS-1$
        // get parameters
        String tmpId = pControl.getId();
        if (tmpId == null) {
            tmpId = "";  //$NON-NLS-1$
        }
        String tmpMarginTop = pControl.getMarginTop();
        if (tmpMarginTop == null) {
            tmpMarginTop = "";  //$NON-NLS-1$
        }
        String tmpMarginBottom = pControl.getMarginBottom();
        if (tmpMarginBottom == null) {
            tmpMarginBottom = "";  //$NON-NLS-1$
        }
        String tmpMarginLeft = pControl.getMarginLeft();
        if (tmpMarginLeft == null) {
            tmpMarginLeft = "";  //$NON-NLS-1$
        }
        String tmpMarginRight = pControl.getMarginRight();
        if (tmpMarginRight == null) {
            tmpMarginRight = "";  //$NON-NLS-1$
        }
        String tmpWidth = pControl.getWidth();
        if (tmpWidth == null) {
            tmpWidth = "";  //$NON-NLS-1$
        }
        String tmpHeight = pControl.getHeight();
        if (tmpHeight == null) {
            tmpHeight = "";  //$NON-NLS-1$
        }
        // Integer, boolean, row and visibility values are passed through unchanged; the control is
        // cast to IUIElement so the fragment method can look up its client event handler.
        renderGridLayoutFragment((IUIElement) pControl, manager, tmpId, pControl.getFixedLayout(), tmpMarginTop, tmpMarginBottom, tmpMarginLeft, tmpMarginRight, pControl.getDefaultCellPadding(), pControl.getDefaultCellSpacing(), tmpWidth, tmpHeight, pControl.getDebugMode(), pControl.getRows(), pControl.getVisibility());

    }

    /**
     * Expects non-null strings (render supplies "" for missing ones) and a non-null row
     * collection; the padding and spacing defaults are also passed down to each row.
     */
    public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout, String pMarginTop, String pMarginBottom, String pMarginLeft, String pMarginRight, int pDefaultCellPadding, int pDefaultCellSpacing, String pWidth, String pHeight, boolean pDebugMode, IURCollection pRows,
            Visibility pVisibility) {
        PrintWriter out = (PrintWriter) manager.getWriter();

        // output event to browser:
        if (manager.getDevice().equals("standards") && manager.getUserAgentName().equals("MSIE") && !pHeight.equals("") && pRows.getLength() > 1) {  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            // The creation handler is only emitted for the "standards" device with user agent
            // "MSIE", a non-empty height and more than one row; for example height "100%" with 3
            // rows writes the script, while the same height with 1 row writes none.
            String eventHandler = pControl.getJSEventFunction(ClientEvent.GRIDLAYOUTCREATE, manager);
            // A null or empty handler writes no script element at all; "script defer" is passed as
            // the tag text, so the defer attribute sits inside the opening tag.
            if (eventHandler != null && eventHandler.length() > 0) {
                TagRenderer.writeTag(out, "script defer");//$NON-NLS-1$  
                manager.write(eventHandler);
                TagRenderer.writeEndTag(out, "script");
            }
        }
        //render table:
        out.write("<table");  //$NON-NLS-1$
        // Collects CSS declarations from the following steps; it is written once as the style
        // attribute after cellspacing, cellpadding, id, class, ct and border have gone straight to
        // the stream.
        StringBuffer styleBuffer = new StringBuffer();
        // visibility:hidden keeps the table's space in the page layout while hiding it, unlike
        // display:none.
        if (pVisibility == Visibility.BLANK) {
            CharSequence visibilityStyle = "hidden";  //$NON-NLS-1$
            styleBuffer.append("visibility:");  //$NON-NLS-1$
            styleBuffer.append(visibilityStyle);
            styleBuffer.append(";");  //$NON-NLS-1$
        }
        if (pFixedLayout) {
            CharSequence layoutStyle = "fixed";  //$NON-NLS-1$
            styleBuffer.append("table-layout:");  //$NON-NLS-1$
            styleBuffer.append(layoutStyle);
            styleBuffer.append(";");  //$NON-NLS-1$
        }

        // A value of 2 writes no cellspacing attribute; any other value, including 0, is written.
        // cellpadding below follows the same rule.
        int cellSpacing = pDefaultCellSpacing;
        if (cellSpacing != 2) {
            TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);    //$NON-NLS-1$
        }
        int cellPadding = pDefaultCellPadding;
        if (cellPadding != 2) {
            TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);    //$NON-NLS-1$
        }

        // render maps a missing id to "", which leaves the id attribute out.
        String id = pId;
        if (!"".equals(id)) {  //$NON-NLS-1$
            TagRenderer.writeAttribute(out, "id", id, false);//$NON-NLS-1$    
        }
        // The class and ct values are constant for every grid layout table.
        String cssClass = "urGridLayout";  //$NON-NLS-1$
        TagRenderer.writeAttribute(out, "class", cssClass, false);//$NON-NLS-1$    
        String ct = "GL"; //$NON-NLS-1$  
        TagRenderer.writeAttribute(out, "ct", ct, false); //$NON-NLS-1$  

        CharSequence marginTop = pMarginTop;
        CharSequence marginStart;
        CharSequence marginEnd;

        // Only the exact string "0px" is suppressed; "10px" appends "margin-top:10px;", while "0"
        // would still be appended.
        if (!"0px".equals(marginTop)) {  //$NON-NLS-1$
            styleBuffer.append("margin-top:");  //$NON-NLS-1$
            styleBuffer.append(marginTop);
            styleBuffer.append(";");  //$NON-NLS-1$
        }
        CharSequence marginBottom = pMarginBottom;
        if (!"0px".equals(marginBottom)) {  //$NON-NLS-1$
            styleBuffer.append("margin-bottom:");  //$NON-NLS-1$
            styleBuffer.append(marginBottom);
            styleBuffer.append(";");  //$NON-NLS-1$
        }

        // In right-to-left pages the left margin is written as margin-right and the right margin
        // as margin-left, so each margin keeps to its start or end side; for example a left margin
        // of "8px" gives "margin-right:8px;".
        if (manager.getIsRTL()) {
            marginStart = pMarginLeft;
            if (!"0px".equals(marginStart)) {  //$NON-NLS-1$
                styleBuffer.append("margin-right:");  //$NON-NLS-1$
                styleBuffer.append(marginStart);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
            marginEnd = pMarginRight;
            if (!"0px".equals(marginEnd)) {  //$NON-NLS-1$
                styleBuffer.append("margin-left:");  //$NON-NLS-1$
                styleBuffer.append(marginEnd);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
        } else {
            marginStart = pMarginLeft;
            if (!"0px".equals(marginStart)) {  //$NON-NLS-1$
                styleBuffer.append("margin-left:");  //$NON-NLS-1$
                styleBuffer.append(marginStart);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
            marginEnd = pMarginRight;
            if (!"0px".equals(marginEnd)) {  //$NON-NLS-1$
                styleBuffer.append("margin-right:");  //$NON-NLS-1$
                styleBuffer.append(marginEnd);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
        }

        // Height and width are appended whenever non-empty; unlike the margins, "0px" is not
        // filtered here.
        CharSequence height = pHeight;
        if (!"".equals(height)) {  //$NON-NLS-1$
            styleBuffer.append("height:");  //$NON-NLS-1$
            styleBuffer.append(height);
            styleBuffer.append(";");  //$NON-NLS-1$
        }
        CharSequence width = pWidth;
        if (!"".equals(width)) {  //$NON-NLS-1$
            styleBuffer.append("width:");  //$NON-NLS-1$
            styleBuffer.append(width);
            styleBuffer.append(";");  //$NON-NLS-1$
        }

        // The border attribute is always written: 1 in debug mode so that cell edges show, 0
        // otherwise.
        if (pDebugMode) {
            int borderWidth = 1;
            TagRenderer.writeAttribute(out, "border", borderWidth, false);    //$NON-NLS-1$
        } else {
            int borderWidth = 0;
            TagRenderer.writeAttribute(out, "border", borderWidth, false);    //$NON-NLS-1$
        }
        // The style attribute is left out when nothing was collected, e.g. visible, not fixed, all
        // margins "0px" and no width or height.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);    //$NON-NLS-1$
        }
        // The opening table tag can only be closed after the last attribute, style, has been
        // written.
        out.write('>');
        out.write("<tbody");  //$NON-NLS-1$
        out.write('>');

        // Rows are rendered in list order; the default padding and spacing go along because rows
        // use them to decide on spacer rows.
        ListIterator iter = pRows.getListIterator();
        while (iter.hasNext()) {
            IGridLayoutRow pGridRow = (IGridLayoutRow) iter.next();
            renderGridLayoutRowFragment(pControl, manager, pGridRow, pDefaultCellPadding, pDefaultCellSpacing);
        }
        //endtable:
        out.write("</table>");  //$NON-NLS-1$
    }

    /**
     * Chooses between two ways of showing row padding: for "MSIE" outside the "standards" device
     * the padding goes into the tr's style; for all other cases it becomes separate spacer rows
     * above and below, which are only produced when the table's default cell padding and spacing
     * are both 0.
     */
    public void renderGridLayoutRowFragment(IUIElement pControl, IPageContext manager, IGridLayoutRow pRow, int pDefaultCellPadding, int pDefaultCellSpacing) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        if (manager.getUserAgentName().equals("MSIE") && !(manager.getDevice().equals("standards"))) {  //$NON-NLS-1$  //$NON-NLS-2$  
            out.write("<tr");  //$NON-NLS-1$
            StringBuffer styleBuffer = new StringBuffer();
            CharSequence paddingValue;

            // Empty and "0px" paddings are skipped; for example top "4px" with bottom "" gives
            // style "padding-top:4px;".
            if (!pRow.getPaddingTop().equals("")) {  //$NON-NLS-1$
                paddingValue = pRow.getPaddingTop();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-top:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            }
            if (!pRow.getPaddingBottom().equals("")) {  //$NON-NLS-1$
                paddingValue = pRow.getPaddingBottom();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-bottom:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            }
            if (styleBuffer.length() > 0) {
                TagRenderer.writeAttribute(out, "style", styleBuffer, false);    //$NON-NLS-1$
            }
            out.write('>');
            // Each cell of the row is rendered inside this tr, in list order.
            ListIterator iter = pRow.getCells().getListIterator();
            while (iter.hasNext()) {
                IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
                renderGridLayoutCellFragment(pControl, manager, pRowCell);
            }

            //Table Row End:
            out.write("</tr>");  //$NON-NLS-1$      
        } else {
            // A spacer row before the real row needs a top padding other than "", "0px" or "0",
            // plus default padding 0 and spacing 0; top "6px" then yields a row holding one td
            // with style "height:6px;". With spacing 2 no spacer row is written, so the padding
            // has no effect in this branch.
            if (!pRow.getPaddingTop().equals("") && !pRow.getPaddingTop().equals("0px") && !pRow.getPaddingTop().equals("0") && pDefaultCellPadding == 0 && pDefaultCellSpacing == 0) {  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$
                out.write("<tr");  //$NON-NLS-1$
                out.write('>');
                //spacer row:
                out.write("<td");  //$NON-NLS-1$
                StringBuffer styleBuffer = new StringBuffer();
                CharSequence heightValue = pRow.getPaddingTop();
                if (!"0px".equals(heightValue)) {  //$NON-NLS-1$
                    styleBuffer.append("height:");  //$NON-NLS-1$
                    styleBuffer.append(heightValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
                if (styleBuffer.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuffer, false);  //$NON-NLS-1$
                }
                out.write('>');
                out.write("</td>");  //$NON-NLS-1$
                out.write("</tr>");  //$NON-NLS-1$
            }
            //Table Row Start:
            out.write("<tr");  //$NON-NLS-1$
            // In this branch the real row's tr carries no attributes; its padding is only
            // expressed by the spacer rows.
            out.write('>');
            ListIterator iter = pRow.getCells().getListIterator();
            while (iter.hasNext()) {
                IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
                renderGridLayoutCellFragment(pControl, manager, pRowCell);
            }

            //Table Row End:
            out.write("</tr>");  //$NON-NLS-1$
            // The spacer row after the real row follows the same rule as the one before, using the
            // bottom padding as the td height.
            if (!pRow.getPaddingBottom().equals("") && !pRow.getPaddingBottom().equals("0px") && !pRow.getPaddingBottom().equals("0") && pDefaultCellPadding == 0 && pDefaultCellSpacing == 0) {  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$  //$NON-NLS-11$
                //Spacer row:
                out.write("<tr");  //$NON-NLS-1$
                out.write('>');
                out.write("<td");  //$NON-NLS-1$
                StringBuffer styleBuffer = new StringBuffer();
                CharSequence heightValue = pRow.getPaddingBottom();
                if (!"0px".equals(heightValue)) {  //$NON-NLS-1$
                    styleBuffer.append("height:");  //$NON-NLS-1$
                    styleBuffer.append(heightValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
                if (styleBuffer.length() > 0) {
                    TagRenderer.writeAttribute(out, "style", styleBuffer, false);  //$NON-NLS-1$
                }
                out.write('>');
                out.write("</td>");  //$NON-NLS-1$
                out.write("</tr>");  //$NON-NLS-1$
            }
        }
    }

    /**
     * Writes one td: class, align, width and height in style, valign, colspan, rowspan, nowrap and
     * paddings, then the content. Attributes go directly to the stream while CSS declarations
     * build up in styleBuffer until just before '>'.
     */
    public void renderGridLayoutCellFragment(IUIElement pControl, IPageContext manager, IGridLayoutCell pCell) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        //Cell Start
        out.write("<td");  //$NON-NLS-1$
        StringBuffer styleBuffer = new StringBuffer();

        // A class attribute is written when the cell has its own style class, a background design
        // other than TRANSPARENT, or vertical alignment TOP or BASELINE. The own class comes
        // first, followed by a space; e.g. class "myCls" with background ordinal 1 gives "myCls
        // urCellBgFill1".
        if (!pCell.getStyleClass().equals("") || pCell.getCellBackgroundDesign() != CellBackgroundDesign.TRANSPARENT || (pCell.getVAlign() == CellVAlign.TOP || pCell.getVAlign() == CellVAlign.BASELINE)) {  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
            StringBuffer cellClasses = new StringBuffer();
            if (!pCell.getStyleClass().equals("")) { //$NON-NLS-1$
                cellClasses.append(pCell.getStyleClass()).append(" "); //$NON-NLS-1$
            }
            CellBackgroundDesign cellBackgroundDesign = pCell.getCellBackgroundDesign();
            if (cellBackgroundDesign != null) {
                // Ordinals 0 to 4 and 6 each add one background class; any other ordinal adds
                // none.
                switch (cellBackgroundDesign.ordinalValue()) {
                case 0:
                    cellClasses.append("urCellBgHeader"); //$NON-NLS-1$
                    break;
                case 1:
                    cellClasses.append("urCellBgFill1"); //$NON-NLS-1$
                    break;
                case 2:
                    cellClasses.append("urCellBgFill2"); //$NON-NLS-1$
                    break;
                case 3:
                    cellClasses.append("urCellBgFill3"); //$NON-NLS-1$
                    break;
                case 4:
                    cellClasses.append("urCellBgPlain"); //$NON-NLS-1$
                    break;
                case 6:
                    cellClasses.append("urCellBgBorder"); //$NON-NLS-1$
                    break;
                }
            }
            TagRenderer.writeAttribute(out, "class", cellClasses, false);    //$NON-NLS-1$
        }

        // Horizontal alignment becomes the align attribute, mirrored for right-to-left pages;
        // ordinals without a case write no align attribute.
        CellHAlign cellHAlign = pCell.getHAlign();
        String align;
        if (cellHAlign != null) {
            switch (cellHAlign.ordinalValue()) {
            // Ordinal 0 writes align "left" only in right-to-left pages; in left-to-right pages
            // nothing is written.
            case 0:
                if (!manager.getIsRTL()) {
                } else {
                    align = "left";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                }
                break;
            case 2:
                align = "center";  //$NON-NLS-1$					
                TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                break;
            // Ordinal 3 writes align "right" only in left-to-right pages; in right-to-left pages
            // nothing is written.
            case 3:
                if (!manager.getIsRTL()) {
                    align = "right";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                } else {
                }

                break;
            // Ordinal 8 always writes an attribute: "left" in left-to-right pages and "right" in
            // right-to-left pages.
            case 8:
                if (manager.getIsRTL()) {
                    align = "right";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                } else {
                    align = "left";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                }
                break;
            // Ordinal 4 is the mirror of ordinal 8: "right" in left-to-right pages and "left" in
            // right-to-left pages.
            case 4:
                if (manager.getIsRTL()) {
                    align = "left";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                } else {
                    align = "right";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                }
                break;
            // Ordinal 5 goes into the CSS as text-align:justify instead of the align attribute.
            case 5:
                CharSequence justify = "justify";  //$NON-NLS-1$
                styleBuffer.append("text-align:");  //$NON-NLS-1$
                styleBuffer.append(justify);
                styleBuffer.append(";");  //$NON-NLS-1$
                break;
            // Ordinal 7 writes align "right" in left-to-right pages only.
            case 7:
                if (!manager.getIsRTL()) {
                    align = "right";  //$NON-NLS-1$
                    TagRenderer.writeAttribute(out, "align", align, false);    //$NON-NLS-1$
                }
                break;
            }
        }
        // Width and height are appended when non-empty, with no "0px" filter.
        CharSequence widthValue = pCell.getWidth();
        if (!"".equals(widthValue)) {  //$NON-NLS-1$
            styleBuffer.append("width:");  //$NON-NLS-1$
            styleBuffer.append(widthValue);
            styleBuffer.append(";");  //$NON-NLS-1$
        }
        CharSequence heightValue = pCell.getHeight();
        if (!"".equals(heightValue)) {  //$NON-NLS-1$
            styleBuffer.append("height:");  //$NON-NLS-1$
            styleBuffer.append(heightValue);
            styleBuffer.append(";");  //$NON-NLS-1$
        }
        // Ordinals 0 to 3 map to top, middle, bottom and baseline. For a null or other value the
        // buffer stays empty, yet the valign attribute is still passed to writeAttribute.
        StringBuffer valign = new StringBuffer();
        CellVAlign cellVAlign = pCell.getVAlign();
        if (cellVAlign != null) {
            switch (cellVAlign.ordinalValue()) {
            case 0:
                valign.append("top");  //$NON-NLS-1$
                break;
            case 1:
                valign.append("middle");  //$NON-NLS-1$
                break;
            case 2:
                valign.append("bottom");  //$NON-NLS-1$					
                break;
            case 3:
                valign.append("baseline");  //$NON-NLS-1$
                break;
            }
        }
        TagRenderer.writeAttribute(out, "valign", valign, false);    //$NON-NLS-1$
        // colspan and rowspan are only written when they differ from 1.
        int colSpan = pCell.getColSpan();
        if (colSpan != 1) {
            TagRenderer.writeAttribute(out, "colspan", colSpan, false);    //$NON-NLS-1$
        }
        int rowSpan = pCell.getRowSpan();
        if (rowSpan != 1) {
            TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);    //$NON-NLS-1$
        }
        // Written as a bare attribute with no value when the cell must not wrap.
        if (!pCell.getWrapping()) {
            out.write(" nowrap");  //$NON-NLS-1$
        }

        CharSequence paddingValue;
        // Top and bottom padding are written as given. Right and left padding are swapped in
        // right-to-left pages; e.g. a left padding of "3px" gives "padding-left:3px;" in
        // left-to-right pages and "padding-right:3px;" in right-to-left pages. Empty or "0px"
        // values are skipped.
        if (!pCell.getPaddingTop().equals("")) {  //$NON-NLS-1$
            paddingValue = pCell.getPaddingTop();
            if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                styleBuffer.append("padding-top:");  //$NON-NLS-1$
                styleBuffer.append(paddingValue);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
        }
        if (!pCell.getPaddingBottom().equals("")) {  //$NON-NLS-1$
            paddingValue = pCell.getPaddingBottom();
            if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                styleBuffer.append("padding-bottom:");  //$NON-NLS-1$
                styleBuffer.append(paddingValue);
                styleBuffer.append(";");  //$NON-NLS-1$
            }
        }
        if (!pCell.getPaddingRight().equals("")) {  //$NON-NLS-1$
            if (manager.getIsRTL()) {
                paddingValue = pCell.getPaddingRight();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-left:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            } else {
                paddingValue = pCell.getPaddingRight();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-right:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            }
        }
        if (!pCell.getPaddingLeft().equals("")) {  //$NON-NLS-1$
            if (manager.getIsRTL()) {
                paddingValue = pCell.getPaddingLeft();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-right:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            } else {
                paddingValue = pCell.getPaddingLeft();
                if (!"0px".equals(paddingValue)) {  //$NON-NLS-1$
                    styleBuffer.append("padding-left:");  //$NON-NLS-1$
                    styleBuffer.append(paddingValue);
                    styleBuffer.append(";");  //$NON-NLS-1$
                }
            }
        }
        // The style attribute is written last and left out when no declarations were collected.
        if (styleBuffer.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);    //$NON-NLS-1$
        }
        // The content below is written after the opening tag is closed, so it lands inside the td.
        out.write('>');

        // get the "child" HTMLB Control (if any)
        Component htmlbCell = ((IUIElement) pCell).getHtmlBControl();
        // Holds the content of the wrapped htmlb cell, taken from FormLayoutCell or
        // GridLayoutCell.
        Object object;
        if (htmlbCell != null) {
            if (htmlbCell instanceof FormLayoutCell) {
                object = ((FormLayoutCell) htmlbCell).getContent();
            } else {
                object = ((GridLayoutCell) htmlbCell).getContent();
            }
            if (object != null) {
                // String content is written through manager.write as is. Component content renders
                // itself into the same page context, so nested controls appear inside this td. Any
                // other object type writes nothing.
                if (object instanceof String) {
                    String cellString = (String) object;
                    manager.write(cellString);
                }
                if (object instanceof Component) {
                    Component componentElement = (Component) object;
                    componentElement.render(manager);
                }
            } else if (htmlbCell instanceof FormLayoutCell) {
                // A FormLayoutCell with no content object has its container content rendered by
                // RenderUtil instead; a GridLayoutCell with null content leaves the td empty.
                RenderUtil.renderContainerContent((FormLayoutCell) htmlbCell, manager);
            }
        }

        //Cell End:
        out.write("</td>");  //$NON-NLS-1$
    }
}

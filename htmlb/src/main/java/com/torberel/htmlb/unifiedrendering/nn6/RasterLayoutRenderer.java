/*
 * Renders a raster layout as nested HTML div elements: an outer relatively positioned container
 * tagged with ct "RL", and one inner div per item whose offsets and sizes are raster cell counts
 * times the raster cell size. render wraps the component, registers the control's standard texts,
 * replaces null id and unit strings with empty strings, then passes everything to
 * renderRasterLayoutFragment. That method walks the items and calls renderRasterLayoutItemFragment
 * for each one. Each item div gets a class from its semantic background color, optional align,
 * border and placement styles, and then its content. All markup goes straight to the page
 * context's writer, so the order of writes is the order of the output.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayoutItem;
import com.torberel.htmlb.unifiedrendering.controls.RasterLayout;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutItemAlignment;
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;
import com.torberel.htmlb.unifiedrendering.enums.TextViewSemanticColor;

import java.io.PrintWriter;
import java.util.List;
import java.util.ListIterator;

/**
 * Renderer for the UR-Control RasterLayout, producing the HTML markup for
 * the platform Netscape 6.
 */
public class RasterLayoutRenderer extends AtomHtmlbRenderer {

    /**
     * Text keys for this control, loaded once when the class is initialised and shared by every
     * render call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RASTERLAYOUT");

    public void render(Component component, IPageContext manager) {

        // create top internal control
        IRasterLayout pControl = new RasterLayout(component, manager);

        //register the translated strings for this control
        for (int x = 0; x < textKeys.size(); x++) {
            // Registration happens before any markup is written, once per key on each render call.
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }

        String tmpId = pControl.getId();
        // Nulls become empty strings so that the fragment methods only need to test for ""; an
        // empty id means no id attribute is written.
        if (tmpId == null) {
            tmpId = "";
        }

        String tmpRasterHeightUnit = pControl.getRasterHeightUnit();
        // A null unit becomes "", so coordinates are then emitted as bare numbers such as 3.0 with
        // no CSS unit.
        if (tmpRasterHeightUnit == null) {
            tmpRasterHeightUnit = "";
        }

        String tmpRasterWidthUnit = pControl.getRasterWidthUnit();
        if (tmpRasterWidthUnit == null) {
            tmpRasterWidthUnit = "";
        }

        // The wrapped control is passed again as the IUIElement owner, alongside its raster sizes,
        // units and item collection.
        renderRasterLayoutFragment((IUIElement) pControl, manager, tmpId, pControl.getRasterHeight(), tmpRasterHeightUnit, pControl.getRasterWidth(), tmpRasterWidthUnit, pControl.getCompression(), pControl.getItems(), pControl.getPosition());
    }

    public void renderRasterLayoutFragment(IUIElement pControl, IPageContext manager, String pId, float pRasterHeight, String pRasterHeightUnit, float pRasterWidth, String pRasterWidthUnit, boolean pCompression,
            IURCollection pItems, RasterLayoutPosition pPosition) {

        // Every write goes to the page context's writer, which this cast requires to be a
        // PrintWriter.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div");

        // collect style
        StringBuffer styleCollector = new StringBuffer();

        // write id
        String id = pId;
        // The id attribute is omitted entirely when the id is empty.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        // write content type
        String ct = "RL";
        TagRenderer.writeAttribute(out, "ct", ct, false);

        // write css style position
        String positionValue = "relative";
        // A relatively positioned container makes items positioned absolute take their top and
        // left offsets from this div.
        styleCollector.append("position");
        styleCollector.append(":");
        styleCollector.append(positionValue);
        styleCollector.append(";");

        // write style
        if (styleCollector.length() > 0) {
            // The collector always holds the position entry here, so the style attribute is always
            // written on the container.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        // The start tag must be closed before the items are written, since each item writes its
        // own div directly into this one.
        out.write('>');

        // loop through items
        ListIterator iter = pItems.getListIterator();

        while (iter.hasNext()) {
            IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();

            // Each coordinate is the item's cell count times the raster size, then concatenated
            // with the unit: top 2 with raster height 1.5 and unit "em" gives 2 * 1.5 = 3.0, so
            // "3.0em".
            renderRasterLayoutItemFragment(pControl, manager,
                    //top
            pItem.getTop() * pRasterHeight + pRasterHeightUnit,
                    //left
                    pItem.getLeft() * pRasterWidth + pRasterWidthUnit,
                    //width
                    pItem.getWidth() * pRasterWidth + pRasterWidthUnit,
                    //height
                    pItem.getHeight() * pRasterHeight + pRasterHeightUnit,
                    //content
                    pItem.getContent(),
                    //id
                    pItem.getId(),
                    //position
                    pItem.getPosition(),
                    //alignment
                    pItem.getAlignment(),
                    //hasBorder
                    pItem.getHasBorder(),
                    //semantic background color
                    pItem.getSemanticBgColor());
        }

        // Closes the container after the last item; an empty collection yields an empty container
        // div.
        out.write("</div>");
    }

    public void renderRasterLayoutItemFragment(IUIElement pControl, IPageContext manager, String pTop, String pLeft, String pWidth, String pHeight, IUIElement pContent, String pId, RasterLayoutPosition pPosition, RasterLayoutItemAlignment pAlignment, boolean pHasBorder, TextViewSemanticColor pSemanticBgColor) {

        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div");

        // collect style
        StringBuffer styleCollector = new StringBuffer();

        // write CSS class
        StringBuffer classNames = new StringBuffer();
        TextViewSemanticColor semanticColor = pSemanticBgColor;
        if (semanticColor != null) {
            // Ordinals 1 to 20 each select one class name; a null color, ordinal 0 or any other
            // value adds nothing.
            switch (semanticColor.ordinalValue()) {
                case 1:
                    classNames.append("urTxtDimBg");
                    break;
                case 2:
                    classNames.append("urTxtPos");
                    break;
                case 3:
                    classNames.append("urTxtCrit");
                    break;
                case 4:
                    classNames.append("urTxtNeg");
                    break;
                case 5:
                    classNames.append("urTxtM1");
                    break;
                case 6:
                    classNames.append("urTxtM2");
                    break;
                case 7:
                    classNames.append("urTxtLHBg");
                    break;
                case 8:
                    classNames.append("urTxtLHIBg");
                    break;
                case 9:
                    classNames.append("urTxtLNBg");
                    break;
                case 10:
                    classNames.append("urTxtLNIBg");
                    break;
                case 11:
                    classNames.append("urTxtLTBg");
                    break;
                case 12:
                    classNames.append("urTxtLTIBg");
                    break;
                case 13:
                    classNames.append("urTxtLKBg");
                    break;
                case 14:
                    classNames.append("urTxtLKIBg");
                    break;
                case 15:
                    classNames.append("urTxtLPBg");
                    break;
                case 16:
                    classNames.append("urTxtLPIBg");
                    break;
                case 17:
                    classNames.append("urTxtLNegBg");
                    break;
                case 18:
                    classNames.append("urTxtLNegIBg");
                    break;
                case 19:
                    classNames.append("urTxtLGrBg");
                    break;
                case 20:
                    classNames.append("urTxtLGrIBg");
                    break;
            }
        }
        // The class attribute is written even when no class was chosen, in which case its value is
        // empty.
        TagRenderer.writeAttribute(out, "class", classNames, false);

        // write css style position
        RasterLayoutPosition itemPosition = pPosition;
        if (itemPosition != null) {
            // Ordinal 0 gives absolute and 1 gives relative; any other ordinal or a null position
            // adds no position entry.
            switch (itemPosition.ordinalValue()) {
                case 0:
                    String absolutePosition = "absolute";
                    styleCollector.append("position");
                    styleCollector.append(":");
                    styleCollector.append(absolutePosition);
                    styleCollector.append(";");
                    break;
                case 1:
                    String relativePosition = "relative";
                    styleCollector.append("position");
                    styleCollector.append(":");
                    styleCollector.append(relativePosition);
                    styleCollector.append(";");
                    break;
            }
        }

        // write align
        RasterLayoutItemAlignment itemAlignment = pAlignment;
        if (itemAlignment != null) {
            // Alignment goes out as an HTML align attribute, not a style entry, so it is written
            // immediately, ahead of the style attribute that is assembled below.
            switch (itemAlignment.ordinalValue()) {
                case 0:
                    //center
                    String centerAlign = "center";
                    TagRenderer.writeAttribute(out, "align", centerAlign, false);
                    break;
                case 1:
                    //right
                    String rightAlign = "right";
                    TagRenderer.writeAttribute(out, "align", rightAlign, false);
                    break;
                case 2:
                    //left
                    String leftAlign = "left";
                    TagRenderer.writeAttribute(out, "align", leftAlign, false);
                    break;
            }
        }

        // write css style top
        String top = pTop;
        // When called from renderRasterLayoutFragment the value is a number plus unit and
        // therefore never empty, so top, left, width and height are always written on that path.
        if (!"".equals(top)) {
            styleCollector.append("top");
            styleCollector.append(":");
            styleCollector.append(top);
            styleCollector.append(";");
        }

        // write css style border
        if (pHasBorder) {
            // A fixed one-pixel solid black border is used; the item has no setting for its width
            // or color.
            String border = "1px solid black";
            styleCollector.append("border");
            styleCollector.append(":");
            styleCollector.append(border);
            styleCollector.append(";");
        }

        // write css style left (right in right-to-left mode)
        boolean isRTL = manager.getIsRTL();
        // In right-to-left mode the horizontal offset is written as right instead of left, so
        // items mirror from the container's right edge.
        if (isRTL) {
            String right = pLeft;
            if (!"".equals(right)) {
                styleCollector.append("right");
                styleCollector.append(":");
                styleCollector.append(right);
                styleCollector.append(";");
            }
        } else {
            String left = pLeft;
            if (!"".equals(left)) {
                styleCollector.append("left");
                styleCollector.append(":");
                styleCollector.append(left);
                styleCollector.append(";");
            }
        }

        // write css style width
        String width = pWidth;
        // Width and height keep the same unit as the matching axis, width from the raster width
        // unit and height from the raster height unit.
        if (!"".equals(width)) {
            styleCollector.append("width");
            styleCollector.append(":");
            styleCollector.append(width);
            styleCollector.append(";");
        }

        // write css style height
        String height = pHeight;
        if (!"".equals(height)) {
            styleCollector.append("height");
            styleCollector.append(":");
            styleCollector.append(height);
            styleCollector.append(";");
        }

        // write style
        if (styleCollector.length() > 0) {
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }

        // The start tag is closed here, after the class, align and style attributes, so the
        // content renders inside the item div.
        out.write('>');

        // The content's HtmlB control is rendered with the same page context, so it writes into
        // this item div; every item therefore needs non-null content.
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
        out.write("</div>");

    }
}

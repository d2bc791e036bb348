/*
 * Renders a raster layout control as HTML: an outer relatively positioned div tagged ct="RL" that
 * holds one div per layout item, sized and placed by multiplying each item's grid coordinates by
 * the raster cell height or width and appending the unit. render wraps the component in a
 * RasterLayout, registers the standard texts, turns null id and units into empty strings and hands
 * everything to renderRasterLayoutFragment. That method calls renderRasterLayoutItemFragment once
 * per item, in list order. All output goes straight to the page context's writer, so the order of
 * the write calls is the order of the HTML, and every attribute must be written before the closing
 * '>' of its tag.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 * Unified rendering RasterLayout renderer: generates HTML out of the properties of a RasterLayout UR control.
 */
public class RasterLayoutRenderer extends AtomHtmlbRenderer {

    /**
     * Loaded once when the class is initialised and shared by every render call; the same keys are
     * registered again for each rendered layout.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RASTERLAYOUT"); // standard texts

    public void render(Component component, IPageContext manager) {

        IRasterLayout pControl = new RasterLayout(component, manager);

        for (int i = 0; i < textKeys.size(); i++) {
            // Each key is registered with the page document, so every text the layout needs is
            // available to the page.
            manager.getDocument().registerStandardText((String) textKeys.get(i));
        }

        String tmpId = pControl.getId();
        // A null id becomes "", which tells renderRasterLayoutFragment to leave out the id
        // attribute.
        if (tmpId == null) {
            tmpId = "";
        }

        String tmpRasterHeightUnit = pControl.getRasterHeightUnit();
        // A null unit becomes "", so item sizes are then written as bare numbers, for example
        // "40.0" instead of "40.0px".
        if (tmpRasterHeightUnit == null) {
            tmpRasterHeightUnit = "";
        }

        String tmpRasterWidthUnit = pControl.getRasterWidthUnit();
        if (tmpRasterWidthUnit == null) {
            tmpRasterWidthUnit = "";
        }

        // The control object is passed along as an IUIElement, and every geometry value is read
        // from it here, once per render.
        renderRasterLayoutFragment((IUIElement) pControl, manager, tmpId, pControl.getRasterHeight(),
                tmpRasterHeightUnit, pControl.getRasterWidth(),
                tmpRasterWidthUnit, pControl.getCompression(), pControl.getItems(),
                pControl.getPosition());

    }

    public void renderRasterLayoutFragment(IUIElement pControl, IPageContext manager,
                                           String pId, float pRasterHeight,
                                           String pRasterHeightUnit, float pRasterWidth,
                                           String pRasterWidthUnit, boolean pCompression,
                                           IURCollection pItems, RasterLayoutPosition pPosition) {
        PrintWriter out = (PrintWriter) manager.getWriter();
        // The tag is left open so the id, ct and style attributes can follow; the '>' comes only
        // after all of them.
        out.write("<div");

        // style collector
        StringBuffer styleCollector = new StringBuffer();

        // html attributes
        // id
        String id = pId;

        // An empty id means the control has none, so no id attribute is written.
        if (!"".equals(id)) {
            TagRenderer.writeAttribute(out, "id", id, false);
        }

        // ct
        String ctValue = "RL";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);

        // position

        String positionValue = "relative";
        // The outer div is always relative, so item divs styled as absolute are positioned against
        // this div rather than the page.
        styleCollector.append("position:");
        styleCollector.append(positionValue);
        styleCollector.append(";");

        // style
        if (styleCollector.length() > 0) {
            // The collector always holds the position entry at this point, so the outer div always
            // gets a style attribute.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        out.write('>');

        // content
        {
            ListIterator iter = pItems.getListIterator();
            while (iter.hasNext()) {
                IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();
                // Grid units become CSS lengths by multiplying by the raster size. For example,
                // top 2, raster height 20 and unit "px" give "40.0px" (float appends keep the
                // ".0"), and left 3, raster width 10 and unit "em" give "30.0em". Top and height
                // use the raster height, left and width use the raster width.
                renderRasterLayoutItemFragment(pControl, manager,
                        new StringBuffer().append(pItem.getTop() * pRasterHeight).append(pRasterHeightUnit).toString(),
                        new StringBuffer().append(pItem.getLeft() * pRasterWidth).append(pRasterWidthUnit).toString(),
                        new StringBuffer().append(pItem.getWidth() * pRasterWidth).append(pRasterWidthUnit).toString(),
                        new StringBuffer().append(pItem.getHeight() * pRasterHeight).append(pRasterHeightUnit).toString(),
                        pItem.getContent(), pItem.getId(), pItem.getPosition(), pItem.getAlignment(), pItem.getHasBorder(), pItem.getSemanticBgColor());
            }
        }

        // The outer div is closed only after every item div has been fully written inside it.
        out.write("</div>");
    }

    public void renderRasterLayoutItemFragment(IUIElement pControl,
                                               IPageContext manager,
                                               String pTop,
                                               String pLeft,
                                               String pWidth,
                                               String pHeight,
                                               IUIElement pContent,
                                               String pId,
                                               RasterLayoutPosition pPosition,
                                               RasterLayoutItemAlignment pAlignment,
                                               boolean pHasBorder , TextViewSemanticColor pSemanticBgColor) {

        PrintWriter out = (PrintWriter) manager.getWriter();

        // The tag stays open until all class, align and style attributes have been written.
        out.write("<div");

        // style collector
        StringBuffer styleCollector = new StringBuffer();

        // class names collector
        StringBuffer classNames = new StringBuffer();


        TextViewSemanticColor semanticBgColor = pSemanticBgColor;
         if (semanticBgColor != null) {
            // The ordinal selects one CSS class for the item's background colour. Ordinals 1 to 20
            // each map to a class; 0, any other value or a null colour add nothing, leaving the
            // class list empty.
            switch (semanticBgColor.ordinalValue()) {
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

         // class
        TagRenderer.writeAttribute(out, "class", classNames, false);


        // position


        RasterLayoutPosition position = pPosition;
        if (position != null) {
            // Ordinal 0 gives absolute placement within the outer relative div and 1 gives
            // relative placement. A null position or any other ordinal writes no position, so the
            // CSS default applies.
            switch (position.ordinalValue()) {
                case 0:
                    String positionValue = "absolute";
                    styleCollector.append("position:");
                    styleCollector.append(positionValue);
                    styleCollector.append(";");
                    break;
                case 1:
                    positionValue = "relative";
                    styleCollector.append("position:");
                    styleCollector.append(positionValue);
                    styleCollector.append(";");
                    break;
            }
        }
        // alignment
        RasterLayoutItemAlignment alignment = pAlignment;
        if (alignment != null) {
            // Alignment is written as an HTML align attribute on the tag, not as a style entry.
            // Ordinals 0, 1 and 2 give center, right and left; null or any other value writes no
            // attribute.
            switch (alignment.ordinalValue()) {
                case 0:
                    String alignValue = "center";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                    break;
                case 1:
                    alignValue = "right";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                    break;
                case 2:
                    alignValue = "left";
                    TagRenderer.writeAttribute(out, "align", alignValue, false);
                    break;
            }
        }
        // top
        String topValue = pTop;
        // An empty string skips the entry. Values built by renderRasterLayoutFragment always
        // contain at least a number, so only other callers can reach this skip.
        if (!"".equals(topValue)) {
            styleCollector.append("top:");
            styleCollector.append(topValue);
            styleCollector.append(";");
        }

        // hasBorder
        if (pHasBorder) {
            // A border is a fixed one-pixel solid black line, with no width or colour taken from
            // the item.
            String borderValue = "1px solid black";
            styleCollector.append("border:");
            styleCollector.append(borderValue);
            styleCollector.append(";");
        }

        // horizontal alignment
        if (manager.getIsRTL()) {
            // left offset is rendered as right in RTL
            String leftValue = pLeft;
            // In right-to-left pages the horizontal offset is measured from the right edge, so the
            // same value mirrors the item. For example, left "30.0px" becomes right:30.0px.
            if (!"".equals(leftValue)) {
                styleCollector.append("right:");
                styleCollector.append(leftValue);
                styleCollector.append(";");
            }
        }
        else { // LTR
            String leftValue = pLeft;
            if (!"".equals(leftValue)) {
                styleCollector.append("left:");
                styleCollector.append(leftValue);
                styleCollector.append(";");
            }
        }

        // width
        String widthValue = pWidth;
        // As with top, an empty width is omitted and the browser's default width applies.
        if (!"".equals(widthValue)) {
            styleCollector.append("width:");
            styleCollector.append(widthValue);
            styleCollector.append(";");
        }

        // height
        String heightValue = pHeight;
        // Height follows the same rule as width, and an empty value writes no height.
        if (!"".equals(heightValue)) {
            styleCollector.append("height:");
            styleCollector.append(heightValue);
            styleCollector.append(";");
        }

        // style
        if (styleCollector.length() > 0) {
            // The style attribute is written only when at least one entry was collected. An item
            // with no position, offsets, size or border gets none.
            TagRenderer.writeAttribute(out, "style", styleCollector, false);
        }
        // pContent must be non-null, because its htmlb control is rendered right after the tag
        // closes and becomes the item div's body.
        out.write('>');

        // content
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
        // Closing here keeps the item's content nested inside its positioned div, before the next
        // item starts.
        out.write("</div>");
    }
}

/*
 * Renders a raster layout control as nested HTML divs: a relatively positioned outer container
 * marked with ct "RL", holding one div per item. Each item's top, left, width and height are its
 * raster coordinates multiplied by the raster cell size, with the unit appended. render wraps the
 * component in a RasterLayout view, registers the layout's standard text keys, turns a null id or
 * unit into an empty string and hands everything to renderRasterLayoutFragment. That method loops
 * over the items and calls renderRasterLayoutItemFragment for each one. All of it writes to the
 * page context's writer in order, so attributes must be written before '>' and child markup before
 * the closing tag.
 */
package com.torberel.htmlb.unifiedrendering.ie6;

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

public class RasterLayoutRenderer extends AtomHtmlbRenderer
{
    /**
     * Loaded once when the class is initialised and shared by every render call; render registers
     * each key with the document again on every call.
     */
    private static List textKeys = UrUtil.getUrTextKeys("RASTERLAYOUT");

    public void render(Component component, IPageContext manager)
    {
        IRasterLayout pControl = new RasterLayout(component, manager);
        for (int x=0; x<textKeys.size(); x++)
        {
            manager.getDocument().registerStandardText((String) textKeys.get(x));
        }
        String tmpId = pControl.getId();
        // Null id and units become empty strings because the fragment methods test against "" to
        // decide whether to write something, and StringBuffer.append of a null String would put
        // the text "null" after every size.
        if (tmpId == null)
        {
            tmpId = "";
        }
        String tmpRasterHeightUnit = pControl.getRasterHeightUnit();
        if (tmpRasterHeightUnit == null)
        {
            tmpRasterHeightUnit = "";
        }
        String tmpRasterWidthUnit = pControl.getRasterWidthUnit();
        if (tmpRasterWidthUnit == null)
        {
            tmpRasterWidthUnit = "";
        }
        this.renderRasterLayoutFragment((IUIElement)pControl, manager, tmpId, pControl.getRasterHeight(), tmpRasterHeightUnit, pControl.getRasterWidth(), tmpRasterWidthUnit, pControl.getCompression(), pControl.getItems(), pControl.getPosition());
    }

    public void renderRasterLayoutFragment(IUIElement pControl, IPageContext manager, String pId, float pRasterHeight, String pRasterHeightUnit, float pRasterWidth, String pRasterWidthUnit, boolean pCompression, IURCollection pItems, RasterLayoutPosition pPosition)
    {
        // The writer is cast to PrintWriter, so the page context must supply one or this line
        // throws ClassCastException.
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div");   //start tag
        StringBuffer styleBuffer = new StringBuffer();
        {
            String id = pId;
            // An empty id omits the id attribute entirely rather than writing id="".
            if (!"".equals(id))
            {
                TagRenderer.writeAttribute(out, "id", id, false);
            }
        }
        {
            String ct = "RL";
          TagRenderer.writeAttribute(out, "ct", ct, false);
      }
    {
      // The container is relatively positioned so that items given absolute position are offset
      // from this div rather than from the page.
      String position = "relative";
          styleBuffer.append("position:");
          styleBuffer.append(position);
          styleBuffer.append(";");
      }
        if (styleBuffer.length() >0)
        {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }

        out.write('>');   //close start tag
        ListIterator iter = pItems.getListIterator();
        while (iter.hasNext())
        {
            IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();
            // Each size is the item's raster count times the cell size plus the unit; for example,
            // top 2 with raster height 20 and unit "px" gives "40.0px", because the float product
            // is appended with its decimal part. An empty unit leaves a bare number. Since a
            // number is always appended, these strings are never empty, so the item method's empty
            // checks never drop them when called from here.
            renderRasterLayoutItemFragment(pControl, manager, new StringBuffer().append(pItem.getTop() * pRasterHeight).append(pRasterHeightUnit).toString(), new StringBuffer().append(pItem.getLeft() * pRasterWidth).append(pRasterWidthUnit).toString(), new StringBuffer().append(pItem.getWidth() * pRasterWidth).append(pRasterWidthUnit).toString(), new StringBuffer().append(pItem.getHeight() * pRasterHeight).append(pRasterHeightUnit).toString(), pItem.getContent(), pItem.getId(), pItem.getPosition(), pItem.getAlignment(), pItem.getHasBorder(), pItem.getSemanticBgColor());
        }
        out.write("</div>");   //end tag
    }

    public void renderRasterLayoutItemFragment(IUIElement pControl, IPageContext manager, String pTop, String pLeft, String pWidth, String pHeight, IUIElement pContent, String pId, RasterLayoutPosition pPosition, RasterLayoutItemAlignment pAlignment, boolean pHasBorder, TextViewSemanticColor pSemanticBgColor)
    {
        PrintWriter out = (PrintWriter) manager.getWriter();
        out.write("<div");   //start tag
        StringBuffer styleBuffer = new StringBuffer();
        StringBuffer classBuffer = new StringBuffer();
        // A null color, ordinal 0, or any ordinal outside 1 to 20 leaves classBuffer empty, so no
        // CSS class is added.
        if (pSemanticBgColor != null)
        {
            switch (pSemanticBgColor.ordinalValue())
            {
            case 1:
              classBuffer.append("urTxtDimBg");
                  break;
            case 2:
              classBuffer.append("urTxtPos");
                  break;
            case 3:
              classBuffer.append("urTxtCrit");
                  break;
            case 4:
              classBuffer.append("urTxtNeg");
                  break;
            case 5:
              classBuffer.append("urTxtM1");
                  break;
            case 6:
              classBuffer.append("urTxtM2");
                  break;
            case 7:
              classBuffer.append("urTxtLHBg");
                  break;
            case 8:
              classBuffer.append("urTxtLHIBg");
                  break;
            case 9:
              classBuffer.append("urTxtLNBg");
                  break;
            case 10:
              classBuffer.append("urTxtLNIBg");
                  break;
            case 11:
              classBuffer.append("urTxtLTBg");
                  break;
            case 12:
              classBuffer.append("urTxtLTIBg");
                  break;
            case 13:
              classBuffer.append("urTxtLKBg");
                  break;
            case 14:
              classBuffer.append("urTxtLKIBg");
                  break;
            case 15:
              classBuffer.append("urTxtLPBg");
                  break;
            case 16:
              classBuffer.append("urTxtLPIBg");
                  break;
            case 17:
              classBuffer.append("urTxtLNegBg");
                  break;
            case 18:
              classBuffer.append("urTxtLNegIBg");
                  break;
            case 19:
              classBuffer.append("urTxtLGrBg");
                  break;
            case 20:
              classBuffer.append("urTxtLGrIBg");
                  break;
            }
        }
        // The class attribute is handed to TagRenderer even when classBuffer is empty, unlike
        // style, which is written only when non-empty.
        TagRenderer.writeAttribute(out, "class", classBuffer, false);
        // Ordinal 0 maps to absolute and 1 to relative; a null position or any other ordinal adds
        // no position rule, so the item stays in normal flow inside the container.
        if (pPosition != null)
        {
            switch (pPosition.ordinalValue())
            {
            case 0:
              {
                String position = "absolute";
                  styleBuffer.append("position:");
                  styleBuffer.append(position);
                  styleBuffer.append(";");
              }
                  break;
            case 1:
              {
                String position = "relative";
                  styleBuffer.append("position:");
                  styleBuffer.append(position);
                  styleBuffer.append(";");
              }
                  break;
            }
        }
        if (pAlignment != null)
        {
            // Alignment is written at once as an HTML align attribute rather than being collected
            // into styleBuffer. That works only because the start tag is still open at this point.
            switch (pAlignment.ordinalValue())
            {
            case 0:
              {
                String align = "center";
                   TagRenderer.writeAttribute(out, "align", align, false);
              }
                  break;
            case 1:
              {
                String align = "right";
                   TagRenderer.writeAttribute(out, "align", align, false);
              }
                  break;
            case 2:
              {
                String align = "left";
                   TagRenderer.writeAttribute(out, "align", align, false);
              }
                  break;
            }
        }
        {
            String top = pTop;
            if (!"".equals(top))
            {
                styleBuffer.append("top:");
                styleBuffer.append(top);
                styleBuffer.append(";");
            }
        }
        // The border is a fixed one-pixel black line; the item's width and height do not change to
        // make room for it.
        if (pHasBorder)
        {
            String border = "1px solid black";
              styleBuffer.append("border:");
              styleBuffer.append(border);
              styleBuffer.append(";");
        }
        // In right-to-left pages the horizontal offset is applied from the right edge, so the same
        // raster column mirrors the layout without any change to the item data.
        if (manager.getIsRTL())
        {
              String right = pLeft;
              if (!"".equals(right))
            {
                styleBuffer.append("right:");
                styleBuffer.append(right);
                styleBuffer.append(";");
              }
        }
        else
        {
              String left = pLeft;
              if (!"".equals(left))
            {
                styleBuffer.append("left:");
                styleBuffer.append(left);
                styleBuffer.append(";");
              }
        }
        {
            String width = pWidth;
            if (!"".equals(width))
            {
                styleBuffer.append("width:");
                styleBuffer.append(width);
                styleBuffer.append(";");
            }
        }
        {
            String height = pHeight;
            if (!"".equals(height))
            {
                styleBuffer.append("height:");
                styleBuffer.append(height);
                styleBuffer.append(";");
            }
        }

        // All style rules are written together in one attribute after the item's properties have
        // been read. Any new style rule must be appended above this check or it will be lost.
        if (styleBuffer.length() > 0)
        {
            TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        }
        out.write('>');   //close start tag
        // The item's content control is rendered inside the item div, so pContent must not be
        // null; a null content throws NullPointerException before the closing tag is written.
        RenderUtil.renderContentObject(pContent.getHtmlBControl(), manager);
        out.write("</div>");   //end tag
    }
}

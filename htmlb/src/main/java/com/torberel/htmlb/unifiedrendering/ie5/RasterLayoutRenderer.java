/*
 * Renders a raster layout control as an HTML div holding one positioned child div per item. render
 * wraps the component in a RasterLayout, registers the standard texts and turns null id and unit
 * strings into empty strings. It then hands everything to renderRasterLayoutFragment. That method
 * writes the relatively positioned outer div and scales each item's raster coordinates by the cell
 * size. It passes the resulting CSS lengths to renderRasterLayoutItemFragment, which writes the
 * item div's class, align and style attributes and then renders the item's content inside it.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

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

public class RasterLayoutRenderer extends AtomHtmlbRenderer {
  /**
   * Loaded once when the class is initialised and shared by every instance and every render call.
   */
  private static List textKeys = UrUtil.getUrTextKeys("RASTERLAYOUT");

  public void render(Component component, IPageContext context) {
    IRasterLayout pControl = new RasterLayout(component, context);
    // Every key in the list is registered with the page document before any markup is written.
    for (int x = 0; x < textKeys.size(); x++) context.getDocument().registerStandardText((String) textKeys.get(x));

    String tmpId = pControl.getId();
    // An empty id later suppresses the id attribute, so a missing id yields a div without one.
    if (tmpId == null) tmpId = "";

    String tmpRasterHeightUnit = pControl.getRasterHeightUnit();
    // With an empty unit the scaled number is written bare, e.g. top 2 and raster height 20 give
    // "40.0".
    if (tmpRasterHeightUnit == null) tmpRasterHeightUnit = "";

    String tmpRasterWidthUnit = pControl.getRasterWidthUnit();
    if (tmpRasterWidthUnit == null) tmpRasterWidthUnit = "";

    renderRasterLayoutFragment((IUIElement) pControl, context, tmpId, pControl.getRasterHeight(), tmpRasterHeightUnit,
                               pControl.getRasterWidth(), tmpRasterWidthUnit, pControl.getCompression(),
                               pControl.getItems(), pControl.getPosition());
  }

  public void renderRasterLayoutFragment(IUIElement pControl, IPageContext context, String pId, float pRasterHeight,
                                         String pRasterHeightUnit, float pRasterWidth, String pRasterWidthUnit,
                                         boolean pCompression, IURCollection pItems, RasterLayoutPosition pPosition) {
    // The context writer must be a PrintWriter, otherwise this cast throws.
    PrintWriter out = (PrintWriter) context.getWriter();
    out.write("<div");
    StringBuffer styleCollector = new StringBuffer();
    String id = pId;
    if (!"".equals(id)) TagRenderer.writeAttribute(out, "id", id, false);
    String controlType = "RL";
    // The ct attribute tags the markup with the control type "RL".
    TagRenderer.writeAttribute(out, "ct", controlType, false);
    // The outer div is always relatively positioned, so absolutely positioned items are placed
    // against it. The length check below therefore always passes here.
    String positionValue = "relative";
    styleCollector.append("position:");
    styleCollector.append(positionValue);
    styleCollector.append(";");
    if (styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
    out.write('>');

    // Items are written in the collection's iteration order, which is also their document order.
    ListIterator iter = pItems.getListIterator();
    while (iter.hasNext()) {
      IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();
      // Each length is a raster count times the cell size plus the unit: top and height use the
      // raster height, left and width use the raster width. For example, top 3 with raster height
      // 1.5 and unit "em" gives "4.5em". Because a number is always appended, none of these
      // strings is ever empty.
      renderRasterLayoutItemFragment(pControl, context,
                                     new StringBuffer().append(pItem.getTop() * pRasterHeight).append(pRasterHeightUnit)
                                             .toString(),
                                     new StringBuffer().append(pItem.getLeft() * pRasterWidth).append(pRasterWidthUnit).toString(),
                                     new StringBuffer().append(pItem.getWidth() * pRasterWidth).append(pRasterWidthUnit).toString(),
                                     new StringBuffer().append(pItem.getHeight() * pRasterHeight).append(pRasterHeightUnit).toString(),
                                     pItem.getContent(), pItem.getId(), pItem.getPosition(), pItem.getAlignment(),
                                     pItem.getHasBorder(), pItem.getSemanticBgColor());
    }
    // Closed only after every item div has been written, so items nest inside this container.
    out.write("</div>");
  }

  public void renderRasterLayoutItemFragment(IUIElement pControl, IPageContext context, String pTop, String pLeft,
                                             String pWidth, String pHeight, IUIElement pContent, String pId,
                                             RasterLayoutPosition pPosition, RasterLayoutItemAlignment pAlignment,
                                             boolean pHasBorder, TextViewSemanticColor pSemanticBgColor) {
    PrintWriter out = (PrintWriter) context.getWriter();
    out.write("<div");
    StringBuffer styleCollector = new StringBuffer();
    StringBuffer className = new StringBuffer();
    TextViewSemanticColor semanticColor = pSemanticBgColor;
    // Ordinals 1 to 20 each select one CSS class name. A null color or any other ordinal,
    // including 0, leaves className empty.
    if (semanticColor != null) {
      switch (semanticColor.ordinalValue()) {
        case 1:
          className.append("urTxtDimBg");
          break;
        case 2:
          className.append("urTxtPos");
          break;
        case 3:
          className.append("urTxtCrit");
          break;
        case 4:
          className.append("urTxtNeg");
          break;
        case 5:
          className.append("urTxtM1");
          break;
        case 6:
          className.append("urTxtM2");
          break;
        case 7:
          className.append("urTxtLHBg");
          break;
        case 8:
          className.append("urTxtLHIBg");
          break;
        case 9:
          className.append("urTxtLNBg");
          break;
        case 10:
          className.append("urTxtLNIBg");
          break;
        case 11:
          className.append("urTxtLTBg");
          break;
        case 12:
          className.append("urTxtLTIBg");
          break;
        case 13:
          className.append("urTxtLKBg");
          break;
        case 14:
          className.append("urTxtLKIBg");
          break;
        case 15:
          className.append("urTxtLPBg");
          break;
        case 16:
          className.append("urTxtLPIBg");
          break;
        case 17:
          className.append("urTxtLNegBg");
          break;
        case 18:
          className.append("urTxtLNegIBg");
          break;
        case 19:
          className.append("urTxtLGrBg");
          break;
        case 20:
          className.append("urTxtLGrIBg");
          break;
      }
    }
    // writeAttribute is called with className whether or not a color matched.
    TagRenderer.writeAttribute(out, "class", className, false);
    RasterLayoutPosition layoutPosition = pPosition;
    // Ordinal 0 means absolute and 1 means relative. A null position or any other ordinal adds no
    // position rule, so the item falls back to the browser default.
    if (layoutPosition != null) {
      switch (layoutPosition.ordinalValue()) {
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
    RasterLayoutItemAlignment itemAlignment = pAlignment;
    // Alignment is written as the align attribute on the div rather than as a style rule. Ordinal
    // 0 is center, 1 is right and 2 is left; anything else writes nothing.
    if (itemAlignment != null) {
      switch (itemAlignment.ordinalValue()) {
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
    String topValue = pTop;
    // Only an exactly empty string is skipped.
    if (!"".equals(topValue)) {
      styleCollector.append("top:");
      styleCollector.append(topValue);
      styleCollector.append(";");
    }
    // The border is fixed at one black pixel and is not scaled or themed.
    if (pHasBorder) {
      String borderValue = "1px solid black";
      styleCollector.append("border:");
      styleCollector.append(borderValue);
      styleCollector.append(";");
    }
    // On right-to-left pages the left offset is written as a CSS right offset, mirroring the
    // layout. For example, left "30.0px" becomes "right:30.0px".
    if (context.getIsRTL()) {
      String leftValue = pLeft;
      if (!"".equals(leftValue)) {
        styleCollector.append("right:");
        styleCollector.append(leftValue);
        styleCollector.append(";");
      }
    }
    else {
      String leftValue = pLeft;
      if (!"".equals(leftValue)) {
        styleCollector.append("left:");
        styleCollector.append(leftValue);
        styleCollector.append(";");
      }
    }
    String widthValue = pWidth;
    if (!"".equals(widthValue)) {
      styleCollector.append("width:");
      styleCollector.append(widthValue);
      styleCollector.append(";");
    }
    String heightValue = pHeight;
    if (!"".equals(heightValue)) {
      styleCollector.append("height:");
      styleCollector.append(heightValue);
      styleCollector.append(";");
    }
    // The style attribute is written only when at least one rule was collected.
    if (styleCollector.length() > 0) TagRenderer.writeAttribute(out, "style", styleCollector, false);
    out.write('>');
    // pContent is dereferenced without a null check, so every item must carry content or this
    // throws.
    RenderUtil.renderContentObject(pContent.getHtmlBControl(), context);
    out.write("</div>");
  }
}

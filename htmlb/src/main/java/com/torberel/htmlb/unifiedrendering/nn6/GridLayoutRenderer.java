/*
 * Renders a grid layout control as an HTML table: render adapts the page component into a
 * GridLayout view, replaces null strings with empty ones and passes everything to
 * renderGridLayoutFragment. That method writes the table start tag, then calls
 * renderGridLayoutRowFragment for each row, which calls renderGridLayoutCellFragment for each
 * cell. All output goes to the page context's writer in call order. Style declarations are
 * collected into a buffer per element and written as one style attribute after the element's other
 * attributes. The only shared state is the static list of text keys, read once and registered on
 * every render.
 */
package com.torberel.htmlb.unifiedrendering.nn6;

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
   * Loaded once when the class is initialized and shared by all renders; each render registers
   * every key with the page document.
   */
  private static List textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");

  public void render(Component component, IPageContext manager)
  {
    IGridLayout pControl = new GridLayout(component, manager);

    for (int x = 0; x < textKeys.size(); x++)
    {
      manager.getDocument().registerStandardText((String) textKeys.get(x));
    }
    manager.registerStylesheet("ur_fc");

    String tmpId = pControl.getId();
    // Null getter results become "" so the fragment methods can compare with equals and append
    // without null checks.
    tmpId = tmpId == null ? "" : tmpId;
    String tmpMarginTop = pControl.getMarginTop();
    tmpMarginTop = tmpMarginTop == null ? "" : tmpMarginTop;
    String tmpMarginBottom = pControl.getMarginBottom();
    tmpMarginBottom = tmpMarginBottom == null ? "" : tmpMarginBottom;
    String tmpMarginLeft = pControl.getMarginLeft();
    tmpMarginLeft = tmpMarginLeft == null ? "" : tmpMarginLeft;
    String tmpMarginRight = pControl.getMarginRight();
    tmpMarginRight = tmpMarginRight == null ? "" : tmpMarginRight;
    String tmpWidth = pControl.getWidth();
    tmpWidth = tmpWidth == null ? "" : tmpWidth;
    String tmpHeight = pControl.getHeight();
    tmpHeight = tmpHeight == null ? "" : tmpHeight;

    // Table defaults for cell padding and spacing are passed through here and on to each row,
    // where they decide whether spacer rows are emitted.
    renderGridLayoutFragment((IUIElement) pControl, manager, tmpId, pControl.getFixedLayout(), tmpMarginTop, tmpMarginBottom, tmpMarginLeft, tmpMarginRight, pControl.getDefaultCellPadding(), pControl.getDefaultCellSpacing(), tmpWidth, tmpHeight, pControl.getDebugMode(),pControl.getRows(), pControl.getVisibility());
  }

  public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout, String pMarginTop, String pMarginBottom, String pMarginLeft, String pMarginRight, int pDefaultCellPadding, int pDefaultCellSpacing, String pWidth, String pHeight, boolean pDebugMode, IURCollection pRows, Visibility pVisibility)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<table");
    // Collects CSS declarations from several steps below; it is written once, after the border
    // attribute, so the style attribute comes last on the table tag.
    StringBuffer _style_collector = new StringBuffer();

    if (pVisibility==Visibility.BLANK) {
      String visibility = "hidden";
      _style_collector.append("visibility:").append(visibility).append(";");
    }

    if (pFixedLayout) {
      String tableLayout = "fixed";
      _style_collector.append("table-layout:").append(tableLayout).append(";");
    }

    int cellSpacing = pDefaultCellSpacing;
    // Always written, even when zero, so the table does not fall back to browser default spacing.
    TagRenderer.writeAttribute(out, "cellspacing", cellSpacing, false);

    int cellPadding = pDefaultCellPadding;
    TagRenderer.writeAttribute(out, "cellpadding", cellPadding, false);

    String id = pId;
    if (!"".equals(id)) {
      TagRenderer.writeAttribute(out, "id", id, false);
    }

    String cssClass = "urFontStd";
    TagRenderer.writeAttribute(out, "class", cssClass, false);


    String ct = "GL";
    TagRenderer.writeAttribute(out, "ct", ct, false);

    String marginTop = pMarginTop;
    // Only the exact string "0px" is skipped. For example, "5px" adds "margin-top:5px;" to the
    // collector.
    if (!"0px".equals(marginTop)) {
      _style_collector.append("margin-top:").append(marginTop).append(";");
    }

    String marginLeft = pMarginLeft;
    if (!"0px".equals(marginLeft)) {
      _style_collector.append("margin-left:").append(marginLeft).append(";");
    }

    String marginRight = pMarginRight;
    if (!"0px".equals(marginRight)) {
      _style_collector.append("margin-right:").append(marginRight).append(";");
    }

    String marginBottom = pMarginBottom;
    if (!"0px".equals(marginBottom)) {
      _style_collector.append("margin-bottom:").append(marginBottom).append(";");
    }

    String height = pHeight;
    if (!"0px".equals(height)) {
      _style_collector.append("height:").append(height).append(";");
    }

    String width = pWidth;
    // Width is a plain attribute, while height goes into the style buffer; an empty width writes
    // nothing.
    if (!"".equals(width)) {
      TagRenderer.writeAttribute(out, "width", width, false);
    }

    // Debug mode writes border="1px" so cell boundaries show; otherwise an explicit zero border is
    // written.
    if (pDebugMode) {
      String borderWidth = "1px";
      TagRenderer.writeAttribute(out, "border", borderWidth, false);
    } else {
      int borderWidth = 0;
      TagRenderer.writeAttribute(out, "border", borderWidth, false);
    }
    if (_style_collector.length()>0)
      TagRenderer.writeAttribute(out, "style" , _style_collector, false);

    // write(int) emits a single character, here the end of the table start tag.
    out.write(62);

    out.write("<tbody");
    out.write(62);
    // rows
    ListIterator iter = pRows.getListIterator();
    // Rows are rendered in collection order, each writing its own tr elements to the same writer.
    while (iter.hasNext()) {
      IGridLayoutRow pGridRow = (IGridLayoutRow) iter.next();
      renderGridLayoutRowFragment(pControl, manager, pGridRow,pDefaultCellPadding,pDefaultCellSpacing);
    }
    out.write("</table>");
  }

  public void renderGridLayoutRowFragment(IUIElement pControl, IPageContext manager, IGridLayoutRow pRow,int pDefaultCellPadding,int pDefaultCellSpacing)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    // A spacer row is written above the row only when its top padding is set to something other
    // than "0px" and both table defaults are zero. For example, paddingTop "4px" with defaults 0/0
    // writes a row with one cell styled "height:4px;". Any nonzero default padding or spacing
    // suppresses spacer rows.
    if ((!pRow.getPaddingTop().equals("")) && (!pRow.getPaddingTop().equals("0px")) && (pDefaultCellPadding==0) && (pDefaultCellSpacing==0)) {
      out.write("<tr");
      out.write(62);

      out.write("<td");
      StringBuffer _style_collector = new StringBuffer();

      String paddingTop = pRow.getPaddingTop();
      if (!"0px".equals(paddingTop)) {
        _style_collector.append("height:").append(paddingTop).append(";");
      }
      if (_style_collector.length()>0)
        TagRenderer.writeAttribute(out, "style" , _style_collector, false);
      out.write(62);
      out.write("</td>");
      out.write("</tr>");
    }

    out.write("<tr");
    out.write(62);
    // cells
    ListIterator iter = pRow.getCells().getListIterator();
    // Each cell writes its own td element, so the cell order here is the column order in the
    // output.
    while (iter.hasNext()) {
      IGridLayoutCell pRowCell = (IGridLayoutCell) iter.next();
      renderGridLayoutCellFragment(pControl, manager, pRowCell);
    }

    out.write("</tr>");

    // Same rule as the top spacer, applied after the row's closing tag using the bottom padding.
    if ((!pRow.getPaddingBottom().equals("")) && (!pRow.getPaddingBottom().equals("0px")) && (pDefaultCellPadding==0) && (pDefaultCellSpacing==0)) {
      out.write("<tr");
      out.write(62);

      out.write("<td");
      StringBuffer _style_collector = new StringBuffer();

      String paddingBottom = pRow.getPaddingBottom();
      if (!"0px".equals(paddingBottom)) {
        _style_collector.append("height:").append(paddingBottom).append(";");
      }
      if (_style_collector.length()>0)
        TagRenderer.writeAttribute(out, "style" , _style_collector, false);
      out.write(62);
      out.write("</td>");
      out.write("</tr>");
    }
  }

  public void renderGridLayoutCellFragment(IUIElement pControl, IPageContext manager, IGridLayoutCell pCell)
  {
    PrintWriter out = (PrintWriter) manager.getWriter();
    out.write("<td");
    StringBuffer _style_collector = new StringBuffer();

    // A class attribute is written only if the cell has its own style class or a background design
    // other than TRANSPARENT.
    if ((!pCell.getStyleClass().equals("")) || (pCell.getCellBackgroundDesign() != CellBackgroundDesign.TRANSPARENT)) {
      StringBuffer classNames = new StringBuffer();
      if (!pCell.getStyleClass().equals("")) {
        // The user class comes first and is followed by a space, so "myCls" with ordinal 1 gives
        // "myCls urCellBgFill1". When no case below matches, the value keeps that trailing space.
        classNames.append(pCell.getStyleClass()+" ");
      }
      CellBackgroundDesign backgroundDesign = pCell.getCellBackgroundDesign();

      // switch on the ordinal values of CellBackgroundDesign
      if (backgroundDesign != null) {
        // Ordinals with no case, and a null design, add no design class.
        switch (backgroundDesign.ordinalValue()) {
          case 0:
            classNames.append("urCellBgHeader");
            break;
          case 1:
            classNames.append("urCellBgFill1");
            break;
          case 2:
            classNames.append("urCellBgFill2");
            break;
          case 3:
            classNames.append("urCellBgFill3");
            break;
          case 4:
            classNames.append("urCellBgPlain");
            break;
          case 6:
            classNames.append("urCellBgBorder");
            break;
          default:
            break;
        }
      }
      TagRenderer.writeAttribute(out, "class", classNames, false);
    }

    // switch on the ordinal values of CellHAlign
    CellHAlign hAlign = pCell.getHAlign();
    if (hAlign != null) {
      // The align value depends on both the ordinal and the page's right-to-left flag. Ordinal 0
      // writes left only in RTL, and ordinals 3 and 7 write right only in LTR. Ordinal 4 writes
      // left in RTL and right otherwise, ordinal 8 does the reverse, and ordinals 2 and 5 write
      // center and justify in either direction. All other cases write no align attribute.
      switch (hAlign.ordinalValue()) {
        case 0:
          if (manager.getIsRTL()) {
            String align = "left";
            TagRenderer.writeAttribute(out, "align", align, false);
          }
          break;
        case 2: {
          String align = "center";
          TagRenderer.writeAttribute(out, "align", align, false);
          break;
        }
        case 3:
          if (!manager.getIsRTL()) {
            String align = "right";
            TagRenderer.writeAttribute(out, "align", align, false);
          }
          break;
        case 4:
          if (manager.getIsRTL()) {
            String align = "left";
            TagRenderer.writeAttribute(out, "align", align, false);
          } else {
            String align = "right";
            TagRenderer.writeAttribute(out, "align", align, false);
          }
          break;
        case 5: {
          String align = "justify";
          TagRenderer.writeAttribute(out, "align", align, false);
          break;
        }
        case 7:
          if (!manager.getIsRTL()) {
            String align = "right";
            TagRenderer.writeAttribute(out, "align", align, false);
          }
          break;
        case 8:
          if (manager.getIsRTL()) {
            String align = "right";
            TagRenderer.writeAttribute(out, "align", align, false);
          } else {
            String align = "left";
            TagRenderer.writeAttribute(out, "align", align, false);
          }
          break;
        default:
          break;
      }
    }
    String height = pCell.getHeight();
    // Height is written as an attribute; width below goes into the style buffer instead.
    if (!"".equals(height)) {
      TagRenderer.writeAttribute(out, "height", height, false);
    }
    String width = pCell.getWidth();
    if (!"".equals(width)) {
      _style_collector.append("width:").append(width).append(";");
    }
    // Stays empty when vAlign is null or its ordinal has no case, yet it is passed to
    // writeAttribute in every case.
    StringBuffer valign = new StringBuffer();
    // switch on the ordinal values of CellVAlign
    CellVAlign vAlign = pCell.getVAlign();
    if (vAlign != null) {
      switch (vAlign.ordinalValue()) {
        case 0:
          valign.append("top");
          break;
        case 1:
          valign.append("middle");
          break;
        case 2:
          valign.append("bottom");
          break;
        case 3:
          valign.append("baseline");
          break;
        default:
          break;
      }
    }
    TagRenderer.writeAttribute(out, "valign", valign, false);
    int colSpan = pCell.getColSpan();
    // Spans of 1 are omitted. For example, colSpan 3 writes colspan="3".
    if (colSpan != 1) {
      TagRenderer.writeAttribute(out, "colspan", colSpan, false);
    }
    int rowSpan = pCell.getRowSpan();
    if (rowSpan != 1) {
      TagRenderer.writeAttribute(out, "rowspan", rowSpan, false);
    }

    // A cell that does not wrap gets a bare nowrap attribute, with its leading space written
    // directly.
    if(!(pCell.getWrapping())) {
      out.write(" nowrap");
    }

    // Each side is added only when it is neither empty nor "0px". The declarations follow any
    // width declaration in the fixed order top, bottom, right, left.
    if(!(pCell.getPaddingTop().equals(""))) {
      String paddingValue = pCell.getPaddingTop();
      if (!"0px".equals(paddingValue)) {
        _style_collector.append("padding-top:").append(paddingValue).append(";");
      }
    }
    if(!(pCell.getPaddingBottom().equals(""))) {
      String paddingValue = pCell.getPaddingBottom();
      if (!"0px".equals(paddingValue)) {
        _style_collector.append("padding-bottom:").append(paddingValue).append(";");
      }
    }
    if(!(pCell.getPaddingRight().equals(""))) {
      String paddingValue = pCell.getPaddingRight();
      if (!"0px".equals(paddingValue)) {
        _style_collector.append("padding-right:").append(paddingValue).append(";");
      }
    }
    if(!(pCell.getPaddingLeft().equals(""))) {
      String paddingValue = pCell.getPaddingLeft();
      if (!"0px".equals(paddingValue)) {
        _style_collector.append("padding-left:").append(paddingValue).append(";");
      }
    }

    if (_style_collector.length()>0)
      TagRenderer.writeAttribute(out, "style" , _style_collector, false);

    // Closes the td start tag; cell content is written between here and the closing tag.
    out.write(62);

    // Render content
    Component htmlbCell = ((IUIElement) pCell).getHtmlBControl();
    if (htmlbCell != null) {
      Object content;
      // Any cell control that is not a FormLayoutCell is cast to GridLayoutCell to read its
      // content.
      if(htmlbCell instanceof FormLayoutCell) {
        content = ((FormLayoutCell)htmlbCell).getContent();
      }
      else {
        content = ((GridLayoutCell)htmlbCell).getContent();
      }

      if (content != null) {
        if (content instanceof String) {
          String cellString = (String) content;
          manager.write(cellString);
        }
        // A component is rendered through its own render method into the same page context, so its
        // markup lands inside this td.
        if (content instanceof Component) {
          ((Component) content).render(manager);
        }

      } else {
        // determine content by nested controls, due to its ContainerControl
        if (htmlbCell instanceof FormLayoutCell) {
          // With no explicit content, a FormLayoutCell renders its nested child controls instead.
          // A GridLayoutCell with null content leaves the cell empty.
          RenderUtil.renderContainerContent(((FormLayoutCell) htmlbCell), manager);
        }
      }
    }
    out.write("</td>");
  }

}

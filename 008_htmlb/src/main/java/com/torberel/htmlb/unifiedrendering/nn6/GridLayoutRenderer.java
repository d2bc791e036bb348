/*
 * Renders a grid layout control as an HTML table for the nn6 platform, writing straight to the
 * page context's writer. render wraps the component and page context in a GridLayout control and
 * hands its properties to renderGridLayoutFragment. That method writes the table and tbody tags,
 * then calls renderGridLayoutRowFragment for each row, which calls renderGridLayoutCellFragment
 * for each cell. Values equal to their defaults (0px margins and paddings, height "0", left and
 * middle alignment, span 1) are left out of the markup. All three methods write to the same writer
 * in sequence, so each nested call closes its own tags before the caller writes the next one.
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
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutRow;
import com.torberel.htmlb.unifiedrendering.controls.GridLayout;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

import java.io.PrintWriter;
import java.util.ListIterator;

/**
 * This class is  responsible for the rendering
 * of the Grid Layout Component. It is true mapping
 * from the Grid Layout control to HTML DOM elements
 * onto nn6 platform
 */
public class GridLayoutRenderer extends AtomHtmlbRenderer
{
   public void render(Component present, IPageContext reqContext)
   {
      // The control reads its properties from the htmlb component and the request context; render
      // only forwards them, so every value written below comes from the control's getters.
      IGridLayout control = new GridLayout(present, reqContext);
      renderGridLayoutFragment((IUIElement) control,
         reqContext,
         control.getId(),
         control.getMarginTop(),
         control.getMarginBottom(),
         control.getMarginLeft(),
         control.getMarginRight(),
         control.getDefaultCellPadding(),
         control.getDefaultCellSpacing(),
         control.getWidth(),
         control.getHeight(),
         control.getDebugMode(),
         control.getRows());
   }
   /**
    * Renders the Grid Layout taking its entire properties
    */
   public void renderGridLayoutFragment(IUIElement element,
      IPageContext reqContext,
      String id,
      String marginTop,
      String marginBottom,
      String marginLeft,
      String marginRight,
      int defaultCellPadding,
      int defaultCellSpacing,
      String width,
      String height,
      boolean debugMode,
      IURCollection rows)
   {
      // The row and cell methods fetch this same writer from the context again, so their tags land
      // inside this table in call order.
      PrintWriter out = (PrintWriter) reqContext.getWriter();
      StringBuffer _style_collector = new StringBuffer();

      // The same false encode flag is passed to every attribute written by this method.
      boolean encode = (boolean) false;

      // The start tag stays open until writeTagRightChar below, so every attribute, including the
      // collected style, must be written between these two calls.
      TagRenderer.writeBeginTag(out, "table");
      // The collector gathers the margin and height declarations that become a single style
      // attribute on the table.
      _style_collector = new StringBuffer();

      //START readde the props
      { // grid def cell spacing
         // Cellspacing and cellpadding are written even when the value is zero.
         String value_cellspacing = String.valueOf(defaultCellSpacing);

         TagRenderer.writeAttribute(out, "cellspacing", value_cellspacing, encode);
      }

      { //grid def cell padding app padding
         String value_cellpadding = String.valueOf(defaultCellPadding);

         TagRenderer.writeAttribute(out, "cellpadding", value_cellpadding, encode);
      }
      { // id

         String value_id = id;

         TagRenderer.writeAttribute(out, "id", value_id, encode);
      }

      {

         // A margin falls back to 0px when it is null, empty or the literal text "null", and a 0px
         // result adds nothing to the style. Example: marginTop "5px" appends "margin-top:5px;",
         // while null leaves the collector unchanged.
         String marItem = String.valueOf("0px");
         if (marginTop != null)
         {
            if (marginTop.equals("") == false)
            {
               if (marginTop.equals("null") == false)
               {
                  marItem = marginTop;
               }
            }
         }
         // Only the exact string "0px" counts as the default, so "0" or "0em" is still written.
         if (("0px".equals(marItem)) == false)
         {
            _style_collector.append("margin-top:").append((String) marItem).append(";");
         }
      }
      {

         // The left, right and bottom margins use the same fallback, and their declarations follow
         // in the order top, left, right, bottom.
         String marItem = String.valueOf("0px");
         if (marginLeft != null)
         {
            if (marginLeft.equals("") == false)
            {
               if (marginLeft.equals("null") == false)
               {
                  marItem = marginLeft;
               }
            }
         }
         if (("0px".equals(marItem)) == false)
         {

            _style_collector.append("margin-left:").append((String) marItem).append(";");
         }
      }
      {

         String marItem = String.valueOf("0px");
         if (marginRight != null)
         {
            if (marginRight.equals("") == false)
            {
               if (marginRight.equals("null") == false)
               {
                  marItem = marginRight;
               }
            }
         }
         if (("0px".equals(marItem)) == false)
         {

            _style_collector.append("margin-right:").append((String) marItem).append(";");
         }
      }
      {

         String marItem = String.valueOf("0px");
         if (marginBottom != null)
         {
            if (marginBottom.equals("") == false)
            {
               if (marginBottom.equals("null") == false)
               {
                  marItem = marginBottom;
               }
            }
         }
         if (("0px".equals(marItem)) == false)
         {

            _style_collector.append("margin-bottom:").append((String) marItem).append(";");
         }
      }

      //STYLE ATTR
      {

         // Height defaults to "0" rather than "0px", so a height of "0px" is written as
         // "height:0px;" while "0" is skipped.
         String heightItem = String.valueOf("0");

         if (height != null)
         {
            if (height.equals("") == false)
            {
               if (height.equals("null") == false)
               {
                  heightItem = height;
               }
            }
         }
         if (("0".equals(heightItem)) == false)
         {
            _style_collector.append("height:").append((String) heightItem).append(";");

         }

      }

      //widht attr
      {

         // Width becomes an HTML attribute rather than a style declaration, and an empty string
         // omits it.
         String value_width = width;
         if (!"".equals(value_width))
         {
            TagRenderer.writeAttribute(out, "width", value_width, encode);
         }
      }

      { //border

         // The border attribute is written in both cases: 1 in debug mode, 0 otherwise.
         if (debugMode == true)
         {

            String value_border = String.valueOf(1);
            TagRenderer.writeAttribute(out, "border", value_border, encode);
         }
         else
         {
            String value_border = String.valueOf(0);
            TagRenderer.writeAttribute(out, "border", value_border, encode);

         }
      }

      //LAYOUT
      if (_style_collector.length() != 0)
      {
         // A style attribute appears only when at least one margin or height declaration was
         // collected.
         TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }

      // Closes the table start tag, so no attribute can be added to the table after this point.
      TagRenderer.writeTagRightChar(out);

      // now we render the body
      TagRenderer.writeBeginTag(out, "tbody");

      // The tbody carries the urLinStd class for all rows inside it.
      TagRenderer.writeAttribute(out, "class", (String) "urLinStd", encode);

      TagRenderer.writeTagRightChar(out);

      // Rows are rendered in collection order, and an empty collection yields an empty tbody.
      ListIterator iter = rows.getListIterator();
      for (; iter.hasNext();)
      {
         IGridLayoutRow item = (IGridLayoutRow) iter.next();
         renderGridLayoutRowFragment(element, reqContext, item);
      }

      TagRenderer.writeEndTag(out, "tbody");
      TagRenderer.writeEndTag(out, "table");

   }

   /**
    * Writes one grid row as up to three table rows: an optional spacer row whose single cell
    * height is the row's top padding, the row of cells, and an optional spacer row for the bottom
    * padding. Example: a top padding of "4px" and an empty bottom padding give a spacer tr whose
    * td has style "height:4px;", followed by the cell row.
    */
   public void renderGridLayoutRowFragment(IUIElement ctrl, IPageContext reqContext, IGridLayoutRow ctlRow)
   {
      PrintWriter out = (PrintWriter) reqContext.getWriter();
      StringBuffer _style_collector = new StringBuffer();

      boolean encode = (boolean) false;

      // The spacer row is written whenever the top padding is not empty, even for "0px" or "null";
      // in those cases the height falls back to 0px and the td gets no style attribute.
      if (ctlRow.getPaddingTop().equals("") == false)
      {
         TagRenderer.writeBeginTag(out, "tr");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out, "td");
         _style_collector = new StringBuffer();
         String heightItem = String.valueOf("0px");
         if (ctlRow.getPaddingTop() != null)
         {
            if (ctlRow.getPaddingTop().equals("") == false)
            {
               if (ctlRow.getPaddingTop().equals("null") == false)
               {
                  heightItem = ctlRow.getPaddingTop();
               }
            }
         }
         if (("0px".equals(heightItem)) == false)
         {
            _style_collector.append("height:").append((String) heightItem).append(";");

         }

         if (_style_collector.length() != 0)
         {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
         }
         //LAYOUT

         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out, "td");
         TagRenderer.writeEndTag(out, "tr");

      } // end if

      // now we we render the data from the ctlRow

      TagRenderer.writeBeginTag(out, "tr");
      TagRenderer.writeTagRightChar(out);

      // Cells are written in order inside this single tr, and each call writes its own td.
      ListIterator iter = ctlRow.getCells().getListIterator();
      for (; iter.hasNext();)
      {
         IGridLayoutCell item = (IGridLayoutCell) iter.next();
         renderGridLayoutCellFragment(ctrl, reqContext, item);
      }

      TagRenderer.writeEndTag(out, "tr");
      // The bottom padding produces a spacer row after the cells, following the same rules as the
      // top padding.
      if (ctlRow.getPaddingBottom().equals("") == false)
      {
         TagRenderer.writeBeginTag(out, "tr");
         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeBeginTag(out, "td");
         _style_collector = new StringBuffer();
         String heightItem = String.valueOf("0px");
         if (ctlRow.getPaddingBottom() != null)
         {
            if (ctlRow.getPaddingBottom().equals("") == false)
            {
               if (ctlRow.getPaddingBottom().equals("null") == false)
               {
                  heightItem = ctlRow.getPaddingBottom();
               }

            }

         }
         if (("0px".equals(heightItem)) == false)
         {
            _style_collector.append("height:").append((String) heightItem).append(";");

         }
         if (_style_collector.length() != 0)
         {
            TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
         }
         //LAYOUT

         TagRenderer.writeTagRightChar(out);
         TagRenderer.writeEndTag(out, "td");
         TagRenderer.writeEndTag(out, "tr");

      } // end if

   } // end meth

   /**
    * This method render the cell props for each grid layout cell
    */
   public void renderGridLayoutCellFragment(IUIElement ctrl, IPageContext reqContext, IGridLayoutCell ctlCell)
   {
      // Builds one td. Its class is the cell's style class plus a background class; alignment,
      // height, spans and nowrap become plain attributes; width and paddings go into one style
      // attribute. The cell's content is written last.
      PrintWriter out = (PrintWriter) reqContext.getWriter();
      StringBuffer _style_collector = new StringBuffer();
      boolean encode = (boolean) false;

      TagRenderer.writeBeginTag(out, "td");
      _style_collector = new StringBuffer();

      // The background design adds one class after a space, and a design matching none of the
      // listed constants adds nothing. Example: style class "myCell" with FILL2 yields "myCell
      // urCellBgFill2".
      StringBuffer value_class = new StringBuffer(ctlCell.getStyleClass());

      if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.HEADER)
      {
         value_class.append(" ").append((String) "urCellBgHeader");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL1)
      {
         value_class.append(" ").append((String) "urCellBgFill1");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL2)
      {
         value_class.append(" ").append((String) "urCellBgFill2");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.FILL3)
      {
         value_class.append(" ").append((String) "urCellBgFill3");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.PLAIN)
      {
         value_class.append(" ").append((String) "urCellBgPlain");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.TRANSPARENT)
      {
         value_class.append(" ").append((String) "urCellBgTransparent");
      }
      else
         if (ctlCell.getCellBackgroundDesign() == CellBackgroundDesign.BORDER)
      {
         value_class.append(" ").append((String) "urCellBgBorder");
      }

      if (!"".equals(value_class))
      {
         TagRenderer.writeAttribute(out, "class", value_class, encode);
      }

      { //halign

         // An empty alignment string falls back to LEFT, and LEFT itself is never written, so only
         // other alignments produce an align attribute.
         String halign = String.valueOf(CellHAlign.LEFT);

         String currHAlign = String.valueOf(ctlCell.getHAlign());
         
         if (currHAlign.equals("") == false)
         {
            halign = currHAlign;
         }

         if ((String.valueOf(CellHAlign.LEFT).equals(halign)) == false)
         {
            TagRenderer.writeAttribute(out, "align", halign, encode);
         }
      }

      { // height

         // Height is written as a td attribute while width goes into the style attribute, and an
         // empty string skips either one.
         String value_height = ctlCell.getHeight();
         if (!"".equals(value_height))
         {
            TagRenderer.writeAttribute(out, "height", value_height, encode);
         }
      }
      { // width
         String value_width = ctlCell.getWidth();
         if (!"".equals(value_width))
         {
            _style_collector.append("width:").append(value_width).append(";");
         }
      }
      { //valign
         // Vertical alignment works the same way with MIDDLE as the default that is left out.
         String valign = String.valueOf(CellVAlign.MIDDLE);

         String currVAlign = String.valueOf(ctlCell.getVAlign());

         if (currVAlign.equals("") == false)
         {
            valign = currVAlign;
         }

         if ((String.valueOf(CellVAlign.MIDDLE).equals(valign)) == false)
         {
            TagRenderer.writeAttribute(out, "valign", valign, encode);
         }
      }

      { // colspan
         // Spans are compared as strings against "1", so a span of 1 is omitted while any other
         // value, including 0, is written.
         String colspan = String.valueOf(ctlCell.getColSpan());
         if (((String.valueOf(1).equals(colspan))) == false)
         {
            TagRenderer.writeAttribute(out, "colspan", colspan, encode);
         }
      }

      { //row span
         String rowspan = String.valueOf(ctlCell.getRowSpan());
         if (((String.valueOf(1).equals(rowspan))) == false)
         {
            TagRenderer.writeAttribute(out, "rowspan", rowspan, encode);
         }
      }

      { // wrap

         // A cell without wrapping gets a nowrap attribute with an empty value.
         if (!ctlCell.getWrapping())
         {

            String value_nowrap = "";

            TagRenderer.writeAttribute(out, "nowrap", value_nowrap, encode);
         }
      }

      // ADD all padding atributes to attr style

      {

         // Each padding side is added only when it is not empty, and after the null or "null"
         // fallback a value of exactly 0px is also dropped. The style keeps the order width, top,
         // bottom, right, left. Example: width "50%" with paddingLeft "2px" gives
         // "width:50%;padding-left:2px;".
         if (ctlCell.getPaddingTop().equals("") == false)
         { // if user has added padding-top

            String heightItem = String.valueOf("0px");
            if (ctlCell.getPaddingTop() != null)
            {
               if (ctlCell.getPaddingTop().equals("") == false)
               {
                  if (ctlCell.getPaddingTop().equals("null") == false)
                  {
                     heightItem = ctlCell.getPaddingTop();
                  }
               }
            }
            if (("0px".equals(heightItem)) == false)
            {
               _style_collector.append("padding-top:").append((String) heightItem).append(";");

            }

         }
      }

      {
         if (ctlCell.getPaddingBottom().equals("") == false)
         { // if user has added padding-bottom

            String heightItem = String.valueOf("0px");
            if (ctlCell.getPaddingBottom() != null)
            {
               if (ctlCell.getPaddingBottom().equals("") == false)
               {
                  if (ctlCell.getPaddingBottom().equals("null") == false)
                  {
                     heightItem = ctlCell.getPaddingBottom();
                  }
               }
            }
            if (("0px".equals(heightItem)) == false)
            {
               _style_collector.append("padding-bottom:").append((String) heightItem).append(";");

            }
         }
      }

      {
         if (ctlCell.getPaddingRight().equals("") == false)
         { // if user has added padding-right

            String heightItem = String.valueOf("0px");
            if (ctlCell.getPaddingRight() != null)
            {
               if (ctlCell.getPaddingRight().equals("") == false)
               {
                  if (ctlCell.getPaddingRight().equals("null") == false)
                  {
                     heightItem = ctlCell.getPaddingRight();
                  }
               }
            }
            if (("0px".equals(heightItem)) == false)
            {
               _style_collector.append("padding-right:").append((String) heightItem).append(";");

            }

         }
      }

      {
         if (ctlCell.getPaddingLeft().equals("") == false)
         { // if user has added padding-left

            String heightItem = String.valueOf("0px");
            if (ctlCell.getPaddingLeft() != null)
            {
               if (ctlCell.getPaddingLeft().equals("") == false)
               {
                  if (ctlCell.getPaddingLeft().equals("null") == false)
                  {
                     heightItem = ctlCell.getPaddingLeft();
                  }

               }

            }

            if (("0px".equals(heightItem)) == false)
            {
               _style_collector.append("padding-left:").append((String) heightItem).append(";");

            }
         }
      }

      // A style attribute is written only when width or a padding was collected.
      if (_style_collector.length() != 0)
      {
         TagRenderer.writeAttribute(out, "style", _style_collector.toString(), encode);
      }
      TagRenderer.writeTagRightChar(out);

      // get to the content
      com.torberel.htmlb.Component htmlbCell = ((IUIElement) ctlCell).getHtmlBControl();
      // Content comes from the underlying htmlb cell, and a cell with no htmlb control is written
      // as an empty td.
      if (htmlbCell != null)
      {

         Object content;
         

         // A FormLayoutCell supplies its own content; any other htmlb cell is read as a
         // GridLayoutCell.
         if (htmlbCell instanceof FormLayoutCell)
         {
            content = ((FormLayoutCell) htmlbCell).getContent();
         }
         else
         {
            content = ((GridLayoutCell) htmlbCell).getContent();
         }

         if (content != null)
         {
            // String content is written to the context as it is, and a Component renders itself
            // into the same context. Content of any other type writes nothing.
            if (content instanceof String)
            {
               String s = (String) content;
               reqContext.write(s);
            }
            if (content instanceof com.torberel.htmlb.Component)
            {
               ((com.torberel.htmlb.Component) content).render(reqContext);
            }
         }
         else
         {

            // When there is no content, only a FormLayoutCell falls back to rendering its
            // container's children through RenderUtil.
            if (htmlbCell instanceof FormLayoutCell)
            {
               RenderUtil.renderContainerContent((FormLayoutCell)htmlbCell, reqContext);
            }
         }
      }

      // Closes the td opened at the top of this method, after any content.
      TagRenderer.writeEndTag(out, "td");

   }


}

/*
 * Renders a grid-layout control as an HTML table. render() wraps the HTMLB component in a
 * GridLayout view, registers its text keys and stylesheet, turns null id, margin and size values
 * into empty strings and passes everything to renderGridLayoutFragment. That method writes the
 * table tag, its attributes and a collected style string, then hands each row to
 * renderGridLayoutRowFragment. The row method writes tr elements and calls
 * renderGridLayoutCellFragment for every cell, which writes the td attributes and then the cell
 * content. All markup goes to the page context writer in call order, so correct nesting depends on
 * these methods running in this sequence.
 */
package com.torberel.htmlb.unifiedrendering.standards;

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
 *
 * The renderer is using the HTMLB object to get the parameters that should be
 * displayed.
 *
 */

public class GridLayoutRenderer extends AtomHtmlbRenderer
{


   /* List of supported text keys for gridlayout */
   private static List textKeys = UrUtil.getUrTextKeys("GRIDLAYOUT");

  /**
   * render the GridLayout control
   */
  public void render(Component component, IPageContext manager)
  {
      
      // Wraps the HTMLB component so the getters below read its properties; the same object is
      // later cast to IUIElement and passed to the fragment method, which uses it for the client
      // script lookup.
      IGridLayout pControl = new GridLayout(component, manager);

      // register supported text keys
      for(int x = 0; x < textKeys.size(); x++)
         manager.getDocument().registerStandardText((String) textKeys.get(x));

      // The stylesheet is registered with the page context before any table markup is written.
      manager.registerStylesheet("ur_fc");

      // A null id becomes an empty string so the fragment method can compare it with equals and
      // leave out the id attribute.
      String id = pControl.getId();
      if (id == null){
        id = "";
      }

      //Get the Margin property of the controls
      String marginTop = pControl.getMarginTop();
      // Null margins and sizes become empty strings because the fragment method calls equals on
      // them; a null height would otherwise throw when the MSIE standards branch tests it.
      if (marginTop ==null )
        marginTop = "";
      String marginBottom = pControl.getMarginBottom();
      if (marginBottom==null)
        marginBottom = "";
      String marginLeft = pControl.getMarginLeft();
      if (marginLeft==null)
        marginLeft="";
      String marginRight = pControl.getMarginRight();
      if (marginRight==null )
        marginRight="";
      String width = pControl.getWidth();
      if (width == null )
        width = "";
      String height = pControl.getHeight();
      if (height == null)
        height = "";



      // Cell padding and spacing are passed through as plain ints; besides the table attributes,
      // the row fragment uses them to decide whether to emit spacer rows.
      renderGridLayoutFragment((IUIElement) pControl,manager,id,pControl.getFixedLayout(),
                               marginTop,marginBottom,marginLeft,marginRight,
                               pControl.getDefaultCellPadding(),pControl.getDefaultCellSpacing(),
                               width,height,pControl.getDebugMode(),pControl.getRows(),pControl.getVisibility());
      }

  /**
  *  Render the Gridlayout Fragment
  */
  public void renderGridLayoutFragment(IUIElement pControl, IPageContext manager, String pId, boolean pFixedLayout,
                                      String pMarginTop,String pMarginBottom,String pMarginLeft,String pMarginRight,
                                      int pDefaultCellPadding,int pDefaultCellSpacing,  String pWidth, String pHeight,
                                      boolean pDebugMode, IURCollection pRows, Visibility pVisibility)

  {
    // value is reused as a scratch variable for every attribute below; the later resets to null
    // have no effect on output.
    String value = null;
    PrintWriter out = (PrintWriter) manager.getWriter();

    // Only for the standards device under MSIE, with a non-empty height and more than one row, the
    // control's GRIDLAYOUTCREATE client script is written in a deferred script block ahead of the
    // table; a null or empty script writes nothing.
    if (manager.getDevice().equals("standards") && manager.getUserAgentName().equals("MSIE")&& !pHeight.equals("")){
      if (pRows.getLength() > 1) {
        value = pControl.getJSEventFunction(ClientEvent.GRIDLAYOUTCREATE, manager);
        if (value != null && value.length() > 0)  {
          TagRenderer.writeTag(out, "script defer");
          manager.write(value);
          TagRenderer.writeEndTag(out, "script");
        }
      }
    }

    // The table tag stays open while attributes are written, and styles gathers CSS declarations
    // that are written once as a single style attribute at the end.
    out.write("<table");

    StringBuffer styles = new StringBuffer();
    int intValue; 

    // BLANK visibility adds visibility:hidden, so the table is invisible but still occupies its
    // space.
    if(pVisibility == Visibility.BLANK){
       value = "hidden";
       styles.append("visibility:"); styles.append(value); styles.append(";");         
    }
    // UnifiedRendering - if the fixed attribute is set for the gridlayout,
    // the table layout must be fixed.


    if (pFixedLayout == true){
     value = "fixed";
     styles.append("table-layout:"); styles.append(value);styles.append(";");
    }
     
    //UnifiedRendering - the default value of cellSpacing/cellPadding is 2;
    //           only other values are written.
     
    //write the defaultCellSpacing as the table cellspacing
     intValue = pDefaultCellSpacing;
     // A spacing or padding of exactly 2 is treated as the default and omitted; for example
     // spacing 0 writes cellspacing with 0, while 2 writes no attribute.
     if (intValue != 2)
         TagRenderer.writeAttribute(out, "cellspacing", intValue, false);
    //write the defaultCellPadding as the table cellpadding
     intValue = pDefaultCellPadding;
     if (intValue != 2)
         TagRenderer.writeAttribute(out, "cellpadding", intValue, false);

     value = pId; 
     // The id attribute is written only when the id is non-empty, which render() guarantees for a
     // null id.
     if (!"".equals(value))
        TagRenderer.writeAttribute(out, "id", value, false);

     value = "urGridLayout";
     // Every table gets class urGridLayout and the control type attribute GL, whatever its
     // properties.
     TagRenderer.writeAttribute(out, "class", value, false);
     // Unified ALE: add control type attribute
     value = "GL";
     TagRenderer.writeAttribute(out, "ct", value, false);

    // UnifiedRendering - add margin attributes to the table tag as styles
     value = pMarginTop;
     // Only the exact string "0px" suppresses a margin; any other value, such as "10px", appends
     // margin-top:10px; to the styles.
     if (!"0px".equals(value)){
      styles.append("margin-top:");
      styles.append(value);
      styles.append(";");
     }

     value = pMarginBottom;
     if (!"0px".equals(value)){
      styles.append("margin-bottom:");
      styles.append(value);
      styles.append(";");
     }

    // Under RTL the left margin is written as margin-right and the right margin as margin-left, so
    // a left margin of 5px becomes margin-right:5px;.
    if(manager.getIsRTL())
    {
      // in RTL mode the left and right margins are swapped
      value = pMarginLeft;
      if (!"0px".equals(value)){
        styles.append("margin-right:");
        styles.append(value);
        styles.append(";");
      }

      value = pMarginRight;
      if (!"0px".equals(value)){
        styles.append("margin-left:");
        styles.append(value);
        styles.append(";");
      }
    }
    else
    {
        value = pMarginLeft;
        if (!"0px".equals(value)){
          styles.append("margin-left:");
          styles.append(value);value=null;
          styles.append(";");
        }

        value = pMarginRight;
        if (!"0px".equals(value)){
          styles.append("margin-right:");
          styles.append(value);
          styles.append(";");
        }
    }

    // Height and width become CSS declarations only when non-empty; for example height 100% and
    // width 50% append height:100%;width:50%;.
    value = pHeight;
    if (!"".equals(value)){
      styles.append("height:");
      styles.append(value);value=null;
      styles.append(";");
    }

    value = pWidth;
    if (!"".equals(value)){
      styles.append("width:"); styles.append(value);
      styles.append(";");
    }
    //UnifiedRendering - write the debugmode(border) for the table
    if (pDebugMode){
        // Debug mode gives the table a border of 1; otherwise border 0 is written explicitly, so
        // the border attribute is always present.
        intValue = 1;
        TagRenderer.writeAttribute(out, "border", intValue, false);
    }else{
        intValue = 0;
        TagRenderer.writeAttribute(out, "border", intValue, false);
    }

    // The style attribute is written only if at least one declaration was collected.
    if (styles.length() > 0)
        TagRenderer.writeAttribute(out, "style", styles, false);
    // Character code 62 is '>' and closes the table start tag.
    out.write(62);

  // open the tbody tag; it is not closed explicitly
    out.write("<tbody");
    // The tbody is opened but never closed; the table end tag follows the last row.
    out.write(62);// tbody tag

    IGridLayoutRow pGridRow = null;
    // Rows are rendered in the order of the row collection, each writing its own tr elements.
    ListIterator iter = pRows.getListIterator();
    while(iter.hasNext()) {
      pGridRow = (IGridLayoutRow)iter.next();
      renderGridLayoutRowFragment (pControl,manager,pGridRow,pDefaultCellPadding,pDefaultCellSpacing);
    }

    //End of the Main GridLayout Table element
    out.write("</table>");

  }

  /**
  * Render the gridlayout Row element with individual
  * Cell object
  */
  public void renderGridLayoutRowFragment (IUIElement pControl, IPageContext manager, IGridLayoutRow pRow,
                                           int pDefaultCellPadding, int pDefaultCellSpacing)
  {
    String value = null;
    PrintWriter out = (PrintWriter) manager.getWriter();
    // MSIE outside the standards device: row padding is written as style on the row,
    // otherwise it is emulated with spacer rows
    if (manager.getUserAgentName().equals("MSIE") && !manager.getDevice().equals("standards")){
      // For MSIE outside the standards device, row top and bottom padding go into a style on the
      // tr itself; empty or "0px" padding is skipped, and the padding getters must not return null
      // since equals is called on them.
      out.write("<tr");
      StringBuffer styles = new StringBuffer();
      if (!pRow.getPaddingTop().equals("")){
        value = pRow.getPaddingTop();
        if (!"0px".equals(value)){
          styles.append("padding-top:");
          styles.append(value);value = null;
          styles.append(";");
        }
      }

      if (!pRow.getPaddingBottom().equals("")){
        value = pRow.getPaddingBottom();
        if (!"0px".equals(value)){
          styles.append("padding-bottom:");
          styles.append(value); value=null;
          styles.append(";");
        }
      }
      if (styles.length() > 0)
          TagRenderer.writeAttribute(out, "style", styles, false);
      out.write(62); //tr

      IGridLayoutCell pRowCell = null;
      // Cells are rendered in collection order inside this single row.
      ListIterator iter = pRow.getCells().getListIterator();
      while(iter.hasNext()) {
        pRowCell = (IGridLayoutCell)iter.next();
         renderGridLayoutCellFragment(pControl,manager,pRowCell);
      }
      //end of the row
      out.write("</tr>");
    }
    else{
      // Elsewhere, row top padding is emulated by a spacer row with one empty cell whose height is
      // the padding, but only when the padding is not empty, "0px" or "0" and both default cell
      // padding and spacing are 0; with padding 6px and defaults 0 this writes a row whose td has
      // style height:6px; before the content row.
      if (!pRow.getPaddingTop().equals("")&& !pRow.getPaddingTop().equals("0px") &&
          !pRow.getPaddingTop().equals("0") && pDefaultCellPadding == 0 && pDefaultCellSpacing == 0)
      {
        out.write("<tr");
        out.write(62);//tag
        out.write("<td"); //td tag

        StringBuffer styles = new StringBuffer();


          // The outer test has already excluded "0px", so this always appends the height
          // declaration.
          value = pRow.getPaddingTop();
          if (!"0px".equals(value)){
            styles.append("height:"); styles.append(value);value=null;
            styles.append(";");
          }

        if (styles.length() > 0)
            TagRenderer.writeAttribute(out, "style", styles, false);
        out.write(62);

        out.write("</td>");
        out.write("</tr>");
      }


      // The content row is written between the optional top and bottom spacer rows.
      out.write("<tr");
      out.write(62);

      IGridLayoutCell pRowCell = null;
      ListIterator iter = pRow.getCells().getListIterator();
      while(iter.hasNext()) {
        pRowCell = (IGridLayoutCell)iter.next();
        // Each cell writes its own complete td element, so this loop only has to close the row
        // afterwards.
        renderGridLayoutCellFragment(pControl,manager,pRowCell);
      }


      //end of the row
      out.write("</tr>");

      // Bottom padding gets a spacer row after the content row under the same conditions as the
      // top spacer; with default padding or spacing other than 0 no spacer rows appear at all.
      if (!pRow.getPaddingBottom().equals("")&& !pRow.getPaddingBottom().equals("0px")&&
          !pRow.getPaddingBottom().equals("0") && pDefaultCellPadding == 0 && pDefaultCellSpacing == 0)
      {
        out.write("<tr");
        out.write(62);//tag
        out.write("<td"); //td tag

        StringBuffer styles = new StringBuffer();


          value = pRow.getPaddingBottom();
          if (!"0px".equals(value)){
            styles.append("height:"); styles.append(value);value=null;
            styles.append(";");
          }

        if (styles.length() > 0)
            TagRenderer.writeAttribute(out, "style", styles, false);
        out.write(62);// td tag
        out.write("</td>"); //td tag
        out.write("</tr>");//tag
      }
    }
  }

  /**
  * Render a single gridlayout cell and its content
  */
  public void renderGridLayoutCellFragment (IUIElement pControl, IPageContext manager, IGridLayoutCell pCell){

   String value = null;
   PrintWriter out = (PrintWriter) manager.getWriter();

   // The td tag stays open while the class, align, valign, span and nowrap attributes are written;
   // CSS declarations collect in styles and are written last.
   out.write("<td");//start of the cell
   StringBuffer styles = new StringBuffer();
   CellBackgroundDesign background;
   CellHAlign align;
   int intValue;

    // UnifiedRendering - Add/Get the class attribute to/from the GridLayoutCell
    //                    HTML representation.
    if (!pCell.getStyleClass().equals("") || ((background = pCell.getCellBackgroundDesign())!= CellBackgroundDesign.TRANSPARENT)
                                          || pCell.getVAlign() == CellVAlign.TOP
                                          || pCell.getVAlign() == CellVAlign.BASELINE){
      // The class attribute is written when the cell has its own style class, a background design
      // other than TRANSPARENT, or vertical alignment TOP or BASELINE; the cell's style class
      // comes first followed by a space, then at most one background class.
      StringBuffer class_value = new StringBuffer();
      if (!pCell.getStyleClass().equals(""))
          class_value.append(pCell.getStyleClass() + " ");

      if((background = pCell.getCellBackgroundDesign())!= null){

        // Background ordinals 0 to 4 and 6 each map to one background class; ordinals without a
        // case add no background class.
        switch (background.ordinalValue()) {
          case (0):
             class_value.append("urCellBgHeader");
             break;
          case (6):
             class_value.append("urCellBgBorder");
             break;
          case (4):
             class_value.append("urCellBgPlain");
             break;
          case (2):
             class_value.append("urCellBgFill2");
             break;
          case (3):
             class_value.append("urCellBgFill3");
             break;
          case (1):
             class_value.append("urCellBgFill1");
             break;
       }
      }
      TagRenderer.writeAttribute(out, "class", class_value, false);
    }
    if((align = pCell.getHAlign())!= null){

      // Horizontal alignment is chosen by ordinal and mirrored under RTL: ordinal 8 writes left in
      // LTR and right in RTL, ordinal 4 the reverse, ordinals 3 and 7 write right only in LTR,
      // ordinal 0 writes left only in RTL, and ordinal 2 writes center in both.
      switch (align.ordinalValue()) {
        case (8):
           if(manager.getIsRTL())
           {
              value = "right";
              TagRenderer.writeAttribute(out, "align", value, false);
              value=null;
           }
           else
           {
              value = "left";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           break;
        case (0):
           if(manager.getIsRTL())
           {
              value = "left";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           break;
        case (3):
           if(!manager.getIsRTL())
           {
              value = "right";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           break;
        case (7):
           if(!manager.getIsRTL())
           {
              value = "right";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           break;
        case (4):
           if(manager.getIsRTL())
           {
              value = "left";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           else
           {
              value = "right";
              TagRenderer.writeAttribute(out, "align", value, false);
              value = null;
           }
           break;
        case (5):
          //  justified alignment is written as text-align style
           value = "justify";
           styles.append("text-align:"); styles.append(value);
                                         styles.append(";");
           value = null;
           break;

        case (2):
           value = "center";
           TagRenderer.writeAttribute(out, "align", value, false);
           value = null;
           break;
      }
    }

    // Cell width and height become CSS declarations when non-empty, in the same way as on the
    // table.
    value = pCell.getWidth();
    if (!"".equals(value)){
      styles.append("width:"); styles.append(value);
      styles.append(";");
    }

    value = pCell.getHeight();
    if (!"".equals(value)){
      styles.append("height:"); styles.append(value);value=null;
      styles.append(";");
    }


    StringBuffer sb = new StringBuffer();
    CellVAlign vertical_align;
    if((vertical_align = pCell.getVAlign())!= null){
      // Vertical alignment ordinals 0 to 3 map to top, middle, bottom and baseline.
      switch (vertical_align.ordinalValue()) {
        case (3):
           sb.append("baseline");
           break;
        case (2):
           sb.append("bottom");
           break;
        case (0):
           sb.append("top");
           break;
        case (1):
           sb.append("middle");
           break;
      }
      }
      // The valign attribute is written after the switch whether or not the buffer received a
      // value.
      TagRenderer.writeAttribute(out, "valign", sb, false);
      sb = null;


     intValue = pCell.getColSpan();
     // A colspan or rowspan of 1 is omitted; a colspan of 3 writes colspan with 3.
     if (intValue != 1)
         TagRenderer.writeAttribute(out, "colspan", intValue, false);
     intValue = pCell.getRowSpan();
     if (intValue != 1)
         TagRenderer.writeAttribute(out, "rowspan", intValue, false);

     // Cells that must not wrap get a bare nowrap attribute.
     if (!pCell.getWrapping()){
        out.write (" nowrap");
     }

     // Cell paddings follow the same rule as margins: empty or "0px" values are skipped.
     if (!pCell.getPaddingTop().equals("")){
       value = pCell.getPaddingTop();
       if (!"0px".equals(value)){
        styles.append("padding-top:"); styles.append(value);value=null;
        styles.append(";");
       }
     }

     if (!pCell.getPaddingBottom().equals("")){
       value = pCell.getPaddingBottom();
       if (!"0px".equals(value)){
        styles.append("padding-bottom:"); styles.append(value);value=null;
        styles.append(";");
       }
     }


     // Under RTL the cell's right padding is written as padding-left and its left padding as
     // padding-right, mirroring the margin swap on the table.
     if (!pCell.getPaddingRight().equals("")){
       if(manager.getIsRTL())
       {
         value = pCell.getPaddingRight();
         if (!"0px".equals(value)){
          styles.append("padding-left:"); styles.append(value);value=null;
          styles.append(";");
         }
       }
       else
       {
         value = pCell.getPaddingRight();
         if (!"0px".equals(value)){
          styles.append("padding-right:"); styles.append(value);value=null;
          styles.append(";");
         }
       }
     }

     if (!pCell.getPaddingLeft().equals("")){
       if(manager.getIsRTL())
       {
         value = pCell.getPaddingLeft();
         if (!"0px".equals(value)){
          styles.append("padding-right:"); styles.append(value);value=null;
          styles.append(";");
         }
       }
       else
       {
         value = pCell.getPaddingLeft();
         if (!"0px".equals(value)){
          styles.append("padding-left:"); styles.append(value);value=null;
          styles.append(";");
         }
       }
     }

    // After all attributes the collected declarations form one style attribute, and the start tag
    // is closed.
    if (styles.length() > 0)
        TagRenderer.writeAttribute(out, "style", styles, false);
    out.write(62);

    Component htmlbCell = null;
    Object object; 

    // The cell's HTMLB object supplies the content; when it is null the td stays empty.
    htmlbCell = ((IUIElement)pCell).getHtmlBControl();
    if (htmlbCell != null){
    // See if we were able to find a cell inside which we can
    // render content
       if (htmlbCell instanceof FormLayoutCell)
           object = ((FormLayoutCell)htmlbCell).getContent();
       else
           object = ((GridLayoutCell)htmlbCell).getContent();
       // String content is written as-is through the page context, and Component content renders
       // itself into the same output; content of any other type writes nothing.
       if (object != null) {
          if (object instanceof String) {
            String cellString = (String) object;
            manager.write(cellString);
          }
          if (object instanceof com.torberel.htmlb.Component)
          {
            com.torberel.htmlb.Component childComponent = (com.torberel.htmlb.Component) object;
            childComponent.render(manager);
          }
         }
         else {
           // When there is no content, a FormLayoutCell renders its container children through
           // RenderUtil, while a GridLayoutCell leaves the td empty.
           if (htmlbCell instanceof FormLayoutCell)
               RenderUtil.renderContainerContent((FormLayoutCell)htmlbCell, manager);
         }
      }

    //end of the cell
    out.write("</td>");

  }

}

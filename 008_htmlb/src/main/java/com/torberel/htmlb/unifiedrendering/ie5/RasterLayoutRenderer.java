/*
 * Renders a raster layout as a relatively positioned div that holds one absolutely positioned div
 * per item. render reads the raster cell height and width, their CSS units and the item collection
 * from the control adapter. renderRasterLayoutFragment walks the items twice. The first pass sizes
 * the container to the lowest item bottom. The second converts each item's raster top, left, width
 * and height into CSS lengths and hands them as strings to renderRasterLayoutItemFragment, which
 * writes the style and renders the item's content.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.AtomHtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.TagRenderer;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayout;
import com.torberel.htmlb.unifiedrendering.controlinterface.IRasterLayoutItem;
import com.torberel.htmlb.unifiedrendering.controls.RasterLayout;

import java.io.PrintWriter;
import java.util.ListIterator;

public class RasterLayoutRenderer extends AtomHtmlbRenderer
{
  public RasterLayoutRenderer()
  {
  }

  public void render(Component component, IPageContext manager)
  {
    IRasterLayout pControl = (IRasterLayout)new RasterLayout(component, manager);
    renderRasterLayoutFragment( (IUIElement)pControl, manager, (String)pControl.getId(), (float)pControl.getRasterHeight(), (String)pControl.getRasterHeightUnit(), (float)pControl.getRasterWidth(), (String)pControl.getRasterWidthUnit(), (boolean)pControl.getCompression(), (IURCollection)pControl.getItems() );
  }

  public void renderRasterLayoutFragment(IUIElement pControl, IPageContext manager, String pId, float pRasterHeight, String pRasterHeightUnit, float pRasterWidth, String pRasterWidthUnit, boolean pCompression, IURCollection pItems)
  {

    PrintWriter out;

    // get current writer
    out = (PrintWriter) manager.getWriter();

    String attrdefault;


    //<div>
    TagRenderer.writeBeginTag ( out, "div" );

      // id
      attrdefault = pId;
      TagRenderer.writeAttribute( out, "id", attrdefault, false );

      // style: positioned parent for the item divs, tall enough to hold the lowest item
      float maxBottom = 0;
      ListIterator sizeIter = pItems.getListIterator();
      while ( sizeIter.hasNext() ) {
        IRasterLayoutItem pSizeItem = (IRasterLayoutItem)sizeIter.next();
        maxBottom = Math.max( maxBottom, (pSizeItem.getTop()+pSizeItem.getHeight())*pRasterHeight );
      }
      // The sizing pass must finish before the start tag is closed, because its result goes into
      // this style attribute; position:relative makes the container the reference for the items'
      // absolute positions.
      TagRenderer.writeAttribute( out, "style", "position:relative;height:" + String.valueOf(maxBottom) + pRasterHeightUnit + ";", false );


     TagRenderer.writeTagRightChar ( out );

          // item positions and sizes are given in raster units
          ListIterator iter = pItems.getListIterator();
          while ( iter.hasNext() ) {

            IRasterLayoutItem pItem = (IRasterLayoutItem)iter.next();

            // Each value is multiplied by the matching raster size and joined with its unit. For
            // example, top 2 with raster height 1.5 and "ex" gives "3.0ex", and left 1 with raster
            // width 10 and "px" gives "10.0px". Such strings are never empty, so the item method's
            // fallbacks do not apply to this caller.
            renderRasterLayoutItemFragment( (IUIElement)pControl, manager, String.valueOf(pItem.getTop()*pRasterHeight)+pRasterHeightUnit, String.valueOf(pItem.getLeft()*pRasterWidth)+pRasterWidthUnit, String.valueOf(pItem.getWidth()*pRasterWidth)+pRasterWidthUnit, String.valueOf(pItem.getHeight()*pRasterHeight)+pRasterHeightUnit, (IUIElement)pItem.getContent(), (String)pItem.getId() );
          }

    //</div>
    TagRenderer.writeEndTag ( out, "div" );


  }
  /**
   * Empty position or size strings fall back to zero, "ex" for vertical and "em" for horizontal
   * values; item divs are placed relative to the layout div, which is positioned.
   */
  public void renderRasterLayoutItemFragment(IUIElement pControl, IPageContext manager, String pTop, String pLeft, String pWidth, String pHeight, IUIElement pContent, String pId)
  {

    PrintWriter out;

    // get current writer
    out = (PrintWriter) manager.getWriter();

    StringBuffer _style_collector = new StringBuffer();
    String attrdefault;

    //<div>
    TagRenderer.writeBeginTag ( out, "div" );

      // style

      _style_collector = new StringBuffer();

      // start def position

      attrdefault = "absolute";

      // The position is fixed to absolute, so this branch always appends it.
      if( String.valueOf(attrdefault).equals("")) {
      }else{
        _style_collector.append( "position:" + attrdefault + ";" );
      }
      // end def position


      // start def top

      if( String.valueOf(pTop).equals("")) {
        // Top and height fall back to "0ex"; left and width below fall back to "0em".
        attrdefault = "0"+"ex"+"";
      }else{
        attrdefault = String.valueOf(pTop);
      }

      if( String.valueOf(attrdefault).equals("")) {
      }else{
        _style_collector.append( "top:" + attrdefault + ";" );
      }
      // end def top


      // start def left

      if( String.valueOf(pLeft).equals("")) {
        attrdefault = "0"+"em"+"";
      }else{
        attrdefault = String.valueOf(pLeft);
      }

      if( String.valueOf(attrdefault).equals("")) {
      }else{
        _style_collector.append( "left:" + attrdefault + ";" );
      }
      // end def left


      // start def width

      if( String.valueOf(pWidth).equals("")) {
        attrdefault = "0"+"em"+"";
      }else{
        attrdefault = String.valueOf(pWidth);
      }

      if( String.valueOf(attrdefault).equals("")) {
      }else{
        _style_collector.append( "width:" + attrdefault + ";" );
      }
      // end def width


      // start def height

      if( String.valueOf(pHeight).equals("")) {
        attrdefault = "0"+"ex"+"";
      }else{
        attrdefault = String.valueOf(pHeight);
      }

      if( String.valueOf(attrdefault).equals("")) {
      }else{
        _style_collector.append( "height:" + attrdefault + ";" );
      }
      // end def height

      if( _style_collector.length() != 0 )
        TagRenderer.writeAttribute( out, "style", _style_collector.toString(), false );

     TagRenderer.writeTagRightChar ( out );

      // The item's content is rendered inside its positioned div, so every item must have non-null
      // content.
      RenderUtil.renderContentObject( pContent.getHtmlBControl(), manager );

    //</div>
    TagRenderer.writeEndTag ( out, "div" );

  }
}

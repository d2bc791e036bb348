/*
 * Renders a raster layout control as nested HTML div elements: one outer div for the layout and
 * one inner div for each item. render wraps the component in a RasterLayout, turns null id and
 * unit strings into empty strings, and passes everything to renderRasterLayoutFragment. That
 * method writes the outer div with an id, a ct marker and an optional position style. It then
 * scales each item's grid coordinates by the raster cell size and hands the resulting CSS lengths
 * to renderRasterLayoutItemFragment, which writes the item's div and delegates its content to
 * RenderUtil. All output goes in call order to the page context's writer, so every opening tag
 * must be matched by its closing write.
 */
package com.torberel.htmlb.unifiedrendering.nn7;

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
import com.torberel.htmlb.unifiedrendering.enums.RasterLayoutPosition;

import java.io.PrintWriter;
import java.util.ListIterator;

public class RasterLayoutRenderer extends AtomHtmlbRenderer
{
	public void render(Component pRenderedComponent, IPageContext manager)
	{
		IRasterLayout pControl = new RasterLayout(pRenderedComponent, manager);
		
		//Local copies of properties, empty when not set.
		String tmpId = pControl.getId();  
		// A null id becomes empty so that the fragment method's equals("") check leaves out the id
		// attribute.
		tmpId = tmpId == null ? "" : tmpId;
		
		String tmpRasterHeightUnit = pControl.getRasterHeightUnit();
		// A null unit becomes empty, so the computed coordinates are written as bare numbers with
		// no unit.
		tmpRasterHeightUnit = tmpRasterHeightUnit == null ? "" : tmpRasterHeightUnit; 
		
		String tmpRasterWidthUnit = pControl.getRasterWidthUnit(); 
		tmpRasterWidthUnit = tmpRasterWidthUnit == null ? "" : tmpRasterWidthUnit;
			
		//Render control
		renderRasterLayoutFragment( (IUIElement) pControl,
			manager, 
			tmpId,
			pControl.getRasterHeight(),
			tmpRasterHeightUnit,
			pControl.getRasterWidth(),
			tmpRasterWidthUnit,
			pControl.getCompression(),
			pControl.getItems(),
			pControl.getPosition()
			);
	}
	/**
	 * pItems must not be null, and each of its elements must be an IRasterLayoutItem, or the cast
	 * in the loop throws ClassCastException.
	 */
	public void renderRasterLayoutFragment( IUIElement pControl,
		IPageContext manager,
		String pId,
		float pRasterHeight,
		String pRasterHeightUnit,
		float pRasterWidth,
		String pRasterWidthUnit,
		boolean pCompression,
		IURCollection pItems,
		RasterLayoutPosition pPosition )
	{
		// The cast assumes the page context's writer is a PrintWriter.
		PrintWriter out = (PrintWriter) manager.getWriter();
		out.write("<div");

		// write style attribute
		StringBuffer styleBuffer = new StringBuffer();
		
		// write id attribute
		String id = pId;
		if( "".equals( id ) == false )
		{
            TagRenderer.writeAttribute(out, "id", id, false);
            
		} // end if id


  	 /** end of writing id attribute **/

		// write ct attribute
		String ctValue = "RL";
        TagRenderer.writeAttribute(out, "ct", ctValue, false);
        
		  
		  // position	RasterLayoutPosition
		  if( pPosition != null )
		  {
		    // Ordinal 0 gives absolute and ordinal 1 gives relative; any other ordinal appends
		    // nothing, so no position style is written.
		    switch( pPosition.ordinalValue() )
		    {
		    case 0: // ABSOLUTE
			  String absolutePosition = "absolute";	
			  styleBuffer.append( "position:" );
			  styleBuffer.append( absolutePosition );
			  styleBuffer.append( ";" );
		      break;
		    case 1: // RELATIVE
			  String relativePosition = "relative";	
			  styleBuffer.append( "position:" );
			  styleBuffer.append( relativePosition );
			  styleBuffer.append( ";" );
		      break;
            }
		  }

		  
		  // The style attribute is only written when a position was set.
		  if( styleBuffer.length() > 0 )
		  {
			  // write style attribute
              TagRenderer.writeAttribute(out, "style", styleBuffer, false);
              
		  } // end if styleBuffer contains any chars

		// Writes the character 62, '>', which closes the opening tag before the item divs are
		// written inside it.
		out.write(62);

		// iterate items
		ListIterator iter = pItems.getListIterator( );
		// Grid units are multiplied by the raster cell size; for example, an item with top 2 in a
		// raster of height 1.5 and unit "em" gets top "3.0em".
		while( iter.hasNext() )
		{
			// get item
			IRasterLayoutItem pItem = (IRasterLayoutItem) iter.next();
			
			// compute css coordinates
			String top = new StringBuffer().append(pItem.getTop() * pRasterHeight).append(pRasterHeightUnit).toString();
			// Horizontal values, left and width, scale by the raster width, while top and height
			// scale by the raster height.
			String left = new StringBuffer().append(pItem.getLeft() * pRasterWidth).append(pRasterWidthUnit).toString();
			String width = new StringBuffer().append(pItem.getWidth() * pRasterWidth).append(pRasterWidthUnit).toString();
			String height = new StringBuffer().append(pItem.getHeight() * pRasterHeight).append(pRasterHeightUnit).toString();
			
			// render item
			renderRasterLayoutItemFragment( pControl, manager, top, left, width, height, pItem.getContent(), pItem.getId(), pItem.getPosition() );
		} // end while iterator has more item

		// Closes the outer div only after every item has been written inside it.
		out.write("</div>");		
	}
	/**
	 * The length strings are ready-made CSS values, and an empty string leaves that property out;
	 * the values built from floats in renderRasterLayoutFragment are never empty.
	 */
	public void renderRasterLayoutItemFragment( IUIElement pControl,
		IPageContext manager,
		String pTop,
		String pLeft,
		String pWidth,
		String pHeight,
		IUIElement pContent,
		String pId,
		RasterLayoutPosition pPosition )
	{
      PrintWriter out = (PrintWriter) manager.getWriter();
	  out.write("<div");

	  // write id attribute
	  if( pId != null && "".equals( pId ) == false )
	  {
		TagRenderer.writeAttribute(out, "id", pId, false);
	  } // end if id

	  // write style attribute
	  StringBuffer styleBuffer = new StringBuffer();
	  
	  // position	RasterLayoutPosition
	  if( pPosition != null )
	  {
	    switch( pPosition.ordinalValue() )
 	    {
	    case 0: // ABSOLUTE
		  String absolutePosition = "absolute";	
		  styleBuffer.append( "position:" );
		  styleBuffer.append( absolutePosition );
		  styleBuffer.append( ";" );
	      break;
	    case 1: // RELATIVE
		  String relativePosition = "relative";	
		  styleBuffer.append( "position:" );
		  styleBuffer.append( relativePosition );
		  styleBuffer.append( ";" );
	      break;
        }
	  }
	  
	  // top
	  String top = pTop;
	  if( "".equals( top ) == false )
	  {
		styleBuffer.append( "top:" );
		styleBuffer.append( top );
		styleBuffer.append( ";" );
	  } // end if top

	  // left/right
	  if( manager.getIsRTL() == true )
	  {
	    // On right-to-left pages the left offset is written as right, which mirrors the layout
	    // horizontally.
	    String right = pLeft;
	    if( "".equals( right ) == false )
	    {
		  styleBuffer.append( "right:" );
		  styleBuffer.append( right );
		  styleBuffer.append( ";" );
	    } // end if right		
	  }
	  else
	  {
	    String left = pLeft;
	    if( "".equals( left ) == false )
	    {
		  styleBuffer.append( "left:" );
		  styleBuffer.append( left );
		  styleBuffer.append( ";" );
	    } // end if left
	  }

	  // width
	  String width = pWidth;
	  if( "".equals( width ) == false )
	  {
		styleBuffer.append( "width:" );
		styleBuffer.append( width );
		styleBuffer.append( ";" );
	  } // end if width

	  // height
	  String height = pHeight;
	  if( "".equals( height ) == false )
	  {
		styleBuffer.append( "height:" );
		styleBuffer.append( height );
		styleBuffer.append( ";" );
	  } // end if height
	  
	  if( styleBuffer.length() > 0 )
	  {
		// write style attribute
        TagRenderer.writeAttribute(out, "style", styleBuffer, false);
        
	  } // end if styleBuffer contains any chars

	  // Closes the item's opening tag; the content is then rendered into the same writer, so
	  // pContent must not be null.
	  out.write(62);
	  
	  // render item content
	  RenderUtil.renderContentObject( pContent.getHtmlBControl(), manager );

	  // Closes the item div that this method opened.
	  out.write("</div>");
	}
}

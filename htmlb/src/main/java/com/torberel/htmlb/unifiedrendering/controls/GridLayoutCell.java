/*
 * Wraps one htmlb grid layout cell for unified rendering, turning its span, alignment, size, style
 * and background into renderer values. Reading methods accept a null wrapped cell and null
 * properties, falling back to span 1, left and middle alignment, blank sizes and style, and a
 * transparent background. Paddings are fixed at 0px and the row span at 1, whatever the wrapped
 * cell says. GridLayoutRow creates these cells and reads the column span to step over covered
 * columns.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.GridCellBackgroundDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.UrUtil;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGridLayoutCell;

public class GridLayoutCell extends URGridLayoutCell implements IUIElement
{

  private com.torberel.htmlb.GridLayoutCell htmlbGridCell;
  private int cellPadding;
  private int cellSpacing;
  private int row;
  private int col;

  /**
   * Stores the padding, spacing, row and column it is given; GridLayoutRow passes zero padding and
   * zero spacing along with the cell's own row and column index.
   */
  public GridLayoutCell(com.torberel.htmlb.GridLayoutCell cell, int cellPadding, int cellSpacing, int row, int col)
  {
    super();
    this.htmlbGridCell = cell;
    this.row = row;
    this.col = col;

    this.cellPadding = cellPadding;
    this.cellSpacing = cellSpacing;
  }

  public int getColSpan()
  {
    if(htmlbGridCell!=null){
	    // A span below 2 is reported as 1, so 4 stays 4 while 0 becomes 1.
	    if(htmlbGridCell.getColSpan() > 1)
    	  return htmlbGridCell.getColSpan();
	    else
    	  return 1;
    }else
    	return 1;
  }

  // The row span is always 1.
  public int getRowSpan()
  {
    return 1;
  }

  public CellHAlign getHAlign()
  {
	if(htmlbGridCell != null)
       if(htmlbGridCell.getHAlignmentExt()!=null)
          return UrUtil.matchAlignmentExt(htmlbGridCell.getHAlignmentExt());
       else
		  return CellHAlign.LEFT;
    else
  	  return CellHAlign.LEFT;
  }

  public CellVAlign getVAlign()
  {
	if(htmlbGridCell!=null)
      if(htmlbGridCell.getVAlignmentExt() != null)
         return CellVAlign.valueOf(htmlbGridCell.getVAlignmentExt().toString());
      else
		 return CellVAlign.MIDDLE;
    else
	  return CellVAlign.MIDDLE;
  }

  public String getWidth() {
    if(htmlbGridCell!=null){
       if(htmlbGridCell.getWidth() != null )
          return htmlbGridCell.getWidth();
       else
		  return "";
    }else{
       return "";
    }
  }

  public String getHeight() {
    if(htmlbGridCell!=null){
     if(htmlbGridCell.getHeight() != null )
        return htmlbGridCell.getHeight();
     else
	   return "";
    }else{
     return "";
   }
  }

  public String getPaddingTop()
  {
    // Padding is fixed on every side; the cell's own padding settings are not consulted.
    return "0px";
  }

  public String getPaddingLeft()
  {
    return "0px";
  }

  public String getPaddingBottom()
  {
    return "0px";
  }

  public String getPaddingRight()
  {
    return "0px";
  }

  public IUIElement getContent()
  {
	// Returns the cell itself as its content element when it wraps a real cell, and null for an
	// empty slot.
	if(htmlbGridCell!=null)
       return this;
    else
	    return null;
  }

  public String getStyleClass()
  {
	if(htmlbGridCell!=null)
       if(htmlbGridCell.getStyle()!=null)
	      return htmlbGridCell.getStyle();
	   else
		  return "";
    else
	  return "";
  }

  public boolean getWrapping()
  {
    return true;
  }

  public String getId()
  {
    return "";
  }

  public CellBackgroundDesign getCellBackgroundDesign()
  {
    if(htmlbGridCell!=null)
    {
	  if(htmlbGridCell.getCellBackgroundDesignExt() != null)
      {
    	// The six known backgrounds are matched by identity; anything else, a null value, or a
    	// null cell yields TRANSPARENT.
    	if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.PLAIN){
			return CellBackgroundDesign.PLAIN;
        }else{
          if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.BORDER){
		  	return CellBackgroundDesign.BORDER;
          }else{
          	if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL1){
		  	   return CellBackgroundDesign.FILL1;
          	}else{
	      		if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL2){
		  		   return CellBackgroundDesign.FILL2;
                }else{
	     			if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL3){
		  		 	    return CellBackgroundDesign.FILL3;
                    }else{
	     				if(htmlbGridCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.HEADER){
		  		 	    	return CellBackgroundDesign.HEADER;
		  		 	    }else{
		  		 	         return CellBackgroundDesign.TRANSPARENT;
						}
                    }
                }
            }
          }
        }
      }else{
	     return CellBackgroundDesign.TRANSPARENT;
      }
    }else{
      return CellBackgroundDesign.TRANSPARENT;
    }
  }

  public Component getHtmlBControl()
  {
    return htmlbGridCell;
  }

  /**
   *  Return an empty string for not handled events.
   */
  public String getJSEventFunction(ClientEvent event,IPageContext pageContext)
  {
  	// Dereferences both the page context and the event, so neither may be null.
  	pageContext.getLogLocation().debugT("GridLayoutCell getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }

}

/*
 * Wraps an htmlb form layout cell as a grid layout cell for unified rendering, translating each
 * property of the wrapped cell into the value the renderer expects. Each getter that reads the
 * wrapped cell accepts a null cell and a null property, falling back to a neutral default: span 1,
 * left and middle alignment, empty strings for sizes, paddings and style, and a transparent
 * background. FormLayoutRow creates these cells and reads their column span to skip the positions
 * a cell covers.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enums.GridCellBackgroundDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGridLayoutCell;

public class FormLayoutCell extends URGridLayoutCell implements IUIElement
{


  /**
   * May be null; each reader checks it before use.
   */
  private com.torberel.htmlb.FormLayoutCell htmlbFormCell;


  public FormLayoutCell(com.torberel.htmlb.FormLayoutCell cell)
  {
    super();
    htmlbFormCell = cell;
  }


  public int getColSpan()
  {
	if(htmlbFormCell!=null){
		// Spans below 2 are reported as 1, so a span of 3 passes through while 0 or -2 becomes 1.
		if(htmlbFormCell.getColspan() > 1)
    		return htmlbFormCell.getColspan();
    	else
    	    return 1;
    }else{
		return 1;
	}

  }

  public int getRowSpan()
  {
	if(htmlbFormCell!=null){
		if(htmlbFormCell.getRowspan() > 1)
	      return htmlbFormCell.getRowspan();
		else
		  return 1;
	}else{
		return 1;
	}
  }

  public CellHAlign getHAlign()
  {
	if(htmlbFormCell!=null){
		if(htmlbFormCell.getHorizontalAlignmentExt() != null)
		{
		   // The alignment is mapped by its string name, so the names of the htmlb alignment
		   // values must match CellHAlign constants.
		   return CellHAlign.valueOf(htmlbFormCell.getHorizontalAlignmentExt().toString());
	    }else{
	    	return CellHAlign.LEFT;
	    }
    }else{
		return CellHAlign.LEFT;
	}
  }

  public CellVAlign getVAlign()
  {
	if(htmlbFormCell!=null){
		// Uses the same name-based mapping as the horizontal case, defaulting to MIDDLE.
		if(htmlbFormCell.getVerticalAlignmentExt() != null)
		   return CellVAlign.valueOf(htmlbFormCell.getVerticalAlignmentExt().toString());
		else
		   return CellVAlign.MIDDLE;
    }else{
		return CellVAlign.MIDDLE;
	}
  }

  public String getWidth()
  {
	if(htmlbFormCell!=null)
	{
		if(htmlbFormCell.getWidth() != null)
		   return htmlbFormCell.getWidth();
		else
		   return "";
	}else{
		return "";
	}
  }

  public String getHeight()
  {
	// Height is never taken from the wrapped cell; it is always blank.
	return "";
  }

  public String getPaddingTop()
  {
	if(htmlbFormCell!=null)
	    if(htmlbFormCell.getPaddingTop()!=null)
            return htmlbFormCell.getPaddingTop();
	    else
	    	return "";
    else
		return "";
  }

  public String getPaddingLeft()
  {
	if(htmlbFormCell!=null)
	     if(htmlbFormCell.getPaddingLeft()!= null)
	   	    return htmlbFormCell.getPaddingLeft();
	     else
			return "";
    else
		return "";
  }


  public String getPaddingRight()
  {
	if(htmlbFormCell!=null)
	  	if(htmlbFormCell.getPaddingRight()!= null)
		   return htmlbFormCell.getPaddingRight();
    	else
		   return "";
	else
		return "";
  }


  public String getPaddingBottom()
  {
    if(htmlbFormCell!=null)
	    if(htmlbFormCell.getPaddingBottom()!= null)
	       return htmlbFormCell.getPaddingBottom();
	  	else
		   return "";
	else
		return "";
  }


  public IUIElement getContent()
  {
	// The cell serves as its own content element when it wraps a real cell; null marks an empty
	// slot.
	if(htmlbFormCell != null)
       return this;
	else
	   return null;
  }


  public String getStyleClass()
  {
	if(htmlbFormCell!=null)
	   if(htmlbFormCell.getStyle()!=null)
	      return htmlbFormCell.getStyle();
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
  	if(htmlbFormCell!=null){
		if(htmlbFormCell.getCellBackgroundDesignExt() != null)
		{
			// The six known backgrounds are mapped by identity; any other value, like a null value
			// or a null cell, falls back to TRANSPARENT.
			if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.PLAIN){
				return CellBackgroundDesign.PLAIN;
			}else{
				if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.BORDER){
					return CellBackgroundDesign.BORDER;
				}else{
				   if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL1){
					return CellBackgroundDesign.FILL1;
				   }else{
					   if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL2){
						return CellBackgroundDesign.FILL2;
					   }else{
						   if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.FILL3){
							return CellBackgroundDesign.FILL3;
						   }else{
							   if(htmlbFormCell.getCellBackgroundDesignExt() == GridCellBackgroundDesign.HEADER){
								return CellBackgroundDesign.HEADER;
							   }else{
								return CellBackgroundDesign.TRANSPARENT;
							   }
						   }
					   }
				   }
				}
			}
		}
		else
		{
		   return CellBackgroundDesign.TRANSPARENT;
		}
	}else{
		return CellBackgroundDesign.TRANSPARENT;
	}
  }

  public Component getHtmlBControl()
  {
     return htmlbFormCell;
  }

  /**
   *  Return an empty string for not handled events.
   */
  public String getJSEventFunction(ClientEvent event,IPageContext pageContext)
  {
  	// Both the page context and the event are dereferenced here, so neither may be null.
  	pageContext.getLogLocation().debugT("FormLayoutCell getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }

}

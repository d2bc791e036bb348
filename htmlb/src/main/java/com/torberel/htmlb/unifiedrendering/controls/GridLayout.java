/*
 * Adapts either an htmlb GridLayout or an htmlb FormLayout into one unified grid layout. The
 * constructor decides the mode once and records it in isFormLayout. Each getter then reads from
 * whichever wrapped component is set: rows come from GridLayoutRow or FormLayoutRow objects built
 * up front; spacing, padding, height and fixed layout come from the grid only; and margins come
 * from the form only, with zero, false or empty defaults in the other mode. A system property can
 * force debug mode on.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.enums.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.urcontrols.URGridLayout;

import java.util.List;

public class GridLayout extends URGridLayout implements IUIElement
{

// members
  private com.torberel.htmlb.GridLayout htmlbGrid;
  private FormLayout htmlbFormLayout;
  private IPageContext pc;
  private List gridLayoutRows;
  private List formLayoutRows;
  /**
   * Chosen by the constructor; selects which of the two wrapped components and row lists is used.
   * Only the matching pair is filled.
   */
  boolean isFormLayout;
  /**
   * Read once when the class loads; the property only has to be present, and its value is ignored.
   */
  private static boolean debug = System.getProperty("htmlb.debug") != null;


  public GridLayout(Component component, IPageContext pc)
  {

     if(component instanceof com.torberel.htmlb.GridLayout){
		isFormLayout=false;
        htmlbGrid = (com.torberel.htmlb.GridLayout)component;
        this.pc = pc;
        Object cells[][] = htmlbGrid.getCells();
        this.gridLayoutRows = new URCollection();
        // Row index 0 of the grid's cell array is not turned into a row; building starts at 1,
        // matching the 1-based cells that GridLayoutRow walks.
        for (int iRow = 1; iRow < cells.length; iRow++){
         GridLayoutRow gridRow = new GridLayoutRow(this.htmlbGrid, iRow, cells[iRow]);
         this.gridLayoutRows.add(gridRow);
        }
     }else{
		// A component of neither type leaves both wrapped components and both row lists null.
		if(component instanceof FormLayout){
		    isFormLayout=true;
       		htmlbFormLayout = (FormLayout)component;
       		this.pc = pc;
			this.formLayoutRows = new URCollection();
            Object rows[] = htmlbFormLayout.getRows();
			for(int row=0;row<rows.length;row++){
				 // Each entry of the form layout's rows is cast, so the array must hold only
				 // FormLayoutRow objects.
				 FormLayoutRow formRow = new FormLayoutRow((com.torberel.htmlb.FormLayoutRow)rows[row]);
                 this.formLayoutRows.add(formRow);
            }
		}
     }
  }

  /*
   *  Returns always ""
   *
   */
  public String getId()
  {
    return "";
  }

  public IURCollection getRows()
  {
	if(this.isFormLayout)
		return (IURCollection)formLayoutRows;
	else
    	return (IURCollection)gridLayoutRows;
  }


   // return the cell spacing of the GridLayout
   public int getDefaultCellSpacing()
   {
     // A form layout has no spacing of its own and reports 0.
     if(isFormLayout )
       return 0;
     else
       return htmlbGrid.getCellSpacing();
   }

   // return the cell padding of the GridLayout
   public int getDefaultCellPadding()
   {
     if(isFormLayout)
       return 0;
     else
    return htmlbGrid.getCellPadding();
  }

  public String getMarginTop()
  {
    if(isFormLayout)
	   if(htmlbFormLayout.getMarginTop() != null)
          return htmlbFormLayout.getMarginTop();
	   else
		  return "";
    else
	    return "";
  }

  public String getMarginBottom()
  {
    if(isFormLayout)
	   if(htmlbFormLayout.getMarginBottom() != null)
          return htmlbFormLayout.getMarginBottom();
	   else
		  return "";
    else
	    return "";
   }

  public String getMarginLeft()
  {
    if(isFormLayout)
	   if(htmlbFormLayout.getMarginLeft() != null)
          return htmlbFormLayout.getMarginLeft();
	   else
		  return "";

    else
	    return "";
  }

  public String getMarginRight()
  {
    if(isFormLayout)
	   if(htmlbFormLayout.getMarginRight() != null)
          return htmlbFormLayout.getMarginRight();
	   else
		  return "";
    else
	    return "";
   }

  public String getWidth()
  {
    if(isFormLayout){
	   if(htmlbFormLayout.getWidth() != null)
          return htmlbFormLayout.getWidth();
	   else
		  return "";
    }else{
	   if(htmlbGrid.getWidth() != null)
          return htmlbGrid.getWidth();
	   else
		  return "";
	}

   }

   public String getHeight()
   {
    if(!isFormLayout){
       if(htmlbGrid.getHeight()!=null)
           return htmlbGrid.getHeight();
       else
	 	return "";
    }else{
      return "";
    }
  }

  // return false for the FormLayout
  public boolean getFixedLayout(){
   if(isFormLayout)
     return false;
   else
     return htmlbGrid.isFixedLayout();
  }

  public boolean getDebugMode()
  {
    // The system property overrides both wrapped components; otherwise the wrapped component's own
    // debug flag decides.
    if (debug == true)
      return true;
	else{
	   if(isFormLayout)
      		return this.htmlbFormLayout.isDebugMode();
       else
        	return this.htmlbGrid.hasDebugMode();
    }
  }

  public CellBackgroundDesign getCellBackgroundDesign()
  {
    return CellBackgroundDesign.TRANSPARENT;
  }

  public Component getHtmlBControl()
  {
    // Returns the component given to the constructor, or null if it was of neither type.
    if(isFormLayout)
      return htmlbFormLayout;
    else
      return htmlbGrid;
  }

  /**
   *  Return an empty string for not handled events.
   */
  public String getJSEventFunction(ClientEvent event,IPageContext pageContext)
  {
  	pageContext.getLogLocation().debugT("GridLayout getJsEventFunction: ", "Event " + event.toString() + " not handled");
    return "";
  }

}

package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.GridLayoutCell;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.RenderUtil;

/**
 * This subclass of {@link HtmlbRenderer} renders the components of type {@link GridLayout}
 * for Netscape Communicator 4.<br>
 * The first render method renders a single aspect of the component, the second one
 * renders the whole component.<br>
 *
 */
public class NN4GridLayoutRenderer implements HtmlbRenderer {
		
	/**
	 * Renders an aspect of the htmlb component.<br>
	 * <b>Warning!</b> The accurate instance of {@link IPageContext} is dependent
	 * of the aspect. Don't try to use all {@link IPageContext} functionality at all
	 * times.
	 * 
	 * @param aComponent the {@link Component} the {@link IPageContext} is responsible for
	 * @param aSelector  the aspect of the {@link Component} which should be rendered
	 * @param pc         the current {@link IPageContext}
	 */
	public void render(Component aComponent, int aSelector, IPageContext pc) {
		
		// checks if the aComponent is assignment compatible to the type of Component this renderer can handle
		if (aComponent instanceof GridLayout) {
			GridLayout theGridLayout = (GridLayout)aComponent;
			// The indices are kept on the grid between calls, as the renderer is shared, so a cell
			// selector sees the row and column advanced by cases 2 and 4.
			int rowIndex = theGridLayout.getCurrentRowIndex();
			int columnIndex = theGridLayout.getCurrentColumnIndex();
			GridLayoutCell cell = null;
			switch (aSelector) {
				case 0:
					rowIndex = 0;
					renderContainerBegin(theGridLayout,pc);
					break;
					
				case 1:
					renderContainerEnd(theGridLayout,pc);
					break;
				case 2:
					rowIndex++;
					columnIndex = 0;
					renderRowBegin(theGridLayout,pc);
					break;
				case 3:
					renderRowEnd(theGridLayout,pc);
					break;
				case 4:
					columnIndex++;
					cell = theGridLayout.getCell(rowIndex,columnIndex);
					renderCellBegin(theGridLayout,cell,pc);
					break;
				case 5:
					cell = theGridLayout.getCell(rowIndex,columnIndex);
					renderCellEnd(theGridLayout,cell,pc);
					break;
				case 6:
					cell = theGridLayout.getCell(rowIndex,columnIndex);
					renderCellContent(theGridLayout,cell,pc);
					break;
			}
			theGridLayout.setCurrentRowIndex(rowIndex);
			theGridLayout.setCurrentColumnIndex(columnIndex);
		}
	}
	
	/**
	 * Default implementation which renders the whole component itself
	 * @param aComponent the {@link Component} the {@link IPageContext} is responsible for
	 * @param pc         the current {@link IPageContext}
	 */
	public void render(Component aComponent, IPageContext pc) {
		// checks if the aComponent is assignment compatible to the type of Component this renderer can handle
		if (aComponent instanceof GridLayout) {

			int colSpan = 1;
			
			GridLayout theGridLayout = (GridLayout)aComponent;
			GridLayoutCell cell = null;

			// Row and column index 0 are unused; both loops start at 1. This assumes at least two
			// rows, or cells[1] throws.
			Object[][] cells = theGridLayout.getCells();

			// a single column is rendered as a sequence of divs
			if (cells[1].length == 2){
				for (int rowIndex = 1; rowIndex<cells.length; rowIndex++){
					cell = theGridLayout.getCell(rowIndex, 1);
					pc.write("<div>");
					int height = theGridLayout.getCellPadding()+theGridLayout.getCellSpacing();
					RenderUtil.renderPixelGifSpan(Integer.toString(height), pc, 1);
					renderCellContent(theGridLayout,cell,pc);
					height = theGridLayout.getCellPadding();
					RenderUtil.renderPixelGifSpan(Integer.toString(height), pc, 1);
					pc.write("</div>");
				}
			}
		
			else {
			
			renderContainerBegin(theGridLayout,pc);
			for (int rowIndex = 1; rowIndex<cells.length; rowIndex++){
							
				Object[] row = cells[rowIndex];
				renderRowBegin(theGridLayout,pc);
				
				boolean cellWithContentExist = false;
				for (int columnIndex = 1; columnIndex<row.length; columnIndex++){
					cell = theGridLayout.getCell(rowIndex,columnIndex);					
					renderCellBegin(theGridLayout,cell,pc);
					renderCellContent(theGridLayout,cell,pc);
					renderCellEnd(theGridLayout,cell,pc);
					
					// skip the columns covered by the colspan
					if(cell != null){
						colSpan = cell.getColSpan();
						if(colSpan>1){
							colSpan--;
							columnIndex += colSpan;
						}
					}
					
					if(cell != null && cell.getContent() != null){						
							cellWithContentExist = true;
					}
				}
				renderRowEnd(theGridLayout,pc);
			}
			renderContainerEnd(theGridLayout,pc);
			
		}
		
	}
  }


	// **************************** Helper functions *******************************//
    /**
    Handler functions which render parts of the outer table 
    */

	public void renderContainerBegin(GridLayout grid, IPageContext pc) {
		String cellPadding = String.valueOf(grid.getCellPadding());
		String cellSpacing = String.valueOf(grid.getCellSpacing());

		String border;
		if (grid.hasDebugMode()) border = "1"; else border  = "0";
		// In NN4-optimized mode no table markup is written; rows become divs with spacer gifs and
		// cells add only their content.
		if(!grid.isNN4Optimized()){
			pc.write("<table border=\"" + border + "\" cellpadding=\"" + cellPadding + "\" cellspacing=\"" + cellSpacing + "\"");
    		String width = grid.getWidth();
	    	String height = grid.getHeight();
	    	if (width != null) { pc.write(" width=\""); pc.write(width); pc.write("\""); }
		    if (height != null) { pc.write(" height=\""); pc.write(height); pc.write("\""); }
		    pc.write(">");		
		}
	}
	
	public void renderContainerEnd(GridLayout grid, IPageContext pc) {
		if(!grid.isNN4Optimized())
		pc.write("</table>");
	}
	
	public void renderRowBegin(GridLayout grid, IPageContext pc) {
		if(grid.isNN4Optimized()) {
			pc.write("<div>");
			int height = grid.getCellPadding()+grid.getCellSpacing();
			RenderUtil.renderPixelGifSpan(Integer.toString(height), pc, 1);
		}
		else
		pc.write("<tr>");
	}
	
	public void renderRowEnd(GridLayout grid, IPageContext pc) {
		if(grid.isNN4Optimized()) {
			int height = grid.getCellPadding();
			RenderUtil.renderPixelGifSpan(Integer.toString(height), pc, 1);
			pc.write("</div>");
		}
	    else
		pc.write("</tr>");
	}
	    
	public void renderCellBegin(GridLayout grid, GridLayoutCell cell, IPageContext pc) {	
		if(!grid.isNN4Optimized()){
			pc.write("<td");
			if (cell != null) {   
		    	if (cell.getStyle() != null) pc.write(" class=\"" + cell.getStyle() + "\" ");
		    	if(cell.getColSpan()>1) pc.write(" colspan=\""+String.valueOf(cell.getColSpan()) + "\" ");
		    	if (cell.getHAlignment() != null) pc.write(" align=\""+cell.getHAlignment() + "\" ");
		    	if (cell.getVAlignment() != null) pc.write (" valign=\""+cell.getVAlignment() + "\" " );
		    	String width = cell.getWidth();
		    	String height = cell.getHeight();
		    	if (width != null || height != null) {
		    		pc.write(" style=\"");
		    		if (width != null) { pc.write("width:"); pc.write(width); pc.write(";"); }
		    		if (height != null) { pc.write("height:"); pc.write(height); pc.write(";"); }
		    		  		pc.write("\"");
		    	}
		   }
		   pc.write(">" );
		}
		  
	}
	
    public void renderCellEnd(GridLayout grid, GridLayoutCell cell, IPageContext pc) {
        if(!grid.isNN4Optimized())
        	pc.write("</td>");
    }
    
	/**
	 * Only String content (written raw) and Component content (rendered) are output; null or any
	 * other type writes nothing.
	 */
	public void renderCellContent(GridLayout grid, GridLayoutCell cell, IPageContext pc) {
		if (cell != null) {
			Object object = cell.getContent();
			if (object instanceof String) {
				String cellString = (String)object;
				pc.write(cellString);
			}
			if (object instanceof Component) {
				Component cellComponent = (Component)object;
				cellComponent.render(pc);
			}
		}
	}		
		
					
}

/*
 * Renders a GridLayout as an HTML table whose rows and cells come from the layout's cell matrix,
 * either in one pass or through numbered render states. The stateful path keeps the current row
 * and column on the layout itself. State 0 resets both to 0, state 2 advances the row and resets
 * the column, state 4 advances the column, and states 5 and 6 reuse the stored indices. Calls must
 * therefore follow the order container begin, row begin, then cell begin, content and end. Both
 * paths treat indices as 1-based, so row 0 and column 0 of the matrix are never rendered.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.GridLayoutCell;

public class DefaultGridLayoutRenderer implements HtmlbRenderer {
	/**
	 * Indices are read before the switch; only states 2 and 4 advance them. Cell begin, content
	 * and end all look up the same cell until the next state 4 call.
	 */
	public void render(Component c, int renderState, IPageContext renderContext) {
		int rowIndex = 0;
		int columnIndex= 0;
		if( c instanceof GridLayout){
			GridLayout myGridLayout = (GridLayout)c;			
			rowIndex=myGridLayout.getCurrentRowIndex();
			columnIndex=myGridLayout.getCurrentColumnIndex();
			GridLayoutCell cell=null;
			switch(renderState){
				case 0 : // begin
					myGridLayout.setCurrentRowIndex(0);
					myGridLayout.setCurrentColumnIndex(0);
					renderContainerBegin(myGridLayout, renderContext);
					break;
				case 1 : // end
					renderContainerEnd(myGridLayout, renderContext);
					break;
				case 2: // row begin
					rowIndex++;	
					myGridLayout.setCurrentRowIndex(rowIndex);
					myGridLayout.setCurrentColumnIndex(0);
					renderRowBegin(myGridLayout, renderContext);
					break;
				case 3: // row end
					renderRowEnd(myGridLayout, renderContext);
					break;
				case 4: // cell begin
					columnIndex++;
					myGridLayout.setCurrentColumnIndex(columnIndex);
					cell= myGridLayout.getCell(rowIndex, columnIndex);
					renderCellBegin(myGridLayout, cell, renderContext);
					break;
				case 5: // cell end
					cell= myGridLayout.getCell(rowIndex, columnIndex);			
					renderCellEnd(myGridLayout, cell, renderContext);
					break;
				case 6: // cell content
					cell= myGridLayout.getCell(rowIndex, columnIndex);			
					renderCellContent(myGridLayout, cell, renderContext);
					break;
				}
			}
		}
	/**
	 * Loops from index 1. After a cell with colspan n it skips n-1 columns: colspan 3 at column 2
	 * adds 2, and the loop increment then moves on to column 5. The stateful path does no such
	 * skipping.
	 */
	public void render(Component c, IPageContext renderContext) {
		if( c instanceof GridLayout){		
			int colSpan=1;
			GridLayout myGridLayout = (GridLayout)c;
			Object[][] cells= myGridLayout.getCells();
			renderContainerBegin(myGridLayout, renderContext);
			for (int rowIndex = 1; rowIndex < cells.length; rowIndex++) {
				Object[] row = cells[rowIndex];
				renderRowBegin(myGridLayout, renderContext);
					for (int columnIndex = 1; columnIndex < row.length; columnIndex++) {
						GridLayoutCell cell= myGridLayout.getCell(rowIndex, columnIndex);
						renderCellBegin(myGridLayout, cell, renderContext);
						renderCellContent(myGridLayout, cell, renderContext);			
						renderCellEnd(myGridLayout, cell, renderContext);
						if(cell!=null){ // skip the columns covered by the column span
							colSpan=cell.getColSpan();
							if(colSpan >1){
								colSpan--;
								columnIndex+=colSpan;
							}
						}
					}					
				renderRowEnd(myGridLayout, renderContext);
			}
			renderContainerEnd(myGridLayout, renderContext);
		}
		
	}
	/**
	 * Debug mode gives border 1, otherwise 0. Width and height become an inline style only when
	 * set; for example, width "100%" with no height writes style="width:100%;". All values are
	 * written without escaping.
	 */
	public void renderContainerBegin(GridLayout grid , IPageContext renderContext){
		String cellPadding=String.valueOf(grid.getCellPadding());
		String cellSpacing=String.valueOf(grid.getCellSpacing());
		String border;
		if(grid.hasDebugMode()){
			border="1";
		}else{
			border="0";	
		}
		renderContext.write("<table border=\"" + border + "\" cellpadding=\""+ cellPadding +"\" cellspacing=\""+ cellSpacing +"\"");
		
		String width = grid.getWidth();
		String height = grid.getHeight();
		if (width!=null || height!=null)
		{
			renderContext.write(" style=\"");
			if (width!=null)
				{
				renderContext.write("width:" + width + ";");
				}
			if (height!=null)
				{
				renderContext.write("height:" + height + ";");
				}
			renderContext.write("\"");	
		}
		renderContext.write(">");
	}
	public void renderContainerEnd(GridLayout grid , IPageContext renderContext){
			renderContext.write("</table>");
	}
	public void renderRowBegin(GridLayout grid , IPageContext renderContext){
		renderContext.write("<tr>");
	}
	public void renderRowEnd (GridLayout grid , IPageContext renderContext){
		renderContext.write("</tr>");
	}
	/**
	 * A null cell yields a bare <td>. The style value goes into the class attribute, and colspan
	 * is written only when greater than 1.
	 */
	public void renderCellBegin(GridLayout grid , GridLayoutCell cell , IPageContext renderContext){
		renderContext.write("<td");
		if(cell!=null){
			if(cell.getStyle()!=null){
				renderContext.write(" class=\"" + cell.getStyle() + "\" ");
				}
			if(cell.getColSpan() > 1)
				renderContext.write(" colspan=\"" + String.valueOf(cell.getColSpan())+ "\" ");
			if(cell.getHAlignment()!=null)
				renderContext.write(" align=\"" + cell.getHAlignment() + "\" ");
			if(cell.getVAlignment()!=null)
				renderContext.write(" valign=\"" + cell.getVAlignment() + "\" ");

			String width = cell.getWidth();
			String height = cell.getHeight();
			if (width!=null || height!=null)
			{
				renderContext.write(" style=\"");
				if (width!=null)
					{
					renderContext.write("width:" + width + ";");
					}
				if (height!=null)
					{
					renderContext.write("height:" + height + ";");
					}
				renderContext.write("\"");	
			}
			}
		renderContext.write(">");
		}
	public void renderCellEnd(GridLayout grid , GridLayoutCell cell , IPageContext renderContext){
		renderContext.write("</td>");
	
	}
	/**
	 * String content is written as raw markup, and a Component renders itself into the same
	 * context. Null content or any other type leaves the cell empty.
	 */
	public void renderCellContent(GridLayout grid , GridLayoutCell cell , IPageContext renderContext){
		if(cell!=null){
			Object object = cell.getContent();
			if(object instanceof String){
				String cellString= (String)object;
				renderContext.write(cellString);
			}
			if(object instanceof Component){
				Component cellComponent= (Component)object;
				cellComponent.render(renderContext);
			}
		}		
	}
}

/*
 * Adapts either an htmlb GridLayout or an htmlb FormLayout to one grid interface, choosing the
 * mode in the constructor. In grid mode the getters read cell spacing, padding, width, height and
 * debug mode from the grid. In form mode they read margins, width and debug mode from the form and
 * report spacing and padding as 0. Rows are built once, as GridLayoutRow or FormLayoutRow objects,
 * and are returned through getRows.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayout;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;

import java.util.List;

public class GridLayout implements IUIElement, IGridLayout
{

	private com.torberel.htmlb.GridLayout htmlbGrid = null;
	private FormLayout htmlbFormLayout = null;
	private IPageContext pc = null;
	private List gridLayoutRows;
	private List formLayoutRows;
	/**
	 * Set once in the constructor; every getter uses it to decide which wrapped control and which
	 * row list to read.
	 */
	boolean isFormLayout = false;

	public GridLayout(Component htmlbControl, IPageContext htmlbPageCtx)
	{
		if (htmlbControl instanceof com.torberel.htmlb.GridLayout)
		{
			isFormLayout = false;
			this.htmlbGrid = (com.torberel.htmlb.GridLayout)htmlbControl;
			this.pc = htmlbPageCtx;
			Object[][] cells = htmlbGrid.getCells();
			gridLayoutRows = new URCollection();
			GridLayoutRow row = null;

			// The row index starts at 1, so cells[0] is never wrapped. The same 1-based index is
			// passed to GridLayoutRow, which asks the grid for each cell by row and column.
			for (int i = 1; i < cells.length; i++)
			{
				row = new GridLayoutRow(htmlbGrid, i, cells[i]);
				gridLayoutRows.add(row);
			}

		}
		else if (htmlbControl instanceof FormLayout)
		{
			isFormLayout = true;
			this.htmlbFormLayout = (FormLayout)htmlbControl;
			this.pc = htmlbPageCtx;
			formLayoutRows = new URCollection();
			Object[] rows = htmlbFormLayout.getRows();
			FormLayoutRow row = null;

			for (int i = 0; i < rows.length; i++)
			{
				// Each row entry is cast to FormLayoutRow, so any other object in the rows array
				// raises a ClassCastException.
				row = new FormLayoutRow((com.torberel.htmlb.FormLayoutRow)rows[i]);
				formLayoutRows.add(row);
			}
		}
		else
			return;
	}

	public String getId()
	{
		return "";
	}

	public IURCollection getRows()
	{
		if (isFormLayout)
			return (IURCollection) formLayoutRows;
		else
			return (IURCollection) gridLayoutRows;
	}

	public int getDefaultCellSpacing()
	{
		if (isFormLayout)
			return 0;
		else
			return htmlbGrid.getCellSpacing();
	}

	public int getDefaultCellPadding()
	{
		if (isFormLayout)
			return 0;
		else
			return htmlbGrid.getCellPadding();
	}

	/**
	 * Margins exist only for form layouts, so a grid always gives empty margins.
	 */
	public String getMarginTop()
	{
		if (isFormLayout)
		{
			if (htmlbFormLayout.getMarginTop() != null)
				return htmlbFormLayout.getMarginTop();
			else
				return "";
		}
		else
			return "";

	}

	public String getMarginBottom()
	{
		if (isFormLayout)
		{
			if (htmlbFormLayout.getMarginBottom() != null)
				return htmlbFormLayout.getMarginBottom();
			else
				return "";
		}
		else
			return "";

	}

	public String getMarginLeft()
	{
		if (isFormLayout)
		{
			if (htmlbFormLayout.getMarginLeft() != null)
				return htmlbFormLayout.getMarginLeft();
			else
				return "";
		}
		else
			return "";
	}

	public String getMarginRight()
	{
		if (isFormLayout)
		{
			if (htmlbFormLayout.getMarginRight() != null)
				return htmlbFormLayout.getMarginRight();
			else
				return "";
		}
		else
			return "";
	}

	public String getWidth()
	{
		if (isFormLayout)
		{
			if (htmlbFormLayout.getWidth() != null)
				return htmlbFormLayout.getWidth();
			else
				return "";
		}
		else
		{
			if (htmlbGrid.getWidth() != null)
				return htmlbGrid.getWidth();
			else
				return "";
		}
	}

	public boolean getDebugMode()
	{
		if (isFormLayout)
			return htmlbFormLayout.isDebugMode();
		else
			return htmlbGrid.hasDebugMode();
	}

	public CellBackgroundDesign getCellBackgroundDesign()
	{
		return CellBackgroundDesign.TRANSPARENT;
	}

	public Component getHtmlBControl()
	{
		if (isFormLayout)
			return htmlbFormLayout;
		else
			return htmlbGrid;
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}

	/**
	 * Height exists only for grid layouts, so a form always gives an empty string.
	 */
	public String getHeight()
	{
		if (!isFormLayout)
		{
			if (htmlbGrid.getHeight() != null)
				return htmlbGrid.getHeight();
			else
				return "";
		}
		else
			return "";
	}
}

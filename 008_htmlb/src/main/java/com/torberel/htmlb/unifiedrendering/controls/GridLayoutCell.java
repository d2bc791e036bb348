/*
 * Adapts one htmlb GridLayoutCell to the shared grid-cell interface used by GridLayoutRow.
 * Colspan, alignment, width, height, style and background design come from the wrapped cell, and
 * each falls back to a default when the cell or its value is null. Row span is fixed at 1 and
 * every padding is fixed at 0px.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.GridCellBackgroundDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

public class GridLayoutCell implements IUIElement, IGridLayoutCell
{

	private com.torberel.htmlb.GridLayoutCell htmlbGridCell = null;
	/**
	 * Padding, spacing and the 1-based row and column are stored exactly as the constructor's
	 * caller gives them; GridLayoutRow passes 0 for padding and spacing.
	 */
	private int cellPadding;
	private int cellSpacing;
	private int row = 1;
	private int col = 1;

	public GridLayoutCell(
		com.torberel.htmlb.GridLayoutCell gCell,
		int cellPadding,
		int cellSpacing,
		int row,
		int col)
	{
		this.htmlbGridCell = gCell;
		this.row = row;
		this.col = col;
		this.cellPadding = cellPadding;
		this.cellSpacing = cellSpacing;
	}

	/**
	 * Spans below 2 are reported as 1, and this value drives the column skipping in GridLayoutRow.
	 */
	public int getColSpan()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getColSpan() > 1))
			return htmlbGridCell.getColSpan();
		else
			return 1;
	}

	public int getRowSpan()
	{
		return 1;
	}

	/**
	 * Alignments are looked up by the text of the htmlb alignment's toString, so both alignment
	 * types need matching names. An unset alignment gives LEFT here and MIDDLE for vertical.
	 */
	public CellHAlign getHAlign()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getHAlignment() != null))
		{
			return CellHAlign.valueOf(htmlbGridCell.getHAlignment().toString());
		}
		else
			return CellHAlign.LEFT;
	}

	public CellVAlign getVAlign()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getVAlignment() != null))
		{
			return CellVAlign.valueOf(htmlbGridCell.getVAlignment().toString());
		}
		else
			return CellVAlign.MIDDLE;
	}

	public String getWidth()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getWidth() != null))
			return htmlbGridCell.getWidth();
		else
			return "";
	}

	public String getHeight()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getHeight() != null))
			return htmlbGridCell.getHeight();
		else
			return "";
	}

	public String getPaddingTop()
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

	public String getPaddingLeft()
	{
		return "0px";
	}

	/**
	 * Returns this cell itself when a wrapped cell exists, and null when the wrapped cell is null.
	 */
	public IUIElement getContent()
	{
		if (htmlbGridCell != null)
			return (IUIElement) this;
		else
			return null;
	}

	/**
	 * The htmlb style value is passed on as the style class.
	 */
	public String getStyleClass()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getStyle() != null))
			return htmlbGridCell.getStyle();
		else
			return "";
	}

	public String getId()
	{
		return "";
	}

	public boolean getWrapping()
	{
		return true;
	}

	/**
	 * The six named htmlb designs are compared by identity and map to the unified design of the
	 * same name; any other design, or none, gives transparent.
	 */
	public CellBackgroundDesign getCellBackgroundDesign()
	{
		if ((htmlbGridCell != null) && (htmlbGridCell.getCellBackgroundDesign() != null))
		{
			if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.PLAIN)
				return CellBackgroundDesign.PLAIN;
			else if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.BORDER)
				return CellBackgroundDesign.BORDER;
			else if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.FILL1)
				return CellBackgroundDesign.FILL1;
			else if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.FILL2)
				return CellBackgroundDesign.FILL2;
			else if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.FILL3)
				return CellBackgroundDesign.FILL3;
			else if (htmlbGridCell.getCellBackgroundDesign() == GridCellBackgroundDesign.HEADER)
				return CellBackgroundDesign.HEADER;
			else
				return CellBackgroundDesign.TRANSPARENT;
		}
		else
			return CellBackgroundDesign.TRANSPARENT;
	}

	public Component getHtmlBControl()
	{
		return htmlbGridCell;
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}
}

/*
 * Adapts one htmlb FormLayoutCell to the grid-cell interface it shares with GridLayoutCell, so
 * form and grid layouts can go through the same row and cell types. Every getter tolerates a null
 * wrapped cell and then falls back to a default: span 1, left and middle alignment, empty strings,
 * wrapping on and a transparent background.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.IGridLayoutCell;
import com.torberel.htmlb.unifiedrendering.enum_.CellBackgroundDesign;
import com.torberel.htmlb.unifiedrendering.enum_.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enum_.CellVAlign;

public class FormLayoutCell implements IUIElement, IGridLayoutCell
{
	private com.torberel.htmlb.FormLayoutCell htmlbFormCell = null;

	public FormLayoutCell(com.torberel.htmlb.FormLayoutCell fCell)
	{
		this.htmlbFormCell = fCell;
	}
	
	/**
	 * Spans below 2, including 0 or negative values, are reported as 1. A colspan of 3 is returned
	 * as 3, and FormLayoutRow uses it to skip the covered columns.
	 */
	public int getColSpan()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getColspan() > 1))
			return htmlbFormCell.getColspan();
		else
			return 1;
	}

	public int getRowSpan()
	{
		if ((htmlbFormCell != null) &&  (htmlbFormCell.getRowspan() > 1))
			return htmlbFormCell.getRowspan();
		else
			return 1;
	}

	/**
	 * The unified alignment is looked up by the text of the htmlb alignment's toString, so both
	 * alignment types need matching names; getVAlign works the same way.
	 */
	public CellHAlign getHAlign()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getHorizontalAlignment() != null))
		{
			return CellHAlign.valueOf(htmlbFormCell.getHorizontalAlignment().toString());
		}
		else
			return CellHAlign.LEFT;
	}

	public CellVAlign getVAlign()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getVerticalAlignment() != null))
		{
			return CellVAlign.valueOf(htmlbFormCell.getVerticalAlignment().toString());
		}
		else
			return CellVAlign.MIDDLE;
	}

	public String getWidth()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getWidth() != null))
			return htmlbFormCell.getWidth();
		else
			return "";
	}
	
	/**
	 * Form cells carry no style class or height here, so both are always empty.
	 */
	public String getStyleClass()
	{
		return "";
	}

	public String getPaddingTop()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getPaddingTop() != null))
			return htmlbFormCell.getPaddingTop();
		else
			return "";
	}
	
	public String getPaddingBottom()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getPaddingBottom() != null))
			return htmlbFormCell.getPaddingBottom();
		else
			return "";
	}

	public String getPaddingRight()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getPaddingRight() != null))
			return htmlbFormCell.getPaddingRight();
		else
			return "";
	}

	public String getPaddingLeft()
	{
		if ((htmlbFormCell != null) && (htmlbFormCell.getPaddingLeft() != null))
			return htmlbFormCell.getPaddingLeft();
		else
			return "";
	}

	/**
	 * Returns this cell as the content whenever a wrapped cell exists, and null otherwise.
	 */
	public IUIElement getContent()
	{
		if (htmlbFormCell != null)
			return (IUIElement) this;
		else
			return null;
	}

	public String getHeight()
	{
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

	public CellBackgroundDesign getCellBackgroundDesign()
	{
		return CellBackgroundDesign.TRANSPARENT;
	}

	public Component getHtmlBControl()
	{
		return htmlbFormCell;
	}

	public String getJSEventFunction(ClientEvent ev, IPageContext pContext)
	{
		return "";
	}
}

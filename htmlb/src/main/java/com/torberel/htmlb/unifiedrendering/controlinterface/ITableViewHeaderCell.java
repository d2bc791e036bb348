/*
 * Declares getters for one header cell: caption text or content element, alignment, clickability,
 * tooltip, width, optional header caption object, id, sort state and wrapping.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITableViewHeaderCell {

	String getCaption();

	com.torberel.htmlb.unifiedrendering.enums.CellHAlign getHAlign();

	com.torberel.htmlb.unifiedrendering.enums.CellVAlign getVAlign();

	boolean getIsTextHeader();

	com.torberel.htmlb.unifiedrendering.IUIElement getHeaderContent();

	boolean getIsClickable();

	String getTooltip();

	String getWidth();

	boolean getHasHeaderCaption();

	ICaption getHeaderCaption();

	String getId();
	
	com.torberel.htmlb.unifiedrendering.enums.SortState getSortState();

	boolean getWrapping();
}

/*
 * Declares getters for one table cell: position, semantic color, content element, cell type,
 * horizontal and vertical alignment, row and column spans, tooltip, width, clickability and the
 * ids of its header cells.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITableViewCell {

	com.torberel.htmlb.unifiedrendering.enums.TableViewCellPosition getPosition();

	com.torberel.htmlb.unifiedrendering.enums.TableViewCellSemanticColor getSemanticColor();

	com.torberel.htmlb.unifiedrendering.IUIElement getContent();

	com.torberel.htmlb.unifiedrendering.enums.TableViewCellType getCellType();

	com.torberel.htmlb.unifiedrendering.enums.CellHAlign getHAlign();

	com.torberel.htmlb.unifiedrendering.enums.CellVAlign getVAlign();

	int getRowspan();

	int getColspan();

	String getTooltip();


	String getWidth();

	boolean getIsClickable();

	String getHeaderCellIds();
}

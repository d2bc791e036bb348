/*
 * Declares getters for one table row: its cells, index, row content, selection flags and
 * description.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITableViewRow {

	com.torberel.htmlb.unifiedrendering.IURCollection getCells();

	int getIndex();

	boolean getIsStandardRow();

	com.torberel.htmlb.unifiedrendering.IUIElement getRowContent();

	boolean getIsSelected();

	boolean getIsSelectable();

	String getRowDescription();
}

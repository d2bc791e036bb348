/*
 * Declares a header row as just a collection of header cells.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITableViewHeaderRow {

	com.torberel.htmlb.unifiedrendering.IURCollection getHeaderCells();

}

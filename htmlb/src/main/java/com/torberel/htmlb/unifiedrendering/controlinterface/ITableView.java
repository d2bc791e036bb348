/*
 * Declares the getters a table view exposes: design, id, visibility of header, footer and header
 * row, and selection and navigation modes. It also covers row and column counts together with the
 * first visible row and visible row count, the header row and row collection, and a title and
 * footer given either as text or as content elements. The remaining getters cover flags for
 * invisible data before and after, the summary, caption, toolbar, accessibility text, tooltip and
 * visibility.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITableView {

	com.torberel.htmlb.unifiedrendering.enums.TableViewDesign getDesign();

	String getId();

	boolean getHeaderVisible();

	boolean getFooterVisible();

	boolean getHeaderRowVisible();

	com.torberel.htmlb.unifiedrendering.enums.TableViewSelectionMode getSelectionMode();

	String getHeaderText();

	boolean getIsTextTitle();

	com.torberel.htmlb.unifiedrendering.IUIElement getTitleContent();

	com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode getNavigationMode();

	int getVisibleFirstRow();

	int getVisibleRowCount();

	int getRowCount();

	int getColCount();

	String getWidth();

	com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow getHeader();

	com.torberel.htmlb.unifiedrendering.IURCollection getRows();

	boolean getIsStandardFooter();

	com.torberel.htmlb.unifiedrendering.IUIElement getFooterContent();


	boolean getInvisibleDataBefore();

	boolean getInvisibleDataAfter();

	String getSummary();

	boolean getHasTitleCaption();

	ICaption getTitleCaption();
	
	boolean getHasToolbar();
	
	IToolbar getToolbar();

	String getAccessibilityDescription();
	String getTooltip();
	com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}

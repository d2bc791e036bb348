/*
 * Declares getters exposing a tray's id, title, design, collapsed and collapsible state, tooltip,
 * width, content height, nested content element, scrolling mode and content padding. Boolean
 * getHas getters accompany the option menu id, title caption and toolbar getters.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITray {

	String getId();

	String getTitle();

	com.torberel.htmlb.unifiedrendering.enum_.TrayDesign getDesign();

	boolean getCollapsed();

	String getTooltip();

	String getWidth();

	String getContentHeight();

	com.torberel.htmlb.unifiedrendering.IUIElement getContent();

	boolean getHasOptionMenu();

	String getOptionMenuId();

	com.torberel.htmlb.unifiedrendering.enum_.ScrollingMode getScrollingMode();

	boolean getHasTitleCaption();

	com.torberel.htmlb.unifiedrendering.controlinterface.ICaption getTitleCaption();

	boolean getHasContentPadding();

	boolean getIsCollapsible();

	boolean getHasToolbar();
	
	IToolbar getToolbar();
	
}

/*
 * Declares getters for one tree node: its level, open state, child nodes as a collection, optional
 * content element, text, caption and clickable flags, popup menu, selection, design, tooltip and
 * separate icons for enabled and disabled states.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITreeNode {

	String getId();

	String getText();

	int getLevel();

	boolean getHasChildren();

	boolean getIsOpen();

	com.torberel.htmlb.unifiedrendering.IURCollection getNodes();

	com.torberel.htmlb.unifiedrendering.IUIElement getContent();

	boolean getIsTextNode();

	boolean getIsCaptionNode();

	boolean getIsClickable();

	boolean getHasPopupMenu();

	String getPopupMenuId();

	boolean getEnabled();

	com.torberel.htmlb.unifiedrendering.enum_.TreeNodeSelection getSelection();

	String getEnabledIconSrc();


	String getDisabledIconSrc();

	com.torberel.htmlb.unifiedrendering.enum_.TreeNodeDesign getNodeDesign();

	String getTooltip();

}

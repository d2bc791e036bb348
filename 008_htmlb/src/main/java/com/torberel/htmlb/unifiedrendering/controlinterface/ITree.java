/*
 * Declares getters for a tree: its root node, title and title visibility, tooltip, sizes, and
 * whether collapse-all and expand-all are offered.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

public interface ITree {

	String getId();

	String getTitle();

	boolean getRootNodeIsVisible();

	String getTooltip();

	com.torberel.htmlb.unifiedrendering.controlinterface.ITreeNode getRoot();

	boolean getCanCollapseAll();

	boolean getCanExpandAll();

	String getMinHeight();

	String getWidth();

	boolean getTitleVisible();

}

/*
 * Declares the read-only properties of a tree control: title and its visibility, tooltip, size
 * limits, scrolling mode, text direction, enabled state, and the collapse-all and expand-all
 * flags.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ITree
{
    public String getId();
    public String getTitle();
    public boolean getRootNodeIsVisible();
    public String getTooltip();
    /**
     * The tree's nodes are reached only through this single root. Whether the root itself is drawn
     * is a separate flag, getRootNodeIsVisible.
     */
    public ITreeNode getRoot();
    public boolean getCanCollapseAll();
    public boolean getCanExpandAll();
    public String getWidth();
    public boolean getTitleVisible();
    public Visibility getVisibility();
    public boolean getEnabled();
    public ForcedTextDirection getTextDirection();
    public ScrollingMode getScrollingMode();
    public String getHeight();
    public String getMinHeight();
}

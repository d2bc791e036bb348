/*
 * Declares the read-only properties of a tray: title, design, collapsed and collapsible state,
 * sizes, scrolling mode and visibility, plus the nested parts it holds. Those parts are the
 * content element, an optional title caption, a toolbar and an option menu.
 */
package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;
import com.torberel.htmlb.unifiedrendering.enums.TrayDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public interface ITray
{
    public String getId();
    public String getTitle();
    public TrayDesign getDesign();
    public boolean getCollapsed();
    public boolean getEnabled();
    public String getTooltip();
    public String getWidth();
    public String getContentHeight();
    public IUIElement getContent();
    public boolean getHasOptionMenu();
    public String getOptionMenuId();
    public ScrollingMode getScrollingMode();
    /**
     * Each optional part comes as a pair: a boolean getHas flag followed by the getter for the
     * part itself. The title caption, the toolbar and the option menu id all follow this pattern.
     */
    public boolean getHasTitleCaption();
    public ICaption getTitleCaption();
    public boolean getHasToolbar();
    public IToolbar getToolbar();
    public boolean getHasContentPadding();
    public boolean getIsCollapsible();
    public String getAccessibilityDescription();
    public Visibility getVisibility();
    public String getDefaultButtonId();
}

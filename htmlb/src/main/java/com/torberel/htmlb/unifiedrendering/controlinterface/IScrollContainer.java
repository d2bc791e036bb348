package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;

/**
 * The UIElement <code>ScrollContainer</code> displays its content in a
 * scrollable area. Use the parameters
 * <code>Width</code> and/or <code>Height</code> to enter default values for the
 * <code>ScrollContainer</code> width and/or height.
 * 
 * 
 */
public interface IScrollContainer
{
    
    /**
     * Specifies the scrolling mode for the container.
     */
    public ScrollingMode getScrollingMode();
    
    
    /**
     * Specifies the width of the container.
     */
    public String getWidth();
    
    
    /**
     * Specifies the unique Id of the <code>ScrollContainer</code>
     * control. It can be freely defined.
     */
    public String getId();
    
    
    /**
     * Specifies the <code>IUIElement</code> View to be displayed
     * within the <code>ScrollContainer</code> control.
     */
    public IUIElement getContent();
    
    
    /**
     * Specifies the height of the container.
     */
    public String getHeight();
    public String getAccessibilityDescription();
    public String getDefaultButtonId();
    public boolean getIsLayout();
    public String getTooltip();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}

package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.enums.ScrollingMode;

/**
 * Defines a <code>TabStripItem</code> control for displaying tabs.
 * 
 */
public interface ITabStripItem
{
    /**
     * Defines the width of the <code>TabStrip</code> control in pixels or
     * percentage.
     */
    public String getWidth();
    
    
    /**
     * Defines the tooltip for a <code>TabStripItem</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines whether a caption is provided for this item.
     */
    public boolean getHasTitleCaption();
    
    
    /**
     * Defines whether the caption of the <code>TabStripItem</code> control is a text.
     */
    public boolean getIsTextCaption();
    
    
    /**
     * Defines a title for a <code>TabStrip</code> control.
     */
    public String getCaption();
    
    
    /**
     * Defines an <code>IUIElement</code> used as the caption of the tab.
     */
    public IUIElement getCaptionContent();
    
    
    /**
     * Defines whether the <code>TabStripItem</code> control is enabled
     */
    public boolean getEnabled();
    
    
    /**
     * Defines a caption control for a <code>TabStrip</code>
     * control.
     */
    public ICaption getTitleCaption();
    
    
    /**
     * Defines the index of a tab.
     */
    public int getIndex();
    
    
    /**
     * Defines a content for a <code>TabStrip</code> control.
     */
    public IUIElement getContent();
    
    
    /**
     * Defines the scrolling mode for the <code>TabStripItem</code> if the size
     * is defined.<br>
     * For possible values, see the <code>ScrollingMode</code> enumeration.<br>
     * The following values are possible:
     * <ul>
     * <li><code>SCROLLING_NO</code></li>
     * <li><code>SCROLLING_CLASSIC</code>(default)</li>
     * <li><code>SCROLLING_UP_DOWN</code></li>
     * <li><code>SCROLLING_LEFT_RIGHT</code></li>
     * <li><code>SCROLLING_AUTO</code></li>
     * </ul>
     */
    public ScrollingMode getScrollingMode();
    
    
    /**
     * Defines whether the <code>TabStripItem</code> control has a toolbar.
     */
    public boolean getHasToolbar();
    
    
    /**
     * Defines a toolbar for a <code>TabStrip</code> control.
     */
    public IToolbar getToolbar();
    
    
    /**
     * Defines whether the content of the <code>TabStripItem</code> control is
     * rendered with padding.
     */
    public boolean getHasContentPadding();
    
    
    /**
     * Defines the height of the <code>TabStripItem</code> in pixels.
     */
    public String getHeight();
    
    
    /**
     * Defines the unique ID for the <code>TabStripItem</code> control. It can
     * be freely defined by the application developer.
     */
    public String getId();
    public String getDefaultButtonId();
    public boolean getIsClosable();
    public com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection getTextDirection();
}

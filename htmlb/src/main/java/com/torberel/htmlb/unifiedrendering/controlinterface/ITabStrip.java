package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;

/**
 * Defines a <code>TabStrip</code> for views displayed in tabs.
 * To contain data with the <code>TabStrip</code> control, use the <code>Items</code> property.
 */
public interface ITabStrip
{
    
    /**
     * Defines the unique ID of the <code>TabStrip</code> control.
     */
    public String getId();
   
    /**
     * Specifies the currently selected tab (the first tab has index 0).
     */
    public int getCurrentIndex();
    
    
    /**
     * Defines the height of the <code>TabStrip</code> control.
     */
    public String getHeight();
    
    
    /**
     * Defines the width of the <code>TabStrip</code> control.
     */
    public String getWidth();
    
    
    /**
     * Defines the horizontal alignment of the <code>TabStrip</code> control.
     * <br>
     * The possible values are defined by the <code>CellHAlign</code> enumeration.
     * <br>
     * The possible values:
     * <ul>
     *   <li><code>LEFT</code>- the table cell is left-aligned.</li>
     *   <li><code>CENTER</code> - the table cell is in the middle.</li>
     *   <li><code>RIGHT</code> - the table cell is right-aligned.</li>
     * </ul>
     */
    public CellHAlign getHAlign();
    
    
    /**
     * Defines the vertical alignment of the <code>TabStrip</code> control.
     * <br>
     * The possible values are defined by the <code>CellVAlign</code> enumeration.
     * <br>
     * Possible values:
     * <ul>
     *   <li><code>TOP</code> (default) - Top-aligned.</li>
     *   <li><code>MIDDLE</code> - Center</li>
     *   <li><code>BOTTOM</code> - Bottom-aligned.</li>
     * </ul>
     */
    public CellVAlign getVAlign();
    
    
    /**
     * Defines the tooltip of the <code>TabStrip</code> control.
     */
    public String getTooltip();
    
    
    /**
     * Defines the tabs of the <code>TabStrip</code> control.
     */
    public IURCollection getItems();
    
    public String getAccessibilityDescription();
    public boolean getExactTabAlignment();
    public int getFirstVisibleItemIdx();
    public String getOptionMenuId();
    public boolean getScroll();
    public com.torberel.htmlb.unifiedrendering.enums.Visibility getVisibility();
}

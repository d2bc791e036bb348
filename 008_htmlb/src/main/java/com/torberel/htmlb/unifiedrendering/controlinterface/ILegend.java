package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>DateNavigatorLegend</code> for a <code>DateNavigator</code>
 * control.
 * 
 */
public interface ILegend
{
    
    /**
     * Number of columns of the legend
     */
    public int getColumnCount();  
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined
     */
    public String getId();
    
    
    /**
     * Defines the collection of the legend items.
     */
    public IURCollection getItems();
    
    
    /**
     * Width of the control in pixels or percentage. For values
     * other than 100%, the table is automatically adjusted.
     */
    public String getWidth(); 
}

package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines a <code>DateNavigator</code> control for the generation of a day-dependent navigator.
 * The days of the navigator can be assigned an ID with the <code>DateNavigatorDay</code> property. This ID is sent
 * by the application when a day is selected or clicked, so the application gets informed on which "day" an action is performed.
 * 
 */
public interface IDateNavigator
{
    /**
     * Defines the rows that are used for displaying the <code>DateNavigatorRows</code> controls
     */
    public IURCollection getRows();
    
    /**
     * Specifies if a scroll bar should be displayed if the number of visible areas of the calendar do not fill out the navigator
     */
    public boolean getCanNavigate();
    
    /**
     * Specifies if a <code>Legend</code> object should be displayed
     */ 
    public boolean getHasLegend();
    
    /**
     * Defines the unique ID for the <code>DateNavigator</code> control. It can be freely defined
     */
    public String getId();
    
    /**
     * Specifies the legend-object (see <code>Legend</code> control) that is displayed if <code>hasLegend</code> is true.
     */
    public ILegend getLegend();
}

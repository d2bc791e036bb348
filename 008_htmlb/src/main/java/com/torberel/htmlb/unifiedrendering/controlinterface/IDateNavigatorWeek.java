package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines the <code>DateNavigatorWeek</code> control for the displaying of a week in a <code>DateNavigator</code> control.
 * 
 */
public interface IDateNavigatorWeek 
{
    /**
     * Defines the ISO 8601 conform week number starting with the first week of the year.
     * The days at the beginning of January are counted as "number of week n days + 1".
     * The week-column below the week days is left blank for these days.
     */
    public int getWeekNr();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined
     */
    public String getId();
    
    
    /**
     * Collection of the days displayed for the week. The collection is filled with <code>DateNavigatorDay</code> controls.
     */
    public IURCollection getDays();
    
    
    /**
     * If <code>true</code>, the week number links to the corresponding AJAX request.
     * If <code>false</code> (default), no action is linked to the week number.
     * If clicked, the <code>DateNavigatorId</code> property has the same value as the first day of the week.
     */
    public boolean getIsClickable();
}

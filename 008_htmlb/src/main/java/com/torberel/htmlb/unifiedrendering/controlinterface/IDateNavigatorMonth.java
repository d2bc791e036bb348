package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines the <code>DateNavigatorMonth</code> control for the displaying of the months in a <code>DateNavigator</code> control.
 * 
 */
public interface IDateNavigatorMonth 
{
    /**
     * Name of the displayed month
     */
    public String getMonthName();
    
    /**
     * Defines the month number
     */
    public int getMonthNr();
    
    /**
     * Defines the year of the displayed month
     */
    public int getYear();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined
     */
    public String getId();
    
    
    /**
     * Collection of the weeks displayed for the month. The collection is filled with <code>DateNavigatorWeek</code> controls.
     */
    public IURCollection getWeeks();
    
    /**
     * If <code>true</code>, the names of the month link to the corresponding AJAX request.
     * If <code>false</code> (default), no action is linked to the month names.
     * If clicked, the <code>DateNavigatorId</code> property has a negative value. The first day of the month 
     * is assigned to the <code>DateNavigatorDayId</code> property.
     */
    public boolean getIsClickable();
    
    
    /**
     * Specifies the day of the week with which the weeks in the <code>DateNavigator</code> control start.
     * The possible integer values are:
     * 
     * 0 and 1: Sunday
     * 2: Monday
     * 3: Tuesday
     * 4: Wednesday
     * 5: Thursday
     * 6: Friday
     * 7: Saturday
     * 
     */
    public int getFirstDayOfWeek();
}

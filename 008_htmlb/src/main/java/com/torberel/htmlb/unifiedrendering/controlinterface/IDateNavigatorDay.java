package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.enum_.DateNavigatorDayDesign;

/**
 * Represents the configuration for a calendar date displayed in a <code>DateNavigatorDay</code> control.
 * 
 */
public interface IDateNavigatorDay
{
    /**
     * Specifies the day of the month that is displayed in the <code>DateNavigatorDay</code> control.
     */
    public int getDayNr();
    
    /**
     * Specifies the alternative text that is displayed in the tooltip when you hover over a <code>DateNavigatorDay</code> control cell.
     */
    public String getTooltip();
    
    /**
     * If <code>true</code>, the text of the displayed day of the month links to the corresponding AJAX request.
     * If <code>false</code> (default), no request with this cell is linked.
     */
    public boolean getIsClickable();
    
    /**
     * Defines the unique ID for the <code>DateNavigatorDay</code> control. It can be freely defined by the application developer.
     */
    public String getId();
    
    /**
     * Specifies the ID of the day. This ID is sent by the application if the appropriate date has been selected.
     */
    public String getDayId();
    
    /**
     * Defines a day's design. For possible values see the <code>DateNavigatorDayDesign</code> enumeration.
     * The possible values are:
     * <ul>
     *   <li><code>none</code> (default)</li>
     *   <li><code>interact</code></li>
     *   <li><code>holiday</code></li>
     *   <li><code>important_1</code></li>
     *   <li><code>important_2</code></li>
     *   <li><code>important_3</code></li>
     *   <li><code>important_4</code></li>
     * </ul>
     */
    public DateNavigatorDayDesign getDesign();
}

package com.torberel.htmlb.unifiedrendering.controlinterface;

import com.torberel.htmlb.unifiedrendering.IURCollection;

/**
 * Defines the <code>DateNavigatorRow</code> control for the displaying of the
 * months within the <code>DateNavigator</code> control.
 * 
 */
public interface IDateNavigatorRow 
{
    /**
     * Collection of the months displayed in the row. The collection is filled
     * with <code>DateNavigatorMonth</code> controls.
     */
    public IURCollection getMonths();
    
    
    /**
     * Defines the unique ID for the control. It can be freely defined.
     */
    public String getId();
}

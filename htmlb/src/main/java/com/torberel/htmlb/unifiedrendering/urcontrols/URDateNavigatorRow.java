package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;

import java.util.Collection;

/**
 * Use the DateNavigatorRow control to display a row of months in the DateNavigator control.
 */
public  class URDateNavigatorRow implements IDateNavigatorRow
{


    // .................................................................................................................
    /**
     * Use the DateNavigatorRow control to display a row of months in the DateNavigator control.
     */
    public static String description = "Use the DateNavigatorRow control to display a row of months in the DateNavigator control.";


       // .................................................................................................................
    /**
     * Collection of DateNavigatorMonths
    */
    private Collection Months = new java.util.ArrayList();
    /**
     * Created lazily by getMonths and kept, so every call after the first returns the same wrapper
     * instance.
     */
    private IURCollection iteratorMonths = null;

    /**
     * Returns the months collection wrapper, created on first use.
     * @see IURCollection interface documentation for supported method calls/
     * @return demanded control collection
     */

    public IURCollection getMonths()
    {
        // Not synchronized; concurrent first calls may each create a wrapper, and only the last
        // one assigned is kept.
        if( iteratorMonths == null ) iteratorMonths = new URCollection(Months);
        return iteratorMonths;
    }
    
    /**
     * Adds an object of type IDateNavigatorMonth to Months collection.
     * The method has no return value.
     */
    public void addMonths( IDateNavigatorMonth item ) {
        // Months keep the order they are added, which is the left-to-right order of the row; null
        // and duplicates are not rejected.
        Months.add( item );
    }


}

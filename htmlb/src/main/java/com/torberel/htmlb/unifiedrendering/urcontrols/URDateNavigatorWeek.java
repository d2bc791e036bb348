package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;

import java.util.Collection;

/**
 * Use the DateNavigatorWeek control to display a week in the DateNavigator control.
 */
public  class URDateNavigatorWeek implements IDateNavigatorWeek
{


    // .................................................................................................................
    /**
     * Use the DateNavigatorWeek control to display a week in the DateNavigator control.
     */
    public static String description = "Use the DateNavigatorWeek control to display a week in the DateNavigator control.";


    // .................................................................................................................
    /**
     * Identifier of the DateNavigatorWeek control in the current HTML document context. The Id of any control should be unique within the document.
     */
    public static String Id_description = "Identifier of the DateNavigatorWeek control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default is two single-quote characters rather than an empty string, so an unset Id does
     * not read as empty.
     */
    private String pId = "''";
    public void setId( String lId ) {    this.pId = lId;    }
    public String getId() { return pId;     }        



    
       // .................................................................................................................
    /**
     * Collection of DateNavigatorDays
    */
    private Collection Days = new java.util.ArrayList();
    /**
     * Created lazily by getDays and kept, so every call after the first returns the same wrapper
     * instance.
     */
    private IURCollection iteratorDays = null;

    /**
     * Returns the days collection wrapper, created on first use.
     * @see IURCollection interface documentation for supported method calls/
     * @return demanded control collection
     */

    public IURCollection getDays()
    {
        // Not synchronized; concurrent first calls may each create a wrapper, and only the last
        // one assigned is kept.
        if( iteratorDays == null ) iteratorDays = new URCollection( Days );
        return iteratorDays;
    }
    
    /**
     * Adds an object of type IDateNavigatorDay to Days collection.
     * The method has no return value.
     */
    public void addDays( IDateNavigatorDay item ) {
        // Days keep insertion order, which should start at the month's FirstDayOfWeek; the count
        // is not checked, so a week can hold any number of days.
        Days.add( item );
    }

    // .................................................................................................................
    /**
     * Sets the number of the week that is displayed in the DateNavigatorWeek control. Default is '0'.
     */
    public static String WeekNr_description = "Sets the number of the week that is displayed in the DateNavigatorWeek control. Default is '0'.";
    /**
     * Starts at 0, which no calendar week uses; any int is stored without a range check.
     */
    private int pWeekNr = 0;
    public void setWeekNr( int lWeekNr ) {    this.pWeekNr = lWeekNr;    }
    public int getWeekNr() { return pWeekNr;     }        



    
    // .................................................................................................................
    /**
     * Sets the year in the DateNavigatorWeek control. Default is '0'.
     */
    public static String Year_description = "Sets the year in the DateNavigatorWeek control. Default is '0'.";
    /**
     * Starts at 0; kept separately from the month's year because a week at a year boundary can
     * belong to the other year.
     */
    private int pYear = 0;
    public void setYear( int lYear ) {    this.pYear = lYear;    }
    public int getYear() { return pYear;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the week in the DateNavigatorWeek control is clickable or not. Default is 'clickable' (TRUE).
     */
    public static String IsClickable_description = "Specifies whether the week in the DateNavigatorWeek control is clickable or not. Default is 'clickable' (TRUE).";
    /**
     * Defaults to true, so the week is clickable unless the caller turns it off.
     */
    private boolean pIsClickable = true;
    public void setIsClickable( boolean lIsClickable ) {    this.pIsClickable = lIsClickable;    }
    public boolean getIsClickable() { return pIsClickable;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the week in the DateNavigatorWeek control is the current week or not. Default is not the current week(false).
     */
    public static String HighlightAsCurrentWeek_description = "Specifies whether the week in the DateNavigatorWeek control is the current week or not. Default is not the current week(false).";
    /**
     * Defaults to false; nothing here stops more than one week in the navigator from being marked
     * as current.
     */
    private boolean pHighlightAsCurrentWeek = false;
    public void setHighlightAsCurrentWeek( boolean lHighlightAsCurrentWeek ) {    this.pHighlightAsCurrentWeek = lHighlightAsCurrentWeek;    }
    public boolean getHighlightAsCurrentWeek() { return pHighlightAsCurrentWeek;     }        


}

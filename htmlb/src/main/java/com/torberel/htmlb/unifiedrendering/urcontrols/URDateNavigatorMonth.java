package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorMonth;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorWeek;

import java.util.Collection;

/**
 * Use the DateNavigatorMonth control to display a month in the DateNavigator control.Every Month sould visualize 6 weeks. The first week should include the first day of the month. If the first day of the month would become the first day of the first week in the DateNavigatorMonth it shoul dbe shifted to the second week.
 */
public  class URDateNavigatorMonth implements IDateNavigatorMonth
{


    // .................................................................................................................
    /**
     * Use the DateNavigatorMonth control to display a month in the DateNavigator control.Every Month sould visualize 6 weeks. The first week should include the first day of the month. If the first day of the month would become the first day of the first week in the DateNavigatorMonth it shoul dbe shifted to the second week.
     */
    public static String description = "Use the DateNavigatorMonth control to display a month in the DateNavigator control.Every Month sould visualize 6 weeks. The first week should include the first day of the month. If the first day of the month would become the first day of the first week in the DateNavigatorMonth it shoul dbe shifted to the second week.";


    // .................................................................................................................
    /**
     * Identifier of the DateNavigatorMonth control in the current HTML document context. The Id of any control should be unique within the document.
     */
    public static String Id_description = "Identifier of the DateNavigatorMonth control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default is two single-quote characters rather than an empty string, so an unset Id does
     * not read as empty.
     */
    private String pId = "''";
    public void setId( String lId ) {    this.pId = lId;    }
    public String getId() { return pId;     }        



    
       // .................................................................................................................
    /**
     * Collection of DateNavigatorWeeks
    */
    private Collection Weeks = new java.util.ArrayList();
    /**
     * Created lazily by getWeeks and kept, so every call after the first returns the same wrapper
     * instance.
     */
    private IURCollection iteratorWeeks = null;

    /**
     * Returns the weeks collection wrapper, created on first use.
     * @see IURCollection interface documentation for supported method calls/
     * @return demanded control collection
     */

    public IURCollection getWeeks()
    {
        // Not synchronized; concurrent first calls may each create a wrapper, and only the last
        // one assigned is kept.
        if( iteratorWeeks == null ) iteratorWeeks = new URCollection( Weeks );
        return iteratorWeeks;
    }
    
    /**
     * Adds an object of type IDateNavigatorWeek to Weeks collection.
     * The method has no return value.
     */
    public void addWeeks( IDateNavigatorWeek item ) {
        // Weeks keep insertion order; the six-week rule in the class description is not checked,
        // so any count, null or duplicate is accepted.
        Weeks.add( item );
    }

    // .................................................................................................................
    /**
     * Sets the number of the month in the DateNavigatorMonth control.
     */
    public static String MonthNr_description = "Sets the number of the month in the DateNavigatorMonth control.";
    /**
     * No initializer, so an unset month is 0 by the Java default, and values are not
     * range-checked.
     */
    private int pMonthNr;
    public void setMonthNr( int lMonthNr ) {    this.pMonthNr = lMonthNr;    }
    public int getMonthNr() { return pMonthNr;     }        



    
    // .................................................................................................................
    /**
     * Sets the year in the DateNavigatorMonth control.
     */
    public static String Year_description = "Sets the year in the DateNavigatorMonth control.";
    /**
     * No initializer, so an unset year is 0 by the Java default.
     */
    private int pYear;
    public void setYear( int lYear ) {    this.pYear = lYear;    }
    public int getYear() { return pYear;     }        



    
    // .................................................................................................................
    /**
     * Sets the first day of the week in the DateNavigatorMonth control. The first day may, for example, be Sunday or Monday.
     */
    public static String FirstDayOfWeek_description = "Sets the first day of the week in the DateNavigatorMonth control. The first day may, for example, be Sunday or Monday.";
    /**
     * Taken as a plain int with default 0; no mapping to a weekday is made here, so the caller and
     * the renderer must agree on the numbering.
     */
    private int pFirstDayOfWeek;
    public void setFirstDayOfWeek( int lFirstDayOfWeek ) {    this.pFirstDayOfWeek = lFirstDayOfWeek;    }
    public int getFirstDayOfWeek() { return pFirstDayOfWeek;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the month in the DateNavigatorMonth control is clickable or not. Default is 'clickable' (TRUE).
     */
    public static String IsClickable_description = "Specifies whether the month in the DateNavigatorMonth control is clickable or not. Default is 'clickable' (TRUE).";
    /**
     * Defaults to true, so the month is clickable unless the caller turns it off.
     */
    private boolean pIsClickable = true;
    public void setIsClickable( boolean lIsClickable ) {    this.pIsClickable = lIsClickable;    }
    public boolean getIsClickable() { return pIsClickable;     }        


}

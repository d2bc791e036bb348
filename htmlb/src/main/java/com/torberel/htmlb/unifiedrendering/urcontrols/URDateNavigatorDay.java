package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorDay;
import com.torberel.htmlb.unifiedrendering.enums.SapTableCellDesign;

/**
 * Use the DateNavigatorDay control to display a day in the DateNavigator control.
 */
public  class URDateNavigatorDay implements IDateNavigatorDay
{


    // .................................................................................................................
    /**
     * Use the DateNavigatorDay control to display a day in the DateNavigator control.
     */
    public static String description = "Use the DateNavigatorDay control to display a day in the DateNavigator control.";


    // .................................................................................................................
    /**
     * Identifier of the DateNavigatorDay control in the current HTML document context. The Id of any control should be unique within the document.
     */
    public static String Id_description = "Identifier of the DateNavigatorDay control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default is two single-quote characters rather than an empty string, so an unset Id does
     * not read as empty.
     */
    private String pId = "''";
    public void setId( String lId ) {    this.pId = lId;    }
    public String getId() { return pId;     }        



    
    /**
      * Sets the design of the day in the DateNavigatorDay control. For the parameter values see enumeration 'DateNavigatorDayDesign'. Default is 'NONE'.
      */
     public static String Design_description = "Sets the design of the day in the DateNavigatorDay control. For the parameter values see enumeration 'DateNavigatorDayDesign'. Default is 'NONE'.";
     /**
      * The field is typed SapTableCellDesign even though the description names
      * DateNavigatorDayDesign; it starts as NONE and null is stored as given.
      */
     private SapTableCellDesign pDesign = SapTableCellDesign.NONE;
     public void setDesign( SapTableCellDesign lDesign ) {    this.pDesign = lDesign;    }
     public SapTableCellDesign getDesign() { return pDesign;     }        
 
 
     
 
     // .................................................................................................................
     /**
      * Sets the number of the day in the DateNavigatorDay control. Default is '0'.
      */
     public static String DayNr_description = "Sets the number of the day in the DateNavigatorDay control. Default is '0'.";
     /**
      * Starts at 0, which is not a day of any month; no range check is made, so any int, negative
      * ones included, is stored.
      */
     private int pDayNr = 0;
     public void setDayNr( int lDayNr ) {    this.pDayNr = lDayNr;    }
     public int getDayNr() { return pDayNr;     }        
 
 
     
 
     // .................................................................................................................
     /**
      * Sets the number of the month in the DateNavigatorDay control. Default is '0'.
      */
     public static String MonthNr_description = "Sets the number of the month in the DateNavigatorDay control. Default is '0'.";
     /**
      * Starts at 0 and is not range-checked; whether months count from 0 or 1 is not decided here.
      */
     private int pMonthNr = 0;
     public void setMonthNr( int lMonthNr ) {    this.pMonthNr = lMonthNr;    }
     public int getMonthNr() { return pMonthNr;     }        
 
 
     
 
     // .................................................................................................................
     /**
      * Sets the year in the DateNavigatorDay control. Default is '0'.
      */
     public static String Year_description = "Sets the year in the DateNavigatorDay control. Default is '0'.";
     /**
      * Starts at 0; a day whose year was never set reports year 0.
      */
     private int pYear = 0;
     public void setYear( int lYear ) {    this.pYear = lYear;    }
     public int getYear() { return pYear;     }        
 
 
     
 
    // .................................................................................................................
    /**
     * Tooltip text for the DateNavigatorDay control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
     */
    public static String Tooltip_description = "Tooltip text for the DateNavigatorDay control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
    /**
     * Same two-quote default as the Id; per the description, screen reader text may be added to
     * this tooltip when rendered.
     */
    private String pTooltip = "''";
    public void setTooltip( String lTooltip ) {    this.pTooltip = lTooltip;    }
    public String getTooltip() { return pTooltip;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the day in the DateNavigatorDay control is todays date. You can indicate todays date also wen using selection designs in Design attribute. When using this property depecate DateNavigatorDayDesign.TODAY as Design value. Todays should be set only in one month inside DateNavigator control. If possible avoid setting Today on a date that has also Design.NONE. Example: Todays Date is 1.05. and the Date navigator shows April and May. April fills up its sixth week with DataNavigatorDay contorls with Design DISABLED. In the disabled days the first of may (the surrent date is included). Do not visualize this day in April DateNavigatorMonth as Today only do so in Mays DateNavigatorMonth. When May is not displayed its ok to visualize Today on a DateNavigatorDay using DISABLED design.
     */
    public static String IsToday_description = "Specifies whether the day in the DateNavigatorDay control is todays date. You can indicate todays date also wen using selection designs in Design attribute. When using this property depecate DateNavigatorDayDesign.TODAY as Design value. Todays should be set only in one month inside DateNavigator control. If possible avoid setting Today on a date that has also Design.NONE. Example: Todays Date is 1.05. and the Date navigator shows April and May. April fills up its sixth week with DataNavigatorDay contorls with Design DISABLED. In the disabled days the first of may (the surrent date is included). Do not visualize this day in April DateNavigatorMonth as Today only do so in Mays DateNavigatorMonth. When May is not displayed its ok to visualize Today on a DateNavigatorDay using DISABLED design.";
    /**
     * Defaults to false; per the description it should be true in only one month of the navigator,
     * but nothing here enforces that across days.
     */
    private boolean pIsToday = false;
    public void setIsToday( boolean lIsToday ) {    this.pIsToday = lIsToday;    }
    public boolean getIsToday() { return pIsToday;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the day in the DateNavigatorDay control is clickable or not. Default is 'clickable' (TRUE).
     */
    public static String IsClickable_description = "Specifies whether the day in the DateNavigatorDay control is clickable or not. Default is 'clickable' (TRUE).";
    /**
     * Defaults to true, so a day is clickable unless the caller turns it off, including days given
     * a disabled design.
     */
    private boolean pIsClickable = true;
    public void setIsClickable( boolean lIsClickable ) {    this.pIsClickable = lIsClickable;    }
    public boolean getIsClickable() { return pIsClickable;     }        



    
    // .................................................................................................................
    /**
     * With the DayDescription you can set a language dependent, more readable format of the day for a screen reader. If you do not provide the DayDescription, the DayNr is used to build the screen reader text.
     */
    public static String DayDescription_description = "With the DayDescription you can set a language dependent, more readable format of the day for a screen reader. If you do not provide the DayDescription, the DayNr is used to build the screen reader text.";
    /**
     * The two-quote default is not empty, so code that falls back to DayNr when no description is
     * given must test for this value rather than an empty string.
     */
    private String pDayDescription = "''";
    public void setDayDescription( String lDayDescription ) {    this.pDayDescription = lDayDescription;    }
    public String getDayDescription() { return pDayDescription;     }        



    
    // .................................................................................................................
    /**
     * With the DesignDescription you can provide a meaningful color information for SELECTED1..5 of the Design parameter for a screen reader.
     */
    public static String DesignDescription_description = "With the DesignDescription you can provide a meaningful color information for SELECTED1..5 of the Design parameter for a screen reader.";
    /**
     * Same two-quote default; it is meant to describe the colour of the selected designs for a
     * screen reader.
     */
    private String pDesignDescription = "''";
    public void setDesignDescription( String lDesignDescription ) {    this.pDesignDescription = lDesignDescription;    }
    public String getDesignDescription() { return pDesignDescription;     }        


}

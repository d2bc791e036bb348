package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigator;
import com.torberel.htmlb.unifiedrendering.controlinterface.IDateNavigatorRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.ILegend;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.Collection;

/**
 * Use the DateNavigator control for advanced handling of all actions, which require a date input and to visualize a date.
 */
public  class URDateNavigator implements IDateNavigator
{


    // .................................................................................................................
    /**
     * Use the DateNavigator control for advanced handling of all actions, which require a date input and to visualize a date.
     */
    public static String description = "Use the DateNavigator control for advanced handling of all actions, which require a date input and to visualize a date.";


    // .................................................................................................................
    /**
     * Identifier of the DateNavigator control in the current HTML document context. The Id of any control should be unique within the document.
     */
    public static String Id_description = "Identifier of the DateNavigator control in the current HTML document context. The Id of any control should be unique within the document.";
    /**
     * The default holds two single-quote characters rather than an empty string, so a check for an
     * empty Id never matches an Id that was never set.
     */
    private String pId = "''";
    /**
     * The value is stored as given; null or duplicate Ids are not checked here, so keeping them
     * unique within the document is up to the caller.
     */
    public void setId( String lId ) {    this.pId = lId;    }
    public String getId() { return pId;     }        



    
       // .................................................................................................................
    /**
     * Collection of DateNavigatorRows.
    */
    private Collection Rows = new java.util.ArrayList();
    /**
     * Created lazily by getRows and kept for the life of the control, so every call after the
     * first returns the same wrapper instance.
     */
    private IURCollection iteratorRows = null;

    /**
     * Returns the rows collection wrapper, created on first use.
     * @see IURCollection interface documentation for supported method calls/
     * @return demanded control collection
     */

    public IURCollection getRows()
    {
        // Not synchronized; two threads calling this at once for the first time could each create
        // a wrapper, and only the last one assigned is kept.
        if( iteratorRows == null ) iteratorRows = new URCollection( Rows );
        return iteratorRows;
    }
    
    /**
     * Adds an object of type IDateNavigatorRow to Rows collection.
     * The method has no return value.
     */
    public void addRows( IDateNavigatorRow item ) {
        // Rows are kept in the order they are added, and neither null nor the same row twice is
        // rejected.
        Rows.add( item );
    }

    // .................................................................................................................
    /**
     * Specifies whether the user can navigate within the DateNavigator control to not shown previous or next month or not. Default is 'yes' (TRUE).
     */
    public static String CanNavigate_description = "Specifies whether the user can navigate within the DateNavigator control to not shown previous or next month or not. Default is 'yes' (TRUE).";
    /**
     * Defaults to true, so navigation to the previous or next month is allowed unless the caller
     * turns it off.
     */
    private boolean pCanNavigate = true;
    public void setCanNavigate( boolean lCanNavigate ) {    this.pCanNavigate = lCanNavigate;    }
    public boolean getCanNavigate() { return pCanNavigate;     }        



    
    // .................................................................................................................
    /**
     * Specifies whether the DateNavigator control has a legend or not. Default is 'no legend' (FALSE).
     */
    public static String HasLegend_description = "Specifies whether the DateNavigator control has a legend or not. Default is 'no legend' (FALSE).";
    /**
     * Defaults to false; a Legend set through setLegend is not used for that reason unless this is
     * also set to true.
     */
    private boolean pHasLegend = false;
    public void setHasLegend( boolean lHasLegend ) {    this.pHasLegend = lHasLegend;    }
    public boolean getHasLegend() { return pHasLegend;     }        



    
    // .................................................................................................................
    /**
     * Reference to the associated Legend control. Attribute HasLegend has to be set to 'TRUE'.
     */
    public static String Legend_description = "Reference to the associated Legend control. Attribute HasLegend has to be set to 'TRUE'.";
    /**
     * Starts as null and stays null until setLegend is called; getLegend can return null even when
     * HasLegend is true.
     */
    private ILegend pLegend;
    public void setLegend( ILegend lLegend ) {    this.pLegend = lLegend;    }
    public ILegend getLegend() { return pLegend;     }        



    
    // .................................................................................................................
    /**
     * Accessibility description for the DateNavigator control. The accessibility description is added to the toolip for a screen reader of the DateNavigator container if the accessibility mode is turned on.
     */
    public static String AccessibilityDescription_description = "Accessibility description for the DateNavigator control. The accessibility description is added to the toolip for a screen reader of the DateNavigator container if the accessibility mode is turned on.";
    /**
     * Same two-quote default as the Id, so an unset description is not the empty string.
     */
    private String pAccessibilityDescription = "''";
    public void setAccessibilityDescription( String lAccessibilityDescription ) {    this.pAccessibilityDescription = lAccessibilityDescription;    }
    public String getAccessibilityDescription() { return pAccessibilityDescription;     }        



    
    // .................................................................................................................
    /**
     * Sets the visibility of the DateNavigator control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
     */
    public static String Visibility_description = "Sets the visibility of the DateNavigator control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
    /**
     * Starts as VISIBLE; setVisibility accepts null without checking, and getVisibility then
     * returns null.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility( Visibility lVisibility ) {    this.pVisibility = lVisibility;    }
    public Visibility getVisibility() { return pVisibility;     }        



    // .................................................................................................................
    /**
     * DataNavigatorNavigate
     */
    public static String DATENAVIGATORNAVIGATE_description = "Event fires when the user navigates within the DateNavigator control.";

    /**
     * Holds the name of the handler for the navigate event; the empty default means no handler is
     * assigned until a caller sets one.
     */
    private String DATENAVIGATORNAVIGATE = "";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORNAVIGATEEvent() {
        // No IEvent object is built for this event, so callers must use the string accessors below
        // instead.
        return null;
    }

    public String getDATENAVIGATORNAVIGATE()
    {
        return DATENAVIGATORNAVIGATE;
    }
    
    /**
     * Replaces the handler name as given; passing null stores null, so getDATENAVIGATORNAVIGATE
     * can return null.
     */
    public void setDATENAVIGATORNAVIGATE(String DATENAVIGATORNAVIGATE)
    {
        this.DATENAVIGATORNAVIGATE = DATENAVIGATORNAVIGATE;
    }
    

    // .................................................................................................................
    /**
     * DataNavigatorMonthClick
     */
    public static String DATENAVIGATORMONTHCLICK_description = "Event fires when the user clicks a month in the DateNavigator control.";

    /**
     * The empty default means month clicks have no handler until one is set.
     */
    private String DATENAVIGATORMONTHCLICK = "";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORMONTHCLICKEvent() {
        // Always null; the handler is only reachable as the string from
        // getDATENAVIGATORMONTHCLICK.
        return null;
    }

    public String getDATENAVIGATORMONTHCLICK()
    {
        return DATENAVIGATORMONTHCLICK;
    }
    
    public void setDATENAVIGATORMONTHCLICK(String DATENAVIGATORMONTHCLICK)
    {
        this.DATENAVIGATORMONTHCLICK = DATENAVIGATORMONTHCLICK;
    }

    // .................................................................................................................
    /**
     * DataNavigatorKeyDown
     */
    public static String DATENAVIGATORKEYDOWN_description = "Event fires when the user presses a key in the DateNavigator control. The associated Mapi function will enable keyboard navigation and will delegate click for MONTHCLICK,DAYCKICK and WEEKCLICK events.";

    /**
     * Unlike the click events this one has a non-empty default, so keyboard handling is wired
     * without any setter call; the description above says it passes keys on to the month, day and
     * week click handling.
     */
    private String DATENAVIGATORKEYDOWN = "sapUrMapi_DateNavigator_keydown";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORKEYDOWNEvent() {
        // Always null; the handler name from getDATENAVIGATORKEYDOWN is what identifies this
        // event.
        return null;
    }

    public String getDATENAVIGATORKEYDOWN()
    {
        return DATENAVIGATORKEYDOWN;
    }
    
    /**
     * Overwriting this replaces the default handler, including the key delegation the description
     * relies on.
     */
    public void setDATENAVIGATORKEYDOWN(String DATENAVIGATORKEYDOWN)
    {
        this.DATENAVIGATORKEYDOWN = DATENAVIGATORKEYDOWN;
    }
    

    // .................................................................................................................
    /**
     * DataNavigatorActivate
     */
    public static String DATENAVIGATORACTIVATE_description = "Event fires when an object within the DateNavigator control gets the focus. The associated Mapi sets the tooltip for a screen reader.";

    /**
     * Non-empty by default; the description ties it to setting the screen reader tooltip when an
     * item gets focus.
     */
    private String DATENAVIGATORACTIVATE = "sapUrMapi_DateNavigator_activate";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORACTIVATEEvent() {
        // Always null, as for the other events of this control.
        return null;
    }

    public String getDATENAVIGATORACTIVATE()
    {
        return DATENAVIGATORACTIVATE;
    }
    
    /**
     * Setting an empty string or null removes the default handler named above.
     */
    public void setDATENAVIGATORACTIVATE(String DATENAVIGATORACTIVATE)
    {
        this.DATENAVIGATORACTIVATE = DATENAVIGATORACTIVATE;
    }
    

    // .................................................................................................................
    /**
     * DataNavigatorMouseMove
     */
    public static String DATENAVIGATORMOUSEMOVE_description = "Event fires when the user hovers the mouse on the DateNavigator control.";

    /**
     * Non-empty by default, so mouse movement has a handler without any setter call.
     */
    private String DATENAVIGATORMOUSEMOVE = "sapUrMapi_DateNavigator_mousemove";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORMOUSEMOVEEvent() {
        // Always null; use getDATENAVIGATORMOUSEMOVE for the handler name.
        return null;
    }

    public String getDATENAVIGATORMOUSEMOVE()
    {
        return DATENAVIGATORMOUSEMOVE;
    }
    
    public void setDATENAVIGATORMOUSEMOVE(String DATENAVIGATORMOUSEMOVE)
    {
        this.DATENAVIGATORMOUSEMOVE = DATENAVIGATORMOUSEMOVE;
    }
    

    // .................................................................................................................
    /**
     * DataNavigatorWeekClick
     */
    public static String DATENAVIGATORWEEKCLICK_description = "Event fires when the user clicks a week in the DateNavigator control.";

    /**
     * The empty default means week clicks have no handler until one is set.
     */
    private String DATENAVIGATORWEEKCLICK = "";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORWEEKCLICKEvent() {
        // Always null; use getDATENAVIGATORWEEKCLICK for the handler name.
        return null;
    }

    public String getDATENAVIGATORWEEKCLICK()
    {
        return DATENAVIGATORWEEKCLICK;
    }
    
    public void setDATENAVIGATORWEEKCLICK(String DATENAVIGATORWEEKCLICK)
    {
        this.DATENAVIGATORWEEKCLICK = DATENAVIGATORWEEKCLICK;
    }
    

    // .................................................................................................................
    /**
     * DataNavigatorDayClick
     */
    public static String DATENAVIGATORDAYCLICK_description = "Event fires when the user clicks a day in the DateNavigator control.";

    /**
     * The empty default means day clicks have no handler until one is set.
     */
    private String DATENAVIGATORDAYCLICK = "";
    
    /**
     * Returns the associated event; always null here.
     * @return demanded event.
     */    
    public IEvent getDATENAVIGATORDAYCLICKEvent() {
        // Always null; use getDATENAVIGATORDAYCLICK for the handler name.
        return null;
    }

    public String getDATENAVIGATORDAYCLICK()
    {
        return DATENAVIGATORDAYCLICK;
    }
    
    public void setDATENAVIGATORDAYCLICK(String DATENAVIGATORDAYCLICK)
    {
        this.DATENAVIGATORDAYCLICK = DATENAVIGATORDAYCLICK;
    }
    


}

/*
 * Holds the settings of a tab strip control as plain mutable properties, which callers read back
 * through the ITabStrip getters. Each property is a private field with a default value. Its setter
 * overwrites the field without any validation, and its getter returns the field unchanged. A
 * public static description string sits beside each property. Tab items are gathered through
 * addItems into an internal list and exposed by getItems, which builds an IURCollection wrapper on
 * first use and caches it. Event handlers are kept as replaceable function-name strings, and every
 * getXEvent accessor returns null; the only interaction between members is the addItems and
 * getItems pair.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStrip;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITabStripItem;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Use the TabStrip control as a container that allows the user to switch 
 * between several views by clicking its tabs.
 *
 */
public class URTabStrip
    implements ITabStrip
{
    //Description Attributes
    public static String description = "Use the TabStrip control as a container that allows the user to switch "
         + "between several views by clicking its tabs."; //$NON-NLS-1$

    //XML Attributes

    /**
 * <p>
 * ID of the control in the HTML document
 * </p>
 *
 */
    public static String Id_description = "Identifier of the TabStrip control in the "
         + "current HTML document context. The Id of any control should be unique within the "
         + "document."; //$NON-NLS-1$
    /**
     * Starts as null and stays null until setId is called. The uniqueness asked for in
     * Id_description is not checked anywhere in this class, so callers have to supply distinct ids
     * themselves.
     */
    private String pId;
    public void setId( String lId )
    {
        pId = lId;
    }
    public String getId()
    {
        return pId;
    }

    /**
 * <p>
 * Index of the currently selected view
 * </p>
 *
 */
    public static String CurrentIndex_description = "Sets the current index of the TabStrip "
         + "control, that is, sets the currently selected view."; //$NON-NLS-1$
    /**
     * Defaults to 0 through Java field initialization. setCurrentIndex stores any int, including
     * negative values or values at or past the number of items added, and never compares it with
     * the list that addItems fills.
     */
    private int pCurrentIndex;
    public void setCurrentIndex( int lCurrentIndex )
    {
        pCurrentIndex = lCurrentIndex;
    }
    public int getCurrentIndex()
    {
        return pCurrentIndex;
    }

    /**
 * <p>
 * Height of control
 * </p>
 *
 */
    public static String Height_description = "Height of the TabStrip control"; //$NON-NLS-1$
    /**
     * The default is a two-character string of single quotes, not an empty string, so getHeight
     * returns that literal until setHeight replaces it. A null passed to the setter is stored and
     * returned as it is.
     */
    private String pHeight = "''"; //$NON-NLS-1$
    public void setHeight( String lHeight )
    {
        pHeight = lHeight;
    }
    public String getHeight()
    {
        return pHeight;
    }

    /**
 * <p>
 * Width of control
 * </p>
 *
 */
    public static String Width_description = "Width of the TabStrip control"; //$NON-NLS-1$
    /**
     * Uses the same quoted default as pHeight. Width and height are free-form strings, stored
     * without parsing and without any unit check.
     */
    private String pWidth = "''"; //$NON-NLS-1$
    public void setWidth( String lWidth )
    {
        pWidth = lWidth;
    }
    public String getWidth()
    {
        return pWidth;
    }

    /**
 * <p>
 * Horizontal alignment within the control. See enum CellHAlign for the valid values.
 * </p>
 *
 */
    public static String HAlign_description = "Sets the horizontal alignment within "
         + "the TabStrip control. For the parameter values see "
         + "enumeration 'CellHAlign'. Default is 'LEFT'."; //$NON-NLS-1$
    /**
     * The LEFT default matches the one given in HAlign_description. setHAlign accepts null without
     * complaint, so getHAlign can return null, but only after someone has set it that way.
     */
    private CellHAlign pHAlign = CellHAlign.LEFT;
    public void setHAlign( CellHAlign lHAlign )
    {
        pHAlign = lHAlign;
    }
    public CellHAlign getHAlign()
    {
        return pHAlign;
    }

    /**
 * <p>
 * Vertical alignment within the control. See enum CellVAlign for the valid values.
 * </p>
 *
 */
    public static String VAlign_description = "Sets the vertical alignment within "
         + "the TabStrip control. For the parameter values see "
         + "enumeration 'CellVAlign'. Default is 'TOP'."; //$NON-NLS-1$
    /**
     * The TOP default matches VAlign_description. The setter is unchecked in the same way as
     * setHAlign, so null is accepted and later returned.
     */
    private CellVAlign pVAlign = CellVAlign.TOP;
    public void setVAlign( CellVAlign lVAlign )
    {
        pVAlign = lVAlign;
    }
    public CellVAlign getVAlign()
    {
        return pVAlign;
    }

    /**
 * <p>
 * Define a tool tip for the control
 * </p>
 *
 */
    public static String Tooltip_description = "Tooltip text for the TabStrip control. The "
         + "Tooltip will be shown if the mouse hovers over the control. In case that "
         + "screenreader support is turned on, text will automatically be added to the "
         + "tooltip to support 508 features."; //$NON-NLS-1$
    /**
     * Uses the same quoted default as the size fields. getTooltip returns exactly the string that
     * was set; no accessibility text is appended anywhere in this class.
     */
    private String pTooltip = "''"; //$NON-NLS-1$
    public void setTooltip( String lTooltip )
    {
        pTooltip = lTooltip;
    }
    public String getTooltip()
    {
        return pTooltip;
    }

    /**
 * <p>
 * deliver the collection of ITabStripItem objects 
 * </p>
 *
 */
    private Collection Items = new ArrayList();
    /**
     * Cache for getItems. It is null until the first call and then holds the single wrapper built
     * around Items. addItems never clears it, so the same wrapper object lives as long as this
     * instance.
     */
    private IURCollection iteratorItems = null;
    /**
     * Returns the tab items as an IURCollection, building it from Items the first time. For
     * example, calling getItems, then addItems, then getItems returns the identical wrapper object
     * both times, because the cache is never reset.
     */
    public IURCollection getItems()
    {
        if ( iteratorItems == null )
        {
            // Wraps the raw Items list once. Whether this wrapper shows items added afterwards is
            // up to URCollection, so the order that is certain to work is to add every tab before
            // the first getItems call.
            iteratorItems = new URCollection(Items);
        }
        return iteratorItems;
    }

    /**
     * Appends the item at the end of the list, so tabs keep their insertion order. ArrayList
     * accepts both null and the same item added twice, and this method rejects neither.
     */
    public void addItems( ITabStripItem item )
    {
        // Touches only Items and never iteratorItems, which is why the cached wrapper stays in
        // place after this call.
        Items.add( item );
    }

    /**
 * <p>
 * Accessability description
 * </p>
 *
 */
    public static String AccessibilityDescription_description = "Accessibility description for "
         + "the TabStrip control. Used, for example, for skipping the element."; //$NON-NLS-1$
    /**
     * Uses the same quoted default as the tooltip. The value is stored and returned unchanged,
     * with no check on its content.
     */
    private String pAccessibilityDescription = "''"; //$NON-NLS-1$
    public void setAccessibilityDescription( String lAccessibilityDescription )
    {
        pAccessibilityDescription = lAccessibilityDescription;
    }
    public String getAccessibilityDescription()
    {
        return pAccessibilityDescription;
    }

    /**
 * <p>
 * visibility of control
 * </p>
 *
 */
    public static String Visibility_description = "Sets the visibility of the TabStrip control. "
         + "For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; //$NON-NLS-1$
    /**
     * Defaults to VISIBLE. The value is only stored; it changes neither what getItems returns nor
     * any other field.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    public void setVisibility( Visibility lVisibility )
    {
        pVisibility = lVisibility;
    }
    public Visibility getVisibility()
    {
        return pVisibility;
    }

    /**
 * <p>
 * Sets the first item to display for scrolling tab
 * </p>
 *
 */
    public static String FirstVisibleItemIdx_description = "Sets the first item to display for scrolling tab."; //$NON-NLS-1$
    /**
     * Defaults to 0. Like pCurrentIndex, it is not range-checked against the item count, and no
     * code in this class links it to pScroll.
     */
    private int pFirstVisibleItemIdx = 0;
    public void setFirstVisibleItemIdx( int lFirstVisibleItemIdx )
    {
        pFirstVisibleItemIdx = lFirstVisibleItemIdx;
    }
    public int getFirstVisibleItemIdx()
    {
        return pFirstVisibleItemIdx;
    }

    /**
 * <p>
 * Defines whether the TabStrip should dynamically calculate the visible tabs and allows
 * scrolling for the user.
 * </p>
 *
 */
    public static String Scroll_description = "Defines whether the TabStrip should "
         + "dynamically calculate the visible tabs and allows scrolling for the user."; //$NON-NLS-1$
    /**
     * Off by default. Turning it on changes no other field, so OptionMenuId and
     * FirstVisibleItemIdx still have to be set separately when scrolling is wanted.
     */
    private boolean pScroll = false;
    public void setScroll( boolean lScroll )
    {
        pScroll = lScroll;
    }
    public boolean getScroll()
    {
        return pScroll;
    }

    /**
 * <p>
 * Defines whether the TabStrip should recalculate the heights and widths of all tabs on the client side to
 * make them the same size so the screen will not flicker if you change tabs.
 * Defaults to true.
 * </p>
 *
 */
    public static String ExactTabAlignment_description = "Defines whether the TabStrip should "
         + "recalculate the heights and widths of all tabs on the client side to make them the "
         + "same size and the screen will not flicker if you change tabs, which might cause rendering "
         + "time on the client side. For backward compatibility reasons the default of this flag is "
         + "true. To increase the rendering time it is highly recommended to set the value to false."; //$NON-NLS-1$
    /**
     * Unlike the other boolean flags here, this one defaults to true. A caller who wants the
     * lighter client-side work described in ExactTabAlignment_description has to call
     * setExactTabAlignment(false) explicitly.
     */
    private boolean pExactTabAlignment = true;
    public void setExactTabAlignment( boolean lExactTabAlignment )
    {
        pExactTabAlignment = lExactTabAlignment;
    }
    public boolean getExactTabAlignment()
    {
        return pExactTabAlignment;
    }

    /**
 * <p>
 * Id of the menu at the paginators item jumper that includes the tab items. This value is 
 * passed to the  ITEMJUMPER and ITEMJUMPERCLICK event. Fill this id if the tabstrip can scroll.
 * </p>
 *
 */
    public static String OptionMenuId_description = "Id of the menu at the paginators item jumper "
         + "that includes the tab items. This value is passed to the  ITEMJUMPER and ITEMJUMPERCLICK "
         + "event. Fill this id if the tabstrip can scroll."; //$NON-NLS-1$
    /**
     * Uses the quoted default. The value is kept as given, and no code in this class connects it
     * to the ITEMJUMPER or ITEMJUMPERCLICK handler names.
     */
    private String pOptionMenuId = "''"; //$NON-NLS-1$
    public void setOptionMenuId( String lOptionMenuId )
    {
        pOptionMenuId = lOptionMenuId;
    }
    public String getOptionMenuId()
    {
        return pOptionMenuId;
    }

    /**
 * <p>
 * TABSTRIPCREATE event
 * </p>
 *
 */
    public static String TABSTRIPCREATE_description = "Event fires when a new TabStrip control is created."; //$NON-NLS-1$
    /**
     * From here on, each event field holds the name of a client-side handler function as a plain
     * string. The name is neither parsed nor validated, and each one can be replaced through its
     * setter.
     */
    private String TABSTRIPCREATE = "sapUrMapi_TabStrip_RegisterCreate"; //$NON-NLS-1$
    /**
     * Returns null for this event, as every getXEvent accessor below does. The handler is
     * therefore reachable only as the name string that getTABSTRIPCREATE returns.
     */
    public IEvent getTABSTRIPCREATEEvent()
    {
        return null;
    }
    public String getTABSTRIPCREATE()
    {
        return TABSTRIPCREATE;
    }
    /**
     * The parameter shadows the field, so the this. qualifier is required here. Without it, the
     * assignment would copy the parameter onto itself and the field would keep its old value.
     * Every event setter below follows the same pattern.
     */
    public void setTABSTRIPCREATE( String TABSTRIPCREATE )
    {
        this.TABSTRIPCREATE = TABSTRIPCREATE;
    }

    /**
 * <p>
 * TABCHANGE event
 * </p>
 *
 */
    public static String TABCHANGE_description = "Event fires when the user changes the "
         + "actice tab (view) in the TabStrip control."; //$NON-NLS-1$
    /**
     * This is the default handler name for a tab change. Replacing it changes only what
     * getTABCHANGE returns; it does not alter pCurrentIndex.
     */
    private String TABCHANGE = "sapUrMapi_TabStrip_setActiveItem"; //$NON-NLS-1$
    public IEvent getTABCHANGEEvent()
    {
        return null;
    }
    public String getTABCHANGE()
    {
        return TABCHANGE;
    }
    public void setTABCHANGE( String TABCHANGE )
    {
        this.TABCHANGE = TABCHANGE;
    }

    /**
 * <p>
 * TABKEYSELECT event
 * </p>
 *
 */
    public static String TABKEYSELECT_description = "Event fires when the user selects the "
         + "active tab (view) in the TabStrip control via key."; //$NON-NLS-1$
    /**
     * This is the default handler name for selecting a tab by keyboard. It is separate from
     * TABCHANGE, so replacing one leaves the other as it was.
     */
    private String TABKEYSELECT = "sapUrMapi_TabStrip_keySelect"; //$NON-NLS-1$
    public IEvent getTABKEYSELECTEvent()
    {
        return null;
    }
    public String getTABKEYSELECT()
    {
        return TABKEYSELECT;
    }
    public void setTABKEYSELECT( String TABKEYSELECT )
    {
        this.TABKEYSELECT = TABKEYSELECT;
    }

    /**
 * <p>
 * TABSTRIPENTER event
 * </p>
 *
 */
    public static String TABSTRIPENTER_description = "Event fires when the TabStrip control is entered."; //$NON-NLS-1$
    /**
     * This is the default handler name used when the control is entered. Like the other event
     * fields, it is stored exactly as given.
     */
    private String TABSTRIPENTER = "sapUrMapi_TabStrip_enter"; //$NON-NLS-1$
    public IEvent getTABSTRIPENTEREvent()
    {
        return null;
    }
    public String getTABSTRIPENTER()
    {
        return TABSTRIPENTER;
    }
    public void setTABSTRIPENTER( String TABSTRIPENTER )
    {
        this.TABSTRIPENTER = TABSTRIPENTER;
    }

    /**
 * <p>
 * SKIPCONTAINER event
 * </p>
 *
 */
    public static String SKIPCONTAINER_description = "Event fires when the user skips the TabStrip control."; //$NON-NLS-1$
    /**
     * This is the default handler name for skipping the container. It is independent of
     * pAccessibilityDescription, even though that description mentions skipping.
     */
    private String SKIPCONTAINER = "sapUrMapi_skip"; //$NON-NLS-1$
    public IEvent getSKIPCONTAINEREvent()
    {
        return null;
    }
    public String getSKIPCONTAINER()
    {
        return SKIPCONTAINER;
    }
    public void setSKIPCONTAINER( String SKIPCONTAINER )
    {
        this.SKIPCONTAINER = SKIPCONTAINER;
    }

    /**
 * <p>
 * TABSTRIPONAFTERDRAWITEM event
 * </p>
 *
 */
    public static String TABSTRIPONAFTERDRAWITEM_description = "Takes care of redrawing all the images for Tab Scroll"; //$NON-NLS-1$
    /**
     * This is the default handler name for redrawing after an item is drawn. It stays in place
     * whether pScroll is true or false, because no code here reads pScroll.
     */
    private String TABSTRIPONAFTERDRAWITEM = "ur_TS_oadi"; //$NON-NLS-1$
    public IEvent getTABSTRIPONAFTERDRAWITEMEvent()
    {
        return null;
    }
    public String getTABSTRIPONAFTERDRAWITEM()
    {
        return TABSTRIPONAFTERDRAWITEM;
    }
    public void setTABSTRIPONAFTERDRAWITEM( String TABSTRIPONAFTERDRAWITEM )
    {
        this.TABSTRIPONAFTERDRAWITEM = TABSTRIPONAFTERDRAWITEM;
    }

    /**
 * <p>
 * NAVIGATEITEMNEXT event
 * </p>
 *
 */
    public static String NAVIGATEITEMNEXT_description = "scroll to next TabItem"; //$NON-NLS-1$
    /**
     * This is the default handler name for moving to the next tab item. Setting or calling the
     * getter does not change pFirstVisibleItemIdx.
     */
    private String NAVIGATEITEMNEXT = "sapUrMapi_Paginator_navNext"; //$NON-NLS-1$
    public IEvent getNAVIGATEITEMNEXTEvent()
    {
        return null;
    }
    public String getNAVIGATEITEMNEXT()
    {
        return NAVIGATEITEMNEXT;
    }
    public void setNAVIGATEITEMNEXT( String NAVIGATEITEMNEXT )
    {
        this.NAVIGATEITEMNEXT = NAVIGATEITEMNEXT;
    }

    /**
 * <p>
 * NAVIGATEITEMPREVIOUS event
 * </p>
 *
 */
    public static String NAVIGATEITEMPREVIOUS_description = "scroll to previous TabItem"; //$NON-NLS-1$
    /**
     * This is the default handler name for moving to the previous tab item. It mirrors
     * NAVIGATEITEMNEXT and is replaced independently of it.
     */
    private String NAVIGATEITEMPREVIOUS = "sapUrMapi_Paginator_navPrev"; //$NON-NLS-1$
    public IEvent getNAVIGATEITEMPREVIOUSEvent()
    {
        return null;
    }
    public String getNAVIGATEITEMPREVIOUS()
    {
        return NAVIGATEITEMPREVIOUS;
    }
    public void setNAVIGATEITEMPREVIOUS( String NAVIGATEITEMPREVIOUS )
    {
        this.NAVIGATEITEMPREVIOUS = NAVIGATEITEMPREVIOUS;
    }

    /**
 * <p>
 * TABCLK event
 * </p>
 *
 */
    public static String TABCLK_description = "generic onclick handler"; //$NON-NLS-1$
    /**
     * This is the default handler name for a click on a tab. It is kept apart from TABCHANGE, so
     * the two names can differ.
     */
    private String TABCLK = "ur_TS_cl"; //$NON-NLS-1$
    public IEvent getTABCLKEvent()
    {
        return null;
    }
    public String getTABCLK()
    {
        return TABCLK;
    }
    public void setTABCLK( String TABCLK )
    {
        this.TABCLK = TABCLK;
    }

    /**
 * <p>
 * NAVIGATEPAGETOP event
 * </p>
 *
 */
    public static String NAVIGATEPAGETOP_description = "Event fires when the user navigates to the top of page with the Paginator control. Not used by TabStrip"; //$NON-NLS-1$
    /**
     * Defaults to an empty string rather than null, as do NAVIGATEPAGEEND, NAVIGATEPAGENEXT,
     * NAVIGATEPAGEPREVIOUS, PAGINPUTFIELDCHANGE, PAGINPUTFIELDKEYDOWN and TABSTRIPITEMCLOSE. Each
     * of these getters returns null only if null was passed to its setter.
     */
    private String NAVIGATEPAGETOP = ""; //$NON-NLS-1$
    public IEvent getNAVIGATEPAGETOPEvent()
    {
        return null;
    }
    public String getNAVIGATEPAGETOP()
    {
        return NAVIGATEPAGETOP;
    }
    public void setNAVIGATEPAGETOP( String NAVIGATEPAGETOP )
    {
        this.NAVIGATEPAGETOP = NAVIGATEPAGETOP;
    }

    /**
 * <p>
 * NAVIGATEPAGEEND event
 * </p>
 *
 */
    public static String NAVIGATEPAGEEND_description = "Event fires when the user navigates to the bottom of page with the Paginator control.Not used by TabStrip"; //$NON-NLS-1$
    /**
     * Uses the same empty default as NAVIGATEPAGETOP, with the same getter and setter behavior.
     */
    private String NAVIGATEPAGEEND = ""; //$NON-NLS-1$
    public IEvent getNAVIGATEPAGEENDEvent()
    {
        return null;
    }
    public String getNAVIGATEPAGEEND()
    {
        return NAVIGATEPAGEEND;
    }
    public void setNAVIGATEPAGEEND( String NAVIGATEPAGEEND )
    {
        this.NAVIGATEPAGEEND = NAVIGATEPAGEEND;
    }

    /**
 * <p>
 * NAVIGATEPAGENEXT event
 * </p>
 *
 */
    public static String NAVIGATEPAGENEXT_description = "Event fires when the user navigates to the next page with the Paginator control.Not used by TabStrip"; //$NON-NLS-1$
    /**
     * Uses the same empty default. The description text marks it as unused by the tab strip, but
     * the getter and setter still work as usual.
     */
    private String NAVIGATEPAGENEXT = ""; //$NON-NLS-1$
    public IEvent getNAVIGATEPAGENEXTEvent()
    {
        return null;
    }
    public String getNAVIGATEPAGENEXT()
    {
        return NAVIGATEPAGENEXT;
    }
    public void setNAVIGATEPAGENEXT( String NAVIGATEPAGENEXT )
    {
        this.NAVIGATEPAGENEXT = NAVIGATEPAGENEXT;
    }

    /**
 * <p>
 * NAVIGATEPAGEPREVIOUS event
 * </p>
 *
 */
    public static String NAVIGATEPAGEPREVIOUS_description = "Event fires when the user navigates to the previous page with the Paginator control.Not used by TabStrip"; //$NON-NLS-1$
    /**
     * Uses the same empty default, and the value is stored exactly as given.
     */
    private String NAVIGATEPAGEPREVIOUS = ""; //$NON-NLS-1$
    public IEvent getNAVIGATEPAGEPREVIOUSEvent()
    {
        return null;
    }
    public String getNAVIGATEPAGEPREVIOUS()
    {
        return NAVIGATEPAGEPREVIOUS;
    }
    public void setNAVIGATEPAGEPREVIOUS( String NAVIGATEPAGEPREVIOUS )
    {
        this.NAVIGATEPAGEPREVIOUS = NAVIGATEPAGEPREVIOUS;
    }

    /**
 * <p>
 * ITEMJUMPER event
 * </p>
 *
 */
    public static String ITEMJUMPER_description = "Event fires when the user navigates with the Paginator control using the item jumper."; //$NON-NLS-1$
    /**
     * Starts with the same handler name as ITEMJUMPERCLICK, but the two are separate fields.
     * setITEMJUMPER does not change ITEMJUMPERCLICK, so changing both handlers takes one call to
     * each setter.
     */
    private String ITEMJUMPER = "sapUrMapi_Paginator_showMenu"; //$NON-NLS-1$
    public IEvent getITEMJUMPEREvent()
    {
        return null;
    }
    public String getITEMJUMPER()
    {
        return ITEMJUMPER;
    }
    public void setITEMJUMPER( String ITEMJUMPER )
    {
        this.ITEMJUMPER = ITEMJUMPER;
    }

    /**
 * <p>
 * ITEMJUMPERCLICK event
 * </p>
 *
 */
    public static String ITEMJUMPERCLICK_description = "Event fires when the user clicks the item jumper of the Paginator control."; //$NON-NLS-1$
    /**
     * This is the click counterpart of ITEMJUMPER and shares its default string. Replacing one of
     * them leaves the other's value unchanged.
     */
    private String ITEMJUMPERCLICK = "sapUrMapi_Paginator_showMenu"; //$NON-NLS-1$
    public IEvent getITEMJUMPERCLICKEvent()
    {
        return null;
    }
    public String getITEMJUMPERCLICK()
    {
        return ITEMJUMPERCLICK;
    }
    public void setITEMJUMPERCLICK( String ITEMJUMPERCLICK )
    {
        this.ITEMJUMPERCLICK = ITEMJUMPERCLICK;
    }

    /**
 * <p>
 * PAGINPUTFIELDCHANGE event
 * </p>
 *
 */
    public static String PAGINPUTFIELDCHANGE_description = "Event fires when the user changes the content of the input field of the Paginator control."; //$NON-NLS-1$
    /**
     * Defaults to an empty string, like the page-navigation fields above. The getter returns it
     * unchanged until the setter is called.
     */
    private String PAGINPUTFIELDCHANGE = ""; //$NON-NLS-1$
    public IEvent getPAGINPUTFIELDCHANGEEvent()
    {
        return null;
    }
    public String getPAGINPUTFIELDCHANGE()
    {
        return PAGINPUTFIELDCHANGE;
    }
    public void setPAGINPUTFIELDCHANGE( String PAGINPUTFIELDCHANGE )
    {
        this.PAGINPUTFIELDCHANGE = PAGINPUTFIELDCHANGE;
    }

    /**
 * <p>
 * PAGINPUTFIELDKEYDOWN event
 * </p>
 *
 */
    public static String PAGINPUTFIELDKEYDOWN_description = "Event fires when the user presses a key down in order to navigate with the Paginator control."; //$NON-NLS-1$
    /**
     * Uses the same empty default. It is independent of PAGINATORKEYDOWN, even though their
     * description strings are identical.
     */
    private String PAGINPUTFIELDKEYDOWN = ""; //$NON-NLS-1$
    public IEvent getPAGINPUTFIELDKEYDOWNEvent()
    {
        return null;
    }
    public String getPAGINPUTFIELDKEYDOWN()
    {
        return PAGINPUTFIELDKEYDOWN;
    }
    public void setPAGINPUTFIELDKEYDOWN( String PAGINPUTFIELDKEYDOWN )
    {
        this.PAGINPUTFIELDKEYDOWN = PAGINPUTFIELDKEYDOWN;
    }

    /**
 * <p>
 * PAGINATORKEYDOWN event
 * </p>
 *
 */
    public static String PAGINATORKEYDOWN_description = "Event fires when the user presses a key down in order to navigate with the Paginator control."; //$NON-NLS-1$
    /**
     * This is the default handler name for a key pressed on the paginator. It is separate from
     * TABSTRIPITEMKEYDOWN, which handles keys on the tab items.
     */
    private String PAGINATORKEYDOWN = "sapUrMapi_Paginator_keydown"; //$NON-NLS-1$
    public IEvent getPAGINATORKEYDOWNEvent()
    {
        return null;
    }
    public String getPAGINATORKEYDOWN()
    {
        return PAGINATORKEYDOWN;
    }
    public void setPAGINATORKEYDOWN( String PAGINATORKEYDOWN )
    {
        this.PAGINATORKEYDOWN = PAGINATORKEYDOWN;
    }

    /**
 * <p>
 * TABSTRIPITEMKEYDOWN event
 * </p>
 *
 */
    public static String TABSTRIPITEMKEYDOWN_description = "Event fires when the user presses a key."; //$NON-NLS-1$
    /**
     * This is the default handler name for a key pressed on a tab item. Replacing it does not
     * affect TABKEYSELECT.
     */
    private String TABSTRIPITEMKEYDOWN = "sapUrMapi_TabStripItem_keydown"; //$NON-NLS-1$
    public IEvent getTABSTRIPITEMKEYDOWNEvent()
    {
        return null;
    }
    public String getTABSTRIPITEMKEYDOWN()
    {
        return TABSTRIPITEMKEYDOWN;
    }
    public void setTABSTRIPITEMKEYDOWN( String TABSTRIPITEMKEYDOWN )
    {
        this.TABSTRIPITEMKEYDOWN = TABSTRIPITEMKEYDOWN;
    }

    /**
 * <p>
 * PAGINATORCLICK event
 * </p>
 *
 */
    public static String PAGINATORCLICK_description = "Event fires when the user clicks in order to navigate with the Paginator control."; //$NON-NLS-1$
    /**
     * This is the default handler name for a click on the paginator. It is independent of TABCLK,
     * which applies to the tabs themselves.
     */
    private String PAGINATORCLICK = "sapUrMapi_Paginator_click"; //$NON-NLS-1$
    public IEvent getPAGINATORCLICKEvent()
    {
        return null;
    }
    public String getPAGINATORCLICK()
    {
        return PAGINATORCLICK;
    }
    public void setPAGINATORCLICK( String PAGINATORCLICK )
    {
        this.PAGINATORCLICK = PAGINATORCLICK;
    }

    /**
 * <p>
 * TABSTRIPITEMCLOSE event
 * </p>
 *
 */
    public static String TABSTRIPITEMCLOSE_description = "Event fires when the user closes the Tab"; //$NON-NLS-1$
    /**
     * Defaults to an empty string. This is the last event field, and it follows the same getter,
     * setter and null getXEvent pattern as all the others.
     */
    private String TABSTRIPITEMCLOSE = ""; //$NON-NLS-1$
    public IEvent getTABSTRIPITEMCLOSEEvent()
    {
        return null;
    }
    public String getTABSTRIPITEMCLOSE()
    {
        return TABSTRIPITEMCLOSE;
    }
    /**
     * Stores the given name, or null, without any check. As with the other event setters, this. is
     * needed because the parameter shadows the field.
     */
    public void setTABSTRIPITEMCLOSE( String TABSTRIPITEMCLOSE )
    {
        this.TABSTRIPITEMCLOSE = TABSTRIPITEMCLOSE;
    }
}

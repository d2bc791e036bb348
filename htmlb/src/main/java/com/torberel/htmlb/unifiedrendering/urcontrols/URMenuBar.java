package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.IEvent;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBar;
import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.enums.MenuBarDesign;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Bean for a menu bar control. Each property has a public static *_description string that repeats
 * its doc text. Every setter stores its argument as given, with no null or range check.
 */
public class URMenuBar implements IMenuBar {

    
	/**
	 * Use the MenuBar control for displaying a list of options in a menu.
	 */
	public static String description = "Use the MenuBar control for displaying a list of options in a menu."; 
	
    
	/**
	 * Identifier of the MenuBar control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the MenuBar control in the current HTML document context. The Id of any control should be unique within the document."; 
	
    /**
     * The default is a two-character quoted literal, not an empty string. A check for isEmpty() on
     * an untouched Id sees a non-empty value. Values passed to setId are kept without adding
     * quotes.
     */
    private String pId = "''";
    
    public void setId(String lId) {
      this.pId = lId;
    }
    
	public String getId() {
		return this.pId;
	}
	
    
	/**
	 * Sets the design of  the MenuBar control. For the parameter values see enumeration 'MenuBarDesign'. Default is 'STANDARD'.
	 */
	public static String Design_description = "Sets the design of  the MenuBar control. For the parameter values see enumeration 'MenuBarDesign'. Default is 'STANDARD'."; 
	
    /**
     * Defaults to STANDARD. setDesign accepts null, and getDesign then returns null.
     */
    private MenuBarDesign pDesign = MenuBarDesign.STANDARD;
    
    public void setDesign(MenuBarDesign lDesign) {
      this.pDesign = lDesign;
    }
    
	public MenuBarDesign getDesign() {
		return this.pDesign;
	}
	
    
	/**
	 * Width of the MenuBar control. Default is '100%'.
	 */
	public static String Width_description = "Width of the MenuBar control. Default is '100%'."; 
	
    /**
     * The default keeps the surrounding single quotes, so its length is 6 ('100%' with quotes),
     * not 4. A caller that sets a width should decide whether to quote it the same way.
     */
    private String pWidth = "'100%'";
    
    public void setWidth(String lWidth) {
      this.pWidth = lWidth;
    }
    
	public String getWidth() {
		return this.pWidth;
	}
	
    /**
     * Raw, untyped list that is filled only by addItems, in insertion order. Duplicates and null
     * are accepted.
     */
    private Collection Items = new ArrayList();
	private IURCollection iteratorItems = null;

	public IURCollection getItems() {
		// Created lazily on the first call and reused afterwards, so repeated calls return the
		// same instance.
		if (this.iteratorItems == null) this.iteratorItems = new URCollection(Items);
		return this.iteratorItems;
	}

	/**
	 * Appends to the end of Items. Adding the same item twice stores it twice.
	 */
	public void addItems(IMenuBarItem item) {
      this.Items.add(item);
	}

    
	/**
	 * Tooltip text for the MenuBar control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the MenuBar control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features."; 
	
    /**
     * A quoted empty literal by default, the same as Id.
     */
    private String pTooltip = "''";
    
    public void setTooltip(String lTooltip) {
      this.pTooltip = lTooltip;
    }
    
	public String getTooltip() {
		return this.pTooltip;
	}
	
    
	/**
	 * Sets the visibility of the MenuBar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.
	 */
	public static String Visibility_description = "Sets the visibility of the MenuBar control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'."; 
	
    /**
     * Defaults to VISIBLE.
     */
    private Visibility pVisibility = Visibility.VISIBLE;
    
    public void setVisibility(Visibility lVisibility) {
      this.pVisibility = lVisibility;
    }
    
	public Visibility getVisibility() {
		return this.pVisibility;
	}
	
    
	/**
	 * Event fires when the user presses a key down in the MenuBar control.
	 */
	public static String MENUBARKEYDOWN_description = "Event fires when the user presses a key down in the MenuBar control."; 
	
    public IEvent getMENUBARKEYDOWNEvent() {
		return null;
	}
    

    /**
     * Handler name for key presses on the bar as a whole. The item-level key handler is kept in a
     * separate field.
     */
    private String MENUBARKEYDOWN = "sapUrMapi_MenuBar_keyDown";
    
    public String getMENUBARKEYDOWN() {
		return MENUBARKEYDOWN;
	}

    public void setMENUBARKEYDOWN(String MENUBARKEYDOWN) {
		this.MENUBARKEYDOWN = MENUBARKEYDOWN;
	}
    
    
	/**
	 * Event fires when the user presses a key down in the MenuBarItem control.
	 */
	public static String MENUBARITEMKEYDOWN_description = "Event fires when the user presses a key down in the MenuBarItem control."; 
	
    public IEvent getMENUBARITEMKEYDOWNEvent() {
		return null;
	}
    

    private String MENUBARITEMKEYDOWN = "sapUrMapi_MenuBarItem_keyDown";
    
    public String getMENUBARITEMKEYDOWN() {
		return MENUBARITEMKEYDOWN;
	}

    public void setMENUBARITEMKEYDOWN(String MENUBARITEMKEYDOWN) {
		this.MENUBARITEMKEYDOWN = MENUBARITEMKEYDOWN;
	}
    
    
	/**
	 * Event fires when the user clicks an item in the MenuBar control.
	 */
	public static String MENUBARITEMCLICK_description = "Event fires when the user clicks an item in the MenuBar control."; 
	
    public IEvent getMENUBARITEMCLICKEvent() {
		return null;
	}
    

    private String MENUBARITEMCLICK = "sapUrMapi_MenuBarItem_click";
    
    public String getMENUBARITEMCLICK() {
		return MENUBARITEMCLICK;
	}

    public void setMENUBARITEMCLICK(String MENUBARITEMCLICK) {
		this.MENUBARITEMCLICK = MENUBARITEMCLICK;
	}
    
    
	/**
	 * Event fires when the mouse cursor is over an item in the MenuBar control.
	 */
	public static String MENUBARITEMMOUSEOVER_description = "Event fires when the mouse cursor is over an item in the MenuBar control."; 
	
    public IEvent getMENUBARITEMMOUSEOVEREvent() {
		return null;
	}
    

    /**
     * Mouse-over and mouse-out start with the same handler name. Changing one setter does not
     * change the other.
     */
    private String MENUBARITEMMOUSEOVER = "sapUrMapi_MenuBar_hover";
    
    public String getMENUBARITEMMOUSEOVER() {
		return MENUBARITEMMOUSEOVER;
	}

    public void setMENUBARITEMMOUSEOVER(String MENUBARITEMMOUSEOVER) {
		this.MENUBARITEMMOUSEOVER = MENUBARITEMMOUSEOVER;
	}
    
    
	/**
	 * Event fires when the mouse cursor leaves an item in the MenuBar control.
	 */
	public static String MENUBARITEMMOUSEOUT_description = "Event fires when the mouse cursor leaves an item in the MenuBar control."; 
	
    public IEvent getMENUBARITEMMOUSEOUTEvent() {
		return null;
	}
    

    private String MENUBARITEMMOUSEOUT = "sapUrMapi_MenuBar_hover";
    
    public String getMENUBARITEMMOUSEOUT() {
		return MENUBARITEMMOUSEOUT;
	}

    public void setMENUBARITEMMOUSEOUT(String MENUBARITEMMOUSEOUT) {
		this.MENUBARITEMMOUSEOUT = MENUBARITEMMOUSEOUT;
	}
    
    
	/**
	 * Event fires when the user right-clicks an item in the MenuBar control.
	 */
	public static String MENUBARITEMRIGHTCLICK_description = "Event fires when the user right-clicks an item in the MenuBar control."; 
	
    public IEvent getMENUBARITEMRIGHTCLICKEvent() {
		return null;
	}
    

    /**
     * Right-click starts with the same handler name as a normal item click.
     */
    private String MENUBARITEMRIGHTCLICK = "sapUrMapi_MenuBarItem_click";
    
    public String getMENUBARITEMRIGHTCLICK() {
		return MENUBARITEMRIGHTCLICK;
	}

    public void setMENUBARITEMRIGHTCLICK(String MENUBARITEMRIGHTCLICK) {
		this.MENUBARITEMRIGHTCLICK = MENUBARITEMRIGHTCLICK;
	}
    
    
	/**
	 * Event fires you focus the MenuBar.
	 */
	public static String MENUBARFOCUS_description = "Event fires you focus the MenuBar."; 
	
    public IEvent getMENUBARFOCUSEvent() {
		return null;
	}
    

    private String MENUBARFOCUS = "sapUrMapi_MenuBar_focus";
    
    public String getMENUBARFOCUS() {
		return MENUBARFOCUS;
	}

    public void setMENUBARFOCUS(String MENUBARFOCUS) {
		this.MENUBARFOCUS = MENUBARFOCUS;
	}
    
    
	/**
	 * Cancels focus event.
	 */
	public static String MENUITEMFOCUS_description = "Cancels focus event."; 
	
    public IEvent getMENUITEMFOCUSEvent() {
		return null;
	}
    

    /**
     * Item focus uses a different handler name from the bar focus handler.
     */
    private String MENUITEMFOCUS = "sapUrMapi_MenuBarItem_focus";
    
    public String getMENUITEMFOCUS() {
		return MENUITEMFOCUS;
	}

    public void setMENUITEMFOCUS(String MENUITEMFOCUS) {
		this.MENUITEMFOCUS = MENUITEMFOCUS;
	}
    
    }

package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IMenuBarItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

/**
 * Bean for one item of a menu bar. Plain fields with setters and getters and no validation.
 */
public class URMenuBarItem implements IMenuBarItem {

    
	/**
	 * Use the MenuBarItem control to create an item (option) in the MenuBar control.
	 */
	public static String description = "Use the MenuBarItem control to create an item (option) in the MenuBar control."; 
	
    
	/**
	 * Identifier of the MenuBarItem control in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the MenuBarItem control in the current HTML document context. The Id of any control should be unique within the document."; 
	
    /**
     * A two-character quoted literal by default, so an untouched Id is not an empty string.
     */
    private String pId = "''";
    
    public void setId(String lId) {
      this.pId = lId;
    }
    
	public String getId() {
		return this.pId;
	}
	
    
	/**
	 * Enables or disables the MenuBarItem control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior.
	 */
	public static String Enabled_description = "Enables or disables the MenuBarItem control. Default is 'enabled' (TRUE). Disabled controls have different colors (depending on customer settings) and behavior."; 
	
    /**
     * Items start enabled. A primitive boolean, so there is no unset state.
     */
    private boolean pEnabled = true;
    
    public void setEnabled(boolean lEnabled) {
      this.pEnabled = lEnabled;
    }
    
	public boolean getEnabled() {
		return this.pEnabled;
	}
	
    
	/**
	 * Sets the  the text caption for the MenuBarItem control.
	 */
	public static String Caption_description = "Sets the  the text caption for the MenuBarItem control."; 
	
    /**
     * The caption defaults to a quoted empty literal. A caption set by a caller is stored exactly
     * as passed.
     */
    private String pCaption = "''";
    
    public void setCaption(String lCaption) {
      this.pCaption = lCaption;
    }
    
	public String getCaption() {
		return this.pCaption;
	}
	
    
	/**
	 * Tooltip text for the MenuBarItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the MenuBarItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features."; 
	
    private String pTooltip = "''";
    
    public void setTooltip(String lTooltip) {
      this.pTooltip = lTooltip;
    }
    
	public String getTooltip() {
		return this.pTooltip;
	}
	
    
	/**
	 * Identifier of the popup menu belonging to the MenuBarItem control.
	 */
	public static String PopupMenuId_description = "Identifier of the popup menu belonging to the MenuBarItem control."; 
	
    /**
     * Links this item to a popup menu by Id. The default quoted empty literal is a non-empty Java
     * string.
     */
    private String pPopupMenuId = "''";
    
    public void setPopupMenuId(String lPopupMenuId) {
      this.pPopupMenuId = lPopupMenuId;
    }
    
	public String getPopupMenuId() {
		return this.pPopupMenuId;
	}
	
    
	/**
	 * Sets the text direction in the MenuBarItem control. Refers to parameter 'Caption'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public static String TextDirection_description = "Sets the text direction in the MenuBarItem control. Refers to parameter 'Caption'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'."; 
	
    /**
     * Defaults to INHERIT, so the caption follows the surrounding direction unless it is set here.
     */
    private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
    
    public void setTextDirection(ForcedTextDirection lTextDirection) {
      this.pTextDirection = lTextDirection;
    }
    
	public ForcedTextDirection getTextDirection() {
		return this.pTextDirection;
	}
	
    
}

package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IBreadCrumbItem;
import com.torberel.htmlb.unifiedrendering.enums.ForcedTextDirection;

/**
 * One position in a BreadCrumb path, added through URBreadCrumb.addItems.
 */
public class URBreadCrumbItem implements IBreadCrumbItem {
	
	/**
	 * Use the BreadCrumbItem control to create an item (a position within a hierarchy) in the BreadCrumb control.
	 */
	public static String description = "Use the BreadCrumbItem control to create an item (a position within a hierarchy) in the BreadCrumb control.";
	
	/**
	 * Identifier of the Item in the current HTML document context. The Id of any control should be unique within the document.
	 */
	public static String Id_description = "Identifier of the Item in the current HTML document context. The Id of any control should be unique within the document.";
	/**
	 * Id, Key, Value and Tooltip all default to two single-quote characters rather than an empty
	 * string.
	 */
	private String pId = "''";
	public void setId( String lId ) {
	    pId = lId;
	}
	public String getId() {
	    return pId;
	}
	/**
	 * Key of the BreadCrumbItem control that will be passed in events
	 */
	public static String Key_description = "Key of the BreadCrumbItem control that will be passed in events";
	/**
	 * The key, not the displayed value, is the documented identifier passed in events, so it
	 * should differ between items.
	 */
	private String pKey = "''";
	public void setKey( String lKey ) {
	    pKey = lKey;
	}
	public String getKey() {
	    return pKey;
	}
	/**
	 * Sets the value (text) of the BreadCrumbItem control
	 */
	public static String Value_description = "Sets the value (text) of the BreadCrumbItem control";
	private String pValue = "''";
	public void setValue( String lValue ) {
	    pValue = lValue;
	}
	public String getValue() {
	    return pValue;
	}
	/**
	 * Selects or deselects the BreadCrumbItem control. Default is 'not selected' (FALSE). Only the last item in a path displayed by a BreadCrumbItem control can be selected.
	 */
	public static String Selected_description = "Selects or deselects the BreadCrumbItem control. Default is 'not selected' (FALSE). Only the last item in a path displayed by a BreadCrumbItem control can be selected.";
	/**
	 * Not selected by default. Nothing here stops several items from being selected, although the
	 * description allows only the last one.
	 */
	private boolean pSelected = false;
	public void setSelected( boolean lSelected ) {
	    pSelected = lSelected;
	}
	public boolean getSelected() {
	    return pSelected;
	}
	/**
	 * Sets the text direction in the BreadCrumbItem control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.
	 */
	public static String TextDirection_description = "Sets the text direction in the BreadCrumbItem control. Refers to parameter 'Value'. For the parameter values see enumeration 'ForcedTextDirection'. Default is 'INHERIT'.";
	/**
	 * INHERIT by default. Per the description, the direction applies to the Value text.
	 */
	private ForcedTextDirection pTextDirection = ForcedTextDirection.INHERIT;
	public void setTextDirection( ForcedTextDirection lTextDirection ) {
	    pTextDirection = lTextDirection;
	}
	public ForcedTextDirection getTextDirection() {
	    return pTextDirection;
	}
	/**
	 * Tooltip text for the BreadCrumbItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */
	public static String Tooltip_description = "Tooltip text for the BreadCrumbItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";
	public void setTooltip( String lTooltip ) {
	    pTooltip = lTooltip;
	}
	public String getTooltip() {
	    return pTooltip;
	}

}

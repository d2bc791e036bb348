package com.torberel.htmlb.unifiedrendering.urcontrols;

/**
 * Bean for one entry of an ItemListBox. Setters store values unchecked, and string defaults hold
 * the quoted literal '' rather than an empty string.
 */
public class URItemListBoxItem implements com.torberel.htmlb.unifiedrendering.controlinterface.IItemListBoxItem {
	
	public static String description = "Use the ItemListBoxItem control to create a single item in the ItemListBox control.";
	
	public URItemListBoxItem () {
	}

	/**
	 * Identifier of the Item in the current HTML document context.
	 * The Id of any control should be unique within the document.
	 */	
	public static String Id_description = "Identifier of the Item in the current HTML document context. The Id of any control should be unique within the document.";
	private String pId = "''";
	public void setId (String lId) {
		pId = lId;
	}
	public String getId () {
		return pId;
	}

	/**
	 * Key of the ItemListBoxItem control that will be passed in events
	 */	
	public static String Key_description = "Key of the ItemListBoxItem control that will be passed in events";
	/**
	 * The key is the value carried in events, so it should differ between items of one list.
	 * Nothing here enforces that.
	 */
	private String pKey = "''";
	public void setKey (String lKey) {
		pKey = lKey;
	}
	public String getKey () {
		return pKey;
	}

	/**
	 * Specifies the source file (URL) for the 'enabled' state icon in the ItemListBoxItem control.
	 * The icon is shown if attribute IconVisibility of the ItemListBox control is set to 'TRUE'.
	 */	
	public static String IconSrc_description = "Specifies the source file (URL) for the 'enabled' state icon in the ItemListBoxItem control. The icon is shown if attribute IconVisibility of the ItemListBox control is set to 'TRUE'.";
	/**
	 * Icons are only displayed when the owning list's icon visibility is changed from its default
	 * of NONE.
	 */
	private String pIconSrc = "''";
	public void setIconSrc (String lIconSrc) {
		pIconSrc = lIconSrc;
	}
	public String getIconSrc () {
		return pIconSrc;
	}

	/**
	 * Specifies the source file (URL) for the 'disabled' state icon in the ItemListBoxItem control.
	 * The icon is shown if attribute IconVisibility of the ItemListBox control is set to 'TRUE'.
	 */	
	public static String DisabledIconSrc_description = "Specifies the source file (URL) for the 'disabled' state icon in the ItemListBoxItem control. The icon is shown if attribute IconVisibility of the ItemListBox control is set to 'TRUE'.";
	/**
	 * This is the icon for the disabled state, kept apart from IconSrc. Neither one falls back to
	 * the other in this class.
	 */
	private String pDisabledIconSrc = "''";
	public void setDisabledIconSrc (String lDisabledIconSrc) {
		pDisabledIconSrc = lDisabledIconSrc;
	}
	public String getDisabledIconSrc () {
		return pDisabledIconSrc;
	}

	/**
	 * Tooltip text for the ItemListBoxItem control.
	 * The Tooltip will be shown if the mouse hovers over the control.
	 * In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.
	 */	
	public static String Tooltip_description = "Tooltip text for the ItemListBoxItem control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";
	public void setTooltip (String lTooltip) {
		pTooltip = lTooltip;
	}
	public String getTooltip () {
		return pTooltip;
	}

	/**
	 * Sets the first value (text) of the ItemListBoxItem control.
	 */	
	public static String Value1_description = "Sets the first value (text) of the ItemListBoxItem control.";
	private String pValue1 = "''";
	public void setValue1 (String lValue1) {
		pValue1 = lValue1;
	}
	public String getValue1 () {
		return pValue1;
	}

	/**
	 * Sets the second value (text) of the ItemListBoxItem control.
	 */	
	public static String Value2_description = "Sets the second value (text) of the ItemListBoxItem control.";
	private String pValue2 = "''";
	public void setValue2 (String lValue2) {
		pValue2 = lValue2;
	}
	public String getValue2 () {
		return pValue2;
	}

	/**
	 * Selects or deselects the ItemListBoxItem control.
	 * Default is 'not selected' (FALSE).
	 */	
	public static String Selected_description = "Selects or deselects the ItemListBoxItem control. Default is 'not selected' (FALSE).";
	/**
	 * Several items may hold true at once. Nothing here checks the owning list's MultipleSelection
	 * setting.
	 */
	private boolean pSelected = false;
	public void setSelected (boolean lSelected) {
		pSelected = lSelected;
	}
	public boolean getSelected () {
		return pSelected;
	}

	/**
	 * Sets the tooltip for the icon when acc mode is on
	 */	
	public static String IconToolTip_description = "Sets the tooltip for the icon when acc mode is on";
	private String pIconToolTip = "''";
	public void setIconToolTip (String lIconToolTip) {
		pIconToolTip = lIconToolTip;
	}
	public String getIconToolTip () {
		return pIconToolTip;
	}

}

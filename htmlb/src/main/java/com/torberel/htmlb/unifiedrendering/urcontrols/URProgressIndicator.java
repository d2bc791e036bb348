/*
 * Holds the display settings of a progress bar control: id, width, a percent value, a separate
 * display text with its show flag, bar color, tooltip and visibility. Each property is a private
 * field with a setter that stores its argument unchanged and a getter that returns it; no setter
 * validates or converts. The percent and the display text are not linked, so calling
 * setPercentValue(40) leaves the display text at its starting value until setDisplayValue is
 * called.
 */
package com.torberel.htmlb.unifiedrendering.urcontrols;

import com.torberel.htmlb.unifiedrendering.controlinterface.IProgressIndicator;
import com.torberel.htmlb.unifiedrendering.enums.ProgressIndicatorBarColor;
import com.torberel.htmlb.unifiedrendering.enums.Visibility;

public class URProgressIndicator implements IProgressIndicator {
	public static String description = "Use the ProgressIndicator control for displaying the progress of a process to the users.";
	public static String Id_description = "Identifier of the ProgressIndicator control in the current HTML document context. The Id of any control should be unique within the document.";
	private String pId = "''";

	public void setId(String lId) {
		pId = lId;
	}

	public String getId() {
		return pId;
	}

	public static String Width_description = "Width of the ProgressIndicator control";
	/**
	 * Width is free text, not a number, and starts as the quote pair like the other String fields
	 * here.
	 */
	private String pWidth = "''";

	public void setWidth(String lWidth) {
		pWidth = lWidth;
	}

	public String getWidth() {
		return pWidth;
	}

	public static String PercentValue_description = "Sets the value in percent that is to be displayed by the ProgressIndicator control. Default is '0'.";
	/**
	 * Takes any int; values below 0 or above 100 are stored as given, with no clamping.
	 */
	private int pPercentValue = 0;

	public void setPercentValue(int lPercentValue) {
		pPercentValue = lPercentValue;
	}

	public int getPercentValue() {
		return pPercentValue;
	}

	public static String DisplayValue_description = "Sets the display value for the ProgressIndicator control. Default is '0'. Attribute ShowValue has to be set to 'TRUE' to make it visible.";
	/**
	 * Starts as the digit 0 wrapped in single quotes, a String unlike the int 0 that pPercentValue
	 * starts with.
	 */
	private String pDisplayValue = "'0'";

	public void setDisplayValue(String lDisplayValue) {
		pDisplayValue = lDisplayValue;
	}

	public String getDisplayValue() {
		return pDisplayValue;
	}

	public static String ShowValue_description = "Specifies whether a value is to be displayed in the ProgressIndicator control or not. Default is 'yes' (TRUE).";
	/**
	 * Starts true; by its description, whether pDisplayValue is shown depends on this flag.
	 */
	private boolean pShowValue = true;

	public void setShowValue(boolean lShowValue) {
		pShowValue = lShowValue;
	}

	public boolean getShowValue() {
		return pShowValue;
	}

	public static String BarColor_description = "Sets the color used for the bar in the ProgressIndicator control. For the parameter values see enumeration 'ProgressIndicatorBarColor'. Default is 'NEUTRAL'.";
	/**
	 * Starts as NEUTRAL; the setter accepts any constant of the enum, and null is stored as given.
	 */
	private ProgressIndicatorBarColor pBarColor = ProgressIndicatorBarColor.NEUTRAL;

	public void setBarColor(ProgressIndicatorBarColor lBarColor) {
		pBarColor = lBarColor;
	}

	public ProgressIndicatorBarColor getBarColor() {
		return pBarColor;
	}

	public static String Tooltip_description = "Tooltip text for the ProgressIndicator control. The Tooltip will be shown if the mouse hovers over the control. In case that screenreader support is turned on, text will automatically be added to the tooltip to support 508 features.";
	private String pTooltip = "''";

	public void setTooltip(String lTooltip) {
		pTooltip = lTooltip;
	}

	public String getTooltip() {
		return pTooltip;
	}

	public static String Visibility_description = "Sets the visibility of the ProgressIndicator control. For the parameter values see enumeration 'Visibility'. Default is 'VISIBLE'.";
	/**
	 * Starts as VISIBLE; as with the bar color, null passed to the setter replaces the default.
	 */
	private Visibility pVisibility = Visibility.VISIBLE;

	public void setVisibility(Visibility lVisibility) {
		pVisibility = lVisibility;
	}

	public Visibility getVisibility() {
		return pVisibility;
	}

} // end class URProgressIndicator

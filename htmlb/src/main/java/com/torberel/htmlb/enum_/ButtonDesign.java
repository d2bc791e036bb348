package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute design
 * for the Button Component. 
 * 
 */
public class ButtonDesign extends Enum {

	/**
	 * Declared first so it exists when the constants below register themselves.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Use character sized buttons*/
	public static final ButtonDesign SMALL = new ButtonDesign("SMALL");
	/** Use buttons with enhanced user interface look and feel.*/
	public static final ButtonDesign EMPHASIZED = new ButtonDesign("EMPHASIZED");
	/** Use standard buttons without any emphasized style.*/
	public static final ButtonDesign STANDARD = new ButtonDesign("STANDARD");

	/** Use buttons with a previous style of look and feel. Typically
	 * used for previous and next push buttons.
	 */
	public static ButtonDesign PREVIOUS = new ButtonDesign("PREVIOUS");
	
	/** Use buttons with a next style of look and feel. Typically
	 * used for previous and next push buttons.
	 */
	public static ButtonDesign NEXT = new ButtonDesign("NEXT");

	/**
	 * Each design registers under its own name. PREVIOUS and NEXT are not final, but the map keeps
	 * the instances created at class initialization.
	 */
	private ButtonDesign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup: "emphasized" finds EMPHASIZED. Returns null for unknown names and
	 * throws on null.
	 */
	public static ButtonDesign getEnumByString(String stringValue)
	{
		return (ButtonDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Finds the matching enums package value by name.
	 */
	public com.torberel.htmlb.enums.ButtonDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.ButtonDesign.getEnumByString(getStringValue());
	}

}

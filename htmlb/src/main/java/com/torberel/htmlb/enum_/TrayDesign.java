package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * 	Here is a list of selectable design variants for trays.
 *  They are used to match the design of the Tray to the aesthetics of the containing view element.<br>
 *  The following enumerations are possible:<br>
 *<ul>
 *<li>BORDERLESS: Indicates that the tray is a floating window.
 *<li>BORDER:	Indicates that the tray has a thin, grey border of semi-transparent color all around, with a sharp shadow and a red top. <br>
 *              It is used for tray instances that float in the lowest visible layer.
 *<li>TEXT:	Indicates text in a tray. It will be like PLAIN, and in addition not display the scrolling bar.
 *<li>FORM:	Indicates that the tray is similar to a transparent frame.
 *<li>FILL:	Indicates that the tray is a monochrome content element.
 *<li>PLAIN:	Indicates that the tray is a content element. Its border and rounded corners are handled differently.
 *<li>TRANSPARENT:	indicates that the tray has transparent background, just as the red border at the top which belongs to the header.
 *</ul>
 */
public class TrayDesign extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/**
	 * Indicates that the tray is a floating window.
	 */
	public static final TrayDesign BORDERLESS = new TrayDesign("BORDERLESS");

	/**
	 * Indicates that the tray has a thin, grey border of semi-transparent color all around, with a sharp shadow and a red top. <br>
	 * It is used for tray instances that float in the lowest visible layer.
	 */
	public static final TrayDesign BORDER = new TrayDesign("BORDER");

	/**
	 * Indicates text in a tray. It will be like PLAIN, and in addition not display the scrolling bar.
	 */
	public static final TrayDesign TEXT = new TrayDesign("TEXT");

	/**
	 * Indicates that the tray is similar to a transparent frame.
	 */
	public static final TrayDesign FORM = new TrayDesign("FORM");

	/**
	 * Indicates that the tray is a monochrome content element.
	 */
	public static final TrayDesign FILL = new TrayDesign("FILL");

	/**
	 * Indicates that the tray is a content element. Its border and rounded corners are handled differently.
	 */
	public static final TrayDesign PLAIN = new TrayDesign("PLAIN");

	/**
	 * Indicates that the tray has transparent background, just as the red border at the top which belongs to the header.
	 */
	public static final TrayDesign TRANSPARENT = new TrayDesign("TRANSPARENT");

	/**
	 * Private, so the constants above are the only instances.
	 */
	private TrayDesign(String stringValue) {
		// The name given here is both the map key below and the string getEnumExt hands to the
		// enums-package lookup, so renaming it changes both lookups.
		super(stringValue);
		// This needs instances to be initialised already, which the field order above guarantees.
		// A repeated name would replace the earlier constant in the map.
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup; unknown names give null, and null throws.
	 */
	public static TrayDesign getEnumByString(String stringValue)
	{
		// The raw Hashtable returns Object; the cast cannot fail because only this constructor
		// puts values in. Locale.ENGLISH keeps "fill" or "plain" from becoming "FİLL" or "PLAİN"
		// under a Turkish locale.
		return (TrayDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.TrayDesign getEnumExt()
	{
		// Converts between the two packages' trays by name, not by identity.
		return com.torberel.htmlb.enums.TrayDesign.getEnumByString(getStringValue());
	}

}

package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * Toolbar designs. The string value is the key both in the local map and in the enums-package
 * lookup used by getEnumExt.
 */
public class ToolbarDesign extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/**
	 * Indicates a toolbar with a standard style and prominent highlighting. It is shown without margin and without separator. <br>
	 * Therefore it is recommended as container for a toolbar as direct child of a panel or similar container element.
	 */
	public static final ToolbarDesign EMPHASIZED = new ToolbarDesign("EMPHASIZED");

	/**
	 * Indicates a toolbar that is bordered and has no background. <br>
	 * It is surrounded with a margin. <br>
	 * Therefore it can be used as container for a toolbar with several buttons or as child of a panel or similar container element.
	 */
	public static final ToolbarDesign STANDARD = new ToolbarDesign("STANDARD");

	/**
	 * Indicates a toolbar that is borderless and has no margin. You can use it as container for a tool button.
	 */
	public static final ToolbarDesign TRANSPARENT = new ToolbarDesign("TRANSPARENT");

	/**
	 * Private, so the constants above are the only instances.
	 */
	private ToolbarDesign(String stringValue) {
		super(stringValue);
		// Registration runs in declaration order during class initialisation. The map is written
		// nowhere else, so the cast in getEnumByString always holds.
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup; unknown names give null, and null throws.
	 */
	public static ToolbarDesign getEnumByString(String stringValue)
	{
		// "transparent" and "Standard" resolve; no trimming is done.
		return (ToolbarDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.ToolbarDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.ToolbarDesign.getEnumByString(getStringValue());
	}

}

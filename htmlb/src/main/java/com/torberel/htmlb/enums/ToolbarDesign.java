package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class ToolbarDesign extends Enum
{
	/**
	 * Name-to-constant map, populated as each static constant below is constructed.
	 */
	private static Hashtable instances = new Hashtable();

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
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ToolbarDesign(String value)
	{
		super(value);
		// Each constant registers itself under its own name so getEnumByString can find it.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ToolbarDesign to the given string.
	 */
	public static ToolbarDesign getEnumByString(String value)
	{
		// The case-insensitive match uses Locale.ENGLISH so the result does not depend on the
		// server's default locale; unknown names return null and null input throws.
		return (ToolbarDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

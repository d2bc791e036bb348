package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute forcedTextDirection. 
 * 
 */
public class ForcedTextDirection extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** left to right text direction.	*/
	public static final ForcedTextDirection LTR = new ForcedTextDirection("LTR");

	/** right to left text direction*/
	public static final ForcedTextDirection RTL = new ForcedTextDirection("RTL");

	/** inherit direction. The directionality set by the parent element is used */
	public static final ForcedTextDirection INHERIT = new ForcedTextDirection("INHERIT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ForcedTextDirection(String value)
	{
		super(value);
		// This runs during static initialization. It depends on instances being declared above the
		// constants; if declared below them, it would be null here.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ForcedTextDirection to the given string.
	 */
	public static ForcedTextDirection getEnumByString(String value)
	{
		// Input is upper-cased, so "rtl" finds RTL. Anything other than LTR, RTL or INHERIT
		// returns null, not a default.
		return (ForcedTextDirection)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

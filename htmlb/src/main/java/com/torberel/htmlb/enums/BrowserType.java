package com.torberel.htmlb.enums;

import java.util.Hashtable;

/** Defines browser types.
 * BrowserType defines known browser types represented by
 * corresponding constants. This class is an enumeration.
 */
public class BrowserType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Default browser type.*/
	public static final BrowserType DEFAULT = new BrowserType("DEFAULT");

	/** Browser type Netscape 4.x.*/
	public static final BrowserType NETSCAPE_4 = new BrowserType("NETSCAPE_4");

	/** Browser type Netscape 6.x.*/
	public static final BrowserType NETSCAPE_6 = new BrowserType("NETSCAPE_6");

	/** Browser type Netscape 7.x.*/
	public static final BrowserType NETSCAPE_7 = new BrowserType("NETSCAPE_7");

	/** Browser type MSIE 4.x*/
	public static final BrowserType MSIE4 = new BrowserType("MSIE4");

	/** Browser type MSIE 5.x*/
	public static final BrowserType MSIE5 = new BrowserType("MSIE5");

	/** Browser type MSIE 5.5x*/
	public static final BrowserType MSIE55 = new BrowserType("MSIE55");

	/** Browser type MSIE 6.0x*/
	public static final BrowserType MSIE6 = new BrowserType("MSIE6");

	/** Browser that follows the web standards; it gets the "standards" renderers and scripts.*/
	public static final BrowserType STANDARDS = new BrowserType("STANDARDS");

	/** Mobile device or browser with HTML support*/
	public static final BrowserType MOBILE_HTML = new BrowserType("MOBILE_HTML");

	/** Mobile device or browser with WML support*/
	public static final BrowserType MOBILE_WML = new BrowserType("MOBILE_WML");

	/** Mobile device or browser with natural speech technology*/
	public static final BrowserType MOBILE_VOICE = new BrowserType("MOBILE_VOICE");

	/** Browser type Netscape 4.x for Macintosh*/
	public static final BrowserType MAC_NETSCAPE_4 = new BrowserType("MAC_NETSCAPE_4");

	/** Browser type Netscape 6.x for Macintosh*/
	public static final BrowserType MAC_NETSCAPE_6 = new BrowserType("MAC_NETSCAPE_6");

	/** Browser type Safari*/
	public static final BrowserType SAFARI = new BrowserType("SAFARI");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private BrowserType(String value)
	{
		// The value is also the lookup key, so it must stay the exact upper-case constant name for
		// getEnumByString to find it.
		super(value);
		// This runs once per constant during class initialisation, and after that the map is only
		// read. Declaring instances after the constants would make this put fail.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class BrowserType to the given string.
	 */
	public static BrowserType getEnumByString(String value)
	{
		// Looks up constant names such as "msie6" or "mac_netscape_4", not a browser's
		// identification string. Anything else gives null and a null argument throws. Digits and
		// underscores pass through upper-casing unchanged.
		return (BrowserType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

package com.torberel.htmlb.enum_;

import java.util.Locale;

/** Defines browser types.
 * BrowserType defines known browser types represented by
 * corresponding constants. This class is an enumeration.
 */
public class BrowserType extends Enum {

	/**
	 * Must be initialized before the constants below, whose constructors put themselves into it.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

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
	 * Public, so callers can add types at run time. A new instance with an existing name replaces
	 * the map entry for lookups, while the constant field keeps the older object.
	 */
	public BrowserType(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * The argument is upper-cased with Locale.ENGLISH, which keeps letters like 'i' stable under
	 * locales such as Turkish. Keys are stored as given, so only all-upper-case names are
	 * reachable. Unknown gives null; null throws.
	 */
	public static BrowserType getEnumByString(String stringValue)
	{
		return (BrowserType) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Converts to the enums package type by string value.
	 */
	public com.torberel.htmlb.enums.BrowserType getEnumExt()
	{
		return com.torberel.htmlb.enums.BrowserType.getEnumByString(getStringValue());
	}
    


}

package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute forcedTextDirection. 
 * 
 */
public class ForcedTextDirection extends Enum {

	/**
	 * Declared first so it exists when the three directions register.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** left to right text direction.	*/
	public static final ForcedTextDirection LTR = new ForcedTextDirection("LTR");
	/** right to left text direction*/
	public static final ForcedTextDirection RTL = new ForcedTextDirection("RTL");
	/** inherit direction. The directionality set by the parent element is used */	
	public static final ForcedTextDirection INHERIT = new ForcedTextDirection("INHERIT");

	/**
	 * Private; only LTR, RTL and INHERIT exist, keyed by name.
	 */
	private ForcedTextDirection(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Upper-cases with Locale.ENGLISH, so "rtl" finds RTL on any default locale. Unknown gives
	 * null; null throws NullPointerException.
	 */
	public static ForcedTextDirection getEnumByString(String stringValue)
	{
		return (ForcedTextDirection) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Maps to the enums package direction by string value.
	 */
	public com.torberel.htmlb.enums.ForcedTextDirection getEnumExt()
	{
		return com.torberel.htmlb.enums.ForcedTextDirection.getEnumByString(getStringValue());
	}
    
	

}

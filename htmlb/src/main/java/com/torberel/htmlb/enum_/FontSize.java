package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute font
 * for the Image Component.
 * 
 */
public class FontSize extends Enum {

	/**
	 * Must be initialized before the constants, which add themselves to it.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();
    
	/** Small font size */
	public static final FontSize SMALL = new FontSize("SMALL");
    /** Standard font size */
	public static final FontSize STANDARD =  new FontSize("STANDARD");

	/**
	 * Protected, so subclasses can add sizes; each new instance registers under its name.
	 */
	protected FontSize(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive: "small" finds SMALL. Unknown names give null; null throws.
	 */
	public static FontSize getEnumByString(String stringValue)
	{
		return (FontSize) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Enums package counterpart, found by name.
	 */
	public com.torberel.htmlb.enums.FontSize getEnumExt()
	{
		return com.torberel.htmlb.enums.FontSize.getEnumByString(getStringValue());
	}
    
	
	
	
}

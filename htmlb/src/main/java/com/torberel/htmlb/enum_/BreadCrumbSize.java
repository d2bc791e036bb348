package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute size
 * for the BreadCrumb component.
 * 
 */
public class BreadCrumbSize extends Enum {

	/**
	 * Declared before the constants because their constructors add to it during class
	 * initialization.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();
    
	/** Small font size */
	public static final BreadCrumbSize SMALL = new BreadCrumbSize("SMALL");
    /** Standard font size */
	public static final BreadCrumbSize MEDIUM =  new BreadCrumbSize("MEDIUM");
    /** Large font size */
	public static final BreadCrumbSize LARGE =  new BreadCrumbSize("LARGE");

	private BreadCrumbSize(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Upper-cases the argument with a fixed locale, so "large" finds LARGE on any default locale.
	 * Unknown names return null; null throws.
	 */
	public static BreadCrumbSize getEnumByString(String stringValue)
	{
		return (BreadCrumbSize) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Maps to the enums package class through the shared string value.
	 */
	public com.torberel.htmlb.enums.BreadCrumbSize getEnumExt()
	{
		return com.torberel.htmlb.enums.BreadCrumbSize.getEnumByString(getStringValue());
	}

}

package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute behavior
 * for the BreadCrumb component.
 * 
 */
public class BreadCrumbBehavior extends Enum {

	/**
	 * Filled by each constructor below, so it has to be declared above the constants or it would
	 * still be null when they register.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Show links on separate lines.
	 */
	public static final BreadCrumbBehavior DEFAULT =
		new BreadCrumbBehavior("DEFAULT");
	/** Show all links on one single line.
	 */
	public static final BreadCrumbBehavior SINGLELINK =
		new BreadCrumbBehavior("SINGLELINK");

	/**
	 * Private, so the two constants are the only instances and the map never changes after class
	 * initialization.
	 */
	private BreadCrumbBehavior(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive: "singlelink" finds SINGLELINK. Unknown names give null; a null argument
	 * throws NullPointerException.
	 */
	public static BreadCrumbBehavior getEnumByString(String stringValue)
	{
		return (BreadCrumbBehavior) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Looks up the counterpart in the enums package by this value's string.
	 */
	public com.torberel.htmlb.enums.BreadCrumbBehavior getEnumExt()
	{
		return com.torberel.htmlb.enums.BreadCrumbBehavior.getEnumByString(getStringValue());
	}

}

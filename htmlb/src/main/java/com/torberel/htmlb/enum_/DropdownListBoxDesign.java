/*
 * Dropdown list box designs, each stored in a static table by its string; lookup by string ignores
 * letter case, getEnums hands out the stored instances, and getEnumExt passes the string to the
 * same-named type in the enums package.
 */
package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute design
 * for the DropdownListBox Component. 
 * 
 */
public class DropdownListBoxDesign extends Enum {

	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	public static final DropdownListBoxDesign STANDARD = new DropdownListBoxDesign("STANDARD");
	public static final DropdownListBoxDesign SMALL = new DropdownListBoxDesign("SMALL");

	private DropdownListBoxDesign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	public static DropdownListBoxDesign getEnumByString(String stringValue)
	{
		return (DropdownListBoxDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Hashtable enumeration order is unspecified, so callers must not rely on STANDARD coming
	 * first.
	 */
	public static java.util.Enumeration getEnums() {
		return instances.elements();
	}
	
	public com.torberel.htmlb.enums.DropdownListBoxDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.DropdownListBoxDesign.getEnumByString(getStringValue());
	}
	
}

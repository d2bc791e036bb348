package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute design
 * for the DropdownListBox Component. 
 * 
 */
public class DropdownListBoxDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final DropdownListBoxDesign STANDARD = new DropdownListBoxDesign("STANDARD");

	public static final DropdownListBoxDesign SMALL = new DropdownListBoxDesign("SMALL");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private DropdownListBoxDesign(String value)
	{
		super(value);
		// Values must stay unique within this class. A second constant with the value "SMALL"
		// would replace SMALL in the map, and lookup would return the newer one.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class DropdownListBoxDesign to the given string.
	 */
	public static DropdownListBoxDesign getEnumByString(String value)
	{
		// Locale.ENGLISH keeps the upper-casing independent of the default locale; without it, a
		// Turkish locale would upper-case a lowercase i differently.
		return (DropdownListBoxDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

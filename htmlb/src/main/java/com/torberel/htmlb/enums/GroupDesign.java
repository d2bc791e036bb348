package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute design
 * for the Group Component.
 * 
 */
public class GroupDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final GroupDesign SAPCOLOR = new GroupDesign("SAPCOLOR");

	public static final GroupDesign PRIMARYCOLOR = new GroupDesign("PRIMARYCOLOR");

	public static final GroupDesign SECONDARYCOLOR = new GroupDesign("SECONDARYCOLOR");

	public static final GroupDesign SECONDARYBOX = new GroupDesign("SECONDARYBOX");

	public static final GroupDesign SECONDARYBOXCOLOR = new GroupDesign("SECONDARYBOXCOLOR");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private GroupDesign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class GroupDesign to the given string.
	 */
	public static GroupDesign getEnumByString(String value)
	{
		return (GroupDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

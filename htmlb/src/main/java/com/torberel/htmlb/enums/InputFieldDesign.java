package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class InputFieldDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * -StandartValue-
	 *
	 * The InputField renders with a border and background color.
	 */
	public static final InputFieldDesign STANDARD = new InputFieldDesign("STANDARD");

	/**
	 * The InputField renders in the size of the font size it holds, without border and background color.
	 */
	public static final InputFieldDesign SMALL = new InputFieldDesign("SMALL");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private InputFieldDesign(String value)
	{
		super(value);
		// Values must stay unique. A second "SMALL" would replace SMALL in the map, and lookup
		// would return only the newer constant.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class InputFieldDesign to the given string.
	 */
	public static InputFieldDesign getEnumByString(String value)
	{
		// "standard" finds STANDARD; unknown names give null.
		return (InputFieldDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

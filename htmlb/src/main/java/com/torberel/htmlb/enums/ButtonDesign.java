package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * This class describes the value range of the attribute design
 * for the Button Component. 
 * 
 */
public class ButtonDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Use character sized buttons*/
	public static final ButtonDesign SMALL = new ButtonDesign("SMALL");

	/** Use buttons with enhanced user interface look and feel.*/
	public static final ButtonDesign EMPHASIZED = new ButtonDesign("EMPHASIZED");

	/** Use standard buttons without any emphasized style.*/
	public static final ButtonDesign STANDARD = new ButtonDesign("STANDARD");

	/** Use buttons with a previous style of look and feel. Typically
	 * used for previous and next push buttons.
	 */
	public static final ButtonDesign PREVIOUS = new ButtonDesign("PREVIOUS");

	/** Use buttons with a next style of look and feel. Typically
	 * used for previous and next push buttons.
	 */
	public static final ButtonDesign NEXT = new ButtonDesign("NEXT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private ButtonDesign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class ButtonDesign to the given string.
	 */
	public static ButtonDesign getEnumByString(String value)
	{
		return (ButtonDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

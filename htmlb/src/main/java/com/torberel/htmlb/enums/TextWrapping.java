package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class TextWrapping extends Enum
{
	/**
	 * Name-to-constant map filled by the constructor; keys are the exact upper-case names.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Text wrapping is off. Text is displayed in one line independent of to the text view's size. <br>
	 * Default value.
	 */
	public static final TextWrapping OFF = new TextWrapping("OFF");

	/**
	 * Hard text wrapping. User specified <br>
	 * wraps are used if required.
	 */
	public static final TextWrapping HARD = new TextWrapping("HARD");

	/** Soft text wrapping. Display wraps are used if required. */
	public static final TextWrapping SOFT = new TextWrapping("SOFT");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TextWrapping(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TextWrapping to the given string. valid Values : OFF HARD SOFT.
	 */
	public static TextWrapping getEnumByString(String value)
	{
		// Unlike the other design enums, this lookup does not upper-case its input, so "off"
		// returns null and only the exact names OFF, HARD and SOFT match.
		return (TextWrapping)instances.get(value);
	}

}

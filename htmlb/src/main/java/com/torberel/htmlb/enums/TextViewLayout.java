package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class TextViewLayout extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each static constant below is
	 * created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Text is displayed in one line without wrapping and is adjusted according to the text view's size. */
	public static final TextViewLayout BLOCK = new TextViewLayout("BLOCK");

	public static final TextViewLayout NATIVE = new TextViewLayout("NATIVE");

	public static final TextViewLayout PARAGRAPH = new TextViewLayout("PARAGRAPH");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TextViewLayout(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TextViewLayout to the given string.
	 */
	public static TextViewLayout getEnumByString(String value)
	{
		// Upper-cases with the English locale before lookup; an unknown name yields null and a
		// null value throws.
		return (TextViewLayout)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

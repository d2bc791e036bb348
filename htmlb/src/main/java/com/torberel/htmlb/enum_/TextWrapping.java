package com.torberel.htmlb.enum_;

import java.util.Locale;

public class TextWrapping extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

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
	 * Private, so the constants above are the only instances.
	 */
	private TextWrapping(String stringValue) {
		super(stringValue);
		// The map must exist before the first constant is built, hence its declaration above them.
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup; unknown names give null, and null throws.
	 */
	public static TextWrapping getEnumByString(String stringValue)
	{
		// Only OFF, HARD and SOFT are keys. Any other spelling after upper-casing, such as "soft "
		// with a trailing space, gives null.
		return (TextWrapping) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.TextWrapping getEnumExt()
	{
		return com.torberel.htmlb.enums.TextWrapping.getEnumByString(getStringValue());
	}

}

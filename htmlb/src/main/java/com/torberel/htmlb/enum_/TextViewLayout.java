package com.torberel.htmlb.enum_;

import java.util.Locale;

public class TextViewLayout extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Text is displayed in one line without wrapping and is adjusted according to the text view's size. */
	public static final TextViewLayout BLOCK = new TextViewLayout("BLOCK");
	public static final TextViewLayout NATIVE = new TextViewLayout("NATIVE");
	public static final TextViewLayout PARAGRAPH = new TextViewLayout("PARAGRAPH");

	/**
	 * Private, so the constants above are the only instances.
	 */
	private TextViewLayout(String stringValue) {
		super(stringValue);
		// This would throw during class initialisation if instances were declared after the
		// constants, since it would still be null.
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup; unknown names give null, and null throws.
	 */
	public static TextViewLayout getEnumByString(String stringValue)
	{
		// "paragraph" and "Native" both resolve; the fixed locale keeps "native" from becoming
		// "NATİVE".
		return (TextViewLayout) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.TextViewLayout getEnumExt()
	{
		return com.torberel.htmlb.enums.TextViewLayout.getEnumByString(getStringValue());
	}

}

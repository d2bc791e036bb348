/*
 * Defines the AUTO, YES and NO scrolling options, registered by name in a static table for
 * case-insensitive lookup.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class Scrolling extends Enum {
	private static Hashtable instances = new Hashtable();

	public static final Scrolling AUTO = new Scrolling("AUTO");

	public static final Scrolling YES = new Scrolling("YES");

	public static final Scrolling NO = new Scrolling("NO");

	// Constructor
	private Scrolling(String value) {
		super(value);
		instances.put(value, this);
	}

	/**
	 * For example "Auto" becomes "AUTO" and returns AUTO; an unknown word returns null.
	 */
	public static Scrolling getEnumByString(String value) {
		return (Scrolling)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.Scrolling getEnumExt() {
		return com.torberel.htmlb.enums.Scrolling.getEnumByString(getStringValue());
	}
}

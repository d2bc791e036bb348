package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class ProgressIndicatorBarColor extends Enum {
	/**
	 * Initialised before the constants; each constructor call below adds its value as the key.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The progress of the bar is shown as standard
	 */
	public static final ProgressIndicatorBarColor NEUTRAL = new ProgressIndicatorBarColor("NEUTRAL");

	/**
	 * The progress of the bar is shown in the color green.
	 */
	public static final ProgressIndicatorBarColor POSITIVE = new ProgressIndicatorBarColor("POSITIVE");

	/**
	 * The progress of the bar is shown in the color yellow.
	 */
	public static final ProgressIndicatorBarColor CRITICAL = new ProgressIndicatorBarColor("CRITICAL");

	/**
	 * The progress of the bar is shown in color red.
	 */
	public static final ProgressIndicatorBarColor NEGATIVE = new ProgressIndicatorBarColor("NEGATIVE");

	// Constructor
	private ProgressIndicatorBarColor(String value) {
		super(value);
		// Values must be upper case, since lookups upper-case the query before searching this
		// table.
		instances.put(value, this);
	}

	public static ProgressIndicatorBarColor getEnumByString(String value) {
		// Returns null when no colour matches.
		return (ProgressIndicatorBarColor)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.ProgressIndicatorBarColor getEnumExt() {
		return com.torberel.htmlb.enums.ProgressIndicatorBarColor.getEnumByString(getStringValue());
	}
}

package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class LinkFontSize extends Enum {
	private static Hashtable instances = new Hashtable();

	/**
	 * font size in sub environments, worksets and so on
	 */
	public static final LinkFontSize SMALL = new LinkFontSize("SMALL");

	/**
	 * font size in main regions. main regions can be MainWindow, HeadArea and so on.
	 */
	public static final LinkFontSize STANDARD = new LinkFontSize("STANDARD");

	// protected constructor
	protected LinkFontSize(String value) {
		// Protected constructor: subclasses register here too, and a repeated value replaces the
		// earlier entry.
		super(value);
		instances.put(value, this);
	}

	public static LinkFontSize getEnumByString(String value) {
		// Case-insensitive; no match returns null.
		return (LinkFontSize)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.LinkFontSize getEnumExt() {
		return com.torberel.htmlb.enums.LinkFontSize.getEnumByString(getStringValue());
	}
}

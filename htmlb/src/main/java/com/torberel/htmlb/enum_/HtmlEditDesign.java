package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class HtmlEditDesign extends Enum {
	/**
	 * Declared before the constants: static fields initialise in order, and each constructor
	 * registers here.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * (No tools for editing are available)
	 */
	public static final HtmlEditDesign NOTOOLBAR = new HtmlEditDesign("NOTOOLBAR");

	/**
	 * (Only basic tools such as font attribute settings and the insertion of images and links are available)
	 */
	public static final HtmlEditDesign LIMITED = new HtmlEditDesign("LIMITED");

	/**
	 * (Full functionality is available)
	 */
	public static final HtmlEditDesign FULL = new HtmlEditDesign("FULL");

	// constructor
	private HtmlEditDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	public static HtmlEditDesign getEnumByString(String value) {
		// Locale.ENGLISH keeps "limited" matching LIMITED even under a Turkish default locale;
		// unknown names give null.
		return (HtmlEditDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.HtmlEditDesign getEnumExt() {
		return com.torberel.htmlb.enums.HtmlEditDesign.getEnumByString(getStringValue());
	}
}

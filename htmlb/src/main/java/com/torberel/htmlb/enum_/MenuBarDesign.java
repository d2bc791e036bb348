/*
 * Defines two menu bar looks, each registering itself by name in a static table so
 * case-insensitive text can be turned back into the constant.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class MenuBarDesign extends Enum {
	private static Hashtable instances = new Hashtable();

	public static final MenuBarDesign STANDARD = new MenuBarDesign("STANDARD");

	/**
	 * Menu look for integration into ROICHA / Yellow Liquid design
	 */
	public static final MenuBarDesign TRANSPARENT = new MenuBarDesign("TRANSPARENT");

	// Constructor
	private MenuBarDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	/**
	 * Locale.ENGLISH keeps the upper-casing independent of the default locale; unknown names give
	 * null, null input throws.
	 */
	public static MenuBarDesign getEnumByString(String value) {
		return (MenuBarDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.MenuBarDesign getEnumExt() {
		return com.torberel.htmlb.enums.MenuBarDesign.getEnumByString(getStringValue());
	}
}

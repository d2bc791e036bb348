package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class LinkDesign extends Enum {
	/**
	 * Initialised first; every constant below is put here by the constructor during class loading.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * used for drill down links in grids and tables.
	 */
	public static final LinkDesign DRILLDOWN = new LinkDesign("DRILLDOWN");

	/**
	 * used for any links for direct user interaction
	 */
	public static final LinkDesign FUNCTION = new LinkDesign("FUNCTION");

	public static final LinkDesign REPORTING = new LinkDesign("REPORTING");

	/**
	 * used for links presenting any results of an application
	 */
	public static final LinkDesign RESULT = new LinkDesign("RESULT");

	/**
	 * not supported by the system
	 */
	public static final LinkDesign DRAGRELATE = new LinkDesign("DRAGRELATE");

	// protected constructor
	protected LinkDesign(String value) {
		// Protected, so subclass instances also land in this table and become reachable through
		// getEnumByString.
		super(value);
		instances.put(value, this);
	}

	public static LinkDesign getEnumByString(String value) {
		// Case-insensitive; unknown names return null.
		return (LinkDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.LinkDesign getEnumExt() {
		return com.torberel.htmlb.enums.LinkDesign.getEnumByString(getStringValue());
	}
}

/*
 * Defines three image-area shapes registered by short code in a shared table; getEnumByString
 * looks them up and getEnumExt converts to the enums package's type.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class ImageAreaType extends Enum {
	/**
	 * Declared above the constants, whose constructors fill it.
	 */
	private static Hashtable instances = new Hashtable();

	/*
	 * will use a Rectangle.
	 */
	public static final ImageAreaType RECTANGLE = new ImageAreaType("RECT");

	/*
	 * will use a Circle.
	 */
	public static final ImageAreaType CIRCLE = new ImageAreaType("CIRC");

	/*
	 * will use a Polygon.
	 */
	public static final ImageAreaType POLYGON = new ImageAreaType("POLY");

	// constructor
	protected ImageAreaType(String value) {
		super(value);
		instances.put(value, this);
	}

	/**
	 * Keys are the short codes: "circ" matches, "circle" yields null.
	 */
	public static ImageAreaType getEnumByString(String value) {
		return (ImageAreaType)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.ImageAreaType getEnumExt() {
		return com.torberel.htmlb.enums.ImageAreaType.getEnumByString(getStringValue());
	}
}

/*
 * Defines the ABSOLUTE and RELATIVE raster layout positions, each registered by name in a static
 * table for case-insensitive lookup and conversion to the enums package type.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class RasterLayoutPosition extends Enum {
	private static Hashtable instances = new Hashtable();

	public static final RasterLayoutPosition ABSOLUTE = new RasterLayoutPosition("ABSOLUTE");

	public static final RasterLayoutPosition RELATIVE = new RasterLayoutPosition("RELATIVE");

	// Constructor
	private RasterLayoutPosition(String value) {
		super(value);
		// A second constant with the same value would replace this entry in the table.
		instances.put(value, this);
	}

	public static RasterLayoutPosition getEnumByString(String value) {
		return (RasterLayoutPosition)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.RasterLayoutPosition getEnumExt() {
		return com.torberel.htmlb.enums.RasterLayoutPosition.getEnumByString(getStringValue());
	}
}

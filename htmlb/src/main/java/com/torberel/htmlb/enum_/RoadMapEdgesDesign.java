package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class RoadMapEdgesDesign extends Enum {
	/**
	 * Declared before the constants so their constructor can register them.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The edges are drawn in standard color
	 */
	public static final RoadMapEdgesDesign DEFAULT = new RoadMapEdgesDesign("DEFAULT");

	/**
	 * The edges are drawn in color red
	 */
	public static final RoadMapEdgesDesign SELECTED = new RoadMapEdgesDesign("SELECTED");

	/**
	 * The edges are drawn in color yellow
	 */
	public static final RoadMapEdgesDesign MORE = new RoadMapEdgesDesign("MORE");

	// constructor
	private RoadMapEdgesDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	public java.lang.String toString() {
		return value;
	}

	public static RoadMapEdgesDesign getEnumByString(String value) {
		// Returns null for any name other than DEFAULT, SELECTED or MORE, in any case; a null
		// argument throws.
		return (RoadMapEdgesDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.RoadMapEdgesDesign getEnumExt() {
		return com.torberel.htmlb.enums.RoadMapEdgesDesign.getEnumByString(getStringValue());
	}
}

package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class RoadMapItemDesign extends Enum {
	/**
	 * Must be initialised before the constants, which register themselves here from the
	 * constructor.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The roadmap item is displayed in standard color.
	 */
	public static final RoadMapItemDesign DEFAULT = new RoadMapItemDesign("DEFAULT");

	/**
	 * The roadmap item is drawn in bold, colorized blue.
	 */
	public static final RoadMapItemDesign SELECTED = new RoadMapItemDesign("SELECTED");

	/**
	 * The roadmap item looks like a round trip item
	 */
	public static final RoadMapItemDesign ROUNDTRIP = new RoadMapItemDesign("ROUNDTRIP");

	/**
	 * The roadmap item does not allow navigation.
	 * 
	 * Please Note: This design should be explicitly set with Enabled=“False”.
	 */
	public static final RoadMapItemDesign DISABLED = new RoadMapItemDesign("DISABLED");

	// Constructor
	private RoadMapItemDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	public static RoadMapItemDesign getEnumByString(String value) {
		// Case-insensitive: "disabled" finds DISABLED. Unknown names give null; a null argument
		// throws NullPointerException.
		return (RoadMapItemDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.RoadMapItemDesign getEnumExt() {
		return com.torberel.htmlb.enums.RoadMapItemDesign.getEnumByString(getStringValue());
	}
}

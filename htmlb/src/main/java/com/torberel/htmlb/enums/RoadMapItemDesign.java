package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class RoadMapItemDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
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

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private RoadMapItemDesign(String value)
	{
		super(value);
		// This map is separate from the one in RoadMapEdgesDesign, so the value "DEFAULT" can
		// exist in both without one replacing the other.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class RoadMapItemDesign to the given string.
	 */
	public static RoadMapItemDesign getEnumByString(String value)
	{
		// Lookup ignores case: "roundtrip" finds ROUNDTRIP. Unknown names return null, and a null
		// argument throws NullPointerException.
		return (RoadMapItemDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

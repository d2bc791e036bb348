package com.torberel.htmlb.enums;

import java.util.Hashtable;

public class RoadMapEdgesDesign extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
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

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private RoadMapEdgesDesign(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class RoadMapEdgesDesign to the given string.
	 */
	public static RoadMapEdgesDesign getEnumByString(String value)
	{
		return (RoadMapEdgesDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

package com.torberel.htmlb.enums;

import java.util.Hashtable;

/** Defines data types.
 * DataType is an enumeration. Values of this type describe currently
 * supported types for table columns.
 */
public class DataType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** Data type String.*/
	public static final DataType STRING = new DataType("STRING");

	/** Data type Date.*/
	public static final DataType DATE = new DataType("DATE");

	/** Data type Time.*/
	public static final DataType TIME = new DataType("TIME");

	/** Data type BCD.*/
	public static final DataType BCD = new DataType("BCD");

	/** Data type Boolean.*/
	public static final DataType BOOLEAN = new DataType("BOOLEAN");

	/** Data type Integer.*/
	public static final DataType INTEGER = new DataType("INTEGER");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private DataType(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class DataType to the given string.
	 */
	public static DataType getEnumByString(String value)
	{
		return (DataType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

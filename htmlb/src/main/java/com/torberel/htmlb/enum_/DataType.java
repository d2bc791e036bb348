package com.torberel.htmlb.enum_;

import java.util.Locale;

/** Defines data types.
 * DataType is an enumeration. Values of this type describe currently
 * supported types for table columns.
 */
public class DataType extends Enum {

	/**
	 * Must precede the constants so their constructors find it initialized.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Data type String.*/
	public static final DataType STRING = new DataType("STRING");
	/** Data type Date.*/
	public static final DataType DATE = new DataType("DATE");
	/** Data type Time.*/
	public static final DataType TIME = new DataType("TIME");
	/** Data type BCD.*/
	public static final DataType BCD = new DataType("BCD");
	/** Data type Boolean.*/
	public static final DataType BOOLEAN =  new DataType("BOOLEAN");
	/** Data type Integer.*/
	public static final DataType INTEGER =  new DataType("INTEGER");
    

	/**
	 * Public, so more data types can be created; one with an existing name replaces that key's map
	 * entry, while the constant field still holds the original.
	 */
	public DataType(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive: "date" finds DATE. Unknown names return null; a null argument throws.
	 */
	public static DataType getEnumByString(String stringValue)
	{
		return (DataType) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Maps to the enums package value by name.
	 */
	public com.torberel.htmlb.enums.DataType getEnumExt()
	{
		return com.torberel.htmlb.enums.DataType.getEnumByString(getStringValue());
	}
    
	
	

}

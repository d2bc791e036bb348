package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * defines the color order of the single chart parts eg. columns, bars 
 * 
 */
public class ChartColorOrder extends Enum
{
	/**
	* Access by name; declared before the constants so it exists when they register
	*/
	private static java.util.Hashtable instances = new java.util.Hashtable();

	//-----------------------------------------------------
	/**
	 * constants that reflect localized Strings
	 */
	public final static String CLASS_NAME = "ChartColorOrder";
	/**
	 * Constants and the map are all initialized in declaration order during class loading.
	 */
	public final static String PACKAGE_NAME = "com.torberel.htmlb.enum";
	//-----------------------------------------------------

	//self as values
	/** Default color order*/
	public static final ChartColorOrder DEFAULT = new ChartColorOrder("DEFAULT");
	/** Colors are taken from the color table and are given one by one to every chart part*/
	public static final ChartColorOrder SNAKE = new ChartColorOrder("SNAKE");
	/** The chart part gets the color for its whole series-set */
	public static final ChartColorOrder STRAIGHT = new ChartColorOrder("STRAIGHT");
	/** The Colors are taken from the color table and are given one by one to every chart part from right to left. */
	public static final ChartColorOrder REVERSE = new ChartColorOrder("REVERSE");

	/**
 	* Internal constructor: adds an Enum according to its key
	*/
	private ChartColorOrder(String stringValue)
	{
		// Registers the instance under its name. The constructor is private, so the map holds
		// exactly the four constants.
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	* Looks up a ChartColorOrder object by name
	*@param stringValue String representation of ChartColorOrder
	*@return instance found
	*/
	public static ChartColorOrder getEnumByString(String stringValue)
	{
		// Upper-cases the argument with Locale.ENGLISH, so "snake" and "Snake" both find SNAKE.
		// Unknown names return null; a null argument throws NullPointerException.
		return (ChartColorOrder) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Get all names (Set-wrapper)
	 *
	 * @return Names of all static ChartColorOrder object. Static object var must be public
	 */
	public static java.util.Enumeration stringValues()
	{
		// Enumerates the names registered in the map. Hashtable gives no ordering, so callers must
		// not rely on declaration order.
		return new Enum.StringEnumeration(instances);
	}
	
	/**
	 * Returns the enums package value that has the same string value.
	 */
	public com.torberel.htmlb.enums.ChartColorOrder getEnumExt()
	{
		return com.torberel.htmlb.enums.ChartColorOrder.getEnumByString(getStringValue());
	}


}

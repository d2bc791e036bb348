package com.torberel.htmlb.enums;

import java.io.Serializable;

/**
 * Base class of the enumeration classes of this package. Each constant carries its string value;
 * the subclasses keep a map from that value to the constant for their getEnumByString lookup.
 */
public class Enum implements Serializable
{
	/**
	 * Inside this package the name Enum means this class, not java.lang.Enum. Since equals is not
	 * overridden, constants compare by identity.
	 */
	String value;

	/**
	 * Constructor. Only subclasses create constants.
	 */
	protected Enum(String value)
	{
		// This text is both the lookup key and the toString result.
		this.value = value;
	}

	/**
	 * Returns the string value this constant was created with.
	 */
	public String getStringValue()
	{
		return value;
	}

	/**
	 * Returns the string value, as getStringValue does.
	 */
	public String toString()
	{
		return value;
	}

}

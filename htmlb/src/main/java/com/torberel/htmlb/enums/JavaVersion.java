package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * Values are version strings such as "1.3", not the constant names V13 to V15. Only BROWSER has a
 * value equal to its name.
 */
public class JavaVersion extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Java version 1.3 is required. Example: You select "V1.4", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V13 = new JavaVersion("1.3");

	/**
	 * Java version 1.4 is required. Example: You select "V1.4", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V14 = new JavaVersion("1.4");

	/**
	 * Java version 1.5 is required. Example: You select "V1.5", but the user's client has another Java version installed on it.
	 * In this case, the required Java version will be installed automatically.
	 */
	public static final JavaVersion V15 = new JavaVersion("1.5");

	/**
	 * (ONLY supported if the current browser includes support for the corresponding version)
	 */
	public static final JavaVersion BROWSER = new JavaVersion("BROWSER");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private JavaVersion(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class JavaVersion to the given string.
	 */
	public static JavaVersion getEnumByString(String value)
	{
		// Upper-casing leaves "1.4" unchanged, so it finds V14, while "V14" or "V1.4" return null.
		// "browser" finds BROWSER.
		return (JavaVersion)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

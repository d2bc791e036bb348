package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * The constants are named Form and Browser, but their values are "FORM" and "BROWSER". toString
 * returns the upper-case value.
 */
public class Scope extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The method applies to an HTML form only, within the set of HTML tags that is specified as the form content.
	 * Invocation of methods takes place on the Web Application Server.
	 */
	public static final Scope Form = new Scope("FORM");

	/**
	 * The method applies within the focus of the screen and the server, using DHTML techniques. The method also applies for HTML forms. In this case, the HTML tags used for the form are produced by the ssr:script statements outside the form context.
	 * Invocation of methods takes place on the Web Application Server or on the client using DHTML techniques.
	 */
	public static final Scope Browser = new Scope("BROWSER");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private Scope(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class Scope to the given string.
	 */
	public static Scope getEnumByString(String value)
	{
		// "form", "Form" and "FORM" all find Form. Unknown names give null, and a null argument
		// throws NullPointerException.
		return (Scope)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

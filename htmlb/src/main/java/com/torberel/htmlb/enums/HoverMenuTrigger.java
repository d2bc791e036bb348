package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * this class defines the trigger event for the hover menu which is bound to a
 * component
 */
public class HoverMenuTrigger extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	public static final HoverMenuTrigger ONCLICK = new HoverMenuTrigger("onClick");

	public static final HoverMenuTrigger ONCONTEXTMENU = new HoverMenuTrigger("onContextMenu");

	public static final HoverMenuTrigger ONMOUSEOVER = new HoverMenuTrigger("onMouseOver");

	public static final HoverMenuTrigger ONLRCLICK = new HoverMenuTrigger("onLRClick");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private HoverMenuTrigger(String value)
	{
		super(value);
		// The values are mixed case; the key is upper-cased so that getEnumByString can find it.
		instances.put(value.toUpperCase(java.util.Locale.ENGLISH), this);
	}

	/**
	 * Returns an enumeration object of class HoverMenuTrigger to the given string.
	 */
	public static HoverMenuTrigger getEnumByString(String value)
	{
		return (HoverMenuTrigger)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * NONE is a constant like the others, so getEnumByString("none") returns it, while an unknown name
 * returns null. Callers can tell the two apart.
 */
public class MessageType extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Plain text message without an icon label.
	 */
	public static final MessageType TEXT = new MessageType("TEXT");

	/**
	 * No message.
	 */
	public static final MessageType NONE = new MessageType("NONE");

	/**
	 * Confirmation message.
	 */
	public static final MessageType INFO = new MessageType("INFO");

	/**
	 * Warning. The user has to do something
	 */
	public static final MessageType WARNING = new MessageType("WARNING");

	/**
	 * An error has occurred
	 */
	public static final MessageType ERROR = new MessageType("ERROR");

	/**
	 * Input field validation message
	 */
	public static final MessageType VALIDATION = new MessageType("VALIDATION");

	/**
	 * Loading process. Busy indication.
	 */
	public static final MessageType LOADING = new MessageType("LOADING");

	/**
	 * Stop sign. User must wait until process is finished.
	 */
	public static final MessageType STOP = new MessageType("STOP");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private MessageType(String value)
	{
		super(value);
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class MessageType to the given string.
	 */
	public static MessageType getEnumByString(String value)
	{
		// A null argument throws NullPointerException from toUpperCase. Locale.ENGLISH keeps the
		// result independent of the default locale.
		return (MessageType)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

}

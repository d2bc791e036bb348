package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class MessageType extends Enum {
	/**
	 * Declared ahead of the constants so it exists when their constructors register them.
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

	// Constructor
	private MessageType(String value) {
		super(value);
		instances.put(value, this);
	}

	/**
	 * NONE is an ordinary registered value; for an unknown name this returns null, not NONE.
	 * Upper-cased with Locale.ENGLISH; a null argument throws.
	 */
	public static MessageType getEnumByString(String value) {
		return (MessageType)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.MessageType getEnumExt() {
		return com.torberel.htmlb.enums.MessageType.getEnumByString(getStringValue());
	}
}

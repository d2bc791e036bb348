package com.torberel.htmlb.enums;

import java.util.Hashtable;

/** Defines trigger attributes for certain events.
 * EventTrigger defines trigger types that change the behaviour of 
 * components flushing the client status during an event.
 */
public class EventTrigger extends Enum
{
	/**
	 * Name-to-constant map, filled by the private constructor as each constant below is created.
	 */
	private static Hashtable instances = new Hashtable();

	/** onblur event type.*/
	public static final EventTrigger ON_BLUR = new EventTrigger("onblur");

	/** onchange event type.*/
	public static final EventTrigger ON_CHANGE = new EventTrigger("onchange");

	/** onclick event type.*/
	public static final EventTrigger ON_CLICK = new EventTrigger("onclick");

	/** onkeypress event type.*/
	public static final EventTrigger ON_KEYPRESS = new EventTrigger("onkeypress");

	/** onkeyup event type.*/
	public static final EventTrigger ON_KEYUP = new EventTrigger("onkeyup");

	/** onkeydown event type.*/
	public static final EventTrigger ON_KEYDOWN = new EventTrigger("onkeydown");

	/** onformsubmit event type.*/
	public static final EventTrigger ON_FORM_SUBMIT = new EventTrigger("onformsubmit");

	/** onfocus event type.*/
	public static final EventTrigger ON_FOCUS = new EventTrigger("onfocus");

	/** ontimeout event type.*/
	public static final EventTrigger ON_TIMEOUT = new EventTrigger("");

	/** onvalidation event type.*/
	public static final EventTrigger ON_VALIDATION = new EventTrigger("validation");

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private EventTrigger(String value)
	{
		// Values are the lowercase event names exactly as stored. ON_VALIDATION is "validation"
		// with no "on" prefix, so its string form breaks the pattern of the other triggers.
		super(value);
		// Unlike the other enumerations, the key is not upper-cased, so lookup needs the stored
		// spelling. getEnumByString(null) throws NullPointerException, because Hashtable rejects
		// null keys.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class EventTrigger to the given string.
	 */
	public static EventTrigger getEnumByString(String value)
	{
		// The lookup is exact, unlike the design enums: "onClick" does not find ON_CLICK; unknown names give null.
		return (EventTrigger)instances.get(value);
	}

}

package com.torberel.htmlb.enum_;

/** Defines trigger attributes for certain events.
 * EventTrigger defines trigger types that change the behaviour of 
 * components flushing the client status during an event.
 */
public class EventTrigger extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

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
	 * Public, so new triggers can be added; a new one with an existing name replaces that map
	 * entry for lookups.
	 */
	public EventTrigger(String stringValue)
	{
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Unlike the other enums here, the name is not upper-cased: matching is exact and
	 * case-sensitive, so "onClick" does not find ON_CLICK. Unknown names return null.
	 */
	public static EventTrigger getEnumByString(String stringValue)
	{
		return (EventTrigger) instances.get(stringValue);
	}
	
	
	/**
	 * Looks up the enums package trigger with the same string value.
	 */
	public com.torberel.htmlb.enums.EventTrigger getEnumExt()
	{
		return com.torberel.htmlb.enums.EventTrigger.getEnumByString(getStringValue());
	}
    
	

}

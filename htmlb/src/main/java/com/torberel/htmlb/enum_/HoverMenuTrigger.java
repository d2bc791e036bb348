package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * this class defines the trigger event for the hover menu which is bound to a
 * component
 */
public class HoverMenuTrigger extends Enum {


    /**
     * Declared first because the constants below register in it during class initialization.
     */
    private static java.util.Hashtable instances = 
        new java.util.Hashtable();

    public static final HoverMenuTrigger ONCLICK = new HoverMenuTrigger("onClick");
    public static final HoverMenuTrigger ONCONTEXTMENU = new HoverMenuTrigger("onContextMenu");
    public static final HoverMenuTrigger ONMOUSEOVER = new HoverMenuTrigger("onMouseOver");
    public static final HoverMenuTrigger ONLRCLICK = new HoverMenuTrigger("onLRClick");

    /**
     * The string values are mixed case, so the key is upper-cased here; otherwise the upper-casing
     * lookup could never match, e.g. "onClick" is stored as "ONCLICK".
     */
    protected HoverMenuTrigger(String stringValue) {
        super(stringValue);
        // keys are stored upper-cased so lookups are case-insensitive
        instances.put(stringValue.toUpperCase(Locale.ENGLISH), this);
    }

    /**
     * Case-insensitive: "onclick" and "ONCLICK" both find ONCLICK. Unknown names give null, and a
     * null argument throws NullPointerException.
     */
    public static HoverMenuTrigger getEnumByString(String stringValue) {
        return (HoverMenuTrigger) instances.get(stringValue.toUpperCase(Locale.ENGLISH));
    }
    
	/**
	 * Passes the mixed-case string value to the enums package lookup to find its counterpart.
	 */
	public com.torberel.htmlb.enums.HoverMenuTrigger getEnumExt()
	{
		return com.torberel.htmlb.enums.HoverMenuTrigger.getEnumByString(getStringValue());
	}
}

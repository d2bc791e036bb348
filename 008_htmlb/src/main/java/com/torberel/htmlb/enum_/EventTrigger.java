/*
 * Holds named client event triggers as constants whose string values are written in lowercase,
 * each registered in a class-wide table.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class EventTrigger extends Enum {
    private static Hashtable instances = new Hashtable();

    public static final EventTrigger ON_BLUR = new EventTrigger("onblur");
    public static final EventTrigger ON_CHANGE = new EventTrigger("onchange");
    public static final EventTrigger ON_CLICK = new EventTrigger("onclick");
    public static final EventTrigger ON_KEYPRESS = new EventTrigger("onkeypress");
    public static final EventTrigger ON_KEYUP = new EventTrigger("onkeyup");
    public static final EventTrigger ON_KEYDOWN = new EventTrigger("onkeydown");
    public static final EventTrigger ON_FORM_SUBMIT = new EventTrigger("onformsubmit");
    public static final EventTrigger ON_FOCUS = new EventTrigger("onfocus");
    public static final EventTrigger ON_TIMEOUT = new EventTrigger("");
    public static final EventTrigger ON_VALIDATION = new EventTrigger("validation");    
    
    /**
     * Public, so callers can define further triggers; each is put in the table under its exact
     * string, and a repeated string replaces the earlier entry.
     */
    public EventTrigger (String value){
        super(value);
        instances.put(value, this);
    }

}

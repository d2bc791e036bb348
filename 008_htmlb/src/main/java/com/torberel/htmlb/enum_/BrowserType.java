/*
 * Lists browser and client kinds, from desktop browser releases to mobile markup and voice
 * clients, as shared constants that getEnumByString finds by their upper-case names.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class BrowserType extends Enum {
    private static Hashtable instances = new Hashtable();
    public static final BrowserType DEFAULT = new BrowserType("DEFAULT");
    public static final BrowserType NETSCAPE_4 = new BrowserType("NETSCAPE_4");
    public static final BrowserType NETSCAPE_6 = new BrowserType("NETSCAPE_6");
    public static final BrowserType NETSCAPE_7 = new BrowserType("NETSCAPE_7");
    public static final BrowserType MSIE4 = new BrowserType("MSIE4");
    public static final BrowserType MSIE5 = new BrowserType("MSIE5");
    public static final BrowserType MSIE55 = new BrowserType("MSIE55");
    public static final BrowserType MSIE6 = new BrowserType("MSIE6");

    public static final BrowserType MOBILE_HTML = new BrowserType("MOBILE_HTML");
    public static final BrowserType MOBILE_WML = new BrowserType("MOBILE_WML");
    public static final BrowserType MOBILE_VOICE = new BrowserType("MOBILE_VOICE");

    public static final BrowserType MAC_NETSCAPE_4 = new BrowserType("MAC_NETSCAPE_4");
    public static final BrowserType MAC_NETSCAPE_6 = new BrowserType("MAC_NETSCAPE_6");


    /**
     * The constructor is public, so code elsewhere can add kinds; each new instance goes into the
     * same table, and one built with an existing name replaces the earlier entry for lookups while
     * the old constant stays in its field.
     */
    public BrowserType (String value){
        super(value);
        instances.put(value, this);
    }

    public static BrowserType getEnumByString (String value){
        return (BrowserType) instances.get(value.toUpperCase());
    }
}

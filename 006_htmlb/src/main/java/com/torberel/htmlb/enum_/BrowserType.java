package com.torberel.htmlb.enum_;

import java.util.Hashtable;

/**
 * Type-safe enum pattern for BrowserType.
 * BrowserType indicates the target Browser
 * 
 */
public class BrowserType extends Enum {

    /**
     * This must be declared before the constants. Static fields initialise in textual order, and
     * each constructor call below puts itself into this table.
     */
    private static Hashtable instances = new Hashtable();

    /** Default Browser**/
    public static final BrowserType DEFAULT = new BrowserType("DEFAULT");
    /** Netscape 4**/
    public static final BrowserType NETSCAPE_4 = new BrowserType("NETSCAPE_4");
    /** Netscape 6 **/
    public static final BrowserType NETSCAPE_6 = new BrowserType("NETSCAPE_6");
    /** Netscape 7 **/
    public static final BrowserType NETSCAPE_7 = new BrowserType("NETSCAPE_7");
    /** MSIE 4**/
    public static final BrowserType MSIE4 = new BrowserType("MSIE4");
    /** MSIE 5**/
    public static final BrowserType MSIE5 = new BrowserType("MSIE5");
    /** MSIE 5.5**/
    public static final BrowserType MSIE55 = new BrowserType("MSIE55");
    /** MSIE 6**/
    public static final BrowserType MSIE6 = new BrowserType("MSIE6");
    /** Mobile Browser (HTML) **/
    public static final BrowserType MOBILE_HTML = new BrowserType("MOBILE_HTML");
    /** Mobile Browser (WML)**/
    public static final BrowserType MOBILE_WML = new BrowserType("MOBILE_WML");
    /** Voice Browser **/
    public static final BrowserType MOBILE_VOICE = new BrowserType("MOBILE_VOICE");
    /** Nescape 4 on MAC OS **/
    public static final BrowserType MAC_NETSCAPE_4 = new BrowserType("MAC_NETSCAPE_4");
    /** Nescape 6 on MAC OS **/
    public static final BrowserType MAC_NETSCAPE_6 = new BrowserType("MAC_NETSCAPE_6");
    /** Safari Browser on MAC OS **/
    public static final BrowserType SAFARI = new BrowserType("SAFARI");

    public BrowserType(String value) {

        super(value);
        // Each instance registers itself under its value. A second instance with the same value
        // replaces the earlier one for lookups.
        instances.put(value, this);
    }

    public static BrowserType getEnumByString(String value) {
        // The lookup uppercases its input, so it only finds values registered in uppercase, as all
        // the constants here are. A null value throws, and an unknown value returns null.
        return (BrowserType) instances.get(value.toUpperCase());
    }
}

/*
 * Defines five group design constants, from a named color to the secondary box variants,
 * registered by name.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class GroupDesign extends Enum {
    private static Hashtable  instances = new Hashtable();

    public static final GroupDesign SAPCOLOR = new GroupDesign("SAPCOLOR");
    public static final GroupDesign PRIMARYCOLOR = new GroupDesign("PRIMARYCOLOR");
    public static final GroupDesign SECONDARYCOLOR = new GroupDesign("SECONDARYCOLOR");
    public static final GroupDesign SECONDARYBOX = new GroupDesign("SECONDARYBOX");
    public static final GroupDesign SECONDARYBOXCOLOR = new GroupDesign("SECONDARYBOXCOLOR");

    private GroupDesign (String value)
    {
	super(value);
	instances.put(value, this);
    }

    /**
     * Returns the shared instance for a name in any case, such as "secondarybox" for SECONDARYBOX,
     * and null for anything else; null input throws NullPointerException.
     */
    public static GroupDesign getEnumByString(String value)
    {
	return (GroupDesign)instances.get(value.toUpperCase());
    }
}

/*
 * Defines small and standard font sizes found by name case-insensitively; the protected
 * constructor lets subclasses add sizes to the same table.
 */
package com.torberel.htmlb.enum_;

import java.util.Hashtable;

public class FontSize extends Enum {
    private static Hashtable instances = new Hashtable();
	public static final FontSize SMALL = new FontSize("SMALL");
	public static final FontSize STANDARD = new FontSize("STANDARD");
	
	protected FontSize (String value){
		super(value);
		instances.put(value, this);
	}
	
	public static FontSize getEnumByString(String value)
	{

		return (FontSize)instances.get(value.toUpperCase());
	}

}

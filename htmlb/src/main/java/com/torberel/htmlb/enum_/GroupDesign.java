/*
 * Group designs registered by string in a static table as the class loads; getEnumByString finds
 * them in any letter case, and getEnumExt converts to the value of the same-named enums package
 * type that has the same string.
 */
package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute design
 * for the Group Component.
 * 
 */
public class GroupDesign extends Enum {

	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	public static final GroupDesign SAPCOLOR = new GroupDesign("SAPCOLOR");
	public static final GroupDesign PRIMARYCOLOR =  new GroupDesign("PRIMARYCOLOR");
	public static final GroupDesign SECONDARYCOLOR = new GroupDesign("SECONDARYCOLOR");
	public static final GroupDesign SECONDARYBOX =  new GroupDesign("SECONDARYBOX");
	public static final GroupDesign SECONDARYBOXCOLOR = new GroupDesign("SECONDARYBOXCOLOR");

	private GroupDesign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	public static GroupDesign getEnumByString(String stringValue)
	{
		// Locale.ENGLISH keeps the case mapping the same under every default locale; for example
		// "secondarybox" finds SECONDARYBOX, an unknown name gives null, and a null argument
		// throws NullPointerException.
		return (GroupDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	public com.torberel.htmlb.enums.GroupDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.GroupDesign.getEnumByString(getStringValue());
	}

}

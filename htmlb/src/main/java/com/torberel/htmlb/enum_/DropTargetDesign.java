/*
 * Closed set of drop target designs: each constant adds itself to a static table keyed by its
 * string, and getEnumByString upper-cases its input before looking it up there.
 */
package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the drop target's design.
 * 
 */
public class DropTargetDesign extends Enum {

	/**
	 * Must stay above the constants, because static fields initialize in text order and the
	 * constructor writes into this table.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	public static final DropTargetDesign BORDERED = new DropTargetDesign("BORDERED");
	public static final DropTargetDesign UNDERLINED = new DropTargetDesign("UNDERLINED");
	public static final DropTargetDesign NONE = new DropTargetDesign("NONE");

	private DropTargetDesign(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	public static DropTargetDesign getEnumByString(String stringValue)
	{
		return (DropTargetDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	public com.torberel.htmlb.enums.DropTargetDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.DropTargetDesign.getEnumByString(getStringValue());
	}
	

}

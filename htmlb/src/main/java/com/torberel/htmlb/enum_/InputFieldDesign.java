package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class InputFieldDesign extends Enum {
	/**
	 * Must be initialised before the constants below, which register into it from the constructor.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * -StandartValue-
	 * 
	 * The InputField renders with a border and background color.
	 */
	public static final InputFieldDesign STANDARD = new InputFieldDesign("STANDARD");

	/**
	 * The InputField renders in the size of the font size it holds, without border and background color.
	 */
	public static final InputFieldDesign SMALL = new InputFieldDesign("SMALL");

	// Constructor
	private InputFieldDesign(String value) {
		super(value);
		instances.put(value, this);
	}

	public static InputFieldDesign getEnumByString(String value) {
		// Locale.ENGLISH keeps upper-casing independent of the default locale; unmatched names
		// return null.
		return (InputFieldDesign)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.InputFieldDesign getEnumExt() {
		return com.torberel.htmlb.enums.InputFieldDesign.getEnumByString(getStringValue());
	}
}

package com.torberel.htmlb.enums;

import java.util.Enumeration;
import java.util.Hashtable;

public class TextViewDesign extends Enum
{
	/**
	 * Registry of every constant, keyed by its exact name; each constant's constructor adds itself
	 * here during class initialisation, so the map is only complete once all static fields below
	 * have run.
	 */
	private static Hashtable instances = new Hashtable();

	/** Indicates a text view with a standard style and emphasized highlighting. */
	public static final TextViewDesign EMPHASIZED = new TextViewDesign("EMPHASIZED");

	/** Indicates a text view which works like a header font. */
	public static final TextViewDesign HEADER1 = new TextViewDesign("HEADER1");
	
	/** Indicates a text view which works like a header font. */
	public static final TextViewDesign HEADER2 = new TextViewDesign("HEADER2");

	/** Indicates a text view which works like a header font. */
	public static final TextViewDesign HEADER3 = new TextViewDesign("HEADER3");

	/** Indicates a text view which works like a header font. */
	public static final TextViewDesign HEADER4 = new TextViewDesign("HEADER4");

	/** Indicates a text view with label highlighting reflecting a label text element. Additionally standard design is set. */
	public static final TextViewDesign LABEL = new TextViewDesign("LABEL");

	/** Indicates a text view with standard styling but smaller font. */
	public static final TextViewDesign LABELSMALL = new TextViewDesign("LABELSMALL");

	/** Indicates a text view highlighted as a legend text element. Additionally standard design is set. */
	public static final TextViewDesign LEGEND = new TextViewDesign("LEGEND");

	/** Indicates a text view that looks like a hyperlink. */
	public static final TextViewDesign REFERENCE = new TextViewDesign("REFERENCE");

	/** Indicates a text view with standard styling. */
	public static final TextViewDesign STANDARD = new TextViewDesign("STANDARD");

	/** Indicates a text view for error texts */
	public static final TextViewDesign ERROR = new TextViewDesign("ERROR");

	/** Indicates a text view which works and looks like a code text element.  */
	public static final TextViewDesign MONOSPACE = new TextViewDesign("MONOSPACE");
	
	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TextViewDesign(String value)
	{
		super(value);
		// Registering after super(value) makes each constant reachable by name; adding a constant
		// with a name already used would replace the earlier entry in the map.
		instances.put(value, this);
	}

	/**
	 * Returns an enumeration object of class TextViewDesign to the given string. valid values: EMPHASIZED, HEADER1, HEADER2, HEADER3, HEADER4, LABEL, LEGEND, REFERENCE,
	 * STANDARD, LABELSMALL, ERROR and MONOSPACE
	 */
	public static TextViewDesign getEnumByString(String value)
	{
		// Lookup is case-insensitive because the input is upper-cased with the English locale, so
		// "label" finds LABEL whatever the default locale. A null value throws
		// NullPointerException, and an unknown name returns null.
		return (TextViewDesign)instances.get(value.toUpperCase(java.util.Locale.ENGLISH));
	}

	/** Returns an Enumeration of all possible values */
	public static Enumeration getEnums()
	{
		// Hashtable gives no fixed order, so callers must not rely on the declaration order of the
		// constants.
		return instances.elements();
	}

}

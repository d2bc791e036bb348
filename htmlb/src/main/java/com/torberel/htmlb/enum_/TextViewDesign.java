package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * Text view designs. Names are stored in upper case, and getEnumExt maps each one by its string to
 * the class of the same name in the enums package.
 */
public class TextViewDesign extends Enum {

	/**
	 * Declared before the constants, whose constructors register them here.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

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
	 * Private, so the constants above are the only instances.
	 */
	private TextViewDesign(String stringValue) {
		super(stringValue);
		// A second constant with the same value would replace this one in the map, leaving the
		// first unreachable by name.
		instances.put(stringValue, this);
	}

	/**
	 * Case-insensitive lookup; unknown names give null, and null throws.
	 */
	public static TextViewDesign getEnumByString(String stringValue)
	{
		// With Locale.ENGLISH, "emphasized" or "legend" map the same way on any default locale. A
		// Turkish default would turn "i" into a dotted capital and miss "EMPHASIZED".
		return (TextViewDesign) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Counterpart in the enums package, matched by string value.
	 */
	public com.torberel.htmlb.enums.TextViewDesign getEnumExt()
	{
		return com.torberel.htmlb.enums.TextViewDesign.getEnumByString(getStringValue());
	}

}

package com.torberel.htmlb.enum_;

import java.util.Locale;

/**
 * This class describes the value range of the attribute textAlignment. 
 * 
 */
public class HorizontalTextAlignment extends Enum {

	/**
	 * Declared before the constants so it is ready when they register.
	 */
	private static java.util.Hashtable instances =
		new java.util.Hashtable();

	/** Force align left. */
	public static final HorizontalTextAlignment FORCEDLEFT =   new HorizontalTextAlignment("FORCEDLEFT");
	/** Align text to the left. */
	public static final HorizontalTextAlignment LEFT = new HorizontalTextAlignment("LEFT");
	/** Center horizontally. */
	public static final HorizontalTextAlignment CENTER = new HorizontalTextAlignment("CENTER");
    /** Align text to the right. */
	public static final HorizontalTextAlignment RIGHT =  new HorizontalTextAlignment("RIGHT");
	/** Align text left, line starts on right side.*/
	public static final HorizontalTextAlignment ENDOFLINE =   new HorizontalTextAlignment("ENDOFLINE");

	/**
	 * Private; these five alignments are the only values, keyed by their names.
	 */
	private HorizontalTextAlignment(String stringValue) {
		super(stringValue);
		instances.put(stringValue, this);
	}

	/**
	 * Upper-cases the argument with Locale.ENGLISH, so "center" finds CENTER on any default
	 * locale. Unknown names give null; null throws.
	 */
	public static HorizontalTextAlignment getEnumByString(String stringValue)
	{
		return (HorizontalTextAlignment) instances.get( stringValue.toUpperCase(Locale.ENGLISH));
	}
	
	/**
	 * Looks up the enums package alignment by string value.
	 */
	public com.torberel.htmlb.enums.HorizontalTextAlignment getEnumExt()
	{
		return com.torberel.htmlb.enums.HorizontalTextAlignment.getEnumByString(getStringValue());
	}
    

}

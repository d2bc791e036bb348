package com.torberel.htmlb.enums;

import java.util.Hashtable;

/**
 * 	Here is a list of selectable design variants for trays.
 *  They are used to match the design of the Tray to the aesthetics of the containing view element.<br>
 *  The following enumerations are possible:<br>
 *<ul>
 *<li>BORDERLESS: Indicates that the tray is a floating window.
 *<li>BORDER:	Indicates that the tray has a thin, grey border of semi-transparent color all around, with a sharp shadow and a red top. <br>
 *              It is used for tray instances that float in the lowest visible layer.
 *<li>TEXT:	Indicates text in a tray. It will be like PLAIN, and in addition not display the scrolling bar.
 *<li>FORM:	Indicates that the tray is similar to a transparent frame.
 *<li>FILL:	Indicates that the tray is a monochrome content element.
 *<li>PLAIN:	Indicates that the tray is a content element. Its border and rounded corners are handled differently.
 *<li>TRANSPARENT:	indicates that the tray has transparent background, just as the red border at the top which belongs to the header.
 *</ul>
 */
public class TrayDesign extends Enum
{
	/**
	 * Name-to-constant map filled by the private constructor for each design below.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * Indicates that the tray is a floating window.
	 */
	public static final TrayDesign BORDERLESS = new TrayDesign( "BORDERLESS" );

	/**
	 * Indicates that the tray has a thin, grey border of semi-transparent color all around, with a sharp shadow and a red top. <br>
	 * It is used for tray instances that float in the lowest visible layer.
	 */
	public static final TrayDesign BORDER = new TrayDesign( "BORDER" );

	/**
	 * Indicates text in a tray. It will be like PLAIN, and in addition not display the scrolling bar.
	 */
	public static final TrayDesign TEXT = new TrayDesign( "TEXT" );

	/**
	 * Indicates that the tray is similar to a transparent frame.
	 */
	public static final TrayDesign FORM = new TrayDesign( "FORM" );

	/**
	 * Indicates that the tray is a monochrome content element.
	 */
	public static final TrayDesign FILL = new TrayDesign( "FILL" );

	/**
	 * Indicates that the tray is a content element. Its border and rounded corners are handled differently.
	 */
	public static final TrayDesign PLAIN = new TrayDesign( "PLAIN" );

	/**
	 * Indicates that the tray has transparent background, just as the red border at the top which belongs to the header.
	 */
	public static final TrayDesign TRANSPARENT = new TrayDesign( "TRANSPARENT" );

	/**
	 * Constructor. This is private - new instances of this enumeration class cannot be created from the outside.
	 */
	private TrayDesign( String value )
	{
		super( value );
		instances.put( value, this );
	}

	/**
	 * Get enumeration object of class TrayDesign from string value.
	 */
	public static TrayDesign getEnumByString( String value )
	{
		// Upper-cases the input with the English locale, so "plain" returns PLAIN; unknown names
		// give null and a null value throws NullPointerException.
		return (TrayDesign)instances.get( value.toUpperCase( java.util.Locale.ENGLISH ) );
	}

	/*
	 *  This function returns the class of a style variant needed for drawing the Tray design.
	 *  
	 *  All other variants return no style class (e.g. no additional CSS class is needed).
	 *  variants:
	 *  The styleName "FILL" represents a monochrome content element.
	 *  The styleName "PLAIN" represents a content element. In this case border and rounded corner are handled differently.
	 *  The styleName "TRANSPARENT" represents a transparent content element with red top line (header line).
	 *  return Style name as css-class.
	 */
	public static String getDesignClass( TrayDesign style )
	{
		// A null style throws NullPointerException here. BORDERLESS, BORDER, TEXT and FORM fall
		// through and get the empty string.
		if( style.equals( FILL ) )
		{
			return "urTrcBodyFrm urTrcBodyFrmMrg";
		}
		else if( style.equals( PLAIN ) )
		{
			return "urTrcBodyBox urTrcBodyBoxMrg";
		}
		else if( style.equals( TRANSPARENT ) )
		{
			return "urTrcBodyHdr urTrcBodyHdrMrg";
		}

		// An empty string means the design needs no additional CSS class.
		return "";
	}

	/*
	 *  get css class with margins if hasContentPadding is set, otherwise without margins
	 */
	public static String getDesignClass( TrayDesign style, boolean hasContentPadding )
	{
		// With padding the margin classes from the one-argument version are used; without it the
		// same body class is paired with urBdyStdNoMrg instead.
		if( hasContentPadding )
		{
			return ( getDesignClass( style ) );
		}
		else
		{
			if( style.equals( FILL ) )
			{
				return "urTrcBodyFrm urBdyStdNoMrg";
			}
			else if( style.equals( PLAIN ) )
			{
				return "urTrcBodyBox urBdyStdNoMrg";
			}
			else if( style.equals( TRANSPARENT ) )
			{
				return "urTrcBodyHdr urBdyStdNoMrg";
			}

			// Designs without a special body class get no class, with or without padding.
			return "";
		}
	}

}

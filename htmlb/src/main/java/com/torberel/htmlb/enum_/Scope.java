package com.torberel.htmlb.enum_;

import java.util.Hashtable;
import java.util.Locale;

public class Scope extends Enum {
	/**
	 * Declared before Form and Browser, whose constructor adds them here.
	 */
	private static Hashtable instances = new Hashtable();

	/**
	 * The method applies to an HTML form only, within the set of HTML tags that is specified as the form content.
	 * Invocation of methods takes place on the Web Application Server.
	 */
	public static final Scope Form = new Scope("FORM");

	/**
	 * The method applies within the focus of the screen and the server, using DHTML techniques. The method also applies for HTML forms. In this case, the HTML tags used for the form are produced by the ssr:script statements outside the form context.
	 * Invocation of methods takes place on the Web Application Server or on the client using DHTML techniques.
	 */
	public static final Scope Browser = new Scope("BROWSER");

	// constructor
	private Scope(String value) {
		super(value);
		instances.put(value, this);
	}

	public static Scope getEnumByString(String value) {
		// Constant names are mixed case (Form, Browser) but keys are "FORM" and "BROWSER", so
		// "form" or "Form" both match.
		return (Scope)instances.get(value.toUpperCase(Locale.ENGLISH));
	}

	public com.torberel.htmlb.enums.Scope getEnumExt() {
		return com.torberel.htmlb.enums.Scope.getEnumByString(getStringValue());
	}
}

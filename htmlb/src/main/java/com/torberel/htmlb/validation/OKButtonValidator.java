package com.torberel.htmlb.validation;

import java.util.Locale;

/**
 * Provides specific client-side validation for the button that accepts all entries.
 */
public class OKButtonValidator extends Validator {

	/** Returns the Javascript checker function. */
	public String getJavascript(Locale locale) {
		// Always passes; the empty error text means no message.
		return ("checkOKButton(this)");
	}

	/** Returns the error message that pops up if an error occurs. */
	public String getErrorText(Locale locale) {
		return ("");
	}
}

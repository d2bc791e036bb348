package com.torberel.htmlb.validation;

import java.util.Locale;

/**
 * Checks whether a "REQUIRED" object was transferred.
 */
public class RequiredValidator extends Validator {

	/** Returns the Javascript checker function. */
	public String getJavascript(Locale locale) {
		return ("checkRequired(this)");
	}
	/** Returns the error message that pops up if an error occurs. */
	public String getErrorText(Locale locale) {
		// Fixed English text that ignores the locale.
		return "This field is mandatory.";
	}
}

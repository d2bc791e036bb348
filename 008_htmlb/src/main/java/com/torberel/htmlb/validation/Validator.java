package com.torberel.htmlb.validation;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Base class for validation which provides the interface between the
 * JavaScript functions and the error text. The two methods will be implemented
 * in subclasses.
 *
 */
public abstract class Validator {
	
	/**
	 * This returns a JavaScript expression evaluated with this bound to the field.
	 */
	public abstract String getJavascript(Locale locale);

	public abstract String getErrorText(Locale locale);


	/**
	 * Returns the ResourceBundle for the current locale, or null if it cannot be loaded.
	 */
	protected ResourceBundle getResourceBundle(Locale locale) {
		ResourceBundle result = null;
		try {
			// Any loading failure yields null, so callers' getString then throws
			// NullPointerException.
			result = ResourceBundle.getBundle("com.torberel.htmlb.Localization", locale);
		} catch (Exception e) {
		}
		return result;
	}
}

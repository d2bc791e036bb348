package com.torberel.htmlb.validation;

import java.util.Locale;

/**
 * This class allows you to specify a Javascript function,
 * together with the error text, as parameter.
 *
 */
public class JavascriptValidator extends Validator {

	/**
	 * Both strings are returned unchanged, so the caller owns their content and escaping.
	 */
	String javascript;
	String errortext;


	/**
	 * The script must be a complete call expression because it is emitted as is.
	 */
	public JavascriptValidator(String javascript, String errortext) {
		super();
		this.javascript = javascript;
		this.errortext = errortext;
	}

	/**
	 * Returns the Javascript checker function.
	 * @param locale the locale which will be used formatting the data.
	 */
	public String getJavascript(Locale locale) {
		return javascript;
	}

	/**
	 * Return the error message which is displayed when an error occurs.
	 * @param locale the locale which will be used to get the error message text.
	 */
	public String getErrorText(Locale locale) {
		return errortext;
	}

}

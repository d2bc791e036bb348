package com.torberel.htmlb.validation;

import java.util.Locale;

/**
 * Provides specific client-side validation for the button that discards all entries.
 */
public class CancelButtonValidator extends Validator
{
    /** Returns the Javascript checker function. */
	public String getJavascript(Locale locale)
	{
		// The confirmation text is fixed English and ignores the locale argument.
		return "checkCancelButton(this,'do you want to discard your changes?')";
	}

    /** Returns the error message that pops up if an error occurs. */
	public String getErrorText(Locale locale)
	{
		// An empty text means no error message is shown for this validator.
		return "";
	}
}

/*
 * Builds a client-side length-check call and a matching localized error message from a maximum
 * length and an optional minimum. A positive minimum switches both methods to their minimum-aware
 * forms; otherwise only the maximum is used.
 */
package com.torberel.htmlb.validation;

import com.torberel.htmlb.util.StringUtils;

import java.util.Locale;

/**
 * Generates JavaScript validation for the length of an input.
 *
 */
public class LengthValidator extends Validator {

	/**
	 * Maximum length; it stays 0 when only a minimum is meaningful.
	 */
	private int length;
	private int minlength;

	private LengthValidator() {
		super();
	}

	public LengthValidator(int length) {
		super();
		this.length = length;
	}

	public LengthValidator(int minlength, int maxlength) {
		super();
		this.minlength = minlength;
		this.length = maxlength;
	}

	/** Returns the Javascript checker function. */
	public String getJavascript(Locale locale) {
		StringBuffer s = new StringBuffer(200);
		// For example, LengthValidator(2, 10) yields "checkMinMaxLength(this,2,10)", while
		// LengthValidator(10) yields "checkLength(this,10)".
		if (minlength > 0) {
			s.append("checkMinMaxLength(this,");
			s.append(minlength);
			s.append(",");
			s.append(length);
			s.append(")");
		} else {
			s.append("checkLength(this,");
			s.append(length);
			s.append(")");
		}
		return s.toString();
	}

	public String getErrorText(Locale locale) {
		String errText;
		if (minlength > 0) {
			// A minimum without a positive maximum gets the minimum-only message.
			if (length > 0) {
				errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKLENGTH");
				errText = StringUtils.replace(errText, "&1;", String.valueOf(minlength));
				errText = StringUtils.replace(errText, "&2;", String.valueOf(length));
			} else {
				errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKMINL");
				errText = StringUtils.replace(errText, "&1;", String.valueOf(minlength));
			}
		} else {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKMAXL");
			errText = StringUtils.replace(errText, "&1;", String.valueOf(length));
		}
		return errText;
	}
}

package com.torberel.htmlb.validation;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.type.DataString;
import com.torberel.htmlb.util.StringUtils;

import java.util.Locale;

/**
 * This is the validator for the string data type.
 */
public class StringValidator extends DataTypeValidator {

	/** Returns the Javascript checker function. */
	public String getJavascript(Locale locale) {
		StringBuffer s = new StringBuffer(200);
		s.append("checkString(this,");
		// The value must be a DataString; a null pattern is sent as an empty JavaScript string.
		String pattern = ((DataString) getValue()).getPattern();
		if (pattern == null) {
			pattern = "";
		}
		s.append(RenderUtil.encodeJavascriptString(pattern));
		s.append(",");
		s.append(((DataString) getValue()).getUppercaseOnly());
		s.append(")");
		return s.toString();
	}

	/** Returns the error message that pops up if an error occurs. */
	public String getErrorText(Locale locale) {
		String pattern = ((DataString) getValue()).getPattern();
		if (pattern != null) {
			String errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKPATTERN");
			// The text is replaced only when &1; comes after position 0, so a leading placeholder
			// stays literal.
			if (errText.indexOf("&1;") > 0)
				errText = StringUtils.replace(errText, "&1;", pattern);
			return errText;
		} else
			return (getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKSTRING"));

	}

}

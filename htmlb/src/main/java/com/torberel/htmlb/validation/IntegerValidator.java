package com.torberel.htmlb.validation;

import com.torberel.htmlb.type.AbstractRangeType;
import com.torberel.htmlb.util.StringUtils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This class performs JavaScript validation for whole number fields. The
 * validation can be carried out both client-side and server-side.
 *
 */
public class IntegerValidator extends RangeValidator {

	/**
	 * Returns the Javascript checker function.
	 * @param locale the locale which will be used formatting the data.
	 */
	public String getJavascript(Locale locale) {
		AbstractRangeType min = getMin();
		AbstractRangeType max = getMax();
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
		// Like the float parameter without the decimal separator; for English it reads P-,.
		StringBuffer s = new StringBuffer(3);
		s.append("P");
		s.append(dfs.getMinusSign());
		s.append(dfs.getGroupingSeparator());
		// Bounds are passed in their plain toString form, not formatted for the locale.
		return getJavascriptFuncThisParamMinMax("checkInteger", s.toString(), min == null ? "" : min.toString(), max == null ? "" : max.toString());
	}

	/**
	 * Return the error message which is displayed when an error occurs.
	 * @param locale the locale which will be used to get the error message text.
	 */
	public String getErrorText(Locale locale) {
		String errText;
		AbstractRangeType min = getMin();
		AbstractRangeType max = getMax();
		// The message key is chosen by which bounds are set, and placeholders get locale-formatted
		// values.
		if (min == null && max == null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKINTEGER");
		} else if (min != null && max != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKINTEGER_RANGE");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
			errText = StringUtils.replace(errText, "&2;", max.toString(locale));
		} else if (min != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKINTEGER_LR");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
		} else { // only max
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKINTEGER_HR");
			errText = StringUtils.replace(errText, "&1;", max.toString(locale));
		}
		return errText;
	}

}

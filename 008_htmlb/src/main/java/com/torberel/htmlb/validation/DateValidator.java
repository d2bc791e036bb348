package com.torberel.htmlb.validation;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.type.AbstractRangeType;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class provides specific validation for date fields. The validation
 * can be carried out both client-side (Javascript) and server-side.
 *
 */
public class DateValidator extends RangeValidator {

	/**
	 * Returns the Javascript checker function.
	 * @param locale the locale which will be used formatting the data.
	 */
	public String getJavascript(Locale locale) {
		SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormat(locale, DataType.DATE);
		AbstractRangeType min = getMin();
		AbstractRangeType max = getMax();
		// Dashes are stripped from the bounds, so a minimum printing as 2004-01-31 is passed as
		// 20040131; the pattern comes from the locale's date format.
		return getJavascriptFuncThisParamMinMax("checkDate", sdf.toPattern(), (min == null ? "" : StringUtils.replace(min.toString(), "-", "")), (max == null ? "" : StringUtils.replace(max.toString(), "-", "")));
	}

	/**
	 * Return the error message which is displayed if an error occurs.
	 * @param locale the locale which will be used to get the error message text.
	 */
	public String getErrorText(Locale locale) {
		String errText;
		AbstractRangeType min = getMin();
		AbstractRangeType max = getMax();
		// The four cases choose the bundle key by which bounds exist; &1; and &2; are placeholders
		// for the locale-formatted bounds.
		if (min == null && max == null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKDATE");
		} else if (min != null && max != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKDATE_RANGE");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
			errText = StringUtils.replace(errText, "&2;", max.toString(locale));
		} else if (min != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKDATE_LOWERRANGE");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
		} else { // only max
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKDATE_HIGHERRANGE");
			errText = StringUtils.replace(errText, "&1;", max.toString(locale));
		}
		return errText;
	}
}

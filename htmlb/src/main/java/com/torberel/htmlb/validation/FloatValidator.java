package com.torberel.htmlb.validation;

import com.torberel.htmlb.type.AbstractRangeType;
import com.torberel.htmlb.util.StringUtils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * This class is the validator for the floating point number data types.
 *
 */
public class FloatValidator extends RangeValidator {

	/**
	 * Fallback bounds from the constructor, used only when the value supplies no bound of its own.
	 */
	private AbstractRangeType minimum;
	private AbstractRangeType maximum;

	/**
	 * Constructor of the FloatValidator class.
	 */
	public FloatValidator() {
		super();
	}

	/**
	 * Constructor of the FloatValidator class.
	 * @param minimum minimum value
	 * @param maximum maximum value
	 */
	public FloatValidator(AbstractRangeType minimum, AbstractRangeType maximum) {
		super();
		this.minimum = minimum;
		this.maximum = maximum;
	}

	/**
	 * Returns the Javascript checker function.
	 * @param locale the locale which will be used formatting the data.
	 */
	public String getJavascript(Locale locale) {
		AbstractRangeType min = getMin();
		// A bound on the value takes precedence over the one given to the constructor,
		// independently for min and max.
		if (min == null)
			min = minimum;
		AbstractRangeType max = getMax();
		if (max == null)
			max = maximum;
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
		// The parameter is P followed by minus sign, grouping separator and decimal separator,
		// giving P-,. for English.
		StringBuffer s = new StringBuffer(4);
		s.append("P");
		s.append(dfs.getMinusSign());
		s.append(dfs.getGroupingSeparator());
		s.append(dfs.getDecimalSeparator());
		return getJavascriptFuncThisParamMinMax("checkFloat", s.toString(), min == null ? "" : min.toString(), max == null ? "" : max.toString());
	}

	/**
	 * Return the error message which is displayed if an error occurs.
	 * @param locale the locale which will be used to get the error message text.
	 */
	public String getErrorText(Locale locale) {
		String errText;
		AbstractRangeType min = getMin();
		if (min == null)
			min = minimum;
		AbstractRangeType max = getMax();
		if (max == null)
			max = maximum;
		// This follows the same bound cases as the other range validators, using the BCD message
		// keys.
		if (min == null && max == null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKBCD");
		} else if (min != null && max != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKBCD_RANGE");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
			errText = StringUtils.replace(errText, "&2;", max.toString(locale));
		} else if (min != null) {
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKBCD_LR");
			errText = StringUtils.replace(errText, "&1;", min.toString(locale));
		} else { // only max
			errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKBCD_HR");
			errText = StringUtils.replace(errText, "&1;", max.toString(locale));
		}
		return errText;
	}
}

package com.torberel.htmlb.validation;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.type.AbstractRangeType;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * This class performs validation for time fields. The validation can be performed
 * on a client-side (Javascript) as well as on a server-side.
 *
 */
public class TimeValidator extends RangeValidator {

  /** Returns the Javascript checker function. */
  public String getJavascript(Locale locale) {
    SimpleDateFormat sdf = (SimpleDateFormat)TypeFormatter.getFormat(locale, DataType.TIME);
	AbstractRangeType min = getMin();
	AbstractRangeType max = getMax();
    // Colons are stripped from the bounds, so 12:30:00 is passed as 123000.
    return getJavascriptFuncThisParamMinMax("checkTime", sdf.toPattern(), (min == null ? "" : StringUtils.replace(min.toString(), ":", "")), (max == null ? "" : StringUtils.replace(max.toString(), ":", "")));
  }

  /** Return the error message which is displayed if an error occurs. */
  public String getErrorText(Locale locale) {
	  String errText; 
	  AbstractRangeType min = getMin();
	  AbstractRangeType max = getMax();
    // The message key is chosen by which bounds are set, as in DateValidator.
    if (min == null && max == null) {
      errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKTIME");
    }
    else if (min != null && max != null) {
      errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKTIME_RANGE");
      errText = StringUtils.replace(errText, "&1;", min.toString(locale));
      errText = StringUtils.replace(errText, "&2;", max.toString(locale));
    }
    else if (min != null) {
      errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKTIME_LOWERRANGE");
      errText = StringUtils.replace(errText, "&1;", min.toString(locale));
    }
    else { // only max
      errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKTIME_HIGHERRANGE");
      errText = StringUtils.replace(errText, "&1;", max.toString(locale));
    }
    return errText;
  }
}

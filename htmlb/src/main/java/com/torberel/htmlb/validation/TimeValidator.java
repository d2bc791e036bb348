/*
 * Builds the client-side time check and a localized error message from the optional lower and
 * upper bounds of the range.
 */
package com.torberel.htmlb.validation;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.type.AbstractRangeType;
import com.torberel.htmlb.type.TypeFormatter;
import com.torberel.htmlb.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeValidator extends RangeValidator
{
  // --------------------- Interface Validator ---------------------

  public String getJavascript(Locale locale)
  {
    SimpleDateFormat sdf = (SimpleDateFormat) TypeFormatter.getFormatExt(locale, DataType.TIME);
    AbstractRangeType min = getMin();
    AbstractRangeType max = getMax();
    // The script receives the locale's time pattern plus each bound's text with its colons
    // removed; an absent bound is passed as an empty string, so the check is open on that side.
    return getJavascriptFuncThisParamMinMax("checkTime", sdf.toPattern(),
                                            min == null ? "" : StringUtils.replace(min.toString(), ":", ""),
                                            max == null ? "" : StringUtils.replace(max.toString(), ":", ""));
  }

  public String getErrorText(Locale locale)
  {
    AbstractRangeType min = getMin();
    AbstractRangeType max = getMax();
    String errText = "";
    // One of four message keys is chosen by which bounds are set, so a range with only a minimum
    // uses the lower-range text.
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
      // With a single bound, that bound always fills the &1; placeholder, formatted for the
      // locale.
      errText = StringUtils.replace(errText, "&1;", min.toString(locale));
    }
    else {
      errText = getResourceBundle(locale).getString("TXT_HTMLB_ERR_CHECKTIME_HIGHERRANGE");
      errText = StringUtils.replace(errText, "&1;", max.toString(locale));
    }
    return errText;
  }
}

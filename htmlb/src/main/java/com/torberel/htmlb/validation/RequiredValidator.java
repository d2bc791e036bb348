/*
 * Requires a field to be filled, with a fixed script call and a localized message.
 */
package com.torberel.htmlb.validation;

import java.util.Locale;

public class RequiredValidator extends Validator
{
  // --------------------- Interface Validator ---------------------

  public String getJavascript(Locale locale)
  {
    return "checkRequired(this)";
  }

  public String getErrorText(Locale locale)
  {
    String txt = getResourceBundle(locale).getString("TXT_HTMLB_ERR_REQUIRED");
    if (txt != null) {
      return txt;
    }
    // Used only when the bundle lookup yields null.
    return "This field is mandatory.";
  }

}

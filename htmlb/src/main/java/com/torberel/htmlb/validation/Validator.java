/*
 * Base type for validators, each supplying a client-side script call and a localized error text.
 */
package com.torberel.htmlb.validation;

import com.torberel.htmlb.util.Log;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class Validator
{
  public abstract String getJavascript(Locale locale);

  public abstract String getErrorText(Locale locale);

  protected ResourceBundle getResourceBundle(Locale locale)
  {
    ResourceBundle result = null;
    try
    {
      // Any lookup failure is logged at debug level and yields null, which the caller receives
      // instead of an exception.
      result = ResourceBundle.getBundle("com.torberel.htmlb.Localization", locale);
    }
    catch (Exception e)
    {
      Log.getLogLocation(false).debugT("Validator", "getResourceBundle " + e.getMessage());
    }
    return result;
  }

}

package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
  * Manages formatting information for the local types.
  * Format objects are registered per data type, optionally with a format name.
  * The use of field type and string key makes this information exactly controllable,
  * while the use of Locale allows for gradual degradation: Specificity first,
  * generality after.
  */
public class TypeFormatter {
  /**
   * Keys are "[name]_lang_type" and "country[name]_lang_type" for a locale, "[name]*type" for the
   * default.
   */
  static HashMap formatters;
  static {
    // A null locale registers the fallback entry used when no language or country key matches.
    registerFormatExt(null, DataType.DATE, new java.text.SimpleDateFormat("yyyy-MM-dd"));
    registerFormatExt(Locale.GERMAN, DataType.DATE, new java.text.SimpleDateFormat("dd.MM.yyyy"));
    registerFormatExt(Locale.FRANCE, DataType.DATE, new java.text.SimpleDateFormat("dd.MM.yyyy"));
    registerFormatExt(Locale.ITALY, DataType.DATE, new java.text.SimpleDateFormat("dd.MM.yyyy"));
    registerFormatExt(Locale.US, DataType.DATE, new java.text.SimpleDateFormat("MM/dd/yyyy"));
    registerFormatExt(Locale.UK, DataType.DATE, new java.text.SimpleDateFormat("MM/dd/yyyy"));

    registerFormatExt(null, DataType.TIME, new java.text.SimpleDateFormat("HH:mm:ss"));
    // Same type as the line above but a distinct key through the name "SHORT", so both coexist.
    registerFormatExt(null, DataType.TIME, "SHORT", new java.text.SimpleDateFormat("HH:mm"));    
  }
  
  /**
    * Registers a format object for the given parameters.
    */
  public static void registerFormat(Locale loc, com.torberel.htmlb.enum_.DataType dataType, Object format) {
    registerFormatExt(loc, dataType.getEnumExt(), null, format);
  }

  public static void registerFormatExt(Locale loc, DataType dataType, Object format) {
        registerFormatExt(loc, dataType, null, format);    
  }

  /**
    * Registers a format object with a specific format name.
    */
  public static void registerFormat(Locale loc, com.torberel.htmlb.enum_.DataType dataType, String formatName, Object format) {
    registerFormatExt(loc, dataType.getEnumExt(),formatName, format);    
  }

  /**
    * Registers a format object with a specific format name.
    */
  public static void registerFormatExt(Locale loc, DataType dataType, String formatName, Object format) {
    // Created lazily because the static block of this class calls in before any other
    // initialization.
    if ( formatters == null ) {
      formatters = new HashMap(20);    
    }
    String data = dataType.getStringValue();
    if (loc != null) {
      String country = loc.getCountry();
      String lang = loc.getLanguage();
      String key = "_" + lang + "_" + data;
      if (formatName != null) {
        key = formatName + key;
      }        
      formatters.put(key, format);
      // The country is prefixed to the language key, so "US" and "en" give "US_en_date"; an empty
      // country repeats the language-only key.
      key = country + key;
      formatters.put(key, format);
    } else {    
      String key = formatName == null ? "*" : formatName + "*";    
      key += data;
      formatters.put(key, format);
    }

  }
  
  /**
    * Gets a format object for the given parameters.
    */
  public static Object getFormat(Locale loc, com.torberel.htmlb.enum_.DataType dataType) {
    return getFormatExt(loc, dataType.getEnumExt());
  }

  /**
    * Gets a format object for the given parameters.
    */
  public static Object getFormatExt(Locale loc, DataType dataType) {
  
    // The result is never used.
    java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, loc );

    if (dataType == DataType.DATE)
    {
        
        SimpleDateFormat f;
        // Matches country "HK" with language "zh".
        if (loc.getCountry().equals("HK") && loc.getLanguage().equals("zh") )
        {
        // Use the default chinese date format.
            f = (java.text.SimpleDateFormat)java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.CHINESE);
        }
        else
        {
        // For Thailand use the default date format.
        // All other cases apply common logic 
          if (loc.getCountry().equals("TH"))
          {
                f = (java.text.SimpleDateFormat)java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
          }
          else
          {
                f = (java.text.SimpleDateFormat)java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, loc);
          }
         }

        // Check for 4 Digit Year Format
      java.lang.StringBuffer fmt = new java.lang.StringBuffer(f.toPattern());
      // Widens a two-digit year to four, e.g. "M/d/yy" becomes "M/d/yyyy"; patterns with "yyyy" or
      // no year stay as they are.
      if (fmt.toString().indexOf("yy") >= 0)        
      {
        if ( fmt.toString().indexOf("yyyy") < 0)
        {
          fmt.replace(fmt.toString().indexOf("yy") ,fmt.toString().indexOf("yy")+2 ,"yyyy"  );
          f.applyPattern(fmt.toString());            
        }
      }
      // DATE always uses the JDK locale format; entries registered for DATE are not consulted.
      return f;

    }
    return getFormatExt(loc, null, dataType);
  }

  /**
    * Gets a format object with a specific format name.
    */
  public static Object getFormat(Locale loc, String formatName, com.torberel.htmlb.enum_.DataType dataType) {
    return getFormatExt(loc, formatName, dataType.getEnumExt());
  }

  /**
    * Gets a format object with a specific format name
    */
  public static Object getFormatExt(Locale loc, String formatName, DataType dataType) {
    Object result = null;
    if (formatters != null ){
      // loc must be non-null here or getCountry throws.
      String country = loc.getCountry();
      String lang = loc.getLanguage();
      String data = dataType.getStringValue();

      String key = "_" + lang + "_" + data;
      if ( formatName != null ){
        key = formatName + key;
      }
      // The country key is tried first, so it wins over the language key when both were
      // registered.
      result = formatters.get(country + key);
      if ( result == null ){
        result = formatters.get(key);
      } else {
        return result;
      }
      if ( result == null ){
        // Last fallback is the locale-independent entry; null if nothing matches or nothing was
        // registered.
        key = formatName == null ? "*" : formatName + "*";
        key += data;
        result = formatters.get(key);
      } else {
        return result;
      }
    }
    return result;
  }  
}

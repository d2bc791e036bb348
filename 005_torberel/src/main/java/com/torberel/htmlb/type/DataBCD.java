package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * BCD data type for numeric business data, stored as BigDecimal.
 *
 * <ul>
 * <li> It can convert values from user input in BigDecimal notation, in US notation
 *      and in German notation with '.' as grouping separator and ',' as decimal separator.
 * <li> It can format the value for display according to a locale.
 * </ul>
 */

public class DataBCD extends AbstractRangeType implements Comparable, Serializable
{
  /**
   * Null until a value is set. Getters differ on null, as getValueAsBigDecimal yields zero but
   * getValueAsDouble throws.
   */
  BigDecimal value;      // data value as BigDecimal
  /**
   * Kept as typed even when parsing fails, so invalid input can be redisplayed.
   */
  String userValue;      // data value as provided by user (if any)
  boolean valid = true;  // is converted from user input valid ?

  boolean localeSpecific = true;  // shall toString(locale) differentiate between locales (like NumberFormat does) ?
  /**
   * Only read in toString(Locale) when localeSpecific is false. Only setValue(BigDecimal) sets it,
   * to the value's scale.
   */
  int fixedDecimals = -1;     // if not specific, force fixed num of decimals

  /**
   * Padding source for toString(Locale). Each pass prepends 50 zeros until the length reaches
   * fixedDecimals.
   */
  final static String NULLSTRING = "00000000000000000000000000000000000000000000000000";

  /**
   * Default constructor, the value is not set
   */
  public DataBCD()
  {
    super();
  }

  /**
   * Constructor which takes string as input
   * @param value string from user input
   */
  public DataBCD(String value)
  {
    setValue(value);
  }

  /**
   * Constructor which takes string as input and uses the given locale to
   * understand the string
   * @param value string from user input
   * @param loc locale from user input
   */
  public DataBCD(String value, Locale loc)
  {
    setValue(value, loc);
  }

  /**
   * Constructor which takes double as input. Be aware of rounding errors,
   * when passing a long value which doesn't fit into a double.
   * @param value double value
   */
  public DataBCD(double value)
  {
    setValue(value);
  }

  /**
   * Constructor which takes BigDecimal as input
   *
   * @param value BigDecimal value
   */
  public DataBCD(BigDecimal value)
  {
    setValue(value);
  }

  /**
   * Tells if toString(locale) formats the value for the locale
   * @return flag whether to do specific formatting
   */
  public boolean isLocaleSpecific()
  {
    return (localeSpecific);
  }

  /**
   * Returns the value type BCD
   * @return type of value
   */
  public com.torberel.htmlb.enum_.DataType getType()
  {
    return com.torberel.htmlb.enum_.DataType.BCD;
  }

  /**
   * Returns the value type BCD
   *
   * @return type of value
   */
  public DataType getTypeExt() {
    return DataType.BCD;
  }

  /**
   * This function returns a String representation of this object.
   * @return user input string or null if not set
   */
  public String getStringValue()
  {
    return userValue;
  }

  /**
   * This Method returns the value as string (not really useful here)
   * @return user input string or null if not set
   */
  public String getValueAsString()
  {
    return (userValue);
  }

  /**
   * This function returns the BigDecimal value of this object.
   * @return the BigDecimal value, or zero if not set
   */
  public BigDecimal getValueAsBigDecimal()
  {
    if(value != null)
      return(value);
    else
      return(new BigDecimal("0"));
  }

  /**
   * This function returns the double value of this object.
   * It may be of interest in case it has been created from user input.
   * @return double value of BCD
   */
  public double getValueAsDouble()
  {
    return value.doubleValue();
  }

  /**
   * Set the value of this object. The input is tried as BigDecimal notation,
   * then in US format, then in German format.
   * @param pValue A String representation of a double value.
   */
  public void setValue(String pValue)
  {
    userValue = pValue;

    // The parses are tried in order: BigDecimal syntax, then US format, then German format. A null
    // input throws a NullPointerException in the US branch, because only ParseException is caught.
    try {
      this.value = new BigDecimal(pValue);
      valid = true;
    }
    catch (Exception e) {
      try {
        // A comma that does not stand before three digits is no US grouping but a German decimal
        // comma, e.g. "1,5".
        if (pValue.matches(".*,(?!\\d{3}(\\D|$)).*"))
          throw new ParseException(pValue, pValue.indexOf(','));
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        Number n = nf.parse(pValue);
        // This goes through the double, so it can pick up binary rounding. For example, "1,5" in
        // German becomes exactly 1.5, but "0.1" in US format would not reach here, since
        // BigDecimal parses it first.
        setValue(n.doubleValue());
      }
      catch (ParseException e1) {
        try {
          NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);
          Number n = nf.parse(pValue);
          setValue(n.doubleValue());
        }
        catch (ParseException e2) {
          // The previous value is kept, so callers must check isValid().
          valid = false;
        }
      }
    }
  }

  /**
   * Set the value of this object with user input in a given locale.
   * If the input can't be parsed for the locale, it is tried as BigDecimal notation.
   * @param pValue A String representation of a double value.
   */
  public void setValue(String pValue, Locale loc)
  {
    userValue = pValue;

    try {
      // NumberFormat.parse stops at the first character it cannot use, so trailing garbage is
      // accepted without error.
      NumberFormat nf = NumberFormat.getInstance(loc);
      Number n = nf.parse(pValue);
      setValue(n.doubleValue());
    }
    catch (ParseException e1) {
      try {
        this.value = new BigDecimal(pValue);
        valid = true;
      }
      catch (Exception e) {
        valid = false;
      }
    }
  }

  /**
   * Set the value of this object.
   * @param pValue A BigDecimal value.
   */
  public void setValue(BigDecimal pValue)
  {
    this.value = pValue;
    valid = true;
    // Recording the scale means later fixed-decimal formatting matches the given BigDecimal. For
    // example, 12.50 gives 2.
    fixedDecimals = this.value.scale();
  }

  /**
   * Set the value of this object.
   * @param pValue A double value.
   */
  public void setValue(double pValue)
  {
    // The double's shortest decimal form without trailing zeros, so 0.1 stays 0.1 and 5.0 gives
    // 5. The earlier value of fixedDecimals is left as it was.
    this.value = BigDecimal.valueOf(pValue).stripTrailingZeros();
    if (this.value.scale() < 0)
      this.value = this.value.setScale(0);
    valid = true;
  }

  /**
   * Set the value of this object.
   * @param pValue A Double instance.
   */
  public void setValue(Double pValue)
  {
    setValue(pValue.doubleValue());
  }

  /**
   * Set the value of this object.
   * @param pValue  This argument must be an instance of <code>java.lang.String, java.math.BigDecimal,
   * or java.lang.Double</code>, else an IllegalArgumentException will be thrown.
   */
  public void setValue(Object pValue)
  {
    if (pValue instanceof java.lang.String) {
      setValue((java.lang.String) pValue);
    }
    else if (pValue instanceof java.math.BigDecimal) {
      setValue((java.math.BigDecimal) pValue);
    }
    else if (pValue instanceof java.lang.Double) {
      setValue((java.lang.Double) pValue);
    }
    else {
      // A null argument throws a NullPointerException here instead of IllegalArgumentException.
      throw new IllegalArgumentException("DataBCD doesn't support values of " + pValue.getClass().toString());
    }
  }

  /**
   * Format this BigDecimal for display to user according to the given locale.
   * @param locale Locale the value is shown for.
   */
  public String toString(java.util.Locale locale)
  {
    String string = null;

    if (value != null) {
      if (localeSpecific) {
        NumberFormat nf = NumberFormat.getInstance(locale);
        // The value's scale is used as the minimum fraction digits, so trailing zeros such as 1.50
        // survive formatting.
        nf.setMinimumFractionDigits(value.scale());
        string = nf.format(value.doubleValue());
      }
      else {
        string = value.toString();

        // has fixed number of fraction digits, fill up with zeros if necessary
        if (fixedDecimals > 0) {
          while (string.length() < fixedDecimals) {
            string = NULLSTRING + string;
          }

          // Only the last fixedDecimals characters are kept. For example, "12.50" with
          // fixedDecimals 3 gives ".50", which cuts off the leading digits.
          string = string.substring(string.length() - fixedDecimals);
        }
      }
    }

    return (string);
  }

  /**
   * Returns the value as plain string, or "0" if not set.
   */
  public String toString()
  {
    if (value != null) {
      return (value.toString());
    }
    else {
      return ("0");
    }
  }

  /**
   * Test if this object contains a valid double value.
   * @return Boolean indicating if the value is valid.
   */
  public boolean isValid()
  {
    return valid;
  }

  /**
   * Compares this data value with another object.  The other object must be a DataBCD object.
   */
  public int compareTo(Object o)
  {
    if (o instanceof DataBCD) {
      DataBCD myBCD = (DataBCD) o;
      // An unset value compares as zero.
      return getValueAsBigDecimal().compareTo(myBCD.getValueAsBigDecimal());
    }
    else {
      throw new ClassCastException("DataBCD can only be compared to objects of class DataBCD");
    }
  }

	static {
		// Runs on class load and links DataType.BCD to this class for lookups by type.
		registerDataTypeExt(DataType.BCD,classForName("com.torberel.htmlb.type.DataBCD"));
	}
  
static Class classForName(String name)  {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException cnf) {
		NoClassDefFoundError ncdfe = new NoClassDefFoundError();
		ncdfe.initCause(cnf);
		throw ncdfe;
	}
}

}

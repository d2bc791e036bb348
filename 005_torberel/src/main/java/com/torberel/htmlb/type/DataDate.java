package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Data class to hold date values. The user input a value was converted from is kept,
 *  so that invalid input can be retrieved with getInvalidUserInput().
 */

public class DataDate extends AbstractRangeType implements Comparable, Serializable
{
  /**
   * @serial
   */
  String userInput;

  /**
   * Date object which hold the value of this DataDate
   * @serial
   */
  Date value;

  /**
   * Default constructor, the value is not set
   */
  public DataDate()
  {
    super();
  }
  /**
   * Constructor which constructs reference for String values
   *
   * @param pValue The string representation of this object
   */
  public DataDate(String pValue)
  {
    setValue(pValue);
  }
  /**
   * Constructor which constructs reference for Date values
   *
   * @param pValue The Date value of this object
   */
  public DataDate(java.util.Date pValue)
  {
    setValue(pValue);
  }
  /**
   * Overloaded with the java.util.Date constructor. Date here is the package's own class, which is
   * unqualified.
   */
  public DataDate(Date value)
  {
	  setValue(value);
  }
  /**
   * Yes, we need localization when using the UI
   *
   * @return True
   */
  public boolean isLocaleSpecific()
  {
    return true;
  }
  /**
   * Returns the value type DATE
   *
   * @return The type number
   */
  public com.torberel.htmlb.enum_.DataType getType()
  {
    return com.torberel.htmlb.enum_.DataType.DATE;
  }
/**
	 * This Method returns the value type DATE
	 * @return The type of value
	 */
	public DataType getTypeExt () {
		return DataType.DATE;
	}
  /**
   * Returns the string representation of this Date value
   *
   * @return The string value
   */
  public String toString()
  {
    return getValueAsString();
  }
  /**
   * Returns a format dependent on the locale. Useful to write the value of this DataDate to the stream.
   *
   * @param pLocale The locale for this client
   * @return The string representation of this DataDate with the format depending on the locale
   */
  public String toString(java.util.Locale pLocale)
  {
    if (value != null) {
      if (value.isValid()) {
		  SimpleDateFormat formatter;
		  // A cast is needed because the DATE format from TypeFormatter is used as a
		  // SimpleDateFormat.
		  formatter = (SimpleDateFormat) TypeFormatter.getFormatExt(pLocale, DataType.DATE);
			return formatter.format(value.getUtilDate());
	  }
      else {
        return null;
	  }
	}
    else {
      return null;
	}
  }
  /**
   * Returns the value of this DataDate as a htmlb date class
   *
   * @return Date object with the value of this DataDate
   */
  public Date getValue()
  {
    return value;
  }

  /**
   * Returns the value of this DataDate as a string value.
   * @return the value as string, or an empty string if not set
   */
  public String getValueAsString()
  {
    // A value whose year, month and day are all zero counts as unset and displays as an empty
    // string.
    if(value != null
    && !(value.getYear() == 0
      && value.getMonth() == 0
      && value.getDay() == 0))
      return value.toString();
    else
      return "";
  }
  /**
   * Returns the value of this DataDate as a string value in compact format like 19910316
   * @return the value in a compact display format like 19910316
   */
   public String getValueAsShortString()
   {
    if(value != null)
      return value.toShortString();
    else
     return "00000000";
   }

  /**
   * Sets the value of this DataDate based on a string input
   *
   * @param pValue A string representation of a date
   */
  public void setValue(String pValue)
   {
	// The raw input is kept so that getInvalidUserInput can return it. An existing Date object is
	// reused and mutated, not replaced.
	userInput = pValue;
	if(value == null)
	  value = new Date(pValue);
	else
	  value.set(pValue);
  }
  /**
   * Sets the value of this DataDate based on a java.util.Date value
   *
   * @param pValue The Date value
   */
  public void setValue(java.util.Date pValue)
   {
	  userInput = null;
	if(value == null)
	  value = new Date();
	// The shared Date object is updated in place, so a Date obtained earlier from getValue() sees
	// the change.
	value.set(pValue);
  }
  /**
   * Sets the value of this DataDate based on a htmlb.Date value
   * @param pValue A date value
   */
  public void setValue(Date pValue)
  {
	  userInput = null;
	  // The caller's instance is stored by reference, and null clears the value.
	  value = pValue;
  }
  /**
   * Tests if this DataDate is valid
   *
   * @return boolean indicating if the value is valid
   */
  public boolean isValid()
   {
     if(value != null)
		return value.isValid();
	 else
	 	return false;
  }
  /**
   * Sets the value of this DataDate given an object
   *
   * @param pValue This argument must be an instance of java.lang.String, java.util.Date,
   * a htmlb.Date or null
   * @throws IllegalArgumentException Thrown if the value parameter is not a String, Date, or htmlb.Date.
   */
  public void setValue(Object pValue)
  {
    if (pValue instanceof String) {
      setValue((String) pValue);
    }
    else if (pValue instanceof java.util.Date) {
      setValue((java.util.Date) pValue);
    }
    else if (pValue instanceof Date)
    	setValue((Date)pValue);
    else if (pValue == null)
   		setValue((Date)null);
   	else throw new IllegalArgumentException("DataDate doesn't support values of " + pValue.getClass());
  }

  public int compareTo(Object o)
  {
    if (o instanceof DataDate) {
      DataDate myDate = (DataDate) o;
      // Comparing the compact strings as text orders them correctly only while they all have the
      // same fixed width.
      return (getValueAsShortString()).compareTo(myDate.getValueAsShortString());
    }
    else {
      throw new ClassCastException("A DataDate cannot be compared to " + o);
    }
  }

  public String getInvalidUserInput() {
  	// Returns null when the value is valid. Otherwise it returns the last string input, which is
  	// null if the value came from a Date.
  	if (isValid())							// not invalid
  		return(null);
  	else
  		return(userInput);
  }

  	static {
		// Runs on class load and links DataType.DATE to this class.
		registerDataTypeExt(DataType.DATE,classForName("com.torberel.htmlb.type.DataDate"));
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

package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.util.Locale;

/**
  * Handles string based time/clock values
  */
public class DataTime extends AbstractRangeType implements Comparable, java.io.Serializable {
  static {
    // Registering in the static initializer makes DataType.TIME resolvable as soon as this class
    // is loaded, which is why DataTypeRegisterHelper instantiates it.
    registerDataTypeExt(DataType.TIME, DataTime.class);
  }

  Time value;
  /**
   * Raw text from the last string setValue, kept so getValueAsString can hand back input that did
   * not parse.
   */
  String userInput;

  public DataTime() {
	}

  public DataTime(String value) {
    setValue(value);
	}

  public DataTime(Time value) {
    setValue(value);
	}

  public DataTime(java.util.Date value) {
    setValue(value);
	}

	// operations
  public boolean isLocaleSpecific() {
    return true;
  }

  public com.torberel.htmlb.enum_.DataType getType() {
		return com.torberel.htmlb.enum_.DataType.TIME;
	}

  public DataType getTypeExt() {
      return DataType.TIME;
  }

  public Time getValueAsTime() {
    return value;
  }

  public String toString() {
    if (value == null) return "";
    return value.toString();
	}

  /**
   * Returns null, not "", when no value is set, unlike toString().
   */
  public String toString(Locale locale) {
    if (value != null) {
      // The cast assumes the format registered for TIME is a SimpleDateFormat; formatting goes
      // through getUtilDate, so the date part is January 1, 1970.
      java.text.SimpleDateFormat formatter = (java.text.SimpleDateFormat) TypeFormatter.getFormatExt (locale, DataType.TIME);
      return formatter.format (value.getUtilDate());
    }
    return null;
  }


  public String getValueAsString() {
    // Invalid parsed values fall back to the user's raw text, and only with neither does
    // "00:00:00" appear.
    if (value != null && value.isValid()) return value.toString();
    if (userInput != null) return userInput;
    return "00:00:00";
	}


  public void setValue (String value) {
    userInput = value;
    // A new Time each time, so a Time handed to setValue(Time) stays as the caller left it.
    this.value = new Time (value);
  }

  public void setValue (java.util.Date value) {
    this.value = new Time ();
    this.value.set (value);
  }

  public void setValue (Time value) {
    // Stores the reference as given; a null here makes isValid false and toString return "".
    this.value = value;
  }

  public boolean isValid() {
    if (value != null)
      return value.isValid();
    return false;
  }
  /**
   * Sets the Value property of the AbstractDataType object with automatic type
   * conversion. Use this method with care, or better, try to use a
   * type-specific method.
   * @param value  The new Value.
   */
  public void setValue(Object value) {
    if (value instanceof String) {
      setValue ((String)value);
		} else if (value instanceof com.torberel.htmlb.type.Time) {
      setValue ((com.torberel.htmlb.type.Time)value);
		} else if (value instanceof java.util.Date) {
      setValue ((java.util.Date)value);
		} else {
      // A null argument matches no branch and fails here with a NullPointerException from
      // getClass.
      throw new IllegalArgumentException("DataTime doesn't support values of " + value.getClass().toString());
    }
  }

  public void setValue(Object value, Locale locale) {
		setValue(value);
	}

  /******************************************************************/
  /* Comparable Interface                        */
  /******************************************************************/
  public int compareTo(Object o) {
    if (!(o instanceof DataTime))
      throw new ClassCastException("DataTime can only be compared to objects of class DataTime");

    DataTime str = (DataTime) o;
    Time myValue = getValueAsTime();
    // A null own value sorts after every set value and equals another null value; a null other
    // value is passed on to Time.compareTo, which throws ClassCastException.
    if (myValue != null)
      return myValue.compareTo(str.getValueAsTime());
    return str.getValueAsTime() == null ? 0 : 1;
  }


}

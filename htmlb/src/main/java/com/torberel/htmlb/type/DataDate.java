package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * data type for dates represented by Date objects
 */
public class DataDate extends AbstractRangeType implements Comparable, Serializable {

    // raw user input, returned by getInvalidUserInput() while the value is invalid
    String userInput;
    /**
     * Null until set; setValue(String) then reuses this instance rather than replacing it.
     */
    com.torberel.htmlb.type.Date value;

    public DataDate() {
    }

    /**
     * create a new instance using the given string as the new date
     */
    public DataDate(String f) {
        setValue(f);
    }

    /**
     * create a new instance from the given date
     */
    public DataDate(java.util.Date f) {
        setValue(f);
    }
    public DataDate(com.torberel.htmlb.type.Date d) {
        setValue(d);
    }
    public boolean isLocaleSpecific() {
        return true;
    }

    /**
     * returns the data type for this object
     */
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.DATE;
    }

    public com.torberel.htmlb.enums.DataType getTypeExt() {
        return com.torberel.htmlb.enums.DataType.DATE;
    }

    /** prints this object's value as a String in a locale independent format
     */
    public String toString() {
        // Returns "" for an unset or all-zero date.
        return this.getValueAsString();
    }

    public String toString(Locale locale) {
        if (value != null) {
            if (value.isValid()) {
                // Assumes TypeFormatter returns a SimpleDateFormat for DATE; the cast fails
                // otherwise.
                SimpleDateFormat formatter = (SimpleDateFormat)TypeFormatter
                        .getFormatExt(locale,DataType.DATE);
                return formatter.format(value.getUtilDate());
            }
            // Invalid dates print as null rather than the raw user input.
            return null;
        }
        else return null;
    }

    public com.torberel.htmlb.type.Date getValue() {
        return value;
    }

    /** prints this object's value as a String in a locale independent format
     */
    public String getValueAsString() {
        if (value != null) {
       // no value yet or an initial date (0000-00-00) returns an empty string
            if (value.getYear() != 0 || value.getMonth() !=0 || value.getDay() != 0) {
                return value.toString();
            }
            else {
                return ""; 
            }
        }
        else {
            return "";
        }
    }

    /**
     * directly calls Date.toShortString()
     */
    public String getValueAsShortString() {
        if (value != null)
            return value.toShortString();
        else
            return "00000000";
    }

    /** sets the date from a user input string and keeps the input
     */
    public void setValue(String f) {
        userInput = f;
        if (value == null)
            value = new com.torberel.htmlb.type.Date(f);
        else
            value.set(f);
    }
    public void setValue(java.util.Date d) {
        userInput = null;
        if (value == null)
            value = new com.torberel.htmlb.type.Date();
        value.set(d);
    }
    public void setValue(com.torberel.htmlb.type.Date d) {
        userInput = null;
        // Stores the reference without copying; null makes the value invalid.
        value = d;
    }
    public boolean isValid() {
        if (value != null) {
            return value.isValid();
        } else {
            return false;
        }
    }
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);
        }
        else if (value instanceof java.util.Date) {
            setValue((java.util.Date)value);
        }
        else if (value instanceof Date) {
            setValue((com.torberel.htmlb.type.Date)value);
        }
        else if (value != null) {
            throw new IllegalArgumentException("DataDate doesn't support values of " + value.getClass());
        }
        else {
            setValue((com.torberel.htmlb.type.Date)null);
        }
    }

    public int compareTo(Object o) {
        if (o instanceof DataDate) {
            DataDate myDate = (DataDate)o;
            // Lexical order of short strings, which matches date order only if the format is
            // fixed-width year first.
            return getValueAsShortString().compareTo
                       (myDate.getValueAsShortString());
        }
        else {
            throw new ClassCastException
                ("A DataDate cannot be compared to " + o);
        }
    }

    /** returns the user input if the value is invalid, otherwise null
     */
    public String getInvalidUserInput() {
        if(isValid())
            return null;
        else
            return userInput;
    }

    static Class dataDateClass;
    static {
        com.torberel.htmlb.type.AbstractDataType.
        registerDataTypeExt(DataType.DATE,
                (dataDateClass == null
                      ? (dataDateClass = classForName("com.torberel.htmlb.type.DataDate"))
                      : dataDateClass));
    }
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
    }
}

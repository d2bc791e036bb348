/*
 * Stores a time of day as a Time object together with the raw text last passed in. setValue
 * accepts a String parsed by new Time(String), a Date copied into a fresh Time, or a Time kept as
 * given. getValueAsString prefers a valid Time, then the raw text, then "00:00:00", while
 * toString(Locale) formats through the TIME format from TypeFormatter. compareTo orders by the
 * Time values.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DataTime extends AbstractRangeType implements Comparable, Serializable {
    /**
     * Only setValue(String) assigns this, so after a later setValue(Date) or setValue(Time) an
     * older text can still be returned by getValueAsString.
     */
    String userInput;
    Time value;

    static {
        registerDataTypeExt(com.torberel.htmlb.enums.DataType.TIME, DataTime.class);
    }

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
    
    /**
     * True because toString(Locale) formats with the locale's TIME format.
     */
    public boolean isLocaleSpecific() {
        return true;
    }
    
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.TIME;
    }
    
    public com.torberel.htmlb.enums.DataType getTypeExt() {
        return com.torberel.htmlb.enums.DataType.TIME;
    }
    
    public Time getValueAsTime() {
        return value;
    }
    
    public String toString() {
        if (value == null) {
            return "";
        } else {
            return value.toString();
        }
    }
    
    public String toString(Locale locale) {
        if (value != null) {
            // The format returned for TIME is cast to SimpleDateFormat, so a different Format type
            // there would fail with ClassCastException.
            SimpleDateFormat formatter =
                (SimpleDateFormat)TypeFormatter.getFormatExt(locale, 
                com.torberel.htmlb.enums.DataType.TIME);

            return formatter.format(value.getUtilDate());
        }

        // With no value this returns null, whereas toString returns "".
        return null;
    }
    

    /**
     * Example: if the Time built from "abc" is not valid, the call returns "abc"; with no value
     * and no text it returns "00:00:00".
     */
    public String getValueAsString() {
        if (value != null && value.isValid()) {
            return value.toString();
        } 
        else if (userInput != null) {
            return userInput;
        }
        else {
            return "00:00:00";
        }
    }
    

    public void setValue(String value) {
        userInput = value;
        // A new Time each time, so a Time passed to setValue(Time) earlier is not changed.
        this.value = new Time(value);
    }
    
    /**
     * The Date is applied to a new Time through set, so the Date object itself is never held.
     */
    public void setValue(java.util.Date value) {
        this.value = new Time();
        this.value.set(value);
    }
    
    public void setValue(Time value) {
        this.value = value;
    }
    
    public boolean isValid() {
        if (value != null) {
            return value.isValid();
        }
        return false;
    }
    
    /**
     * Types are tested in order String, Time, Date, and any other type raises
     * IllegalArgumentException.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);     
        } else if (value instanceof Time) {
            setValue((Time)value);
        } else if (value instanceof java.util.Date) {
            setValue((java.util.Date)value);
        } else {
            throw new IllegalArgumentException("DataTime doesn't support values of "+value.getClass().toString());
        }
    }

    /**
     * The locale is ignored, so parsing matches setValue(Object).
     */
    public void setValue(Object value, Locale locale) {
        setValue(value);
    }

    /**
     * When this side has no Time the result is 1 whatever the other holds; otherwise it delegates
     * to Time.compareTo with the other's Time, which may be null.
     */
    public int compareTo(Object o){
        if (o instanceof DataTime)
        {
            DataTime str = (DataTime)o;
            Time myValue = getValueAsTime();
            if (myValue != null)
                return (myValue.compareTo(str.getValueAsTime()));
            else
                return 1;
        }
        else
        {
            throw new ClassCastException("DataTime can only be compared to objects of class DataTime");
        }
    }

}

/*
 * Holds one string value plus an encode flag and constraint settings (pattern, length, minimum
 * length, uppercase-only), which this class only stores and returns. setValue(Object) turns any
 * non-null object into its toString text, and compareTo orders instances by that text with nulls
 * last. Every string view returns the raw value and ignores the locale, which matches
 * isLocaleSpecific returning false.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.util.Locale;

public class DataString extends AbstractDataType implements Comparable, Serializable
{
    /**
     * Null until a setter runs, and every getter and toString variant returns it unchanged, so
     * callers can receive null.
     */
    String value;
    boolean encode = false;
    /**
     * These constraint settings are stored here but never checked against value in this class.
     */
    private String pattern;
    private int length;
    private int minlength;
    private boolean uppercaseOnly;

    static {
        // Runs once when the class loads and registers it under DataType.STRING through the
        // inherited static registerDataTypeExt.
        registerDataTypeExt(DataType.STRING, DataString.class);
    }

    public DataString()	{
    }
    
    public DataString(String value)	{
        setValue(value);
    }
    
    public void setEncode(boolean encode) {
        this.encode = encode;
    }
    
    public boolean isEncode() {
        return encode;
    }
    
    public boolean isLocaleSpecific() {
        return false;
    }
    
    /**
     * getType answers with the enum_ package's STRING and getTypeExt with the enums package's
     * STRING, so both lookups resolve to this type.
     */
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.STRING;
    }
    
    public com.torberel.htmlb.enums.DataType getTypeExt() {
        return com.torberel.htmlb.enums.DataType.STRING;
    }
    
    public String toString() {
        return value;
    }
    
    public String toString(Locale locale) {
        return value;
    }
    
    public String getValue() {
        return value;
    }
    
    public String getValueAsString() {
        return value;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * The casts pick the String overload rather than recursing into this one; for example Integer
     * 42 is stored as "42" and null stays null.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);     
        } else 
        if (value != null) {
            setValue(value.toString());  
        } else {        
            setValue((String)null);
        }
    }
    
    /**
     * A null value sorts after every non-null value, and two nulls compare as equal.
     */
    public int compareTo(Object o){
        // Anything that is not a DataString throws, including null, because instanceof is false
        // for null.
        if (o instanceof DataString) {
            DataString str = (DataString)o;
            String myValue = getValue();
            String otherValue = str.getValue();
            if (myValue != null) {
                // A set value sorts before a null one.
                if (otherValue == null) {
                    return -1;
                }
                // String.compareTo is case-sensitive and lexicographic, so "B" sorts before "a".
                return (myValue.compareTo(otherValue));
            } else {
                return (otherValue == null) ? 0 : 1;
            }
        } else {
            throw new ClassCastException("DataString can only be compared to objects of class DataString");
        }
    }

    public boolean getUppercaseOnly() {
        return uppercaseOnly;
    }
    public void setUppercaseOnly(boolean b) {
        uppercaseOnly = b;
    }

    public String getPattern() { return pattern; }
    public void setPattern(String s) { pattern = s; }

    public int getLength() { return length; }
    public void setLength(int i) { length = i; }

    public int getMinLength() { return minlength; }
    public void setMinLength(int i) { minlength = i; }
}

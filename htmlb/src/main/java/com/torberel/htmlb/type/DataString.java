/*
 * String value type whose value may be null. It also stores constraint settings (uppercase-only,
 * pattern, maximum and minimum length) and an encode flag, none of which are checked or applied
 * here. Comparison sorts null values after all others.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.util.Locale;

/**
 * data type for Strings represented by String objects
 */
public class DataString extends AbstractDataType implements Comparable, Serializable {

    /**
     * Null after the no-argument constructor, in which case both toString overloads return null.
     */
    String value;
	private boolean uppercaseOnly;
	private String pattern;
	private int length;
	private int minlength;
	/**
	 * Only stored and returned here; the escaping it requests is left to callers.
	 */
	boolean encode = false;

    /**
     * create a new instance initialized to null
     */
    public DataString() {
    }

    /**
     * create a new instance using the given string as initial data.
     */
    public DataString(String f) {
        setValue(f);
    }

    public void setEncode(boolean en) {
    	  encode = en;
    }  
    public boolean isEncode() {
    	  return encode;
    }  
    public boolean isLocaleSpecific() {
        return false;
    }

    /**
     * returns the data type for this object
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

    public void setValue(String f) {
        value = f;
    }
    /**
     * Objects of other types are stored through their toString(), and null is stored as null
     * instead of throwing.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);
        }
        else if (value != null){
            setValue(value.toString());
        }
        else {
            setValue((String)null);
        }
    }

    /**
     * Non-null values use the case-sensitive String.compareTo, so "B" sorts before "a".
     */
    public int compareTo(Object o) {
        if (o instanceof DataString) {
            DataString str = (DataString)o;
            String myValue = getValue();
            if (myValue != null) {
                // A null value on the other side sorts after this one.
                return str.getValue() == null ? -1 : myValue.compareTo(str.getValue());
            }
            else {
                // A null value sorts after everything except another null.
                return str.getValue() == null ? 0 : 1;
            }
        }
        else {
            throw new ClassCastException
                ("DataString can only be compared to objects of class " +
                 "DataString");
        }
    }

		public boolean getUppercaseOnly()
		{
				return this.uppercaseOnly;
		}

		public void setUppercaseOnly(boolean b)
		{
				this.uppercaseOnly = b;
		}

		public String getPattern()
		{
				return this.pattern;
		}

		public void setPattern(String pattern) {
				this.pattern = pattern;
		  

		}

		/**
		 * Length and minimum length both default to 0, and their setters do not check for negative
		 * values or for minimum exceeding maximum.
		 */
		public int getLength()
		{
				return this.length;
		}

		public void setLength(int length) {
				this.length = length;
		  

		}

		public int getMinLength()
		{
				return this.minlength;
		}

		public void setMinLength(int minlength) {
				this.minlength = minlength;
		  

		}


    /**
     * Registers this class under STRING on first class initialization, caching the Class in this
     * field.
     */
    static Class dataStringClass;
    static {
        com.torberel.htmlb.type.AbstractDataType.
        registerDataTypeExt(DataType.STRING,
                (dataStringClass == null
                      ? (dataStringClass = classForName("com.torberel.htmlb.type.DataString"))
                      : dataStringClass));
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

package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.util.Locale;

/**
 * data type for booleans represented by boolean values
 */
public class DataBoolean extends AbstractDataType implements Comparable, Serializable{

    /**
     * Defaults to false.
     */
    boolean value;

    /**
     * create a new instance initialized to false
     */
    public DataBoolean() {
    }

    /**
     * create a new instance using the given string as initial data.
     * In case the string's lowercase equals one of
     * "x", "on", "true", "y", "yes" true is set. Otherwise false.
     */
    public DataBoolean(String f) {
        setValue(f);
    }

    /**
     * create a new instance using the given boolean as initial data.
     */
    public DataBoolean(boolean d) {
        setValue(d);
    }

    public boolean isLocaleSpecific() {
        return false;
    }

    /**
     * returns the data type for this object
     */
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.BOOLEAN;
    }

    public com.torberel.htmlb.enums.DataType  getTypeExt() {
        return com.torberel.htmlb.enums.DataType.BOOLEAN;
    }

    /** returns "X" for true and " " for false
     */
    public String getStringValue() {
        return value?"X":" ";
    }

    public boolean getValue() {
        return value;
    }

    /* In case the given string is one of the following true is set:
     *   "x", "on", "true", "y", "yes"
     * Otherwise false is set.
     */
    public void setValue(String f) {
        if (f != null) {
            // Locale.ENGLISH keeps lowercasing stable regardless of the default locale, e.g. under
            // Turkish rules.
            String v = f.toLowerCase(Locale.ENGLISH);
            if(v.equals("x") ||
               v.equals("on") ||
               v.equals("true") ||
               v.equals("y") ||
               v.equals("yes")) {
                value = true;
                return;
            }
        }
        // Null and any unrecognised text both yield false; no invalid state exists.
        value = false;
    }
    public void setValue(boolean d) {
        value = d;
    }
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);
        }
        else {
            // Boolean objects are rejected too; a null argument throws NullPointerException.
            throw new IllegalArgumentException("DataBoolean doesn't support values of " + value.getClass().toString());
        }
    }

    /**
     * prints this object's value as a String in a locale independent format
     */
    public String toString() {
        // Returns "true"/"false", unlike getStringValue which returns "X" or a blank.
        return value?Boolean.TRUE.toString():Boolean.FALSE.toString()
;
    }
    public String getValueAsString() {
        return toString();
    }
	
		public int compareTo(Object o) {
			if (o instanceof DataBoolean) {
        DataBoolean boo = (DataBoolean)o;
			  // false orders before true.
			  return (boo.getValue() == getValue())?0:(getValue()?1:-1);
			}
			else {
				 throw new ClassCastException
                ("DataBoolean can only be compared to objects of class " + 
                  "DataBoolean");
			}
		}

		
    static Class dataBooleanClass;
    static {
        com.torberel.htmlb.type.AbstractDataType.
        registerDataTypeExt(DataType.BOOLEAN,
                (dataBooleanClass == null
                      ? (dataBooleanClass = classForName("com.torberel.htmlb.type.DataBoolean"))
                      : dataBooleanClass));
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

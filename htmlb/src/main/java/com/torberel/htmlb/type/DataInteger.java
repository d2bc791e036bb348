/*
 * Integer value type that keeps the raw input text next to the parsed int and a validity flag.
 * String input sets valid from parse success and falls back to 0, while int input clears the text.
 * Comparison looks only at the int.
 */
package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;

/**
 * data type for integers represented by int values
 */
public class DataInteger extends AbstractRangeType implements Comparable, Serializable  {
    /**
     * A fresh instance from the no-argument constructor reports isValid() false with value 0,
     * because nothing sets this flag.
     */
    boolean valid;
    int value;
    String userValue;

    /**
     * create a new instance initialized to 0
     */
    public DataInteger() {
    }

    /**
     * create a new instance using the given string's integer value as initial data.
     * if string does not contain an integer, initial value is 0
     */
    public DataInteger(String f) {
        setValue(f);
    }

    /**
     * create a new instance using the given integer as initial data.
     */
    public DataInteger(int d) {
        setValue(d);
    }
    public DataInteger(Integer d) {
        setValue(d);
    }
    public boolean isLocaleSpecific() {
        return false;
    }

    /**
     * returns the data type for this object
     */
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.INTEGER;
    }

    public com.torberel.htmlb.enums.DataType getTypeExt() {
        return com.torberel.htmlb.enums.DataType.INTEGER;
    }

    /**
     * Returns the raw text whenever one was set, even if it was invalid: "12a" gives "12a" while
     * getValue() gives 0, and "007" stays "007".
     */
    public String getValueAsString() {
        if (userValue != null
        ) return userValue ;
        return Integer.toString(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(String f) {
        userValue = f; 
        try {
            // Input outside the int range, such as "3000000000", also throws here and ends up as 0
            // and invalid.
            value = Integer.parseInt(f);
            valid = true;
        }
        catch(NumberFormatException nfe) {
            value = 0;
            valid = false;
        }
    }

    public void setValue(int d) {
        value = d;
        userValue = null;
        valid = true;
    }

    public void setValue(Integer d) {
        value = d.intValue();
        userValue = null;
        valid = true;
    }

    /**
     * A null argument fails with a NullPointerException at getClass() rather than the
     * IllegalArgumentException.
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);
        }
        else if (value instanceof Integer) {
            setValue((Integer)value);
        }
        else {
            throw new IllegalArgumentException("DataInteger doesn't support values of " + value.getClass().toString());
        }
    }

    public String toString(){
        return getValueAsString();
    }
    public boolean isValid() {
        return valid;
    }

	
	/**
	 * Invalid inputs all hold 0, so they compare equal to each other and to a real 0.
	 */
	public int compareTo(Object o) {
		if (o instanceof DataInteger) {
			int thisValue = getValue();
			int otherValue = ((DataInteger)o).getValue();
			if (thisValue == otherValue) {
				return 0;
			}
			else if (thisValue < otherValue) {
				return -1;
			}
			else {
				return 1;
			}
		}
		else {
			 throw new ClassCastException
                ("DataInteger can only be compared to objects of class " + 
                  "DataInteger");
		}
	}
	
		

    /**
     * Registers this class under INTEGER when the class is first initialized; classForName turns a
     * ClassNotFoundException into a NoClassDefFoundError.
     */
    static Class dataIntegerClass;
    static {
        com.torberel.htmlb.type.AbstractDataType.
        registerDataTypeExt(DataType.INTEGER,
                (dataIntegerClass == null
                      ? (dataIntegerClass = classForName("com.torberel.htmlb.type.DataInteger"))
                      : dataIntegerClass));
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

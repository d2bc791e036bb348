package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;

/** Data class to hold integer values
 */

public class DataInteger extends AbstractRangeType implements Comparable, Serializable
{
  /**
   * @serial
   */
  int value;
  String userValue;
  /**
   * This defaults to false, so a DataInteger from the no-argument constructor reports invalid
   * until a value is set.
   */
  boolean valid;

  /**
   * This Method constructs a DataInteger
   */
  public DataInteger()
  {
    super();
  }

  public DataInteger(String value)
  {
    setValue(value);
  }

  /**
   * This Method constructs a DataInteger .
   *
   * @param value The integer value of this object
   */
  public DataInteger(int value)
  {
    setValue(value);
  }
  /**
   * This Method constructs a DataInteger .
   *
   * @param value The Integer value of this object
   */
  public DataInteger(Integer value)
  {
    setValue(value);
  }
  /**
   * No doesn't need localization when using the UI
   *
   * @return False
   */
  public boolean isLocaleSpecific()
  {
    return false;
  }
  /**
   * This Method returns the value type INTEGER
   *
   * @return The type number
   */
  public com.torberel.htmlb.enum_.DataType getType()
  {
    return com.torberel.htmlb.enum_.DataType.INTEGER;
  }
/**
	 * This Method returns the value type INTEGER
	 * @return The type of value
	 */
	public DataType getTypeExt () {
		return DataType.INTEGER;
	}
  /**
   * This Method returns the value as string
   *
   * @return The string value
   */
  public String getValueAsString()
  {
	// Original input takes precedence, so invalid text such as "12a" is shown back unchanged
	// rather than as 0.
	if(userValue != null)
		return(userValue);
	else
  		return (Integer.toString(value));
  }
  /**
   * This Method returns the integer value of this DataInteger
   *
   * @return The integer value of this DataInteger
   */
  public int getValue()
  {
    return value;
  }
  /**
   * This Method sets the value of this DataInteger object based on the given string value
   *
   * @param pValue A string representation of a integer value
   */
  public void setValue(String pValue)
  {
	userValue = pValue;
	try {
		value = Integer.parseInt(pValue);
		valid = true;
	}
	catch(NumberFormatException nfe)
	{
		// On failure the value resets to 0, so getValue() can't tell "0" apart from bad input
		// without isValid(). Null input also takes this path.
		value = 0;
		valid = false;
	}
  }
  /**
   * This Method sets the value of this DataInteger object based on the given
   * primitive integer value.
   *
   * @param pValue A primitive int (integer)
   */
  public void setValue(int pValue)
  {
    this.value = pValue;
	this.userValue = null;
	this.valid = true;
  }
  /**
   * This Method sets the value of this DataInteger object based on the
   * given Integer value
   *
   * @param pValue A Integer
   */
  public void setValue(Integer pValue)
  {
    // Throws a NullPointerException for a null Integer.
    this.value = pValue.intValue();
	this.userValue = null;
	this.valid = true;
  }
  /**
   * This Method sets the value of this DataInteger object based on the
   * given object
   *
   * @param pValue This argument must be an instance of java.lang.Integer,
   * or java.lang.String, else an IllegalArgumentException will be thrown
   */
  public void setValue(Object pValue)
  {
    if (pValue instanceof String) {
      setValue((String) pValue);
    }
    else if (pValue instanceof Integer) {
      setValue((Integer) pValue);
    }
    else {
      // Null throws a NullPointerException here instead of IllegalArgumentException.
      throw new IllegalArgumentException("DataInteger doesn't support values of " + pValue.getClass().toString());
    }
  }
  /**
   * This Method returns the value as string
   *
   * @return The string value
   */
  public String toString()
  {
    return getValueAsString();
  }

  public boolean isValid()
  {
    return valid;
  }

  public int compareTo(Object o)
  {
    if (o instanceof DataInteger) {
      int thisValue = this.getValue();
      int otherValue = ((DataInteger) o).getValue();
      // Comparing explicitly avoids the overflow that subtracting the two values could cause.
      if (thisValue == otherValue) {
        return 0;
      }
      else
      if (thisValue < otherValue) {
        return -1;
      }
      else {
        return 1;
      }
    }
    else {
      throw new ClassCastException("DataInteger can only be compared to objects of class DataInteger");
    }
  }

	static {
		// Runs on class load and links DataType.INTEGER to this class.
		registerDataTypeExt(DataType.INTEGER,classForName("com.torberel.htmlb.type.DataInteger"));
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

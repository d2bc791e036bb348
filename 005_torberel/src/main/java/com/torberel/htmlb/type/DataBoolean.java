package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.util.Locale;

/** Data class to hold boolean values for the UI.<br>
 *  The data type allow setting its value from String or a boolean.<br>
 */

public class DataBoolean extends AbstractDataType implements Comparable, Serializable
{
  /**
   * @serial
   */
  boolean value;

  /**
   * This Method constructs a new DataBoolean with boolean value false
   */
  public DataBoolean()
  {
    super();
  }
  /**
   * This Method constructs a reference to a DataBoolean
   * object of type String
   *
   * @param value The string value of this object
   */
  public DataBoolean(String value)
  {
    setValue(value);
  }
  /**
   * This Method constructs a reference to a DataBoolean object of type boolean
   *
   * @param value The boolean value of this object
   */
  public DataBoolean(boolean value)
  {
    setValue(value);
  }
  /**
   * No localization is needed to display the value in a table or
   * control field
   *
   * @return False
   */
  public boolean isLocaleSpecific()
  {
    return false;
  }
  /**
   * This Method returns the value type BOOLEAN
   *
   * @return The type of value
   */
  public com.torberel.htmlb.enum_.DataType getType()
  {
    return com.torberel.htmlb.enum_.DataType.BOOLEAN;
  } 
/**
	 * This Method returns the value type BOOLEAN
	 * @return The type of value
	 */
	public DataType getTypeExt () {
		return DataType.BOOLEAN;
	}
  /**
   * This Method returns the String value of this DataBoolean (either "X" or " ")
   *
   * @return A String value representation
   */
  public String getStringValue()
  {
    // "X" or a single space, which is a flag encoding different from toString().
    return value ? "X" : " ";
  }
  /**
   * This Method returns the boolean value of this DataBoolean
   *
   * @return The boolean value
   */
  public boolean getValue()
  {
    return value;
  }
  /**
   * This Method sets the value of this DataBoolean. The following string values
   * are recognized as true: x on true y yes
   * All other values imply sets value to false
   *
   * @param pValue A string representation of a boolean value or null
   */
  public void setValue(String pValue)
  {
	boolean xval = false;
	if (pValue != null)
	{
		// Lowercasing with a fixed ENGLISH locale keeps matching stable under locales such as
		// Turkish, where "I" lowercases differently.
		String sValue = pValue.toLowerCase(Locale.ENGLISH);
		// Any other string, including empty, sets false. Null sets false as well.
		if (sValue.equals("x") || sValue.equals("on") || sValue.equals("true") || sValue.equals("y") || sValue.equals("yes"))
			xval = true;
	}
	this.value = xval;
  }
  /**
   * sets the value of this DataBoolean
   *
   * @param pValue A boolean value
   */
  public void setValue(boolean pValue)
  {
    this.value = pValue;
  }
  /**
   * This Method sets the value of this DataBoolean given an object (only String supported).
   *
   * @param pValue An instance of java.lang.String
   * @throws IllegalArgumentException Thrown if the value parameter is not a String
   */
  public void setValue(Object pValue)
  {
    if (pValue instanceof String) {
      setValue((String) pValue);
    }
    else
 {
      // Boolean objects are not accepted. Null throws a NullPointerException here.
      throw new IllegalArgumentException("DataBoolean doesn't support values of " + pValue.getClass().toString());
    }
  }
  /**
   * This Method returns the object as a String based on its boolean value
   *
   * @return A string that looks like {"true", "false"} depending on objects state
   */
  public String toString()
  {
    return value ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
  }
  /**
   * This Method returns the value as string which may be valuable for user input
   * @return value as string
   */
  public String getValueAsString()
  {
    return (toString());
  }

  public int compareTo(Object o)
  {
    if (o instanceof DataBoolean) {
      DataBoolean boo = (DataBoolean) o;
      // False orders before true.
      return (boo.getValue() == this.getValue()) ? 0 : (this.getValue() ? 1 : -1);
    }
    else {
      throw new ClassCastException("DataBoolean can only be compared to objects of class DataBoolean");
    }
  }
	static {
		// Runs on class load and links DataType.BOOLEAN to this class.
		registerDataTypeExt(DataType.BOOLEAN,classForName("com.torberel.htmlb.type.DataBoolean"));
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

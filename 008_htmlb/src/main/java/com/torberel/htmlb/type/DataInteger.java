package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;

import java.io.Serializable;

/**
 * The DataInteger is an  internal DataType for numeric formatted
 * input fields by any range of integer numbers.
 */

public class DataInteger extends AbstractRangeType implements Comparable, Serializable
{
	int value;
	String userValue;
	/**
	 * False on a fresh instance, so a default-constructed DataInteger reports invalid until a
	 * value is set.
	 */
	boolean valid;
	//constructors
	public DataInteger() {}
	public DataInteger(String value)
	{
		setValue(value);
	}
	public DataInteger(int value)
	{
		setValue(value);
	}
	public DataInteger(Integer value)
	{
		setValue(value);
	}
	public boolean isLocaleSpecific()
	{
		return false;
	}
	public DataType getType()
	{
		return DataType.INTEGER;
	}
	/**
	 * Retrieves the value of the DataInteger as String
	 * @return the string used on setting the DataInteger type, or
	 * the integer value as a string.
	 */
	public String getValueAsString()
	{
		// Prefers the raw text, so invalid input such as "12a" is echoed back while getValue
		// returns 0.
		if (userValue != null)
		{
			return userValue;
		}
		else
		{
			return Integer.toString(value);
		}
	}
	public int getValue()
	{
		return value;
	}
	public void setValue(String pInt)
	{
		userValue = pInt;
		try
		{
			value = Integer.parseInt(pInt);
			valid = true;
		}
		catch (NumberFormatException nfe)
		{
			
			// A failed parse, including null or overflow past int range, stores 0.
			value = 0;
			valid = false;
		}
	}
	public void setValue(int pInt)
	{
		value = pInt;
		userValue = null;
		valid = true;
	}
	public void setValue(Integer pInt)
	{
		// A null Integer throws NullPointerException.
		value = pInt.intValue();
		userValue = null;
		valid = true;
	}
	public void setValue(Object value)
	{
		if (value instanceof String)
			setValue((String)value);
		else if (value instanceof Integer)
			setValue((Integer)value);
		else
			throw new IllegalArgumentException("DataInteger doesn't support values of "
												+ value.getClass().toString());
	}
	public String toString()
	{
		return getValueAsString();
	}
	
	/**
	 * Returns false if the string value given to the DataInteger has not an integer format.
	 */
	public boolean isValid()
	{
		return valid;
	}
	
	public int compareTo(Object o)
    {
        if (o instanceof DataInteger)
        {
            int thisValue = getValue();
            int otherValue = ((DataInteger)o).getValue();
            // Explicit comparison avoids the overflow that subtracting two ints could cause.
            if (thisValue == otherValue)
                return 0;
            else if (thisValue < otherValue)
                return -1;
            else
                return 1;
        }
        else
        {
            throw new ClassCastException("DataInteger can only be compared to objects of class DataInteger");
        }
    }
}

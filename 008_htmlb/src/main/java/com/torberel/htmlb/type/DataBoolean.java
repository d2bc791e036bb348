package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;

import java.io.Serializable;

/**
 * The DataBoolean is an  internal DataType for boolean values with
 * only two possible values:
 * "X","ON", "TRUE", "Y", YES" or
 * "" (empty value), all other values than the "true"-values mentioned before are treated as false. The getStringValue 
 * method returns "X"
 * or " " (space). A value can be set by the <CODE>setValue(String)</CODE> method with the String values mentioned
 * above.
 */
public class DataBoolean extends AbstractDataType implements Comparable, Serializable
{
	boolean value;
	
	//constructors
	public DataBoolean() {}
	public DataBoolean(String value)
	{
		setValue(value);
	}
	public DataBoolean(boolean value)
	{
		setValue(value);
	}
	
	public boolean isLocaleSpecific()
	{
		return false;
	}
	
	public DataType getType()
	{
		return DataType.BOOLEAN;
	}
	
	public String getStringValue()
	{
		// Returns "X" or a single space, while toString returns "true" or "false".
		return (value?"X":" ");
	}
	public boolean getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		if (value!=null)
		{
			// Matching ignores case, so "Yes" and "ON" count as true; null and every other string
			// set false.
			String v = value.toLowerCase();
			if (v.equals("x") || 
				v.equals("on") || 
				v.equals("true") || 
				v.equals("y") || 
				v.equals("yes"))
			{
				this.value = true;
				return;
			}
		}	
		this.value = false;
	}
	
	/**
	 * supported by DataBoolean directly
	 */
	public void setValue(boolean value)
	{
		this.value = value;
	}
	
	//empty Strings are treated as false
	public void setValue(Object value)
	{
		// Boolean objects are not accepted through this setter and throw; null throws
		// NullPointerException.
		if (value instanceof String)
			setValue((String)value);
		else
			throw new IllegalArgumentException("DataBoolean doesn't support values of "
												+ value.getClass().toString());
	}
	
	public String toString()
	{
		return (value?Boolean.TRUE.toString():Boolean.FALSE.toString());
	}
	public String getValueAsString()
	{
		return toString();
	}
	
	public int compareTo(Object o)
    {
        if (o instanceof DataBoolean)
        {
            DataBoolean boo = (DataBoolean)o;
            // Orders false before true.
            return (boo.getValue() == (getValue()))?0:(getValue()?1:-1);
        }
        else
            throw new ClassCastException("DataBoolean can only be" +
            " compared to objects of class DataBoolean");
    }
}

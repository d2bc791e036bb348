package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The DataDate is an  internal DataType for date formatted
 * input fields.
 */

public class DataDate extends AbstractRangeType implements Comparable, Serializable
{
	String userInput;
	/**
	 * This Date is the package's own type, not java.util.Date, which is always written out in full
	 * here.
	 */
	Date value;

	/**
	 * default constructor.
	 * on instantiation no date value is set.
	 */
	public DataDate()
	{
	}

	/**
	 * Constructs this data type using
	 * a string value.
	 * @param value date string.
	 * @see #setValue(String)
	 */
	public DataDate(String value)
	{
		setValue(value);
	}


	/**
	 * Constructs this type using a java.util.Date object.
	 * @param value	a util.Date object.
	 */
	public DataDate(java.util.Date value)
	{
		setValue(value);
	}


	/**
	 * Constructs a new type with
	 * a Date object.
	 * @param value	any Date object.
	 */
	public DataDate(Date value)
	{
		setValue(value);
	}

	/**
	 * All date formats are locale specific.
	 * @return true
	 */
	public boolean isLocaleSpecific()
	{
		return true;
	}

	public DataType getType()
	{
		return DataType.DATE;
	}

	/**
	 * @return the value as returned by getValueAsString()
	 */
	public String toString()
	{
		return getValueAsString();
	}

	/**
	 * The Date type formats a date to
	 * a locale specific output format and
	 * is returning the formatted date string.
	 * @param locale	the locale used to get the date format.
	 * @return the formatted date or null if the date is missing or invalid.
	 */
	public String toString(Locale locale)
	{
		if (value != null)
		{
			if (value.isValid())
			{
				SimpleDateFormat formatter = (SimpleDateFormat)TypeFormatter.getFormat(locale,DataType.DATE);
				return formatter.format(value.getUtilDate());
			}
			else
				return null;
			
		}
		else
			return null;
	}


	/**
	 * Returns the internal Date instance.
	 * @return a Date instance of the Date type.
	 */
	public Date getValue()
	{
		return value;
	}

	/**
	 * Returns the value as a String according
	 * to the internal date format.
	 * @return an internal formatted String.
	 * @see #getValueAsShortString()
	 */
	public String getValueAsString()
	{
		if (value != null)
		{
			return value.toString();
		}
		else
			return "";
	}

	
	


	/**
	 * Returns in opposite to getValueAsString a short format
	 * of a Date e.g. 20000101.
	 * @return a short internal formatted date String
	 * @see #getValueAsString()
	 */
	public String getValueAsShortString()
	{
		if (value != null)
		{
			return value.toShortString();
		}
		else
			return "00000000";
	}

	/**
	 * Overridden setter for strings.
	 * @param value a date as a String.
	 */
	public void setValue(String value)
	{
		userInput = value;
		if (this.value == null)
		{
			// Reuses an existing Date instance in place, so anyone holding the object from
			// getValue sees the change.
			this.value = new Date(value);
		}
		else
		{
			this.value.set(value);
		}
	}



	/**
	 * Sets the date from a java.util.Date.
	 * @param value	the date.
	 */
	public void setValue(java.util.Date value)
	{
		userInput = null;
		if (this.value == null)
		{
			this.value = new Date();
		}
		this.value.set(value);
	}

	/**
	 * Sets a new Date.
	 * The new Date will override the entire old value.
	 * @param value	any Date instance.
	 */
	public void setValue(Date value)
	{
		userInput = null;
		// Replaces the instance wholesale and clears the raw input; null makes the value unset.
		this.value = value;
	}

	/**
	 * @return true if all date subvalues are valid.
	 */
	public boolean isValid()
	{
		if (value != null)
			return value.isValid();
		else
			return false;
	}

	public void setValue(Object value)
	{
		if (value instanceof String)
			setValue((String)value);
		else if (value instanceof java.util.Date)
			setValue((java.util.Date)value);
		else if (value instanceof Date)
			setValue((Date)value);
		else if (value == null)
			setValue((Date)null);
		else
			throw new IllegalArgumentException("DataDate doesn't support values of "
												+ value.getClass().toString());
	}

	public int compareTo(Object o)
    {
        if (o instanceof DataDate)
        {
            DataDate myDate = (DataDate)o;
            // Compares the short strings lexically, which orders correctly only for fixed-width
            // digit strings such as 20000101.
            return getValueAsShortString().compareTo(myDate.getValueAsShortString());
        }
        else
        {
            throw new ClassCastException("A DataDate cannot be compared to " + o);
        }
    }
    public String getInvalidUserInput()
    {
        // Raw input is returned only while the date is invalid, so it can be shown back to the
        // user.
        if (isValid())
            return null;
        else
            return userInput;
    }
}

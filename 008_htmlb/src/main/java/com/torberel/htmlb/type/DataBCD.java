package com.torberel.htmlb.type;

import com.torberel.htmlb.enum_.DataType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * The DataBCD is an  internal DataType for numeric formatted
 * input fields by any range of numbers.
 * <p>The type uses an precise BigDecimal value. If you want a double value
 * then you can call getValueAsDouble().</P><P>
 * Note that direct use of float and double values may lead to an unspecified loss of
 * precision.</p>
 */

public class DataBCD extends AbstractRangeType implements Comparable, Serializable
{
	BigDecimal value;
	String userValue;
	boolean valid = true;
	boolean localeSpecific = true;
    /**
     * Set only from a BigDecimal's scale; string and double setters leave it unchanged.
     */
    int fixedDecimals = -1; //if -1: not defined
	/**
	 * Fifty zeros used to left-pad the plain string up to fixedDecimals characters.
	 */
	static final String NULLSTRING="00000000000000000000000000000000000000000000000000";
	//constructors
	public DataBCD()
	{
		
	}
	public DataBCD(String value)
	{
		setValue(value);
	}
	/**
	 * Constructor with String and Locale
	 * @param value
	 */
	public DataBCD(String value, Locale loc)
	{
		setValue(value, loc);
	}
	public DataBCD(double value)
	{
		setValue(value);
	}
	public DataBCD(BigDecimal value)
	{
		setValue(value);
	}
	public boolean isLocaleSpecific()
	{
		return localeSpecific;
	}
	public DataType getType()
	{
		return DataType.BCD;
	}
	public String getStringValue()
	{
		return userValue;
	}
	/**
	 * Retrieves the value of the DataBCD as String
	 * @return the string used on setting the DataBCD type, or null
	 * if it was not set from a string.
	 */
	public String getValueAsString()
	{
		return userValue;
	}
	/**
	 * Returns a BigDecimal. If the value is null then it will return 0 .
	 */
	public BigDecimal getValueAsBigDecimal()
	{
		if (value != null)
		{
			return value;
		}
		else
			return new BigDecimal("0");
	}
	/**
	 * Returns the DataBCD as a double. Note that this value is taken from the
	 * (precise) BigDecimal value.
	 * @return a double value of the BCD.
	 */
	public double getValueAsDouble()
	{
		// Throws NullPointerException when no value has been set, unlike getValueAsBigDecimal.
		return value.doubleValue();
	}
	/**
	 * setValue for String values
	 * @param value a String in BigDecimal, US or German number format.
	 */
	public void setValue(String value)
	{
		// The raw text is kept even when parsing fails, so getValueAsString returns what the user
		// typed.
		userValue = value;
		//accept scientific notation also
		try
		{
			// BigDecimal syntax is tried first, so "1E3" and "1.5" parse exactly; failing that,
			// the US format and then the German one are tried. Example: "1,5" is no US number
			// (its comma stands before fewer than three digits), so it is read in German as 1.5.
			this.value = new BigDecimal(value);
			valid = true;
		}
		catch (Exception e)
		{
			try
			{
				// A comma that does not stand before three digits is no US grouping but a German
				// decimal comma.
				if (value.matches(".*,(?!\\d{3}(\\D|$)).*"))
					throw new ParseException(value, value.indexOf(','));
				NumberFormat nf = NumberFormat.getInstance(Locale.US);
				Number n = nf.parse(value);
				setValue(n.doubleValue());
			}
			catch (ParseException pee)
			{
				try
				{
					NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);
					Number n = nf.parse(value);
					setValue(n.doubleValue());
				}
				catch (ParseException pee2)
				{
					// On failure the previous numeric value stays in place while valid becomes
					// false.
					valid = false;
				}
			}
		}
	}
	/**
	 * setValue for String values
	 * @param value a String in BigDecimal format or the number format of the locale.
	 */
	public void setValue(String value, Locale loc)
	{
		userValue = value;
		//accept scientific notation also
		try
		{
			this.value = new BigDecimal(value);
			valid = true;
		}
		catch (Exception e)
		{
			try
			{
				NumberFormat nf = NumberFormat.getInstance(loc);
				Number n = nf.parse(value);
				// The locale fallback goes through double, so precision can be lost compared with
				// the BigDecimal path.
				setValue(n.doubleValue());
			}

			catch (ParseException pee2)
			{
				valid = false;
			}

		}
	}
	/**
	 * setValue for BigDecimal values
	 * @param value a BigDecimal value
	 */
	public void setValue(BigDecimal value)
	{
		this.value = value;
		valid = true;
        // Throws NullPointerException for a null argument.
        this.fixedDecimals = value.scale();
	}
	/**
	 * setValue for double values
	 * @param value a double value
	 */
	public void setValue(double value)
	{
		// The double's shortest decimal form without trailing zeros, so 0.1 stays 0.1 and 5.0
		// gives 5.
		this.value = BigDecimal.valueOf(value).stripTrailingZeros();
		if (this.value.scale() < 0)
			this.value = this.value.setScale(0);
		valid = true;
	}
	public void setValue(Double value)
	{
		setValue(value.doubleValue());
	}
	public void setValue(Object value)
	{
		if (value instanceof String)
			setValue((String)value);
		else if (value instanceof BigDecimal)
			setValue((BigDecimal)value);
		else if (value instanceof Double)
			setValue((Double)value);
		else
			throw new IllegalArgumentException("DataBCD doesn't support values of "
												+ value.getClass().toString());
	}
	public String toString(Locale locale)
	{
		if (value != null)
		{
			if (localeSpecific)
			{
				NumberFormat nf = NumberFormat.getInstance(locale);
				// Keeps trailing zeros of the scale: 1.50 with scale 2 prints as "1.50", not
				// "1.5".
				nf.setMinimumFractionDigits(value.scale());
				return nf.format(value.doubleValue());
			}
			else
            { 
                String string = value.toString();
                //fill up with leading zeros if fixedDecimals are given
                if (fixedDecimals > 0)
                {
                    while (string.length()<fixedDecimals)
                    {
                        string = NULLSTRING + string;
                    }
                    string = string.substring(string.length()-fixedDecimals);
                }
			    return string;
            }
		}
		else
			return null;
	}
	public String toString()
	{
		// An unset value prints as "0" here but as null from toString(Locale).
		if (value != null)
			return value.toString();
		else
			return "0";
	}
    public boolean isValid()
    {
        return valid;
    }
    public int compareTo(Object o)
    {
        if (o instanceof DataBCD)
        {
            DataBCD myBCD = (DataBCD)o;
            return getValueAsBigDecimal().compareTo(myBCD.getValueAsBigDecimal());
        }
        else
        {
            throw new ClassCastException("DataBCD can only be compared to objects of class DataBCD");
        }
    }
}

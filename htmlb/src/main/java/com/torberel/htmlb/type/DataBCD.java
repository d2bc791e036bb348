package com.torberel.htmlb.type;

import com.torberel.htmlb.enums.DataType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * data type for BCD values represented by BigDecimal objects
 */
public class DataBCD extends AbstractRangeType implements Comparable, Serializable{

    /**
     * Null until a value is set; getValueAsBigDecimal and getValueAsDouble then report 0.
     */
    BigDecimal value;
    String userValue;
    boolean valid = true;
    boolean localeSpecific = true;
    /**
     * -1 means no fixed width; only setValue(BigDecimal) sets it, to the value's scale.
     */
    int fixedDecimals = -1;
    
    /**
     * Padding source for the non locale-specific toString; prepended whole until the string is
     * long enough.
     */
    static final String NULLSTRING = "00000000000000000000000000000000000000000000000000";

    /**
     * create a new instance initialized to 0
     */
    public DataBCD() {
    }

    /**
     * create a new instance using the given string as initial data.
     */
    public DataBCD(String f) {
        setValue(f);
    }

    /**
     * create a new instance using the given string as initial data.
     * parsed with the given locale.
     */
    public DataBCD(String f, Locale loc) {
        setValue(f,loc);
    }

    /**
     * create a new instance using the given double as initial data.
     */
    public DataBCD(double d) {
        setValue(d);
    }
    public DataBCD(BigDecimal n) {
        setValue(n);
    }
    public boolean isLocaleSpecific() {
        return localeSpecific;
    }

    /**
     * returns the data type for this object
     */
    public com.torberel.htmlb.enum_.DataType getType() {
        return com.torberel.htmlb.enum_.DataType.BCD;
    }

    public com.torberel.htmlb.enums.DataType getTypeExt() {
        return com.torberel.htmlb.enums.DataType.BCD;
    }

    public String getStringValue() {
        return userValue;
    }

    public String getValueAsString() {
        return userValue;
    }

    public BigDecimal getValueAsBigDecimal() {
        if (value != null)
            return value;
        else
            return new BigDecimal("0");
    }
    public double getValueAsDouble() {
        return getValueAsBigDecimal().doubleValue();
    }
    public void setValue(String f) {
        userValue = f;
        try {
            // BigDecimal syntax first, then US and then German grouping as fallbacks, e.g.
            // "1,234.5" parses via US.
            value = new BigDecimal(f);
            valid = true;
        }
        catch (Exception ignored) {
            try {
                // A comma that does not stand before three digits is no US grouping but a German
                // decimal comma, e.g. "1,5".
                if (f.matches(".*,(?!\\d{3}(\\D|$)).*"))
                    throw new ParseException(f, f.indexOf(','));
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                ParsePosition pos = new ParsePosition(0);
                Number n = nf.parse(f, pos);
                if (n == null || pos.getIndex() < f.length()) {
                    ParsePosition dePos = new ParsePosition(0);
                    Number de = NumberFormat.getInstance(Locale.GERMAN).parse(f, dePos);
                    if (de != null && dePos.getIndex() > pos.getIndex())
                        n = de;
                }
                if (n == null)
                    throw new ParseException(f, pos.getErrorIndex());
                // Goes through double, so precision beyond double is lost, and userValue keeps the
                // raw input.
                setValue(n.doubleValue());
            }
            catch (ParseException ignored2) {

                try {
                    NumberFormat nf = NumberFormat.getInstance(Locale.GERMAN);
                    Number n = nf.parse(f);
                    setValue(n.doubleValue());
                }
                catch (ParseException ignored3) {
                // Leaves the previous value in place; only the flag marks the input as bad.
                valid = false;
            }
        }
    }
}
    /**
     * Locale parse first, then plain BigDecimal syntax; NumberFormat.parse accepts a leading
     * number and ignores trailing text.
     */
    public void setValue(String f, Locale loc) {
        userValue = f;
        try {
            NumberFormat nf = NumberFormat.getInstance(loc);
            Number n = nf.parse(f);
            // A null input makes parse throw NullPointerException, which neither catch handles.
            setValue(n.doubleValue());
        }
        catch (ParseException ignored2) {
            try {
                value = new BigDecimal(f);
                valid = true;
            }
            catch (Exception ignored) {
                valid = false;
            }
        }
    }
    public void setValue(BigDecimal d) {
        value = d;
        valid = true;
        // A null argument throws NullPointerException here after value was already set.
        fixedDecimals = d.scale();

    }
    public void setValue(double d) {
        // The double's shortest decimal form without trailing zeros, e.g. 0.1 stays 0.1 and 5.0
        // gives 5.
        value = BigDecimal.valueOf(d).stripTrailingZeros();
        if (value.scale() < 0)
            value = value.setScale(0);
        valid = true;
    }
    public void setValue(Double d) {
        setValue(d.doubleValue());
    }
    public void setValue(Object value) {
        if (value instanceof String) {
            setValue((String)value);
        }
        else if (value instanceof BigDecimal) {
            setValue((BigDecimal)value);
        }
        else if (value instanceof Double) {
            setValue((Double)value);
        }
        else {
            // A null argument throws NullPointerException here instead of the
            // IllegalArgumentException.
            throw new IllegalArgumentException("DataBCD doesn't support values of " + value.getClass().toString());
        }
    }

    /** Formats the value for the given locale if isLocaleSpecific(),
     *  otherwise zero-pads and cuts it to fixedDecimals characters when set.
     */
    public String toString(Locale locale) {
        if (value != null) {
           if (localeSpecific) {
              NumberFormat nf = NumberFormat.getInstance(locale);
              // Keeps trailing zeros of the scale, e.g. 1.50 stays "1.50" rather than "1.5".
              nf.setMinimumFractionDigits(value.scale());
              return nf.format(value.doubleValue());
           }
           else {
              String string = value.toString(); 
              if (fixedDecimals > 0) {
                if (string.length() < fixedDecimals) {
                 while (string.length() < fixedDecimals) {
                   string = NULLSTRING + string;
                 }
                }  
                // Keeps the last fixedDecimals characters, e.g. value 42 with fixedDecimals 5
                // gives "00042".
                string = string.substring(string.length() - fixedDecimals);  
              }
              return string;
           }
        }
        else return null;
    }

    /**
     * prints this object's value as a String in a locale independent format
     */
    public String toString() {
        if (value != null)
            return value.toString();
        else
            return "0";
    }

    public boolean isValid() {
        return valid;
    }
	
	public int compareTo(Object o) {
		// Null values compare as 0.
		if (o instanceof DataBCD) {
			DataBCD myBCD = (DataBCD)o;
			return getValueAsBigDecimal().compareTo(myBCD.getValueAsBigDecimal());
		}
		else {
			 throw new ClassCastException
                ("DataBCD can only be compared to objects of class " + 
                  "DataBCD");
		}
		
	}

    static Class dataBCDClass;
    static {
        com.torberel.htmlb.type.AbstractDataType.
        registerDataTypeExt(DataType.BCD,
                (dataBCDClass == null
                      ? (dataBCDClass = classForName("com.torberel.htmlb.type.DataBCD"))
                      : dataBCDClass));
    }
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        // Rethrown as an Error so a missing class fails class initialization.
        throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
    }
}

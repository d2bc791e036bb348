/*
 * Replaces com.sap.conn.jco.JCoField, one field of a record or table row in the business connector
 * library. Real (in memory): converts the stored value on reading, according to the field type.
 */
package com.sap.conn.jco;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JCoField {

    private final JCoMetaData metaData;
    private final int index;
    private final Object value;

    JCoField(JCoMetaData metaData, int index, Object value) {
        this.metaData = metaData;
        this.index = index;
        this.value = value;
    }

    public String getName() {
        return metaData.getName(index);
    }

    public int getType() {
        return metaData.getType(index);
    }

    public int getLength() {
        return metaData.getLength(index);
    }

    /**
     * Dates are given as yyyy-MM-dd and times as HH:mm:ss; an unset field reads as "".
     */
    public String getString() {
        if (value == null)
            return "";
        if (value instanceof Date) {
            String pattern = getType() == JCoMetaData.TYPE_TIME ? "HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).format((Date) value);
        }
        return value.toString();
    }

    /**
     * Reads yyyy-MM-dd or yyyyMMdd; an unset, empty or all-zero date reads as null.
     */
    public Date getDate() {
        return toDate(new String[] {"yyyy-MM-dd", "yyyyMMdd"}, true);
    }

    /**
     * Reads HH:mm:ss or HHmmss; an unset or empty time reads as null.
     */
    public Date getTime() {
        return toDate(new String[] {"HH:mm:ss", "HHmmss"}, false);
    }

    /**
     * An unset or empty field reads as zero.
     */
    public BigDecimal getBigDecimal() {
        if (value instanceof BigDecimal)
            return (BigDecimal) value;
        String text = getString().trim();
        if (text.length() == 0)
            return new BigDecimal(0);
        return new BigDecimal(text);
    }

    public double getDouble() {
        return getBigDecimal().doubleValue();
    }

    public int getInt() {
        return getBigDecimal().intValue();
    }

    private Date toDate(String[] patterns, boolean zeroIsUnset) {
        if (value == null || value instanceof Date)
            return (Date) value;
        String text = value.toString().trim();
        if (text.length() == 0 || (zeroIsUnset && text.replace('0', ' ').trim().length() == 0))
            return null;
        for (int i = 0; i < patterns.length; i++) {
            SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
            format.setLenient(false);
            try {
                if (text.length() == patterns[i].length())
                    return format.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        throw new IllegalArgumentException("Field " + getName() + ": cannot convert '" + text + "' to a date or time");
    }
}

/*
 * Defines six data types as fixed instances, each pairing a name string with a byte ordinal. The
 * private constructor makes these constants the only instances. A static array keeps them in
 * ordinal order for iterateValues and for the linear name search in valueOf. Ordinals repeats the
 * numbers as constant bytes usable in a switch on ordinalValue().
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataType
{
	private static DataType[] valuesByIndex = new DataType[6];

	/**
	 * Each constructor's byte must equal the array slot assigned below and the matching Ordinals
	 * constant. valueOf and iterateValues return array entries, while callers switch on
	 * ordinalValue().
	 */
	public static final DataType STRING = new DataType("STRING", (byte) 0);
	public static final DataType DATE = new DataType("DATE", (byte) 1);
	public static final DataType TIME = new DataType("TIME", (byte) 2);
	public static final DataType BCD = new DataType("BCD", (byte) 3);
	public static final DataType BOOLEAN = new DataType("BOOLEAN", (byte) 4);
	public static final DataType INTEGER = new DataType("INTEGER", (byte) 5);
	static
	{
		valuesByIndex[0] = DataType.STRING;
		valuesByIndex[1] = DataType.DATE;
		valuesByIndex[2] = DataType.TIME;
		valuesByIndex[3] = DataType.BCD;
		valuesByIndex[4] = DataType.BOOLEAN;
		valuesByIndex[5] = DataType.INTEGER;
	}
	
	public static class Ordinals
	{
		public static final byte STRING = 0;
		public static final byte DATE = 1;
		public static final byte TIME = 2;
		public static final byte BCD = 3;
		public static final byte BOOLEAN = 4;
		public static final byte INTEGER = 5;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private DataType(String stringValue, byte ordinalValue)
	{
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}
	
	public String toString()
	{
		return stringValue;
	}

	public byte ordinalValue()
	{
		return ordinalValue;
	}
	
	public static Iterator iterateValues()
	{
		return new Iterator()
		{
			private int index = -1;
			
			public boolean hasNext()
			{
				// For six entries, hasNext() stays true until index reaches 5, after INTEGER has
				// been returned.
				return (index < (valuesByIndex.length - 1));
			}
			
			public Object next()
			{
				if (hasNext())
				{
					return valuesByIndex[++index];
				}
				else
				{
					throw new NoSuchElementException();
				}
			}
			
			public void remove()
            {
                throw new UnsupportedOperationException();
            }
		};
	}

	public static DataType valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Unmatched names fall back to STRING. For example, valueOf("Integer") or valueOf(null)
		// returns STRING.
		return valuesByIndex[0];
    }

}

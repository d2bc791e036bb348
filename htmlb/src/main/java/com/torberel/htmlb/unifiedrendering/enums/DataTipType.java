/*
 * Defines four data tip types as singleton instances, each with a name and a byte ordinal. The
 * static array lists them in ordinal order from ERROR to TEXT. iterateValues walks that array,
 * valueOf maps names back to instances, and Ordinals supplies matching switch constants.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class DataTipType
{
	private static DataTipType[] valuesByIndex = new DataTipType[4];

	public static final DataTipType ERROR = new DataTipType("ERROR", (byte) 0);
	public static final DataTipType WARNING = new DataTipType("WARNING", (byte) 1);
	public static final DataTipType OK = new DataTipType("OK", (byte) 2);
	public static final DataTipType TEXT = new DataTipType("TEXT", (byte) 3);
	static
	{
		valuesByIndex[0] = DataTipType.ERROR;
		valuesByIndex[1] = DataTipType.WARNING;
		valuesByIndex[2] = DataTipType.OK;
		valuesByIndex[3] = DataTipType.TEXT;
	}
	
	public static class Ordinals
	{
		public static final byte ERROR = 0;
		public static final byte WARNING = 1;
		public static final byte OK = 2;
		public static final byte TEXT = 3;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private DataTipType(String stringValue, byte ordinalValue)
	{
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}
	
	public String toString()
	{
		return stringValue;
	}

	/**
	 * Returns the byte given to the constructor. This equals the instance's slot in valuesByIndex
	 * and its Ordinals constant; for example, OK gives 2.
	 */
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

	public static DataTipType valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Any unknown or null name returns ERROR. For example, valueOf("ok") gives ERROR because
		// the comparison is exact.
		return valuesByIndex[0];
    }

}

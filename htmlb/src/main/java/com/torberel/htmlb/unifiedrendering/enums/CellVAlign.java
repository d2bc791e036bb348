/*
 * Defines four vertical alignments as singleton instances, each with a name and a byte ordinal. A
 * static array in ordinal order, from TOP to BASELINE, backs both iteration and lookup by name.
 * Ordinals offers the same numbers as constants for switches.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CellVAlign
{
	/**
	 * The array is not final, but it is only written by the static block below. Its length bounds
	 * both the iterator and the valueOf loop.
	 */
	private static CellVAlign[] valuesByIndex = new CellVAlign[4];

	public static final CellVAlign TOP = new CellVAlign("TOP", (byte) 0);
	public static final CellVAlign MIDDLE = new CellVAlign("MIDDLE", (byte) 1);
	public static final CellVAlign BOTTOM = new CellVAlign("BOTTOM", (byte) 2);
	public static final CellVAlign BASELINE = new CellVAlign("BASELINE", (byte) 3);
	static
	{
		valuesByIndex[0] = CellVAlign.TOP;
		valuesByIndex[1] = CellVAlign.MIDDLE;
		valuesByIndex[2] = CellVAlign.BOTTOM;
		valuesByIndex[3] = CellVAlign.BASELINE;
	}
	
	public static class Ordinals
	{
		public static final byte TOP = 0;
		public static final byte MIDDLE = 1;
		public static final byte BOTTOM = 2;
		public static final byte BASELINE = 3;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private CellVAlign(String stringValue, byte ordinalValue)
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
			// For four values, next() returns slots 0, 1, 2 and 3. A fifth call finds hasNext()
			// false and throws NoSuchElementException.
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

	public static CellVAlign valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// No match, including null or a differently cased name such as "top", returns TOP from
		// slot 0.
		return valuesByIndex[0];
    }

}

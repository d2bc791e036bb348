/*
 * Enumerates seven cell background designs as fixed instances, each with a name and a byte
 * ordinal. The constructor arguments, the array slots and the Ordinals constants must all agree,
 * so that valuesByIndex[x.ordinalValue()] is x. iterateValues and valueOf both depend on that
 * array, and Ordinals lets callers switch over ordinalValue().
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CellBackgroundDesign
{
	/**
	 * The array is sized exactly to the seven constants. Adding a design means growing this array
	 * and adding both a static-block entry and an Ordinals constant.
	 */
	private static CellBackgroundDesign[] valuesByIndex = new CellBackgroundDesign[7];

	public static final CellBackgroundDesign HEADER = new CellBackgroundDesign("HEADER", (byte) 0);
	public static final CellBackgroundDesign FILL1 = new CellBackgroundDesign("FILL1", (byte) 1);
	public static final CellBackgroundDesign FILL2 = new CellBackgroundDesign("FILL2", (byte) 2);
	public static final CellBackgroundDesign FILL3 = new CellBackgroundDesign("FILL3", (byte) 3);
	public static final CellBackgroundDesign PLAIN = new CellBackgroundDesign("PLAIN", (byte) 4);
	public static final CellBackgroundDesign TRANSPARENT = new CellBackgroundDesign("TRANSPARENT", (byte) 5);
	public static final CellBackgroundDesign BORDER = new CellBackgroundDesign("BORDER", (byte) 6);
	static
	{
		valuesByIndex[0] = CellBackgroundDesign.HEADER;
		valuesByIndex[1] = CellBackgroundDesign.FILL1;
		valuesByIndex[2] = CellBackgroundDesign.FILL2;
		valuesByIndex[3] = CellBackgroundDesign.FILL3;
		valuesByIndex[4] = CellBackgroundDesign.PLAIN;
		valuesByIndex[5] = CellBackgroundDesign.TRANSPARENT;
		valuesByIndex[6] = CellBackgroundDesign.BORDER;
	}
	
	public static class Ordinals
	{
		public static final byte HEADER = 0;
		public static final byte FILL1 = 1;
		public static final byte FILL2 = 2;
		public static final byte FILL3 = 3;
		public static final byte PLAIN = 4;
		public static final byte TRANSPARENT = 5;
		public static final byte BORDER = 6;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private CellBackgroundDesign(String stringValue, byte ordinalValue)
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
				// With seven entries, hasNext() is true while index runs from -1 through 5. The
				// seventh next() call returns BORDER and leaves index at 6.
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

	public static CellBackgroundDesign valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// An unmatched or null name returns HEADER. For example, valueOf("fill1") gives HEADER,
		// not FILL1.
		return valuesByIndex[0];
    }

}

/*
 * Provides the three header cell designs, LEVEL1HEADER to LEVEL3HEADER, as a hand-built typesafe
 * enum. Each instance is built once in the static initializer and kept both in a public field and
 * in valuesByIndex at its byte ordinal.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableHeaderCellDesign {          
	
	public static class Ordinals {
		public static final byte LEVEL1HEADER = 0;
		public static final byte LEVEL2HEADER = 1;
		public static final byte LEVEL3HEADER = 2;
	}
	
	/**
	 * The length of 3 bounds the iterator: hasNext is true for cursor -1 through 1, so a loop sees
	 * exactly three values.
	 */
	private static SapTableHeaderCellDesign[] valuesByIndex = new SapTableHeaderCellDesign[3];

	static {
		valuesByIndex[Ordinals.LEVEL1HEADER] = LEVEL1HEADER = new SapTableHeaderCellDesign("LEVEL1HEADER", Ordinals.LEVEL1HEADER);
		valuesByIndex[Ordinals.LEVEL2HEADER] = LEVEL2HEADER = new SapTableHeaderCellDesign("LEVEL2HEADER", Ordinals.LEVEL2HEADER);
		valuesByIndex[Ordinals.LEVEL3HEADER] = LEVEL3HEADER = new SapTableHeaderCellDesign("LEVEL3HEADER", Ordinals.LEVEL3HEADER);
	}

	// LEVEL1HEADER ("LEVEL1HEADER")
	public static final SapTableHeaderCellDesign LEVEL1HEADER;

	// LEVEL2HEADER ("LEVEL2HEADER")
	public static final SapTableHeaderCellDesign LEVEL2HEADER;

	// LEVEL3HEADER ("LEVEL3HEADER")
	public static final SapTableHeaderCellDesign LEVEL3HEADER;

	private final String stringValue;
	private final byte ordinalValue;

	private SapTableHeaderCellDesign(String stringValue, byte ordinalValue)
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
		return this.ordinalValue;
	}

	public static Iterator iterateValues()
	{
		return new Iterator()
		{
			private int index = -1;

			public boolean hasNext()
			{
				return this.index < (valuesByIndex.length - 1);
			}

			public Object next()
			{
				if(!hasNext())
				{
					throw new NoSuchElementException();
				}
				return valuesByIndex[++this.index];
			}

			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};  
	}

	/**
	 * The scan is linear and case-sensitive, and null or an unknown name returns LEVEL1HEADER. So
	 * valueOf("LEVEL3HEADER") gives the slot-2 instance, but valueOf("level3header") gives
	 * LEVEL1HEADER.
	 */
	public static SapTableHeaderCellDesign valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		return valuesByIndex[0]; // LEVEL1HEADER
	}
}

/*
 * Provides the four grid modes as a hand-built typesafe enum. The static initializer makes one
 * instance per name and puts it both in valuesByIndex at its byte ordinal and in the matching
 * public field. valueOf and iterateValues read that array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableGridMode {          
	
	/**
	 * These ordinals are compile-time constants that can be case labels when switching on
	 * ordinalValue(). They must stay 0 to 3 with no gaps to match the array slots.
	 */
	public static class Ordinals {
		public static final byte BOTH = 0;
		public static final byte NONE = 1;
		public static final byte VERTICAL = 2;
		public static final byte HORIZONTAL = 3;
	}
	
	private static SapTableGridMode[] valuesByIndex = new SapTableGridMode[4];

	static {
		valuesByIndex[Ordinals.BOTH] = BOTH = new SapTableGridMode("BOTH", Ordinals.BOTH);
		valuesByIndex[Ordinals.NONE] = NONE = new SapTableGridMode("NONE", Ordinals.NONE);
		valuesByIndex[Ordinals.VERTICAL] = VERTICAL = new SapTableGridMode("VERTICAL", Ordinals.VERTICAL);
		valuesByIndex[Ordinals.HORIZONTAL] = HORIZONTAL = new SapTableGridMode("HORIZONTAL", Ordinals.HORIZONTAL);
	}

	// BOTH ("BOTH")
	public static final SapTableGridMode BOTH;

	// NONE ("NONE")
	public static final SapTableGridMode NONE;

	// VERTICAL ("VERTICAL")
	public static final SapTableGridMode VERTICAL;

	// HORIZONTAL ("HORIZONTAL")
	public static final SapTableGridMode HORIZONTAL;

	private final String stringValue;
	private final byte ordinalValue;

	private SapTableGridMode(String stringValue, byte ordinalValue)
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

	public static SapTableGridMode valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		// An unmatched or null name yields BOTH, not NONE. valueOf("NONE") returns NONE at i = 1,
		// but because matching is case-sensitive, valueOf("none") returns BOTH.
		return valuesByIndex[0]; // BOTH
	}
}

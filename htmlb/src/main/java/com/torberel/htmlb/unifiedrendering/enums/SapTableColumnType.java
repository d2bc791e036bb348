/*
 * Provides the two column types, STANDARD and SELECTIONCOLUMN, as a hand-built typesafe enum. Each
 * instance is created once in the static initializer, registered in valuesByIndex at its byte
 * ordinal and exposed as a public field.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableColumnType {          
	
	public static class Ordinals {
		public static final byte STANDARD = 0;
		public static final byte SELECTIONCOLUMN = 1;
	}
	
	/**
	 * Sized to the two ordinals. Each slot must be filled before valueOf runs, because it calls
	 * toString on every slot it visits.
	 */
	private static SapTableColumnType[] valuesByIndex = new SapTableColumnType[2];

	static {
		valuesByIndex[Ordinals.STANDARD] = STANDARD = new SapTableColumnType("STANDARD", Ordinals.STANDARD);
		valuesByIndex[Ordinals.SELECTIONCOLUMN] = SELECTIONCOLUMN = new SapTableColumnType("SELECTIONCOLUMN", Ordinals.SELECTIONCOLUMN);
	}

	// STANDARD ("STANDARD")
	public static final SapTableColumnType STANDARD;

	// SELECTIONCOLUMN ("SELECTIONCOLUMN")
	public static final SapTableColumnType SELECTIONCOLUMN;

	private final String stringValue;
	private final byte ordinalValue;

	private SapTableColumnType(String stringValue, byte ordinalValue)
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

	public static SapTableColumnType valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		// Only the exact string "SELECTIONCOLUMN" selects the second value, and every other input,
		// null included, ends here at STANDARD.
		return valuesByIndex[0]; // STANDARD
	}
}

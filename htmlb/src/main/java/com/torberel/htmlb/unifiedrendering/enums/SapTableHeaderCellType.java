/*
 * Provides the two header cell types, STANDARD and SELECTIONCOLUMN, as a hand-built typesafe enum.
 * The static initializer creates each instance once and stores it both in valuesByIndex at its
 * byte ordinal and in its public field.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableHeaderCellType {          
	
	public static class Ordinals {
		public static final byte STANDARD = 0;
		public static final byte SELECTIONCOLUMN = 1;
	}
	
	private static SapTableHeaderCellType[] valuesByIndex = new SapTableHeaderCellType[2];

	static {
		// These share names and ordinals with SapTableColumnType but are distinct objects of
		// another class. A column type and a header cell type therefore never compare equal, even
		// when their names match.
		valuesByIndex[Ordinals.STANDARD] = STANDARD = new SapTableHeaderCellType("STANDARD", Ordinals.STANDARD);
		valuesByIndex[Ordinals.SELECTIONCOLUMN] = SELECTIONCOLUMN = new SapTableHeaderCellType("SELECTIONCOLUMN", Ordinals.SELECTIONCOLUMN);
	}

	// STANDARD ("STANDARD")
	public static final SapTableHeaderCellType STANDARD;

	// SELECTIONCOLUMN ("SELECTIONCOLUMN")
	public static final SapTableHeaderCellType SELECTIONCOLUMN;

	private final String stringValue;
	private final byte ordinalValue;

	private SapTableHeaderCellType(String stringValue, byte ordinalValue)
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

	public static SapTableHeaderCellType valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		// Reached after both slots fail to match, so null or any other name falls back to
		// STANDARD.
		return valuesByIndex[0]; // STANDARD
	}
}

/*
 * Holds the seven table cell types as a hand-built typesafe enum. The static initializer creates
 * one instance per name and stores it both in valuesByIndex at its byte ordinal and in a public
 * field. valueOf and iterateValues both read that array.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SapTableCellType {          
	
	/**
	 * Ordinals 0 to 6 double as indices into the seven-slot valuesByIndex. A new type therefore
	 * needs the next number, a larger array, a static initializer line and a field.
	 */
	public static class Ordinals {
		public static final byte TEXT = 0;
		public static final byte EDIT = 1;
		public static final byte EMPTYROW = 2;
		public static final byte EMPTYCELL = 3;
		public static final byte FORMAT = 4;
		public static final byte ROWCREATOR = 5;
		public static final byte INFO = 6;
	}
	
	/**
	 * Declared before the static block so the array exists when the block fills it.
	 */
	private static SapTableCellType[] valuesByIndex = new SapTableCellType[7];

	static {
		valuesByIndex[Ordinals.TEXT] = TEXT = new SapTableCellType("TEXT", Ordinals.TEXT);
		valuesByIndex[Ordinals.EDIT] = EDIT = new SapTableCellType("EDIT", Ordinals.EDIT);
		valuesByIndex[Ordinals.EMPTYROW] = EMPTYROW = new SapTableCellType("EMPTYROW", Ordinals.EMPTYROW);
		valuesByIndex[Ordinals.EMPTYCELL] = EMPTYCELL = new SapTableCellType("EMPTYCELL", Ordinals.EMPTYCELL);
		valuesByIndex[Ordinals.FORMAT] = FORMAT = new SapTableCellType("FORMAT", Ordinals.FORMAT);
		valuesByIndex[Ordinals.ROWCREATOR] = ROWCREATOR = new SapTableCellType("ROWCREATOR", Ordinals.ROWCREATOR);
		valuesByIndex[Ordinals.INFO] = INFO = new SapTableCellType("INFO", Ordinals.INFO);
	}

	// TEXT ("TEXT")
	public static final SapTableCellType TEXT;

	// EDIT ("EDIT")
	public static final SapTableCellType EDIT;

	// EMPTYROW ("EMPTYROW")
	public static final SapTableCellType EMPTYROW;

	// EMPTYCELL ("EMPTYCELL")
	public static final SapTableCellType EMPTYCELL;

	// FORMAT ("FORMAT")
	public static final SapTableCellType FORMAT;

	// ROWCREATOR ("ROWCREATOR")
	public static final SapTableCellType ROWCREATOR;

	// INFO ("INFO")
	public static final SapTableCellType INFO;

	private final String stringValue;
	private final byte ordinalValue;

	private SapTableCellType(String stringValue, byte ordinalValue)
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
				// With seven slots, this is true for index -1 through 5, so a loop sees exactly
				// seven values.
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
	 * Matching is exact and case-sensitive, and null or any unknown name yields TEXT. For example,
	 * valueOf("EDIT") returns EDIT at i = 1, and valueOf("edit") returns TEXT.
	 */
	public static SapTableCellType valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		return valuesByIndex[0]; // TEXT
	}
}

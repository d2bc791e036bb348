/*
 * Defines a fixed set of three cell positions as a class with a private constructor, so the
 * instances created here are the only ones and can be compared with ==. Each instance sits in
 * valuesByIndex at the slot equal to its ordinal, and both iterateValues and valueOf walk that
 * array in slot order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewCellPosition
{
	/**
	 * Declared before the constants so it is already allocated when their initializers store into
	 * it. Its length must equal the number of constants.
	 */
	static private TableViewCellPosition[] valuesByIndex = new TableViewCellPosition[3];
   
	public static class	Ordinals
	{
		public static final byte FIRST			= 0;
		public static final byte STANDARD		= 1;
		public static final byte LAST			= 2;
	} // Ordinals

	public static final TableViewCellPosition FIRST		= valuesByIndex[0] = new TableViewCellPosition("FIRST",Ordinals.FIRST);
	public static final TableViewCellPosition STANDARD	= valuesByIndex[1] = new TableViewCellPosition("STANDARD",Ordinals.STANDARD);
	public static final TableViewCellPosition LAST		= valuesByIndex[2] = new TableViewCellPosition("LAST",Ordinals.LAST);

	private final String stringValue;
	private final byte ordinalValue;

	private TableViewCellPosition(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewCellPosition

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	static public Iterator iterateValues() {
		return new Iterator() {
			private int index = -1;

			public boolean hasNext() {
				return (index < valuesByIndex.length - 1);
			} // hasNext

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();

				return valuesByIndex[++index];
			} // next

			public void remove() {
				throw new java.lang.UnsupportedOperationException();
			} // remove
		};
	} // iterateValues

	/**
	 * Matches the name exactly and case-sensitively: "LAST" gives LAST, while "last" or null falls
	 * through to FIRST.
	 */
	static public TableViewCellPosition valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TableViewCellPosition

/*
 * Defines two cell types, DISPLAY and EDIT, as the only instances of a class with a private
 * constructor, each stored in valuesByIndex at its ordinal. iterateValues returns them in that
 * order, and valueOf maps a name back to an instance.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewCellType
{
	/**
	 * Allocated before the constants that fill it. The length of 2 must track the number of
	 * constants.
	 */
	static private TableViewCellType[] valuesByIndex = new TableViewCellType[2];
   
	public static class	Ordinals
	{
		public static final byte DISPLAY		= 0;
		public static final byte EDIT			= 1;
	} // Ordinals

	public static final TableViewCellType DISPLAY		= valuesByIndex[0] = new TableViewCellType("DISPLAY",Ordinals.DISPLAY);
	public static final TableViewCellType EDIT			= valuesByIndex[1] = new TableViewCellType("EDIT",Ordinals.EDIT);

	private final String stringValue;
	private final byte ordinalValue;

	private TableViewCellType(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewCellType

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

			// Yields DISPLAY, then EDIT, then throws NoSuchElementException.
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
	 * Looks up by exact name. Any other string, or null, returns DISPLAY from slot 0.
	 */
	static public TableViewCellType valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TableViewCellType

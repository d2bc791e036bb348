/*
 * Defines four table selection modes, from NONE to MULTISELECTWITHOPTIONS, as the only instances
 * of a class with a private constructor. valuesByIndex holds them at their ordinals, so
 * iterateValues returns them in ordinal order and valueOf searches the same array by name. The
 * nested Ordinals constants let callers switch on ordinalValue().
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewSelectionMode
{
	/**
	 * The length of 4 must equal the number of constants. The array is allocated first so the
	 * constant initializers below can store into it.
	 */
	static private TableViewSelectionMode[] valuesByIndex = new TableViewSelectionMode[4];
   
	public static class	Ordinals
	{
		public static final byte NONE			= 0;
		public static final byte SINGLESELECT		= 1;
		public static final byte MULTISELECT		= 2;
		public static final byte MULTISELECTWITHOPTIONS		= 3;
	} // Ordinals

	public static final TableViewSelectionMode NONE			= valuesByIndex[0] = new TableViewSelectionMode("NONE",Ordinals.NONE);
	public static final TableViewSelectionMode SINGLESELECT			= valuesByIndex[1] = new TableViewSelectionMode("SINGLESELECT",Ordinals.SINGLESELECT);
	public static final TableViewSelectionMode MULTISELECT			= valuesByIndex[2] = new TableViewSelectionMode("MULTISELECT",Ordinals.MULTISELECT);
	public static final TableViewSelectionMode MULTISELECTWITHOPTIONS			= valuesByIndex[3] = new TableViewSelectionMode("MULTISELECTWITHOPTIONS",Ordinals.MULTISELECTWITHOPTIONS);

	private final String stringValue;
	private final byte ordinalValue;

	private TableViewSelectionMode(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewSelectionMode

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	/**
	 * The cursor starts at -1 and next() pre-increments, so four calls yield slots 0 to 3 and a
	 * fifth throws NoSuchElementException.
	 */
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

	static public TableViewSelectionMode valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		// NONE, at slot 0, is what an unrecognized or null name maps to.
		return valuesByIndex[0];
	} // valueOf
} // TableViewSelectionMode

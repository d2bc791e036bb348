/*
 * Defines two table navigation modes, BYPAGE and BYLINE, as the only instances of a class with a
 * private constructor. Each is kept in valuesByIndex at its ordinal, which iterateValues walks in
 * order and valueOf searches by name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewNavigationMode
{
	static private TableViewNavigationMode[] valuesByIndex = new TableViewNavigationMode[2];
   
	public static class	Ordinals
	{
		/**
		 * BYPAGE is ordinal 0 here, the reverse of TableViewPaginationMode, where BYLINE is 0. The
		 * ordinals of the two types are therefore not interchangeable.
		 */
		public static final byte BYPAGE			= 0;
		public static final byte BYLINE			= 1;
	} // Ordinals

	public static final TableViewNavigationMode BYPAGE			= valuesByIndex[0] = new TableViewNavigationMode("BYPAGE",Ordinals.BYPAGE);
	public static final TableViewNavigationMode BYLINE			= valuesByIndex[1] = new TableViewNavigationMode("BYLINE",Ordinals.BYLINE);

	private final String stringValue;
	private final byte ordinalValue;

	/**
	 * The constructor is private, so no instances beyond the two above can exist and == comparison
	 * is enough.
	 */
	private TableViewNavigationMode(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewNavigationMode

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
	 * Any unmatched name, including null, gives BYPAGE, the slot-0 value.
	 */
	static public TableViewNavigationMode valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TableViewNavigationMode

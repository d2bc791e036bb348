/*
 * Defines two pagination modes, BYLINE and BYPAGE, as fixed instances of a class with a private
 * constructor, each stored in valuesByIndex at its ordinal for use by iterateValues and valueOf.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewPaginationMode
{
	static private TableViewPaginationMode[] valuesByIndex = new TableViewPaginationMode[2];
   
	public static class	Ordinals
	{
		/**
		 * BYLINE takes ordinal 0 and is therefore the fallback of valueOf, whereas
		 * TableViewNavigationMode puts BYPAGE first. Code converting between the two types has to
		 * go by name, not by ordinal.
		 */
		public static final byte BYLINE			= 0;
		public static final byte BYPAGE			= 1;
	} // Ordinals

	public static final TableViewPaginationMode BYLINE			= valuesByIndex[0] = new TableViewPaginationMode("BYLINE",Ordinals.BYLINE);
	public static final TableViewPaginationMode BYPAGE			= valuesByIndex[1] = new TableViewPaginationMode("BYPAGE",Ordinals.BYPAGE);

	private final String stringValue;
	private final byte ordinalValue;

	private TableViewPaginationMode(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewPaginationMode

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	/**
	 * Each call returns a new cursor that yields BYLINE, then BYPAGE, and remove always throws.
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

	/**
	 * "BYPAGE" returns BYPAGE, while "bypage", null or any other string returns BYLINE.
	 */
	static public TableViewPaginationMode valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TableViewPaginationMode

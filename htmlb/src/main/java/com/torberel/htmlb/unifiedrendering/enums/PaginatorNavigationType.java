package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PaginatorNavigationType {

	private static PaginatorNavigationType[] valuesByIndex = new PaginatorNavigationType[4];

	public static final PaginatorNavigationType COLUMN;

	public static final PaginatorNavigationType ITEM;

	public static final PaginatorNavigationType ROW;

	public static final PaginatorNavigationType CALENDAR;

	static {
        // Storing by the Ordinals value, not by creation order, keeps
        // valuesByIndex[o].ordinalValue() equal to o.
        COLUMN = new PaginatorNavigationType("COLUMN", Ordinals.COLUMN);
		valuesByIndex[Ordinals.COLUMN] = COLUMN;

		ITEM = new PaginatorNavigationType("ITEM", Ordinals.ITEM);
		valuesByIndex[Ordinals.ITEM] = ITEM;

		ROW = new PaginatorNavigationType("ROW", Ordinals.ROW);
		valuesByIndex[Ordinals.ROW] = ROW;

		CALENDAR = new PaginatorNavigationType("CALENDAR", Ordinals.CALENDAR);
		valuesByIndex[Ordinals.CALENDAR] = CALENDAR;
	}

	public static class Ordinals {

		public static final byte COLUMN = 0;

		public static final byte ITEM = 1;

		public static final byte ROW = 2;

		public static final byte CALENDAR = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PaginatorNavigationType(String stringValue, byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}

	public String toString() {
		return stringValue;
	}

	public byte ordinalValue() {
		return ordinalValue;
	}

	/**
	 * Yields COLUMN, ITEM, ROW and CALENDAR in that order; hasNext turns false once the index
	 * reaches 3.
	 */
	public static Iterator iterateValues() {
		return new Iterator() {
			private int index = -1;

			public boolean hasNext() {
				return (index < valuesByIndex.length - 1);
			}

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();
				return valuesByIndex[++index];
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	/**
	 * Falls back to COLUMN when nothing matches, including on null.
	 */
	public static PaginatorNavigationType valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return COLUMN;
	}

}

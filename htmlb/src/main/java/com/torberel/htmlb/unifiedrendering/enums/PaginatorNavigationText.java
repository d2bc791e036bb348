package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PaginatorNavigationText {

	private static PaginatorNavigationText[] valuesByIndex = new PaginatorNavigationText[4];

	public static final PaginatorNavigationText PAGE;

	public static final PaginatorNavigationText COLUMN;

	public static final PaginatorNavigationText ROW;

	public static final PaginatorNavigationText ITEM;

	static {
        PAGE = new PaginatorNavigationText("PAGE", Ordinals.PAGE);
		valuesByIndex[Ordinals.PAGE] = PAGE;

		COLUMN = new PaginatorNavigationText("COLUMN", Ordinals.COLUMN);
		valuesByIndex[Ordinals.COLUMN] = COLUMN;

		ROW = new PaginatorNavigationText("ROW", Ordinals.ROW);
		valuesByIndex[Ordinals.ROW] = ROW;

		ITEM = new PaginatorNavigationText("ITEM", Ordinals.ITEM);
		valuesByIndex[Ordinals.ITEM] = ITEM;
	}

	public static class Ordinals {

		public static final byte PAGE = 0;

		public static final byte COLUMN = 1;

		public static final byte ROW = 2;

		public static final byte ITEM = 3;

	}

	/**
	 * Holds the same string as the constant's name, which is what valueOf compares against.
	 */
	private final String stringValue;

	/**
	 * Fixed per constant, from 0 for PAGE up to 3 for ITEM.
	 */
	private final byte ordinalValue;

	private PaginatorNavigationText(String stringValue, byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}

	public String toString() {
		return stringValue;
	}

	public byte ordinalValue() {
		return ordinalValue;
	}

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
	 * Scans in ordinal order: valueOf("ROW") matches at i = 2, and a miss after all four checks
	 * gives PAGE.
	 */
	public static PaginatorNavigationText valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return PAGE;
	}

}

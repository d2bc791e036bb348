package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PaginatorNavigationMode {

	/**
	 * The length of 2 fixes both how many values iterateValues yields and how far valueOf
	 * searches.
	 */
	private static PaginatorNavigationMode[] valuesByIndex = new PaginatorNavigationMode[2];

	public static final PaginatorNavigationMode HORIZONTAL;

	public static final PaginatorNavigationMode VERTICAL;

	static {
        HORIZONTAL = new PaginatorNavigationMode("HORIZONTAL", Ordinals.HORIZONTAL);
		valuesByIndex[Ordinals.HORIZONTAL] = HORIZONTAL;

		VERTICAL = new PaginatorNavigationMode("VERTICAL", Ordinals.VERTICAL);
		valuesByIndex[Ordinals.VERTICAL] = VERTICAL;
	}

	public static class Ordinals {

		public static final byte HORIZONTAL = 0;

		public static final byte VERTICAL = 1;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PaginatorNavigationMode(String stringValue, byte ordinalValue) {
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
	 * Each call returns a fresh iterator with its own index, so separate walks do not interfere;
	 * remove is not supported.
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
	 * Returns HORIZONTAL for any name that is not exactly "HORIZONTAL" or "VERTICAL".
	 */
	public static PaginatorNavigationMode valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return HORIZONTAL;
	}

}

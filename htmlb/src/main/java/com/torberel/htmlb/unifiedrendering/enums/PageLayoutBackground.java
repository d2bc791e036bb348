package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PageLayoutBackground {

	private static PageLayoutBackground[] valuesByIndex = new PageLayoutBackground[4];

	public static final PageLayoutBackground TRANSPARENT;

	public static final PageLayoutBackground PLAIN;

	public static final PageLayoutBackground FILL1;

	public static final PageLayoutBackground HELP;

	static {
        TRANSPARENT = new PageLayoutBackground("TRANSPARENT", Ordinals.TRANSPARENT);
		valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT;

		PLAIN = new PageLayoutBackground("PLAIN", Ordinals.PLAIN);
		valuesByIndex[Ordinals.PLAIN] = PLAIN;

		FILL1 = new PageLayoutBackground("FILL1", Ordinals.FILL1);
		valuesByIndex[Ordinals.FILL1] = FILL1;

		HELP = new PageLayoutBackground("HELP", Ordinals.HELP);
		valuesByIndex[Ordinals.HELP] = HELP;
	}

	public static class Ordinals {

		public static final byte TRANSPARENT = 0;

		public static final byte PLAIN = 1;

		public static final byte FILL1 = 2;

		public static final byte HELP = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PageLayoutBackground(String stringValue, byte ordinalValue) {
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
	 * The index starts at -1 and next pre-increments it, so four calls return TRANSPARENT, PLAIN,
	 * FILL1 and HELP. After that the index is 3, hasNext tests 3 < 3, and a fifth call throws
	 * NoSuchElementException.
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
	 * Unknown or null names yield TRANSPARENT rather than null.
	 */
	public static PageLayoutBackground valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return TRANSPARENT;
	}

}

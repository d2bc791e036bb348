package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PageLayoutBorder {

	private static PageLayoutBorder[] valuesByIndex = new PageLayoutBorder[4];

	public static final PageLayoutBorder NONE;

	public static final PageLayoutBorder CLOSURE;

	public static final PageLayoutBorder AREADIVIDER;

	public static final PageLayoutBorder SUBAREADIVIDER;

	static {
        // Each constant must be stored at its own ordinal; if two ordinals shared a value, a slot
        // would stay null and valueOf would dereference it.
        NONE = new PageLayoutBorder("NONE", Ordinals.NONE);
		valuesByIndex[Ordinals.NONE] = NONE;

		CLOSURE = new PageLayoutBorder("CLOSURE", Ordinals.CLOSURE);
		valuesByIndex[Ordinals.CLOSURE] = CLOSURE;

		AREADIVIDER = new PageLayoutBorder("AREADIVIDER", Ordinals.AREADIVIDER);
		valuesByIndex[Ordinals.AREADIVIDER] = AREADIVIDER;

		SUBAREADIVIDER = new PageLayoutBorder("SUBAREADIVIDER", Ordinals.SUBAREADIVIDER);
		valuesByIndex[Ordinals.SUBAREADIVIDER] = SUBAREADIVIDER;
	}

	/**
	 * The byte values are compile-time constants, so they can serve as switch case labels on
	 * ordinalValue().
	 */
	public static class Ordinals {

		public static final byte NONE = 0;

		public static final byte CLOSURE = 1;

		public static final byte AREADIVIDER = 2;

		public static final byte SUBAREADIVIDER = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PageLayoutBorder(String stringValue, byte ordinalValue) {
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
	 * A name such as "Closure" matches nothing because equals is case-sensitive, and the result is
	 * NONE.
	 */
	public static PageLayoutBorder valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return NONE;
	}

}

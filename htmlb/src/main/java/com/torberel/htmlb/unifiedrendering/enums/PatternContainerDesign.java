package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PatternContainerDesign {

	/**
	 * Three slots, one per constant; adding a design means enlarging this array and adding an
	 * Ordinals entry.
	 */
	private static PatternContainerDesign[] valuesByIndex = new PatternContainerDesign[3];

	public static final PatternContainerDesign TRANSPARENT;

	public static final PatternContainerDesign PLAIN;

	public static final PatternContainerDesign FILL;

	static {
        TRANSPARENT = new PatternContainerDesign("TRANSPARENT", Ordinals.TRANSPARENT);
		valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT;

		PLAIN = new PatternContainerDesign("PLAIN", Ordinals.PLAIN);
		valuesByIndex[Ordinals.PLAIN] = PLAIN;

		FILL = new PatternContainerDesign("FILL", Ordinals.FILL);
		valuesByIndex[Ordinals.FILL] = FILL;
	}

	public static class Ordinals {

		public static final byte TRANSPARENT = 0;

		public static final byte PLAIN = 1;

		public static final byte FILL = 2;

	}

	private final String stringValue;

	private final byte ordinalValue;

	/**
	 * The constructor is private, so the static block is the only place instances are created and
	 * identity comparison is enough.
	 */
	private PatternContainerDesign(String stringValue, byte ordinalValue) {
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
	 * "FILL" returns FILL at i = 2, while "Fill" misses and returns TRANSPARENT.
	 */
	public static PatternContainerDesign valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return TRANSPARENT;
	}

}

package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PhaseIndicatorBackgroundDesign {

	/**
	 * Sized 2; hasNext compares against length - 1, so the iterator stops after the two stored
	 * constants.
	 */
	private static PhaseIndicatorBackgroundDesign[] valuesByIndex = new PhaseIndicatorBackgroundDesign[2];

	public static final PhaseIndicatorBackgroundDesign TRANSPARENT;

	public static final PhaseIndicatorBackgroundDesign EMPHASIZED;

	static {
        TRANSPARENT = new PhaseIndicatorBackgroundDesign("TRANSPARENT", Ordinals.TRANSPARENT);
		valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT;

		EMPHASIZED = new PhaseIndicatorBackgroundDesign("EMPHASIZED", Ordinals.EMPHASIZED);
		valuesByIndex[Ordinals.EMPHASIZED] = EMPHASIZED;
	}

	public static class Ordinals {

		public static final byte TRANSPARENT = 0;

		public static final byte EMPHASIZED = 1;

	}

	private final String stringValue;

	private final byte ordinalValue;

	/**
	 * Only the static block calls this, so the two constants are the only instances.
	 */
	private PhaseIndicatorBackgroundDesign(String stringValue, byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}

	/**
	 * Returns the exact string that valueOf matches, so valueOf(x.toString()) returns x for each
	 * constant.
	 */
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
	 * "EMPHASIZED" matches at i = 1; anything else, null included, returns TRANSPARENT.
	 */
	public static PhaseIndicatorBackgroundDesign valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return TRANSPARENT;
	}

}

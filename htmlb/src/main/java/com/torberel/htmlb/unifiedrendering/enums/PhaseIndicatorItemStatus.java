package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PhaseIndicatorItemStatus {

	/**
	 * Length 4; an Ordinals value of 4 or more would raise ArrayIndexOutOfBoundsException during
	 * class initialization.
	 */
	private static PhaseIndicatorItemStatus[] valuesByIndex = new PhaseIndicatorItemStatus[4];

	public static final PhaseIndicatorItemStatus NONE;

	public static final PhaseIndicatorItemStatus COMPLETED;

	public static final PhaseIndicatorItemStatus WARNING;

	public static final PhaseIndicatorItemStatus UNAVAILABLE;

	static {
        NONE = new PhaseIndicatorItemStatus("NONE", Ordinals.NONE);
		valuesByIndex[Ordinals.NONE] = NONE;

		COMPLETED = new PhaseIndicatorItemStatus("COMPLETED", Ordinals.COMPLETED);
		valuesByIndex[Ordinals.COMPLETED] = COMPLETED;

		WARNING = new PhaseIndicatorItemStatus("WARNING", Ordinals.WARNING);
		valuesByIndex[Ordinals.WARNING] = WARNING;

		UNAVAILABLE = new PhaseIndicatorItemStatus("UNAVAILABLE", Ordinals.UNAVAILABLE);
		valuesByIndex[Ordinals.UNAVAILABLE] = UNAVAILABLE;
	}

	public static class Ordinals {

		public static final byte NONE = 0;

		public static final byte COMPLETED = 1;

		public static final byte WARNING = 2;

		public static final byte UNAVAILABLE = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PhaseIndicatorItemStatus(String stringValue, byte ordinalValue) {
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
	 * Four next calls give NONE, COMPLETED, WARNING and UNAVAILABLE, and a fifth throws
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
	 * Defaults to NONE when no name matches, including on null.
	 */
	public static PhaseIndicatorItemStatus valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return NONE;
	}

}

package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PatternContainerSequenceStatus {

	private static PatternContainerSequenceStatus[] valuesByIndex = new PatternContainerSequenceStatus[4];

	public static final PatternContainerSequenceStatus NONE;

	public static final PatternContainerSequenceStatus ERROR;

	public static final PatternContainerSequenceStatus WARNING;

	public static final PatternContainerSequenceStatus DONE;

	static {
        NONE = new PatternContainerSequenceStatus("NONE", Ordinals.NONE);
		valuesByIndex[Ordinals.NONE] = NONE;

		ERROR = new PatternContainerSequenceStatus("ERROR", Ordinals.ERROR);
		valuesByIndex[Ordinals.ERROR] = ERROR;

		WARNING = new PatternContainerSequenceStatus("WARNING", Ordinals.WARNING);
		valuesByIndex[Ordinals.WARNING] = WARNING;

		DONE = new PatternContainerSequenceStatus("DONE", Ordinals.DONE);
		valuesByIndex[Ordinals.DONE] = DONE;
	}

	/**
	 * These bytes equal each instance's ordinalValue() and can be used as switch case labels.
	 */
	public static class Ordinals {

		public static final byte NONE = 0;

		public static final byte ERROR = 1;

		public static final byte WARNING = 2;

		public static final byte DONE = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PatternContainerSequenceStatus(String stringValue, byte ordinalValue) {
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
	 * Starting from -1, the iterator returns NONE through DONE; after DONE the index is 3, so
	 * hasNext is false. remove throws UnsupportedOperationException.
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
	 * Any unmatched or null name maps to NONE.
	 */
	public static PatternContainerSequenceStatus valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return NONE;
	}

}

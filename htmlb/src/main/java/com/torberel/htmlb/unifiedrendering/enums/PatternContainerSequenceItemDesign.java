package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PatternContainerSequenceItemDesign {

	/**
	 * Must stay above the static block; if it were moved after it, the block would write into a
	 * null array and class initialization would fail.
	 */
	private static PatternContainerSequenceItemDesign[] valuesByIndex = new PatternContainerSequenceItemDesign[4];

	public static final PatternContainerSequenceItemDesign DEFAULT;

	public static final PatternContainerSequenceItemDesign INTERMEDIATE;

	public static final PatternContainerSequenceItemDesign LASTBRANCH;

	public static final PatternContainerSequenceItemDesign TERMINATOR;

	static {
        DEFAULT = new PatternContainerSequenceItemDesign("DEFAULT", Ordinals.DEFAULT);
		valuesByIndex[Ordinals.DEFAULT] = DEFAULT;

		INTERMEDIATE = new PatternContainerSequenceItemDesign("INTERMEDIATE", Ordinals.INTERMEDIATE);
		valuesByIndex[Ordinals.INTERMEDIATE] = INTERMEDIATE;

		LASTBRANCH = new PatternContainerSequenceItemDesign("LASTBRANCH", Ordinals.LASTBRANCH);
		valuesByIndex[Ordinals.LASTBRANCH] = LASTBRANCH;

		TERMINATOR = new PatternContainerSequenceItemDesign("TERMINATOR", Ordinals.TERMINATOR);
		valuesByIndex[Ordinals.TERMINATOR] = TERMINATOR;
	}

	public static class Ordinals {

		public static final byte DEFAULT = 0;

		public static final byte INTERMEDIATE = 1;

		public static final byte LASTBRANCH = 2;

		public static final byte TERMINATOR = 3;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PatternContainerSequenceItemDesign(String stringValue, byte ordinalValue) {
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
	 * Returns a raw Iterator, so next gives Object and callers must cast each element.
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
	 * Defaults to DEFAULT when no name matches, including on null.
	 */
	public static PatternContainerSequenceItemDesign valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return DEFAULT;
	}

}

/*
 * Models the three page header item designs as a fixed set of singleton objects. The static block
 * builds each constant with its name and byte ordinal and stores it in valuesByIndex at that
 * ordinal. iterateValues walks the constants in ordinal order, and valueOf maps a name from
 * toString back to its constant.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PageHeaderItemDesign {

	/**
	 * Declared above the static block so that its initializer runs first and the block can fill
	 * it; its length of 3 must match the number of constants.
	 */
	private static PageHeaderItemDesign[] valuesByIndex = new PageHeaderItemDesign[3];

	public static final PageHeaderItemDesign PLAIN;

	public static final PageHeaderItemDesign EMPHASIZED;

	public static final PageHeaderItemDesign TRANSPARENT;

	static {
        PLAIN = new PageHeaderItemDesign("PLAIN", Ordinals.PLAIN);
		valuesByIndex[Ordinals.PLAIN] = PLAIN;

		EMPHASIZED = new PageHeaderItemDesign("EMPHASIZED", Ordinals.EMPHASIZED);
		valuesByIndex[Ordinals.EMPHASIZED] = EMPHASIZED;

		TRANSPARENT = new PageHeaderItemDesign("TRANSPARENT", Ordinals.TRANSPARENT);
		valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT;
	}

	public static class Ordinals {

		public static final byte PLAIN = 0;

		public static final byte EMPHASIZED = 1;

		public static final byte TRANSPARENT = 2;

	}

	private final String stringValue;

	private final byte ordinalValue;

	private PageHeaderItemDesign(String stringValue, byte ordinalValue) {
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
	 * The match on toString is exact and case-sensitive, so "emphasized" or null matches nothing
	 * and falls through to PLAIN.
	 */
	public static PageHeaderItemDesign valueOf(String value) {
		for (int i = 0; i < valuesByIndex.length; i++)
			if (valuesByIndex[i].toString().equals(value))
				return valuesByIndex[i];
		return PLAIN;
	}

}

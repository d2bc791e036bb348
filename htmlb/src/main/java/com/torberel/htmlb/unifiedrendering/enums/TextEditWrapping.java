/*
 * Defines three wrapping modes, OFF, HARD and SOFT, as the only instances of a class with a
 * private constructor. They sit in valuesByIndex at their ordinals, which iterateValues walks in
 * order and valueOf searches by exact name.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextEditWrapping
{
	/**
	 * Allocated before the constants, which fill slots 0 to 2 while the class initializes.
	 */
	static private TextEditWrapping[] valuesByIndex = new TextEditWrapping[3];
   
	public static class	Ordinals
	{
		public static final byte OFF			= 0;
		public static final byte HARD			= 1;
		public static final byte SOFT			= 2;
	} // Ordinals

	public static final TextEditWrapping OFF			= valuesByIndex[0] = new TextEditWrapping("OFF",Ordinals.OFF);
	public static final TextEditWrapping HARD			= valuesByIndex[1] = new TextEditWrapping("HARD",Ordinals.HARD);
	public static final TextEditWrapping SOFT			= valuesByIndex[2] = new TextEditWrapping("SOFT",Ordinals.SOFT);

	private final String stringValue;
	private final byte ordinalValue;

	private TextEditWrapping(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TextEditWrapping

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	static public Iterator iterateValues() {
		return new Iterator() {
			private int index = -1;

			// Returns false once index reaches 2, the last slot, so each iterator returns exactly
			// three values.
			public boolean hasNext() {
				return (index < valuesByIndex.length - 1);
			} // hasNext

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();

				return valuesByIndex[++index];
			} // next

			// Removal is refused, since the three values are fixed.
			public void remove() {
				throw new java.lang.UnsupportedOperationException();
			} // remove
		};
	} // iterateValues

	/**
	 * An unmatched or null name returns OFF, the slot-0 value, while "SOFT" returns SOFT.
	 */
	static public TextEditWrapping valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TextEditWrapping

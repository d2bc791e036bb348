/*
 * Defines five text decorations as fixed instances of a class with a private constructor, each
 * stored in valuesByIndex at its ordinal. iterateValues yields them in that order, and valueOf
 * maps a name back to its instance, with slot 0 as the fallback.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TextDecoration
{
	static private TextDecoration[] valuesByIndex = new TextDecoration[5];
   
	public static class	Ordinals
	{
		/**
		 * UNDERLINE, not NORMAL, holds ordinal 0. It therefore comes first in iteration and is
		 * what valueOf returns for an unknown name.
		 */
		public static final byte UNDERLINE		= 0;
		public static final byte NORMAL			= 1;
		public static final byte OVERLINE		= 2;
		public static final byte LINETHROUGH		= 3;
		public static final byte PREDEFINED		= 4;
	} // Ordinals

	/**
	 * The index written and the ordinal passed must match on every line, or ordinalValue() would
	 * disagree with iteration order.
	 */
	public static final TextDecoration UNDERLINE		= valuesByIndex[0] = new TextDecoration("UNDERLINE",Ordinals.UNDERLINE);
	public static final TextDecoration NORMAL		= valuesByIndex[1] = new TextDecoration("NORMAL",Ordinals.NORMAL);
	public static final TextDecoration OVERLINE		= valuesByIndex[2] = new TextDecoration("OVERLINE",Ordinals.OVERLINE);
	public static final TextDecoration LINETHROUGH		= valuesByIndex[3] = new TextDecoration("LINETHROUGH",Ordinals.LINETHROUGH);
	public static final TextDecoration PREDEFINED		= valuesByIndex[4] = new TextDecoration("PREDEFINED",Ordinals.PREDEFINED);

	private final String stringValue;
	private final byte ordinalValue;

	private TextDecoration(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TextDecoration

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	static public Iterator iterateValues() {
		return new Iterator() {
			private int index = -1;

			public boolean hasNext() {
				return (index < valuesByIndex.length - 1);
			} // hasNext

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();

				return valuesByIndex[++index];
			} // next

			public void remove() {
				throw new java.lang.UnsupportedOperationException();
			} // remove
		};
	} // iterateValues

	/**
	 * Matching uses String.equals, so "LINETHROUGH" returns LINETHROUGH but "line-through" returns
	 * UNDERLINE.
	 */
	static public TextDecoration valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TextDecoration

/*
 * Defines three table designs as fixed instances of a class with a private constructor.
 * valuesByIndex holds them at the index equal to their ordinal, and iterateValues and valueOf both
 * read that array. The Ordinals byte constants give switch-ready numbers for the same values.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewDesign
{
	/**
	 * Must be allocated ahead of the constants because static initializers run in textual order;
	 * otherwise storing into it would throw a NullPointerException.
	 */
	static private TableViewDesign[] valuesByIndex = new TableViewDesign[3];
   
	public static class	Ordinals
	{
		public static final byte STANDARD		= 0;
		public static final byte ALTERNATING		= 1;
		public static final byte TRANSPARENT		= 2;
	} // Ordinals

	public static final TableViewDesign STANDARD		= valuesByIndex[0] = new TableViewDesign("STANDARD",Ordinals.STANDARD);
	public static final TableViewDesign ALTERNATING		= valuesByIndex[1] = new TableViewDesign("ALTERNATING",Ordinals.ALTERNATING);
	public static final TableViewDesign TRANSPARENT		= valuesByIndex[2] = new TableViewDesign("TRANSPARENT",Ordinals.TRANSPARENT);

	private final String stringValue;
	private final byte ordinalValue;

	private TableViewDesign(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewDesign

	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	static public Iterator iterateValues() {
		return new Iterator() {
			// With three slots the cursor moves -1, 0, 1, 2, and hasNext is false once it reaches
			// 2.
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
	 * "TRANSPARENT" returns TRANSPARENT, while an unknown or differently cased name returns
	 * STANDARD.
	 */
	static public TableViewDesign valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		return valuesByIndex[0];
	} // valueOf
} // TableViewDesign

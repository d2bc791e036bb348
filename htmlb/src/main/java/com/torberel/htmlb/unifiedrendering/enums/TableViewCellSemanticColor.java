/*
 * Defines twenty-two semantic cell colors as fixed instances of a class whose constructor is
 * private, so callers can compare them by identity. Static initialization runs top to bottom:
 * valuesByIndex is allocated first, then each constant is built and stored at the slot given by
 * its ordinal. Lookup by name and iteration both read that array, so slot order is the order
 * callers see.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TableViewCellSemanticColor
{
	/**
	 * The size of 22 matches the twenty-two constants below. A larger size leaves null slots that
	 * valueOf would dereference, and a smaller one throws ArrayIndexOutOfBoundsException while the
	 * class initializes.
	 */
	static private TableViewCellSemanticColor[] valuesByIndex = new TableViewCellSemanticColor[22];
   
	/**
	 * Holds compile-time byte constants, so callers can switch on ordinalValue() with these as
	 * case labels. Each one must equal the array index used for its instance.
	 */
	public static class	Ordinals
	{
		public static final byte STANDARD		= 0;
		public static final byte NEGATIVE		= 1;
		public static final byte POSITIVE		= 2;
		public static final byte TOTAL		= 3;
		public static final byte SUBTOTAL		= 4;
		public static final byte SUBTOTAL_LIGHT		= 5;
		public static final byte BADVALUE_DARK		= 6;
		public static final byte BADVALUE_MEDIUM		= 7;
		public static final byte BADVALUE_LIGHT		= 8;
		public static final byte CRITICALVALUE_DARK		= 9;
		public static final byte CRITICALVALUE_MEDIUM		= 10;
		public static final byte CRITICALVALUE_LIGHT		= 11;
		public static final byte GOODVALUE_DARK		= 12;
		public static final byte GOODVALUE_MEDIUM		= 13;
		public static final byte GOODVALUE_LIGHT		= 14;
		public static final byte GROUP_HIGHLIGHTED		= 15;
		public static final byte GROUP_HIGHLIGHTED_LIGHT		= 16;
		public static final byte KEY_MEDIUM		= 17;
		public static final byte GROUP_LEVEL1		= 18;
		public static final byte GROUP_LEVEL2		= 19;
		public static final byte GROUP_LEVEL3		= 20;
		/**
		 * 21 is the highest ordinal and fits in a byte, which holds values up to 127.
		 */
		public static final byte MARKED		= 21;
	} // Ordinals

	/**
	 * Each line builds an instance and stores it in valuesByIndex in one expression. The index
	 * written here and the ordinal passed must stay equal, so that the Nth item from iterateValues
	 * has ordinal N.
	 */
	public static final TableViewCellSemanticColor STANDARD		= valuesByIndex[0] = new TableViewCellSemanticColor("STANDARD",Ordinals.STANDARD);
	public static final TableViewCellSemanticColor NEGATIVE		= valuesByIndex[1] = new TableViewCellSemanticColor("NEGATIVE",Ordinals.NEGATIVE);
	public static final TableViewCellSemanticColor POSITIVE		= valuesByIndex[2] = new TableViewCellSemanticColor("POSITIVE",Ordinals.POSITIVE);
	public static final TableViewCellSemanticColor TOTAL		= valuesByIndex[3] = new TableViewCellSemanticColor("TOTAL",Ordinals.TOTAL);
	public static final TableViewCellSemanticColor SUBTOTAL		= valuesByIndex[4] = new TableViewCellSemanticColor("SUBTOTAL",Ordinals.SUBTOTAL);
	public static final TableViewCellSemanticColor SUBTOTAL_LIGHT		= valuesByIndex[5] = new TableViewCellSemanticColor("SUBTOTAL_LIGHT",Ordinals.SUBTOTAL_LIGHT);
	public static final TableViewCellSemanticColor BADVALUE_DARK		= valuesByIndex[6] = new TableViewCellSemanticColor("BADVALUE_DARK",Ordinals.BADVALUE_DARK);
	public static final TableViewCellSemanticColor BADVALUE_MEDIUM		= valuesByIndex[7] = new TableViewCellSemanticColor("BADVALUE_MEDIUM",Ordinals.BADVALUE_MEDIUM);
	public static final TableViewCellSemanticColor BADVALUE_LIGHT		= valuesByIndex[8] = new TableViewCellSemanticColor("BADVALUE_LIGHT",Ordinals.BADVALUE_LIGHT);
	public static final TableViewCellSemanticColor CRITICALVALUE_DARK		= valuesByIndex[9] = new TableViewCellSemanticColor("CRITICALVALUE_DARK",Ordinals.CRITICALVALUE_DARK);
	public static final TableViewCellSemanticColor CRITICALVALUE_MEDIUM		= valuesByIndex[10] = new TableViewCellSemanticColor("CRITICALVALUE_MEDIUM",Ordinals.CRITICALVALUE_MEDIUM);
	public static final TableViewCellSemanticColor CRITICALVALUE_LIGHT		= valuesByIndex[11] = new TableViewCellSemanticColor("CRITICALVALUE_LIGHT",Ordinals.CRITICALVALUE_LIGHT);
	public static final TableViewCellSemanticColor GOODVALUE_DARK		= valuesByIndex[12] = new TableViewCellSemanticColor("GOODVALUE_DARK",Ordinals.GOODVALUE_DARK);
	public static final TableViewCellSemanticColor GOODVALUE_MEDIUM		= valuesByIndex[13] = new TableViewCellSemanticColor("GOODVALUE_MEDIUM",Ordinals.GOODVALUE_MEDIUM);
	public static final TableViewCellSemanticColor GOODVALUE_LIGHT		= valuesByIndex[14] = new TableViewCellSemanticColor("GOODVALUE_LIGHT",Ordinals.GOODVALUE_LIGHT);
	public static final TableViewCellSemanticColor GROUP_HIGHLIGHTED		= valuesByIndex[15] = new TableViewCellSemanticColor("GROUP_HIGHLIGHTED",Ordinals.GROUP_HIGHLIGHTED);
	public static final TableViewCellSemanticColor GROUP_HIGHLIGHTED_LIGHT		= valuesByIndex[16] = new TableViewCellSemanticColor("GROUP_HIGHLIGHTED_LIGHT",Ordinals.GROUP_HIGHLIGHTED_LIGHT);
	public static final TableViewCellSemanticColor KEY_MEDIUM		= valuesByIndex[17] = new TableViewCellSemanticColor("KEY_MEDIUM",Ordinals.KEY_MEDIUM);
	public static final TableViewCellSemanticColor GROUP_LEVEL1		= valuesByIndex[18] = new TableViewCellSemanticColor("GROUP_LEVEL1",Ordinals.GROUP_LEVEL1);
	public static final TableViewCellSemanticColor GROUP_LEVEL2		= valuesByIndex[19] = new TableViewCellSemanticColor("GROUP_LEVEL2",Ordinals.GROUP_LEVEL2);
	public static final TableViewCellSemanticColor GROUP_LEVEL3		= valuesByIndex[20] = new TableViewCellSemanticColor("GROUP_LEVEL3",Ordinals.GROUP_LEVEL3);
	public static final TableViewCellSemanticColor MARKED		= valuesByIndex[21] = new TableViewCellSemanticColor("MARKED",Ordinals.MARKED);

	/**
	 * The name returned by toString and matched by valueOf.
	 */
	private final String stringValue;
	private final byte ordinalValue;

	private TableViewCellSemanticColor(String stringValue,byte ordinalValue) {
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	} // TableViewCellSemanticColor

	/**
	 * Returns the name given at construction, which is also the key valueOf accepts.
	 */
	public String toString() {
		return stringValue;
	} // toString

	public byte ordinalValue() {
		return ordinalValue;
	} // ordinalValue

	/**
	 * Returns a raw Iterator, so callers cast each Object to TableViewCellSemanticColor. Each call
	 * gets its own cursor.
	 */
	static public Iterator iterateValues() {
		return new Iterator() {
			// Starts at -1 because next() increments before reading. With 22 slots it yields
			// indexes 0 through 21, and hasNext turns false once index reaches 21.
			private int index = -1;

			public boolean hasNext() {
				return (index < valuesByIndex.length - 1);
			} // hasNext

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();

				return valuesByIndex[++index];
			} // next

			// Removal is refused because the set of values is fixed.
			public void remove() {
				throw new java.lang.UnsupportedOperationException();
			} // remove
		};
	} // iterateValues

	/**
	 * Scans in slot order and returns the first instance whose name equals the argument exactly,
	 * so "TOTAL" returns TOTAL.
	 */
	static public TableViewCellSemanticColor valueOf(String valueString) {
		for (int i = 0;i < valuesByIndex.length;i++)
			if (valuesByIndex[i].toString().equals(valueString))
				return valuesByIndex[i];
		// Unmatched input, including a name in the wrong case or null, yields STANDARD, the slot-0
		// value, rather than an exception.
		return valuesByIndex[0];
	} // valueOf
} // TableViewCellSemanticColor

/*
 * Defines a closed set of 47 cell design constants as a hand-built typesafe enum. Each constant is
 * a single object holding a name string and a byte ordinal. The static initializer creates every
 * instance, stores it in valuesByIndex at the slot equal to its ordinal, and assigns it to the
 * matching public field, so the array and the fields hold the same objects. valueOf turns a name
 * back into its instance and falls back to STANDARD. iterateValues walks the array in ordinal
 * order. The constructor is private and only the static initializer calls it, so values can be
 * compared with ==.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A plain class has no built-in values(), ordinal() or enum switch, so ordinalValue, iterateValues
 * and the Ordinals constants fill those roles.
 */
public class SapTableCellDesign {          
	
	/**
	 * Each ordinal is a compile-time byte constant, so it is inlined into calling code and can be
	 * a case label when switching on ordinalValue(). The numbers also index valuesByIndex, so they
	 * must run from 0 with no gaps or repeats. Adding a value means adding the next number here,
	 * enlarging the array, adding a static initializer line and declaring its field.
	 */
	public static class Ordinals {
		/**
		 * Ordinal 0 is also the fallback, because valueOf returns slot 0 whenever no name matches.
		 */
		public static final byte STANDARD = 0;
		public static final byte ALTERNATING = 1;
		public static final byte TRANSPARENT = 2;
		public static final byte NEGATIVE = 3;
		public static final byte POSITIVE = 4;
		public static final byte TOTAL = 5;
		public static final byte SUBTOTAL = 6;
		public static final byte SUBTOTAL_LIGHT = 7;
		public static final byte BADVALUE_DARK = 8;
		public static final byte BADVALUE_MEDIUM = 9;
		public static final byte BADVALUE_LIGHT = 10;
		public static final byte CRITICAL = 11;
		public static final byte CRITICALVALUE_DARK = 12;
		public static final byte CRITICALVALUE_MEDIUM = 13;
		public static final byte CRITICALVALUE_LIGHT = 14;
		public static final byte GOODVALUE_DARK = 15;
		public static final byte GOODVALUE_MEDIUM = 16;
		public static final byte GOODVALUE_LIGHT = 17;
		public static final byte GROUP_HIGHLIGHTED = 18;
		public static final byte GROUP_HIGHLIGHTED_LIGHT = 19;
		public static final byte KEY_MEDIUM = 20;
		public static final byte GROUP_LEVEL1 = 21;
		public static final byte GROUP_LEVEL2 = 22;
		public static final byte GROUP_LEVEL3 = 23;
		public static final byte MARKED = 24;
		public static final byte FILTER = 25;
		public static final byte FILTERICON = 26;
		public static final byte POPIN = 27;
		public static final byte NONE = 28;
		public static final byte DISABLED = 29;
		public static final byte TODAY = 30;
		public static final byte SELECTED1 = 31;
		public static final byte SELECTED2 = 32;
		public static final byte SELECTED3 = 33;
		public static final byte SELECTED4 = 34;
		public static final byte SELECTED5 = 35;
		public static final byte CALENDAR_METAL = 36;
		public static final byte CALENDAR_PEACH = 37;
		public static final byte CALENDAR_BLUE = 38;
		public static final byte CALENDAR_ROSE = 39;
		public static final byte CALENDAR_PURPLE = 40;
		public static final byte CALENDAR_AQUA = 41;
		public static final byte CALENDAR_TEAL = 42;
		public static final byte CALENDAR_YELLOW = 43;
		public static final byte CALENDAR_BROWN = 44;
		public static final byte CALENDAR_DEFAULT = 45;
		/**
		 * The highest ordinal, 46, is why valuesByIndex has length 47. An ordinal at or past the
		 * array length would throw ArrayIndexOutOfBoundsException during class initialization,
		 * which surfaces as ExceptionInInitializerError.
		 */
		public static final byte CALENDAR_GREEN = 46;
	}
	
	/**
	 * Registry of all instances by ordinal, shared by valueOf and every iterator. It must be
	 * declared, and so initialized, before the static block below, because static initializers run
	 * in textual order and the block writes into it. Every slot must be filled, since valueOf
	 * calls toString on each slot it visits.
	 */
	private static SapTableCellDesign[] valuesByIndex = new SapTableCellDesign[47];

	static {
		// Each line builds one instance and assigns it both to its public static final field and
		// to its array slot. Java allows a blank final to be assigned, though not read, in a
		// static initializer that comes before its declaration, and each field must be assigned
		// exactly once or compilation fails. Passing the same Ordinals constant as the slot index
		// and as the constructor argument keeps ordinalValue() equal to the instance's position in
		// the array.
		valuesByIndex[Ordinals.STANDARD] = STANDARD = new SapTableCellDesign("STANDARD", Ordinals.STANDARD);
		valuesByIndex[Ordinals.ALTERNATING] = ALTERNATING = new SapTableCellDesign("ALTERNATING", Ordinals.ALTERNATING);
		valuesByIndex[Ordinals.TRANSPARENT] = TRANSPARENT = new SapTableCellDesign("TRANSPARENT", Ordinals.TRANSPARENT);
		valuesByIndex[Ordinals.NEGATIVE] = NEGATIVE = new SapTableCellDesign("NEGATIVE", Ordinals.NEGATIVE);
		valuesByIndex[Ordinals.POSITIVE] = POSITIVE = new SapTableCellDesign("POSITIVE", Ordinals.POSITIVE);
		valuesByIndex[Ordinals.TOTAL] = TOTAL = new SapTableCellDesign("TOTAL", Ordinals.TOTAL);
		valuesByIndex[Ordinals.SUBTOTAL] = SUBTOTAL = new SapTableCellDesign("SUBTOTAL", Ordinals.SUBTOTAL);
		valuesByIndex[Ordinals.SUBTOTAL_LIGHT] = SUBTOTAL_LIGHT = new SapTableCellDesign("SUBTOTAL_LIGHT", Ordinals.SUBTOTAL_LIGHT);
		valuesByIndex[Ordinals.BADVALUE_DARK] = BADVALUE_DARK = new SapTableCellDesign("BADVALUE_DARK", Ordinals.BADVALUE_DARK);
		valuesByIndex[Ordinals.BADVALUE_MEDIUM] = BADVALUE_MEDIUM = new SapTableCellDesign("BADVALUE_MEDIUM", Ordinals.BADVALUE_MEDIUM);
		valuesByIndex[Ordinals.BADVALUE_LIGHT] = BADVALUE_LIGHT = new SapTableCellDesign("BADVALUE_LIGHT", Ordinals.BADVALUE_LIGHT);
		valuesByIndex[Ordinals.CRITICAL] = CRITICAL = new SapTableCellDesign("CRITICAL", Ordinals.CRITICAL);
		valuesByIndex[Ordinals.CRITICALVALUE_DARK] = CRITICALVALUE_DARK = new SapTableCellDesign("CRITICALVALUE_DARK", Ordinals.CRITICALVALUE_DARK);
		valuesByIndex[Ordinals.CRITICALVALUE_MEDIUM] = CRITICALVALUE_MEDIUM = new SapTableCellDesign("CRITICALVALUE_MEDIUM", Ordinals.CRITICALVALUE_MEDIUM);
		valuesByIndex[Ordinals.CRITICALVALUE_LIGHT] = CRITICALVALUE_LIGHT = new SapTableCellDesign("CRITICALVALUE_LIGHT", Ordinals.CRITICALVALUE_LIGHT);
		valuesByIndex[Ordinals.GOODVALUE_DARK] = GOODVALUE_DARK = new SapTableCellDesign("GOODVALUE_DARK", Ordinals.GOODVALUE_DARK);
		valuesByIndex[Ordinals.GOODVALUE_MEDIUM] = GOODVALUE_MEDIUM = new SapTableCellDesign("GOODVALUE_MEDIUM", Ordinals.GOODVALUE_MEDIUM);
		valuesByIndex[Ordinals.GOODVALUE_LIGHT] = GOODVALUE_LIGHT = new SapTableCellDesign("GOODVALUE_LIGHT", Ordinals.GOODVALUE_LIGHT);
		valuesByIndex[Ordinals.GROUP_HIGHLIGHTED] = GROUP_HIGHLIGHTED = new SapTableCellDesign("GROUP_HIGHLIGHTED", Ordinals.GROUP_HIGHLIGHTED);
		valuesByIndex[Ordinals.GROUP_HIGHLIGHTED_LIGHT] = GROUP_HIGHLIGHTED_LIGHT = new SapTableCellDesign("GROUP_HIGHLIGHTED_LIGHT", Ordinals.GROUP_HIGHLIGHTED_LIGHT);
		valuesByIndex[Ordinals.KEY_MEDIUM] = KEY_MEDIUM = new SapTableCellDesign("KEY_MEDIUM", Ordinals.KEY_MEDIUM);
		valuesByIndex[Ordinals.GROUP_LEVEL1] = GROUP_LEVEL1 = new SapTableCellDesign("GROUP_LEVEL1", Ordinals.GROUP_LEVEL1);
		valuesByIndex[Ordinals.GROUP_LEVEL2] = GROUP_LEVEL2 = new SapTableCellDesign("GROUP_LEVEL2", Ordinals.GROUP_LEVEL2);
		valuesByIndex[Ordinals.GROUP_LEVEL3] = GROUP_LEVEL3 = new SapTableCellDesign("GROUP_LEVEL3", Ordinals.GROUP_LEVEL3);
		valuesByIndex[Ordinals.MARKED] = MARKED = new SapTableCellDesign("MARKED", Ordinals.MARKED);
		valuesByIndex[Ordinals.FILTER] = FILTER = new SapTableCellDesign("FILTER", Ordinals.FILTER);
		valuesByIndex[Ordinals.FILTERICON] = FILTERICON = new SapTableCellDesign("FILTERICON", Ordinals.FILTERICON);
		valuesByIndex[Ordinals.POPIN] = POPIN = new SapTableCellDesign("POPIN", Ordinals.POPIN);
		valuesByIndex[Ordinals.NONE] = NONE = new SapTableCellDesign("NONE", Ordinals.NONE);
		valuesByIndex[Ordinals.DISABLED] = DISABLED = new SapTableCellDesign("DISABLED", Ordinals.DISABLED);
		valuesByIndex[Ordinals.TODAY] = TODAY = new SapTableCellDesign("TODAY", Ordinals.TODAY);
		valuesByIndex[Ordinals.SELECTED1] = SELECTED1 = new SapTableCellDesign("SELECTED1", Ordinals.SELECTED1);
		valuesByIndex[Ordinals.SELECTED2] = SELECTED2 = new SapTableCellDesign("SELECTED2", Ordinals.SELECTED2);
		valuesByIndex[Ordinals.SELECTED3] = SELECTED3 = new SapTableCellDesign("SELECTED3", Ordinals.SELECTED3);
		valuesByIndex[Ordinals.SELECTED4] = SELECTED4 = new SapTableCellDesign("SELECTED4", Ordinals.SELECTED4);
		valuesByIndex[Ordinals.SELECTED5] = SELECTED5 = new SapTableCellDesign("SELECTED5", Ordinals.SELECTED5);
		valuesByIndex[Ordinals.CALENDAR_METAL] = CALENDAR_METAL = new SapTableCellDesign("CALENDAR_METAL", Ordinals.CALENDAR_METAL);
		valuesByIndex[Ordinals.CALENDAR_PEACH] = CALENDAR_PEACH = new SapTableCellDesign("CALENDAR_PEACH", Ordinals.CALENDAR_PEACH);
		valuesByIndex[Ordinals.CALENDAR_BLUE] = CALENDAR_BLUE = new SapTableCellDesign("CALENDAR_BLUE", Ordinals.CALENDAR_BLUE);
		valuesByIndex[Ordinals.CALENDAR_ROSE] = CALENDAR_ROSE = new SapTableCellDesign("CALENDAR_ROSE", Ordinals.CALENDAR_ROSE);
		valuesByIndex[Ordinals.CALENDAR_PURPLE] = CALENDAR_PURPLE = new SapTableCellDesign("CALENDAR_PURPLE", Ordinals.CALENDAR_PURPLE);
		valuesByIndex[Ordinals.CALENDAR_AQUA] = CALENDAR_AQUA = new SapTableCellDesign("CALENDAR_AQUA", Ordinals.CALENDAR_AQUA);
		valuesByIndex[Ordinals.CALENDAR_TEAL] = CALENDAR_TEAL = new SapTableCellDesign("CALENDAR_TEAL", Ordinals.CALENDAR_TEAL);
		valuesByIndex[Ordinals.CALENDAR_YELLOW] = CALENDAR_YELLOW = new SapTableCellDesign("CALENDAR_YELLOW", Ordinals.CALENDAR_YELLOW);
		valuesByIndex[Ordinals.CALENDAR_BROWN] = CALENDAR_BROWN = new SapTableCellDesign("CALENDAR_BROWN", Ordinals.CALENDAR_BROWN);
		valuesByIndex[Ordinals.CALENDAR_DEFAULT] = CALENDAR_DEFAULT = new SapTableCellDesign("CALENDAR_DEFAULT", Ordinals.CALENDAR_DEFAULT);
		valuesByIndex[Ordinals.CALENDAR_GREEN] = CALENDAR_GREEN = new SapTableCellDesign("CALENDAR_GREEN", Ordinals.CALENDAR_GREEN);
	}

	// STANDARD ("STANDARD")
	public static final SapTableCellDesign STANDARD;

	// ALTERNATING ("ALTERNATING")
	public static final SapTableCellDesign ALTERNATING;

	// TRANSPARENT ("TRANSPARENT")
	public static final SapTableCellDesign TRANSPARENT;

	// NEGATIVE ("NEGATIVE")
	public static final SapTableCellDesign NEGATIVE;

	// POSITIVE ("POSITIVE")
	public static final SapTableCellDesign POSITIVE;

	// TOTAL ("TOTAL")
	public static final SapTableCellDesign TOTAL;

	// SUBTOTAL ("SUBTOTAL")
	public static final SapTableCellDesign SUBTOTAL;

	// SUBTOTAL_LIGHT ("SUBTOTAL_LIGHT")
	public static final SapTableCellDesign SUBTOTAL_LIGHT;

	// BADVALUE_DARK ("BADVALUE_DARK")
	public static final SapTableCellDesign BADVALUE_DARK;

	// BADVALUE_MEDIUM ("BADVALUE_MEDIUM")
	public static final SapTableCellDesign BADVALUE_MEDIUM;

	// BADVALUE_LIGHT ("BADVALUE_LIGHT")
	public static final SapTableCellDesign BADVALUE_LIGHT;

	// CRITICAL ("CRITICAL")
	public static final SapTableCellDesign CRITICAL;

	// CRITICALVALUE_DARK ("CRITICALVALUE_DARK")
	public static final SapTableCellDesign CRITICALVALUE_DARK;

	// CRITICALVALUE_MEDIUM ("CRITICALVALUE_MEDIUM")
	public static final SapTableCellDesign CRITICALVALUE_MEDIUM;

	// CRITICALVALUE_LIGHT ("CRITICALVALUE_LIGHT")
	public static final SapTableCellDesign CRITICALVALUE_LIGHT;

	// GOODVALUE_DARK ("GOODVALUE_DARK")
	public static final SapTableCellDesign GOODVALUE_DARK;

	// GOODVALUE_MEDIUM ("GOODVALUE_MEDIUM")
	public static final SapTableCellDesign GOODVALUE_MEDIUM;

	// GOODVALUE_LIGHT ("GOODVALUE_LIGHT")
	public static final SapTableCellDesign GOODVALUE_LIGHT;

	// GROUP_HIGHLIGHTED ("GROUP_HIGHLIGHTED")
	public static final SapTableCellDesign GROUP_HIGHLIGHTED;

	// GROUP_HIGHLIGHTED_LIGHT ("GROUP_HIGHLIGHTED_LIGHT")
	public static final SapTableCellDesign GROUP_HIGHLIGHTED_LIGHT;

	// KEY_MEDIUM ("KEY_MEDIUM")
	public static final SapTableCellDesign KEY_MEDIUM;

	// GROUP_LEVEL1 ("GROUP_LEVEL1")
	public static final SapTableCellDesign GROUP_LEVEL1;

	// GROUP_LEVEL2 ("GROUP_LEVEL2")
	public static final SapTableCellDesign GROUP_LEVEL2;

	// GROUP_LEVEL3 ("GROUP_LEVEL3")
	public static final SapTableCellDesign GROUP_LEVEL3;

	// MARKED ("MARKED")
	public static final SapTableCellDesign MARKED;

	// FILTER ("FILTER")
	public static final SapTableCellDesign FILTER;

	// FILTERICON ("FILTERICON")
	public static final SapTableCellDesign FILTERICON;

	// POPIN ("POPIN")
	public static final SapTableCellDesign POPIN;

	// NONE ("NONE")
	public static final SapTableCellDesign NONE;

	// DISABLED ("DISABLED")
	public static final SapTableCellDesign DISABLED;

	// TODAY ("TODAY")
	public static final SapTableCellDesign TODAY;

	// SELECTED1 ("SELECTED1")
	public static final SapTableCellDesign SELECTED1;

	// SELECTED2 ("SELECTED2")
	public static final SapTableCellDesign SELECTED2;

	// SELECTED3 ("SELECTED3")
	public static final SapTableCellDesign SELECTED3;

	// SELECTED4 ("SELECTED4")
	public static final SapTableCellDesign SELECTED4;

	// SELECTED5 ("SELECTED5")
	public static final SapTableCellDesign SELECTED5;

	// CALENDAR_METAL ("CALENDAR_METAL")
	public static final SapTableCellDesign CALENDAR_METAL;

	// CALENDAR_PEACH ("CALENDAR_PEACH")
	public static final SapTableCellDesign CALENDAR_PEACH;

	// CALENDAR_BLUE ("CALENDAR_BLUE")
	public static final SapTableCellDesign CALENDAR_BLUE;

	// CALENDAR_ROSE ("CALENDAR_ROSE")
	public static final SapTableCellDesign CALENDAR_ROSE;

	// CALENDAR_PURPLE ("CALENDAR_PURPLE")
	public static final SapTableCellDesign CALENDAR_PURPLE;

	// CALENDAR_AQUA ("CALENDAR_AQUA")
	public static final SapTableCellDesign CALENDAR_AQUA;

	// CALENDAR_TEAL ("CALENDAR_TEAL")
	public static final SapTableCellDesign CALENDAR_TEAL;

	// CALENDAR_YELLOW ("CALENDAR_YELLOW")
	public static final SapTableCellDesign CALENDAR_YELLOW;

	// CALENDAR_BROWN ("CALENDAR_BROWN")
	public static final SapTableCellDesign CALENDAR_BROWN;

	// CALENDAR_DEFAULT ("CALENDAR_DEFAULT")
	public static final SapTableCellDesign CALENDAR_DEFAULT;

	// CALENDAR_GREEN ("CALENDAR_GREEN")
	public static final SapTableCellDesign CALENDAR_GREEN;

	/**
	 * This is the name toString returns and valueOf matches exactly, case included. It always
	 * equals the field's own name.
	 */
	private final String stringValue;
	/**
	 * Equals the instance's index in valuesByIndex, as the static initializer arranges.
	 */
	private final byte ordinalValue;

	/**
	 * Private, so only the static initializer creates instances and there is exactly one object
	 * per design.
	 */
	private SapTableCellDesign(String stringValue, byte ordinalValue)
	{
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}

	/**
	 * Returns the stored name, which round-trips, so valueOf(x.toString()) yields x for every
	 * constant because all 47 names are distinct.
	 */
	public String toString()
	{
		return stringValue;
	}

	/**
	 * Returns the byte from Ordinals, so a caller can write switch (d.ordinalValue()) { case
	 * SapTableCellDesign.Ordinals.TOTAL: ... }.
	 */
	public byte ordinalValue()
	{
		return this.ordinalValue;
	}

	/**
	 * Returns a new raw Iterator over all instances in ordinal order, from STANDARD to
	 * CALENDAR_GREEN. Elements come back as Object and must be cast. Each call has its own cursor,
	 * so separate loops do not interfere.
	 */
	public static Iterator iterateValues()
	{
		return new Iterator()
		{
			// The cursor points at the last element returned and starts before slot 0.
			private int index = -1;

			public boolean hasNext()
			{
				// True while a slot lies past the cursor. With 47 slots it holds for index -1
				// through 45 and turns false once next has returned slot 46.
				return this.index < (valuesByIndex.length - 1);
			}

			public Object next()
			{
				if(!hasNext())
				{
					// Ends the iteration as the Iterator contract requires, before the array index
					// could run out of range.
					throw new NoSuchElementException();
				}
				// The pre-increment moves the cursor first, so the first call returns slot 0.
				return valuesByIndex[++this.index];
			}

			public void remove()
			{
				// The set of values is fixed, so removal is refused.
				throw new UnsupportedOperationException();
			}
		};  
	}

	/**
	 * Finds the instance by a linear scan in ordinal order using String.equals, so matching is
	 * exact and case-sensitive. Any string that names no constant, null included, yields STANDARD
	 * rather than null or an exception. For example, valueOf("TOTAL") returns TOTAL at i = 5,
	 * while valueOf("total") falls through to STANDARD.
	 */
	public static SapTableCellDesign valueOf(String value)
	{
		for(int i = 0; i < valuesByIndex.length; i++)
		{
			// The stored name is the receiver, so a null argument just compares false.
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		return valuesByIndex[0]; // STANDARD
	}
}

/*
 * Models five button designs as a closed set of instances, each with a name and a byte ordinal.
 * The constructor is private, so the constants below are the only instances and == compares them
 * by value. valuesByIndex keeps each one at the position equal to its ordinal, and both
 * iterateValues and valueOf walk that array in order. Ordinals mirrors the numbers as constant
 * bytes for switch statements over ordinalValue().
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ButtonDesign
{
	private static ButtonDesign[] valuesByIndex = new ButtonDesign[5];

	public static final ButtonDesign EMPHASIZED = new ButtonDesign("EMPHASIZED", (byte) 0);
	public static final ButtonDesign STANDARD = new ButtonDesign("STANDARD", (byte) 1);
	public static final ButtonDesign PREVIOUS = new ButtonDesign("PREVIOUS", (byte) 2);
	public static final ButtonDesign NEXT = new ButtonDesign("NEXT", (byte) 3);
	public static final ButtonDesign TOGGLE = new ButtonDesign("TOGGLE", (byte) 4);
	static
	{
		valuesByIndex[0] = ButtonDesign.EMPHASIZED;
		valuesByIndex[1] = ButtonDesign.STANDARD;
		valuesByIndex[2] = ButtonDesign.PREVIOUS;
		valuesByIndex[3] = ButtonDesign.NEXT;
		valuesByIndex[4] = ButtonDesign.TOGGLE;
	}
	
	public static class Ordinals
	{
		public static final byte EMPHASIZED = 0;
		public static final byte STANDARD = 1;
		public static final byte PREVIOUS = 2;
		public static final byte NEXT = 3;
		public static final byte TOGGLE = 4;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private ButtonDesign(String stringValue, byte ordinalValue)
	{
		this.stringValue = stringValue;
		this.ordinalValue = ordinalValue;
	}
	
	public String toString()
	{
		return stringValue;
	}

	public byte ordinalValue()
	{
		return ordinalValue;
	}
	
	public static Iterator iterateValues()
	{
		return new Iterator()
		{
			// The index starts one before the first slot because next() pre-increments it. With
			// five entries, next() returns indices 0 through 4, and hasNext() turns false once
			// index reaches 4.
			private int index = -1;
			
			public boolean hasNext()
			{
				return (index < (valuesByIndex.length - 1));
			}
			
			public Object next()
			{
				if (hasNext())
				{
					return valuesByIndex[++index];
				}
				else
				{
					throw new NoSuchElementException();
				}
			}
			
			public void remove()
            {
                throw new UnsupportedOperationException();
            }
		};
	}

	public static ButtonDesign valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Any unmatched string, null included, falls back to EMPHASIZED. So valueOf("standard")
		// returns EMPHASIZED, not STANDARD, because the comparison is case-sensitive.
		return valuesByIndex[0];
    }

}

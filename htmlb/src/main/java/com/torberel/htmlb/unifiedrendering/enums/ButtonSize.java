/*
 * Represents two button sizes as fixed instances that carry a name and a byte ordinal. The static
 * array holds them in ordinal order and backs both iteration and name lookup.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ButtonSize
{
	private static ButtonSize[] valuesByIndex = new ButtonSize[2];

	public static final ButtonSize SMALL = new ButtonSize("SMALL", (byte) 0);
	public static final ButtonSize DEFAULT = new ButtonSize("DEFAULT", (byte) 1);
	static
	{
		valuesByIndex[0] = ButtonSize.SMALL;
		valuesByIndex[1] = ButtonSize.DEFAULT;
	}
	
	/**
	 * These are byte copies of each instance's ordinalValue(), usable as switch case labels. They
	 * must be kept equal to the constructor arguments and the array slots.
	 */
	public static class Ordinals
	{
		public static final byte SMALL = 0;
		public static final byte DEFAULT = 1;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private ButtonSize(String stringValue, byte ordinalValue)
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

	public static ButtonSize valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Lookup compares the exact upper-case name. Anything else, such as "Default" or null,
		// returns SMALL from slot 0.
		return valuesByIndex[0];
    }

}

/*
 * Defines three breadcrumb sizes as fixed singleton objects, each pairing a name string with a
 * byte ordinal. The static array holds the constants in ordinal order, so iterateValues walks them
 * from SMALL to LARGE and valueOf finds a name by scanning the array. Ordinals repeats the same
 * numbers as constant bytes, which can serve as case labels in a switch on ordinalValue().
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BreadCrumbSize
{
	private static BreadCrumbSize[] valuesByIndex = new BreadCrumbSize[3];

	public static final BreadCrumbSize SMALL = new BreadCrumbSize("SMALL", (byte) 0);
	public static final BreadCrumbSize MEDIUM = new BreadCrumbSize("MEDIUM", (byte) 1);
	public static final BreadCrumbSize LARGE = new BreadCrumbSize("LARGE", (byte) 2);
	/**
	 * This block must stay after the three constant declarations. Static initializers run in
	 * source order, so placed earlier it would store nulls in the array.
	 */
	static
	{
		valuesByIndex[0] = BreadCrumbSize.SMALL;
		valuesByIndex[1] = BreadCrumbSize.MEDIUM;
		valuesByIndex[2] = BreadCrumbSize.LARGE;
	}
	
	public static class Ordinals
	{
		public static final byte SMALL = 0;
		public static final byte MEDIUM = 1;
		public static final byte LARGE = 2;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private BreadCrumbSize(String stringValue, byte ordinalValue)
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

	public static BreadCrumbSize valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Any string without an exact, case-sensitive match, null included, ends here. For
		// example, valueOf("small") still yields SMALL only because slot 0 is the fallback.
		return valuesByIndex[0];
    }

}

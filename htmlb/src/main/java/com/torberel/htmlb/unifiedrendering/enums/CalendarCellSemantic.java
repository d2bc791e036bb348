/*
 * Gives three calendar cell kinds as singleton objects, each with a name and a byte ordinal. The
 * constants are created first and then copied into valuesByIndex by the static block, and every
 * static method reads that array. iterateValues yields them in ordinal order, and valueOf maps a
 * name string back to its instance.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CalendarCellSemantic
{
	private static CalendarCellSemantic[] valuesByIndex = new CalendarCellSemantic[3];

	public static final CalendarCellSemantic WORK = new CalendarCellSemantic("WORK", (byte) 0);
	public static final CalendarCellSemantic FREE = new CalendarCellSemantic("FREE", (byte) 1);
	public static final CalendarCellSemantic DISABLED = new CalendarCellSemantic("DISABLED", (byte) 2);
	/**
	 * This block sits after the constants because Java runs static initializers from top to
	 * bottom. Moved above them, it would fill the array with nulls.
	 */
	static
	{
		valuesByIndex[0] = CalendarCellSemantic.WORK;
		valuesByIndex[1] = CalendarCellSemantic.FREE;
		valuesByIndex[2] = CalendarCellSemantic.DISABLED;
	}
	
	public static class Ordinals
	{
		public static final byte WORK = 0;
		public static final byte FREE = 1;
		public static final byte DISABLED = 2;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private CalendarCellSemantic(String stringValue, byte ordinalValue)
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

	public static CalendarCellSemantic valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Unknown names default to WORK. For example, valueOf("Free") returns WORK because equals
		// is case-sensitive.
		return valuesByIndex[0];
    }

}

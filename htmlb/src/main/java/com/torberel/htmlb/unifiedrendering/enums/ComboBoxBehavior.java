/*
 * Represents two combo box behaviors as fixed instances, each holding a name and a byte ordinal.
 * They are stored in ordinal order in a static array that serves iteration and name lookup.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ComboBoxBehavior
{
	private static ComboBoxBehavior[] valuesByIndex = new ComboBoxBehavior[2];

	public static final ComboBoxBehavior DROPDOWNSELECT = new ComboBoxBehavior("DROPDOWNSELECT", (byte) 0);
	public static final ComboBoxBehavior FREETEXT = new ComboBoxBehavior("FREETEXT", (byte) 1);
	/**
	 * This block must follow the two constant declarations, because static initializers run in
	 * source order; placed earlier, it would copy nulls into the array.
	 */
	static
	{
		valuesByIndex[0] = ComboBoxBehavior.DROPDOWNSELECT;
		valuesByIndex[1] = ComboBoxBehavior.FREETEXT;
	}
	
	public static class Ordinals
	{
		public static final byte DROPDOWNSELECT = 0;
		public static final byte FREETEXT = 1;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private ComboBoxBehavior(String stringValue, byte ordinalValue)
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

	public static ComboBoxBehavior valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// An unmatched name falls back to DROPDOWNSELECT. So a misspelling such as "FREE_TEXT", or
		// a null, yields DROPDOWNSELECT.
		return valuesByIndex[0];
    }

}

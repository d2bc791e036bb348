/*
 * Holds nine horizontal alignment choices as fixed instances, each with its name and a byte
 * ordinal from 0 to 8. The static array stores them by ordinal; iterateValues walks it from
 * FORCEDLEFT to BEGINOFLINE, and valueOf scans it to map a name back to an instance. The
 * constructor is private, so these nine objects are the only instances and == matches them by
 * value.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CellHAlign
{
	private static CellHAlign[] valuesByIndex = new CellHAlign[9];

	public static final CellHAlign FORCEDLEFT = new CellHAlign("FORCEDLEFT", (byte) 0);
	public static final CellHAlign LEFT = new CellHAlign("LEFT", (byte) 1);
	public static final CellHAlign CENTER = new CellHAlign("CENTER", (byte) 2);
	public static final CellHAlign RIGHT = new CellHAlign("RIGHT", (byte) 3);
	public static final CellHAlign ENDOFLINE = new CellHAlign("ENDOFLINE", (byte) 4);
	public static final CellHAlign JUSTIFY = new CellHAlign("JUSTIFY", (byte) 5);
	public static final CellHAlign CHAR = new CellHAlign("CHAR", (byte) 6);
	public static final CellHAlign FORCEDRIGHT = new CellHAlign("FORCEDRIGHT", (byte) 7);
	public static final CellHAlign BEGINOFLINE = new CellHAlign("BEGINOFLINE", (byte) 8);
	static
	{
		valuesByIndex[0] = CellHAlign.FORCEDLEFT;
		valuesByIndex[1] = CellHAlign.LEFT;
		valuesByIndex[2] = CellHAlign.CENTER;
		valuesByIndex[3] = CellHAlign.RIGHT;
		valuesByIndex[4] = CellHAlign.ENDOFLINE;
		valuesByIndex[5] = CellHAlign.JUSTIFY;
		valuesByIndex[6] = CellHAlign.CHAR;
		valuesByIndex[7] = CellHAlign.FORCEDRIGHT;
		valuesByIndex[8] = CellHAlign.BEGINOFLINE;
	}
	
	/**
	 * These are numeric twins of ordinalValue(). As constant expressions they can be case labels
	 * in a switch on ordinalValue(); for example, case Ordinals.RIGHT matches RIGHT, whose ordinal
	 * is 3.
	 */
	public static class Ordinals
	{
		public static final byte FORCEDLEFT = 0;
		public static final byte LEFT = 1;
		public static final byte CENTER = 2;
		public static final byte RIGHT = 3;
		public static final byte ENDOFLINE = 4;
		public static final byte JUSTIFY = 5;
		public static final byte CHAR = 6;
		public static final byte FORCEDRIGHT = 7;
		public static final byte BEGINOFLINE = 8;
	}
	

	private final String stringValue;
	
	private final byte ordinalValue;
	

	private CellHAlign(String stringValue, byte ordinalValue)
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
			
			// remove() always throws, so no caller can change the shared static array through the
			// iterator.
			public void remove()
            {
                throw new UnsupportedOperationException();
            }
		};
	}

	public static CellHAlign valueOf(String value)
    {
		for (int i = 0; i < valuesByIndex.length; i++)
		{
			if (valuesByIndex[i].toString().equals(value))
			{
				return valuesByIndex[i];
			}
		}
		
		// Names with no exact match, null included, return FORCEDLEFT. So valueOf("center") yields
		// FORCEDLEFT rather than CENTER.
		return valuesByIndex[0];
    }

}

/*
 * Defines two raster layout positions as singleton instances holding a name and a byte ordinal.
 * The constants fill a two-slot static array by ordinal. Lookup by name and iteration both read
 * that array, and ABSOLUTE is the fallback.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RasterLayoutPosition {

    /**
     * Two slots, one per constant; a third constant would need this size raised.
     */
    private static RasterLayoutPosition[]
            valuesByIndex = new RasterLayoutPosition[2];

    public static final RasterLayoutPosition
        ABSOLUTE = valuesByIndex[Ordinals.ABSOLUTE] = new RasterLayoutPosition("ABSOLUTE", Ordinals.ABSOLUTE), 
        RELATIVE = valuesByIndex[Ordinals.RELATIVE] = new RasterLayoutPosition("RELATIVE", Ordinals.RELATIVE);

    public static class Ordinals{

        public static final byte 
            ABSOLUTE = 0, 
            RELATIVE = 1;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RasterLayoutPosition(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString(){
        return stringValue;
    }

    /**
     * Returns 0 for ABSOLUTE and 1 for RELATIVE, matching each value's array slot.
     */
    public byte ordinalValue(){
        return ordinalValue;
    }

    public static Iterator iterateValues(){
        return new Iterator(){

            private int index = -1;

        public boolean hasNext(){
            return index < valuesByIndex.length - 1;
        }

        public Object next(){
            if(!hasNext()){
                throw new NoSuchElementException();
            } else {
                return valuesByIndex[++index];
            }
        }

        public void remove(){
            throw new UnsupportedOperationException();
        }
                
        };
    }

    /**
     * Exact, case-sensitive match on the stored name; null never matches because
     * String.equals(null) is false.
     */
    public static RasterLayoutPosition valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Any name other than "ABSOLUTE" or "RELATIVE" yields ABSOLUTE.
        return valuesByIndex[0];
    }

}

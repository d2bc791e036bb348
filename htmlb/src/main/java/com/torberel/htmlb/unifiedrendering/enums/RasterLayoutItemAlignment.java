/*
 * Provides three alignment values for raster layout items as fixed instances keyed by name and
 * byte ordinal. A static array indexed by ordinal serves name lookup and ordered iteration. CENTER
 * sits at ordinal 0, which makes it the value returned for unrecognized names.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RasterLayoutItemAlignment {

    private static RasterLayoutItemAlignment[]
            valuesByIndex = new RasterLayoutItemAlignment[3];

    /**
     * Ordinals puts CENTER first, so the array order is CENTER, RIGHT, LEFT rather than the order
     * the names might suggest.
     */
    public static final RasterLayoutItemAlignment
        CENTER = valuesByIndex[Ordinals.CENTER] = new RasterLayoutItemAlignment("CENTER", Ordinals.CENTER), 
        RIGHT = valuesByIndex[Ordinals.RIGHT] = new RasterLayoutItemAlignment("RIGHT", Ordinals.RIGHT), 
        LEFT = valuesByIndex[Ordinals.LEFT] = new RasterLayoutItemAlignment("LEFT", Ordinals.LEFT);

    public static class Ordinals{

        public static final byte 
            CENTER = 0, 
            RIGHT = 1, 
            LEFT = 2;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RasterLayoutItemAlignment(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString(){
        return stringValue;
    }

    public byte ordinalValue(){
        return ordinalValue;
    }

    public static Iterator iterateValues(){
        return new Iterator(){

            private int index = -1;

        public boolean hasNext(){
            // Compares against length - 1 because index points at the last slot already returned,
            // not the next one.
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
     * valueOf("LEFT") passes CENTER and RIGHT and matches at index 2; "Left" matches nothing and
     * returns CENTER.
     */
    public static RasterLayoutItemAlignment valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

}

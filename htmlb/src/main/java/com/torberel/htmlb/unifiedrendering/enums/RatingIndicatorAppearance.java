/*
 * Holds a single rating indicator appearance, SQUARE, in the same name-plus-ordinal pattern as the
 * multi-valued types. A one-slot static array backs lookup and iteration. As a result, every
 * valueOf call returns SQUARE.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RatingIndicatorAppearance {

    /**
     * Sized 1 for the single constant at ordinal 0.
     */
    private static RatingIndicatorAppearance[]
            valuesByIndex = new RatingIndicatorAppearance[1];

    public static final RatingIndicatorAppearance
        SQUARE = valuesByIndex[Ordinals.SQUARE] = new RatingIndicatorAppearance("SQUARE", Ordinals.SQUARE);

    public static class Ordinals{

        public static final byte 
            SQUARE = 0;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RatingIndicatorAppearance(String stringValue, byte ordinalValue){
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
            // With one entry this is true only while index is -1, so the iterator yields SQUARE
            // once.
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
     * Any input, matching or not, returns SQUARE, since it is both the only possible match and the
     * fallback.
     */
    public static RatingIndicatorAppearance valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

}

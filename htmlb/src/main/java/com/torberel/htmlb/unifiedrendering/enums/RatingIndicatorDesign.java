/*
 * Lists six rating indicator designs as singleton instances, each with a name and a byte ordinal.
 * Each constant is stored in a six-slot static array at its ordinal during class initialization.
 * Name lookup and iteration read that array. INITIAL at ordinal 0 is the default for unmatched
 * names.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RatingIndicatorDesign {

    private static RatingIndicatorDesign[]
            valuesByIndex = new RatingIndicatorDesign[6];

    /**
     * The six initializers together fill slots 0 to 5; leaving one out would leave a null slot
     * that valueOf would dereference.
     */
    public static final RatingIndicatorDesign
        INITIAL = valuesByIndex[Ordinals.INITIAL] = new RatingIndicatorDesign("INITIAL", Ordinals.INITIAL), 
        NEUTRAL = valuesByIndex[Ordinals.NEUTRAL] = new RatingIndicatorDesign("NEUTRAL", Ordinals.NEUTRAL), 
        UNRATED = valuesByIndex[Ordinals.UNRATED] = new RatingIndicatorDesign("UNRATED", Ordinals.UNRATED), 
        POSITIVE = valuesByIndex[Ordinals.POSITIVE] = new RatingIndicatorDesign("POSITIVE", Ordinals.POSITIVE), 
        CRITICAL = valuesByIndex[Ordinals.CRITICAL] = new RatingIndicatorDesign("CRITICAL", Ordinals.CRITICAL), 
        NEGATIVE = valuesByIndex[Ordinals.NEGATIVE] = new RatingIndicatorDesign("NEGATIVE", Ordinals.NEGATIVE);

    /**
     * Ordinals fixes the array order: INITIAL, NEUTRAL, UNRATED, POSITIVE, CRITICAL, NEGATIVE.
     */
    public static class Ordinals{

        public static final byte 
            INITIAL = 0, 
            NEUTRAL = 1, 
            UNRATED = 2, 
            POSITIVE = 3, 
            CRITICAL = 4, 
            NEGATIVE = 5;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RatingIndicatorDesign(String stringValue, byte ordinalValue){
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
            return index < valuesByIndex.length - 1;
        }

        public Object next(){
            // For six entries, the seventh call finds index at 5, fails hasNext and throws
            // NoSuchElementException.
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
     * Linear search: valueOf("NEGATIVE") compares five names before matching at index 5.
     */
    public static RatingIndicatorDesign valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Returned for null or any name not spelled exactly as one of the six constants.
        return valuesByIndex[0];
    }

}

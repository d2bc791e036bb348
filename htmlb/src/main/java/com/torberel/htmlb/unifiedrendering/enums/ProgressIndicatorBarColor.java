/*
 * Represents four progress bar colors as singleton instances with a name and a byte ordinal. Each
 * constant is registered in a static array at its ordinal. Name lookup scans that array and falls
 * back to slot 0, and iteration walks it from slot 0 upward.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ProgressIndicatorBarColor {

    private static ProgressIndicatorBarColor[]
            valuesByIndex = new ProgressIndicatorBarColor[4];

    /**
     * Creation order does not matter for placement: each instance lands at the slot named by its
     * own ordinal.
     */
    public static final ProgressIndicatorBarColor
        NEUTRAL = valuesByIndex[Ordinals.NEUTRAL] = new ProgressIndicatorBarColor("NEUTRAL", Ordinals.NEUTRAL), 
        POSITIVE = valuesByIndex[Ordinals.POSITIVE] = new ProgressIndicatorBarColor("POSITIVE", Ordinals.POSITIVE), 
        CRITICAL = valuesByIndex[Ordinals.CRITICAL] = new ProgressIndicatorBarColor("CRITICAL", Ordinals.CRITICAL), 
        NEGATIVE = valuesByIndex[Ordinals.NEGATIVE] = new ProgressIndicatorBarColor("NEGATIVE", Ordinals.NEGATIVE);

    public static class Ordinals{

        public static final byte 
            NEUTRAL = 0, 
            POSITIVE = 1, 
            CRITICAL = 2, 
            NEGATIVE = 3;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private ProgressIndicatorBarColor(String stringValue, byte ordinalValue){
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
            // With four entries this is true while index is -1, 0, 1 or 2; after the fourth next()
            // index is 3 and it turns false.
            return index < valuesByIndex.length - 1;
        }

        public Object next(){
            // Checked first so that a fifth call throws NoSuchElementException rather than reading
            // past the array.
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

    public static ProgressIndicatorBarColor valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Unknown names, including lowercase forms and null, resolve to NEUTRAL.
        return valuesByIndex[0];
    }

}

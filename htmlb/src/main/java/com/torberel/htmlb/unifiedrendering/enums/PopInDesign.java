/*
 * Defines three pop-in designs as fixed instances of this class, each pairing a name string with a
 * byte ordinal. During class initialization each constant is stored in a static array at the slot
 * given by its ordinal. valueOf reads that array to find a value by name, and iterateValues reads
 * it to walk the values, so ordinal order is the order callers see.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PopInDesign {

    /**
     * Declared before the constants so the array already exists when their initializers store into
     * it; its length must equal the number of constants.
     */
    private static PopInDesign[]
            valuesByIndex = new PopInDesign[3];

    public static final PopInDesign
        TRANSPARENT = valuesByIndex[Ordinals.TRANSPARENT] = new PopInDesign("TRANSPARENT", Ordinals.TRANSPARENT), 
        PLAIN = valuesByIndex[Ordinals.PLAIN] = new PopInDesign("PLAIN", Ordinals.PLAIN), 
        FILL = valuesByIndex[Ordinals.FILL] = new PopInDesign("FILL", Ordinals.FILL);

    public static class Ordinals{

        public static final byte 
            TRANSPARENT = 0, 
            PLAIN = 1, 
            FILL = 2;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private PopInDesign(String stringValue, byte ordinalValue){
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
     * Case-sensitive linear scan over the names: "FILL" matches at index 2, while "fill", null or
     * unknown text falls through to TRANSPARENT.
     */
    public static PopInDesign valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

}

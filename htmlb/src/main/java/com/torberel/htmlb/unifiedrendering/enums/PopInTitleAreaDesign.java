/*
 * Holds four title-area designs as the only instances of this class, because the constructor is
 * private, so values can be compared with ==. Each instance pairs its name with a byte ordinal
 * that is also its slot in a shared static array. The array backs both name lookup and iteration.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PopInTitleAreaDesign {

    private static PopInTitleAreaDesign[]
            valuesByIndex = new PopInTitleAreaDesign[4];

    /**
     * Each assignment creates an instance and stores it at valuesByIndex[ordinal] in one
     * expression. Adding a constant needs a larger array and a new Ordinals entry, or class
     * initialization fails with an index out of bounds.
     */
    public static final PopInTitleAreaDesign
        TEXT = valuesByIndex[Ordinals.TEXT] = new PopInTitleAreaDesign("TEXT", Ordinals.TEXT), 
        CRITICAL = valuesByIndex[Ordinals.CRITICAL] = new PopInTitleAreaDesign("CRITICAL", Ordinals.CRITICAL), 
        ERROR = valuesByIndex[Ordinals.ERROR] = new PopInTitleAreaDesign("ERROR", Ordinals.ERROR), 
        OK = valuesByIndex[Ordinals.OK] = new PopInTitleAreaDesign("OK", Ordinals.OK);

    /**
     * Compile-time byte constants, usable as case labels when switching on ordinalValue(); for
     * example, case Ordinals.ERROR matches 2.
     */
    public static class Ordinals{

        public static final byte 
            TEXT = 0, 
            CRITICAL = 1, 
            ERROR = 2, 
            OK = 3;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private PopInTitleAreaDesign(String stringValue, byte ordinalValue){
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

    public static PopInTitleAreaDesign valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Reached for null, empty or unmatched input, which all yield the default TEXT at ordinal
        // 0.
        return valuesByIndex[0];
    }

}

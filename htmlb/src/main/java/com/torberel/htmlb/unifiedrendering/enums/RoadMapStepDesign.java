/*
 * Represents four road map step designs as singleton instances with a name and a byte ordinal. A
 * four-slot static array indexed by ordinal is filled while the constants are created. valueOf and
 * iterateValues both rely on that array being fully populated.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RoadMapStepDesign {

    /**
     * Length 4 must equal the number of constants and the highest ordinal plus one.
     */
    private static RoadMapStepDesign[]
            valuesByIndex = new RoadMapStepDesign[4];

    public static final RoadMapStepDesign
        DEFAULT = valuesByIndex[Ordinals.DEFAULT] = new RoadMapStepDesign("DEFAULT", Ordinals.DEFAULT), 
        SELECTED = valuesByIndex[Ordinals.SELECTED] = new RoadMapStepDesign("SELECTED", Ordinals.SELECTED), 
        DISABLED = valuesByIndex[Ordinals.DISABLED] = new RoadMapStepDesign("DISABLED", Ordinals.DISABLED), 
        ROUNDTRIP = valuesByIndex[Ordinals.ROUNDTRIP] = new RoadMapStepDesign("ROUNDTRIP", Ordinals.ROUNDTRIP);

    public static class Ordinals{

        public static final byte 
            DEFAULT = 0, 
            SELECTED = 1, 
            DISABLED = 2, 
            ROUNDTRIP = 3;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RoadMapStepDesign(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    /**
     * Returns the exact string valueOf compares against, so valueOf(x.toString()) gives back x for
     * every constant.
     */
    public String toString(){
        return stringValue;
    }

    public byte ordinalValue(){
        return ordinalValue;
    }

    /**
     * Each call starts a new pass from DEFAULT; passes do not share position.
     */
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

    public static RoadMapStepDesign valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Falls back to DEFAULT for null or any unmatched name.
        return valuesByIndex[0];
    }

}

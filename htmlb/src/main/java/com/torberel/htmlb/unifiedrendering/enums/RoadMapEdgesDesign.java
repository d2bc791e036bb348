/*
 * Defines five road map edge designs as fixed instances holding a name and a byte ordinal. The
 * instances are registered at their ordinals in a static array. That array drives valueOf, which
 * falls back to DEFAULT, and iterateValues, which walks the values in ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RoadMapEdgesDesign {

    /**
     * Five slots, one for each constant; the array length is also what stops iteration.
     */
    private static RoadMapEdgesDesign[]
            valuesByIndex = new RoadMapEdgesDesign[5];

    /**
     * The name stored for MORE_DISABLED keeps the underscore, so valueOf only matches
     * "MORE_DISABLED" in exactly that form.
     */
    public static final RoadMapEdgesDesign
        DEFAULT = valuesByIndex[Ordinals.DEFAULT] = new RoadMapEdgesDesign("DEFAULT", Ordinals.DEFAULT), 
        SELECTED = valuesByIndex[Ordinals.SELECTED] = new RoadMapEdgesDesign("SELECTED", Ordinals.SELECTED), 
        DISABLED = valuesByIndex[Ordinals.DISABLED] = new RoadMapEdgesDesign("DISABLED", Ordinals.DISABLED), 
        MORE = valuesByIndex[Ordinals.MORE] = new RoadMapEdgesDesign("MORE", Ordinals.MORE), 
        MORE_DISABLED = valuesByIndex[Ordinals.MORE_DISABLED] = new RoadMapEdgesDesign("MORE_DISABLED", Ordinals.MORE_DISABLED);

    public static class Ordinals{

        public static final byte 
            DEFAULT = 0, 
            SELECTED = 1, 
            DISABLED = 2, 
            MORE = 3, 
            MORE_DISABLED = 4;

    }

    private final String stringValue;
    /**
     * The same number as the array slot, so valuesByIndex[x.ordinalValue()] is x.
     */
    private final byte ordinalValue;

    private RoadMapEdgesDesign(String stringValue, byte ordinalValue){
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
            // Without this check, ++index would reach 5 and throw ArrayIndexOutOfBoundsException
            // instead of NoSuchElementException.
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

    public static RoadMapEdgesDesign valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Unmatched names resolve to DEFAULT at ordinal 0.
        return valuesByIndex[0];
    }

}

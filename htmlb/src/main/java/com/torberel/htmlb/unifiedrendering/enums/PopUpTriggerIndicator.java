/*
 * Models three popup trigger indicator values as fixed singletons, each carrying its name and a
 * byte ordinal. valueOf finds a value by name and iterateValues walks the values. Both go through
 * one static array ordered by ordinal, filled while the constants are created.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class PopUpTriggerIndicator {

    private static PopUpTriggerIndicator[]
            valuesByIndex = new PopUpTriggerIndicator[3];

    public static final PopUpTriggerIndicator
        PERMANENT = valuesByIndex[Ordinals.PERMANENT] = new PopUpTriggerIndicator("PERMANENT", Ordinals.PERMANENT), 
        HOVER = valuesByIndex[Ordinals.HOVER] = new PopUpTriggerIndicator("HOVER", Ordinals.HOVER), 
        BUTTON = valuesByIndex[Ordinals.BUTTON] = new PopUpTriggerIndicator("BUTTON", Ordinals.BUTTON);

    /**
     * These byte constants index the array during initialization and give callers stable numbers
     * to compare against ordinalValue().
     */
    public static class Ordinals{

        public static final byte 
            PERMANENT = 0, 
            HOVER = 1, 
            BUTTON = 2;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private PopUpTriggerIndicator(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString(){
        return stringValue;
    }

    public byte ordinalValue(){
        return ordinalValue;
    }

    /**
     * Returns a new raw Iterator on each call, so callers cast next() to PopUpTriggerIndicator; it
     * yields PERMANENT, HOVER, BUTTON in that order.
     */
    public static Iterator iterateValues(){
        return new Iterator(){

            // Starts at -1 so that the first next() pre-increments to slot 0.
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

    public static PopUpTriggerIndicator valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        return valuesByIndex[0];
    }

}

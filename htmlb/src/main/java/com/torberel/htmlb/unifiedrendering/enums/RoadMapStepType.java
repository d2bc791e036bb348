/*
 * Defines five road map step types as fixed instances pairing a name with a byte ordinal. The
 * constants fill a static array at their ordinals during class initialization. Name lookup scans
 * that array and falls back to STANDARDSTEP, and the iterator returns the values in ordinal order.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RoadMapStepType {

    private static RoadMapStepType[]
            valuesByIndex = new RoadMapStepType[5];

    public static final RoadMapStepType
        STANDARDSTEP = valuesByIndex[Ordinals.STANDARDSTEP] = new RoadMapStepType("STANDARDSTEP", Ordinals.STANDARDSTEP), 
        ROUNDTRIPCLOSED = valuesByIndex[Ordinals.ROUNDTRIPCLOSED] = new RoadMapStepType("ROUNDTRIPCLOSED", Ordinals.ROUNDTRIPCLOSED), 
        ROUNDTRIPSTART = valuesByIndex[Ordinals.ROUNDTRIPSTART] = new RoadMapStepType("ROUNDTRIPSTART", Ordinals.ROUNDTRIPSTART), 
        ROUNDTRIPEND = valuesByIndex[Ordinals.ROUNDTRIPEND] = new RoadMapStepType("ROUNDTRIPEND", Ordinals.ROUNDTRIPEND), 
        SUBSTEP = valuesByIndex[Ordinals.SUBSTEP] = new RoadMapStepType("SUBSTEP", Ordinals.SUBSTEP);

    /**
     * ROUNDTRIPCLOSED, ROUNDTRIPSTART and ROUNDTRIPEND occupy 1 to 3 between STANDARDSTEP at 0 and
     * SUBSTEP at 4.
     */
    public static class Ordinals{

        public static final byte 
            STANDARDSTEP = 0, 
            ROUNDTRIPCLOSED = 1, 
            ROUNDTRIPSTART = 2, 
            ROUNDTRIPEND = 3, 
            SUBSTEP = 4;

    }

    private final String stringValue;
    private final byte ordinalValue;

    private RoadMapStepType(String stringValue, byte ordinalValue){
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
     * Yields Object, so callers cast to RoadMapStepType; the order is STANDARDSTEP,
     * ROUNDTRIPCLOSED, ROUNDTRIPSTART, ROUNDTRIPEND, SUBSTEP.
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

    /**
     * valueOf("SUBSTEP") compares against the four earlier names before matching at index 4, so
     * lookup cost grows with ordinal.
     */
    public static RoadMapStepType valueOf(String value){
        for(int i = 0; i < valuesByIndex.length; i++){
            if(valuesByIndex[i].toString().equals(value)){
                return valuesByIndex[i];
            }
        }
        // Any unmatched name, including null, yields STANDARDSTEP.
        return valuesByIndex[0];
    }

}

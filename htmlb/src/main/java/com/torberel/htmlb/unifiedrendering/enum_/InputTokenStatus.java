/*
 * Defines three validation status constants, each with its name as text and a byte ordinal. The
 * private constructor keeps the set of instances to those declared here. A static array, filled in
 * ordinal order, supports conversion from name to constant through valueOf and ordered enumeration
 * through iterateValues.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class InputTokenStatus {

    private static InputTokenStatus[] valuesByIndex = new InputTokenStatus[3];

    /**
     * Declaration order here does not set a constant's lookup position. The static block sets that
     * position by storing each constant at the index equal to its ordinal.
     */
    public static final InputTokenStatus VALID = new InputTokenStatus("VALID", Ordinals.VALID);
    public static final InputTokenStatus INVALID = new InputTokenStatus("INVALID", Ordinals.INVALID);
    public static final InputTokenStatus UNVALIDATED = new InputTokenStatus("UNVALIDATED", Ordinals.UNVALIDATED);

    private final String stringValue;
    private final byte ordinalValue;

    private InputTokenStatus(String stringValue, byte ordinalValue){
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue(){
        return ordinalValue;
    }

    /**
     @return
     An iterator object for enumerating over all values of this enumeration
     */
    public static java.util.Iterator iterateValues() {
        return
            new java.util.Iterator() {
                private int index = -1;

                public boolean hasNext() {
                    return index < (valuesByIndex.length - 1);
                }

                // On a fresh iterator, successive calls return VALID, INVALID and then
                // UNVALIDATED. A fourth call throws NoSuchElementException.
                public Object next() {
                    if (hasNext()) {
                        return valuesByIndex[++index];
                    } else {
                        throw new java.util.NoSuchElementException();
                    }
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
    };

    /**
     @return
     The enum value represented by the value, or the first value if none matches
     @param
     value   the value to be converted to the corresponding enum value
     */
    public static InputTokenStatus valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Unmatched or null input returns VALID, the constant in slot 0, so an unrecognised status
        // name reads as VALID rather than raising an error.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        public static final byte VALID = 0;
        public static final byte INVALID = 1;
        public static final byte UNVALIDATED = 2;

    };

    static {

        // Slot i must hold the constant whose ordinalValue is i. valueOf and iterateValues read
        // only the array, so a skipped slot would make next return null and make valueOf throw
        // NullPointerException when it reaches that slot.
        valuesByIndex[0] = VALID;
        valuesByIndex[1] = INVALID;
        valuesByIndex[2] = UNVALIDATED;

    };

}

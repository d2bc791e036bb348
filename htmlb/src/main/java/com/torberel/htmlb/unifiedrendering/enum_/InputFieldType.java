/*
 * Defines six fixed input field type constants, each carrying its own name and a byte ordinal from
 * Ordinals. The private constructor is called only in the field initialisers here, so callers can
 * compare the constants with ==. The static block fills a static array in ordinal order, and that
 * array backs both name lookup in valueOf and the ordered walk in iterateValues.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

public class InputFieldType {

    private static InputFieldType[] valuesByIndex = new InputFieldType[6];

    public static final InputFieldType STRING = new InputFieldType("STRING", Ordinals.STRING);
    public static final InputFieldType BOOLEAN = new InputFieldType("BOOLEAN", Ordinals.BOOLEAN);
    public static final InputFieldType TIME = new InputFieldType("TIME", Ordinals.TIME);
    public static final InputFieldType DATE = new InputFieldType("DATE", Ordinals.DATE);
    public static final InputFieldType BDC = new InputFieldType("BDC", Ordinals.BDC);
    public static final InputFieldType INTEGER = new InputFieldType("INTEGER", Ordinals.INTEGER);

    private final String stringValue;
    private final byte ordinalValue;

    private InputFieldType(String stringValue, byte ordinalValue){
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
                // Starts one before the first slot so that next can pre-increment. Each call to
                // iterateValues builds a new iterator, so separate walks keep separate positions.
                private int index = -1;

                public boolean hasNext() {
                    // With six values, this stays true until index reaches 5. After that, next
                    // throws NoSuchElementException.
                    return index < (valuesByIndex.length - 1);
                }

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
    public static InputFieldType valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }
        // Any unmatched input, including null, falls back to STRING in slot 0. For example,
        // valueOf("BDC") returns BDC, but valueOf("Bdc") returns STRING.
        return valuesByIndex[0];
    }

    public static class Ordinals {

        /**
         * These are compile-time byte constants, so the constant initialisers above can use them
         * without waiting for Ordinals to be initialised.
         */
        public static final byte STRING = 0;
        public static final byte BOOLEAN = 1;
        public static final byte TIME = 2;
        public static final byte DATE = 3;
        public static final byte BDC = 4;
        public static final byte INTEGER = 5;

    };

    static {

        valuesByIndex[0] = STRING;
        valuesByIndex[1] = BOOLEAN;
        valuesByIndex[2] = TIME;
        valuesByIndex[3] = DATE;
        valuesByIndex[4] = BDC;
        valuesByIndex[5] = INTEGER;

    };

}

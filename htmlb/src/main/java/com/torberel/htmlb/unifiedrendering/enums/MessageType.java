/*
 * Defines eleven message type constants as a type-safe enumeration, each made of a name string and
 * a byte ordinal. The static block creates each one and stores it in valuesByIndex under its
 * ordinal. valueOf converts a name back to a constant by scanning the array, and iterateValues
 * returns the constants in ordinal order from ERROR to TASK.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MessageType {
    public static final MessageType ERROR;
    public static final MessageType WARNING;
    public static final MessageType OK;
    public static final MessageType STOP;
    public static final MessageType LOADING;
    public static final MessageType NONE;
    public static final MessageType TEXT;
    public static final MessageType ALERT;
    public static final MessageType INFO;
    public static final MessageType NOTIFICATION;
    public static final MessageType TASK;


    /**
     * Ordinals are byte compile-time constants usable as switch case labels on ordinalValue().
     * ERROR is 0 and NONE is 5, so ordinal 0 does not mean "no type" here.
     */
    public static class Ordinals {

        public static final byte ERROR = 0;
        public static final byte WARNING = 1;
        public static final byte OK = 2;
        public static final byte STOP = 3;
        public static final byte LOADING = 4;
        public static final byte NONE = 5;
        public static final byte TEXT = 6;
        public static final byte ALERT = 7;
        public static final byte INFO = 8;
        public static final byte NOTIFICATION = 9;
        public static final byte TASK = 10;
    }

    private final String stringValue;
    private final byte ordinalValue;
    /**
     * The length of 11 must equal the constant count. Otherwise the static block overflows the
     * array or leaves null slots.
     */
    private static MessageType[] valuesByIndex = new MessageType[11];

    static {
        valuesByIndex[Ordinals.ERROR] = ERROR = new MessageType("ERROR", Ordinals.ERROR);
        valuesByIndex[Ordinals.WARNING] = WARNING = new MessageType("WARNING", Ordinals.WARNING);
        valuesByIndex[Ordinals.OK] = OK = new MessageType("OK", Ordinals.OK);
        valuesByIndex[Ordinals.STOP] = STOP = new MessageType("STOP", Ordinals.STOP);
        valuesByIndex[Ordinals.LOADING] = LOADING = new MessageType("LOADING", Ordinals.LOADING);
        valuesByIndex[Ordinals.NONE] = NONE = new MessageType("NONE", Ordinals.NONE);
        valuesByIndex[Ordinals.TEXT] = TEXT = new MessageType("TEXT", Ordinals.TEXT);
        valuesByIndex[Ordinals.ALERT] = ALERT = new MessageType("ALERT", Ordinals.ALERT);
        valuesByIndex[Ordinals.INFO] = INFO = new MessageType("INFO", Ordinals.INFO);
        valuesByIndex[Ordinals.NOTIFICATION] = NOTIFICATION = new MessageType("NOTIFICATION", Ordinals.NOTIFICATION);
        valuesByIndex[Ordinals.TASK] = TASK = new MessageType("TASK", Ordinals.TASK);
    }

    private MessageType(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    public String toString() {
        return stringValue;
    }

    public byte ordinalValue() {
        return ordinalValue;
    }

    /**
     * The cursor starts at -1 and each next pre-increments it. The first call returns ERROR, the
     * eleventh returns TASK from slot 10, and a twelfth throws NoSuchElementException. Results are
     * typed as Object.
     */
    public static Iterator iterateValues() {
        return new Iterator() {
            private int index = -1;

            public boolean hasNext() {
                return index < valuesByIndex.length - 1;
            }

            public Object next() {
                if (hasNext())
                    return valuesByIndex[++index];
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Unmatched names and null fall back to slot 0, which is ERROR, not NONE. For example,
     * "Warning" returns ERROR, while "WARNING" returns WARNING.
     */
    public static MessageType valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; ++i) {
            if (valuesByIndex[i].toString().equals(value))
                return valuesByIndex[i];
        }
        return valuesByIndex[0];
    }

}

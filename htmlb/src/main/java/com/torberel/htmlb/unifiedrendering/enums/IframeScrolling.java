/*
 * Models a closed set of three scrolling values as singleton instances, each pairing a name with a
 * byte ordinal. The static block stores each instance in valuesByIndex at the index equal to its
 * ordinal. Both valueOf and the iterator read that array, so lookups rely on class initialization
 * having filled it.
 */
package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class IframeScrolling {
    private IframeScrolling(String stringValue, byte ordinalValue) {
        this.stringValue = stringValue;
        this.ordinalValue = ordinalValue;
    }

    private final String stringValue;
    private final byte ordinalValue;

    public String toString() {
        return this.stringValue;
    }

    public byte ordinalValue() {
        return this.ordinalValue;
    }

    public static Iterator iterateValues() {
        return new Iterator() {
            // Starts one before the first slot because next() pre-increments; with three values
            // next() yields indexes 0, 1 and 2, and then hasNext() is false.
            private int index = -1;

            public boolean hasNext() {
                return this.index < valuesByIndex.length-1;
            }

            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return valuesByIndex[++this.index];
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Matching is exact and case-sensitive, and any unmatched input, including null, falls back to
     * NO at index 0, so valueOf("auto") returns NO.
     */
    public static IframeScrolling valueOf(String value) {
        for (int i = 0; i < valuesByIndex.length; i++) {
            if (valuesByIndex[i].toString().equals(value)) {
                return valuesByIndex[i];
            }
        }

        return valuesByIndex[0];
    }

    private static IframeScrolling[] valuesByIndex = new IframeScrolling[3];

    public static class Ordinals {
        public static final byte NO = 0;
        public static final byte AUTO = 1;
        public static final byte YES = 2;
    }

    public static final IframeScrolling NO = new IframeScrolling("NO", Ordinals.NO);
    public static final IframeScrolling AUTO = new IframeScrolling("AUTO", Ordinals.AUTO);
    public static final IframeScrolling YES = new IframeScrolling("YES", Ordinals.YES);

    // register the constants in ordinal order
    static {
        valuesByIndex[Ordinals.NO] = NO;
        valuesByIndex[Ordinals.AUTO] = AUTO;
        valuesByIndex[Ordinals.YES] = YES;
    }
}

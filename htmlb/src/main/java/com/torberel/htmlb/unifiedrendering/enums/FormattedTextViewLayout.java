package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of formatted text layouts, indexed by byte ordinal.
 */
public class FormattedTextViewLayout {

  public static class Ordinals {
    public static final byte BLOCK = 0;
    public static final byte NATIVE = 1;
    public static final byte PARAGRAPH = 2;
  }

  /**
   * Must precede the constants because of static initialization order. Its length of 3 is
   * PARAGRAPH (2) plus one.
   */
  private static FormattedTextViewLayout[] valuesByIndex = new FormattedTextViewLayout[3];

  /**
  * The text is rendered inside one single text block with width according to the parent
  * container width
  */
  public static final FormattedTextViewLayout BLOCK = new FormattedTextViewLayout("BLOCK", Ordinals.BLOCK);

  /**
  * The text is rendered inline into the parent container.
  */
  public static final FormattedTextViewLayout NATIVE = new FormattedTextViewLayout("NATIVE", Ordinals.NATIVE);

  /**
  * Each paragraph in a text is rendered as block. Paragraphs are separated by line breaks
  */
  public static final FormattedTextViewLayout PARAGRAPH = new FormattedTextViewLayout("PARAGRAPH", Ordinals.PARAGRAPH);

  private final String stringValue;
  private final byte ordinalValue;

  private FormattedTextViewLayout(String stringValue,byte ordinalValue) {
    this.stringValue = stringValue;
    this.ordinalValue = ordinalValue;
    // register the constant under its ordinal for iteration and lookup
    valuesByIndex[ordinalValue] = this;
  }

  public String toString() {
    return stringValue;
  }

  public byte ordinalValue() {
    return ordinalValue;
  }

  /**
   * Iterates BLOCK, NATIVE, PARAGRAPH in ordinal order. remove is unsupported because the set is
   * fixed.
   */
  public static Iterator iterateValues() {
    return new Iterator() {
      private int index = -1;
      public boolean hasNext() {
        return index < valuesByIndex.length-1;
      }
      public Object next() {
        if(hasNext()) return valuesByIndex[++index];
        else throw new NoSuchElementException();
      }
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Case-sensitive name lookup. Unmatched or null input falls back to BLOCK.
   */
  public static FormattedTextViewLayout valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.BLOCK];
  }

}

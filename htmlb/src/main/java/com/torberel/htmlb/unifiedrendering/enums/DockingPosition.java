package com.torberel.htmlb.unifiedrendering.enums;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Type-safe enumeration of window docking positions; constants are singletons indexed by their
 * byte ordinal.
 */
public class DockingPosition {

  public static class Ordinals {
    public static final byte FLOATING = 0;
    public static final byte DOCKINGLEFT = 1;
    public static final byte DOCKINGRIGHT = 2;
    public static final byte DOCKINGTOP = 3;
    public static final byte DOCKINGBOTTOM = 4;
  }

  /**
   * Declared before the constants so the constructor can register them. Its length of 5 must be
   * the highest ordinal plus one.
   */
  private static DockingPosition[] valuesByIndex = new DockingPosition[5];

  /**
  * The window is opened in floating position.
  */
  public static final DockingPosition FLOATING = new DockingPosition("FLOATING", Ordinals.FLOATING);

  /**
  * The window is docked at the left side of the host
  */
  public static final DockingPosition DOCKINGLEFT = new DockingPosition("DOCKINGLEFT", Ordinals.DOCKINGLEFT);

  /**
  * The window is docked at the right side of the host
  */
  public static final DockingPosition DOCKINGRIGHT = new DockingPosition("DOCKINGRIGHT", Ordinals.DOCKINGRIGHT);

  /**
  * The window is docked at the top side of the host
  */
  public static final DockingPosition DOCKINGTOP = new DockingPosition("DOCKINGTOP", Ordinals.DOCKINGTOP);

  /**
  * The window is docked at the bottom side of the host
  */
  public static final DockingPosition DOCKINGBOTTOM = new DockingPosition("DOCKINGBOTTOM", Ordinals.DOCKINGBOTTOM);

  private final String stringValue;
  private final byte ordinalValue;

  private DockingPosition(String stringValue,byte ordinalValue) {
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
   * Walks the positions in ordinal order, FLOATING through DOCKINGBOTTOM.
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
   * Case-sensitive name lookup. Unknown names and null yield FLOATING instead of an exception.
   */
  public static DockingPosition valueOf(String value) {
    for(int i=0;i<valuesByIndex.length;i++) {
      if(valuesByIndex[i].toString().equals(value)) return valuesByIndex[i];
    }
    return valuesByIndex[Ordinals.FLOATING];
  }

}

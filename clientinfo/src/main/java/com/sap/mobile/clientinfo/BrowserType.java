/*
 * Defines a fixed set of browser kinds as shared singleton objects, each registered under its
 * string value in a sorted static map as it is built. valueOf turns a configured name into the
 * matching instance, and iterateValues walks all of them in key order.
 */
package com.sap.mobile.clientinfo;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class BrowserType {

   /**
    * Browser types known by the ClientInfoDetector.
    *
    * @see com.sap.mobile.clientinfo.ClientInfoDetector#detect
    */
   private static SortedMap instanceMap = new TreeMap();

   /**
    * instanceMap must stay declared above these constants: static initializers run in text order,
    * so the map must exist before the first constructor registers itself, or that constructor hits
    * a null map.
    */
   public static BrowserType IE4 = new BrowserType("IE4");
   public static BrowserType IE5 = new BrowserType("IE5");
   public static BrowserType IE55 = new BrowserType("IE55");
   public static BrowserType IE6 = new BrowserType("IE6");
   /**
    * Registered under "NN4", not "NS4", so valueOf("NN4") yields this constant and valueOf("NS4")
    * yields null.
    */
   public static BrowserType NS4 = new BrowserType("NN4");
   public static BrowserType NS5 = new BrowserType("NN5");
   public static BrowserType NS6 = new BrowserType("NN6");
   public static BrowserType NS7 = new BrowserType("NN7");
   
   public static BrowserType MOZILLA = new BrowserType("MOZILLA");
   public static BrowserType OPERA4 = new BrowserType("OPERA4");
   public static BrowserType OPERA5 = new BrowserType("OPERA5");
   public static BrowserType OPERA6 = new BrowserType("OPERA6");
   public static BrowserType PIE = new BrowserType("PIE");
   public static BrowserType PALM = new BrowserType("PALM");
   public static BrowserType CHTML = new BrowserType("CHTML");
   public static BrowserType WML = new BrowserType("WML");
   public static BrowserType XHTML = new BrowserType("XHTML");
   public static BrowserType VXML = new BrowserType("VXML");
   public static BrowserType UNKNOWN = new BrowserType("UNKNOWN");

   private String value = null;

   public String toString() {
      return this.value;
   }

   private BrowserType(String value) {
      this.value = value;
      instanceMap.put(value, this);
   }

   public static Iterator iterateValues() {
      return instanceMap.values().iterator();
   }

   /**
    * Exact, case-sensitive lookup; an unregistered name returns null, not UNKNOWN.
    */
   public static BrowserType valueOf(String value) {
      return (BrowserType) instanceMap.get(value);
   }
}

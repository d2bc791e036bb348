/*
 * Fixed set of named constants; each registers itself by its text in a shared sorted map, so
 * valueOf maps a string back to the same instance and iterateValues lists them all.
 */
package com.torberel.htmlb.unifiedrendering.enum_;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class AppletContainerJavaVersion {

    /**
     * Must stay declared before the constants, because static fields initialize in order and each
     * constructor writes into this map.
     */
    private static SortedMap instanceMap = new TreeMap();
    public static AppletContainerJavaVersion BROWSER = new AppletContainerJavaVersion("BROWSER");
    public static AppletContainerJavaVersion V13 = new AppletContainerJavaVersion("V13");
    public static AppletContainerJavaVersion V14 = new AppletContainerJavaVersion("V14");

    public String toString()
    {
        return value;
    }

    private AppletContainerJavaVersion(String value)
    {
        this.value = value;
        instanceMap.put(value, this);
    }

    public static Iterator iterateValues()
    {
        return instanceMap.values().iterator();
    }

    public static AppletContainerJavaVersion valueOf(String value)
    {
        return (AppletContainerJavaVersion)instanceMap.get(value);
    }

    private String value;
}

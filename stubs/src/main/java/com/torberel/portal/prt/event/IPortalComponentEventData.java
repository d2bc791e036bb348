/*
 * Replaces com.torberel.portal.prt.event.IPortalComponentEventData, the named values an event
 * carries. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.event;

public interface IPortalComponentEventData {

    /**
     * Adds a value under the name; a name can hold several values.
     */
    void add(String name, String value);
}

/*
 * Replaces com.torberel.portal.prt.pom.IEvent, an event of the portal object model. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.pom;

public interface IEvent {

    /**
     * The type of the event a request sends to its target component.
     */
    int REQUEST_EVENT = 1;

    int getType();
}

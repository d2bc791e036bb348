/*
 * Replaces com.torberel.portal.prt.event.IPortalComponentEvent, an event sent to a portal
 * component. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.event;

import com.torberel.portal.prt.pom.IEvent;

public interface IPortalComponentEvent extends IEvent {

    IPortalComponentEventData getEventData();
}

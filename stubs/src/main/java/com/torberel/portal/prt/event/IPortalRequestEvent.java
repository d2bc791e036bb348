/*
 * Replaces com.torberel.portal.prt.event.IPortalRequestEvent, the event a request sends to one
 * component. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.event;

import com.torberel.portal.prt.pom.INode;

public interface IPortalRequestEvent extends IPortalComponentEvent {

    /**
     * @return the node of the component the event is for
     */
    INode getTarget();
}

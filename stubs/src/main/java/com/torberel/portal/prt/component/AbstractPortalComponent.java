/*
 * Replaces com.torberel.portal.prt.component.AbstractPortalComponent, the base class of portal
 * components. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

import com.torberel.portal.prt.pom.IEvent;

public abstract class AbstractPortalComponent {

    /**
     * Called by the portal to have the component write its content into the response, after the
     * request's event was handed to handleEvent. The base component writes nothing.
     */
    public void doContent(IPortalComponentRequest request, IPortalComponentResponse response) {
    }

    /**
     * Called by the portal with each event for this component. The base component has no
     * handler of its own and leaves events alone.
     */
    public void handleEvent(IPortalComponentRequest request, IEvent event) {
    }
}

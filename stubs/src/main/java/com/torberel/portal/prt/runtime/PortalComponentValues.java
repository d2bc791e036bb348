/*
 * Part of the portal stand-in (see PortalComponentServlet), which stands for the portal runtime
 * that hosts components; that runtime is not rebuilt here. The values a component keeps: its
 * component context (one for all users, held by the servlet) and its component session (one per
 * user, kept in the HTTP session).
 */
package com.torberel.portal.prt.runtime;

import com.torberel.portal.prt.component.IPortalComponentContext;
import com.torberel.portal.prt.component.IPortalComponentSession;

import java.util.HashMap;

public class PortalComponentValues implements IPortalComponentContext, IPortalComponentSession {

    private final String contextName;

    private final HashMap values = new HashMap();

    public PortalComponentValues(String contextName) {
        this.contextName = contextName;
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    public synchronized void putValue(String key, Object value) {
        values.put(key, value);
    }

    /**
     * @return the name of the component the values belong to
     */
    public String getContextName() {
        return contextName;
    }
}

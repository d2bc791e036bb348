/*
 * Replaces com.torberel.portal.prt.component.IPortalComponentSession, the values a portal
 * component keeps for one user session. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

public interface IPortalComponentSession {

    Object getValue(String key);

    void putValue(String key, Object value);
}

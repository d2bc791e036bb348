/*
 * Replaces com.torberel.portal.prt.component.IPortalComponentContext, the values a portal
 * component keeps for all its users. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

public interface IPortalComponentContext {

    Object getValue(String key);

    void putValue(String key, Object value);

    String getContextName();
}

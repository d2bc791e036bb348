/*
 * Replaces com.torberel.portal.prt.service.IServiceContext, a service's view of the portal
 * runtime. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service;

public interface IServiceContext {

    /**
     * @return the service with the given key, or null
     */
    Object getService(String key);
}

/*
 * Stands for the type of PortalRuntime.getRuntimeResources() (its callers do not name it), the
 * services the portal runtime holds. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.runtime;

public interface IPortalRuntimeResources {

    /**
     * @return the service with the given key, or null
     */
    Object getService(String key);
}

/*
 * Replaces com.torberel.portal.prt.runtime.PortalRuntime, the portal runtime's static entry
 * point. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 * It answers as a single-node portal in which no runtime service is started: each service lookup
 * gives null.
 */
package com.torberel.portal.prt.runtime;

public class PortalRuntime {

    private static final IPortalRuntimeResources resources = new IPortalRuntimeResources() {
        public Object getService(String key) {
            return null;
        }
    };

    private PortalRuntime() {
    }

    public static IPortalRuntimeResources getRuntimeResources() {
        return resources;
    }
}

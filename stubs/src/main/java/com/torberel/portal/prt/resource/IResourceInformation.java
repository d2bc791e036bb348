/*
 * Replaces com.torberel.portal.prt.resource.IResourceInformation, what describes a resource.
 * Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.resource;

public interface IResourceInformation {

    /**
     * @return the kind of resource: "css" or "script"
     */
    String getType();

    /**
     * @return the URL path of the resource
     */
    String getPath();
}

/*
 * Replaces com.torberel.portal.prt.resource.IResource, a resource (style sheet, script) a
 * component adds to the page. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.resource;

public interface IResource {

    IResourceInformation getResourceInformation();

    void init(IResourceInformation resourceInformation);

    boolean isAvailable();

    void putValue(String key, Object value);

    Object getValue(String key);
}

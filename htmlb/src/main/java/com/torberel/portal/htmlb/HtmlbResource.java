/*
 * Gives the portal a resource built from a type and a path held in a HtmlbResourceInfo. It always
 * reports itself available and keeps no key/value data.
 */
package com.torberel.portal.htmlb;

import com.torberel.portal.prt.resource.IResource;
import com.torberel.portal.prt.resource.IResourceInformation;

import java.io.Serializable;

class HtmlbResource implements IResource, Serializable {

    private IResourceInformation info;

    public HtmlbResource(String type, String path) {
        init(new HtmlbResourceInfo(type, path));
    }

    public IResourceInformation getResourceInformation() {
        return info;
    }

    public void init(IResourceInformation resourceInformation) {
        info = resourceInformation;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Values are discarded, and getValue always returns null.
     */
    public void putValue(String key, Object value) {
    }

    public Object getValue(String key) {
        return null;
    }

}

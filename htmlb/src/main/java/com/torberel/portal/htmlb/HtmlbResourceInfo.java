package com.torberel.portal.htmlb;

import com.torberel.portal.prt.resource.IResourceInformation;

import java.io.Serializable;

/**
 * Describes an HtmlbResource: its type ("css" or "script") and its path.
 */
class HtmlbResourceInfo implements IResourceInformation, Serializable {

    private String type;

    private String path;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public HtmlbResourceInfo(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}

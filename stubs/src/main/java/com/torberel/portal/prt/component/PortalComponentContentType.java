/*
 * Replaces com.torberel.portal.prt.component.PortalComponentContentType, the content types a
 * portal component can write. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

public class PortalComponentContentType {

    public static final PortalComponentContentType HTML = new PortalComponentContentType("text/html");

    private final String mimeType;

    private PortalComponentContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * @return the MIME type
     */
    public String toString() {
        return mimeType;
    }
}

/*
 * Replaces com.torberel.portal.useragent.IRenderingService, the portal service that tells the
 * document mode to render for a browser. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.useragent;

import javax.servlet.http.HttpServletRequest;

public interface IRenderingService {

    /**
     * @return the browser document mode for the request (e.g. "Edge"), or null or empty for none
     */
    String getBrowserDocumentMode(HttpServletRequest request);
}

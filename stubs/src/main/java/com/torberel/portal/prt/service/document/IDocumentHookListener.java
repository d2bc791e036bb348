/*
 * Replaces com.torberel.portal.prt.service.document.IDocumentHookListener, a listener that writes
 * into fixed positions of the portal page. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service.document;

import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentResponse;

public interface IDocumentHookListener {

    /**
     * Called as the page reaches each position (4: the start of the head tag).
     */
    void doDocumentHook(int documentPosition, IPortalComponentRequest request, IPortalComponentResponse response);
}

/*
 * Replaces com.torberel.portal.prt.service.document.IDocumentHookService, the service that lets
 * listeners write into fixed positions of the portal page. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service.document;

public interface IDocumentHookService {

    void addDocumentHook(IDocumentHookListener listener);

    void removeDocumentHook(IDocumentHookListener listener);
}

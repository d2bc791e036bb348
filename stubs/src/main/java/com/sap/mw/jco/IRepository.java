/*
 * Replaces com.sap.mw.jco.IRepository, the older connector library's lookup of remote function
 * meta data in the backend. Plain stand-in: the lookup fails as with an unreachable backend (see
 * JCO).
 */
package com.sap.mw.jco;

public interface IRepository {

    public IFunctionTemplate getFunctionTemplate(String functionName);
}

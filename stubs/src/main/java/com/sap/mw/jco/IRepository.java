/*
 * Replaces com.sap.mw.jco.IRepository, the older connector library's lookup of remote function
 * meta data in the backend. Plain stand-in: JCO's repository hands a template for any name (see
 * JCO).
 */
package com.sap.mw.jco;

public interface IRepository {

    public IFunctionTemplate getFunctionTemplate(String functionName);
}

/*
 * Replaces com.sap.mw.jco.IFunctionTemplate, the parameter layout of a remote function as the
 * older connector library reads it from the backend. Plain stand-in: there is no backend here, so
 * a template holds no layout (see JCO).
 */
package com.sap.mw.jco;

public interface IFunctionTemplate {
}

/*
 * Replaces com.torberel.portal.prt.service.IServiceConfiguration, the configuration handed to a
 * service. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service;

public interface IServiceConfiguration {
}

/*
 * Replaces com.torberel.portal.prt.service.IService, a service the portal runtime starts and
 * hands out by key. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.service;

public interface IService {

    void init(IServiceContext context);

    /**
     * Called once all services are initialized.
     */
    void afterInit();

    void configure(IServiceConfiguration configuration);

    void destroy();

    void release();

    IServiceContext getContext();

    String getKey();
}

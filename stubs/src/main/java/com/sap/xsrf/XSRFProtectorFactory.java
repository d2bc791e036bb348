/*
 * Replaces com.sap.xsrf.XSRFProtectorFactory, which hands out the application server's cross-site
 * request forgery protection. Plain stand-in: the protection is switched off.
 */
package com.sap.xsrf;

public class XSRFProtectorFactory {

    private static final XSRFProtector instance = new XSRFProtector();

    private XSRFProtectorFactory() {
    }

    public static XSRFProtector getInstance() {
        return instance;
    }
}

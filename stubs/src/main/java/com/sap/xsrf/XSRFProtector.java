/*
 * Replaces com.sap.xsrf.XSRFProtector, the application server's cross-site request forgery
 * protection (a token field in each form). Plain stand-in: the protection is switched off, so
 * forms get no token field.
 */
package com.sap.xsrf;

import javax.servlet.http.HttpServletRequest;

public class XSRFProtector {

    XSRFProtector() {
    }

    public boolean isXsrfProtectionEnabled() {
        return false;
    }

    /**
     * @return the hidden token field for forms posting to the given path; empty while the
     *         protection is off
     */
    public String getXsrfEncodedFormField(String path, boolean flag, HttpServletRequest request) {
        return "";
    }
}

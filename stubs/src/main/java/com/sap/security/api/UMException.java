/*
 * Replaces com.sap.security.api.UMException, the checked exception of the outside user management API.
 * Plain stand-in: user management is not rebuilt (no users, no roles).
 */
package com.sap.security.api;

public class UMException extends Exception {

    public UMException(String message) {
        super(message);
    }
}

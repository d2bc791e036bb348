/*
 * Replaces com.sap.security.api.IUser, a user of the outside user management API.
 * Plain stand-in: user management is not rebuilt. The accessibility level members are read by
 * reflection (the portal page context); a user whose level differs from the default asks for
 * accessible rendering.
 */
package com.sap.security.api;

public interface IUser {

    int DEFAULT_ACCESSIBILITY_LEVEL = 0;

    IUserAccount[] getUserAccounts() throws UMException;

    int getAccessibilityLevel();
}

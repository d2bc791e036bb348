/*
 * Replaces com.sap.security.api.IUserAccount, a user's logon account in the outside user management
 * API. Plain stand-in: user management is not rebuilt.
 */
package com.sap.security.api;

public interface IUserAccount {

    String getLogonUid();
}

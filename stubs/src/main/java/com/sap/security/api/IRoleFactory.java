/*
 * Replaces com.sap.security.api.IRoleFactory (returned by UMFactory.getRoleFactory()) of the
 * outside user management API. Plain stand-in: user management is not rebuilt.
 */
package com.sap.security.api;

public interface IRoleFactory {

    IRole getRoleByUniqueName(String uniqueName) throws UMException;
}

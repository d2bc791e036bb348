/*
 * Replaces com.sap.security.api.UMFactory, the entry point of the outside user management API.
 * Plain stand-in: user management is not rebuilt. There are no users and no roles, so every role
 * lookup fails with a UMException, as it does for a role that does not exist.
 */
package com.sap.security.api;

public class UMFactory {

    private static final IRoleFactory roleFactory = new IRoleFactory() {
        public IRole getRoleByUniqueName(String uniqueName) throws UMException {
            throw new UMException("No role " + uniqueName + ": user management is not available");
        }
    };

    private UMFactory() {
    }

    public static IRoleFactory getRoleFactory() {
        return roleFactory;
    }
}

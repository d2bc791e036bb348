/*
 * Replaces com.sap.security.api.IRole (returned by IRoleFactory.getRoleByUniqueName) of the outside
 * user management API. Plain stand-in: user management is not rebuilt.
 */
package com.sap.security.api;

import java.util.Iterator;

public interface IRole {

    /**
     * @param recursive also the users who are members through nested groups
     */
    Iterator getUserMembers(boolean recursive) throws UMException;
}

/*
 * Replaces com.sap.security.api.PrincipalIterator of the outside user management API, which turns
 * an iterator of principal ids into one of principal objects (or ids, by the given mode).
 * Plain stand-in: user management is not rebuilt, so there are no ids to resolve; it hands on
 * the elements of the given iterator as they are.
 */
package com.sap.security.api;

import java.util.Iterator;

public class PrincipalIterator implements Iterator {

    private final Iterator principals;

    /**
     * mode is ignored, where the real iterator resolves ids according to it.
     */
    public PrincipalIterator(Iterator principals, int mode) {
        this.principals = principals;
    }

    public boolean hasNext() {
        return principals.hasNext();
    }

    public Object next() {
        return principals.next();
    }
}

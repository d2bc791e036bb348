/*
 * Replaces com.sap.engine.lib.security.Principal, the application server's principal class.
 * Real replacement: a principal that is its name; two principals with the same name are equal.
 */
package com.sap.engine.lib.security;

import java.io.Serializable;

public class Principal implements java.security.Principal, Serializable {

    private final String name;

    public Principal(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Principal)) {
            return false;
        }
        String otherName = ((Principal) other).name;
        return (name == null) ? otherName == null : name.equals(otherName);
    }

    public int hashCode() {
        return (name == null) ? 0 : name.hashCode();
    }

    public String toString() {
        return name;
    }
}

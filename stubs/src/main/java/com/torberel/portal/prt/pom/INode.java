/*
 * Replaces com.torberel.portal.prt.pom.INode, a component's node in the portal object model.
 * Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.pom;

public interface INode {

    /**
     * @return the mode the node's component runs in, used to select its component context
     */
    String getNodeMode();
}

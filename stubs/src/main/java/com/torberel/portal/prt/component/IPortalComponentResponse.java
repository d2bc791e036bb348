/*
 * Replaces com.torberel.portal.prt.component.IPortalComponentResponse, the response a portal
 * component writes its content to. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

import com.torberel.portal.prt.pom.INode;
import com.torberel.portal.prt.resource.IResource;

import java.io.PrintWriter;

public interface IPortalComponentResponse {

    /**
     * Adds a resource (a style sheet or a script) to the head of the page.
     */
    void addResource(IResource resource);

    PrintWriter getWriter();

    /**
     * Writes the content of the component of the given node here.
     */
    void include(IPortalComponentRequest request, INode node);

    void write(String content);

    void setContentType(PortalComponentContentType type);
}

/*
 * Replaces com.torberel.portal.prt.component.IPortalComponentRequest, the request the portal
 * runtime hands to a portal component. Plain stand-in: the portal runtime that hosts components is not rebuilt here; this is the type
 * its callers name, with the members they call.
 */
package com.torberel.portal.prt.component;

import com.torberel.portal.prt.event.IPortalRequestEvent;
import com.torberel.portal.prt.pom.INode;

import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IPortalComponentRequest {

    IPortalComponentContext getComponentContext();

    /**
     * @param nodeMode the mode of a node, as INode.getNodeMode() gives it
     */
    IPortalComponentContext getComponentContext(String nodeMode);

    IPortalComponentSession getComponentSession();

    Locale getLocale();

    /**
     * @return the node of the component this request is for
     */
    INode getNode();

    /**
     * @return the event this request carries, or null
     */
    IPortalRequestEvent getRequestEvent();

    /**
     * @return the portal service with the given key, or null
     */
    Object getService(String key);

    ServletConfig getServletConfig();

    HttpServletRequest getServletRequest();

    HttpServletResponse getServletResponse(boolean forInclude);

    /**
     * @return the user of the request, or null
     */
    Object getUser();

    /**
     * Values kept for the time of this request.
     */
    Object getValue(String key);

    void putValue(String key, Object value);

    IPortalRequestEvent createRequestEvent(String name);

    String createComponentURL(INode target, IPortalRequestEvent event);

    String createPageURL(String contextName);

    /**
     * @return the URL path under which the component's web resources are served
     */
    String getWebResourcePath();
}

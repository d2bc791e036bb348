/*
 * Stand-in for the portal runtime that hosts portal components (not rebuilt here), for a portal
 * of a single node: a servlet that runs the component named by its init-param "component" (a
 * class extending AbstractPortalComponent). For each HTTP request it makes the component request
 * and response, hands the request's event (if any) to the component's handleEvent, has the
 * component write its content with doContent, and writes the page around that content. No portal
 * service is started.
 */
package com.torberel.portal.prt.runtime;

import com.torberel.portal.prt.component.AbstractPortalComponent;
import com.torberel.portal.prt.component.IPortalComponentContext;
import com.torberel.portal.prt.event.IPortalRequestEvent;
import com.torberel.portal.prt.pom.INode;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalComponentServlet extends HttpServlet {

    private String componentName;

    private AbstractPortalComponent component;

    private PortalComponentValues componentContext;

    private INode node;

    public void init() throws ServletException {
        componentName = getInitParameter("component");
        if (componentName == null) {
            throw new ServletException("init-param \"component\" is missing");
        }
        try {
            component = (AbstractPortalComponent) Class.forName(componentName).newInstance();
        } catch (Exception e) {
            throw new ServletException("cannot create the portal component " + componentName, e);
        }
        componentContext = new PortalComponentValues(componentName);
        node = new INode() {
            public String getNodeMode() {
                return "default";
            }
        };
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PortalComponentResponse componentResponse = new PortalComponentResponse(response);
        PortalComponentRequest componentRequest = new PortalComponentRequest(this, request, componentResponse);
        IPortalRequestEvent event = componentRequest.getRequestEvent();
        if (event != null) {
            component.handleEvent(componentRequest, event);
        }
        component.doContent(componentRequest, componentResponse);
        componentResponse.writePage(componentName);
    }

    String getComponentName() {
        return componentName;
    }

    IPortalComponentContext getComponentContext() {
        return componentContext;
    }

    INode getNode() {
        return node;
    }
}

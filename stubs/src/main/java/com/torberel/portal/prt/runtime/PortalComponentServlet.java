/*
 * Stand-in for the portal runtime that hosts portal components (not rebuilt here), for a portal
 * of a single node: a servlet that runs the component named by its init-param "component" (a
 * class extending AbstractPortalComponent). For each HTTP request it makes the component request
 * and response, hands the request's event (if any) to the component's handleEvent, has the
 * component write its content with doContent, and writes the page around that content. The portal
 * service named by the init-param "service" (if any) is created once, given a service context whose
 * document hook service collects its listeners, and each listener writes at the start of every
 * page's head (position 4); no other service is started.
 */
package com.torberel.portal.prt.runtime;

import com.torberel.portal.prt.component.AbstractPortalComponent;
import com.torberel.portal.prt.component.IPortalComponentContext;
import com.torberel.portal.prt.event.IPortalRequestEvent;
import com.torberel.portal.prt.pom.INode;
import com.torberel.portal.prt.service.IService;
import com.torberel.portal.prt.service.IServiceContext;
import com.torberel.portal.prt.service.document.IDocumentHookListener;
import com.torberel.portal.prt.service.document.IDocumentHookService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalComponentServlet extends HttpServlet {

    private String componentName;

    private AbstractPortalComponent component;

    private PortalComponentValues componentContext;

    private INode node;

    /** the key under which services look up the document hook service */
    static final String DOCUMENT_HOOK_SERVICE = "com.sap.portal.runtime.application.document.document";

    /** the position of the start of the page's head, where the hooks write */
    static final int HEAD_TAG_BEGIN = 4;

    private IService service;

    /** the document hook listeners (IDocumentHookListener) the service added */
    private final ArrayList hooks = new ArrayList();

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
        String serviceName = getInitParameter("service");
        if (serviceName != null) {
            try {
                service = (IService) Class.forName(serviceName).newInstance();
            } catch (Exception e) {
                throw new ServletException("cannot create the portal service " + serviceName, e);
            }
            final IDocumentHookService hookService = new IDocumentHookService() {
                public void addDocumentHook(IDocumentHookListener listener) {
                    hooks.add(listener);
                }

                public void removeDocumentHook(IDocumentHookListener listener) {
                    hooks.remove(listener);
                }
            };
            service.init(new IServiceContext() {
                public Object getService(String key) {
                    return DOCUMENT_HOOK_SERVICE.equals(key) ? hookService : null;
                }
            });
            service.afterInit();
        }
    }

    public void destroy() {
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Unlike HttpServlet's service, which dispatches on the HTTP method, this override runs the
     * component the same way for GET, POST and every other method.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PortalComponentResponse componentResponse = new PortalComponentResponse(response);
        PortalComponentRequest componentRequest = new PortalComponentRequest(this, request, componentResponse);
        for (Iterator i = hooks.iterator(); i.hasNext();) {
            ((IDocumentHookListener) i.next()).doDocumentHook(HEAD_TAG_BEGIN, componentRequest, componentResponse);
        }
        componentResponse.endHead();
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

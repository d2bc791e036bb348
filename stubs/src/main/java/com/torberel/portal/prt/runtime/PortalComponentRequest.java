/*
 * Part of the portal stand-in (see PortalComponentServlet), which stands for the portal runtime
 * that hosts components; that runtime is not rebuilt here. The component request, made from the
 * HTTP request: its locale and servlet objects, the component's context and session values, the
 * single node, and the request event named by the URL parameter EVENT_PARAMETER, which the URLs
 * made by createComponentURL carry. getService gives null: the one service the servlet may start is
 * reached only through its document hook.
 */
package com.torberel.portal.prt.runtime;

import com.torberel.portal.prt.component.IPortalComponentContext;
import com.torberel.portal.prt.component.IPortalComponentRequest;
import com.torberel.portal.prt.component.IPortalComponentSession;
import com.torberel.portal.prt.event.IPortalComponentEventData;
import com.torberel.portal.prt.event.IPortalRequestEvent;
import com.torberel.portal.prt.pom.IEvent;
import com.torberel.portal.prt.pom.INode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PortalComponentRequest implements IPortalComponentRequest {

    /** the URL parameter that names the event a request sends to the component */
    public static final String EVENT_PARAMETER = "portalEvent";

    private final PortalComponentServlet servlet;

    private final HttpServletRequest request;

    private final PortalComponentResponse response;

    private final HashMap values = new HashMap();

    private final IPortalRequestEvent requestEvent;

    public PortalComponentRequest(PortalComponentServlet servlet, HttpServletRequest request, PortalComponentResponse response) {
        this.servlet = servlet;
        this.request = request;
        this.response = response;
        String eventName = request.getParameter(EVENT_PARAMETER);
        requestEvent = (eventName != null) ? createRequestEvent(eventName) : null;
    }

    public IPortalComponentContext getComponentContext() {
        return servlet.getComponentContext();
    }

    /**
     * The single node has one mode: each mode gives the same context.
     */
    public IPortalComponentContext getComponentContext(String nodeMode) {
        return getComponentContext();
    }

    public IPortalComponentSession getComponentSession() {
        HttpSession session = request.getSession();
        String key = PortalComponentValues.class.getName() + ":" + servlet.getComponentName();
        synchronized (session) {
            PortalComponentValues sessionValues = (PortalComponentValues) session.getAttribute(key);
            if (sessionValues == null) {
                sessionValues = new PortalComponentValues(servlet.getComponentName());
                session.setAttribute(key, sessionValues);
            }
            return sessionValues;
        }
    }

    public Locale getLocale() {
        return request.getLocale();
    }

    public INode getNode() {
        return servlet.getNode();
    }

    public IPortalRequestEvent getRequestEvent() {
        return requestEvent;
    }

    public Object getService(String key) {
        return null;
    }

    public ServletConfig getServletConfig() {
        return servlet.getServletConfig();
    }

    public HttpServletRequest getServletRequest() {
        return request;
    }

    /**
     * @param forInclude true for the response that writes into the component's content (as a JSP
     *        the component includes does), false for the HTTP response itself
     */
    public HttpServletResponse getServletResponse(boolean forInclude) {
        return forInclude ? response : (HttpServletResponse) response.getResponse();
    }

    /**
     * No user management here: there is no user.
     */
    public Object getUser() {
        return null;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Events of this portal go to its single node.
     */
    public IPortalRequestEvent createRequestEvent(String name) {
        return new RequestEvent(name, servlet.getNode());
    }

    /**
     * @return the URL of the servlet, with the event's name if there is an event
     */
    public String createComponentURL(INode target, IPortalRequestEvent event) {
        // target is ignored and every URL leads to this servlet, where the real runtime builds a
        // URL to the given node's component.
        String url = request.getContextPath() + request.getServletPath();
        if (event instanceof RequestEvent) {
            try {
                url += "?" + EVENT_PARAMETER + "=" + URLEncoder.encode(((RequestEvent) event).name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        return url;
    }

    /**
     * The portal has one page, the servlet's.
     */
    public String createPageURL(String contextName) {
        return createComponentURL(servlet.getNode(), null);
    }

    /**
     * The component's web resources are those of the web application.
     */
    public String getWebResourcePath() {
        return request.getContextPath();
    }

    /**
     * A request event with the values added to it by name.
     */
    static class RequestEvent implements IPortalRequestEvent, IPortalComponentEventData {

        final String name;

        private final INode target;

        private final HashMap data = new HashMap();

        RequestEvent(String name, INode target) {
            this.name = name;
            this.target = target;
        }

        public int getType() {
            return IEvent.REQUEST_EVENT;
        }

        public INode getTarget() {
            return target;
        }

        public IPortalComponentEventData getEventData() {
            return this;
        }

        public void add(String name, String value) {
            ArrayList list = (ArrayList) data.get(name);
            if (list == null) {
                list = new ArrayList();
                data.put(name, list);
            }
            list.add(value);
        }
    }
}

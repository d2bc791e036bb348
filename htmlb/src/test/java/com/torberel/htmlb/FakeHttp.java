/*
 * Stands in for the servlet container in tests by building the session, request and response
 * objects as dynamic proxies. Every proxy sends calls through proxy(), which answers equals and
 * hashCode by identity and passes every other call, by method name, to an Answer. Unknown names
 * get null, which proxy() turns into false or 0 for boolean, int and long results. One FakeHttp
 * acts as one browser: all its requests share one session, while headers, parameters and
 * attributes belong to each request alone.
 */
package com.torberel.htmlb;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet requests and responses for the tests, where no container runs: a browser with one
 * session that sends GETs and POSTs to the web app at /htmlb. Methods the code does not need
 * answer null, false or 0.
 */
public class FakeHttp {

    /**
     * The default User-Agent header, sent unless the constructor is given another one.
     */
    public static final String FIREFOX = "Mozilla/5.0 (X11; Linux x86_64; rv:120.0) Gecko/20100101 Firefox/120.0";

    /**
     * Backs the shared session, and every request made here returns that same session object, so
     * attributes a page stores in one request are still there in the next.
     */
    final Map sessionValues = new HashMap();
    final HttpSession session = (HttpSession) proxy(HttpSession.class, new Answer() {
        public Object answer(String name, Object[] args) {
            // The current attribute methods and the older value methods of HttpSession read and
            // write the same map.
            if (name.equals("getAttribute") || name.equals("getValue")) return sessionValues.get(args[0]);
            if (name.equals("setAttribute") || name.equals("putValue")) return sessionValues.put(args[0], args[1]);
            if (name.equals("removeAttribute") || name.equals("removeValue")) return sessionValues.remove(args[0]);
            if (name.equals("getAttributeNames")) return Collections.enumeration(sessionValues.keySet());
            if (name.equals("getId")) return "session1";
            return null;
        }
    });

    String userAgent = FIREFOX;

    public FakeHttp() {
    }

    public FakeHttp(String userAgent) {
        this.userAgent = userAgent;
    }

    /** A GET of the servlet at /htmlb/servlet/test. */
    public HttpServletRequest get() {
        return request("GET", new LinkedHashMap(), null, null);
    }

    /** A GET with the given query parameters: each value a String or a String[]. */
    public HttpServletRequest get(Map params) {
        return request("GET", params, null, null);
    }

    /** A form post: each value a String or a String[]. */
    public HttpServletRequest post(Map params) {
        return request("POST", params, "application/x-www-form-urlencoded", null);
    }

    /** A multipart post of the given body. */
    public HttpServletRequest post(String contentType, byte[] body) {
        return request("POST", new LinkedHashMap(), contentType, body);
    }

    HttpServletRequest request(final String method, final Map params, final String contentType, final byte[] body) {
        final Map attributes = new HashMap();
        final Map headers = new HashMap();
        // Header names are stored in lower case, and getHeader lowercases the name it is asked
        // for, so header lookups ignore case.
        headers.put("user-agent", userAgent);
        headers.put("accept", "text/html,application/xhtml+xml,*/*;q=0.8");
        headers.put("accept-language", "en");
        if (contentType != null) headers.put("content-type", contentType);
        // Content-Length is set only when there is a body, which matches getContentLength
        // answering -1 when there is none.
        if (body != null) headers.put("content-length", String.valueOf(body.length));
        final Map values = new LinkedHashMap();
        for (java.util.Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // Each parameter value becomes a String[], so a single "x" turns into {"x"}.
            // getParameter then returns the first element and getParameterValues the whole array,
            // and the LinkedHashMap keeps the order the caller gave.
            values.put(e.getKey(), e.getValue() instanceof String[] ? e.getValue() : new String[] {(String) e.getValue()});
        }
        return (HttpServletRequest) proxy(HttpServletRequest.class, new Answer() {
            public Object answer(String name, Object[] args) {
                if (name.equals("getMethod")) return method;
                if (name.equals("getHeader")) return headers.get(((String) args[0]).toLowerCase());
                if (name.equals("getHeaderNames")) return Collections.enumeration(headers.keySet());
                if (name.equals("getContentType")) return contentType;
                if (name.equals("getContentLength")) return new Integer(body == null ? -1 : body.length);
                // Each call returns a new stream that starts at the first byte of the body, or an
                // empty stream when there is no body.
                if (name.equals("getInputStream")) return input(body == null ? new byte[0] : body);
                if (name.equals("getParameter")) {
                    String[] v = (String[]) values.get(args[0]);
                    return v == null ? null : v[0];
                }
                if (name.equals("getParameterValues")) return values.get(args[0]);
                if (name.equals("getParameterNames")) return Collections.enumeration(values.keySet());
                if (name.equals("getParameterMap")) return values;
                // Request attributes live in this request's own map and do not carry over to the
                // next request.
                if (name.equals("getAttribute")) return attributes.get(args[0]);
                if (name.equals("setAttribute")) return attributes.put(args[0], args[1]);
                if (name.equals("removeAttribute")) return attributes.remove(args[0]);
                if (name.equals("getAttributeNames")) return Collections.enumeration(attributes.keySet());
                if (name.equals("getSession")) return session;
                if (name.equals("getLocale")) return Locale.ENGLISH;
                if (name.equals("getLocales")) return Collections.enumeration(Collections.singletonList(Locale.ENGLISH));
                if (name.equals("getContextPath")) return "/htmlb";
                if (name.equals("getServletPath")) return "/servlet/test";
                if (name.equals("getRequestURI")) return "/htmlb/servlet/test";
                if (name.equals("getRequestURL")) return new StringBuffer("http://localhost:8080/htmlb/servlet/test");
                if (name.equals("getScheme")) return "http";
                if (name.equals("getProtocol")) return "HTTP/1.1";
                if (name.equals("getServerName") || name.equals("getRemoteHost")) return "localhost";
                if (name.equals("getRemoteAddr")) return "127.0.0.1";
                if (name.equals("getServerPort")) return new Integer(8080);
                if (name.equals("getCharacterEncoding")) return "UTF-8";
                return null;
            }
        });
    }

    /**
     * Wraps the bytes as a servlet input stream; read returns -1 once the bytes are used up, as
     * ByteArrayInputStream does.
     */
    static ServletInputStream input(byte[] body) {
        final ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            public int read() {
                return in.read();
            }
        };
    }

    /** A response whose written text reads back with toString(). */
    public static class Response {
        /**
         * Collects everything written through getWriter, so the page's output can be read back as
         * one string.
         */
        final StringWriter text = new StringWriter();
        final PrintWriter writer = new PrintWriter(text);
        final Map headers = new HashMap();
        public final HttpServletResponse servletResponse = (HttpServletResponse) proxy(HttpServletResponse.class, new Answer() {
            public Object answer(String name, Object[] args) {
                if (name.equals("getWriter")) return writer;
                // setContentType has one argument, so its value is stored under Content-Type.
                // setHeader and addHeader store the name and value, and a later call with the same
                // name replaces the earlier value.
                if (name.equals("setHeader") || name.equals("addHeader") || name.equals("setContentType"))
                    return headers.put(args.length == 2 ? args[0] : "Content-Type", args[args.length - 1]);
                // The URL-encoding methods return the URL unchanged, so links in the output stay
                // as the page wrote them.
                if (name.startsWith("encode")) return args[0];
                if (name.equals("getCharacterEncoding")) return "UTF-8";
                return null;
            }
        });

        /**
         * Flushes the writer first, so all text written so far is in the buffer that is read.
         */
        public String toString() {
            writer.flush();
            return text.toString();
        }
    }

    /**
     * Answers one proxied call, given the method name and its arguments, which are never null.
     */
    interface Answer {
        Object answer(String name, Object[] args) throws IOException;
    }

    static Object proxy(final Class type, final Answer answer) {
        return Proxy.newProxyInstance(FakeHttp.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Answering equals and hashCode by identity means a proxy is equal only to itself
                // and can serve as a key in hash maps.
                if (method.getName().equals("equals")) return Boolean.valueOf(proxy == args[0]);
                if (method.getName().equals("hashCode")) return new Integer(System.identityHashCode(proxy));
                // No-argument methods arrive with null args, so an empty array is passed instead
                // and every answer gets a non-null array.
                Object result = answer.answer(method.getName(), args == null ? new Object[0] : args);
                // Returning null for a primitive return type would make the proxy call throw a
                // NullPointerException, so boolean, int and long methods get false or zero; other
                // primitive types still receive null.
                if (result == null && method.getReturnType().isPrimitive()) {
                    Class r = method.getReturnType();
                    if (r == boolean.class) return Boolean.FALSE;
                    if (r == int.class) return new Integer(0);
                    if (r == long.class) return new Long(0);
                }
                return result;
            }
        });
    }
}

package com.sap.mobile.clientinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class ClientInfoTest {

    /**
     * Typical browser Accept value naming HTML, XHTML and a wildcard, so the User-Agent decides
     * the device; getAccept is expected to return it unchanged.
     */
    static final String HTML_ACCEPT = "text/html,application/xhtml+xml,*/*;q=0.8";

    /** A servlet request that answers getHeader from the given headers. */
    static HttpServletRequest request(String accept, String userAgent) {
        // The lookup is by exact key, so getHeader finds a value only when asked for these
        // upper-case names; a null header is stored and read back as null.
        final Map headers = new HashMap();
        headers.put("ACCEPT", accept);
        headers.put("USER-AGENT", userAgent);
        return (HttpServletRequest) Proxy.newProxyInstance(ClientInfoTest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler() {
                    // Any request method other than getHeader throws, so a test fails if
                    // ClientInfo reads more than headers from the request.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getHeader")) {
                            return headers.get(args[0]);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    static ClientInfo load(String accept, String userAgent) {
        // A fresh instance per call keeps one test's detection from leaking into the next.
        ClientInfo info = ClientInfoFactory.newInstance().newClientInfo();
        info.load(request(accept, userAgent));
        return info;
    }

    @Test
    public void loadsTheCapabilitiesOfTheMatchedDevice() {
        ClientInfo ie = load(HTML_ACCEPT, "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
        assertEquals("ie6", ie.getDeviceName());
        assertEquals("Internet Explorer", ie.getBrowserName());
        assertEquals("4.0", ie.getContentTypeVersion());
        assertEquals(1024, ie.getPixelWidth());
        assertTrue(ie.isCookiesSupported());

        ClientInfo firefox = load(HTML_ACCEPT, "Mozilla/5.0 (X11; Linux x86_64; rv:120.0) Gecko/20100101 Firefox/120.0");
        assertEquals("mozilla", firefox.getDeviceName());
        assertEquals("Mozilla", firefox.getBrowserName());
        assertEquals(HTML_ACCEPT, firefox.getAccept());
    }

    @Test
    public void anUnknownAgentFallsBackToTheGenericHtmlDevice() {
        // An agent no device matches yields htmlGeneric, with the raw agent string still kept.
        ClientInfo info = load(HTML_ACCEPT, "SomeRobot/1.0");
        assertEquals("htmlGeneric", info.getDeviceName());
        assertEquals("SomeRobot/1.0", info.getUserAgent());
        // no ACCEPT header at all: the generic device too
        assertEquals("htmlGeneric", load(null, "SomeRobot/1.0").getDeviceName());
    }

    @Test
    public void aWmlPhoneTakesItsBaseFromTheAcceptHeaderAndItsOwnValuesFromTheAgent() {
        // The Accept value lists WML first; the expected content type and the 96 pixel width
        // belong to the matched nokia device.
        ClientInfo phone = load("text/vnd.wap.wml, image/vnd.wap.wbmp", "Nokia7110/1.0 (04.94)");
        assertEquals("nokia", phone.getDeviceName());
        assertEquals("text/vnd.wap.wml", phone.getContentType());
        assertFalse(phone.isScriptSupported());
        assertEquals(96, phone.getPixelWidth());
    }

    @Test
    public void detectsTheBrowserType() {
        ClientInfo info = ClientInfoFactory.newInstance().newClientInfo();
        assertSame(BrowserType.IE6, info.detect(request(HTML_ACCEPT, "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)")));
        // The string overload takes the Accept value first and the User-Agent second, matching the
        // order used by request().
        assertSame(BrowserType.MOZILLA, info.detect(HTML_ACCEPT, "Mozilla/5.0 Gecko/20100101 Firefox/120.0"));
        // the ACCEPT header decides when the agent is unknown, whatever its case
        assertSame(BrowserType.WML, info.detect("text/vnd.wap.wml", "UnknownPhone/2.0"));
        assertSame(BrowserType.UNKNOWN, info.detect(HTML_ACCEPT, "SomeRobot/1.0"));
        // An argument that is not a servlet request is expected to give UNKNOWN rather than an
        // exception.
        assertSame(BrowserType.UNKNOWN, info.detect(new Object()));
    }

    @Test
    public void detectFillsTheCapabilitiesOfTheRequestsDevice() {
        ClientInfo info = ClientInfoFactory.newInstance().newClientInfo();
        // No device is set before detect runs, so detect, not construction, fills the
        // capabilities.
        assertNull(info.getDeviceName());
        info.detect(request(HTML_ACCEPT, "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)"));
        assertEquals("ie6", info.getDeviceName());
        assertEquals(1024, info.getPixelWidth());
    }

    @Test
    public void theCacheHoldsEachDeviceAndItsCapabilities() {
        ClientInfoCache cache = ClientInfoCache.getInstance();
        assertSame(cache, ClientInfoCache.getInstance());
        DeviceConfiguration nokia = (DeviceConfiguration) cache.getDevices().get("nokia");
        // The device entries are read through their fields; priority 20 and browser type WML are
        // the expected values for this device.
        assertEquals("NOKIA", nokia.userAgent);
        assertEquals(20, nokia.priority);
        assertEquals("WML", nokia.browserType);
        Map caps = (Map) cache.getDevcaps().get("htmlGeneric");
        assertEquals("text/html", ((DeviceCapability) caps.get("contentType")).value);
        // Every device key must also be a capabilities key, so each device has capabilities to
        // load.
        assertTrue(cache.getDevcaps().keySet().containsAll(cache.getDevices().keySet()));
    }
}

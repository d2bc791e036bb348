package com.torberel.htmlb.samples;

import java.util.Collections;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.htmlunit.BrowserVersion;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;

/**
 * The sample web app in an embedded Jetty on a free port (once per test run), and a headless browser
 * (HtmlUnit, JavaScript on) that fails on a script error, for the client script's tests.
 */
public class WebAppBrowser {

    /**
     * Set once by base() and kept for the whole JVM; the server is never stopped.
     */
    static String base;

    /** A Chrome engine that the server takes for Internet Explorer 6 (its ie5/ie6 renderers and script names). */
    static final BrowserVersion IE6 = new BrowserVersion.BrowserVersionBuilder(BrowserVersion.CHROME)
        .setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)").build();

    /**
     * Synchronized, so concurrent first calls start only one server.
     */
    static synchronized String base() throws Exception {
        if (base == null) {
            // Port 0 lets the system pick a free port; the port actually used is read after start.
            Server server = new Server(0);
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/htmlb");
            // Both folders are searched in order, so the test pages are served beside the app's
            // pages.
            webApp.setBaseResource(new ResourceCollection(new String[] {"src/main/webapp", "src/test/webapp"})); // and the tests' own pages
            // Classes come from the test class path first, so the tests and the web app share
            // classes such as Mimes, and a refresh in a test affects the pages served.
            webApp.setParentLoaderPriority(true);
            // A web app that fails to start makes server.start() throw, so the tests stop at once
            // rather than getting error pages.
            webApp.setThrowUnavailableOnStartupException(true);
            // the JSP pages (the profiler's Viewer includes one): the JSP engine, and the tag library descriptor in the library
            webApp.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
            // Without this starter the initializer set above is never run, and no JSP page can be
            // compiled.
            webApp.addBean(new ServletContainerInitializersStarter(webApp), true);
            webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/htmlb-[^/]*\\.jar$|.*/htmlb/target/classes/?$");
            server.setHandler(webApp);
            server.start();
            // Server(0) creates a single connector, so the first one carries the port.
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/htmlb/";
        }
        return base;
    }

    /** A new browser of the given kind. */
    public static WebClient browser(BrowserVersion version) {
        WebClient client = new WebClient(version);
        client.getOptions().setCssEnabled(false);
        client.getOptions().setThrowExceptionOnScriptError(true);
        // Incorrectness warnings are dropped; only script errors fail a test.
        client.setIncorrectnessListener((message, origin) -> { });
        return client;
    }

    /** Opens a page of the web app, by its path below /htmlb/ (e.g. "servlet/com.torberel.htmlb.samples.TableTest"). */
    public static HtmlPage open(WebClient client, String path) throws Exception {
        // The first call also starts the server.
        return client.getPage(base() + path);
    }
}

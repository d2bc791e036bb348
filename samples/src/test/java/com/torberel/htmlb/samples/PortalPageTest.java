package com.torberel.htmlb.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torberel.htmlb.statusicons.Mimes;
import org.htmlunit.BrowserVersion;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlPage;
import org.junit.Test;

/** The web app's pages after a portal page (the portal stand-in serving the profiler's Viewer). */
public class PortalPageTest {

    @Test
    public void aPageWithStatusIconsFindsThemAfterAPortalPage() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            // The portal page must be loaded before the status icon page for the check to apply.
            WebAppBrowser.open(client, "portal/com.sap.portals.runtime.profiler.Viewer");
            Mimes.refresh(); // the list is read once per JVM: read it as the first page after the portal page does
            HtmlPage page = WebAppBrowser.open(client, "servlet/com.torberel.htmlb.test.URTest");
            assertEquals(200, page.getWebResponse().getStatusCode());
        }
    }

    @Test
    public void thePortalPageOpensInARightToLeftLanguage() throws Exception {
        try (WebClient client = WebAppBrowser.browser(BrowserVersion.CHROME)) {
            // Arabic is a right-to-left language, so the page should use its right-to-left images.
            client.addRequestHeader("Accept-Language", "ar");
            client.getOptions().setThrowExceptionOnFailingStatusCode(false); // only an English message bundle script is shipped
            HtmlPage page = WebAppBrowser.open(client, "portal/com.sap.portals.runtime.profiler.Viewer");
            // Failing statuses no longer throw, so the page's own status is checked here.
            assertEquals(200, page.getWebResponse().getStatusCode());
            assertTrue("right-to-left images", page.asXml().contains("/r/common/"));
        }
    }
}

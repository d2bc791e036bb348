/*
 * Checks, for several User-Agent strings with and without a sap-ie query value, which script files
 * and style sheet a rendered page links and whether it carries an HTML5 doctype. It also checks
 * which browser id a page context derives from the same request, and which package the Button
 * renderer for that id comes from. assertChoice does all of this for one agent, and the first test
 * lists the expected choice for each.
 */
package com.torberel.htmlb.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torberel.htmlb.FakeHttp;
import com.torberel.htmlb.ProgressIndicator;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageBrowser;
import com.torberel.htmlb.page.PageProcessorServletTest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The User-Agent (and the document mode sap-ie) choose the scripts, style sheets and renderers. */
public class UserAgentTest {

    static final String CHROME = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    static final String TRIDENT = "Mozilla/5.0 (Windows NT 6.1; Trident/7.0; rv:11.0) like Gecko";
    static final String MSIE6 = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)";
    static final String NETSCAPE4 = "Mozilla/4.7 [en] (WinNT; I)";

    @Test
    public void theUserAgentChoosesScriptsStylesAndRenderers() throws Exception {
        assertChoice(FakeHttp.FIREFOX, null, "NETSCAPE_7", "controls_nn6.js sapUrMapi_nn7.js popup_nn7.js", "ur_nn7.css", "nn6");
        assertChoice(CHROME, null, "SAFARI", "controls_nn6.js sapUrMapi_sf3.js popup_sf3.js", "ur_sf3.css", "sf3");
        // The same TRIDENT agent gives STANDARDS with sap-ie=Edge and MSIE6 without it, so the
        // query value and not the agent alone decides here.
        assertChoice(TRIDENT, "Edge", "STANDARDS", "controls_ie5.js sapUrMapi_standards.js popup_standards.js", "ur_standards.css", "standards");
        assertChoice(TRIDENT, null, "MSIE6", "controls_ie5.js sapUrMapi_ie6.js popup_ie6.js", "ur_ie6.css", "ie5");
        assertChoice(MSIE6, "Edge", "MSIE6", "controls_ie5.js sapUrMapi_ie6.js popup_ie6.js", "ur_ie6.css", "ie5");
        // NETSCAPE4 loads only controls_nn4.js; its null style skips the style sheet check, and
        // its Button renderer comes from the ie5 package.
        assertChoice(NETSCAPE4, null, "NETSCAPE_4", "controls_nn4.js", null, "ie5");
    }

    /** The Safari renderer shows a progress indicator's text as given, markup characters included. */
    @Test
    public void theSafariProgressIndicatorShowsItsTextAsGiven() throws Exception {
        String page = new PageBrowser(CHROME, new DynPage() {
            public void doInitialization() {
            }

            public void doProcessAfterInput() {
            }

            public void doProcessBeforeOutput() {
                ProgressIndicator progress = new ProgressIndicator();
                progress.setDisplayValue("<pending> & queued");
                getForm().addComponent(progress);
            }
        }).get();
        // The markup characters are escaped as entities, so they show as text.
        assertTrue(page, page.contains("<div class=\"urPrInTxt2\">&lt;pending&gt; &amp; queued</div>"));
    }

    /** Serves a page to the agent and checks what it loads and which renderer draws its button. */
    static void assertChoice(String userAgent, String sapIe, String browser, String scripts, String style, String folder) throws Exception {
        Map query = new HashMap();
        if (sapIe != null) query.put("sap-ie", sapIe);
        // The servlet test's Page is used because its form holds a Button and several inputs.
        String page = new PageBrowser(userAgent, new PageProcessorServletTest.Page()).get(query);

        StringBuffer loaded = new StringBuffer();
        Matcher script = Pattern.compile("src=\"/htmlb/jslib/([^\"]*)\"").matcher(page);
        // Scripts are joined with spaces in page order, leaving out anything under languages/.
        while (script.find())
            if (!script.group(1).startsWith("languages/")) loaded.append(loaded.length() == 0 ? "" : " ").append(script.group(1));
        assertEquals(userAgent, scripts, loaded.toString());
        if (style != null) assertTrue(userAgent, page.contains("href=\"/htmlb/mimes/ur/" + style + "\""));
        // The HTML5 doctype appears exactly when the browser id is STANDARDS.
        assertEquals(userAgent, browser.equals("STANDARDS"), page.contains("<!DOCTYPE html>"));

        // A separate page context, built from the same agent and query, exposes the browser id
        // that the rendered page does not show.
        IPageContext pc = PageContextFactory.createPageContext(new FakeHttp(userAgent).get(query), new FakeHttp.Response().servletResponse);
        assertEquals(userAgent, browser, pc.getBrowserIdExt().toString());
        // The renderer is looked up by the component name "Button" and the browser id; its class
        // must sit in the expected package.
        String renderer = RendererManager.getRenderer("Button", pc.getBrowserIdExt()).getClass().getName();
        assertTrue(renderer, renderer.startsWith("com.torberel.htmlb.rendering." + folder + "."));
    }
}

/*
 * Feeds one small page through DefaultHtmlParser under two source addresses and checks that a bare
 * image name and a root-relative link both come out absolute.
 */
package com.torberel.htmlb.htmlcontainer;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** A fetched page, embedded: its relative links and images point where they did on its own. */
public class DefaultHtmlParserTest {

    @Test
    public void relativePathsResolveAgainstThePagesFolder() {
        String page = "<html><body><img src=\"a.gif\"><a href=\"/top.html\">top</a></body></html>";
        String[] sources = { "http://example.com/docs/page.html", "http://example.com/docs/page.jsp" };
        // Both sources sit in the same folder, so the page's extension must not change the result:
        // a bare name resolves into that folder, and a leading slash resolves to the host root.
        for (int i = 0; i < sources.length; i++) {
            String embedded = new DefaultHtmlParser().parse(new ByteArrayInputStream(page.getBytes()), sources[i]);
            assertTrue(embedded, embedded.contains("src=\"http://example.com/docs/a.gif\""));
            assertTrue(embedded, embedded.contains("href=\"http://example.com/top.html\""));
        }
    }
}

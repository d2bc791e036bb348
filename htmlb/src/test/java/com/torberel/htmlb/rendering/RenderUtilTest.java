/*
 * Pins down RenderUtil's escaping. encodeForHtml leaves existing character references alone, so
 * encoding twice changes nothing, while encodeForTagParam and encodeForHtmlDisplay escape every
 * ampersand, and the JavaScript encoders escape quotes, backslashes and line breaks.
 */
package com.torberel.htmlb.rendering;

import static org.junit.Assert.*;

import org.junit.Test;

/** The encoders every renderer writes its texts through. */
public class RenderUtilTest {

    @Test
    public void htmlTextKeepsItsCharacterReferencesSoItCanBeEncodedTwice() {
        String once = RenderUtil.encodeForHtml("Z\u00fcrich & <b>\"Bern\"</b> 'x' &amp; &#39; &#x41;");
        assertEquals("Z\u00fcrich &amp; &lt;b&gt;&quot;Bern&quot;&lt;/b&gt; &#39;x&#39; &amp; &#39; &#x41;", once);
        // A second pass finds only references and must leave them as they are.
        assertEquals(once, RenderUtil.encodeForHtml(once));
        assertNull(RenderUtil.encodeForHtml(null));
    }

    @Test
    public void attributeValuesAndDisplayedTextEncodeEveryAmpersand() {
        assertEquals("a&amp;amp;b&quot;&lt;", RenderUtil.encodeForTagParam("a&amp;b\"<"));
        assertEquals("&amp;#39;", RenderUtil.encodeForHtmlDisplay("&#39;"));
    }

    @Test
    public void javascriptStringsEscapeQuotesBackslashesAndLineBreaks() {
        assertEquals("it\\'s \\\"C:\\\\tmp\\\"\\r\\n", RenderUtil.encodeForJS("it's \"C:\\tmp\"\r\n"));
        assertEquals("'a\\'b'", RenderUtil.encodeJavascriptString("a'b"));
        // A null becomes the bare word null, without quotes.
        assertEquals("null", RenderUtil.encodeJavascriptString(null));
    }
}

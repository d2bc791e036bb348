/*
 * Round-trips values through DefaultHtmlbEncoder, which writes properties in call order into one
 * string and reads them back in that order, and checks the StringUtils replace and unit helpers on
 * repeated, bounded and null input.
 */
package com.torberel.htmlb.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** The encoder of the hidden state fields (table keys, form tables) and the string helpers. */
public class EncodingTest {

    @Test
    public void propertiesComeBackAsTheyWentInWhateverTheyHold() throws Exception {
        DefaultHtmlbEncoder out = new DefaultHtmlbEncoder();
        out.prepareEncoding();
        out.addProperty(6);
        out.addProperty(true);
        out.addProperty("key;with:\"all\"%50");
        out.addProperty((String) null);
        out.addProperty("com.torberel.htmlb.event.TableNavigationEvent");
        String encoded = out.getEncodedString();
        // Each property ends with a semicolon. A semicolon, colon, quote or percent sign inside a
        // value becomes an escape between percent signs, such as %3b% for the semicolon. Null
        // becomes a marker, and the package prefix shrinks to a token.
        assertEquals("6;true;key%3b%with%3a%%22%all%22%%25%50;@0@;@csh@.event.TableNavigationEvent;", encoded);

        DefaultHtmlbEncoder in = new DefaultHtmlbEncoder();
        // Reading starts with prepareDecoding and asks for the types in the order they were
        // written.
        in.prepareDecoding(encoded);
        assertEquals(6, in.getIntProperty());
        assertTrue(in.getBooleanProperty());
        assertEquals("key;with:\"all\"%50", in.getStringProperty());
        assertNull(in.getStringProperty());
        assertEquals("com.torberel.htmlb.event.TableNavigationEvent", in.getStringProperty());
        // past the end
        assertEquals(-1, in.getIntProperty());
        assertNull(in.getStringProperty());
    }

    @Test
    public void replaceGoesOnAfterTheReplacementOrStopsAtTheFirst() {
        // The search resumes after each inserted replacement, so a replacement that contains the
        // pattern does not loop: aXa gives aaXaa.
        assertEquals("aaXaa", StringUtils.replace("aXa", "a", "aa"));
        assertEquals("WXYZABCD", StringUtils.replace("ABCABCD", "ABC", "WXYZ", false));
        assertEquals("3 of 3", StringUtils.replaceAll("&1; of &1;", "&1;", "3"));
        assertEquals("", StringUtils.replaceAll(null, "a", "b"));
    }

    @Test
    public void sizesWithoutAUnitGetPixels() {
        // Only a bare number gets the unit; a value that already ends in % or em is returned
        // unchanged.
        assertEquals("12px", StringUtils.addUnit("12", "px"));
        assertEquals("50%", StringUtils.addUnit("50%", "px"));
        assertEquals("2em", StringUtils.addUnit("2em", "px"));
        assertEquals("", StringUtils.addUnit(null, "px"));
    }
}

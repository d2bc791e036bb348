/*
 * Parses an HTML stream with Swing's built-in parser, passing events to a callback built from the
 * source URL, and returns the text that callback assembles.
 */
package com.torberel.htmlb.htmlcontainer;

import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.text.html.HTMLEditorKit;

public class DefaultHtmlParser implements IHtmlParser {

    // Makes the protected HTMLEditorKit.getParser() reachable from outside the kit.
    private static class ParserGetter extends HTMLEditorKit {

        public Parser getParser() {
            return super.getParser();
        }
    }

    public DefaultHtmlParser() {
    }

    public String parse(InputStream htmlStream, String srcUrl) {
        ParserGetter kit = new ParserGetter();
        javax.swing.text.html.HTMLEditorKit.Parser parser = kit.getParser();
        try {
            InputStreamReader reader = new InputStreamReader(htmlStream);
            DefaultHtmlParserCallback callback = new DefaultHtmlParserCallback(srcUrl);
            // Passing true makes the parser ignore any charset declaration in the document, so the
            // reader's platform-default decoding stays in effect.
            parser.parse(reader, callback, true);
            return callback.getDocument();
        }
        catch(Exception e) {
            // Any exception, including read failures, comes back as this text instead of being
            // thrown.
            return "Error during parsing document: " + e.toString();
        }
    }
}

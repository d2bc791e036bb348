package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Container;

import java.text.DateFormatSymbols;
import java.util.Iterator;
import java.util.Locale;

/**
 * Static helpers shared by the renderers: encoders for HTML, tag parameters and JavaScript,
 * rendering of container children and content objects, spacer and image gifs from the mime path,
 * and localized day and month names.
 */
public class RenderUtil {

	private RenderUtil() {
	}

	/**
	 * Encodes text for HTML, keeping character references that are already in it, so a value may
	 * pass through this encoder more than once (the control wrappers encode their texts and the tag
	 * writer encodes attribute values again). A null text stays null.
	 */
	public static String encodeForHtml(String text) {
		return encodeForHtml(text, true);
	}

	/**
	 * Replaces &amp;, &lt;, &gt;, the double and the single quote by entities. With keepReferences
	 * an ampersand that starts a character reference (&amp;amp;, &amp;#39;, &amp;#x41;) is left as
	 * it is; without it every ampersand is encoded. A null text stays null.
	 */
	public static String encodeForHtml(String text, boolean keepReferences) {
		if (text == null)
			return null;
		int length = text.length();
		// The 16 extra chars leave room for a few entities. StringBuffer grows past that as
		// needed.
		StringBuffer sb = new StringBuffer(length + 16);
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					// With keepReferences, "&lt;" and "&#39;" pass unchanged, while "a & b"
					// becomes "a &amp; b". "&x" without a closing semicolon is always encoded.
					if (keepReferences && isReferenceStart(text, i))
						sb.append(c);
					else
						sb.append("&amp;");
					break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// The single quote is encoded as well, so the result also fits inside a
				// single-quoted attribute.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes text shown as page content so that it appears exactly as given: every markup
	 * character, ampersands included, becomes an entity.
	 */
	public static String encodeForHtmlDisplay(String text) {
		return encodeForHtml(text, false);
	}

	/**
	 * Encodes a value written into a quoted tag attribute, such as a form action or a hidden field
	 * value.
	 */
	public static String encodeForTagParam(String value) {
		// Every ampersand is encoded, so a URL such as "a=1&b=2" becomes "a=1&amp;b=2", which the
		// browser decodes back to the original value.
		return encodeForHtml(value, false);
	}

	/**
	 * Escapes text for use inside a JavaScript string literal delimited by single or double
	 * quotes: backslash, both quotes and line breaks are escaped with a backslash. A null text
	 * stays null.
	 */
	public static String encodeForJS(String text) {
		if (text == null)
			return null;
		int length = text.length();
		StringBuffer sb = new StringBuffer(length + 16);
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			switch (c) {
				// The backslash is escaped too; otherwise an input ending in a backslash would
				// escape the closing quote of the literal.
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				// A raw line break inside a JavaScript string literal is a syntax error, so it is
				// written as an escape.
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the text as a complete JavaScript string literal in single quotes, for example
	 * 'it\'s'. A null text gives the JavaScript literal null.
	 */
	public static String encodeJavascriptString(String text) {
		if (text == null)
			return "null";
		return "'" + encodeForJS(text) + "'";
	}

	/**
	 * Renders the children of a container in their order.
	 */
	public static void renderContainerContent(Container container, IPageContext pc) {
		Iterator it = container.iterator();
		while (it.hasNext()) {
			renderContentObject(it.next(), pc);
		}
	}

	/**
	 * Renders a content object: a component through its renderer, any other object as its text.
	 * Null renders nothing.
	 */
	public static void renderContentObject(Object content, IPageContext pc) {
		// A Component writes its markup through render; its toString is never written.
		if (content instanceof Component)
			((Component) content).render(pc);
		else if (content != null)
			pc.write(content.toString());
	}

	/**
	 * Writes an image tag for a gif of the mime path, e.g. folder "tableview" and name "top.gif"
	 * give &lt;mimePath&gt;tableview/top.gif. An empty id writes no id attribute; the alternative
	 * text is always written.
	 */
	public static void renderGif(IPageContext pc, String folder, String gifName, String id, String alt) {
		pc.write("<img src=\"");
		pc.write(pc.getMimePath());
		// With no folder, the gif name follows the mime path directly, so the mime path must end
		// with a slash.
		if (folder != null && folder.length() > 0) {
			pc.write(folder);
			pc.write("/");
		}
		pc.write(gifName);
		pc.write("\" border=\"0\"");
		if (id != null && id.length() > 0) {
			pc.write(" id=\"");
			pc.writeEncoded(id);
			pc.write("\"");
		}
		pc.write(" alt=\"");
		if (alt != null)
			pc.writeEncoded(alt);
		pc.write("\">");
	}

	/**
	 * Writes the transparent 1x1 gif stretched to the given size, used as a spacer.
	 */
	public static void renderPixelGifSpan(String height, IPageContext pc, int width) {
		pc.write("<img src=\"");
		pc.write(pc.getSpaceGif());
		pc.write("\" width=\"");
		pc.write(width);
		pc.write("\" height=\"");
		pc.write(height);
		pc.write("\" border=\"0\" alt=\"\">");
	}

	/**
	 * Writes the transparent 1x1 gif, e.g. to keep an empty table cell open.
	 */
	public static void renderOneByOneGif(IPageContext pc) {
		pc.write("<img src=\"");
		pc.write(pc.getSpaceGif());
		pc.write("\" width=\"1\" height=\"1\" border=\"0\" alt=\"\">");
	}

	/**
	 * Writes the client object of a component into the form end script:
	 * var &lt;generatedId&gt;=new htmlb_&lt;ui id in lower case&gt;('&lt;generatedId&gt;','&lt;component id&gt;'[,&lt;extra&gt;]);
	 * Client event code refers to the component by the generated id, so the object is a global
	 * variable of that name. The extra argument is passed on as JavaScript as it is.
	 */
	public static void renderJavascriptInterface(IPageContext pc, Component c, String generatedId, String extra) {
		StringBuffer sb = new StringBuffer(100);
		// generatedId becomes a global variable name and is written without encoding, so it must
		// already be a valid JavaScript identifier.
		sb.append("var ").append(generatedId).append("=new htmlb_");
		// Locale.ENGLISH keeps the result independent of the default locale. Under a Turkish
		// default, "I" would lower to a dotless i and the client constructor name would not match.
		sb.append(c.getUI().toLowerCase(Locale.ENGLISH));
		sb.append("('").append(generatedId).append("','");
		sb.append(encodeForJS(c.getId())).append('\'');
		// For ui id "Button", generatedId "g1", component id "b1" and enabled true, this gives:
		// var g1=new htmlb_button('g1','b1',true);
		if (extra != null)
			sb.append(',').append(extra);
		sb.append(");");
		pc.write(sb.toString());
	}

	/**
	 * As above, passing whether the component is enabled.
	 */
	public static void renderJavascriptInterface(IPageContext pc, Component c, String generatedId, boolean enabled) {
		renderJavascriptInterface(pc, c, generatedId, String.valueOf(enabled));
	}

	/**
	 * The seven abbreviated day names of the locale, Sunday first.
	 */
	public static String[] getDayAbbreviations(Locale locale) {
		String[] symbols = new DateFormatSymbols(locale).getShortWeekdays();
		String[] days = new String[7];
		// DateFormatSymbols indexes the days by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
		System.arraycopy(symbols, 1, days, 0, 7);
		return days;
	}

	/**
	 * The twelve month names of the locale, January first.
	 */
	public static String[] getMonthNames(Locale locale) {
		String[] symbols = new DateFormatSymbols(locale).getMonths();
		String[] months = new String[12];
		// getMonths has a thirteenth entry for lunar calendars, empty here.
		System.arraycopy(symbols, 0, months, 0, 12);
		return months;
	}

	/**
	 * Tests whether the ampersand at pos starts a character reference: a name or a decimal or
	 * hexadecimal number, ended by a semicolon.
	 */
	private static boolean isReferenceStart(String text, int pos) {
		int i = pos + 1;
		int length = text.length();
		if (i < length && text.charAt(i) == '#') {
			i++;
			// The x is only special right after "&#". In "&x41;" it is part of a name.
			boolean hex = i < length && (text.charAt(i) == 'x' || text.charAt(i) == 'X');
			if (hex)
				i++;
			int start = i;
			// At least one digit is required, so "&#;" and "&#x;" are encoded.
			while (i < length && (hex ? Character.digit(text.charAt(i), 16) >= 0 : Character.isDigit(text.charAt(i))))
				i++;
			// A reference cut off at the end of the text, such as "&#39" without its semicolon, is
			// not kept.
			return i > start && i < length && text.charAt(i) == ';';
		}
		int start = i;
		// Any Unicode letter or digit counts, and the name is not checked against known entities,
		// so "&foo;" is kept as well.
		while (i < length && Character.isLetterOrDigit(text.charAt(i)))
			i++;
		return i > start && i < length && text.charAt(i) == ';';
	}
}

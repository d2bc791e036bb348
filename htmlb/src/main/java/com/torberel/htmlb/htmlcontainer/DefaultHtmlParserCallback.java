package com.torberel.htmlb.htmlcontainer;

import com.torberel.htmlb.rendering.RenderUtil;
import java.util.Enumeration;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * This ParserCallback is used for parsing Html when no custom HtmlParser has
 * been set in the nonIsolatedHtmlContainer. The most important function of
 * this Parser Callback is to modify all relative paths of images or links to
 * absolute paths so they still work when the document is embedded.
 * 
 */

public class DefaultHtmlParserCallback extends HTMLEditorKit.ParserCallback {
	/**
	 * Buffer containing the html of the final Document
	 */
	private StringBuffer document = new StringBuffer();
	/**
	 * The URL of the document currently used for adjusting relative paths of
	 * links and images
	 */
	private String url = new String();
	/**
	 * Set when the document uses frames or forms, which cannot be displayed
	 * non-isolated; this interrupts the parsing of the html document.
	 */
	private boolean error = false;
	/**
	 * A reference to the current Tag used when modifying attributes.
	 */
	private HTML.Tag currentTag = null;

	public DefaultHtmlParserCallback(String url) {
		// save the url of the document; a last part with a dot names a file (page.html,
		// page.jsp), which the base leaves out
		if ((url.lastIndexOf("/") > 8)
				&& (url.substring(url.lastIndexOf("/"), url.length()).indexOf(
						".") > 0))
			this.url = url.substring(0, url.lastIndexOf("/"));
		else
			this.url = url;
	}

	public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes,
			int position) {
		currentTag = tag;
		if (error)
			return;
		if (checkTag(tag)) {
			document.append("<");
			document.append(tag);
			writeAttributes(adjustAttributes(attributes));
			document.append(">");
		}
		// If there is a BASE Tag in the Document we have take into account this
		// base for adjusting the relative
		// paths of links and images. If there are several base tags we only
		// consider the last one.
		if ((tag == HTML.Tag.BASE)
				&& (attributes.getAttribute(HTML.Attribute.HREF) != null)) {
			this.url = attributes.getAttribute(HTML.Attribute.HREF).toString();
		}
		// The content of a document is always embedded in a table.
		if (tag == HTML.Tag.BODY) {
			document.append("<table ");
			document.append((adjustAttributes(attributes)));
			document.append("><tr><td>");
		}
	}

	public void handleEndTag(HTML.Tag tag, int position) {
		if (error)
			return;
		if (checkTag(tag)) {
			document.append("</");
			document.append(tag);
			document.append(">");
		}
		// close the table in which the content of the body is embedded
		if (tag == HTML.Tag.BODY)
			document.append("</td></tr></table>");
	}

	/**
	 * Handle tags having no end tag
	 */

	public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes,
			int position) {
		currentTag = tag;
		if (error)
			return;
		if (checkTag(tag)) {
			document.append("<");
			document.append(tag);
			writeAttributes(adjustAttributes(attributes));
			document.append(">");
		}
	}

	public void handleText(char[] text, int position) {
		if (error)
			return;
		if (checkTag(currentTag))
			document.append(text);
	}

	public void handleComment(char[] data, int position) {
		if (error)
			return;
		document.append("<!-- ");
		document.append(data);
		document.append(" -->");
	}

	/**
	 * Writes the attributes of a tag on the stringBuffer document.
	 */
	private void writeAttributes(MutableAttributeSet attributes) {
		Enumeration attr = attributes.getAttributeNames();
		while (attr.hasMoreElements()) {
			try {
				Object name = attr.nextElement();
				document.append(" " + name + "=\"");
				document.append(RenderUtil.encodeForTagParam(String.valueOf(attributes
						.getAttribute(name))));
				document.append("\" ");
			} catch (Exception e) {
				System.out.println("Error in Attribute"
						+ attributes.toString());
			}
		}
	}

	/**
	 * checks if the tag is a <b>html</b>, <b>head</b>, <b>title</b>, <b>meta</b>,
	 * <b>body</b>, <b>frameset</b>, <b>frame</b> or <b>form</b> tag and returns
	 * true if this is not the case else it will return false indicating that
	 * this tag should not appear in the modified html document
	 */
	private boolean checkTag(HTML.Tag tag) {
		if ((tag == HTML.Tag.HTML) || (tag == HTML.Tag.HEAD)
				|| (tag == HTML.Tag.BODY) || (tag == HTML.Tag.META)
				|| (tag == HTML.Tag.TITLE)) {
			return false;
		}

		if ((tag == HTML.Tag.FRAMESET) || (tag == HTML.Tag.FRAME)) {
			document.delete(0, document.length());
			document
					.append("The document is using frames and can't be displayed non-isolated");
			error = true;
			return false;
		}

		if (tag == HTML.Tag.FORM) {
			document.delete(0, document.length());
			document
					.append("The document is using forms and can't be displayed non-isolated");
			error = true;
			return false;
		}
		return true;
	}

	/**
	 * checks all relevant attributes of a tag (<b>SRC</b>, <b>HREF</b>, <b>TARGET</b>,
	 * <b>BACKGROUND</b>) and returns them in their corrected form.
	 * 
	 * @param attributes
	 *            the attribues of the tag being modified
	 * @return the modified attributes
	 */
	private MutableAttributeSet adjustAttributes(MutableAttributeSet attributes) {
		// handle "SRC" attribute (images, scripts, ...)
		attributes = adjustRelativeUrl(attributes, HTML.Attribute.SRC);
		// handle "HREF" attribute (links, ...)
		attributes = adjustRelativeUrl(attributes, HTML.Attribute.HREF);
		// handle "BACKGROUND" attribute (pictures for the background)
		attributes = adjustRelativeUrl(attributes, HTML.Attribute.BACKGROUND);
		// make sure that all links use "_blank" as target so they display in a
		// different window
		if (currentTag == HTML.Tag.A)
			attributes = adjustTargets(attributes);
		return attributes;
	}

	/**
	 * Sets the target of all links to _blank
	 */
	private MutableAttributeSet adjustTargets(MutableAttributeSet attributes) {
		if (attributes.getAttribute(HTML.Attribute.TARGET) != null)
			attributes.removeAttribute(HTML.Attribute.TARGET);
		attributes.addAttribute(HTML.Attribute.TARGET, "_blank");
		return attributes;
	}

	/**
	 * Converts all relative url paths for the specified attribute to absolute
	 * urls, using the url of the current document as base. If the url path is
	 * already a absolute url (http, mailto, ftp) it remains unchanged. If the
	 * url starts with a / it is taken to the root of the current webserver
	 * otherwise it is a sub path of the current directory.
	 * 
	 * @param attributes
	 *            the existing attributes
	 * @param attr
	 *            the attribute of which the relative url path should be
	 *            modified
	 */
	private MutableAttributeSet adjustRelativeUrl(
			MutableAttributeSet attributes, HTML.Attribute attr) {

		if ((attributes.getAttribute(attr) != null)
				&& (!attributes.getAttribute(attr).toString().toUpperCase()
						.startsWith("HTTP"))
				&& (!attributes.getAttribute(attr).toString().toUpperCase()
						.startsWith("MAILTO"))
				&& (!attributes.getAttribute(attr).toString().toUpperCase()
						.startsWith("FTP"))) {

			String oldValue = attributes.getAttribute(attr).toString();
			attributes.removeAttribute(attr);
			StringBuffer newValue = new StringBuffer();
			if (oldValue.startsWith("/")) {
				if (url.indexOf("/", url.indexOf("//") + 2) > 0)
					newValue.append(url.substring(0, url.indexOf("/", url
							.indexOf("//") + 2)));
				else
					newValue.append(url);
			} else {
				newValue.append(url);
				newValue.append("/");
			}
			newValue.append(oldValue);
			attributes.addAttribute(attr, newValue);
		}
		return attributes;
	}

	public void flush() {
	}

	/**
	 * returns the modified document
	 */
	public String getDocument() {
		return document.toString();
	}

}

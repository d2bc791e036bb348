/*
 * Writes the HTML page frame around a Document component: document start, a head with the title,
 * head includes and optional raw head text, then the body and the closing tags. The two-argument
 * render emits the whole page in one pass and renders the document's children inside the body. The
 * selector-based render emits one fragment per call, so a caller building the page piecewise must
 * call the fragments in nesting order, for example selectors 5, 11, 9, then the content, then 10
 * and 6. Components that are not a Document produce no output in either entry point.
 */
package com.torberel.htmlb.rendering;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.enums.BrowserType;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.unifiedrendering.ie5.FocusRectRenderer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The renderer for the "Document"-Element.
 * It is also possible to render a substructure of the document.
 *
 */
public class DefaultDocumentRenderer implements HtmlbRenderer
{

	/**
	 * Maps each selector to one fragment: 0 and 1 are the combined opening and closing, 5/6 the
	 * document, 7/8 the head, 9/10 the body, 11 a complete head, and 12 the doctype. Any other
	 * value, such as 2, writes nothing.
	 */
	public void render(Component component, int selector, IPageContext renderContext)
	{
		Document myDocument;
		if (component instanceof Document)
			myDocument = (Document) component;
		else
			return;

		switch (selector) {
		case 0 :
			renderBegin(myDocument, renderContext);
			break;
		case 1 :
			renderEnd(myDocument, renderContext);
			break;
		case 5 :
			renderDocBegin(myDocument, renderContext);
			break;
		case 6 :
			renderDocEnd(myDocument, renderContext);
			break;
		case 7 :
			renderHeadBegin(myDocument, renderContext);
			break;
		case 8 :
			renderHeadEnd(myDocument, renderContext);
			break;
		case 9 :
			renderBodyBegin(myDocument, renderContext);
			break;
		case 10 :
			renderBodyEnd(myDocument, renderContext);
			break;
		case 11 :
			renderHead(myDocument, renderContext);
			break;
		case 12 :
			renderDocType(myDocument, renderContext);
			break;
		default :
			break;
		}
	}

	/**
	 * Renders the complete page for a Document in a single call.
	 */
	public void render(Component component, IPageContext renderContext)
	{
		Document myDocument;
		if (component instanceof Document)
			myDocument = (Document) component;
		else
			return;

		// renderBegin leaves the body open, so the focus rectangle and the children written next
		// end up inside the body element.
		renderBegin(myDocument, renderContext);
		renderFocusRect(renderContext);
		RenderUtil.renderContainerContent(myDocument, renderContext);
		renderContext.registerStylesheet("ur_fc");
		renderEnd(myDocument, renderContext);
	}

	public void renderDocType(Document document, IPageContext renderContext)
	{

	}

	/**
	 * Writes everything from the document start through the opening body tag; renderEnd must
	 * follow to close the body and the document.
	 */
	public void renderBegin(Document document, IPageContext rc)
	{
		rc.startDocument();
		rc.startDocumentHead(document.getTitle());
		rc.writeHeadIncludes();
		/* Write the optional additional header
		   * text for HTML-documents, which was
		   * specified with 'Document.setHeadRawText()'.
		   */
		String rawHeadText = document.getHeadRawText();

		// When no raw head text was set, the head holds only the title and the includes.
		if (rawHeadText != null) {
			rc.writeHeadBegin(rawHeadText);
		}
		rc.endDocumentHead();
		rc.startDocumentBody();
	}

	/**
	 * Closes in the reverse order of renderBegin, body before document.
	 */
	public void renderEnd(Document document, IPageContext rc)
	{
		rc.endDocumentBody();
		rc.endDocument();
	}

	public void renderDocBegin(Document document, IPageContext pc)
	{
		pc.startDocument();
	}

	public void renderDocEnd(Document document, IPageContext pc)
	{
		pc.endDocument();
	}

	public void renderHeadBegin(Document document, IPageContext pc)
	{

		// Only opens the head with the title; includes and raw text are left to the caller, and
		// selector 8 closes the head.
		String myTitle = document.getTitle();
		pc.startDocumentHead(myTitle);

	}

	public void renderHeadEnd(Document document, IPageContext pc)
	{
		pc.endDocumentHead();

	}

	/**
	 * Builds the same head as renderBegin without opening the document or the body, so it fits
	 * between selector 5 and selector 9.
	 */
	public void renderHead(Document document, IPageContext rc)
	{
		rc.startDocumentHead(document.getTitle());
		rc.writeHeadIncludes();
		String rawHeadText = document.getHeadRawText();

		if (rawHeadText != null) {
			// Here the raw text goes through write, whereas renderBegin passes it to
			// writeHeadBegin.
			rc.write(rawHeadText);
		}

		rc.endDocumentHead();

	}

	/**
	* This method renders the BODY html element
	* @param document The document to be rendered
	* @param pc The htmlb rendering context (page context)
	*/
	public void renderBodyBegin(Document document, IPageContext pc)
	{
		pc.startDocumentBody();
		// Matches the full render, where the focus rectangle is the first thing in the body.
		renderFocusRect(pc);
	}

	/**
	* This method renders the /BODY html element
	* @param document The document to be rendered
	* @param pc The htmlb rendering context (page context)
	*/
	public void renderBodyEnd(Document document, IPageContext pc)
	{
		pc.endDocumentBody();
	}

	/**
	 * Renders each hover menu stored on the document through the page context; a null set writes
	 * nothing, and the menus come out in HashSet iteration order.
	 */
	private void renderHoverMenus(Document document, IPageContext pc)
	{
		HashSet hoverMenus = document.getHoverMenus();

		if (hoverMenus != null) {
			Iterator hoverIt = hoverMenus.iterator();

			while (hoverIt.hasNext()) {
				HoverMenu menu = (HoverMenu) hoverIt.next();
				pc.render(menu); // render the submitted HoverMenu Element explicitly
			}
		}
	}

	/**
	 * Registers a fixed list of text keys on the document, merges in the Section 508 texts when
	 * the context asks for them, and writes a script block that hands each key and its localized
	 * value to htmlb_addTexts. ResourceBundle.getBundle throws MissingResourceException if no
	 * bundle exists for the base name.
	 */
	private void renderClientTexts(Document document, IPageContext pc)
	{
		// If a standard text is not registered, it will be not send to the client.
		ResourceBundle messages =
			ResourceBundle.getBundle("com.torberel.htmlb.Localization", pc.getLocale());
		document.registerStandardText("SAPUR_SEPARATOR");
		document.registerStandardText("SAPUR_DISABLED");
		document.registerStandardText("SAPUR_INVALID");
		document.registerStandardText("SAPUR_READONLY");
		document.registerStandardText("SAPUR_REQUIRED");
		document.registerStandardText("SAPUR_EXPANDED");
		document.registerStandardText("SAPUR_COLLAPSED");
		document.registerStandardText("SAPUR_ENTERTAB");
		document.registerStandardText("SAPUR_MULTIPLESELECTION");
		document.registerStandardText("SAPUR_SINGLESELECTION");
		document.registerStandardText("SAPUR_SELECTED");
		document.registerStandardText("SAPUR_NOTSELECTED");
		document.registerStandardText("SAPUR_WHL1");
		document.registerStandardText("SAPUR_WHL2");
		document.registerStandardText("SAPUR_WHL3");
		document.registerStandardText("SAPUR_BLANK");
		document.registerStandardText("SAPUR_SELECT");
		document.registerStandardText("SAPUR_UNSELECT");
		document.registerStandardText("SAPUR_SKIPSTART");
		document.registerStandardText("SAPUR_SKIPEND_WHL");
		document.registerStandardText("SAPUR_SKIPEND_RETURN");
		document.registerStandardText("SAPUR_SKIP");
		document.registerStandardText("SAPUR_TODAY");
		document.registerStandardText("SAPUR_BADVALUE");
		document.registerStandardText("SAPUR_CRITICALVALUE");
		document.registerStandardText("SAPUR_GOODVALUE");
		document.registerStandardText("SAPUR_KEY");
		document.registerStandardText("SAPUR_NEGATIVE");
		document.registerStandardText("SAPUR_POSITIVE");
		document.registerStandardText("SAPUR_SUBTOTAL");
		document.registerStandardText("SAPUR_TOTAL");
		document.registerStandardText("SAPUR_STANDARD");
		document.registerStandardText("SAPUR_DATATIP_KEY");
		document.registerStandardText("SAPUR_RADIOBUTTON_CHK");
		document.registerStandardText("SAPUR_RADIOBUTTON_NCHK");
		document.registerStandardText("SAPUR_RADIOBUTTON_TUTOR");
		document.registerStandardText("SAPUR_RADIOBUTTON_DSBLNAV");
		document.registerStandardText("SAPUR_RADIOBUTTON_NAV");

		HashSet allTexts = document.getStandardTexts();

		// The Section 508 texts are added into the set returned by getStandardTexts; when that set
		// is null, the 508 set itself is used.
		if (pc.requiresSection508Rendering() && (document.get508Texts() != null)) {
			if ((allTexts != null) && (document.get508Texts() != null))
				allTexts.addAll(document.get508Texts());
			else
				allTexts = document.get508Texts();
		}

		if (allTexts != null) {
			pc.write("<script>");

			Iterator allTextsIt = allTexts.iterator();
			// Opens the call with the locale as its first argument. For the locale en and keys A
			// and B, the finished line is htmlb_addTexts('en',{A:"…",B:"…"});.
			StringBuffer jsVar =
				new StringBuffer(
					new StringBuffer().append("htmlb_addTexts('").append(pc.getLocale().toString()).append(
						"',{").toString());

			while (allTextsIt.hasNext()) {

				String key = (String) allTextsIt.next();
				String value;
				try {
					value = messages.getString(key);
				} catch (MissingResourceException ex) {
					// A key missing from the bundle is still sent to the client, with an empty
					// value.
					value = "";
				}

				jsVar.append(
					new StringBuffer().append(key).append(":\"").append(
						RenderUtil.encodeForHtml(value, true)).append("\"").toString());

				// Commas go only between entries, so the object literal has no trailing comma.
				if (allTextsIt.hasNext())
					jsVar.append(",");
			}

			jsVar.append("});");
			pc.write(jsVar.toString());

			pc.write("</script>");
		}
	}

	private void renderFocusRect(IPageContext pc)
	{
		// The focus rectangle is written only for the MSIE6 browser id; FocusRectRenderer is
		// called without a component.
		if (pc.getBrowserIdExt().equals(BrowserType.MSIE6)) {
			new FocusRectRenderer().render(null, pc);
		}
	}
}

package com.torberel.htmlb.rendering.nn4;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.rendering.HtmlbRenderer;
import com.torberel.htmlb.rendering.IPageContext;


/**
 * Renders documents for NN4 browsers: the full render only writes a fixed "not supported" page,
 * while the selector entry points drive the document, head and body steps one at a time.
 */
public class NN4DocumentRenderer implements HtmlbRenderer
{

////// [root render method]
	public void render(Component component, int selector, IPageContext renderContext) {
		// Anything that is not a Document is ignored, and so is any selector not listed below, so
		// both produce no output.
		if (component instanceof Document)
		{
			Document myDocument = (Document) component;
			switch (selector) {
			case 0: renderBegin(myDocument, renderContext);break;
			case 1: renderEnd(myDocument, renderContext);break;

			case 5: renderDocBegin(myDocument, renderContext); break;
			case 6: renderDocEnd(myDocument, renderContext); break;

			case 7: renderHeadBegin(myDocument, renderContext); break;
			case 8: renderHeadEnd(myDocument, renderContext); break;
			
			// Selector 11 opens and closes the head itself, so it should not be combined with
			// selectors 7 and 8 on the same page or the head would be started twice.
			case 11: renderHead(myDocument, renderContext); break;
			case 12: renderDocType(myDocument, renderContext); break;
			case 9: renderBodyBegin(myDocument, renderContext); break;
			case 10: renderBodyEnd(myDocument, renderContext); break;
			default: break;
			}
		}

	}
	
	public void render(Component component, IPageContext renderContext) {
		// StandardImplementation...
		if (component instanceof Document)
		{
			Document myDocument = (Document) component;

			// Writes a complete html page on its own, so nothing should be rendered before or
			// after it for this document.
			renderBegin(myDocument, renderContext);

			// Render children
			// Children are forms, that render itself

			renderEnd(myDocument, renderContext);
		}
	}

	/**
	 * You can add a document type definition here, it will be written
	 * at the document begin
	 */
	public void renderDocType(Document document, IPageContext rc) {
	}

	public void renderBegin(Document document, IPageContext rc) {
		rc.write("<html><body bgcolor=\"FFFFFF\"><font face=\"arial\"><b>");
		rc.write("This browser version is not supported!</b></font></body></html>");
	}
	public void renderEnd(Document document, IPageContext rc) {
	}

	public void renderDocBegin(Document document, IPageContext pc){
		pc.startDocument();
	}
	public void renderDocEnd(Document document, IPageContext pc){
		pc.endDocument();
	}

	public void renderHeadBegin(Document document, IPageContext pc) {
		String myTitle = document.getTitle();
		pc.startDocumentHead(myTitle);
	}
	public void renderHeadEnd(Document document, IPageContext pc) {
		pc.endDocumentHead();
	}

	public void renderHead(Document document, IPageContext rc) {
		// The order matters: head includes and raw head text must be written after the head is
		// started and before it is ended.
		rc.startDocumentHead(document.getTitle());

		// Now let the page render anything into the head (like scripts)
		rc.writeHeadIncludes();

		// if there was any html inside the jsp:attribute element head of the htmlb Document
		// simply write it
		String rawHeadText = document.getHeadRawText();
		// A null raw text means no head attribute was given, so nothing extra is written.
		if (rawHeadText != null)
		{
			rc.write(rawHeadText);
		}

		rc.endDocumentHead();
	}

	public void renderBodyBegin(Document document, IPageContext pc) {
		pc.startDocumentBody();
	}
	public void renderBodyEnd(Document document, IPageContext pc) {
		pc.endDocumentBody();
	}


}

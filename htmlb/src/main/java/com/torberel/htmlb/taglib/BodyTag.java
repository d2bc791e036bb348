package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * BodyTag renders the body of the htmlb document. The static HTML content enclosed by
 * <code><htmlb:body ...></code> and <code></htmlb:body></code> tags is rendered as an
 * HTML fragment inside the body.
 */
public final class BodyTag extends AbstractContainerTag {

	private IPageContext myContext;
	private Document myDoc;
	
	public int doStartTag() throws JspException{
		// A document is created lazily here, so that a body tag can work without an enclosing
		// document tag.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		myDoc = myContext.getDocument();
		if (myDoc == null)
			myDoc = myContext.createDocument(null);
		return super.doStartTag();
	}
	
	public int doEndTag() throws JspException {
		// The context is fetched again at end time, rather than reusing the field set in
		// doStartTag.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// body start
		myDoc.render(9,myContext);
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		// Empty or missing body content produces no fragment. Only the start and end parts of the
		// body are emitted.
		if (htmlContent != null && htmlContent.length()>0){
			HTMLFragment content = new HTMLFragment(htmlContent);
			myContext.render(content);
		}
		// body end
		myDoc.render(10,myContext);
		return super.doEndTag();
	}
}

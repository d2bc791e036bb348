package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:document&gt;</tt>
 * 
 *
 */
public final class DocumentTag extends AbstractContainerTag {
	//Local HTML-Client rendering context
	private IPageContext myContext;
	/**
	 * Created in doStartTag and rendered in two passes in doEndTag, around the body content.
	 */
	private Document myDoc;

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// The document has to exist before the body runs, so nested tags find it in the same
		// rendering context.
		myDoc = myContext.createDocument(null);
		return super.doStartTag();
	}

	/**
	 *  Renders the document beginning, the body content and the document closing
	 *  @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// Written before the body HTML; this call and the one after the body must stay in this
		// order around the content.
		myDoc.render(5,myContext);

		// Document itself is a container
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		if (null != htmlContent && htmlContent.length() > 0) {
			HTMLFragment content = new HTMLFragment(htmlContent);
			myContext.render(content);
		}
		// Written after the body HTML, closing the output opened by the earlier render call.
		myDoc.render(6,myContext);
		return super.doEndTag();
	}
}

package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.util.HtmlbRuntimeException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

/** 
 * A RendererContextTag provides the rendererContext for the htmlb tags nested within it.
 * @see IPageContext
 */
public class RendererContextTag extends AbstractContainerTag {
	private IPageContext myContext;

	public IPageContext getRendererContext() {
		return this.myContext;
	}

	protected void setRendererContext(IPageContext newContext) {
		this.myContext = newContext;
	}

	/**
	 * Returns the nearest enclosing RendererContextTag's context after pointing its writer at this
	 * tag's current output.
	 */
	public static IPageContext getTagRendererContext(TagSupport tagHandler,
			PageContext tagPageContext) throws JspTagException {
		// Get the enclosing rendererContext, and initialize it for this tag.
		RendererContextTag rendererContextTag = (RendererContextTag) findAncestorWithClass(
				tagHandler,
				class$com$torberel$htmlb$taglib$RendererContextTag == null ? (class$com$torberel$htmlb$taglib$RendererContextTag = class$("com.torberel.htmlb.taglib.RendererContextTag"))
						: class$com$torberel$htmlb$taglib$RendererContextTag);

		if (rendererContextTag != null) {
			IPageContext rendererContext = rendererContextTag
					.getRendererContext();
			// The writer is reset on every lookup, because the page output can change between
			// nested tags.
			rendererContext.setWriter(tagPageContext.getOut());
			return rendererContext;
		}
		// Thrown unchecked when there is no enclosing RendererContextTag.
		throw new HtmlbRuntimeException(
				"No renderer context available (a htmlb tag without a rendererContext attribute must be nested within a RendererContext tag)");
	}

	/**
	 * The opening tag of the RendererContextTag element was found.
	 * 
	 * @return EVAL_BODY_TAG
	 * @exception JspException
	 *                if a JSP error occurs
	 */
	public int doStartTag() throws JspException {
		// Get the page request and response
		Object myRequest = this.pageContext
				.getAttribute("javax.servlet.jsp.jspRequest");
		Object myResponse = this.pageContext
				.getAttribute("javax.servlet.jsp.jspResponse");
		// Create a new rendererContext for this page.
		this.myContext = PageContextFactory.createPageContext(myRequest,
				myResponse);
		// The writer is the page output at start; doEndTag sets it again, since the output can
		// change inside the body.
		this.myContext.setWriter(pageContext.getOut());
		// Register the rendererContext as a PageContext attribute if
		// this tag has an ID attribute
		if (getId() != null) {
			if (getId().length() > 0) {
				pageContext.setAttribute(getId(), this.myContext);
			}
		}
		return EVAL_BODY_TAG;
	}

	/**
	 * The closing tag of the RendererContextTag element was found. This is
	 * invoked after all the body content has been processed.
	 * 
	 * @return Status code for continuing page processing.
	 * 
	 * @exception JspException
	 *                if a JSP exception has occurred
	 */
	public int doEndTag() throws JspException {
		this.myContext.setWriter(pageContext.getOut());
		BodyContent bc = getBodyContent();
		String htmlContent = null;
		if (bc != null)
			htmlContent = bc.getString();
		// Body HTML that is not consumed by nested tags is rendered as one fragment at the end
		// tag.
		if (htmlContent != null && htmlContent.length() > 0) {
			HTMLFragment content = new HTMLFragment(htmlContent);
			this.myContext.render(content);
		}
		return EVAL_PAGE;
	}

	/**
	 * A missing class shows up as a NoClassDefFoundError, with the ClassNotFoundException as its
	 * cause.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}

	static Class class$com$torberel$htmlb$taglib$RendererContextTag;
}

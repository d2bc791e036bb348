package com.torberel.htmlb.taglib;

import com.torberel.htmlb.FlowLayout;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:flowLayout&gt;</tt>
 *
 */
public final class FlowLayoutTag extends AbstractContainerTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'FlowLayout'
	 */
	FlowLayout flowLayout = new FlowLayout();

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  FlowLayout id
	 */
	public void setId(String id) {
		flowLayout.setId(id);
	}

	/**
	 * Sets tag attribute property 'wrapping'
	 * @param doWrap wrapping
	 */
	public void setWrapping(String doWrap) {
		// The comparison ignores case, so "TRUE" counts as true; a null value would throw.
		boolean wrapping = doWrap.toLowerCase().equals("true"); // anything else is false
		flowLayout.setWrapping(wrapping);
	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		// Registered before the body so nested content can look up the layout by its id.
		if ((flowLayout.getId() != null) && (flowLayout.getId().length() > 0))
			pageContext.setAttribute(flowLayout.getId(), flowLayout);

		return super.doStartTag();
	}

	/**
	 * Renders the flow layout with its body content
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// FlowLayout itself is a container
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		// The body is kept untrimmed and added as one fragment child, then rendered with the
		// layout.
		if (null != htmlContent && htmlContent.length() > 0) {
			flowLayout.addComponent(new HTMLFragment(htmlContent));
		}

		myContext.render(flowLayout);
		// The next use of this handler starts from a fresh layout with the same attributes.
		FlowLayout rendered = flowLayout;
		flowLayout = new FlowLayout();
		flowLayout.setId(rendered.getId());
		flowLayout.setWrapping(rendered.getWrapping());

		return super.doEndTag();
	}
}

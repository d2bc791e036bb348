package com.torberel.htmlb.taglib;

import com.torberel.htmlb.DropTarget;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:dropTarget&gt;</tt>
 *
 */
public final class DropTargetTag extends AbstractContainerTag {

	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'DropTarget'
	 */
	DropTarget dropTarget = new DropTarget("");

	/**
	 * Sets tag attribute property 'id'
	 * @param  id  DropTarget id
	 */
	public void setId(String id) {
		dropTarget.setId(id);
	}

	/**
	 * Sets tag attribute property 'flavours'
	 * @param  flavours comma separated list of flavours
	 */
	public void setFlavours(String flavours) {
		// Splits on commas as in DragSourceTag: "x,y" adds "x", then "y" after the loop.
		while (flavours.indexOf(",") > 0) {
			dropTarget.addFlavour(
				flavours.substring(0, flavours.indexOf(",")).trim());
			if (flavours.indexOf(",") >= 0) {
				flavours = flavours.substring(flavours.indexOf(",") + 1);
			}
		}
		// The remaining text after the last comma is the final flavour; if it is empty, nothing is
		// added.
		if (flavours.length() > 0) {
			dropTarget.addFlavour(flavours.trim());
		}
	}

	/**
	 * Sets tag attribute property 'value'
	 * @param  value DropTargets value
	 */
	public void setValue(String value) {
		dropTarget.setValue(value);
	}

	/**
	 * Sets tag attribute property 'onDrop'
	 * @param  onDrop server side function
	 */
	public void setOnDrop(String onDrop) {
		// The handler name is stored as given; it is not converted or checked here.
		dropTarget.setOnDrop(onDrop);
	}

	/**
	 * Containers have to initialize itself before any tags get initialized
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// Registered before the body so nested tags can find the drop target.
		if ((dropTarget.getId() != null) && (dropTarget.getId().length() > 0))
			pageContext.setAttribute(dropTarget.getId(), dropTarget);

		return super.doStartTag();
	}

	/**
	 * Renders the drop target with its body content
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);

		// dropTarget itself is a container
		String htmlContent = bodyContent != null ? bodyContent.getString() : null;
		// The untrimmed body is added as a single child fragment.
		if (null != htmlContent && htmlContent.length() > 0) {
			dropTarget.addComponent(new HTMLFragment(htmlContent));
		}

		myContext.render(dropTarget);

		return super.doEndTag();
	}
}

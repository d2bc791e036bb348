package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:component&gt;</tt>
 * Specifies a component that is not in the tag library.
 *
 */
public final class ComponentTag extends AbstractComponentTag {

	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'component'
	 */
	com.torberel.htmlb.Component component = null;

	/**
	 * Attribute 'component'
	 * @param  componentDescriptor  Sets component as property descriptor
	 */
	// component is a property descriptor which is used to fetch the data from a page bean.
	public void setComponent(String componentDescriptor) {
		// The attribute names a bean property and is resolved when the attribute is set, not at
		// render time.
		Object compObj = getModel("component", componentDescriptor);
		if (compObj instanceof Component) {
			component = (Component) compObj;
		} else {
			// Both an unresolved descriptor and a non-Component value end up here.
			throw new IllegalArgumentException(
				"Tag component attribute component: Cannot access bean property "
					+ componentDescriptor
					+ " in page context");
		}
	}
	
	/**
	 * Obtains the rendering context
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		// The body is included directly, with no buffering through AbstractContainerTag.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Renders the component, if one was set
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {

		// A missing component attribute leaves this null, and the tag then renders nothing.
		if (component != null)
			myContext.render(component);

		return super.doEndTag();
	}
}

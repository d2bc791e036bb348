/*
 * Adds one name/value parameter to the applet container of the directly enclosing applet container
 * tag when its start tag runs. It renders nothing itself, and it raises a JspException when its
 * direct parent is any other tag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.AppletContainer;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public final class AppletParameterTag extends AbstractComponentTag {
	IPageContext myContext = null;
	String name;
	String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doStartTag() throws JspException {
		TagSupport parentTagHandler = (TagSupport)getParent();
		if (parentTagHandler instanceof AppletContainerTag) {
			AppletContainerTag appletContainerTag = (AppletContainerTag)parentTagHandler;
			AppletContainer container = appletContainerTag.getAppletContainer();
			// When the parent holds a null container, the parameter is dropped without an error.
			if (container != null)
				container.addParameter(name, value);
			return super.doStartTag();
		} else
			throw new JspException("An applet parameter must be nested in an applet container!");
	}

	public int doEndTag() throws JspException {
		return super.doEndTag();
	}
}

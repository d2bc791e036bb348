/*
 * Registers one key/value item on the bread crumb of the directly enclosing bread crumb tag when
 * its start tag runs, and raises a JspException if it is nested anywhere else. The item is added
 * before the parent's end tag runs, so it is included when the parent renders.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag represents a bread crumb item
 */
public final class BreadCrumbItemTag extends AbstractComponentTag {
	private IPageContext myContext = null;
	
	private String key = null;
	private String value = null;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doStartTag() throws JspException {

		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		
		TagSupport parentTagHandler = (TagSupport)getParent();
		if (parentTagHandler instanceof BreadCrumbTag) {
			BreadCrumbTag breadCrumbTag = (BreadCrumbTag)parentTagHandler;

			breadCrumbTag.getBreadCrumb().addItem(key,value);
			return super.doStartTag();
		} else
			throw new JspException("A breadCrumbItem must be nested in a breadCrumb!");
	}
}

/*
 * Collects checkbox group settings into one CheckboxGroup, which is exposed to other tags through
 * getCheckboxGroup. The group is published as a page attribute under a non-empty id and rendered
 * through the renderer context when the end tag is reached. Unlike the bread crumb and applet
 * container tags, this tag keeps the same group object after rendering.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.CheckboxGroup;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 *
 * This tag represents checkbox groups
 *
 * 
 */
public final class CheckboxGroupTag extends AbstractContainerTag {

	IPageContext myContext = null;
	CheckboxGroup myCheckboxGroup = new CheckboxGroup("tempName");

	public void setId(String id) {
		myCheckboxGroup.setId(id);
	}

	public void setColumnCount(String columnCount) {
		// convertToInteger parses columnCount and raises HtmlbRuntimeException when the value is
		// not a valid integer.
		myCheckboxGroup.setColumnCount(convertToInteger("checkboxGroup", "columnCount", columnCount));
	}

	public CheckboxGroup getCheckboxGroup() {
		return myCheckboxGroup;
	}
		
	public void setWidth(String width) {
		myCheckboxGroup.setWidth(width);
	}
	
	public int doStartTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		if (myCheckboxGroup.getId() != null &&	myCheckboxGroup.getId().length() > 0)
			pageContext.setAttribute(myCheckboxGroup.getId(), myCheckboxGroup);
		return super.doStartTag();
	}

	public int doEndTag() throws JspException {
		
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		
		if (myCheckboxGroup.getChildCount() == 0)
			new JspException("The CheckboxGroup "+ myCheckboxGroup.getId()+ " does not have inner Checkboxes!");
		
		myContext.render(myCheckboxGroup);
		return super.doEndTag();
	}
}

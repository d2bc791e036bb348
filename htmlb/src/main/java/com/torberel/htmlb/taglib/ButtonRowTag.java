/*
 * Holds a ButtonRow that nested button tags fill by reading this tag's buttonRow field. The row is
 * published under its id at start and rendered once the body, with its buttons, has been
 * processed.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ButtonRow;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This tag represents a row of buttons.
 *
 */
public final class ButtonRowTag extends AbstractContainerTag {
	IPageContext myContext = null;
	ButtonRow buttonRow= new ButtonRow();

	public void setId(String id) {
		buttonRow.setId(id);
	}

	public int doStartTag() throws JspException {
		if (buttonRow.getId() != null &&	buttonRow.getId().length() > 0)
			pageContext.setAttribute(buttonRow.getId(), buttonRow);
		return super.doStartTag();
	}

	/**
	 * Rendering waits until the end tag, so each nested button's doEndTag has already added that
	 * button to the row.
	 */
	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		myContext.render(buttonRow);
		return super.doEndTag();
	}
}

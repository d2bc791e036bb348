/*
 * Adds a separator to an enclosing toolbar tag. Only the id attribute is supported; doStartTag
 * binds the parent ToolbarTag's toolbar and publishes the separator under a non-empty id, and
 * doEndTag appends it to that toolbar.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarSeparator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public final class ToolbarSeparatorTag extends AbstractComponentTag {

    // render context
    IPageContext myContext = null;

    // parent Toolbar
    Toolbar toolbar = null;

    // Separator
    ToolbarSeparator toolbarSeparator = new ToolbarSeparator();

    public void setId(String id) {
        this.toolbarSeparator.setId(id);
    }

    /**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
	
		// get the toolbar from the parent ToolbarTag
		TagSupport parentTagHandler = (TagSupport) getParent();
		
		if (parentTagHandler instanceof ToolbarTag) {
			this.toolbar = ((ToolbarTag) parentTagHandler).toolbar;
		}
		else {
			throw new JspException(
				"A ToolbarSeparator must be nested in a Toolbar !");
		}

		// The separator is stored in the page context only when the id is non-null and non-empty.
		if (( this.toolbarSeparator.getId() != null) && (this.toolbarSeparator.getId().length() > 0))
			pageContext.setAttribute(this.toolbarSeparator.getId(), this.toolbarSeparator);
		return super.doStartTag();	
    }

    /**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// The separator's position follows the order in which the closing tags are reached.
		this.toolbar.addComponent(this.toolbarSeparator);
		return super.doEndTag();
    }


}

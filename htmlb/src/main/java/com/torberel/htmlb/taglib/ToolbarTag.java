/*
 * Builds and renders a toolbar from a JSP tag whose nested item tags add components to it.
 * doStartTag creates a new Toolbar, reapplies the stored id and design, and publishes it under a
 * non-empty id. Nested tags read the toolbar field during their own doStartTag, which runs after
 * this one, and add their items in their doEndTag. This tag's doEndTag runs last and renders the
 * finished toolbar.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.ToolbarDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;

import javax.servlet.jsp.JspException;

public final class ToolbarTag extends AbstractContainerTag {
	// render context
	IPageContext myContext = null;

	// Toolbar
	Toolbar toolbar = new Toolbar("");

	// attribute values, kept so a reused handler can set up a fresh toolbar
	private String toolbarId = null;
	private String toolbarDesign = null;

	public void setId(String id) {
		this.toolbarId = id;
		this.toolbar.setId(id);
	}

	public void setDesign(String design) {
		this.toolbarDesign = design;
		this.toolbar.setDesignExt((ToolbarDesign) convertToEnum("toolbar", "design", design, "com.torberel.htmlb.enums.ToolbarDesign",this));
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// Replacing the toolbar here, before any child tag starts, is what makes children pick up
		// the new instance rather than the one from the handler's previous use.
		this.toolbar = new Toolbar("");
		if (this.toolbarId != null)
			this.toolbar.setId(this.toolbarId);
		if (this.toolbarDesign != null)
			setDesign(this.toolbarDesign);
		// Only a non-empty id puts the toolbar in the page context.
		if ((this.toolbar.getId() != null)
			&& (this.toolbar.getId().length() > 0))
			pageContext.setAttribute(this.toolbar.getId(), this.toolbar);
		return super.doStartTag();
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// The renderer context is resolved from the page through RendererContextTag; rendering
		// happens here because by now every nested item has been added.
		myContext = RendererContextTag.getTagRendererContext(this,pageContext);
		myContext.render(this.toolbar);
		return super.doEndTag();	
	}
}

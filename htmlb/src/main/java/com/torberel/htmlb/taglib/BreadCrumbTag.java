/*
 * Collects bread crumb settings from tag attributes into one BreadCrumb. Its entries come either
 * from a list model found in the page context or from nested item tags that call getBreadCrumb.
 * doStartTag publishes the bread crumb as a page attribute under a non-empty id. doEndTag renders
 * it through the renderer context and then starts a new one, so every setter and nested item must
 * run before the end tag.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.BreadCrumb;
import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.enum_.BreadCrumbBehavior;
import com.torberel.htmlb.enum_.BreadCrumbSize;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 *
 * This tag represents a bread crumb
 *
 */
public final class BreadCrumbTag extends AbstractContainerTag {

	/**
	 * The placeholder name stays in place until setId gives the bread crumb an id; the field is
	 * replaced after each render.
	 */
	BreadCrumb myBreadCrumb = new BreadCrumb("tempName");
	IPageContext myContext;

	public void setId(String id) {
		myBreadCrumb.setId(id);
	}

	/**
	 * TagUtil.getModel resolves the descriptor against this page context; any result that is not
	 * an IListModel, null included, is rejected with IllegalArgumentException.
	 */
	public void setModel(String modelDescriptor) {
		Object modelObj = getModel("breadCrumb", modelDescriptor);
	
		// the model must be a list model
		if (!(modelObj instanceof IListModel))
			throw new IllegalArgumentException ("Tag breadCrumb attribute model: Cannot access bean property "+modelDescriptor+" in page context");

		myBreadCrumb.setModel((IListModel)modelObj);
	}

	public void setTooltip(String tooltip) {
		myBreadCrumb.setTooltip(tooltip);
	}

	public void setOnClick(String onClick) {
		myBreadCrumb.setOnClick(onClick);
	}

	public void setNameOfKeyColumn(String nameOfKeyColumn) {
		myBreadCrumb.setNameOfKeyColumn(nameOfKeyColumn);
	}

	/**
	 * convertToEnum turns the attribute string into a BreadCrumbBehavior constant and raises
	 * HtmlbRuntimeException for a value it cannot convert.
	 */
	public void setBehavior(String behavior) {
		myBreadCrumb.setBehavior((BreadCrumbBehavior)convertToEnum("breadCrumb", "behavior", behavior, "com.torberel.htmlb.enum_.BreadCrumbBehavior", this));
  }
		
	public void setSize(String size) {
		myBreadCrumb.setSize((BreadCrumbSize)convertToEnum("breadCrumb", "size", size, "com.torberel.htmlb.enum_.BreadCrumbSize", this));
	}
		
	public BreadCrumb getBreadCrumb() {
		return myBreadCrumb;
	}

	public int doStartTag() throws JspException {
		if (myBreadCrumb.getId() != null &&	myBreadCrumb.getId().length() > 0)
			pageContext.setAttribute(myBreadCrumb.getId(), myBreadCrumb);
		return super.doStartTag();
	}

	public int doEndTag() throws JspException {
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		
		if (myBreadCrumb.getModel() == null && !myBreadCrumb.getKeys().hasNext())
			new JspException("The breadCrumb "+myBreadCrumb.getId()+" does have neither a model nor nested breadCrumbItems!");

		myContext.render(myBreadCrumb);
		// A new bread crumb replaces the rendered one, so a reused handler does not carry items,
		// model or settings into its next use.
		myBreadCrumb = new BreadCrumb("tempName");
		return super.doEndTag();
	}
}

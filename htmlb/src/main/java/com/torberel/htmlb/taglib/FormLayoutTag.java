package com.torberel.htmlb.taglib;

import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class represents the <code>FormLayout</code>  tag. Allows to lay out form elements like "prompts" and "icons" neatly,
 * for example you can set: marginTop,  marginRight, marginBottom,  marginLeft, width <p>
 *
 * Contains 1..n FormLayoutRow tags, use this tag to describe LabelLayouts. This class extends {@link javax.servlet.jsp.tagext.BodyTagSupport}.<p>
 *
 * Valid (nested) tags are: LabelLayoutCell resp. FormLayoutCell, FormLayoutRow
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>formLayout</code>
 *
 */

public final class FormLayoutTag extends BodyTagSupport {

	private String marginTop;
	private String marginRight;
	private String marginBottom;
	private String marginLeft;
	private String width;
	private boolean debugMode;
	private FormLayout formLayout;

	/**
	* Method to describe the setter function for the marginTop tag attribute.
	* Use this tag attribute to set the top margin of the object.
	*
	* @param marginTop String
	*/
	public void setMarginTop(String marginTop) {
		this.marginTop = marginTop;
	}

	/**
	 * Method to describe the setter function for the marginRight tag attribute.
	 * Use this tag attribute to set the right margin of the object.
	 *
	 * @param marginRight String
	 */
	public void setMarginRight(String marginRight) {
		this.marginRight = marginRight;
	}

	/**
	 *  Method to describe the setter function for the marginBottom tag attribute.
	 * Use this tag attribute to set the bottom margin of the object.
	 *
	 * @param marginBottom String
	 */
	public void setMarginBottom(String marginBottom) {
		this.marginBottom = marginBottom;
	}

	/**
	 *  Method to describe the setter function for the marginLeft tag attribute.
	 * Use this tag attribute to set the left margin of the object.
	 *
	 * @param marginLeft String
	*/
	public void setMarginLeft(String marginLeft) {
		this.marginLeft = marginLeft;
	}

	/**
	 * Method to describe the setter function for the width tag attribute.
	 * Use this tag attribute to set the width of the whole formLayout
	 *
	 * @param width String
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 *  Method to describe the setter function for the debugMode tag attribute.
	 *  Use this tag attribute to visualize the <code>FormLayout</code> tabele borders
	 *
	 * @param debugMode String
	 */
	public void setDebugMode(String debugMode) {
		// Boolean.valueOf is true only for "true" in any letter case. Null or any other text, e.g.
		// "yes", gives false.
		this.debugMode = Boolean.valueOf(debugMode).booleanValue() ;
	}

	/**
	 * Gets the formLayout attribute of the FormLayoutTag object
	 *
	 * @return The formLayout value
	 */
	public FormLayout getFormLayout() {
		return this.formLayout;
	}

	/**
	 * Create the <code>FormLayout</code> java object
	 *
	 * @return How to handle the body of the tag
	 * @exception javax.servlet.jsp.JspTagException
	 */
	public int doStartTag() throws JspTagException {
		// A fresh layout is built on every start tag. Rows from nested row tags are added to this
		// object, which is rendered in doEndTag.
		this.formLayout = new FormLayout();
		// Margins are forwarded only when given, so unset ones keep the layout's defaults.
		if (this.marginTop != null) {
			this.formLayout.setMarginTop(this.marginTop);
		}
		if (this.marginRight != null) {
			this.formLayout.setMarginRight(this.marginRight);
		}
		if (this.marginBottom != null) {
			this.formLayout.setMarginBottom(this.marginBottom);
		}
		if (this.marginLeft != null) {
			this.formLayout.setMarginLeft(this.marginLeft);
		}
		// Unlike the margins, width and debugMode are always forwarded. A missing width is passed
		// on as null, and debugMode is false unless set.
		this.formLayout.setWidth(this.width);
		this.formLayout.setDebugMode(this.debugMode);

		// An empty id counts as no id, and nothing is published to the page context.
		if ((this.getId() != null) && (this.getId().length() > 0)) {
			formLayout.setId(this.getId());
            // make the control accessible by other JSTL tags
            pageContext.setAttribute(formLayout.getId(), formLayout);
        }
		// Child rows attach themselves to this layout while the body is evaluated.
		return EVAL_BODY_BUFFERED; // evaluate child rows!!!
	}

	/**
	 * Renders the <code>FormLayout</code>
	 *
	 * @return Evaluate rest of page
	 * @exception javax.servlet.jsp.JspException
	 */
	public int doEndTag() throws JspException {
		// Rendering happens only at the end tag, after all nested rows and cells have been added.
		IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		myContext.render(this.formLayout);
		return EVAL_PAGE;
	}
}

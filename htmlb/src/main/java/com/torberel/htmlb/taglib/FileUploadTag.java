package com.torberel.htmlb.taglib;

import com.torberel.htmlb.FileUpload;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Defines custom tag <tt>&lt;htmlb:fileUpload&gt;</tt>
 *
 */
public final class FileUploadTag extends AbstractComponentTag {
	/**
	 * Local HTML-Client rendering context
	 */
	IPageContext myContext = null;

	/**
	 * Tag attribute property 'FileUpload'
	 */
	FileUpload myFileUpload = new FileUpload("tempName");

	/**
	 * Sets tag attribute property 'id'
	 * @param  id id
	 */
	public void setId(String id) {
		myFileUpload.setId(id);
	}

	/**
	 * Sets tag attribute property 'size'
	 * @param  size  Textfield size
	 */
	public void setSize(String size) {
		// Parsed by convertToInteger as soon as the attribute is set.
		myFileUpload.setSize(convertToInteger(
				"fileUpload",
				"size",
				size));
	}
	
	/**
	 * Sets tag attribute property 'maxLength'
	 * @param  maxLength  input field maxLength
	 */
	public void setMaxLength(String maxLength) {
		myFileUpload.setMaxLength(convertToInteger(
				"fileUpload",
				"maxLength",
				maxLength));		
	}

	/**
	 * Sets tag attribute property 'accept'
	 * @param  accept input field accept attribute 
	 */
	public void setAccept(String accept) {
		myFileUpload.setAccept(accept);
	}

	/**
	 * Obtains the rendering context and registers the file upload in the page context
	 * @exception JspException
	 */
	public int doStartTag() throws JspException {
		// The context is kept in a field here because doEndTag renders with it without fetching it
		// again.
		myContext = RendererContextTag.getTagRendererContext(this, pageContext);
		if ((myFileUpload.getId() != null)
			&& (myFileUpload.getId().length() > 0))
			pageContext.setAttribute(myFileUpload.getId(), myFileUpload);
		// The body is included directly; the upload field has no nested content.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Renders the file upload
	 * @exception JspException thrown if rendering cannot be performed
	 */
	public int doEndTag() throws JspException {
		// Relies on the myContext set in doStartTag.
		myContext.render(myFileUpload);
		return super.doEndTag();
	}
}

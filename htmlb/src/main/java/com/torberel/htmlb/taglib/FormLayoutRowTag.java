package com.torberel.htmlb.taglib;

import com.torberel.htmlb.FormLayout;
import com.torberel.htmlb.FormLayoutRow;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class represents the <code>FormLayoutRow</code> tag. Valid attributes: id,
 * paddingTop, paddingBottom<p>
 * This component is an internal component of the component <code>FormLayout</code> or <code>LabelLayout</code>,
 * This class extends {@link javax.servlet.jsp.tagext.BodyTagSupport}.
 * The representing Java Native object must be the child of a <code>FormLayout</code> object, cf. documentation of {@link com.torberel.htmlb.FormLayoutRow}.<p>
 *
 * Valid (nested) tags are: FormLayoutCell, LabelLayoutCell
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>formLayoutRow</code>
 *
 */

public final class FormLayoutRowTag extends BodyTagSupport {

	private String paddingTop;
	private String paddingBottom;
	private FormLayoutRow formLayoutRow;
	private FormLayout formLayout;

	/**
	 * Method to describe the setter function for the paddingTop tag attribute.
	 * Use this tag attribute to set distance to the formLayoutRow above,
	 * valid value are integers class with "px" e.g. "10px"
	 *
	 * @param paddingTop String
	 */
 public void setPaddingTop(String paddingTop) {
		this.paddingTop = paddingTop;
	}

	/**
	 *  Method to describe the setter function for the paddingBottom tag attribute.
	 *  Use this tag attribute to set distance to the formLayoutRow below,
	 *  valid value are integers class with "px" e.g. "10px"
	 *
	 * @param paddingBottom String
	 */
 public void setPaddingBottom(String paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	/**
	 * Gets the formLayoutRow attribute of the FormLayoutRowTag object
	 *
	 * @return The formLayoutRow value
	 */
 public FormLayoutRow getFormLayoutRow() {
		return formLayoutRow;
	}

	/**
	 * Starts processing this tag: reads out tag attributes
	 *
	 * @return Evaluate body buffered
	 * @exception javax.servlet.jsp.JspException
	 */
 public int doStartTag() throws JspException {
		// The handler must be the direct parent. A row inside any intermediate tag is rejected
		// below, even if a formLayout encloses it further out.
		TagSupport parentTagHandler = (TagSupport)this.getParent();

		if ((parentTagHandler instanceof FormLayoutTag)) {
			FormLayoutTag formLayoutTag = (FormLayoutTag)parentTagHandler;
			this.formLayout   = formLayoutTag.getFormLayout();
			// Each row tag appends a new row, so rows appear in page order. The row exists before
			// the body runs, so nested cells can reach it through getFormLayoutRow.
			this.formLayoutRow = this.formLayout.addRow();
			// Null means the attribute was not given, and the row keeps its own padding. The
			// string is passed on unparsed, e.g. "10px".
			if (this.paddingTop != null) {
				this.formLayoutRow.setPaddingTop(this.paddingTop);
			}
			if (this.paddingBottom != null) {
				this.formLayoutRow.setPaddingBottom(this.paddingBottom);
			}

			// An empty id counts as no id. The row then gets no id and nothing is stored in the
			// page context.
			if ((this.getId() != null) && (this.getId().length() > 0)) {
				formLayoutRow.setId(this.getId());
	            // make the control accessible by other JSTL tags
	            pageContext.setAttribute(formLayoutRow.getId(), formLayoutRow);
	               }
		} else {
			throw new JspException("A formLayoutRow must be nested in a formLayout");
		}
		// The body must be evaluated, because the nested cells attach themselves to this row
		// during it.
		return EVAL_BODY_BUFFERED; // evaluate the nested cells
	}

	/**
	  * Defaults; no Loop
	  *
	  * @return What to do after body
	  * @exception javax.servlet.jsp.JspTagException
	  */

 public int doAfterBody() throws JspTagException {
		// default: no Loop
		return SKIP_BODY;
	}

	/**
	 * Ends processing of this Tag
	 *
	 * @return Evaluate rest of page
	 * @exception javax.servlet.jsp.JspException
	 */
 public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}
}

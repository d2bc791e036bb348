package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This class represents the <code>Form</code>  tag. The <code>Form</code> is used to wrap HTMLB components e.g. <code>InputField</code>,
 * <code>LabelControl</code>, <code>TableView</code> etc.<p>
 * You may provide the following attributes: id, method, action, encodingType, target, loadingMessage<p>
 * This class extends {@link com.torberel.htmlb.taglib.AbstractContainerTag}.<p>
 *
 * Valid (nested) tags are: all layout (ButtonLayoutCell, FormLayoutCell ...)
 * and control (CheckBox, InputField etc.) tags<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>form</code>
 *
 */

public final class FormTag extends AbstractContainerTag {

  IPageContext myContext = null;
  Form myForm = null;
  private String id;
  private String method;
  private String action;
  private String encodingType;
  private String target;
  private boolean loadingMessage = false;

  /**
   * Method to describe the setter function for the id tag attribute.
   * Use this tag attribute to set the <code>Form</code> id
   *
   * @param id String
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * Method to describe the setter function for the method tag attribute.
   * Use this tag attribute to set the method of the <code>Form</code>
   *
   * @param method String
   */
  public void setMethod(String method)             {
    this.method = method;
  }

  /**
   * Sets the action tag attribute for the Form
   *
   * @param action The new action
   */
  public void setAction(String action) {
    this.action = action;
  }

  /**
   * Method to describe the setter function for the encodingType tag attribute.
   * Use this tag attribute to set the encoding type of the <code>Form</code>
   *
   * @param encodingType String
   */
  public void setEncodingType(String encodingType) {
    this.encodingType = encodingType;
  }

  /**
   * Method to describe the setter function for the target tag attribute.
   * Use this tag attribute to set the target of the <code>Form</code>
   *
   * @param target String
   */
  public void setTarget(String target) {
    this.target = target;
  }

  /**
   * Set the loadingMessage tag attribute for the Form
   *
   * @param loading String which has to be a boolean "true" or "false"
   */
  public void setLoadingMessage(String loading) {
    // Boolean.valueOf is true only for "true" in any letter case. Null or any other value gives
    // false.
    this.loadingMessage = Boolean.valueOf(loading).booleanValue();
  }

  /**
   * Initializes the form object by using the values provided from the tag attributes
   *
   * @return What to do after body
   * @exception javax.servlet.jsp.JspException
   */
  public int doStartTag() throws JspException {
    // The context is looked up first, because the form defaults and the current form are
    // registered on it below.
    this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    this.myForm = new Form();
    // Null and empty attribute values are both treated as not set, so the form keeps its own
    // values for them.
    if (this.id != null && this.id.length() > 0) {
      this.myForm.setId(this.id);
    }
    if (this.method != null && this.method.length() > 0) {
      this.myForm.setMethod(this.method);
    }
    if (this.action != null && this.action.length() > 0) {
      this.myForm.setAction(this.action);
    }
    if (this.encodingType != null && this.encodingType.length() > 0) {
      this.myForm.setEncodingType(this.encodingType);
    }
    if (this.target != null  && this.target.length() > 0) {
      this.myForm.setTarget(this.target);
    }
    this.myForm.setLoadingMessage(loadingMessage);

    // The form is published under the id read back from the form object itself, and only when that
    // id is non-empty.
    if ((this.myForm.getId() != null) && (this.myForm.getId().length() > 0)) {
      // make the control accessible by other JSTL tags
      pageContext.setAttribute(this.myForm.getId(), this.myForm);
    }
    // Defaults and the current form are set before the body starts. Nested control tags evaluated
    // during the body then see this form.
    this.myContext.setFormDefaults( this.myForm );
    this.myContext.setCurrentForm( this.myForm );
    return super.doStartTag();
  }

  /**
   * Ends processing of the tag
   *
   * @return Evaluate rest of page
   * @exception javax.servlet.jsp.JspException
   */
  public int doEndTag() throws JspException {
    // The context is looked up again at the end tag, not taken from the field set at start.
    this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    BodyContent bc = this.getBodyContent();
    String htmlContent = null;
    if (bc != null) {
      htmlContent = bc.getString();
    }
    // Any non-empty body text becomes a fragment, including text that is only whitespace. The
    // fragment is added after the components that nested tags added.
    if (htmlContent != null && htmlContent.length() > 0) {
      // raw body text becomes an HTML fragment of the form
      HTMLFragment component = new HTMLFragment(htmlContent);
      this.myForm.addComponent( component );
    }
    // The form is rendered only after its body is complete.
    this.myContext.render(this.myForm);
    return super.doEndTag();
  }
}

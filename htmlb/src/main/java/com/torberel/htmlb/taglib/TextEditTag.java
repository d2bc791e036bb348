package com.torberel.htmlb.taglib;

import com.torberel.htmlb.TextEdit;
import com.torberel.htmlb.enum_.TextWrapping;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag for TextEdit.
 */
public final class TextEditTag extends AbstractComponentTag {

  /**
   * Instance of renderer hosted by tag.
   *
   */
  IPageContext myContext = null;

  /**
   * The TextEdit  to be set by the setNm... methods during workflow
   * beween start und end of the tag.
   */
  TextEdit myTextEdit = new TextEdit("tempName");

  public void setId(String id) { myTextEdit.setId(id); }

  public void setText(String text) { myTextEdit.setText(text); }

  /**
   * Cols must be a positive integer; zero or negative values fail in convertToInteger.
   */
  public void setCols(String cols) { myTextEdit.setCols(convertToInteger("textEdit", "cols", cols)); }

  public void setRows(String rows) { myTextEdit.setRows(convertToInteger("textEdit", "rows", rows)); }

  public void setTooltip(String tooltip) { myTextEdit.setTooltip(tooltip); }

  public void setWrapping(String wrapping) {
    myTextEdit.setWrapping((TextWrapping)convertToEnum("textEdit", "wrapping", wrapping,
            "com.torberel.htmlb.enum_.TextWrapping", this));
  }

  public int doStartTag() throws JspException {

    // get render context
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    // The component is published under its id only when one is given, so scripts and later tags
    // can find it by that name.
    if ((myTextEdit.getId() != null) && (myTextEdit.getId().length() > 0)) {
      pageContext.setAttribute(myTextEdit.getId(), myTextEdit);
    }

    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    // The render context comes from doStartTag, so rendering relies on doStartTag having run
    // first.
    myContext.render(myTextEdit);

    return super.doEndTag();
  }
}

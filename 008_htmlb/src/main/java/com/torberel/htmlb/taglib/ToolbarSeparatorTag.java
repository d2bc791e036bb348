package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarSeparator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for ToolbarSeparator.
 */
public final class ToolbarSeparatorTag extends AbstractComponentTag {

  /**
   * Instance of renderer hosted by tag.
   *
   */
  IPageContext myContext = null;

  /**
   * Reference to ToolBar in ToolbarTag.
   */
  Toolbar toolbar = null;

  /**
   * The ToolbarSeparator  to be set by the setNm... methods during workflow
   * beween start und end of the tag.
   */
  ToolbarSeparator toolbarSeparator = new ToolbarSeparator();

  public void setId(String id) {
	toolbarSeparator.setId(id);
      }

  public int doStartTag() throws JspException {

	// Retrieve the reference to the Toolbar containing this separator
	TagSupport parentTagHandler = (TagSupport) getParent();

	// The separator has no other attributes but still needs the enclosing toolbar so it can add
	// itself.
	if (parentTagHandler instanceof ToolbarTag) {
	   toolbar = ((ToolbarTag) parentTagHandler).toolbar;
        } else {
           throw new JspException("A ToolbarSeparator must be nested in a Toolbar !");
        }

        // set this component in the page context
        if ((toolbarSeparator.getId() != null) && (toolbarSeparator.getId().length() > 0)) {
           // A separator is published only when an id is given; no id means it cannot be looked up
           // in the page context.
           pageContext.setAttribute(toolbarSeparator.getId(), toolbarSeparator);
        }

	return super.doStartTag();
  }

  public int doEndTag() throws JspException {

        // insert myself in the Toolbar
	toolbar.addComponent(toolbarSeparator);
	return super.doEndTag();
  }
}

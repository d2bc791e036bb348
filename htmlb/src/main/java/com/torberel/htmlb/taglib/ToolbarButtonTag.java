package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarButton;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for ToolbarButton.
 */
public final class ToolbarButtonTag extends AbstractComponentTag {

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
   * The ToolbarButton  to be set by the setNm... methods during workflow
   * beween start und end of the tag.
   */
  ToolbarButton toolbarButton = new ToolbarButton("", "");

  public void setId(String id) {
	toolbarButton.setId(id);
     }

  public void setText(String text) {
	toolbarButton.setText(text);
      }
      
    public void setTooltip(String tooltip) {
	toolbarButton.setTooltip(tooltip);
      }

  public void setEnabled(String enabled) {
	toolbarButton.setEnabled(convertToBoolean("toolbarButton", "enabled", enabled));
      }

  public void setOnClick(String onClick) {
	toolbarButton.setOnClick(onClick);
      }

  public void setOnClientClick(String onClientClick) {
	toolbarButton.setOnClientClick(onClientClick);
      }

  public int doStartTag() throws JspException {

	// Retrieve the reference to the Toolbar containing this Button
	TagSupport parentTagHandler = (TagSupport) getParent();

	// The button must be a direct child of a ToolbarTag; any other nesting, even inside a toolbar
	// further up, is rejected.
	if (parentTagHandler instanceof ToolbarTag) {
	   toolbar = ((ToolbarTag) parentTagHandler).toolbar;
        } else {
           throw new JspException("A ToolbarButton must be nested in a Toolbar !");
        }

	// set this component in the page context
	if ((toolbarButton.getId() != null) && (toolbarButton.getId().length() > 0)) {
	   // Published before the body runs, so nested content can look the button up by id.
	   pageContext.setAttribute(toolbarButton.getId(), toolbarButton);
	}

	return super.doStartTag();
     }

  public int doEndTag() throws JspException {

	// insert myself in the Toolbar
	toolbar.addComponent(toolbarButton);
	return super.doEndTag();
     }

}

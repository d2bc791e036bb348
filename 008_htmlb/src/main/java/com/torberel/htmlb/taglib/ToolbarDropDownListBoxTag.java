/*
 * Builds a toolbar drop-down list box from JSP tag attributes and hands it to the enclosing
 * toolbar tag. The JSP container calls the attribute setters first, and each one forwards its
 * value to a single ToolbarDropDownListBox instance. doStartTag then takes the Toolbar from the
 * parent ToolbarTag and publishes the list box under its id. doEndTag adds the finished list box
 * to that toolbar, so doStartTag must run first.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarDropDownListBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for ToolbarDropDownListBox.
 */
public final class ToolbarDropDownListBoxTag extends AbstractContainerTag {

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
  * The ToolbarDropDownListBox  to be set by the setNm... methods during workflow
  * beween start und end of the tag.
  */
  ToolbarDropDownListBox toolbarDropDownListBox = new ToolbarDropDownListBox("");

  public void setId(String id) {
	toolbarDropDownListBox.setId(id);
      }

  /**
   * The model attribute is resolved into an object by the inherited getModel, using the descriptor
   * given in the page.
   */
  public void setModel(String modelDescriptor) {
	Object modelObj = getModel("toolbarDropDownListBox", modelDescriptor);

	// A null result also fails this instanceof test, so a missing model raises the same
	// IllegalArgumentException as a model of the wrong type.
	if (!(modelObj instanceof IListModel)) {
	   throw new IllegalArgumentException(
		"Tag ToolbarDropDownListBox attribute model: Cannot access bean property " +
		modelDescriptor + " in page context");
	}

	toolbarDropDownListBox.setModel((IListModel) modelObj);
      }

  public void setEnabled(String enabled) {
	toolbarDropDownListBox.setEnabled(convertToBoolean("toolbarDropDownListBox", "enabled", enabled));
     }

  public void setSelection(String selection) {
	toolbarDropDownListBox.setSelection(selection);
      }

  public void setNameOfKeyColumn(String nameOfKeyColumn) {
	toolbarDropDownListBox.setNameOfKeyColumn(nameOfKeyColumn);
      }

  public void setNameOfValueColumn(String nameOfValueColumn) {
	toolbarDropDownListBox.setNameOfValueColumn(nameOfValueColumn);
      }

  public void setOnSelect(String onSelect) {
	toolbarDropDownListBox.setOnSelect(onSelect);
      }
  public void setOnClientSelect(String onClientSelect) {
	toolbarDropDownListBox.setOnClientSelect(onClientSelect);
      }

  public void setLabelText(String labelText) {
	toolbarDropDownListBox.setLabelText(labelText);
      }

  public ToolbarDropDownListBox getListBox()
  {
    return toolbarDropDownListBox;
  }
  public void setWidth(String width) {
  	toolbarDropDownListBox.setWidth(width);
        }
  public void setJsObjectNeeded(String jsObjectNeeded){
        toolbarDropDownListBox.setJsObjectNeeded(convertToBoolean("toolbarDropDownListBox", "jsObjectNeeded", jsObjectNeeded));
      }

  /**
   * The parent is cast to TagSupport before the check, so a parent of another Tag type fails with
   * ClassCastException rather than with the JspException below.
   */
  public int doStartTag() throws JspException {

	// Retrieve the reference to the Toolbar containing this list box
	TagSupport parentTagHandler = (TagSupport) getParent();

	// A null parent (a top-level tag) fails this test and ends in the JspException.
	if (parentTagHandler instanceof ToolbarTag) {
	   toolbar = ((ToolbarTag) parentTagHandler).toolbar;
	} else {
	   throw new JspException("A ToolbarDropDownListBox must be nested in a Toolbar !");
	}

	// set this component in the page context
	if ((toolbarDropDownListBox.getId() != null) && (toolbarDropDownListBox.getId().length() > 0)) {
	   // The list box is stored under its id only when setId gave a non-empty value, so later tags
	   // or scriptlets on the page can look it up by that name.
	   pageContext.setAttribute(toolbarDropDownListBox.getId(), toolbarDropDownListBox);
	}

	return super.doStartTag();
      }

  /**
   * The toolbar field is set only in doStartTag; if doStartTag threw, this method is not reached.
   * Sibling components are added in the order their tags close.
   */
  public int doEndTag() throws JspException {

	// insert myself in the Toolbar
	toolbar.addComponent(toolbarDropDownListBox);

	return super.doEndTag();
      }
}

package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarInputField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for ToolbarInputField.
 */
public final class ToolbarInputFieldTag extends AbstractComponentTag {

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
   * The ToolbarInputField  to be set by the setNm... methods during workflow
   * beween start und end of the tag.
   */
  ToolbarInputField toolbarInputField = new ToolbarInputField("");

  public void setId(String id) {
	toolbarInputField.setId(id);
    }

  public void setType(String type) {
        // The value must be a name that DataType.getEnumByString recognises, otherwise an
        // HtmlbRuntimeException is thrown.
        toolbarInputField.setType((DataType)convertToEnum("toolbarInputField", "type", type,
                    "com.torberel.htmlb.enum.DataType", this));
    }

  public void setValue(String value) {
	toolbarInputField.setValue(value);
    }
        
        public void setEnabled(String enabled) {
	toolbarInputField.setEnabled(convertToBoolean("toolbarInputField", "enabled", enabled));
      }

  public void setWidth(String width) {
	toolbarInputField.setWidth(width);
      }

  public void setMaxlength(String maxlength) {
	// Max length must be greater than zero; "0" is rejected by convertToInteger.
	toolbarInputField.setMaxLength(convertToInteger("toolbarInputField", "maxlength", maxlength));
     }

  public void setLabelText(String labeltext) {
	toolbarInputField.setLabelText(labeltext);
    }
     
  public void setJsObjectNeeded(String jsObjectNeeded){
        toolbarInputField.setJsObjectNeeded(convertToBoolean("toolbarInputField", "jsObjectNeeded", jsObjectNeeded));
   }

  public int doStartTag() throws JspException {

	// Retrieve the reference to the Toolbar containing this input field
	TagSupport parentTagHandler = (TagSupport) getParent();

	// Input fields are accepted only as direct children of a ToolbarTag.
	if (parentTagHandler instanceof ToolbarTag) {
	   toolbar = ((ToolbarTag) parentTagHandler).toolbar;
	} else {
	   throw new JspException("A ToolbarInputField must be nested in a Toolbar !");
	}

	// set this component in the page context
	if ((toolbarInputField.getId() != null) && (toolbarInputField.getId().length() > 0)) {
	   pageContext.setAttribute(toolbarInputField.getId(), toolbarInputField);
	}

	return super.doStartTag();
     }

  public int doEndTag() throws JspException {

	// insert myself in the Toolbar
	toolbar.addComponent(toolbarInputField);
	return super.doEndTag();
     }
}

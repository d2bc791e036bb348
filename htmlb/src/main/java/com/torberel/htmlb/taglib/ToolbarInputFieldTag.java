/*
 * Exposes a toolbar input field as a JSP tag that is only valid inside a toolbar tag. Setters
 * forward attribute strings to one ToolbarInputField, converting enum, boolean and integer values
 * through the base class helpers. doStartTag binds the parent ToolbarTag's toolbar and publishes
 * the field under a non-empty id, and doEndTag appends the field to that toolbar.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.DataType;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarInputField;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public final class ToolbarInputFieldTag extends AbstractComponentTag
{
    // render context
    IPageContext myContext = null;

    // parent Toolbar
    Toolbar toolbar = null;

	// ToolbarInputField
    ToolbarInputField toolbarInputField = new ToolbarInputField("");

    public void setId(String id)
    {
        this.toolbarInputField.setId(id);
    }

    public void setType(String type)
    {
        // convertToEnum receives the enum's fully qualified class name and returns an Object, so
        // the cast to DataType relies on that name matching the cast type.
        this.toolbarInputField.setTypeExt( (DataType) convertToEnum("toolbarInputField", "type", type, "com.torberel.htmlb.enums.DataType",this));
    }
 
    public void setValue(String value)
    {
        this.toolbarInputField.setValue(value);
    }

    public void setEnabled(String enabled)
    {
        this.toolbarInputField.setEnabled(convertToBoolean("toolbarInputField","enabled",enabled));
    }

    public void setWidth(String width)
    {
        this.toolbarInputField.setWidth(width);
    }
    
    public void setMaxlength(String maxlength)
    {
        // The tag attribute arrives as text and is converted to an integer before it is stored as
        // the maximum length.
        this.toolbarInputField.setMaxLength(convertToInteger("toolbarInputField","maxlength",maxlength));
    }

    public void setLabelText(String labeltext)
    {
        this.toolbarInputField.setLabelText(labeltext);
    }

	public void setJsObjectNeeded(String jsObjectNeeded)
    {
        this.toolbarInputField.setJsObjectNeeded(convertToBoolean("toolbarInputField","jsObjectNeeded",jsObjectNeeded));
    }

    public void setTextDirection(String direction) {
		// As with the type, the class name string passed to convertToEnum has to name
		// ForcedTextDirection or the cast fails.
		this.toolbarInputField.setTextDirectionExt( (ForcedTextDirection) convertToEnum("toolbarInputField", "textDirection", direction, "com.torberel.htmlb.enums.ForcedTextDirection",this));
    }


    /** 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
	
		// get the toolbar from the parent ToolbarTag
		TagSupport parentTagHandler = (TagSupport) getParent();
		
		if (parentTagHandler instanceof ToolbarTag) {
			this.toolbar = ((ToolbarTag) parentTagHandler).toolbar;
		}
		else {
			throw new JspException("A ToolbarInputField must be nested in a Toolbar !");
		}

		// A null or empty id skips publishing, so other tags can only look this field up by a real
		// id.
		if (( this.toolbarInputField.getId() != null) && (this.toolbarInputField.getId().length() > 0))
			pageContext.setAttribute(this.toolbarInputField.getId(), this.toolbarInputField);
		return super.doStartTag();	
    }

    /**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// Uses the toolbar captured in doStartTag, so the field is added to whichever Toolbar
		// object the parent held at that moment.
		this.toolbar.addComponent(this.toolbarInputField);
		return super.doEndTag();
	}

}

/*
 * Exposes a toolbar drop-down list box as a JSP tag that must sit inside a toolbar tag. Each
 * attribute setter passes its value on to one ToolbarDropDownListBox held by the handler, with
 * boolean and model values converted first. doStartTag takes the enclosing ToolbarTag's toolbar
 * and, when an id is set, publishes the list box in the page context under that id. doEndTag then
 * appends the list box to that toolbar, so doStartTag must have run first or the toolbar reference
 * is still null.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;
import com.torberel.htmlb.toolbar.ToolbarDropDownListBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public final class ToolbarDropDownListBoxTag extends AbstractContainerTag
{

    // render context
    IPageContext myContext = null;

    // parent Toolbar
    Toolbar toolbar = null;

	// ToolbarDropDownListBox
    ToolbarDropDownListBox toolbarDropDownListBox = new ToolbarDropDownListBox("");
 
    public void setId(String id)
    {
        this.toolbarDropDownListBox.setId(id);
    }

    public void setModel(String modelDescriptor)
    {
		// The descriptor is resolved by the base class's getModel; a result that is not an
		// IListModel, null included since instanceof is false for null, is rejected before it can
		// reach the list box.
		Object modelObj = getModel("toolbarDropDownListBox", modelDescriptor);
		if (!(modelObj instanceof IListModel)) {
			throw new IllegalArgumentException(
				"Tag ToolbarDropDownListBox " + "attribute model: Cannot access bean property " + modelDescriptor + " in page context");
		}
        this.toolbarDropDownListBox.setModel((IListModel) modelObj);
    }

    public void setEnabled(String enabled)
    {
		// The string is turned into a boolean by the base class's convertToBoolean, which is given
		// the tag and attribute names.
		this.toolbarDropDownListBox.setEnabled(convertToBoolean("toolbarDropDownListBox","enabled",enabled)); 
    }

    public void setSelection(String selection)
    {
        this.toolbarDropDownListBox.setSelection(selection);
    }

    public void setNameOfKeyColumn(String nameOfKeyColumn)
    {
        this.toolbarDropDownListBox.setNameOfKeyColumn(nameOfKeyColumn);
    }

    public void setNameOfValueColumn(String nameOfValueColumn)
    {
        this.toolbarDropDownListBox.setNameOfValueColumn(nameOfValueColumn);
    }

    public void setOnSelect(String onSelect)
    {
        this.toolbarDropDownListBox.setOnSelect(onSelect);
    }

    public void setOnClientSelect(String onClientSelect)
    {
        this.toolbarDropDownListBox.setOnClientSelect(onClientSelect);
    }

    public void setLabelText(String labelText)
    {
        this.toolbarDropDownListBox.setLabelText(labelText);
    }

    public ToolbarDropDownListBox getListBox()
    {
        return this.toolbarDropDownListBox;
    }
    
    public void setWidth(String width)
    {
        this.toolbarDropDownListBox.setWidth(width);
    }

    public void setJsObjectNeeded(String jsObjectNeeded)
    {
        this.toolbarDropDownListBox.setJsObjectNeeded(convertToBoolean("toolbarDropDownListBox","jsObjectNeeded",jsObjectNeeded));
    }


    /**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
	
		// If the parent is not a TagSupport this cast fails with ClassCastException. A null parent
		// passes the cast and then fails the instanceof test, which leads to the JspException.
		TagSupport parentTagHandler = (TagSupport) getParent();
		
		if (parentTagHandler instanceof ToolbarTag) {
			this.toolbar = ((ToolbarTag) parentTagHandler).toolbar;
		}
		else {
			throw new JspException(
				"A ToolbarDropDownListBox must be nested in a Toolbar !");
		}

		// Publishing only happens for a non-empty id, so an empty id attribute leaves the page
		// context untouched.
		if (( this.toolbarDropDownListBox.getId() != null) && (this.toolbarDropDownListBox.getId().length() > 0))
			pageContext.setAttribute(this.toolbarDropDownListBox.getId(), this.toolbarDropDownListBox);
		return super.doStartTag();	
    }


	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		// This runs after any body has been processed, so the list box joins the toolbar in the
		// order the closing tags appear.
		this.toolbar.addComponent(this.toolbarDropDownListBox);
		return super.doEndTag();
	}
}

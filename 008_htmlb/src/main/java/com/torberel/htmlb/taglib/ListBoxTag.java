package com.torberel.htmlb.taglib;

import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Represents an listbox of a page
 */
public final class ListBoxTag extends AbstractContainerTag {
    IPageContext myContext = null;
    /**
     * A placeholder name is used until setId replaces it; without an id the list box is not
     * published in the page context.
     */
    ListBox myListBox = new ListBox("tempName");

    public void setId(String id) {
        myListBox.setId(id);
    }

    public void setModel(String modelDescriptor) {
        // A model that does not resolve to an IListModel is rejected immediately, while the
        // attribute is being set.
        Object modelObj = super.getModel("listBox", modelDescriptor);
        if (modelObj instanceof IListModel) {
            myListBox.setModel((IListModel) modelObj);
        } else {
            throw new IllegalArgumentException("Tag listBox attribute model: Cannot access bean property " + modelDescriptor + " in page context");
        }
    }

    public void setDisabled(String disabled) {
        myListBox.setDisabled(convertToBoolean("ListBox", "disabled", disabled));
    }

    public void setSelection(String selection) {
        // Each call adds to the selection instead of replacing it, which is how several nested
        // items can be preselected.
        myListBox.addSelection(selection);
    }

    public void setNameOfKeyColumn(String nameOfKeyColumn) {
        myListBox.setNameOfKeyColumn(nameOfKeyColumn);
    }

    public void setNameOfValueColumn(String nameOfValueColumn) {
        myListBox.setNameOfValueColumn(nameOfValueColumn);
    }

    public void setSize(String size) {
        myListBox.setSize(convertToInteger("listBox", "size", size));
    }

    public void setTooltip(String tooltip) {
        myListBox.setTooltip(tooltip);
    }

    public void setOnSelect(String onSelect) {
        myListBox.setOnSelect(onSelect);
    }

    public void setOnClientSelect(String onClientSelect) {
        myListBox.setOnClientSelect(onClientSelect);
    }

    public void setWidth(String width) {
        myListBox.setWidth(width);
    }

    public ListBox getListBox() {
        return myListBox;
    }


	public void setJsObjectNeeded(String jsObjectNeeded) {
		myListBox.setJsObjectNeeded(convertToBoolean("listBox", "jsObjectNeeded", jsObjectNeeded));
	}

    public int doStartTag() throws JspException {
    	// Only a non-empty id publishes the list box as a page attribute, under that id, before
    	// its items are processed.
    	if (myListBox.getId() != null && myListBox.getId().length() > 0) {
			pageContext.setAttribute(myListBox.getId(), myListBox);
		}
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // The exception built here is never thrown, so rendering always goes ahead.
        if ((myListBox.getModel() != null) && (myListBox.getKeys().hasNext() == false)) {
            new JspException("The listBox " + myListBox.getId() + " does have neither a model nor nested listBoxItems!");
        }
        // Rendering happens at the end tag, after every nested item has been added.
        myContext.render(myListBox);

        return super.doEndTag();
    }

}

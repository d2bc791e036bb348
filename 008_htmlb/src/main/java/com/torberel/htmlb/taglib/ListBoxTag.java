/*
 * Builds a ListBox component from tag attributes and nested item tags, then renders it at the end
 * tag. Each attribute setter stores the raw string and also applies it to the current list box.
 * doStartTag replaces the list box with a new one that keeps the same id and replays every stored
 * attribute, so a handler reused by the container does not carry items or selections over from an
 * earlier use. Nested item tags reach the list box through getListBox and setSelection while
 * inBody is true, and doEndTag renders through the page's renderer context and clears the flag.
 */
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
     * The constructor argument is a placeholder until setId applies the real id; doStartTag later
     * builds a new list box from whatever id this one holds.
     */
    ListBox myListBox = new ListBox("tempName");
    /**
     * The attribute values, kept so that a reused handler sets up a fresh list box with them.
     */
    private String model, disabled, selection, nameOfKeyColumn, nameOfValueColumn, size, tooltip, onSelect, onClientSelect, width, jsObjectNeeded;
    private boolean inBody = false;

    public void setId(String id) {
        myListBox.setId(id);
    }

    public void setModel(String modelDescriptor) {
        this.model = modelDescriptor;
        // getModel resolves the descriptor against the page context; any result that is not an
        // IListModel, null included, is rejected.
        Object modelObj = super.getModel("listBox", modelDescriptor);
        if (modelObj instanceof IListModel) {
            myListBox.setModel((IListModel) modelObj);
        } else {
            throw new IllegalArgumentException("Tag listBox attribute model: Cannot access bean property " + modelDescriptor + " in page context");
        }
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
        myListBox.setDisabled(convertToBoolean("ListBox", "disabled", disabled));
    }

    public void setSelection(String selection) {
        // Each call adds to the selection instead of replacing it, which is how several nested
        // items can be preselected. Only the attribute is kept, not the keys of nested items.
        if (!inBody) this.selection = selection;
        myListBox.addSelection(selection);
    }

    public void setNameOfKeyColumn(String nameOfKeyColumn) {
        this.nameOfKeyColumn = nameOfKeyColumn;
        myListBox.setNameOfKeyColumn(nameOfKeyColumn);
    }

    public void setNameOfValueColumn(String nameOfValueColumn) {
        this.nameOfValueColumn = nameOfValueColumn;
        myListBox.setNameOfValueColumn(nameOfValueColumn);
    }

    public void setSize(String size) {
        this.size = size;
        // The size attribute arrives as a string and is converted to an integer before it reaches
        // the list box.
        myListBox.setSize(convertToInteger("listBox", "size", size));
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
        myListBox.setTooltip(tooltip);
    }

    public void setOnSelect(String onSelect) {
        this.onSelect = onSelect;
        myListBox.setOnSelect(onSelect);
    }

    public void setOnClientSelect(String onClientSelect) {
        this.onClientSelect = onClientSelect;
        myListBox.setOnClientSelect(onClientSelect);
    }

    public void setWidth(String width) {
        this.width = width;
        myListBox.setWidth(width);
    }

    public ListBox getListBox() {
        return myListBox;
    }


	public void setJsObjectNeeded(String jsObjectNeeded) {
		this.jsObjectNeeded = jsObjectNeeded;
		myListBox.setJsObjectNeeded(convertToBoolean("listBox", "jsObjectNeeded", jsObjectNeeded));
	}

    public int doStartTag() throws JspException {
        // Each use starts from a fresh list box with the attribute values.
        myListBox = new ListBox(myListBox.getId());
        if (model != null) setModel(model);
        if (disabled != null) setDisabled(disabled);
        if (nameOfKeyColumn != null) setNameOfKeyColumn(nameOfKeyColumn);
        if (nameOfValueColumn != null) setNameOfValueColumn(nameOfValueColumn);
        // Selection is replayed while inBody is still false, so the attribute value stays stored;
        // later calls from nested items only add to the list box.
        if (selection != null) setSelection(selection);
        if (size != null) setSize(size);
        if (tooltip != null) setTooltip(tooltip);
        if (onSelect != null) setOnSelect(onSelect);
        if (onClientSelect != null) setOnClientSelect(onClientSelect);
        if (width != null) setWidth(width);
        if (jsObjectNeeded != null) setJsObjectNeeded(jsObjectNeeded);
        // From here on, setSelection calls come from nested listBoxItem tags and no longer
        // overwrite the stored attribute.
        inBody = true;
    	// With an id, the list box is published as a page attribute under that id so other code on
    	// the page can look it up; an empty or missing id publishes nothing.
    	if (myListBox.getId() != null && myListBox.getId().length() > 0) {
			pageContext.setAttribute(myListBox.getId(), myListBox);
		}
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        // The renderer context is looked up again here rather than taken from an earlier call.
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if ((myListBox.getModel() != null) && (myListBox.getKeys().hasNext() == false)) {
            new JspException("The listBox " + myListBox.getId() + " does have neither a model nor nested listBoxItems!");
        }
        myContext.render(myListBox);

        // Resetting the flag lets the next use of a reused handler record its selection attribute
        // again.
        inBody = false;
        return super.doEndTag();
    }

}

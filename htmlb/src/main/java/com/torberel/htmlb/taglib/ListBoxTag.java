package com.torberel.htmlb.taglib;

import com.torberel.htmlb.IListModel;
import com.torberel.htmlb.ListBox;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to add a listBox.
 *
 * @see com.torberel.htmlb.ListBox
 */
public final class ListBoxTag extends AbstractContainerTag {

    IPageContext myContext = null;

    ListBox myListBox = new ListBox("tempName");

    /**
     * Sets the component-specific id.
     * This id sets the component name. An id must not appear twice. If an id exists,
     * it is used by form tags to access the
     * contained tag.
     * Furthermore, the id is returned by the event.getComponent()
     * method. You can use this to determine the object that raised the event.
     *
     * @param id
     */
    public void setId(String id) {
        myListBox.setId(id);
    }

    /**
     * Sets the model attribute
     *
     * @param modelDescriptor
     */
    public void setModel(String modelDescriptor) {
        // getModel resolves the descriptor in the page context; anything not an IListModel is
        // rejected with IllegalArgumentException.
        Object modelObj = getModel("listBox", modelDescriptor);

        if (! (modelObj instanceof IListModel)) {
            throw new java.lang.IllegalArgumentException(
                "Tag listBox attribute model: Cannot access bean property " +
                modelDescriptor + " in page context");

        }

        myListBox.setModel((IListModel) modelObj);
    }

    /**
     * Sets the disabled attribute.
     *
     * @param disabled like "true" or "false"
     */
    public void setDisabled(String disabled) {
        myListBox.setDisabled(convertToBoolean("ListBox", "disabled", disabled));
    }

    /**
     * Sets the selection.
     *
     * @param selection
     */
    public void setSelection(String selection) {
        // Each call adds to the selection rather than replacing it, so several selected items
        // accumulate.
        myListBox.addSelection(selection);
    }

    /**
     * Sets the nameOfKeyColumn attribute. NameOfKeyColumn is used as the description
     * for the keys in a listBox.
     *
     * @param nameOfKeyColumn
     */
    public void setNameOfKeyColumn(String nameOfKeyColumn) {
        myListBox.setNameOfKeyColumn(nameOfKeyColumn);
    }

    /**
     * Sets the NameOfValueColumn attribute. NameOfValueColumn is used as the description
     * for the values in a listBox.
     *
     * @param nameOfValueColumn
     */
    public void setNameOfValueColumn(String nameOfValueColumn) {
        myListBox.setNameOfValueColumn(nameOfValueColumn);
    }

    /**
     * Sets the size.
     *
     * @param size
     */
    public void setSize(String size) {
        myListBox.setSize(convertToInteger("listBox", "size", size));
    }

    /**
     * Sets the tooltip.
     *
     * @param tooltip
     */
    public void setTooltip(String tooltip) {
        myListBox.setTooltip(tooltip);
    }

    /**
     * Sets the onSelect handler.
     *
     * @param onSelect
     */
    public void setOnSelect(String onSelect) {
        myListBox.setOnSelect(onSelect);
    }

    /**
     * Sets clientside script to be fired when item is selected.
     *
     * @param onClientSelect
     */
    public void setOnClientSelect(String onClientSelect) {
        myListBox.setOnClientSelect(onClientSelect);
    }

    /**
     * Sets the listbox width
     *
     * @param width
     */
    public void setWidth(String width) {
        myListBox.setWidth(width);
    }

    /**
     * Gets the listBox used to generate the items
     */
    public ListBox getListBox() {
        // Nested ListBoxItemTag instances add their items through this accessor.
        return myListBox;
    }

    /**
     * Sets jsObject attribute
     *
     * @param jsObjectNeeded
     */
    public void setJsObjectNeeded(String jsObjectNeeded)
    {
        myListBox.setJsObjectNeeded(convertToBoolean("listBox", "jsObjectNeeded", jsObjectNeeded));
    }

    /**
     * Called by the container when the rendering of the tag
     * is started.
     */
    public int doStartTag() throws JspException {
        // Registration before the body runs, so nested items can target the same box.
        if ( (myListBox.getId() != null) && (myListBox.getId().length() > 0)) {
            pageContext.setAttribute(myListBox.getId(), myListBox);
        }

        return super.doStartTag();
    }


    /**
     * Called by the container when the rendering of the listBox tag
     * is finished.
     */
    public int doEndTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // The exception built here is never thrown, so this check has no effect and rendering
        // always follows.
        if (myListBox.getModel() != null &&
            ! (myListBox.getKeys().hasNext())) {
            new JspException("The listBox " + myListBox.getId() +
                             " does have neither a model nor nested listBoxItems!");
        }

        myContext.render(myListBox);
        int result = super.doEndTag();
        myListBox = new ListBox("tempName");
        return result;
    }

}

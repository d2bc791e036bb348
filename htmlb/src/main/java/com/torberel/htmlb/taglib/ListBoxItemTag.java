package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class provides the htmlb tag used to add a ListBoxItem to a
 * dropdownListBox, a listBox or a toolbarDropDownListBox.
 * A listBoxItem can therefore only be nested inside a dropdownListBox,
 * a listBox or a toolbarDropDownListBox.
 *
 * @see com.torberel.htmlb.DropDownListBox
 * @see com.torberel.htmlb.ListBox
 */
public final class ListBoxItemTag extends AbstractComponentTag {

    private IPageContext myContext;

    private String key = null;
    private String value = null;
    private boolean selected = false;

    /**
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param selected
     */
    public void setSelected(String selected) {
        // Only selected is converted; key and value are stored as given, including null.
        this.selected = convertToBoolean("listBoxItem", "selected", selected);
    }

    /**
     * Called by the container when the rendering of the listBoxItem tag
     * is started.
     */
    public int doStartTag() throws JspException
    {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        TagSupport parentTagHandler = (TagSupport) getParent();

        // The item is added to the first matching direct parent type; anything else is rejected
        // below.
        if (parentTagHandler instanceof DropdownListBoxTag) {
            DropdownListBoxTag ddListBoxTag = (DropdownListBoxTag) parentTagHandler;
            ddListBoxTag.getListBox().addItem(key, value);
            if (selected) {
                // Selection goes through the parent tag's setSelection with this item's key, after
                // the item has been added.
                ddListBoxTag.setSelection(key);
            }
        }
        else if (parentTagHandler instanceof ListBoxTag) {
            ListBoxTag listBoxTag = (ListBoxTag) parentTagHandler;
            listBoxTag.getListBox().addItem(key, value);
            if (selected) {
                listBoxTag.setSelection(key);
            }
        }
        else if (parentTagHandler instanceof ToolbarDropDownListBoxTag) {
            ToolbarDropDownListBoxTag toolbarddListBoxTag = (ToolbarDropDownListBoxTag) parentTagHandler;
            toolbarddListBoxTag.getListBox().addItem(key, value);
            if (selected) {
                toolbarddListBoxTag.setSelection(key);
            }
        }
        else {
            throw new JspException("A listBoxItem must be nested in a dropdownListBox or a listBox or a ToolbarDropDownListBox!");
        }

        // The item is registered at start; the tag renders nothing itself.
        return super.doStartTag();
    }

}

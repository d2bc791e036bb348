/*
 * Adds one key/value item to the list box of the enclosing list tag when the start tag is reached,
 * and marks its key as selected when the selected attribute converts to true. The parent handler
 * is checked against three list tag kinds in turn. Each exposes getListBox and setSelection, so
 * the item goes into whichever parent is found, and any other parent stops the page with an
 * exception. The setters only store values, so they must run before doStartTag, which the JSP
 * container arranges.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Represents a Listbox item.
 */
public final class ListBoxItemTag extends AbstractComponentTag {
    private IPageContext myContext = null;
    private String key = null;
    private String value = null;
    private boolean selected = false;

    /**
     * Sets the key property
     *
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the value property
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets the selected property
     *
     */
    public void setSelected(String selected) {
        // The attribute arrives as a string and is turned into a boolean by the inherited
        // converter, which is given the tag and attribute names.
        this.selected = convertToBoolean("listBoxItem", "selected", selected);
    }

    /**
     * Gets called when the starttag is encountered.
     */
    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        // getParent returns null for a top-level tag; null fails every instanceof check below and
        // so ends in the exception.
        TagSupport parentTagHandler = (TagSupport) getParent();
        if (parentTagHandler instanceof DropdownListBoxTag) {
            DropdownListBoxTag ddListBoxTag = (DropdownListBoxTag) parentTagHandler;
            ddListBoxTag.getListBox().addItem(key, value);
            if (selected == true) {
                ddListBoxTag.setSelection(key);
            }
        } else if (parentTagHandler instanceof ListBoxTag) {
            ListBoxTag listBoxTag = (ListBoxTag) parentTagHandler;
            listBoxTag.getListBox().addItem(key, value);
            if (selected == true) {
                listBoxTag.setSelection(key);
            }

        } else if (parentTagHandler instanceof ToolbarDropDownListBoxTag) {
            ToolbarDropDownListBoxTag toolbarddListBoxTag = (ToolbarDropDownListBoxTag) parentTagHandler;
            toolbarddListBoxTag.getListBox().addItem(key, value);
            if (selected == true) {
                toolbarddListBoxTag.setSelection(key);
            }

        }
        else {
            throw new JspException(
                    "A listBoxItem must be nested in a dropdownListBox or a listBox or a ToolbarDropDownListBox!");
        }
        return super.doStartTag();
    }
}

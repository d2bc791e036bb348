package com.torberel.htmlb.taglib;

import com.torberel.htmlb.RadioButtonGroup;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Represents a radio button group of a page
 */
public final class RadioButtonGroupTag extends AbstractContainerTag {
    IPageContext myContext = null;
    /**
     * A placeholder name is used until setId is called.
     */
    RadioButtonGroup myRadioButtonGroup = new RadioButtonGroup("tempName");
    /**
     * The attribute values, kept so that a reused handler sets up a fresh group with them.
     */
    private String selection, columnCount;

    public void setId(String id) {
        myRadioButtonGroup.setId(id);
    }

    public void setSelection(String selection) {
        this.selection = selection;
        myRadioButtonGroup.setSelection(selection);
    }

    public void setColumnCount(String columnCount) {
        this.columnCount = columnCount;
        myRadioButtonGroup.setColumnCount(convertToInteger("radioButtonGroup", "columnCount", columnCount));
    }

    public RadioButtonGroup getRadioButtonGroup() {
        return myRadioButtonGroup;
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        if (myRadioButtonGroup.getId() != null && myRadioButtonGroup.getId().length() > 0) {
            // The group is published under its id before the body runs, so radio buttons inside
            // can find it.
            pageContext.setAttribute(myRadioButtonGroup.getId(), myRadioButtonGroup);
        }
        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if (myRadioButtonGroup.getChildCount() == 0) {
            // This exception is created but not thrown, so an empty group is still rendered.
            new JspException("The radioButtonGroup " + myRadioButtonGroup.getId() + " does not have inner radioButtons!");
        }
        myContext.render(myRadioButtonGroup);
        // The next use of this handler starts from a fresh group with the same attributes.
        myRadioButtonGroup = new RadioButtonGroup(myRadioButtonGroup.getId());
        if (selection != null) setSelection(selection);
        if (columnCount != null) setColumnCount(columnCount);

        return super.doEndTag();
    }

}

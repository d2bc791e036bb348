/*
 * Turns the body of a tag nested in an itemList into an HTML fragment and appends it to that
 * list's ItemList. doStartTag finds the list through the parent tag and fails for any other
 * parent. doEndTag reads the buffered body, so it depends on doStartTag having set myItemList.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public final class ListItemTag extends AbstractContainerTag {

    private IPageContext myContext = null;
    private ItemList myItemList = null;

    public ListItemTag() {
    }

    public int doStartTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        Tag parentTagHandler = getParent();

        if (parentTagHandler instanceof ItemListTag) {
            ItemListTag itemListTag = (ItemListTag) parentTagHandler;
            myItemList = itemListTag.getItemList();
        } else {
            throw new JspException("An listItem must be nested in an itemList !");
        }

        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        String htmlContent = getBodyContent().getString();

        // An empty body adds nothing, so blank items are skipped.
        if (htmlContent != null && htmlContent.length() > 0) {
            HTMLFragment component = new HTMLFragment(htmlContent);
            myItemList.addComponent(component);
        }

        return super.doEndTag();
    }

}

package com.torberel.htmlb.taglib;

import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag for an item list, a &lt;ul&gt; or, if ordered, an &lt;ol&gt;.
 * Its items are the nested listItem tags, which add their body to the list.
 *
 * @see com.torberel.htmlb.ItemList
 * @see com.torberel.htmlb.taglib.ListItemTag
 */
public final class ItemListTag extends AbstractContainerTag {

    IPageContext myContext = null;

    ItemList itemList = new ItemList();

    public void setId(String id) {
        itemList.setId(id);
    }

    public void setOrdered(String ordered) {
        // The string goes through convertToBoolean with the tag and attribute names.
        itemList.setOrdered(convertToBoolean("itemList", "ordered", ordered));
    }

    /**
     * The list the nested listItem tags add to.
     */
    public ItemList getItemList() {
        // Returns the list itself, so items added through it appear when doEndTag renders it.
        return itemList;
    }

    public int doStartTag() throws JspException {
        // Registered before the body so code in the body can reach the list. A null or empty id
        // skips this.
        if (itemList.getId() != null && itemList.getId().length() > 0)
            pageContext.setAttribute(itemList.getId(), itemList);
        return super.doStartTag();
    }

    /**
     * Renders the list once every nested item has been added.
     */
    public int doEndTag() throws JspException {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        myContext.render(itemList);
        return super.doEndTag();
    }
}

package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.ItemList;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class provides the htmlb tag used to add a ListItem to an itemlist tag.
 * A ListItem can therefore only be nested inside an ItemListTag.
 * The body content of the tag is added to the item list as an HTML fragment.
 *
 * @see com.torberel.htmlb.ItemList
 */
public final class ListItemTag extends AbstractContainerTag {

    private IPageContext myContext = null;

    private ItemList myItemList = null;

    /**
     * Called by the container when the rendering of the ListItemTag body
     * is started.
     */
    public int doStartTag() throws JspException {

        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        Tag parentTagHandler = getParent();
        if (parentTagHandler instanceof ItemListTag) {
            // The parent must be a direct ItemListTag; its list receives this item's body.
            myItemList = ((ItemListTag) parentTagHandler).getItemList();
        }
        else {
            throw new JspException("An listItem must be nested in an itemList !");
        }

        return super.doStartTag();
    }

    /**
     * Called by the container when the rendering of the listItem tag
     * is finished.
     */
    public int doEndTag() throws JspException {
        // The buffered body is turned into an HTML fragment.
        BodyContent bc = getBodyContent();
        String htmlContent = null;

        if ( bc != null ) {
            htmlContent = bc.getString();
        }

        // An empty or missing body adds nothing to the list.
        if ( htmlContent != null && htmlContent.length() > 0 ) {
            HTMLFragment component = new HTMLFragment( htmlContent );
            myItemList.addComponent( component );
        }

        return super.doEndTag();
    }

}

package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.LinkForHoverMenu;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * This class provides the htmlb tag used to add a LinkForHoverMenu to
 * a page. A LinkForHoverMenu enables the display of HoverMenu for a
 * HTML element.
 * In order to include a menu for the link, please make sure to set
 * the id of the menu that you like to display as the value of the
 * hoverMenuId attribute. If no menu with that id is found in the page
 * context, a JspException is thrown.
 *
 * @see com.torberel.htmlb.hovermenu.LinkForHoverMenu
 */
public final class LinkForHoverMenuTag extends AbstractComponentTag
{

    IPageContext myContext;

    /**
     * Placeholder with empty values until attributes are set.
     */
    LinkForHoverMenu myLink = new LinkForHoverMenu("", "");

    /**
     * Kept separately because the menu can only be resolved from page scope at start time.
     */
    String hoverMenuId;

    /**
     * Sets the component-specific id.
     * This id sets the component name. An id should not be used twice. If an id exists,
     * it can be used by form tags to access the
     * contained tag.
     * Furthermore, the id is returned by the event.getComponent()
     * method. This can be used to determine the object that raised the event.
     *
     * @param id
     */
    public void setId(String id)
    {
        myLink.setId(id);
    }

    /**
     * Sets the text.
     *
     * @param text
     */
    public void setText(String text)
    {
        myLink.setText(text);
    }

    /**
     * Returns the id of the HoverMenu that is rendered on mouse over of the link
     */
    public String getHoverMenuId()
    {
        return hoverMenuId;
    }

    /**
     * Sets the HoverMenu id.
     * @param id The id of the hoverMenu
     */
    public void setHoverMenuId(String id)
    {
        this.hoverMenuId = id;
    }

    /**
     * Applies the text direction (rtl, ltr).
     *
     * @param direction
     */
    public void setTextDirection(String direction)
    {
        myLink.setTextDirectionExt( (ForcedTextDirection) convertToEnum(
                "linkForHoverMenu", "textDirection", direction,
                "com.torberel.htmlb.enums.ForcedTextDirection", this));
    }

    /**
     * Called by the container when the rendering of the tag's
     * body is started.
     */
    public int doStartTag() throws JspException
    {
        myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        if ( (myLink.getId() != null) && (myLink.getId().length() > 0))
        {
            pageContext.setAttribute(myLink.getId(), myLink);
        }
        // Without hoverMenuId the link renders with no menu attached.
        if (hoverMenuId != null)
        {
            // look up the menu by its id and set it
            HoverMenu menu = (HoverMenu) pageContext.getAttribute(hoverMenuId);
            // A missing id, or a value that is not a HoverMenu, fails here, the latter as
            // ClassCastException on the cast above.
            if (menu == null)
                throw new JspException("cannot find menu with the specified id " +
                                       hoverMenuId);
            myLink.setHoverMenu(menu);
        }

        return super.EVAL_BODY_INCLUDE;
    }

    /**
     * Called by the container when the rendering of the tag
     * is finished.
     */
    public int doEndTag() throws JspException
    {

        myContext.render(myLink);

        return super.doEndTag();
    }

}

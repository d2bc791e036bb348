package com.torberel.htmlb.taglib;

import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class provides the htmlb tag used to add a HoverMenu to a
 * page. A HoverMenu is used to render a submenu to some HoverMenuItem.
 * It contains one or more HoverMenuItems.
 * The HoverMenuTag must be the direct or indirect parent tag of a HoverMenuItemTag.
 * Rendering of a HoverMenu is done at the end of the HoverMenu tag.
 *
 * @see com.torberel.htmlb.hovermenu.HoverMenuItem
 */
public final class HoverMenuTag extends AbstractContainerTag
{

    private HoverMenuItem parentItem;
    private boolean render = false;
    private HoverMenu menu;
    private String onHoverMenuClick;
    private boolean standAlone = false;

    private boolean requiresForm = true;

    /**
     * The HoverMenuItem that works as the parent item of this HoverMenu
     *
     * @param parentItem
     */
    public void setParentItem(HoverMenuItem parentItem)
    {
        this.parentItem = parentItem;
    }

    /**
     * Returns the value of onHoverMenuClick.
     */
    public String getOnHoverMenuClick()
    {
        return onHoverMenuClick;
    }

    /**
     * htmlb server-side event that is triggered when a HoverMenu is clicked.
     *
     * @param onHoverMenuClick
     */
    public void setOnHoverMenuClick(String onHoverMenuClick)
    {
        this.onHoverMenuClick = onHoverMenuClick;
    }

    /**
     * Returns the standAlone attribute
     */
    public boolean isStandAlone()
    {
        return standAlone;
    }

    /**
     * Insert the stand-alone attribute
     *
     * @param standAlone
     */
    public void setStandAlone(boolean standAlone)
    {
        this.standAlone = standAlone;
    }

    /**
     * Returns true if the hovermenu requires form tags for the entries or false
     * if link tags are used.
     */
    public boolean isRequiresForm()
    {
        return requiresForm;
    }

    /**
     * Sets whether the menu entries requires form tags or not.
     * @param requiresForm
     */
    public void setRequiresForm(boolean requiresForm)
    {
        this.requiresForm = requiresForm;
    }

    /**
     * Inserts the menu
     *
     * @param menu The menu
     */
    public void setMenu(HoverMenu menu)
    {
        this.menu = menu;
    }

    /**
     * Returns the menu
     */
    public HoverMenu getMenu()
    {
        return this.menu;
    }

    /**
     * Called by the container when the rendering of the child
     * tags is started.
     */
    public int doStartTag() throws JspTagException
    {
        // getParent is kept as a plain Tag, so the instanceof test below accepts any parent
        // tag type.
        final Tag parentTagHandler = getParent();

        //create a new HoverMenu
        menu = new HoverMenu(getId());
        if (onHoverMenuClick != null)
            menu.setOnHoverMenuClick(onHoverMenuClick);
        menu.setRequiresForm(isRequiresForm());

        // Only a direct HoverMenuItemTag parent makes this a submenu; any other parent, or none,
        // makes the menu render itself at the end tag.
        if (parentTagHandler instanceof HoverMenuItemTag)
        {
            //if the parent is an hoverMenuItem, then set the menu
            //as cascading
            final HoverMenuItemTag hoverMenuItemTag = (HoverMenuItemTag) parentTagHandler;
            parentItem = hoverMenuItemTag.getItem();
            // The submenu is attached to the item here, so the item's own tag owns its output and
            // this tag must not render it again.
            parentItem.setSubHoverMenu(menu);
            render = false;
        }
        else
        {
            //otherwise the menu is rendered at the end tag.
            render = true;
        }

         // if an id exists then add the component to the pageScope
        if ( (getId() != null) && (getId().length() > 0)) {
            menu.setId(getId());
            pageContext.setAttribute(menu.getId(), menu);
        }

        // The body is buffered so nested item tags can add entries before doEndTag renders the
        // menu.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Called by the container after the rendering of any of the
     * tag's body.
     */
    public int doAfterBody() throws JspTagException
    {
        // The body is evaluated once only.
        return SKIP_BODY;
    }

    /**
     * Called by the container when the rendering of the tag
     * is finished.
     */
    public int doEndTag() throws JspException
    {
        IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);

        // Both branches render only a top-level menu; the non-standalone one first hides the first
        // level so it appears only when triggered.
        if (standAlone)
        {
            if(render)
                myContext.render(menu);
        }
        else
        {
            if (render) {
                menu.setFirstLevelVisible(false);
                myContext.render(menu);
            }
        }

        return EVAL_PAGE;
    }

}

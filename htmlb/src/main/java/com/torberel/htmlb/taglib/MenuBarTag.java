package com.torberel.htmlb.taglib;

import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.enums.HoverMenuTrigger;
import com.torberel.htmlb.enums.MenuBarDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Builds a MenuBar at start and renders it at the end; nested content is buffered and skipped
 * after one pass.
 */
public final class MenuBarTag extends AbstractContainerTag
{

    public static final String UI_ID = "MenuBar";

    private MenuBar menuBar;

    private HoverMenuTrigger trigger;
    private String width;
    private MenuBarDesign design;


    /**
     * Sets the trigger parameter
     *
     * @param trigger
     */
    public void setTrigger(HoverMenuTrigger trigger)
    {
        this.trigger = trigger;
    }

    /**
     * Sets the trigger parameter
     *
     * @param menuTrigger
     */
    public void setTrigger(String menuTrigger) {
        // Unknown strings leave the previous trigger unchanged instead of failing.
        final HoverMenuTrigger enumTrigger = HoverMenuTrigger.getEnumByString(menuTrigger);
        if (enumTrigger != null)
            this.trigger = enumTrigger;
    }


    /**
     * Sets the width of the menu bar.
     */
    public void setWidth(String width)
    {
        this.width = width;
    }

    /**
     * Sets the the design
     *
     * @param design The menu bar's design
     */
    public void setDesign(MenuBarDesign design)
    {
        this.design = design;
    }

    /**
     * Sets the the design
     *
     * @param design The menu bar's design
     */
    public void setDesign(String design){
        // An unrecognised design string leaves the current design unchanged.
        final MenuBarDesign enumDesign = MenuBarDesign.getEnumByString(design);
        if (enumDesign != null)
            this.design = enumDesign;
    }

    /**
     * Returns the menubar that contains the items
     */
    public MenuBar getMenuBar() {return menuBar;}

    /**
     * Called by the container when the rendering of the child
     * tags is started.
     */
    public int doStartTag() throws javax.servlet.jsp.JspTagException
    {
        //create a new MenuBar
        menuBar = new MenuBar(getId());

        // Options left unset keep the MenuBar defaults.
        if (width != null)
            menuBar.setWidth(width);
        if (design != null)
            menuBar.setDesignExt(design);
        if (trigger != null)
            menuBar.setMenuTriggerExt(trigger);

         return super.EVAL_BODY_BUFFERED;
    }

    /**
     * Called by the container after the rendering of any of the
     * tag's body.
     */
    public int doAfterBody() throws JspTagException
    {
        return super.SKIP_BODY;
    }

    /**
     * Called by the container when the rendering of the tag
     * is finished.
     */
    public int doEndTag() throws JspException
    {
        IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        // The bar always renders here, unlike HoverMenuTag, which renders only when top-level.
        myContext.render(menuBar);
        return EVAL_PAGE;
    }

}

/*
 * Creates a MenuBar at the start tag and renders it at the end tag, applying width, design and
 * hover trigger only when they are set. Nested menu item tags reach the bar through getMenuBar
 * while the body runs, so the bar must exist before the body is evaluated.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.enum_.HoverMenuTrigger;
import com.torberel.htmlb.enum_.MenuBarDesign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspTagException;

/**
 * Top level tag for MenuBar component
 */
public final class MenuBarTag extends AbstractContainerTag {
    public static final String UI_ID = "MenuBar";
    private MenuBar menuBar;
    private HoverMenuTrigger trigger;
    private String width;
    private MenuBarDesign design;
    
    public void setTrigger(HoverMenuTrigger trigger) {
        this.trigger = trigger;
    }
    
    /**
     * String form of the trigger attribute: a string that getEnumByString does not recognise
     * returns null and leaves the previous trigger in place.
     */
    public void setTrigger(String menuTrigger) {
        HoverMenuTrigger enumTrigger = HoverMenuTrigger.getEnumByString(menuTrigger);
        if (enumTrigger != null)
            this.trigger = enumTrigger;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setDesign(MenuBarDesign design) {
        this.design = design;
    }

    public void setDesign(String design) {
        MenuBarDesign enumDesign = MenuBarDesign.getEnumByString(design);
        if (enumDesign  != null)
            this.design = enumDesign;
    }


    public MenuBar getMenuBar() {
        return menuBar;
    }

    public int doStartTag() throws JspTagException {
        menuBar = new MenuBar(getId());
        if (width != null)
            menuBar.setWidth(width);
        if (design != null)
            menuBar.setDesign(design);
        if (trigger != null)
            menuBar.setMenuTrigger(trigger);
        // The body is evaluated so that nested items can add themselves; doAfterBody then stops
        // after one pass.
        return EVAL_BODY_TAG;
    }

    public int doAfterBody() throws JspTagException {
        return SKIP_BODY;
    }

    public int doEndTag() throws javax.servlet.jsp.JspException {
        IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        // Rendering happens only at the end tag, after every nested item has been added.
        myContext.render(menuBar);
        return EVAL_PAGE;
    }
}

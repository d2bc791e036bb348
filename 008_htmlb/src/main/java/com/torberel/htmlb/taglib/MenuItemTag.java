/*
 * Creates a MenuItem from the text and enabled attributes when the start tag is reached and adds
 * it to the menu bar of an enclosing MenuBarTag. If hoverMenuId is set, the hover menu is looked
 * up as a page attribute under that id, so the tag that publishes it must have run earlier on the
 * page. The item is rendered as part of the bar; this tag renders nothing itself.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.hovermenu.HoverMenu;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Item tag nested in a MenuBar component
 */
public final class MenuItemTag extends AbstractContainerTag {
    public static final String UI_ID = "MenuBar";
    private MenuBar menuBar;
    private MenuItem menuItem;
    private String text;
    private String hoverMenuId;
    private boolean enabled = true;

    public void setHoverMenuId(String hoverMenuId) {
        this.hoverMenuId = hoverMenuId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int doStartTag() throws JspException {
        // The id is the one the container sets through the inherited setter, possibly null.
        menuItem = new MenuItem(getId(),text);
        menuItem.setEnabled(enabled);
        TagSupport parentTagHandler = (TagSupport) getParent();
        // Under any other parent the item is built but attached to nothing, and no exception is
        // thrown.
        if (parentTagHandler instanceof MenuBarTag) {
            MenuBarTag menuBarTag = (MenuBarTag) parentTagHandler;
            menuBar = menuBarTag.getMenuBar();
            menuBar.addMenuItem(menuItem);
        }
        if (hoverMenuId != null) {
            // The result is cast, so a page attribute under this id that is not a HoverMenu fails
            // with ClassCastException; a missing one gives the JspException below.
            HoverMenu menu = (HoverMenu) this.pageContext.getAttribute(hoverMenuId);
            if (menu == null)
                throw new JspException("cannot find menu with the specified id "+hoverMenuId);
            menuItem.setHoverMenu(menu);
        }
        return EVAL_BODY_TAG;
    }

    public int doAfterBody() throws JspTagException {
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }
}

/*
 * Makes the tag body the content of a PopupTrigger attached to a hover menu found by menuId, and
 * renders the trigger at the end tag. doStartTag looks the menu up as a page attribute, so the
 * menu must be published first, and then publishes the trigger under its own id. The body is
 * buffered, captured as an HTML fragment in doEndTag, and rendered together with the trigger.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.PopupTrigger;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Represents a popup trigger of a page
 */
public class PopupTriggerTag extends AbstractContainerTag {
    private PopupTrigger popupTrigger;
    private String tooltip;
    private String menuId;
    private boolean isInteractive;


    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setInteractive(boolean interactive) {
        isInteractive = interactive;
    }

    public int doStartTag() throws JspException {
        TagSupport parentTagHandler = (TagSupport) getParent();
        // The lookup result is cast, so a page attribute of another type under menuId fails here
        // rather than at the null check.
        HoverMenu menu = (HoverMenu) this.pageContext.getAttribute(menuId);
        if (menu == null)
            throw new JspException("cannot find menu with the specified id "+menuId);
        popupTrigger = new PopupTrigger(getId(),menu);
        if (tooltip!= null)
            popupTrigger.setTooltip(tooltip);
        popupTrigger.setInteractive(isInteractive);
        // Publishing under the trigger's id lets later tags on the page find it; the id comes from
        // the inherited setter.
        this.pageContext.setAttribute(popupTrigger.getId(), popupTrigger);
        return EVAL_BODY_TAG;
    }

    public int doEndTag() throws JspException {

        getBodyContent();
        String htmlContent = getBodyContent().getString();

        if (htmlContent != null && htmlContent.length() > 0) {
            popupTrigger.setContent(new HTMLFragment(htmlContent));
        }
        IPageContext myContext = RendererContextTag.getTagRendererContext(this, pageContext);
        myContext.render(popupTrigger);
        return EVAL_PAGE;

    }

    public int doAfterBody() throws JspException {
        return SKIP_BODY;
    }


}

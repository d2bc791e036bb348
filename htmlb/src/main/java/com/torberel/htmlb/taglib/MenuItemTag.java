/*
 * Builds a MenuItem from the tag's attributes when the opening tag is reached and, if the direct
 * parent tag is a MenuBarTag, appends it to that tag's MenuBar. The tag renders nothing itself. An
 * optional hover menu is looked up in page scope by id, so the tag that registers that menu must
 * run earlier on the page.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.MenuBar;
import com.torberel.htmlb.MenuItem;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public final class MenuItemTag extends AbstractContainerTag
{
  private MenuBar menuBar;
  private MenuItem menuItem;
  private String text;
  private String hoverMenuId;
  private boolean enabled = true;
  private String textDirection;
  public static final String UI_ID = "MenuBar";

  public void setHoverMenuId(String hoverMenuId)
  {
    this.hoverMenuId = hoverMenuId;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public void setTextDirection(String textDirection)
  {
    // The menu item is created in doStartTag, so the direction is applied there.
    this.textDirection = textDirection;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public int doStartTag()
          throws JspException
  {
    menuItem = new MenuItem(getId(), text);
    menuItem.setEnabled(enabled);
    if (textDirection != null)
    {
      // Runs only when the attribute was given, so without it setTextDirectionExt is never called
      // on the item.
      menuItem.setTextDirectionExt((ForcedTextDirection) convertToEnum("menuItem", "textDirection", textDirection, "com.torberel.htmlb.enums.ForcedTextDirection", this));
    }
    TagSupport parentTagHandler = (TagSupport) getParent();
    // getParent looks one level up only. With any other parent the item is created but attached to
    // no menu bar, and no exception is raised here.
    if (parentTagHandler instanceof MenuBarTag)
    {
      MenuBarTag menuBarTag = (MenuBarTag) parentTagHandler;
      menuBar = menuBarTag.getMenuBar();
      menuBar.addMenuItem(menuItem);
    }
    if (hoverMenuId != null)
    {
      // The page attribute must hold a HoverMenu. An id with no attribute behind it fails the tag
      // with a JspException naming that id.
      HoverMenu menu = (HoverMenu) pageContext.getAttribute(hoverMenuId);
      if (menu == null)
        throw new JspException("cannot find menu with the specified id " + hoverMenuId);
      menuItem.setHoverMenu(menu);
    }

    return EVAL_BODY_TAG;
  }

  public int doAfterBody()
          throws JspTagException
  {
    // Returning SKIP_BODY after the first pass means the body is evaluated exactly once.
    return SKIP_BODY;
  }

  public int doEndTag()
          throws JspException
  {
    return EVAL_PAGE;
  }
}

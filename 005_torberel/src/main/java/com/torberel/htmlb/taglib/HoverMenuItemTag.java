/*
 * Builds one hover menu item from the tag's attributes and adds it to the menu of the nearest
 * enclosing HoverMenuTag. doStartTag must find that ancestor first, then copies each attribute
 * that was set onto a new HoverMenuItem and registers the item with the menu. It also publishes
 * the item as a page attribute under the tag id. doEndTag reads the buffered body and lets the
 * rest of the page run.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.hovermenu.HoverMenu;
import com.torberel.htmlb.hovermenu.HoverMenuItem;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;

public final class HoverMenuItemTag extends AbstractContainerTag
{

  private String text;
  private boolean hoverItemDivider;
  private String onItemClick;
  private HoverMenu subMenu;
  private String linkRef;
  private String linkTarget;
  private HoverMenu menu;
  private HoverMenuItem item;
  private String clientSideScript;
  private String textDirection;

  public void setText(String text)
  {
    this.text = text;
  }

  public void setHoverItemDivider(boolean arg)
  {
    this.hoverItemDivider = arg;
  }

  public void setOnItemClick(String arg)
  {
    this.onItemClick = arg;
  }

  public void setSubMenu(HoverMenu arg)
  {
    this.subMenu = arg;
  }

  public void setLinkRef(String arg)
  {
    this.linkRef = arg;
  }

  public void setLinkTarget(String arg)
  {
    this.linkTarget = arg;
  }

  public void setClientSideScript(String clientSideScript)
  {
    this.clientSideScript = clientSideScript;
  }

  public HoverMenuItem getItem()
  {
    return item;
  }

  public void setTextDirection(String arg)
  {
    this.textDirection = arg;
  }

  public int doStartTag() throws JspException
  {

    // findAncestorWithClass walks up the parent tag chain. If no HoverMenuTag is found, the
    // exception is thrown before any item is created, so no menu is touched.
    HoverMenuTag hoverMenuTag = (HoverMenuTag)HoverMenuItemTag.findAncestorWithClass(this, HoverMenuTag.class);
    if (hoverMenuTag == null)
    {
      throw new JspException("A hover menu item must be nested in a hover menu!");
    }
    // The item id is the inherited tag id, and text may still be null if the attribute was
    // omitted.
    item = new HoverMenuItem(getId(), text);
    if (onItemClick != null)
    {
      item.setOnItemClick(onItemClick);
    }
    if (hoverItemDivider)
    {
      item.setHoverItemDivider(true);
    }
    if (subMenu != null)
    {
      item.setSubHoverMenu(subMenu);
    }
    if (clientSideScript != null)
    {
      item.setClientSideScript(clientSideScript);
    }
    // The link target is applied only when a link reference is also given, so a target on its own
    // is ignored.
    if (linkRef != null)
    {
      item.setLinkReference(linkRef);
      if (linkTarget != null)
      {
        item.setLinkTarget(linkTarget);
      }
    }
    // The attribute string is turned into a ForcedTextDirection by the inherited convertToEnum
    // helper, which is given the tag name, the attribute name and the enum class name.
    if (textDirection != null)
    {
      item.setTextDirectionExt((ForcedTextDirection)convertToEnum("hovermenuitem",
              "textDirection", textDirection,
              "com.torberel.htmlb.enums.ForcedTextDirection", this));
    }
    // The item joins the menu only after all its attributes are set.
    menu = hoverMenuTag.getMenu();
    menu.addMenuItem(item);
    // Storing the item under a non-empty id lets later page code look it up by that name. A null
    // or empty id skips this step.
    if (getId() != null && getId().length() > 0)
    {
      pageContext.setAttribute(getId(), item);
    }
    // EVAL_BODY_TAG makes the container buffer the tag body, and doEndTag then reads that buffer
    // through getBodyContent.
    return EVAL_BODY_TAG;
  }

   public int doEndTag() throws JspTagException
  {
    // getBodyContent is null when the tag had no body, so htmlContent stays null.
    BodyContent bc = getBodyContent();
    String htmlContent = null;
    if (bc != null)
    {
      htmlContent = bc.getString();
    }
    boolean isNoComponent = true;
    char myChar = 32;
    char nonBSP = 160;
    for (int i = 1; isNoComponent && (htmlContent != null) && (htmlContent.length() > i); i++)
    {
      if (htmlContent.charAt(i) > myChar && htmlContent.charAt(i) != nonBSP)
      {
        isNoComponent = false;
      }
    }
    return EVAL_PAGE;
  }
}

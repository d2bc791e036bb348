package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag: tabStripItemHeader<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.taglib.AbstractContainerTag
 * @see com.torberel.htmlb.TabStripItem
 */
public final class TabStripItemHeaderTag extends AbstractContainerTag
{
  private IPageContext myContext  = null;
  private TabStripItem myItem     = null;
  /**
   * Looks up the item of the enclosing tabStripItem.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // Checks for a rendererContext even though this tag renders nothing itself.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    Tag parentTagHandler = getParent();
    // Must be the direct child of a tabStripItem.
    if (parentTagHandler instanceof TabStripItemTag)
    {
      TabStripItemTag itemTagHandler  = (TabStripItemTag)parentTagHandler;
      myItem = itemTagHandler.getTabStripItem();
    }
    else throw new JspException("A tabStripHeader must be nested in an tabStrip !");
    return super.doStartTag();
  }

  /**
   * Sets the body content as the item's header.
   * @see javax.servlet.jsp.tagext.BodyTag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    String htmlContent = getBodyContent().getString();
    if ((htmlContent != null) && (htmlContent.length() > 0))
    {
      HTMLFragment component =  new HTMLFragment(htmlContent);
      // An empty header leaves the header unset, so the enclosing item then needs a title
      // attribute.
      myItem.setHeader(component);
    }
    return super.doEndTag();
  }

}

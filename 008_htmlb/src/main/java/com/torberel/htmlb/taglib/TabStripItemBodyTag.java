package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag: tabStripItemBody<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.taglib.AbstractContainerTag
 * @see com.torberel.htmlb.TabStripItem
 */
public final class TabStripItemBodyTag extends AbstractContainerTag
{
  private IPageContext myContext    = null;
  private TabStripItem myItem       = null;

  /**
   * Looks up the item of the enclosing tabStripItem.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // Checks for a rendererContext even though this tag renders nothing itself.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    Tag parentTagHandler = getParent();
    // Must be the direct child of a tabStripItem; the error text names the header and tabStrip,
    // but this check is for the body tag.
    if (parentTagHandler instanceof TabStripItemTag)
    {
      TabStripItemTag itemTagHandler  = (TabStripItemTag)parentTagHandler;
      myItem = itemTagHandler.getTabStripItem();
    }
    else throw new JspException("A tabStripHeader must be nested in an tabStrip !");
    return super.doStartTag();
  }


  /**
   * Sets the body content as the item's body.
   * @see javax.servlet.jsp.tagext.BodyTag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    String htmlContent = getBodyContent().getString();
    if ((htmlContent != null) && (htmlContent.length() > 0))
    {
      HTMLFragment component = new HTMLFragment(htmlContent);
      // An empty body leaves the item without a body, which makes the enclosing TabStripItemTag
      // throw in its doEndTag.
      myItem.setBody(component);
    }
    return super.doEndTag();
  }
}

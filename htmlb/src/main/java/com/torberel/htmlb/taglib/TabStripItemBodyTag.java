/*
 * Stores the buffered body of this tag as the body fragment of the tab item owned by the nearest
 * enclosing TabStripItemTag. That parent's doEndTag later rejects a tab with no body, so this tag
 * supplies the required content.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public final class TabStripItemBodyTag extends AbstractContainerTag
{

  private IPageContext myContext = null;
  private TabStripItem myItem = null;

  /** Creates a new instance of TabStripItemBodyTag */
  public TabStripItemBodyTag()
  {
  }

  public int doStartTag() throws JspException
  {
    // This throws if no RendererContextTag encloses the tag, before the tab item is looked up.
    myContext = RendererContextTag.getTagRendererContext(TabStripItemBodyTag.this, this.pageContext);
    TabStripItemTag tabItemTag = (TabStripItemTag) TabStripItemBodyTag.findAncestorWithClass(this, TabStripItemTag.class);

    if (tabItemTag != null)
    {
      // This relies on the parent's doStartTag having already created the item. Otherwise
      // getTabStripItem returns null.
      myItem = tabItemTag.getTabStripItem();
      return super.doStartTag();
    }

    else
      throw new JspException("A tabStripHeader must be nested in an tabStrip !");
  }

  public int doEndTag() throws JspException
  {
    BodyContent bc = getBodyContent();
    String htmlContent = null;

    if (bc != null)
      htmlContent = bc.getString();

    // An empty body leaves the item's body null, which makes the enclosing TabStripItemTag fail in
    // its doEndTag.
    if (htmlContent != null && htmlContent.length() > 0)
    {
      HTMLFragment component = new HTMLFragment(htmlContent);
      myItem.setBody(component);
    }
    return super.doEndTag();
  }
}

/*
 * Stores the buffered body of this tag as the header fragment of the tab item owned by the nearest
 * enclosing TabStripItemTag. The parent accepts either this header or a non-empty title attribute,
 * and throws at its end tag if neither is present.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

public final class TabStripItemHeaderTag extends AbstractContainerTag
{

  private IPageContext myContext = null;
  private TabStripItem myItem = null;

  /** Creates a new instance of TabStripItemHeaderTag */
  public TabStripItemHeaderTag()
  {
  }

  public int doStartTag() throws JspException
  {
    // This throws if no RendererContextTag encloses the tag, before the parent tab item is
    // searched for.
    myContext = RendererContextTag.getTagRendererContext(TabStripItemHeaderTag.this, this.pageContext);
    TabStripItemTag myTabItemTag = (TabStripItemTag) TabStripItemHeaderTag.findAncestorWithClass(this, TabStripItemTag.class);

    if (myTabItemTag != null)
    {
      myItem = myTabItemTag.getTabStripItem();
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

    // An empty header body sets nothing, so the enclosing tab then needs a title attribute
    // instead.
    if (htmlContent != null && htmlContent.length() > 0)
    {
      HTMLFragment component = new HTMLFragment(htmlContent);
      myItem.setHeader(component);
    }

    return super.doEndTag();
  }
}

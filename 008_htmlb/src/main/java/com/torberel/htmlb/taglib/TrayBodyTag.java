/*
 * Takes the buffered body of a trayBody element and adds it as an HTML fragment to the tray of the
 * enclosing tray tag. TrayTag then sees a child at its end and does not require body content of
 * its own.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public final class TrayBodyTag extends AbstractContainerTag
{
  private IPageContext myContext = null;
  private Tray myTray = null;


  public int doStartTag() throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    Tag parentTagHandler = getParent();

    // Only a direct TrayTag parent is accepted; any other nesting fails before the body is
    // evaluated.
    if (parentTagHandler  instanceof TrayTag)
     {
       TrayTag trayTagHandler = (TrayTag) parentTagHandler;
       myTray = trayTagHandler.getTray();
      
      return super.doStartTag();
    }
    else
    {
      throw new JspException("A trayBody must be nested in an Tray !");
    }
  }


  public int doEndTag() throws JspException
  {
    String htmlContent = getBodyContent().getString();

    // An empty body adds nothing, so the tray gets no child from this tag.
    if (htmlContent != null && htmlContent.length() > 0)
    {
      HTMLFragment component = new HTMLFragment(htmlContent);
      myTray.addComponent(component);
    }

    return super.doEndTag();
  }

}

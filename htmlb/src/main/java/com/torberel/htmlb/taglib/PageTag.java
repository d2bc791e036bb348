/*
 * Creates the page Document with its title and height at the opening tag. At the closing tag it
 * wraps any buffered body text as one HTMLFragment, adds it to the document and renders the whole
 * document.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.HTMLFragment;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * The PageTag contains the whole htmlb tree and the HTML inside <html>...</html> tags.
 */
public final class PageTag extends AbstractContainerTag
{
  private IPageContext myContext;
  private Document myPage;
  private String title;
  private String Height;

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setHeight(String height)
  {
    Height = height;
  }

  public int doStartTag()
          throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    // The document must exist before the body runs, because doEndTag adds to and renders this same
    // object.
    myPage = myContext.createDocument(title);
    myPage.setHeight(Height);

    return super.doStartTag();
  }

  public int doEndTag()
          throws JspException
  {
    // Fetched again because getTagRendererContext resets the context's writer to
    // pageContext.getOut() as it stands at the end tag.
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    BodyContent bc = getBodyContent();
    String htmlContent = null;
    if (bc != null)
    {
      htmlContent = bc.getString();
    }
    if (htmlContent != null)
    {
      if (htmlContent.length() > 0)
      {
        myPage.addComponent(new HTMLFragment(htmlContent));
      }
    }
    myContext.render(myPage);

    return super.doEndTag();
  }
}

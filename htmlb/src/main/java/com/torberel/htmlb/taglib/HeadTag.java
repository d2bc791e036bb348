package com.torberel.htmlb.taglib;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * This class represents the <code>Head</code>  tag.
 * Use this tag to add attributes and
 * elements to the html head element.
 * You can modify the title here from e.g. properties file.
 * Only utilities can be nested inside.<p>
 * This class extends {@link com.torberel.htmlb.taglib.AbstractContainerTag}.
 *
 * Valid (nested) tags are: <code>Utilities</code>.<p>
 *
 * <p>Tag-Lib descriptor: <code>htmlb.tld</code><br>
 * Namespace: <code>htmlb</code><br>
 * Tag name: <code>head</code>
 *
 */
public final class HeadTag extends AbstractContainerTag {

  private IPageContext myContext;
  private Document     myDoc;
  private String       title;

  /**
   * Method to describe the setter function for the title tag attribute.
   * Use this tag attribute to set the title of the document.
   *
   * @param title String
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * doStartTag.
   *
   * @return int
   * @exception javax.servlet.jsp.JspException
   */
  public int doStartTag() throws JspException
                                 {
    this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    // An existing document is reused, so earlier settings on it are kept. A new one is created
    // only when the context has none yet.
    this.myDoc = this.myContext.getDocument(); // accesses the Document object
    if ( this.myDoc == null ) {
      // Create the Document object !
      this.myDoc = myContext.createDocument(this.title);
    }
    else {
      // Set Page Title, if specified, overwriting any possible preset:
      if ( title != null && title.length() > 0 ) {
        this.myDoc.setTitle(this.title);
      }
    }

    return super.doStartTag();
  }

  /**
   * doEndTag.
   *
   * @return int
   * @exception javax.servlet.jsp.JspException
   */
  public int doEndTag() throws JspException
                                 {
    this.myContext = RendererContextTag.getTagRendererContext(this, pageContext);

    BodyContent bc = this.getBodyContent();
    String htmlContent = null;
    if (bc != null) {
       htmlContent = bc.getString();
    }
    if (htmlContent != null && htmlContent.length() > 0)
    {
      // The body text is set as raw head content only if it is non-empty.
      this.myDoc.setHeadRawText( htmlContent ); // set documents element
    }
    // The document is rendered at the end tag, so the raw head text set above is included.
    this.myDoc.render( 11, myContext );

    return super.doEndTag();
  }
}

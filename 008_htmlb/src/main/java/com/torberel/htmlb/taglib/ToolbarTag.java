package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enum_.ToolbarDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.toolbar.Toolbar;

import javax.servlet.jsp.JspException;

/**
 * 
 * Allows you to insert a htmlb <code>Toolbar</code> component into a htmlb
 * JSP page. All toolbar items must be located between the Toolbar start and
 * end tags.
 * 
 * <p><b>Example 1:</b></p>
 * <p>The following places a htmlb Toolbar on the page and adds an
 * <b>Undo</b> button that, when selected, runs a server-side
 * event called <code>EditUndo</code>:</p>
 * <br>
 * <code>
 * &lt;htmlb:toolbar&gt;<br>
 * &nbsp;&lt;htmlb:toolbarButton id="PH_UNDO" text="Undo" onClick="EditUndo" /&gt;<br>
 * &lt;/htmlb:toolbar&gt;
 * </code>
 * <br>
 * 
 * <p><b>Example 2:</b></p>
 * <p>Here, a button on the Toolbar displays the text "Submit" and fires the
 * event <code>ButtonSubmitPressed</code> on the server.</p>
 * <br>
 * <code>
 * &lt;htmlb:toolbar design="STANDARD"&gt;<br>
 * <br>&nbsp;&lt;htmlb:toolbarButton <br>
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;id="THETHIRDTBM" <br>
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;text="Submit" <br>
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;tooltip="Submit" <br>
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;onClick="ButtonSubmitPressed" <br>
 * <br>&nbsp;&lt;/htmlb:toolbarButton&gt; <br>
 * <br>&lt;/htmlb:toolbar&gt;
 * </code>
 * 
 * <p><b>Tag syntax:</b></p>
 * <br>
 * <code>
 * &lt;htmlb:toolbar
 * <br>&nbsp;design=&lt;design option&gt; /&gt; <br>
 * htmlb:toolbarbutton tags <br>
 * &lt;/htmlb:toolbar&gt; </code>
 * 
 */

public final class ToolbarTag extends AbstractContainerTag
{
  /**
   * The context of a page or a portlet for the current rendering.
   */
  IPageContext myContext = null;

  /**
   * contains a <b>Toolbar</b> component.
   */
  Toolbar toolbar = new Toolbar("");

  /**
   * the design last set on the toolbar, kept so it carries over to a new toolbar.
   */
  private ToolbarDesign design = null;

  /**
   * Sets the ID of the Toolbar. If an ID is set, the Toolbar is placed
   * in the page context under this ID.
   */
  public void setId(String name)
  {
    // The id set here is the one doStartTag checks, so it must be set before the start tag runs to
    // be published in the page context.
    toolbar.setId(name);
  }

  /**
   * Sets the design of the toolbar. You can set the design to STANDARD so the 
   * toolbar and its items are displayed in standard form, or LIGHT so the toolbar 
   * and its items are displayed in light gray.
   */
  public void setDesign(String design)
  {
    // The enum class name passed as a string is resolved by convertToEnum.
    this.design = (ToolbarDesign)
      convertToEnum("toolbar", "design", design, "com.torberel.htmlb.enum_.ToolbarDesign", this);
    toolbar.setDesign(this.design);
  }
  
  /**
   * adds the Toolbar to the page context if an ID is set.
   */
  public int doStartTag() throws JspException
  {    
    // put the toolbar into the pagecontext
    if (toolbar.getId() != null &&
        toolbar.getId().length() > 0) 
    {
      // Later tags and scriptlets on the page can look the toolbar up by this id; an existing
      // attribute with the same name is replaced.
      pageContext.setAttribute(toolbar.getId(), toolbar);
    }
    // Nested toolbar item tags run between this call and doEndTag, so the toolbar must exist and
    // be registered first.
    return super.doStartTag();
  }

  /**
   * renders the toolbar.
   */
  public int doEndTag() throws JspException
  {
    // The renderer context is fetched only at the end tag, after all nested items have been added
    // to the toolbar.
    myContext = RendererContextTag.getTagRendererContext(this, pageContext);
    myContext.render(toolbar);
    int result = super.doEndTag();
    resetToolbar();
    return result;
  }

  /**
   * starts an empty toolbar with the same id and design for the next use of this tag.
   */
  private void resetToolbar()
  {
    String id = toolbar.getId();
    toolbar = new Toolbar("");
    toolbar.setId(id);
    if (design != null)
    {
      toolbar.setDesign(design);
    }
  }
}

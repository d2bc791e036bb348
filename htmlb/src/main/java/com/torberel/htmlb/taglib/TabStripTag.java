package com.torberel.htmlb.taglib;

import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.CellVAlign;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

/**
 * Tag: tabStrip<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.TabStrip
 */



public final class TabStripTag extends AbstractContainerTag
{
  /**
   * Placeholder name; setId replaces it, and child tabStripItem tags add tabs to this object.
   */
  TabStrip myTabStrip  = new TabStrip("tempName");
  IPageContext myContext;
 
  /**
   * @param newId id
   */
  public void setId(String newId)
  {
    myTabStrip.setId(newId);
  }

  /**
   * @param newBodyHeight height
   */
  public void setBodyHeight(String newBodyHeight)
  {
    myTabStrip.setBodyHeight(newBodyHeight);
  }

  /**
   * @param newWidth width
   */
  public void setWidth(String newWidth)
  {
    myTabStrip.setWidth(newWidth);
  }

  /**
   * @param newHorizontalAlignment horizontalAlignment
   */
  public void setHorizontalAlignment(String newHorizontalAlignment)
  {
    // Invalid values are reported by convertToEnum, which is given the enum class name as a
    // string.
    myTabStrip.setHAlign((CellHAlign)this.convertToEnum("tabStrip","horizontalAlignment",newHorizontalAlignment,"com.torberel.htmlb.enum_.CellHAlign",this));
  }

  /**
   * @param newVerticalAlignment verticalAlignment
   */
  public void setVerticalAlignment(String newVerticalAlignment)
  {
    myTabStrip.setVAlign((CellVAlign)this.convertToEnum("tabStrip","verticalAlignment",newVerticalAlignment,"com.torberel.htmlb.enum_.CellVAlign",this));
  }

  /**
   * @param newSelection selection
   */
  public void setSelection(String newSelection)
  {
    // Selection is converted to an integer once, when the attribute is set.
    myTabStrip.setSelection(this.convertToInteger("tabStrip","selection",newSelection));
  }

  /**
   * @param newTooltip tooltip
   */
  public void setTooltip(String newTooltip)
  {
    myTabStrip.setTooltip(newTooltip);
  }

  /**
   * @return TabStrip object
   */
  public TabStrip getTabStrip()
  {
    return myTabStrip;
  }

  /**
   * Stores the tabStrip in the JSP variable space if it has an id.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // If there is an id, store the TabStrip in the JSP variable space
    if (myTabStrip.getId() != null && myTabStrip.getId().length() > 0)
    {
      pageContext.setAttribute(myTabStrip.getId(), myTabStrip);
    }
    return super.doStartTag();
  }


  /**
   * Renders the tabStrip.
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {

    // Rendered at the end tag so that all nested tabStripItem tags have added their tabs first.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
      
    myContext.render(myTabStrip);

    return super.doEndTag();
  }
}

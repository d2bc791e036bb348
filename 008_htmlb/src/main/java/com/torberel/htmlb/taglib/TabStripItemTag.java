package com.torberel.htmlb.taglib;

import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag: tabStripItem<br>
 * Extends: AbstractContainerTag <br>
 * @see com.torberel.htmlb.taglib.AbstractContainerTag
 * @see com.torberel.htmlb.TabStripItem
 * @see com.torberel.htmlb.TabStrip
 */
public final class TabStripItemTag extends AbstractContainerTag
{
  private IPageContext myContext   = null;
  private TabStrip myTabStrip     = null;
  private TabStripItem myItem     = null;

  /**
   * Attributes are held as strings until doStartTag, because the tab only exists once it is added
   * to the parent tabStrip.
   */
  private String id;
  private String index;
  private String height;
  private String onSelect;
  private String title;
  private String tooltip;
  private String width;

  /**
   * @param newId id
   */
  public void setId(String newId)
  {
    this.id = newId;
  }

  /**
   * @param newIndex index
   */
  public void setIndex(String newIndex)
  {
    this.index = newIndex;
  }

  /**
   * @param newHeight height
   */
  public void setHeight(String newHeight)
  {
    this.height = newHeight;
  }

  /**
   * @param newOnSelect onSelect
   */
  public void setOnSelect(String newOnSelect)
  {
    this.onSelect = newOnSelect;
  }

  /**
   * @param newTitle title
   */
  public void setTitle(String newTitle)
  {
    this.title = newTitle;
  }


  /**
   * @param newTooltip tooltip
   */
  public void setTooltip(String newTooltip)
  {
    this.tooltip = newTooltip;
  }

  /**
   * @param newWidth width
   */
  public void setWidth(String newWidth)
  {
    this.width = newWidth;
  }


  /**
   * @return TabStripItem object
   */
  public TabStripItem getTabStripItem()
  {
    // Null until doStartTag has run; the header and body child tags read it in their own
    // doStartTag.
    return myItem;
  }


  /**
   * Adds a tab to the enclosing tabStrip and applies the attributes to it.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    Tag parentTagHandler = getParent();
    if (parentTagHandler instanceof TabStripTag)
    {
      TabStripTag tabStripTagHandler   = (TabStripTag)parentTagHandler;
      myTabStrip = tabStripTagHandler.getTabStrip();
      // Index is required; the tab is created by the tabStrip at that index before any attribute
      // is applied.
      if ((index != null) && (index.length() >= 1))
      {
        // A non-numeric index is reported through convertToInteger with the tag and attribute
        // names.
        myItem = myTabStrip.addTab(convertToInteger("tabStripItem","index",index));
        if ((id != null) && (id.length() > 0))
        {
          myItem.setId(id);
        }
        if ((height != null) && (height.length() > 0))
        {
          myItem.setHeight(height);
        }
        if ((width != null) && (width.length() > 0))
        {
          myItem.setWidth(width);
        }
        if ((onSelect != null) && (onSelect.length() > 0))
        {
          myItem.setOnSelect(onSelect);
        }
        if ((title != null) && (title.length() > 0))
        {
          myItem.setTitle(title);
        }
        if ((tooltip != null) && (tooltip.length() > 0))
        {
          myItem.setTooltip(tooltip);
        }
        // If there is an id, store the TabStripItem in the JSP variable space
        if (myItem.getId() != null && myItem.getId().length() > 0)
        {
          pageContext.setAttribute(myItem.getId(), myItem);
        }
      }
      else throw new JspException("A tabStripItem must have an index !");
      return super.doStartTag();
    }
    else throw new JspException("A tabStripItem must be nested in an tabStrip !");
  }


  /**
   * Checks that the item has a header or title and a body.
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    // Runs after the child tags have finished: a header fragment or a non-empty title is required,
    // then a body.
    if ((myItem.getHeader() == null) && ((myItem.getTitle() == null) || (myItem.getTitle().length() < 1)))
      throw new JspException("The tabStripItem with index " + index + " in tabStrip " + myTabStrip.getId() + " must have an inner tabStripHeader or an attribute title !");
    if ((myItem.getBody() == null)) throw new JspException("The tabStripItem with index " + index + " in tabStrip " + myTabStrip.getId() + " must have an inner tabStripBody !");
    return super.doEndTag();
  }
}

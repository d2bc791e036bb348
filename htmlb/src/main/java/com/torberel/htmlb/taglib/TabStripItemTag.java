/*
 * Creates one tab in the strip of the enclosing TabStripTag at the index given by the tag. It
 * copies the other attributes onto the tab and publishes the tab under its id. Nested header and
 * body tags fetch the tab through getTabStripItem while the body runs and fill in its header and
 * body. doEndTag then checks that a header or title and a body were supplied.
 */
package com.torberel.htmlb.taglib;

import com.torberel.htmlb.TabStrip;
import com.torberel.htmlb.TabStripItem;
import com.torberel.htmlb.enums.ForcedTextDirection;
import com.torberel.htmlb.rendering.IPageContext;

import javax.servlet.jsp.JspException;

public final class TabStripItemTag extends AbstractContainerTag
{
  /*
   * The renderer context of the enclosing RendererContext tag
   */
  private IPageContext myContext = null;

  /**
   * A tab strip
   */
  private TabStrip myTabStrip;

  /**
   * item (tab) to be rendered
   */
  private TabStripItem myItem = null;

  /**
   * id of the tab
   */
  private String id;

  /**
   * index of the tab in the tab strip
   */
  private String index;

  /**
   * height
   */
  private String height;

  /**
   * js client event
   */
  private String onSelect;

  /**
   * title
   */
  private String title;

  /**
   * tooltip
   */
  private String tooltip;

  /**
   * width
   */
  private String width;

  /**
   * Text direction
   */
  private String textDirection;

  /** Creates a new instance of TabStripItemTag */
  public TabStripItemTag()
  {
  }

  /**
   * Sets the id
   */
  public void setId(String id)
  {
    // This is kept in this class's own field and copied onto the tab in doStartTag only when
    // non-empty.
    this.id = id;
  }

  /**
   * Sets the tab index
   */
  public void setIndex(String index)
  {
    this.index = index;
  }

  /**
   * Sets the height
   */
  public void setHeight(String height)
  {
    this.height = height;
  }

  /**
   * Sets the java script event on select
   */
  public void setOnSelect(String onSelect)
  {
    this.onSelect = onSelect;
  }

  /**
   * Sets the title
   */
  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Sets the tooltip
   */
  public void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  /**
   * Sets the width
   */
  public void setWidth(String width)
  {
    this.width = width;
  }



  /**
   * This returns null until doStartTag has run, so nested tags can call it only from inside this
   * tag's body.
   */
  public TabStripItem getTabStripItem()
  {
    return myItem;
  }


  /**
   * Text direction
   */
  public void setTextDirection(String direction)
  {
    textDirection = direction;
  }


  /**
   * @see javax.servlet.jsp.tagext.Tag#doStartTag
   */
  public int doStartTag() throws JspException
  {
    // This throws if no RendererContextTag encloses this tag.
    myContext = RendererContextTag.getTagRendererContext(TabStripItemTag.this, this.pageContext);
    TabStripTag myTabStripTag = (TabStripTag) TabStripItemTag.findAncestorWithClass(this, TabStripTag.class);

    if (myTabStripTag != null)
    {
      myTabStrip = myTabStripTag.getTabStrip();

      // The index is mandatory. A null or empty value throws before anything is added to the
      // strip.
      if (index == null || index.length() < 1)
        throw new JspException("A tabStripItem must have an index !");
      // The index string is parsed by the inherited convertToInteger helper, and addTab returns
      // the tab item that the strip holds for that index.
      myItem = myTabStrip.addTab(convertToInteger("tabStripItem", "index", index));

      // Each attribute is copied only when it is non-null and non-empty, so omitted attributes
      // leave the item's own values unchanged.
      if (id != null && id.length() > 0)
      {
        myItem.setId(id);
      }

      if (height != null && height.length() > 0)
      {
        myItem.setHeight(height);
      }

      if (width != null && width.length() > 0)
      {
        myItem.setWidth(width);
      }

      if (onSelect != null && onSelect.length() > 0)
      {
        myItem.setOnSelect(onSelect);
      }

      if (title != null && title.length() > 0)
      {
        myItem.setTitle(title);
      }

      if (tooltip != null && tooltip.length() > 0)
      {
        myItem.setTooltip(tooltip);
      }

      // text direction
      if (textDirection != null)
      {
        // Unlike the attributes above, an empty string is not filtered out here and still goes to
        // the enum conversion.
        myItem.setTextDirectionExt(
          (ForcedTextDirection) convertToEnum(
            "tabStripItem",
            "textDirection",
            textDirection,
            "com.torberel.htmlb.enums.ForcedTextDirection"
            ,this));
      }

      // The page attribute name is read back from the item, so it is whatever id the item holds
      // after the copy above.
      if (myItem.getId() != null && myItem.getId().length() > 0)
        pageContext.setAttribute(myItem.getId(), myItem);

      return super.doStartTag();
    }
    else
      throw new JspException("A tabStripItem must be nested in an tabStrip !");
  }


  /**
   * @see javax.servlet.jsp.tagext.Tag#doEndTag
   */
  public int doEndTag() throws JspException
  {
    // This runs after the nested tags have finished. For example, with no header tag and title "",
    // it throws; with title "Orders", it passes.
    if (myItem.getHeader() == null && (myItem.getTitle() == null || myItem.getTitle().length() < 1))
      throw new JspException("The tabStripItem with index " + index + " in tabStrip " + myTabStrip.getId() + " must have an inner tabStripHeader or an attribute title !");

    // The body can come only from a nested body tag, because this tag has no body attribute.
    if (myItem.getBody() == null)
      throw new JspException("The tabStripItem with index " + index + " in tabStrip " + myTabStrip.getId() + " must have an inner tabStripBody !");

    return super.doEndTag();
  }
}

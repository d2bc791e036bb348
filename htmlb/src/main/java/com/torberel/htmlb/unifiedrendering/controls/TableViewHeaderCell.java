/*
 * Holds the values for one TableView header cell, all computed by TableViewHeaderRow and passed in
 * through the constructor. The getters only return them, substituting defaults for an empty
 * caption and a null width and HTML-encoding the tooltip. The header id combines the table id and
 * the column index.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.rendering.RenderUtil;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.enums.CellHAlign;
import com.torberel.htmlb.unifiedrendering.enums.CellVAlign;
import com.torberel.htmlb.unifiedrendering.enums.SortState;
import com.torberel.htmlb.unifiedrendering.urcontrols.URTableViewHeaderCell;

/**
 * Implementation of IURControl for a {@link TableView} header cell.
 * 
 * @see IUIElement
 * @see com.torberel.htmlb.table.TableView
 */
public class TableViewHeaderCell extends URTableViewHeaderCell
{
  private String caption;
  private CellHAlign hAlign;
  private CellVAlign vAlign;
  private boolean isTextHeader;
  private boolean isClickable;
  private String tooltip;
  private String width;
  private SortState sortState;
  private boolean isWrapping;

  private String tableViewId = "";
  private int col = 0;

  public TableViewHeaderCell(String caption, CellHAlign hAlign, CellVAlign vAlign,
      boolean isTextHeader, boolean isClickable, String tooltip, String width,
      SortState sortState, boolean isWrapping, String tvId, int col)
  {
    this.caption = caption;
    this.hAlign = hAlign;
    this.vAlign = vAlign;
    this.isTextHeader = isTextHeader;
    this.isClickable = isClickable;
    this.tooltip = tooltip;
    this.width = width;
    this.sortState = sortState;
    this.isWrapping = isWrapping;
    this.tableViewId = tvId;
    this.col = col;
  }

  /**
   * The header row always passes a non-null caption that is already HTML-encoded. An empty caption
   * renders as a non-breaking space entity, so the cell still has content.
   */
  public String getCaption()
  {
    if (caption.length() > 0)
    {
      return caption;
    }
    return "&nbsp;";
  }

  public String getId()
  {
    // Table id "tv1" and column 3 give "tv1H3", the same value data cells return from
    // getHeaderCellIds.
    return this.tableViewId + "H" + this.col;
  }

  /**
   * Both caption accessors report that there is no separate caption object, so renderers use
   * getCaption's string.
   */
  public boolean getHasHeaderCaption()
  {
    //for htmlb there is no Caption
    return false;
  }

  public boolean getIsTextHeader()
  {
    return this.isTextHeader;
  }

  public ICaption getHeaderCaption()
  {
    //for htmlb there is no Caption
    return null;

  }

  public IUIElement getHeaderContent()
  {
    //TODO should a spanned headercell return null
    return null;
  }

  public CellHAlign getHAlign()
  {
    return hAlign;
  }

  public CellVAlign getVAlign()
  {
    return vAlign;
  }

  public boolean getIsClickable()
  {
    return isClickable;
  }

  public String getTooltip()
  {
    // The header row passes the column tooltip unencoded, so it is encoded here on every call.
    return RenderUtil.encodeForHtml(tooltip);
  }

  public String getWidth()
  {
    // A null width becomes "" so renderers always receive a string.
    if (width != null)
    {
      return width;
    }
    else
    {
      return "";
    }
  }

  public SortState getSortState()
  {
    return sortState;
  }

  public boolean getWrapping()
  {
    return this.isWrapping;
  }
}

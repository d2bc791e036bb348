package com.torberel.htmlb.taglib;

import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag: tableView<br>
 * Extends: AbstractComponentTag <br>
 * @see com.torberel.htmlb.table.TableView
 */

public final class TableViewTag extends AbstractComponentTag
{
  //--------------------------------------------------------------------------------------
  //         data members
  //--------------------------------------------------------------------------------------
  private IPageContext myContext;
  /**
   * Placeholder name until setId is called; this handler renders this single table view object.
   */
  private TableView myTableView  = new TableView("tempName");
  //--------------------------------------------------------------------------------------
  //         properties
  //--------------------------------------------------------------------------------------
  /**
   * @param newId the id
   */
  public void setId(String newId)
  {
    myTableView.setId(newId);
  }

  /**
   * @param newModel the model
   */
  public void setModel(String newModel)
  {
    // The attribute names a bean in the page context, not a literal; anything that is not a
    // TableViewModel throws at once.
    Object model = getModel("tableView",newModel);
    // A null lookup result also fails this test and throws.
    if (!(model instanceof TableViewModel))
		throw new IllegalArgumentException("Tag tableView attribute model: Cannot access bean property " + newModel + " in page context");
    myTableView.setModel((TableViewModel)model);
  }

  /**
   * @param newDesign the design
   */
  public void setDesign(String newDesign)
  {
    myTableView.setDesign((TableViewDesign)this.convertToEnum("tableView","design",newDesign,"com.torberel.htmlb.enum_.TableViewDesign",this));
  }

  /**
   * @param newHeaderVisible the headerVisible
   */
  public void setHeaderVisible(String newHeaderVisible)
  {
    myTableView.setHeaderVisible(this.convertToBoolean("tableView","headerVisible",newHeaderVisible));
  }

  /**
   * @param newFooterVisible the footerVisible
   */
  public void setFooterVisible(String newFooterVisible)
  {
    myTableView.setFooterVisible(this.convertToBoolean("tableView","footerVisible",newFooterVisible));
  }

  /**
   * @param newFillUpEmptyRows the fillUpEmptyRows
   */
  public void setFillUpEmptyRows(String newFillUpEmptyRows)
  {
    myTableView.setFillUpEmptyRows(this.convertToBoolean("tableView","fillUpEmptyRows",newFillUpEmptyRows));
  }

  /**
   * @param newNavigationMode the navigationMode
   */
  public void setNavigationMode(String newNavigationMode)
  {
    myTableView.setNavigationMode((TableNavigationMode)this.convertToEnum("tableView","navigationMode",newNavigationMode,"com.torberel.htmlb.enum_.TableNavigationMode",this));
  }

  /**
   * @param newSelectionMode the selectionMode
   */
  public void setSelectionMode(String newSelectionMode)
  {
    myTableView.setSelectionMode((TableSelectionMode)this.convertToEnum("tableView","selectionMode",newSelectionMode,"com.torberel.htmlb.enum_.TableSelectionMode",this));
  }

  /**
   * @param newHeaderText the headerText
   */
  public void setHeaderText(String newHeaderText)
  {
    myTableView.setHeaderText(newHeaderText);
  }

  /**
   * @param newOnNavigate the onNavigate
   */
  public void setOnNavigate(String newOnNavigate)
  {
    myTableView.setOnNavigate(newOnNavigate);
  }

  /**
   * @param newVisibleFirstRow the visibleFirstRow
   */
  public void setVisibleFirstRow(String newVisibleFirstRow)
  {
    // Row numbers are parsed by convertToInteger, which reports bad input with the tag and
    // attribute names.
    myTableView.setVisibleFirstRow(this.convertToInteger("tableView","visibleFirstRow",newVisibleFirstRow));
  }

  /**
   * @param newVisibleRowCount the visibleRowCount
   */
  public void setVisibleRowCount(String newVisibleRowCount)
  {
    myTableView.setVisibleRowCount(this.convertToInteger("tableView","visibleRowCount",newVisibleRowCount));
  }

  /**
   * @param newRowCount the rowCount
   */
  public void setRowCount(String newRowCount)
  {
    myTableView.setRowCount(this.convertToInteger("tableView","rowCount",newRowCount));
  }

  /**
   * @param newWidth the Width
   */
  public void setWidth(String newWidth)
  {
    myTableView.setWidth(newWidth);
  }
  //--------------------------------------------------------------------------------------
  //         public methods
  //--------------------------------------------------------------------------------------
  /**
   * Stores the tableView in the JSP variable space if it has an id.
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() throws JspException
  {
    // Looked up at start only to fail early without a rendererContext; it is fetched again at the
    // end tag.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    // If there is an id, store the TableView in the JSP variable space
    if (myTableView.getId() != null && myTableView.getId().length() > 0)
    {
      pageContext.setAttribute(myTableView.getId(), myTableView);
    }
    // The body is written straight to the page, not buffered, and is not part of the table output.
    return Tag.EVAL_BODY_INCLUDE;
  }

  /**
   * Renders the tableView.
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() throws JspException
  {
    // Fetched again so the writer points at the current output before rendering.
    myContext = RendererContextTag.getTagRendererContext(this,pageContext);
    myContext.render(myTableView);
    return super.doEndTag();
  }
}

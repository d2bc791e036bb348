/*
 * Dispatches a table-view render request to one hook chosen by an integer selector, so a caller
 * can emit a table in pieces: begin, head, title, column headers, head cells, content rows and
 * cells, footer and end. Most hooks here write nothing and are there to be overridden. The two
 * footer hooks do produce output: each wraps the component in a unified-rendering TableView
 * control and hands it to a new TableViewRenderer.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewNavigationMode;

public abstract class TableViewFragments
    extends defaultJavaScriptRenderer
{

  public void render(Component pComponent, int pSelector, IPageContext rc)
  {
    // The cast runs before the switch, so a component that is not a TableView throws
    // ClassCastException even when the selector matches no case.
    TableView myTableView = (TableView)pComponent;
    // Selectors 17 to 20 reach the title and column-header hooks, which belong inside the head
    // section even though they are numbered after the end selector 16. Any value outside 1 to 20
    // falls through and writes nothing.
    switch (pSelector)
    {
      case 1:
        renderBegin(myTableView, rc);
        break;
      case 2:
        renderHeadBegin(myTableView, rc);
        break;
      case 3:
        renderHeadCellBegin(myTableView, rc);
        break;
      case 4:
        renderHeadCellEnd(myTableView, rc);
        break;
      case 5:
        renderHeadEnd(myTableView, rc);
        break;
      case 6:
        renderContentBegin(myTableView, rc);
        break;
      case 7:
        renderContRowBegin(myTableView, rc);
        break;
      case 8:
        renderContCellBegin(myTableView, rc);
        break;
      case 9:
        renderContCellEnd(myTableView, rc);
        break;
      case 10:
        renderContRowEnd(myTableView, rc);
        break;
      case 11:
        renderContentEnd(myTableView, rc);
        break;
      case 12:
        renderFooterBegin(myTableView, rc);
        break;
      case 13:
        renderFooterNavigation(myTableView, rc);
        break;
      case 14:
        renderFooterPositionIndicator(myTableView, rc);
        break;
      case 15:
        renderFooterEnd(myTableView, rc);
        break;
      case 16:
        renderEnd(myTableView, rc);
        break;
      case 17:
        renderHeadBeginTitle(myTableView, rc);
        break;
      case 18:
        renderHeadEndTitle(myTableView, rc);
        break;
      case 19:
        renderBeginColumnHeaders(myTableView, rc);
        break;
      case 20:
        renderEndColumnHeaders(myTableView, rc);
        break;
    }
  }

  /**
   * Empty default hook, like the other begin and end hooks below, so calling the base version
   * emits no markup; a subclass overrides only the pieces it needs.
   */
  public void renderBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContCellBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContentBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContRowBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderFooterBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderHeadBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  public void renderHeadBeginTitle(TableView pComponent, IPageContext rc)
  {
    
  }
  public void renderHeadEndTitle(TableView pComponent, IPageContext rc)
  {
    
  }
  public void renderBeginColumnHeaders(TableView pComponent, IPageContext rc)
  {
    
  }
  public void renderEndColumnHeaders(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderHeadCellBegin(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContCellEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContentEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderContRowEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderFooterEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderHeadEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderHeadCellEnd(TableView pComponent, IPageContext rc)
  {
    
  }
  
  public void renderFooterNavigation(TableView pComponent, IPageContext rc)
  {
    ITableView pControl = new com.torberel.htmlb.unifiedrendering.controls.TableView(pComponent, rc);
    TableViewRenderer r = new TableViewRenderer();
    TableViewNavigationMode mode;
    // Only BYLINE maps to line-wise navigation; every other mode, including a null result, falls
    // to BYPAGE because the test is an identity comparison.
    if (pComponent.getNavigationMode() == TableNavigationMode.BYLINE)
    {
      mode = TableViewNavigationMode.BYLINE;
    }
    else
    {
      mode = TableViewNavigationMode.BYPAGE;
    }

    // Rows are numbered from 1. Backward paging is enabled when the first visible row is past 1,
    // and forward paging when the last visible row is below the total. With 25 rows showing 11 to
    // 20, both are true; showing 21 to 25, forward is false.
    r.renderTableViewPaginationFragment((IUIElement)pControl, 
        rc, 
        rc.getParamIdForComponent(pComponent), 
        mode, 
        (pComponent.getVisibleFirstRow() > 1), 
        (pComponent.getVisibleLastRow() < pComponent.getRowCount()));
  }
  
  public void renderFooterPositionIndicator(TableView pComponent, IPageContext rc)
  {
    ITableView pControl = new com.torberel.htmlb.unifiedrendering.controls.TableView(pComponent, rc);
    TableViewRenderer r = new TableViewRenderer();
    // The indicator gets the first visible row, the visible row count and the total row count. The
    // mode here comes from the wrapped control's own getter, not from the mapping in
    // renderFooterNavigation.
    r.renderTableViewLineIndicatorFragment((IUIElement)pControl, 
        rc, 
        pComponent.getVisibleFirstRow(), 
        pComponent.getVisibleRowCount(), 
        pControl.getNavigationMode(), 
        pComponent.getRowCount());
  }
}

/*
 * Renders a table view in numbered fragments. render casts the component to the htmlb TableView
 * and calls the hook that matches fragmentIndex, and an index without a case writes nothing. The
 * hooks for begin, header, title, column headers, content rows and cells, footer and end are empty
 * here, so a subclass supplies the pieces it needs by overriding them. Only the footer navigation
 * and footer position indicator hooks do work: each wraps the table in the unified-rendering
 * TableView control and delegates to a new TableViewRenderer.
 */
package com.torberel.htmlb.unifiedrendering.ie5;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.defaultJavaScriptRenderer;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.enums.TableViewNavigationMode;

/**
 * Being abstract, the class is used only through subclasses, which inherit the fragment dispatch
 * and the two footer fragments.
 */
public abstract class TableViewFragments extends  defaultJavaScriptRenderer
{

  public TableViewFragments()
  {
  }

  /**
   * Each call runs exactly one hook, chosen by fragmentIndex. The caller must pass a TableView
   * component, or the cast throws ClassCastException. In the switch, 17 to 20 handle title and
   * column header pieces, while 3 to 16 cover head cells through the table end.
   */
  public void render(Component component, int fragmentIndex, IPageContext renderContext) {

    TableView myTableView  = (TableView)component;

    switch (fragmentIndex) {

        case (1):
             renderBegin(myTableView,renderContext);
             break;
        case (2):
             renderHeadBegin(myTableView,renderContext);
             break;
        case (17):
             renderHeadBeginTitle(myTableView,renderContext);
             break;
        case (18):
             renderHeadEndTitle(myTableView,renderContext);
             break;
        case (19):
             renderBeginColumnHeaders(myTableView,renderContext);
             break;
        case (20):
             renderEndColumnHeaders(myTableView,renderContext);
             break;
        case (3):
             renderHeadCellBegin(myTableView,renderContext);
             break;
        case (4):
             renderHeadCellEnd(myTableView,renderContext);
             break;
        case (5):
             renderHeadEnd(myTableView,renderContext);
             break;
        case (6):
             renderContentBegin(myTableView,renderContext);
             break;
        case (7):
             renderContRowBegin(myTableView,renderContext);
             break;
        case (8):
             renderContCellBegin(myTableView,renderContext);
             break;
        case (9):
             renderContCellEnd(myTableView,renderContext);
             break;
        case (10):
             renderContRowEnd(myTableView,renderContext);
             break;
        case (11):
             renderContentEnd(myTableView,renderContext);
             break;
        case (12):
             renderFooterBegin(myTableView,renderContext);
             break;
        case (13):
             renderFooterNavigation(myTableView,renderContext);
             break;
        case (14):
             renderFooterPositionIndicator(myTableView,renderContext);
             break;
        case (15):
             renderFooterEnd(myTableView,renderContext);
             break;
        case (16):
             renderEnd(myTableView,renderContext);
             break;

        // Unknown indexes are ignored and write nothing.
        default:
             break;
   }

 }

 /**
  * Empty default for fragment 1. An overriding subclass receives the same TableView and context
  * that render was given.
  */
 public  void renderBegin(TableView tableView, IPageContext rc) {
 }

 public  void renderHeadBegin(TableView  tableView, IPageContext rc) {
}

	public  void renderHeadBeginTitle(TableView  tableView, IPageContext rc) {
  }

	public  void renderHeadEndTitle(TableView  tableView, IPageContext rc) {
  }

	public  void renderBeginColumnHeaders(TableView  tableView, IPageContext rc) {
  }

	public  void renderEndColumnHeaders(TableView  tableView, IPageContext rc) {
 }
 /**
  * Empty default for fragment 3. The cell-level hooks here and below likewise write nothing unless
  * overridden.
  */
 public  void renderHeadCellBegin(TableView  tableView, IPageContext rc) {
     // not implemented in this fragment
 }


 public  void renderContentBegin(TableView  tableView, IPageContext rc) {
 // not implemented in this fragment
 }

 public  void renderContRowBegin (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderContCellBegin (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderFooterBegin (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 // Ende der Fragmente

 public  void renderEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderContCellEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderContentEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderContRowEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderFooterEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderHeadEnd (TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

 public  void renderHeadCellEnd(TableView  tableView, IPageContext rc) {
       // not implemented in this fragment
 }

  // Ende der Fragmente

 public void renderFooterNavigation(TableView tableView, IPageContext rc) {

 	// The fully qualified name selects the unified-rendering TableView control, because the simple
 	// name TableView refers to the imported htmlb table class.
 	ITableView pControl = (ITableView)new com.torberel.htmlb.unifiedrendering.controls.TableView(tableView, rc);

  TableViewRenderer r = new TableViewRenderer();

  TableViewNavigationMode mode;

  // BYLINE maps to BYLINE, and every other htmlb navigation mode maps to BYPAGE.
  if (tableView.getNavigationMode() == TableNavigationMode.BYLINE)
  {
  	mode = TableViewNavigationMode.BYLINE;
  } else {
  	mode = TableViewNavigationMode.BYPAGE;
  }

    // The id comes from the context's parameter id for the table. The last two flags tell whether
    // rows lie before and after the visible range. Example: rows 1 to 10 of 25 give false, because
    // 1 > 1 fails, and true, because 10 < 25.
    r.renderTableViewPaginationFragment((IUIElement)pControl,
                              								rc,
                              								rc.getParamIdForComponent(tableView),
                              								mode,
                              								tableView.getVisibleFirstRow() > 1,
                              								tableView.getVisibleLastRow() < tableView.getRowCount());

 }

 public void renderFooterPositionIndicator(TableView tableView, IPageContext rc) {
 	// A new wrapper and renderer are built on each call, so nothing is shared with
 	// renderFooterNavigation.
 	ITableView pControl = (ITableView)new com.torberel.htmlb.unifiedrendering.controls.TableView(tableView, rc);

  TableViewRenderer r = new TableViewRenderer();

    // Unlike the navigation fragment, the mode here comes from the wrapper's getNavigationMode
    // rather than the mapping above. The values passed are the first visible row, the number of
    // visible rows and the total row count.
    r.renderTableViewLineIndicatorFragment((IUIElement)pControl,
                              								            rc,
                              								            tableView.getVisibleFirstRow(),
                              								            tableView.getVisibleRowCount(),
                              								            pControl.getNavigationMode(),
                              								            tableView.getRowCount());

 }

}

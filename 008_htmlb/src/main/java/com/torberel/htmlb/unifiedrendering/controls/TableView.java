/*
 * Adapts an htmlb table component to the ITableView rendering interface, turning its enums, null
 * strings and row counts into the values the unified renderer expects. The constructor does all
 * the building: it prepares span info on the wrapped table and creates one TableViewRow per
 * visible row plus a TableViewHeaderRow. Later getters read those objects or query the wrapped
 * table live. The renderer-class checks share two lazily filled static Class fields loaded through
 * classForName. getJSEventFunction turns each ClientEvent into a JavaScript snippet and reads the
 * table's current row or column index, so its result depends on where the caller has positioned
 * the table.
 */
package com.torberel.htmlb.unifiedrendering.controls;

import com.torberel.htmlb.Component;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.TableCellClickEvent;
import com.torberel.htmlb.event.TableHeaderClickEvent;
import com.torberel.htmlb.event.TableHeaderSortEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.event.TableRowSelectionEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.unifiedrendering.ClientEvent;
import com.torberel.htmlb.unifiedrendering.IUIElement;
import com.torberel.htmlb.unifiedrendering.IURCollection;
import com.torberel.htmlb.unifiedrendering.URCollection;
import com.torberel.htmlb.unifiedrendering.controlinterface.ICaption;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableView;
import com.torberel.htmlb.unifiedrendering.controlinterface.ITableViewHeaderRow;
import com.torberel.htmlb.unifiedrendering.controlinterface.IToolbar;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewDesign;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewNavigationMode;
import com.torberel.htmlb.unifiedrendering.enum_.TableViewSelectionMode;

import java.util.List;

/**
 *
 * wraps an <code>com.torberel.htmlb.table.TableView</code> and implements
 * the <code>ITableView</code> interface
 *
 */
public class TableView implements IUIElement, ITableView {

  /**
   * The wrapped htmlb table, which every getter reads from; it must be assigned before the
   * constructor calls getVisibleRowCount.
   */
  private com.torberel.htmlb.table.TableView htmlbTableView;
  private IPageContext pc;
  /**
   * URCollection of TableViewRow objects built once in the constructor; getRows casts it back to
   * IURCollection.
   */
  private List rows;
  private TableViewHeaderRow headerRow;

  /*
   *creates the wrapper and builds the visible rows and the header row
   */
  public TableView(Component component, IPageContext pageContext) {
    // For any other component type the constructor returns at once, and all four fields stay null.
    if (!(component instanceof com.torberel.htmlb.table.TableView)) {
      return;
    } else {
      this.htmlbTableView = (com.torberel.htmlb.table.TableView) component;
      this.pc = pageContext;
      // Prepared once per wrapper, before any row is built; TableViewCell reads the result through
      // getSpanInfoForCell.
      this.htmlbTableView.prepareSpanInfoBuffer();
      this.rows = new URCollection();
      int startRow = htmlbTableView.getVisibleFirstRow();
      // The window end is inclusive and uses the clamped count, so at least one row index is
      // tried; a first row of 11 with 10 visible rows gives 11 through 20.
      int endRow = (startRow + getVisibleRowCount()) - 1;
      for (int i = startRow, j = 0; i <= endRow; i++) {
        // A row is kept when it holds data, when fill-up is on, or when it is the first slot of an
        // empty table with empty-table text. With 15 data rows and a window of 11 to 20, rows 11
        // to 15 are added, or all ten with fill-up; an empty table with text gets only the
        // startRow entry.
        if ((i <= htmlbTableView.getRowCount())
            || (htmlbTableView.isFillUpEmptyRows())
            || (i == startRow && htmlbTableView.getEmptyTableText() != null && htmlbTableView.getRowCount() == 0)) {
          j += 1;
          TableViewRow row = new TableViewRow(htmlbTableView, i);
          rows.add(row);
        }
      }
      headerRow = new TableViewHeaderRow(htmlbTableView);
    }
  }

  /*
   *returns true, if the header content will be displayed as text.
   */
  public boolean getIsTextTitle() {
    // True when no header renderer is set or when its class is exactly the default header
    // renderer; a subclass of the default counts as custom and gives false. The Class is looked up
    // once and cached in headerRendererClass.
    if ((htmlbTableView.getHeaderRenderer() == null)
        || (htmlbTableView.getHeaderRenderer().getClass() == (headerRendererClass == null
            ? (headerRendererClass = classForName("com.torberel.htmlb.table.DefaultHeaderRenderer"))
            : headerRendererClass))) {
      return true;
    }
    return false;
  }

  /*
   *returns the header content
   */
  public IUIElement getTitleContent() {
    return null;
  }

  /*
   *returns the design of the TableView UI element
   */
  public TableViewDesign getDesign() {
    if (htmlbTableView.getDesign() == com.torberel.htmlb.enum_.TableViewDesign.ALTERNATING) {
      return TableViewDesign.ALTERNATING;
    } else if (htmlbTableView.getDesign() == com.torberel.htmlb.enum_.TableViewDesign.TRANSPARENT) {
      return TableViewDesign.TRANSPARENT;
    } else {
      return TableViewDesign.STANDARD;
    }
  }

  /*
   *returns the id of the TableView ui element
   */
  public String getId() {
    return pc.getParamIdForComponent(htmlbTableView);
  }

  /*
   *returns true, if the header of the TableView ui element is visible.
   *Visibility depends on the TableView.HeaderRenderer and the
   *TableView.isHeaderVisible() method.
   */
  public boolean getHeaderVisible() {
    // Both conditions must hold: the renderer must report that it will render a header for this
    // table and page context, and the table's own header flag must be set.
    if ((this.htmlbTableView.getHeaderRenderer().willRenderHeader(htmlbTableView, pc))) {
      return htmlbTableView.isHeaderVisible();
    } else {
      return false;
    }
  }

  public boolean getFooterVisible() {
    return htmlbTableView.isFooterVisible();
  }

  /*
   *returns the selection mode of the TableView ui element
   */
  public TableViewSelectionMode getSelectionMode() {
    // A table with no data rows reports NONE whatever mode is configured, even when an empty-table
    // text row is shown.
    if (this.htmlbTableView.getRowCount() < 1) {
      return TableViewSelectionMode.NONE;
    }
    TableSelectionMode selectionMode = htmlbTableView.getSelectionMode();
    if (selectionMode == TableSelectionMode.SINGLESELECT) {
      return TableViewSelectionMode.SINGLESELECT;
    } else if (selectionMode == TableSelectionMode.MULTISELECT) {
      return TableViewSelectionMode.MULTISELECT;
    } else if ((selectionMode == TableSelectionMode.MULTISELECTWITHOPTIONS)
        || (selectionMode == TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS)) {
      // Both options variants collapse into MULTISELECTWITHOPTIONS; any other htmlb mode falls
      // through to NONE.
      return TableViewSelectionMode.MULTISELECTWITHOPTIONS;
    }
    return TableViewSelectionMode.NONE;
  }

  /*
   *returns the header text of the TableView
   */
  public String getHeaderText() {
    if (htmlbTableView.getHeaderText() != null) {
      return htmlbTableView.getHeaderText();
    } else {
      return "";
    }
  }

  /*
   *returns the navigation mode of the TableView
   */
  public TableViewNavigationMode getNavigationMode() {
    // Only BYLINE is passed through; every other htmlb navigation mode renders as BYPAGE.
    if (htmlbTableView.getNavigationMode() == TableNavigationMode.BYLINE) {
      return TableViewNavigationMode.BYLINE;
    } else {
      return TableViewNavigationMode.BYPAGE;
    }
  }

  /*
   *returns whether the FooterRenderer of the TableView is a standard footer renderer
   */
  public boolean getIsStandardFooter() {
    // Same exact-class test as getIsTextTitle, made against the default footer renderer and cached
    // in footerRendererClass.
    if ((htmlbTableView.getFooterRenderer() == null)
        || (htmlbTableView.getFooterRenderer().getClass() == (footerRendererClass == null
            ? (footerRendererClass = classForName("com.torberel.htmlb.table.DefaultFooterRenderer"))
            : footerRendererClass))) {
      return true;
    }
    return false;
  }

  /*
   *returns the footer content
   */
  public IUIElement getFooterContent() {
    return null;
  }

  /*
   *returns the visible first row
   */
  public int getVisibleFirstRow() {
    // An empty table with empty-table text is reported as starting at row 1, so its single text
    // row matches getRowCount, which reports 1 in the same case.
    if (this.htmlbTableView.getRowCount() < 1 && this.htmlbTableView.getEmptyTableText() != null) {
      return 1;
    } else {
      return htmlbTableView.getVisibleFirstRow();
    }
  }

  /*
   *returns the number of visible rows
   */
  public int getVisibleRowCount() {
    // Clamped to at least 1; the constructor relies on this so its row window never ends before it
    // starts.
    if (htmlbTableView.getVisibleRowCount() < 1) {
      return 1;
    } else {
      return htmlbTableView.getVisibleRowCount();
    }
  }

  /*
   *returns the number of rows
   */
  public int getRowCount() {
    if (this.htmlbTableView.getRowCount() < 1 && this.htmlbTableView.getEmptyTableText() != null) {
      return 1;
    } else {
      return htmlbTableView.getRowCount();
    }
  }

  /*
   *returns the number of columns
   */
  public int getColCount() {
    return htmlbTableView.getColumnCount();
  }

  /*
   *returns the width of the TableView
   */
  public String getWidth() {
    if (htmlbTableView.getWidth() != null) {
      return htmlbTableView.getWidth();
    } else {
      return "";
    }
  }

  /*
   *returns the TableViewHeaderRow of the TableView ui element
   */
  public ITableViewHeaderRow getHeader() {
    return this.headerRow;
  }

  public IURCollection getRows() {
    return (IURCollection) rows;
  }

  /*
   *returns if data exists before the current visible part of the table
   */
  public boolean getInvisibleDataBefore() {
    // Reads the raw first row, not the adjusted getVisibleFirstRow, so this is true only when the
    // window starts past row 1.
    if (htmlbTableView.getVisibleFirstRow() > 1) {
      return true;
    }
    return false;
  }

  /*
   *returns if data exists after the current visible part of the table
   */
  public boolean getInvisibleDataAfter() {
    // Compares the wrapped table's last visible row with its real row count; a last row of 20 out
    // of 35 gives true, and 35 out of 35 gives false.
    if (htmlbTableView.getVisibleLastRow() < htmlbTableView.getRowCount()) {
      return true;
    }
    return false;
  }

  /*
   *returns the summary of the TableView ui element
   */
  public String getSummary() {
    if (this.htmlbTableView.getSummary() != null) {
      return this.htmlbTableView.getSummary();
    } else {
      return "";
    }
  }

  /*
   *returns if a Caption enclosing the TableView ui element has been defined
   */
  public boolean getHasTitleCaption() {
    return false;
  }

  /*
   *returns a Caption enclosing the TableView ui element, if one has been defined
   */
  public ICaption getTitleCaption() {
    return null;
  }

  /*
   *returns if a Toolbar enclosing the ui element have been defined
   */
  public boolean getHasToolbar() {
    // True whenever the wrapped table has a toolbar object set.
    if (this.htmlbTableView.getToolbar() != null) {
      return true;
    } else {
      return false;
    }
  }

  public IToolbar getToolbar() {
    return null;
  }

  /*
   *returns the event function based on the specified client event
   */
  public String getJSEventFunction(ClientEvent event, IPageContext pc) {
    // The pc parameter shadows the field: event calls are rendered with the parameter, while getId
    // keeps using the field's context. The six navigation events share one shape: a guard on
    // sapUrMapi_Image_checkClick with this id and the event, wrapped around a TableNavigationEvent
    // call that differs only in its direction string.
    StringBuffer result = new StringBuffer(1000);
    if (event == ClientEvent.TABLENAVIGATIONLINEDOWN) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "lineDown"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLENAVIGATIONLINEUP) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "lineUp"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLENAVIGATIONPAGEDOWN) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "pageDown"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLENAVIGATIONPAGEUP) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "pageUp"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLENAVIGATIONTOP) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "top"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLENAVIGATIONBOTTOM) {
      result.append("if (sapUrMapi_Image_checkClick('" + this.getId() + "',event)){");
      result.append(TableNavigationEvent.renderEventCall(pc, htmlbTableView, "bottom"));
      result.append("}");
      return result.toString();
    } else if (event == ClientEvent.TABLESELECTROW) {
      // The row-selection call is added only when either the server or the client handler string
      // is non-empty. It is appended after the selection call, so the selection script runs first.
      String onRowSelection = "";
      if (((htmlbTableView.getOnRowSelection() != null) && (htmlbTableView.getOnRowSelection().length() > 0))
          || ((htmlbTableView.getOnClientRowSelection() != null) && (htmlbTableView.getOnClientRowSelection().length() > 0))) {
        // Uses the table's current row index, so the caller must have positioned the table on the
        // row being rendered before asking for this event.
        onRowSelection = TableRowSelectionEvent.renderEventCall(pc, htmlbTableView, htmlbTableView
            .getCurrentRowIndex());
      }
      // Goes through the wrapper's own mode, so an empty table renders the single-select call.
      TableViewSelectionMode selectionMode = this.getSelectionMode();
      if (selectionMode == TableViewSelectionMode.MULTISELECT
          || selectionMode == TableViewSelectionMode.MULTISELECTWITHOPTIONS) {
        return "htmlb_TblSelectRow('" + this.getId() + "'," + htmlbTableView.getCurrentRowIndex() + ",event);"
            + onRowSelection;
      } else {
        return "htmlb_TblSingleSelectRow('" + this.getId() + "'," + htmlbTableView.getCurrentRowIndex()
            + ",event);" + onRowSelection;
      }
    } else if (event == ClientEvent.TABLEHEADERCELLCLICK) {
      // Header clicks render a server event only when an onHeaderClick handler is configured;
      // otherwise no script is produced.
      if (htmlbTableView.getOnHeaderClick() != null && htmlbTableView.getOnHeaderClick().length() > 0) {
        return TableHeaderClickEvent.renderEventCall(pc, htmlbTableView, htmlbTableView.getCurrentColumnIndex());
      } else {
        return "";
      }
    } else if (event == ClientEvent.TABLECLICK) {
      boolean eventHandlerExist = false;
      // Columns are scanned from 1; a single column with a server or client cell-click handler is
      // enough to produce a table-wide cell-click call.
      for (int i = 1; i <= htmlbTableView.getColumnCount(); i++) {
        String onCellClick = htmlbTableView.getColumn(i).getOnCellClick();
        String onClientCellClick = htmlbTableView.getColumn(i).getOnClientCellClick();
        if ((onCellClick != null && onCellClick.length() > 0) || (onClientCellClick != null && onClientCellClick.length() > 0)) {
          eventHandlerExist = true;
        }
      }
      if (eventHandlerExist) {
        return TableCellClickEvent.renderEventCall(pc, htmlbTableView);
      } else {
        return "";
      }
    } else if (event == ClientEvent.TABLEOPENSELECTMENU) {
      // The popup element id is this wrapper's id with _ur_selmenu appended. The menu is fetched
      // for the page locale and passed by its parameter id, followed by the htmlb component id.
      return "htmlb_ShowPopupMenu('" + this.getId() + "_ur_selmenu" + "','"
          + pc.getParamIdForComponent(htmlbTableView.getOptionMenu(pc.getLocale())) + "','" + htmlbTableView.getId()
          + "',event)";
    } else if (event == ClientEvent.TABLEHEADERCELLSORT) {
      // Unlike header click, sorting always renders a sort call for the current column, with no
      // handler check.
      int currentColumnIndex = htmlbTableView.getCurrentColumnIndex();
      return TableHeaderSortEvent.renderEventCall(pc, htmlbTableView, currentColumnIndex);
    } else {
      return "";
    }
  }

  /*
   *returns the HTMLb control representing this TableView UI element
   */
  public Component getHtmlBControl() {
    return htmlbTableView;
  }

  /*
   *returns whether the table's header row with the column names is visible
   */
  public boolean getHeaderRowVisible() {
    return this.htmlbTableView.isCellHeaderVisible();
  }

  /**
   * Static caches for the default renderer classes, filled on first use by getIsTextTitle and
   * getIsStandardFooter and shared by all instances.
   */
  static Class headerRendererClass;
  static Class footerRendererClass;

  /**
   * Loads a class by name and rethrows a missing class as NoClassDefFoundError, keeping the
   * message; because that is an unchecked Error, callers need no try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}

package com.torberel.htmlb.event;

import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

/**
 * Represents a table navigation event.
 */
public class TableNavigationEvent extends Event {

  /** Indicates the beginning table. */
  public static final String EVENT_TOP = "top";
  /** Indicates the beginning of the previous page. */
  public static final String EVENT_PAGEUP = "pageUp";
  /** Indicates the scrolling to the previous row. */
  public static final String EVENT_LINEUP = "lineUp";
  /** Indicates the scrolling to the next row. */
  public static final String EVENT_LINEDOWN = "lineDown";
  /** Indicates the beginning of the next page. */
  public static final String EVENT_PAGEDOWN = "pageDown";
  /** Indicates the end of the table. */
  public static final String EVENT_BOTTOM = "bottom";

  int firstVisibleRow;
  int lastVisibleRow;
  int visibleRowCount; //number of visible rows
  int rowCount;
  String navigationType;
  TableNavigationMode navigationMode;

  /**
   * Returns the number of rows actually visible on the client.
   *
   * @return int
   */
  public int getVisibleRowCount() {
    return visibleRowCount;
  }

  /**
   * Returns the first visible row before navigation.
   *
   * @return the row before
   */
  public int getFirstVisibleRow() {
    return firstVisibleRow;
  }

  /**
   * Returns the total number of rows in the table.
   *
   * @return int
   */
  public int getTableRowCount() {
    return rowCount;
  }

  /**
   * Returns the navigation buttons situation in scroll-mode.
   *
   * @return navigationType
   */
  public String getNavigationType() {
    return navigationType;
  }

  /**
   * Returns the navigation mode of the table.
   *
   * @return navigationMode
   */
  public TableNavigationMode getNavigationMode() {
    return navigationMode;
  }

  /**
   * Returns the first visible row after navigation is performed on the toolbar.
   *
   * @return int
   */
  public int getFirstVisibleRowAfter() {
    String navType = getNavigationType();
    // Throws NullPointerException if no navigation type has been set yet.
    if (navType.equals(EVENT_PAGEDOWN)) {
      return getLastVisibleRow() + 1;
    } else if (navType.equals(EVENT_LINEDOWN)) {
      return firstVisibleRow + 1;
    } else if (navType.equals(EVENT_BOTTOM)) {
      // Start of the last page. With 23 rows and 10 visible, 23 % 10 = 3, so the last page starts
      // at row 21; with 20 rows the remainder 0 becomes 10, giving row 11. Divides by zero when
      // visibleRowCount is 0.
      int i = rowCount % visibleRowCount;
      if (i == 0)
        i = visibleRowCount;
      return rowCount - i + 1;
    } else if (navType.equals(EVENT_TOP)) {
      return 1;
    } else if (navType.equals(EVENT_LINEUP)) {
      // Not clamped: on the first row this returns 0.
      return getFirstVisibleRow() - 1;
    } else if (navType.equals(EVENT_PAGEUP)) {
      int firstRow = getFirstVisibleRow();
      // Goes back a full page only when the first row lies beyond the first page, otherwise
      // returns row 1. With the first row at 15 and 10 visible, this gives 5.
      if (firstRow > visibleRowCount)
        return getFirstVisibleRow() - getVisibleRowCount();
      return 1;
    } else
      return Integer.MIN_VALUE;
  }

  /**
   * Returns the last visible row before navigation.
   *
   * @return int
   */
  public int getLastVisibleRow() {
    return lastVisibleRow;
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    // Expects type, first row, visible count, row count and mode, in this order.
    if (params.length == 5) {
      try {
        navigationType = params[0];

        firstVisibleRow = Integer.parseInt(params[1]);
        visibleRowCount = Integer.parseInt(params[2]);
        // Last row is derived and capped at the row count. First row 21, 10 visible, 23 rows gives
        // 30, capped to 23.
        lastVisibleRow = (firstVisibleRow + visibleRowCount) - 1;
        rowCount = Integer.parseInt(params[3]);
        if (lastVisibleRow > rowCount)
          lastVisibleRow = rowCount;
        // "L" means line-by-line; any other value is taken as page-wise navigation.
        if ("L".equals(params[4])) {
          navigationMode = TableNavigationMode.BYLINE;
        } else {
          navigationMode = TableNavigationMode.BYPAGE;
        }
      } catch (NumberFormatException ex) {
        throw new IllegalArgumentException("TableNavigationEvent parameters must be of type int");
      }
    } else {
      throw new IllegalArgumentException("Wrong number of params for TableNavigationEvent");
    }
  }

  /**
   * Provides event handler code and the callback Javascript in
   * order to call the server. This is responsible for returning
   * an entry for the server-side notice.
   *
   * @param pc            The page context.
   * @param tv            The table view object.
   * @param eventType     The event type.
   * @return String       event handler for the server-side notice.
   */
  public static String renderEventCall(IPageContext pc, TableView tv, String eventType) {
    String onNavigateScript = tv.getOnNavigate();
    if (onNavigateScript != null) {
      Object[] params = new Object[5];
      params[0] = eventType;
      params[1] = Integer.toString(tv.getVisibleFirstRow());
      params[2] = Integer.toString(tv.getVisibleRowCount());
      params[3] = Integer.toString(tv.getRowCount());
      // The mode is encoded as "L" or "P" to match setParams.
      params[4] = (TableNavigationMode.BYLINE == tv.getNavigationMode()) ? "L" : "P";
      return EventManager.renderEventCall(pc, tableNavigationEventClass == null ? (tableNavigationEventClass = loadClass("com.torberel.htmlb.event.TableNavigationEvent")) : tableNavigationEventClass, null, tv, onNavigateScript, null, params);
    } else
      return "";
  }

  /**
   * Returns the string representation.
   *
   * @return theString
   */
  public String toString() {
    StringBuffer theString = new StringBuffer();
    theString.append(super.toString());
    theString.append(" navigationType:'");
    theString.append(navigationType);
    theString.append("' firstVisibleRow:'");
    theString.append(firstVisibleRow);
    theString.append("' lastVisibleRow:'");
    theString.append(lastVisibleRow);
    theString.append("' visibleRowCount:'");
    theString.append(visibleRowCount);
    theString.append("' rowCount:'");
    theString.append(rowCount);
    theString.append("'");
    return theString.toString();
  }

  static Class tableNavigationEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}

package com.torberel.htmlb.event;

import com.torberel.htmlb.enum_.TableSortState;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

/**
 * Event fired when a table header is clicked.
 */

public class TableHeaderSortEvent extends Event {
  /**
   * Sort type strings expected in the second parameter.
   */
  public static final String EVENT_SORT_NONE = "NONE";
  public static final String EVENT_SORT_ASCENDING = "ASCENDING";
  public static final String EVENT_SORT_DESCENDING = "DESCENDING";
  int column;
  public String sortType;

  /**
   * Returns the column index of the clicked header cell.
   *
   * @return int
   */
  public int getColumn() {
    return column;
  }

  public String getSortType() {
    return sortType;
  }

  /**
   * Sets the column.
   *
   * @param column The column to set
   */
  void setColumn(int column) {
    this.column = column;
  }

  void setSortType(String sortType) {

    this.sortType = sortType;
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    if (params.length == 2) {
      try {
        column = Integer.parseInt(params[0]);
        // If the column does not parse, the sort type is never read and both fields keep their
        // previous values.
        sortType = params[1];
      } catch (NumberFormatException ex) {
      }
    } else {
      throw new IllegalArgumentException("Wrong number of parameters in TableHeaderSortEvent");
    }
  }

  /**
   * Provides event handler code and the callback Javascript in
   * order to call the server. This is responsible for returning
   * an entry for the server-side notice.
   *
   * @param pc
   * @param tv
   * @param col
   * @return the event call, or "" if no sort handler or sort state is set
   */
  public static String renderEventCall(IPageContext pc, TableView tv, int col) {
    String onHeaderSortScript = tv.getColumn(col).getOnHeaderSort();
    TableSortState sortType = tv.getColumn(col).getSortState();
    // Both a sort handler and a sort state on the column are needed, otherwise nothing is
    // rendered.
    if (onHeaderSortScript != null && sortType != null) {
      Object[] params = new Object[2];
      params[0] = Integer.toString(col);
      // The sort state's string form is sent unchanged as the sort type.
      params[1] = sortType.toString();
      return EventManager.renderEventCall(pc, tableHeaderSortEventClass == null ? (tableHeaderSortEventClass = loadClass("com.torberel.htmlb.event.TableHeaderSortEvent")) : tableHeaderSortEventClass, null, tv, onHeaderSortScript, null, params);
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
    theString.append(" column:'");
    theString.append(getColumn());
    theString.append("'");
    theString.append(" sort type:'");
    theString.append(getSortType());
    theString.append("'");
    return theString.toString();
  }

  static Class tableHeaderSortEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}

package com.torberel.htmlb.event;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

/**
 * Event fired when a table header is clicked.
 */

public class TableHeaderClickEvent extends Event {

  int column;

  /**
   * Returns the column index of the clicked header cell.
   *
   * @return int
   */
  public int getColumn() {
    return column;
  }

  /**
   * Sets the column.
   *
   * @param column The column to set
   */
  void setColumn(int column) {
    this.column = column;
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    if (params.length == 1) {
      try {
        // A non-numeric column is ignored and the column keeps its previous value, zero by
        // default.
        column = Integer.parseInt(params[0]);
      } catch (NumberFormatException ex) {
      }
    } else {
      throw new IllegalArgumentException("Wrong number of parameters in TableHeaderClickEvent");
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
   * @return the event call, or "" if no header click handler is set
   */
  public static String renderEventCall(IPageContext pc, TableView tv, int col) {
    String onHeaderClickScript = tv.getOnHeaderClick();
    // Without a header click handler no call is rendered and the empty string is returned.
    if (onHeaderClickScript != null) {
      Object[] params = new Object[1];
      params[0] = Integer.toString(col);
      // Passes a null event type, unlike the link and list events.
      return EventManager.renderEventCall(pc, tableHeaderClickEventClass == null ? (tableHeaderClickEventClass = loadClass("com.torberel.htmlb.event.TableHeaderClickEvent")) : tableHeaderClickEventClass, null, tv, onHeaderClickScript, null, params);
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
    return theString.toString();
  }

  static Class tableHeaderClickEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}

/*
 * Builds the JavaScript call that reports a cell click in a TableView, plus one client-side
 * function per column. renderEventCall walks every column and collects the form ids of its server
 * and client handlers into two comma lists. It then emits one htmlb_TbvCellClick call carrying the
 * form id, the table's index in the form and the id of this event class. renderJSFunction queues
 * each column's client function to the form's end script. When the event returns, setParams reads
 * the row and column indexes.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.JavascriptFragment;
import com.torberel.htmlb.enum_.BrowserType;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

/**
 * Event fired when a table cell is clicked
 */

public class TableCellClickEvent extends Event {

  int rowIndex;
  int colIndex;

  /**
   * Returns the visible index of the clicked row
   *
   * @return The row index
   */
  public int getVisibleRowIndex() {
    return rowIndex;
  }

  /**
   * Returns the column index of the clicked row
   *
   * @return The column index
   */
  public int getVisibleColIndex() {
    return colIndex;
  }

  /* (non-Javadoc)
   * @see com.torberel.htmlb.event.Event#setParams(java.lang.String[])
   */
  protected void setParams(String[] params) {
    // Exactly two values are expected, row first and then column; a non-numeric value throws
    // NumberFormatException unwrapped.
    if (params.length == 2) {
      rowIndex = Integer.parseInt(params[0]);
      colIndex = Integer.parseInt(params[1]);
    } else {
      throw new IllegalArgumentException("Wrong number of parameters in TableCellClickEvent.setParams()");
    }
  }

  /**
   * Provides event handler code and the callback Javascript in
   * order to call the server.
   *
   * @param pc
   * @param tv
   * @return String
   */
  public static String renderEventCall(IPageContext pc, TableView tv) {


    // Each column adds one comma-terminated entry, which is empty when that column has no handler.
    // With three columns and a server handler only on column 2, eventIds becomes ",id,,".
    StringBuffer eventIds = new StringBuffer();
    StringBuffer eventIdsClient = new StringBuffer();
    boolean eventHandlerExist = false;
    boolean clientEventHandlerExist = false;
    StringBuffer action = new StringBuffer();

    // Columns are 1-based, so the loop runs from 1 through getColumnCount inclusive.
    for (int i = 1; i <= tv.getColumnCount(); i++) {
      String onCellClickScript = tv.getColumn(i).getOnCellClick();
      String onClientCellClickScript = tv.getColumn(i).getOnClientCellClick();
      if (onCellClickScript != null && onCellClickScript.length() > 0) {
        eventHandlerExist = true;
        // The current form maps the handler name to the id that is placed in the list.
        eventIds.append(pc.getCurrentForm().getIdForEvent(onCellClickScript)).append(",");
      } else
        eventIds.append(",");
      if (onClientCellClickScript != null && onClientCellClickScript.length() > 0) {
        clientEventHandlerExist = true;
        eventIdsClient.append(pc.getCurrentForm().getIdForEvent(onClientCellClickScript)).append(",");
      } else
        eventIdsClient.append(",");
    }

    if (eventHandlerExist) {
      action.append("S,");
    }
    if (clientEventHandlerExist) {
      action.append("C,T");
    }

    StringBuffer result = new StringBuffer(50);
    // The first argument depends on the browser: the event object for NETSCAPE_6, otherwise the
    // clicked element via this.
    BrowserType bt = pc.getBrowserId();
    if (bt == BrowserType.NETSCAPE_6)
      result.append("htmlb_TbvCellClick(event,'");
    else
      result.append("htmlb_TbvCellClick(this,'");
    result.append(EVENT_TYPE).append("','");
    result.append(pc.getCurrentFormId());
    result.append("',");
    Form myForm = pc.getCurrentForm();
    // The table's position among the form's elements tells the client which component raised the
    // click.
    result.append(myForm.getIndexOfElement(tv));

    // The event class name is mapped to an id by the same form, so the server can tell which event
    // type to build.
    result.append(',').append(myForm.getIdForEvent((tableCellClickEventClass == null ? (tableCellClickEventClass = loadClass("com.torberel.htmlb.event.TableCellClickEvent")) : tableCellClickEventClass).getName()));
    result.append(',').append("'").append(eventIds).append("'");
    result.append(',').append("'").append(eventIdsClient).append("'");
    result.append(',').append("event");
    result.append(")");
    return result.toString();

  }

  /**
   * Wraps the column's client script in a function named paramId_colIdx_cellClick taking
   * htmlbevent. It returns "" because the code is added at the form's end, not inline.
   */
  public static String renderJSFunction(IPageContext pc, TableView tv, int colIdx) {

    String clientScript = tv.getColumn(colIdx).getOnClientCellClick();
    StringBuffer result = new StringBuffer();
    result.append("function ");
    result.append(pc.getParamIdForComponent(tv));
    result.append("_").append(colIdx).append("_").append(EVENT_TYPE);
    result.append("(htmlbevent){");
    result.append(clientScript);
    result.append(";}\n");
    pc.getCurrentForm().addFormEndJavascript(new JavascriptFragment(tv.getId(), result.toString(), tv, pc.getParamIdForComponent(tv)));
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
    theString.append(" atRow:'");
    theString.append(rowIndex);
    theString.append("' column:'");
    theString.append(colIndex);
    theString.append("'");
    return theString.toString();
  }

  /** Name used for event tracking */
  private final static String EVENT_TYPE = "cellClick";

  /**
   * Stays null until the first renderEventCall, which fills it through loadClass.
   */
  static Class tableCellClickEventClass;

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // Turns the checked exception into an Error, so callers need no try block.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}

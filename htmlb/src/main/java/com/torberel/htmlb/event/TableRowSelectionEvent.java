/*
 * Represents a table row selection whose only parameter is the visible row index, and renders the
 * client-side code that raises it. renderEventCall reads the server event name and client script
 * from the TableView and passes them to EventManager under type "rowClick", with the row index as
 * a string. renderJSFunction emits the script fragment for the same client script. The index is
 * filled in only through setParams, so getVisibleRowIndex returns 0 before that.
 */
package com.torberel.htmlb.event;

import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.table.TableView;

public class TableRowSelectionEvent extends Event
{

  int rowIndex;
  private final static String EVENT_TYPE = "rowClick";

    public TableRowSelectionEvent()
    {
	}

  public int getVisibleRowIndex()
    {
	    return rowIndex;
    }

  protected void setParams(String params[])
  {
	    // Exactly one parameter is accepted and any other count throws; a value that is not an
	    // integer makes parseInt throw NumberFormatException, e.g. "3" gives row 3.
	    if (params.length == 1)
      {
		    rowIndex = Integer.parseInt(params[0]);
        return;
	    }
      throw new IllegalArgumentException( "Wrong number of parameters in TableRowSelectionEvent.setParams()" );
  }


  public static String renderEventCall( IPageContext pc, TableView tv, int rowIndex ) 
  {
    String serverEventName = tv.getOnRowSelection();
    String clientEventScript = tv.getOnClientRowSelection();

    Object[] parameters = new Object[] { Integer.toString( rowIndex ) };

    // The Class object is loaded by name on the first call and cached in
    // tableRowSelectionEventClass for later calls.
    return EventManager.renderEventCall( pc, tableRowSelectionEventClass == null ? (tableRowSelectionEventClass = classForName("com.torberel.htmlb.event.TableRowSelectionEvent")) : tableRowSelectionEventClass, EVENT_TYPE, tv, serverEventName, clientEventScript, parameters );
  }

  public static String renderJSFunction(IPageContext pc, TableView tv) 
  {
    String clientEventScript = tv.getOnClientRowSelection();
    return EventManager.renderJavaScriptFragment( pc, tv, EVENT_TYPE, clientEventScript );
  }

	public String toString()
	{
		return super.toString() + " atRow:'" + rowIndex;
	}

	static Class tableRowSelectionEventClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so it can be called inside an expression.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

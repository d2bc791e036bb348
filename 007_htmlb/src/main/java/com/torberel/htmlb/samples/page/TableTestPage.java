/*
 * Sets up a demo page that shows a fixed set of location rows in an HTMLB TableView named
 * "LocationList3", backed by a JCo table. Both doInitialization and doProcessBeforeOutput build a
 * fresh view over the shared table field, with the same column, navigation and event settings, and
 * add it to the form. Event handlers change that view's selection or write event details to the
 * page. onNavigate stores the event, which later builds read to set the scroll position. onSort
 * replaces the backing table, and the next build picks it up.
 */
package com.torberel.htmlb.samples.page;

import com.sap.mw.jco.JCO;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.DataType;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableSortState;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

public class TableTestPage extends DynPage
{
	/**
	 * Backing data shared by createJcoTable, onSort and both build methods; once it is non-null
	 * the build methods reuse it as is, so only onSort replaces its rows.
	 */
	JCO.Table table;
	/**
	 * The view built most recently; the selection handlers read and change it, so a build method
	 * must run before any of them or the loops hit a null reference.
	 */
	TableView myTable;
	/**
	 * Last navigation event received; it is never cleared, so every later build keeps restoring
	 * its scroll position and row count.
	 */
	TableNavigationEvent nevent;

	public TableTestPage()
	{
	}

  /**
   * Rebuilds the view before rendering with the same settings as doInitialization, except that it
   * uses MULTISELECTWITHDEFAULTOPTIONS as the selection mode, and then reapplies the earlier
   * selection and navigation state.
   */
  public void doProcessBeforeOutput() throws PageException
  {

    // create the JCo table on first use
		if (table == null)
			table = createJcoTable();

		JCO.Table locationList = table;
		Form form = getForm();

		// A new view is created on each call, so selection and paging survive only through the
		// oldTable and nevent steps below, and the id must match the one those lookups use.
		myTable = new TableView("LocationList3");
		myTable.setModel(new JCOTableViewModel(locationList));
    // Column indices here sit one above the JCo field indices: the DATE field is filled at index 5
    // but typed as DATE on column 6, so column 4 is the LOCSH field.
    myTable.setColumnType(TableColumnType.INPUT,4);
		myTable.setHeaderText("Table with rowspan and colspan");
    
		myTable.setVisibleRowCount(6);
    myTable.setSelectionMode(TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS);
		
    // Column 2 is the LOCTP field; its header sort is routed to onSort, which reloads the rows
    // rather than sorting the existing ones.
    TableColumn planVar = myTable.getColumn(2);

    planVar.setOnHeaderSort("onSort");
    planVar.setSortState(TableSortState.ASCENDING);
    
		// Only the header text of column 1 (PLVAR) changes; the underlying field name stays the
		// same.
		myTable.setColumnName("Plan Variante", 1);    

		// With 6 visible rows and paging by page, the 16 rows fall into pages of 6, 6 and 4, and
		// each page change calls onNavigate.
		myTable.setNavigationMode(TableNavigationMode.BYPAGE);
		myTable.setOnNavigate("onNavigate");

		myTable.setFillUpEmptyRows(true);
    
    // Make Date column editable
    myTable.setColumnType(TableColumnType.INPUT,6);
    myTable.getColumn(6).setDataType(DataType.DATE);
    
    // Make number column editable
    myTable.setColumnType(TableColumnType.INPUT,7);
    
    // set key column
    myTable.setKeyColumn(5);
    
    // Header clicks go to onHeaderClick, which writes the event details to the page output.
    myTable.setOnHeaderClick("onHeaderClick");
    
    myTable.setDesign(TableViewDesign.STANDARD);
    
    TableColumn location = myTable.getColumn(3);
    location.setOnItemClick("linkClicked");
    // Column 3 (LOCID) shows links, and clicking one raises the "linkClicked" event set on the
    // line above.
    myTable.setColumnType(TableColumnType.LINK,3);
    
    // Only cells in column 1 raise "onCellClick"; clicks in other cells do not.
    myTable.setOnCellClick(1,"onCellClick");
    
    // check if we had a table view before
		TableView oldTable = (com.torberel.htmlb.table.TableView) getPageContext().getComponentForId("LocationList3");
		// The lookup returns the component registered under "LocationList3" from the earlier
		// request, if there is one, so a first render starts with no selection.
		if (oldTable != null)
		{
			// take over the row selection from oldTable
			myTable.useRowSelection(oldTable);
		}
		         
		// check if we have received a "onNavigate" event
		if (nevent != null)
		{
			// adjust scrolling position
			myTable.setVisibleFirstRow(nevent.getFirstVisibleRowAfter());
			// adjust visible row count
			myTable.setVisibleRowCount(nevent.getVisibleRowCount());
		}
    
    // This runs after the settings above and the navigation values that follow, so the form gets
    // the fully configured view.
    form.addComponent(myTable);

  }

  /**
   * Selects every row of the current view; the loop runs from 1 through getRowCount, so row
   * numbers are 1-based.
   */
  public void onSelectAll(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {
    for (int i=1;i<=myTable.getRowCount();i++)
    {
      myTable.selectRow(i,true);
    }
  }
  
  /**
   * Clears the selection the same way, going through rows 1 to getRowCount.
   */
  public void onDeselectAll(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {
    for (int i=1;i<=myTable.getRowCount();i++)
    {
      myTable.selectRow(i,false);
    }
  }

  /**
   * Inverts the selection by reading each row's state from the earlier component registered under
   * the id and writing the opposite state into myTable.
   */
  public void onInvertSelection(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {
    // This local variable hides the table field and holds the earlier view, not the JCo data.
    TableView table = (com.torberel.htmlb.table.TableView) getPageContext().getComponentForId("LocationList3");
    for (int i=1;i<=myTable.getRowCount();i++)
    {
      // The state is read from the earlier view, not from myTable, so the rows changed above in
      // this loop do not affect later checks.
      if (table.isRowSelected(i))
      {
        myTable.selectRow(i,false);
      }
      else
      {
        myTable.selectRow(i,true);
      }
    }
  }
    
	/**
	 * Only stores the event; the next build applies its first visible row and row count, which
	 * take precedence over the fixed count of 6.
	 */
	public void onNavigate(Event event) throws PageException
	{
		// store navigation event
		nevent = (TableNavigationEvent) event;
	}

  /**
   * Writes the header click event through TestUtil to the page's writer.
   */
  public void onHeaderClick(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {
    TestUtil.renderEvent(event,getPageContext().getWriter());
  }

  public void onCellClick(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {
    TestUtil.renderEvent(event,getPageContext().getWriter());
  }
  

  /**
   * No view setting in this class points at this handler.
   */
  public void onRowSelect(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {

    TestUtil.renderEvent(event,getPageContext().getWriter());
    
  }

  /**
   * Builds the view once at page start with the same steps as doProcessBeforeOutput, creating the
   * JCo table if it does not exist yet.
   */
  public void doInitialization() throws PageException
  {
    // create the JCo table on first use
		if (table == null)
			table = createJcoTable();

		JCO.Table locationList = table;
		Form form = getForm();

		myTable = new TableView("LocationList3");
		myTable.setModel(new JCOTableViewModel(locationList));
    myTable.setColumnType(TableColumnType.INPUT,4);
		myTable.setHeaderText("Table with rowspan and colspan");
    
		myTable.setVisibleRowCount(6);
    // This differs from doProcessBeforeOutput, which sets MULTISELECTWITHDEFAULTOPTIONS; the later
    // build replaces this view, so its mode is the one that takes effect.
    myTable.setSelectionMode(TableSelectionMode.MULTISELECTWITHOPTIONS);
		
    TableColumn planVar = myTable.getColumn(2);

    planVar.setOnHeaderSort("onSort");
    planVar.setSortState(TableSortState.ASCENDING);
    
		myTable.setColumnName("Plan Variante", 1);    

		myTable.setNavigationMode(TableNavigationMode.BYPAGE);
		myTable.setOnNavigate("onNavigate");

		myTable.setFillUpEmptyRows(true);
    
    // Make Date column editable
    myTable.setColumnType(TableColumnType.INPUT,6);
    myTable.getColumn(6).setDataType(DataType.DATE);
    
    // Make number column editable
    myTable.setColumnType(TableColumnType.INPUT,7);
    
    // set key column
    myTable.setKeyColumn(5);
    
    myTable.setOnHeaderClick("onHeaderClick");
    
    myTable.setDesign(TableViewDesign.STANDARD);
    
    TableColumn location = myTable.getColumn(3);
    location.setOnItemClick("linkClicked");
    myTable.setColumnType(TableColumnType.LINK,3);
    
    myTable.setOnCellClick(1,"onCellClick");
    
    // check if we had a table view before
		TableView oldTable = (com.torberel.htmlb.table.TableView) getPageContext().getComponentForId("LocationList3");
		if (oldTable != null)
		{
			// take over the row selection from oldTable
			myTable.useRowSelection(oldTable);
		}
		         
		// check if we have received a "onNavigate" event
		if (nevent != null)
		{
			// adjust scrolling position
			myTable.setVisibleFirstRow(nevent.getFirstVisibleRowAfter());
			// adjust visible row count
			myTable.setVisibleRowCount(nevent.getVisibleRowCount());
		}
    
    // This view is added to the form here; doProcessBeforeOutput adds its own new view as well.
    form.addComponent(myTable);



  }

  /**
   * Replaces the backing table with the same 16 rows, but with Zürich and Wien placed ahead of
   * Walldorf; it does not use the sort state or change it.
   */
  public void onSort(com.torberel.htmlb.event.Event event)
    throws PageException, IOException
  {


     
    // Assigning the field directly means later builds see the new rows, because the null check in
    // them no longer creates the default table.
    table = new JCO.Table("Table");
		table.addInfo("PLVAR", 29, 0);
		table.addInfo("LOCTP", 29, 0);
		table.addInfo("LOCID", 29, 0);
		table.addInfo("LOCSH", 29, 0);
		table.addInfo("LOCTX", 29, 0);
		// The DATE field is 8 long, the same length as the "00000000" values written to it.
		table.addInfo("DATE" , JCO.TYPE_DATE, 8);
		table.addInfo("NUMBER", 2, 8);
		table.appendRow();
		table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000485", 2);
		table.setValue("Zürich", 3);
		table.setValue("Schulungszentrum Zürich", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
		table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000486", 2);
		table.setValue("Wien", 3);
		table.setValue("Schulungszentrum Wien",4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000484", 2);
		table.setValue("\"Walldorf\"", 3);
		table.setValue("Schulungszentrum Walldorf", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000733", 2);
		table.setValue("Los Angeles", 3);
		table.setValue("Los Angeles Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000734", 2);
		table.setValue("Philadelphia", 3);
		table.setValue("Philadelphia Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000736", 2);
		table.setValue("Atlanta", 3);
		table.setValue("Atlanta Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000737", 2);
		table.setValue("Chicago", 3);
		table.setValue("Chicago Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000738", 2);
		table.setValue("New York", 3);
		table.setValue("New York Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000739", 2);
		table.setValue("Montreal", 3);
		table.setValue("Montreal Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000740", 2);
		table.setValue("Toronto", 3);
		table.setValue("Toronto Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000741", 2);
		table.setValue("London", 3);
		table.setValue("London Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000742", 2);
		table.setValue("Hamburg", 3);
		table.setValue("Hamburg Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000743", 2);
		table.setValue("Berlin", 3);
		table.setValue("Berlin Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000744", 2);
		table.setValue("Dresden", 3);
		table.setValue("Dresden Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000744", 2);
		table.setValue("Frankfurt", 3);
		table.setValue("Frankfurt Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000744", 2);
		table.setValue("Mexico", 3);
		table.setValue("Mexico Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    



  }

  /**
   * No input is read back into the JCo table here, so values typed into the INPUT columns are not
   * stored by this page.
   */
  public void doProcessAfterInput() throws PageException
  {
  }

	/**
	 * Fills the table field with 16 rows, Walldorf first, and returns the same object; callers
	 * also assign the result to the field, so both references point to one table.
	 */
	private JCO.Table createJcoTable()
	{
		table = new JCO.Table("Table");
		table.addInfo("PLVAR", 29, 0);
		table.addInfo("LOCTP", 29, 0);
		table.addInfo("LOCID", 29, 0);
		table.addInfo("LOCSH", 29, 0);
		table.addInfo("LOCTX", 29, 0);
		// These are the seven fields, at indices 0 to 6, that each row's setValue calls fill by
		// position.
		table.addInfo("DATE" , JCO.TYPE_DATE, 8);
		table.addInfo("NUMBER", 2, 8);
		// appendRow adds a row and moves to it, so the setValue calls that follow fill that new
		// row before the next appendRow.
		table.appendRow();
		table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000484", 2);
		table.setValue("\"Walldorf\"", 3);
		table.setValue("Schulungszentrum Walldorf", 4);
		table.setValue("00000000", 5);
    table.setValue("123456", 6);    
		table.appendRow();
		table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000485", 2);
		table.setValue("Zürich", 3);
		table.setValue("Schulungszentrum Zürich", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
		table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000486", 2);
		table.setValue("Wien", 3);
		table.setValue("Schulungszentrum Wien",4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000733", 2);
		table.setValue("Los Angeles", 3);
		table.setValue("Los Angeles Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000734", 2);
		table.setValue("Philadelphia", 3);
		table.setValue("Philadelphia Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000736", 2);
		table.setValue("Atlanta", 3);
		table.setValue("Atlanta Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000737", 2);
		table.setValue("Chicago", 3);
		table.setValue("Chicago Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000738", 2);
		table.setValue("New York", 3);
		table.setValue("New York Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000739", 2);
		table.setValue("Montreal", 3);
		table.setValue("Montreal Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000740", 2);
		table.setValue("Toronto", 3);
		table.setValue("Toronto Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000741", 2);
		table.setValue("London", 3);
		table.setValue("London Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000742", 2);
		table.setValue("Hamburg", 3);
		table.setValue("Hamburg Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000743", 2);
		table.setValue("Berlin", 3);
		table.setValue("Berlin Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		// LOCID 50000744 is used here and again for Frankfurt and Mexico, so it does not tell
		// those rows apart.
		table.setValue("50000744", 2);
		table.setValue("Dresden", 3);
		table.setValue("Dresden Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000744", 2);
		table.setValue("Frankfurt", 3);
		table.setValue("Frankfurt Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		table.appendRow();
    table.setValue("01", 0);
		table.setValue("F", 1);
		table.setValue("50000744", 2);
		table.setValue("Mexico", 3);
		table.setValue("Mexico Schulungszentrum", 4);
		table.setValue("00000000", 5);
		table.setValue("123456", 6);    
		// The filled table also stays in the field, because it was assigned at the top of this
		// method.
		return table;
	}

}

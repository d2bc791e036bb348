/*
 * Builds a sample page whose TableView, with the id LocationList3, shows an 18-row JCo table. The
 * columns mix input fields, a link column, a date column and a sortable column. Both
 * doInitialization and doProcessBeforeOutput create the table on first use and build a fresh view
 * over the shared table field. Each build copies the row selection from any view the page context
 * already holds under that id, then applies the last navigation event kept in nevent. The event
 * handlers change row selection on myTable, store navigation state, rebuild the table data, or
 * write the event into the page output.
 */
package com.torberel.htmlb.samples.page;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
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

import java.util.Date;

public class TableTestPage extends DynPage { 
	/**
	 * Holds the view last assigned, either by a builder method or by doProcessAfterInput from the
	 * page context; the selection handlers read its row count and change its rows.
	 */
	TableView myTable;
	/**
	 * Last navigation event stored by onNavigate; it is never cleared, so every later build
	 * reapplies its first visible row and row count.
	 */
	TableNavigationEvent nevent;
	/**
	 * Row data shared by every build; it is null until the first builder call creates it, and
	 * onSort replaces it.
	 */
	JCoTable table = null;

	public void doProcessBeforeOutput() throws PageException {
		// Creates the data only once per page instance, so later builds reuse the same JCoTable
		// instead of building new rows.
		if (table ==null) {
			table = createJcoTable();
		}
        JCoTable locationList = table;
		Form form = getForm();
		myTable = new TableView("LocationList3");
		// The model is built on the table held right now, so replacing the field changes what the
		// next build shows.
		myTable.setModel(new JCOTableViewModel(locationList));
		myTable.setColumnType(TableColumnType.INPUT, 4);
		myTable.setHeaderText("Table with rowspan and colspan");
		// Six rows per view: the 18 rows fill three views of six.
		myTable.setVisibleRowCount(6);
		// This differs from doInitialization, which sets MULTISELECTWITHOPTIONS; the mode rendered
		// depends on which builder ran last.
		myTable.setSelectionMode(TableSelectionMode.MULTISELECTWITHDEFAULTOPTIONS);

		// Column 2 routes header sorting to onSort by name, and its state is set to ascending on
		// every build.
		TableColumn column2 = myTable.getColumn(2);
		column2.setOnHeaderSort("onSort"); // $JL-EXC$
		column2.setSortState(TableSortState.ASCENDING);

		myTable.setColumnName("Plan Variante", 1);

		myTable.setNavigationMode(TableNavigationMode.BYPAGE);

		// The string matches the method onNavigate below, which only stores the event; the stored
		// event takes effect in the next build.
		myTable.setOnNavigate("onNavigate"); // $JL-EXC$
		myTable.setFillUpEmptyRows(true);

		myTable.setColumnType(TableColumnType.INPUT, 6);
		// Column 6 gets a date data type, which matches the sixth record field, DATE.
		myTable.getColumn(6).setDataType(DataType.DATE); //$JL-EXC$
		myTable.setColumnType(TableColumnType.INPUT, 7);
		myTable.setKeyColumn(5);

		myTable.setOnHeaderClick("onHeaderClick"); // $JL-EXC$
		myTable.setDesign(TableViewDesign.STANDARD);
        
        myTable.getColumn(3).setOnItemClick("linkClicked"); //$JL-EXC$
        // Column 3 is shown as links, and their clicks go to linkClicked as set on the line above.
        myTable.setColumnType(TableColumnType.LINK, 3); //$JL-EXC$
		// Clicks on cells of column 1 go to onCellClick.
		myTable.setOnCellClick(1, "onCellClick"); //$JL-EXC$
		
		// Each build creates a new view, so selections survive only by copying them from the view
		// the context already holds under the same id. On a request where none exists, the lookup
		// yields null and the copy is skipped.
		TableView oldTable = (TableView) getPageContext().getComponentForId("LocationList3");
		if (oldTable != null) {
			myTable.useRowSelection(oldTable);
		}
		// Runs after the defaults above, so the event's first row and row count override the six
		// rows set earlier.
		if (nevent != null) {
			myTable.setVisibleFirstRow(nevent.getFirstVisibleRowAfter());
			myTable.setVisibleRowCount(nevent.getVisibleRowCount());
		}

		form.addComponent(myTable);
	}
	
	/**
	 * Selects rows 1 through getRowCount inclusive, since rows are numbered from 1 in these loops.
	 */
	public void onSelectAll(Event e)
	throws PageException, java.io.IOException
	{
		
		for (int i = 1; i <= myTable.getRowCount(); i++) { // $JL-EXC$
			myTable.selectRow(i, true);
		}
	}

	
	/**
	 * Same 1-based range as onSelectAll, but clears each row instead.
	 */
	public void onDeselectAll(Event e)
	throws PageException, java.io.IOException
	{
		for (int i = 1; i <= myTable.getRowCount(); i++) { // $JL-EXC$
			myTable.selectRow(i, false);
		}
	}
	
	/**
	 * Reads each row's state from the view in the page context and writes the opposite into
	 * myTable. The inversion therefore follows the submitted selection, not changes made earlier
	 * in this loop.
	 */
	public void onInvertSelection(Event e)
	throws PageException, java.io.IOException
	{
		// This local table hides the JCoTable field of the same name for the rest of the method.
		TableView table = (TableView) getPageContext().getComponentForId("LocationList3");
		for (int i = 1; i <= myTable.getRowCount(); i++) { // $JL-EXC$
			if (table.isRowSelected(i)) { // $JL-EXC$
				myTable.selectRow(i, false);
			} else {
				myTable.selectRow(i, true);
			}
		}
	}
	
	
	/**
	 * The cast assumes the event is a TableNavigationEvent; nothing changes on screen until a
	 * builder applies nevent.
	 */
	public void onNavigate(Event ev) throws PageException {
		nevent = (TableNavigationEvent) ev; // $JL-EXC$
	}

	/**
	 * Writes the event details through the page writer; onCellClick, onRowSelect and linkClicked
	 * do the same.
	 */
	public void onHeaderClick(Event e)
		throws PageException, java.io.IOException {
		TestUtil.renderEvent(e, getPageContext().getWriter());
	}
	
	public void onCellClick(Event e)
	throws PageException, java.io.IOException {
		TestUtil.renderEvent(e, getPageContext().getWriter());
	}

	public void onRowSelect(Event e)
		throws PageException, java.io.IOException {
		TestUtil.renderEvent(e, getPageContext().getWriter());
	}

	/**
	 * Handler of the links in column 3; echoes the event details into the page output.
	 */
	public void linkClicked(Event e)
		throws PageException, java.io.IOException {
		TestUtil.renderEvent(e, getPageContext().getWriter());
	}

	/**
	 * Same construction as doProcessBeforeOutput except for the selection mode, so a change to the
	 * view setup has to be made in both methods.
	 */
	public void doInitialization() throws PageException {
		
		if (table ==null) {
			table = createJcoTable();
		}
        JCoTable locationList = table;
		Form form = getForm();
		myTable = new TableView("LocationList3");
		myTable.setModel(new JCOTableViewModel(locationList));
		myTable.setColumnType(TableColumnType.INPUT, 4);
		myTable.setHeaderText("Table with rowspan and colspan");
		myTable.setVisibleRowCount(6);
		// Differs from the WITHDEFAULTOPTIONS mode set in doProcessBeforeOutput.
		myTable.setSelectionMode(TableSelectionMode.MULTISELECTWITHOPTIONS);

		TableColumn column2 = myTable.getColumn(2);
		column2.setOnHeaderSort("onSort"); // $JL-EXC$
		column2.setSortState(TableSortState.ASCENDING);

		myTable.setColumnName("Plan Variante", 1);

		myTable.setNavigationMode(TableNavigationMode.BYPAGE);

		myTable.setOnNavigate("onNavigate"); // $JL-EXC$
		myTable.setFillUpEmptyRows(true);

		myTable.setColumnType(TableColumnType.INPUT, 6);
		myTable.getColumn(6).setDataType(DataType.DATE); //$JL-EXC$
		myTable.setColumnType(TableColumnType.INPUT, 7);
		myTable.setKeyColumn(5);

		myTable.setOnHeaderClick("onHeaderClick"); // $JL-EXC$
		myTable.setDesign(TableViewDesign.STANDARD);
        
        myTable.getColumn(3).setOnItemClick("linkClicked"); //$JL-EXC$
        myTable.setColumnType(TableColumnType.LINK, 3); //$JL-EXC$
		myTable.setOnCellClick(1, "onCellClick"); //$JL-EXC$

		// Same selection carry-over as in doProcessBeforeOutput; the id string must match the one
		// given to the new view.
		TableView oldTable = (TableView) getPageContext().getComponentForId("LocationList3");
		if (oldTable != null) {
			myTable.useRowSelection(oldTable);
		}
		if (nevent != null) {
			myTable.setVisibleFirstRow(nevent.getFirstVisibleRowAfter());
			myTable.setVisibleRowCount(nevent.getVisibleRowCount());
		}

		form.addComponent(myTable);
	}

	/**
	 * Replaces the table field with a newly built 18-row table holding the same values as
	 * createJcoTable, including its empty row. The next build shows it, and every date cell gets
	 * the time of this call.
	 */
	public void onSort(Event e)
	throws PageException, java.io.IOException {
		
		
		JCoRecordMetaData metaData =
		     JCo.createRecordMetaData( "MyRecord" );

		metaData.add( "PLVAR", 29, 1, 1, 1, 1);
		metaData.add( "LOCTP", 29, 1, 1, 1, 1);
		metaData.add( "LOCID", 29, 1, 1, 1, 1);
		metaData.add( "LOCSH", 29, 1, 1, 1, 1);
		metaData.add( "LOCTX", 29, 1, 1, 1, 1);
		metaData.add( "DATE", 1, 1, 1, 1, 1);
		metaData.add( "NUMBER", 2, 5, 1, 1, 1);
		// Locks the layout so no more fields are added before a table is created from it.
		metaData.lock();

		
		// Assigns the field directly, so the earlier table and its rows are no longer used by
		// later builds.
		table = JCo.createTable(metaData);
		
		// appendRow moves the row pointer to the new row, so each following setValue fills that
		// row by field index, counting from 0.
		table.appendRow();
		table.setValue(0, "1");
		table.setValue(1, "adasda");
		table.setValue(2, "50000484");
		table.setValue(3, "\"Walldorf\"");
		table.setValue(4, "Schulungszentrum Walldorf");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		table.appendRow();
		table.setValue(0, "2");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "3");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "4");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "5");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "6");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");
		
		
		
		table.appendRow();
		table.setValue(0, "7");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "8");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "9");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "10");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "11");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "12");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		// Appended with no values set, this leaves an empty row between the rows numbered 12 and
		// 13 in field 0.
		table.appendRow();

		table.appendRow();
		table.setValue(0, "13");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "14");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "15");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "16");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "17");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

	}

	/**
	 *
	 * @see com.torberel.htmlb.page.DynPage#doProcessAfterInput()
	 */
	public void doProcessAfterInput() throws PageException   {
		// A new page serves each request: the event handlers work on the view that came back.
		myTable = (TableView) getPageContext().getComponentForId("LocationList3");
	}
	
	/**
	 * Builds a seven-field record layout and fills 18 rows: twelve numbered rows, one empty row,
	 * then five more numbered rows.
	 */
	private JCoTable createJcoTable() {
		JCoRecordMetaData metaData =
		     JCo.createRecordMetaData( "MyRecord" );

		metaData.add( "PLVAR", 29, 1, 1, 1, 1);
		metaData.add( "LOCTP", 29, 1, 1, 1, 1);
		metaData.add( "LOCID", 29, 1, 1, 1, 1);
		metaData.add( "LOCSH", 29, 1, 1, 1, 1);
		metaData.add( "LOCTX", 29, 1, 1, 1, 1);
		metaData.add( "DATE", 1, 1, 1, 1, 1);
		metaData.add( "NUMBER", 2, 5, 1, 1, 1);
		// The layout is locked before createTable builds the table from it.
		metaData.lock();

		
		JCoTable table = JCo.createTable(metaData);
		
		// Each appendRow makes the new row current, so the setValue calls below write into it by
		// field index.
		table.appendRow();
		table.setValue(0, "1");
		table.setValue(1, "adasda");
		table.setValue(2, "50000484");
		table.setValue(3, "\"Walldorf\"");
		table.setValue(4, "Schulungszentrum Walldorf");
		// Each date cell holds the time the row was built, so the values differ slightly between
		// rows and between builds.
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		table.appendRow();
		table.setValue(0, "2");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "3");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "4");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "5");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "6");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");
		
		
		
		table.appendRow();
		table.setValue(0, "7");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "8");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "9");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "10");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "11");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "12");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		// This row gets no values and stays empty, matching the row onSort inserts at the same
		// place.
		table.appendRow();

		table.appendRow();
		table.setValue(0, "13");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "14");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "15");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "16");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");

		
		table.appendRow();
		table.setValue(0, "17");
		table.setValue(1, "F");
		table.setValue(2, "50000485");
		table.setValue(3, "\"Zurich\"");
		table.setValue(4, "Schulungszentrum Z?rich");
		table.setValue(5, new Date());
		table.setValue(6, "123456");
		
		// The caller stores this table in the field, and later builds reuse it.
		return table;
	}
	

}

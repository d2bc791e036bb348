/*
 * Builds a table page with server-side and client-side cell events, and keeps its scroll position
 * and row selection between requests. doProcessBeforeOutput creates a fresh TableView named
 * "TableTest" on each pass, with a 14-row model, and adds it to the form through a grid layout.
 * The onNavigate and onClick handlers store the table they find under that name and its first
 * visible row in two fields. The next build reads those fields back through useRowSelection and
 * setVisibleFirstRow. getJSFunctionForCol2 supplies the JavaScript that the client-event columns
 * run.
 */
package com.torberel.htmlb.test;

import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;

/**
 * The class contains function to create the table pages
 */
public class TableClientEventsPage extends DynPage{

	/**
	 * First visible row passed to setVisibleFirstRow; starts at 0 and is changed only by the two
	 * event handlers.
	 */
	private int firstRow = 0;
	/**
	 * Table fetched by name in the last event handler; null until a handler has run, and handed to
	 * useRowSelection so earlier selections carry over.
	 */
	private TableView oldTable;	
	
	
	/**
	 *  Nothing to initialize for this page.
	 */
	public void doInitialization() throws PageException
	{	
	}
	/**
	 * No input processing is needed for this page.
	 */  
	public void doProcessAfterInput() throws PageException
	{
	}
	/**
	  * Builds the table with server and client events and adds it to the form.
	  */
	public void doProcessBeforeOutput() throws PageException
	{
		
		// Holds the table in its single cell (1,1); the grid, not the table, is what gets added to
		// the form.
		GridLayout gl = new GridLayout();
		// create a TableView to which the API user can add columns and rows
		TableView myTable = new TableView("TableTest");
		myTable.setWidth("100%");
		myTable.setDesign(TableViewDesign.STANDARD);
		// The model is rebuilt from constant data on every pass, so only selection and scroll
		// state survive through the fields.
		myTable.setModel(createTable());
		// Column 1 fires only the server handler onClick, column 2 only the client script, and
		// column 3 both, each set up with the same two calls.
		TableColumn clickColumn = myTable.getColumn(1);
		clickColumn.setOnCellClick("onClick");
		clickColumn = myTable.getColumn(2);
		clickColumn.setOnClientCellClick(getJSFunctionForCol2());
		clickColumn = myTable.getColumn(3);
		clickColumn.setOnCellClick("onClick");
		clickColumn.setOnClientCellClick(getJSFunctionForCol2());
		
		// Column 4 is shown as a link whose target comes from the model column "LINK" rather than
		// from its own cell.
		myTable.setColumnType(TableColumnType.LINK, 4);	
		myTable.setLinkColumnKey("LINK", 4);
		
		// Column 7 is shown as an image link, with its target also taken from "LINK".
		myTable.setColumnType(TableColumnType.IMAGELINK, 7);	
		myTable.setLinkColumnKey("LINK", 7);
		
		// The LINK column's tooltip is read per row from the LOCTX column.
		TableColumn linkTooltip = myTable.getColumn("LINK");
		linkTooltip.setTooltipColumnKey("LOCTX");
		// Client script on row selection that alerts the clicked row key and then the keys of all
		// selected rows.
		myTable.setOnClientRowSelection("alert('you clicked on row with key '+htmlbevent.obj.getClickedRowKey());alert('The selected rowkeys are '+htmlbevent.obj.getSelectedRowKeys())");
		
		TableColumn column = myTable.getColumn("LOCTX");
		column.setWrapping(true);
		myTable.setHeaderText("TableView with client events");
		// Shows 8 of the 14 model rows at a time, so the rest are reached through navigation,
		// which raises onNavigate.
		myTable.setVisibleRowCount(8);
		// On the first pass oldTable is still null, since no handler has run yet.
		myTable.useRowSelection(oldTable);
		myTable.setVisibleFirstRow(firstRow);
		myTable.setSelectionMode(TableSelectionMode.MULTISELECT);
		myTable.setColumnName("Cells with server event", 1);
		myTable.setColumnName("Cells with client event", 2);
		myTable.setColumnName("Cells with server and client event", 3);
		myTable.setColumnName("client event disables Button", 5);
		myTable.setColumnName("Link", 4);
		myTable.setNavigationMode(TableNavigationMode.BYLINE);
		myTable.setOnNavigate("onNavigate");
		
		// The client scripts above read row and column data through htmlbevent.obj; the JavaScript
		// object is switched on here along with them.
		myTable.setJsObjectNeeded(true);
		// Column 3 is made the key column, the source of the row keys that the client scripts
		// display.
		myTable.setKeyColumn(3);

		
		gl.addComponent(1,1 , myTable);
		getForm().addComponent(gl);

	}
	/**
		 * Example for js code that will be triggered on the client!
		 */
	public String getJSFunctionForCol2()
	{
	// Produces two alert statements run one after the other: the clicked row key, then the clicked
	// column.
	StringBuffer script = new StringBuffer();
	script.append("alert('you clicked on rowkey: ' + ");
	script.append("htmlbevent.obj.getClickedRowKey()");
	script.append(");");
	script.append("alert('the column was: ' + ");
	script.append("htmlbevent.obj.getClickedColumn()");
	script.append(");");
	return script.toString();
	}
 

	//----------------
	//----------------
	//-----  Events --
	//----------------
	//----------------
	/**
	 * Navigate event handler implementation
	 */
	public void onNavigate(Event event) throws PageException, IOException
	{	
		// Assumes the event is a TableNavigationEvent; any other event type would fail this cast.
		firstRow = ((TableNavigationEvent)event).getFirstVisibleRowAfter();
		oldTable = (TableView)this.getComponentByName("TableTest");
	}

	/**
		 * Event handler implementation
		 */
	public void onClick(Event event) throws PageException, IOException
	 {	
		// Writes the event details straight to the page output.
		TestUtil.renderEvent(event,getPageContext().getWriter());
		// Stores the table and its current first visible row so that the next build keeps the same
		// scroll position after a cell click.
		oldTable = (TableView)this.getComponentByName("TableTest");
		firstRow = oldTable.getVisibleFirstRow();
	}
	//----------------
	//----------------
	//---Create Table-
	//----------------
	//----------------  
	/**
	* Create table
	*/
	private DefaultTableViewModel createTable()
	{
		
		// Seven column names; every data row holds one value per name, in the same order.
		String[] columnNames = {"PLVAR","LOCTP","LOCID","LOCSH","LOCTX","LINK", "IMAGELINK"};
		String[][] tableData =
			{
				{"01","F","017\"06554","Walldorf","Schulungszentrum Walldorf","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"02","F","01706555","Z\u00fcrich","Schulungszentrum Z\u00fcrich","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}, 
				{"03","F","01706556","Frankfurt","Schulungszentrum Frankfurt","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"04","F","01706557","Basel","Schulungszentrum Basel","","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"05","F","01706558","Berlin","Schulungszentrum Berlin","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}, 
				{"06","F","01706559","Wien","Schulungszentrum Wien","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"07","F","01706550","Prag","Schulungszentrum Prag","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}, 
				{"08","F","01706551","Palo Alto","Schulungszentrum Palo Alto","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"09","F","01706552","K\u00f6ln","Schulungszentrum K\u00f6ln","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"10","F","01706553","Dresden","Schulungszentrum Dresden","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"11","F","01706511","Leipzig","Schulungszentrum Leipzig","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}, 
				{"12","F","01706512","London","Schulungszentrum London","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"},
				{"13","F","01706513","Paris","Schulungszentrum Paris","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}, 
				{"14","F","01706514","Madrid","Schulungszentrum Madrid","http://www.vendor.example","http://www.vendor.example/global/images/vendor_logo.gif"}
			};
		
			// Model of 14 rows by 7 columns, built from the arrays above.
			return new DefaultTableViewModel (tableData,columnNames); 
		
	}










}

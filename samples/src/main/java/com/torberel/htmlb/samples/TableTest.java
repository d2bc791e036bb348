package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.enum_.TableViewDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that renders a sample HTMLB TableView backed by an in-memory JCo table. GET builds the
 * initial table, POST rebuilds it or reports the event that the browser submitted.
 */
public class TableTest extends HttpServlet {
	/**
	 * Creates a HTMLB document that will be send to the client.
	 * The TableView is filled with JCO.Table data.
	 * 
	 * @param theRequest
	 *            The request that is send from the client.
	 * @param theResponse
	 *            The response of this HTTP-dialog.
	 * @exception ServletException
	 * @exception IOException
	 */
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		//Creates a new page context
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
		//create the document that will be used to add the components
		Document myDocument = myContext.createDocument("Table Test");
		//the jco table from memory
		JCoTable locationList = createJcoTable();
		//create a Form to wrap some components
		Form form = new Form();

		//create a TableView
		TableView myTable = new TableView("LocationList3");
		//Use the JCOTableViewModel
		myTable.setModel(new JCOTableViewModel(locationList));
		//Make column 4 an input column and disable its cell in row 1
		myTable.setColumnType(TableColumnType.INPUT, 4);
		// Row and column indices here start at 1. Row 1 of column 4 is still drawn as an input
		// column but cannot be edited.
		myTable.setCellDisabled(1, 4, true);
		//mark the cell 2,4 as invalid
		myTable.setCellInvalid(2, 4, true);
		//Set the header text
		myTable.setHeaderText("Table with rowspan and colspan");
		//Set the height of the table (in rows)
		myTable.setVisibleRowCount(6);
		//Allow single row selection
		myTable.setSelectionMode(TableSelectionMode.SINGLESELECT);
		//Set the name for the column
		myTable.setColumnName("Plan Variante", 1);
		//Navigate by page
		myTable.setNavigationMode(TableNavigationMode.BYPAGE);
		//Table by page calls this method with a TableNavigationEvent
		myTable.setOnNavigate("onNavigate");
		//Draw all rows, even those that are empty (not included in the model)
		myTable.setFillUpEmptyRows(true);
		//Center the cells of column 5
		myTable.setCellHAlignment(-1,5,CellHAlign.CENTER);
		// Shown only when the model has no rows. createJcoTable always fills rows, so this text
		// never appears here.
		myTable.setEmptyTableText("The JCO.Table is empty");
		//This method will be called if the user selects a row within the table
		myTable.setOnRowSelection("RowClick");
		//let the columns 6 and 7 always be text inputfields
		myTable.setColumnType(TableColumnType.INPUT, 6);
		myTable.setColumnType(TableColumnType.INPUT, 7);
		//put the selection on row 5
		myTable.selectRow(5,true);
		// These getIndex results are discarded. Each call throws if the requested column does not
		// exist in the model.
		myTable.getColumn(1).getIndex();
		myTable.getColumn(3).getIndex();
		myTable.getColumn(5).getIndex();
		//the value of column 5 will be part of the event data of the row
		myTable.setKeyColumn(5);
		//this method will be called when a header cell is clicked
		myTable.setOnHeaderClick("onHeaderClick");
		//use the standard design
		myTable.setDesign(TableViewDesign.STANDARD);
		//sets a method for the link in column 3
		myTable.getColumn(3).setOnItemClick("linkClicked");
		//output the key values of the rows
		for ( int i = 1; i <= myTable.getRowCount(); i++ ) {
			// Row keys come from key column 5, which is set just above, so this loop must stay
			// after setKeyColumn. The key is printed directly after the index with no separator,
			// so row 1 with key "x" prints as "Key 1x".
			System.out.println("Key " + i + myTable.getRowKey(i));
		}
		// now change the column type from a text column to a link column
		myTable.setColumnType(TableColumnType.LINK,3);
		//Add the table to the form
		form.addComponent(myTable);
		//Some space
		form.addRawText("<BR><BR>");

		// The form, with its table inside, must be added before render. Components added after
		// rendering are not written to the response.
		myDocument.addComponent(form);
		//write the document to the out stream
		TestUtil.logMessage("rendering document");
		// The page is written to the response through the page context. The table id
		// "LocationList3" is how doPost finds this table again.
		myDocument.render(myContext);
		TestUtil.logMessage("document rendered");
	}

	
	/**
	 * Creates a HTMLB document that will be send to the client
	 * and redraws the JCO.Table according to the event.
	 * 
	 * @param theRequest
	 *            The request that is send from the client.
	 * @param theResponse
	 *            The response of this HTTP-dialog.
	 * @exception IOException
	 */
	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		// A fresh page context is built from the posted request, so the event and the previous
		// component state are read from this request.
		IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);
		Event myEvent = myContext.getCurrentEvent();
		//get the parameter names
		theRequest.getParameterNames();
	
		//create a document
		Document myDocument = myContext.createDocument("Table Test");
		// The cast assumes the factory returns a PageContext. getComponentForId rebuilds the table
		// that was posted under the id used in doGet.
		PageContext pc = (PageContext)myContext;
		TableView table = (TableView)pc.getComponentForId("LocationList3");
	
		//The events have some specific data. Do a typecast and retrieve the data
		if ( myEvent == null ) {
			// With no event, the full initial page is rendered by doGet. Control then falls
			// through to the render call at the end of this method, so this document is rendered
			// too.
			doGet(theRequest,theResponse);
		} else {
			if ( myEvent instanceof TableNavigationEvent ) {
				// The loop below assumes the posted table has at least 16 rows. The 17-row sample
				// meets that, but a smaller model may fail in getRowKey.
				TableNavigationEvent event = (TableNavigationEvent)myEvent;
				table.getRowCount();
				for ( int i = 1; i <= 16; i++ ) {
					System.out.println("RowKeys: " + i + table.getRowKey(i));
				}
				// The table is rebuilt from the same fixed data, because no model state is kept
				// between requests.
				JCoTable locationList = createJcoTable();
				//skip an empty table
				if ( locationList.getNumRows() != 0 ) {
					Form form = new Form();
					myDocument.addComponent(form);
					//The TableView
					TableView myTable3 = new TableView("LocationList3");
					//Use the JCOTableViewModel
					myTable3.setModel(new JCOTableViewModel(locationList));
					//Set the header text
					myTable3.setHeaderText("Table with multiple pages");
					//take over the navigation state of the event
					if ( event.getComponentName().equals("LocationList3") ) {
						// The paging state is taken over only when the event came from this table.
						// Otherwise the new table starts at its default first row.
						myTable3.setVisibleRowCount(event.getVisibleRowCount());
						// Uses the first row after navigation, not before it. For example, with 6
						// visible rows a page forward from row 1 gives 7.
						myTable3.setVisibleFirstRow(event.getFirstVisibleRowAfter()); //the first visible row AFTER navigation
					}
					//allow multi selection
					myTable3.setSelectionMode(TableSelectionMode.MULTISELECT);
					//Set the name for the column
					myTable3.setColumnName("Plan Variante", 1);
					//Select to navigate by lines
					myTable3.setNavigationMode(TableNavigationMode.BYLINE);
					//Add the method to call after navigation has been done
					myTable3.setOnNavigate("onNavigate");
					//Make column 3 a link column
					myTable3.setColumnType(TableColumnType.LINK, 3);
					//Set the link to fire onLinkClick when a value of this column is clicked
					myTable3.getColumn(3).setOnItemClick("onLinkClick");
					//set a tool tip to an column
					myTable3.getColumn(3).setTooltipColumnKey("LOCSH");
					// Looking up the column by name relies on LOCSH being one of the fields
					// defined in createJcoTable.
					myTable3.getColumn("LOCSH").setType(TableColumnType.INPUT);
					//Span the cell 3,2 over three columns and three rows
					myTable3.setColspanForCell(3,2,3);
					// Colspan and rowspan are both 3 from cell (3,2), so the cell covers rows 3 to
					// 5 and columns 2 to 4.
					myTable3.setRowspanForCell(3,2,3);
					//Center the cell 3,2
					myTable3.setCellHAlignment(3,2,CellHAlign.CENTER);
					//this column will be used as the key of the rows
					myTable3.setKeyColumn(3);
					//this column will be used to set a key event property to a row.
					myTable3.addKeyColumn(4);
					//Draw all rows, even those that are empty (not included in the model)
					myTable3.setFillUpEmptyRows(true);
					//Set the click method for an cell
					myTable3.setOnCellClick(1,"Tell Me");
					// The selection is copied from the posted table. This needs table to be
					// non-null, which means the posted form must contain "LocationList3".
					myTable3.setOnHeaderClick("onHeaderClick");
					//take over the selected rows of the submitted table
					myTable3.useRowSelection(table);
					//add the table to the form
					form.addComponent(myTable3);
					//add some space
					form.addRawText("<BR><BR>");
				}
			} else
				if ( myEvent instanceof LinkClickEvent ) {
					// Event text is escaped before it goes out as raw HTML. The class name comes
					// from code, so it is written as is.
					LinkClickEvent event = (LinkClickEvent)myEvent;
					myDocument.addRawText("Action: " + escapeHtml(event.getAction()));
					myDocument.addRawText("Class: " + event.getClass());
					myDocument.addRawText("componentName " + escapeHtml(event.getComponentName()));
					System.out.println(event.getModifierData().getDataAsString());
					// The link's modifier data must be a decimal row number, otherwise parseInt
					// throws NumberFormatException.
					System.out.println(table.getRowKey(Integer.parseInt(event.getModifierData().getDataAsString())));
				}
			//output event and request data to the document
			if ( myEvent != null ) {
				// The writer is redirected into the document between push and pop, so the debug
				// output lands inside the page. Every push needs a matching pop.
				myContext.push(myDocument);
					TestUtil.renderEvent(myEvent,myContext.getWriter());
				myContext.pop();
			}
			myContext.push(myDocument);
				TestUtil.renderRequestParams(theRequest,myContext.getWriter());
			myContext.pop();
			//close the document
			myDocument.addRawText("</body></html>");
		}
		// Runs on every path, including after doGet has already rendered when there was no event.
		myDocument.render(myContext);
	}

	/**
	 * Escapes the five HTML-special characters for raw output. A null value becomes the text
	 * "null", and an empty value gives an empty string.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Creates a memory JCO.Table
	 * 
	 * @return the filled table
	 */
	private JCoTable createJcoTable() {
		// The field type codes and lengths below are passed through to JCo as given. lock()
		// freezes the metadata before createTable uses it.
		JCoRecordMetaData metaData = JCo.createRecordMetaData("MyRecord");
		
		metaData.add("PLVAR", 29, 1, 1, 1, 1);
		metaData.add("LOCTP", 29, 1, 1, 1, 1);
		metaData.add("LOCID", 29, 1, 1, 1, 1);
		metaData.add("LOCSH", 29, 1, 1, 1, 1);
		metaData.add("LOCTX", 29, 1, 1, 1, 1);
		metaData.add("DATE", 1, 1, 1, 1, 1);
		metaData.add("NUMBER", 2, 5, 1, 1, 1);
		metaData.lock();
		JCoTable table = JCo.createTable(metaData);
	
		//Add rows
		table.appendRow();
		// setValue writes to the current row, which appendRow has just moved to the newly added
		// last row.
		table.setValue(0, "1");
		table.setValue(1, "adasda");
		table.setValue(2, "50000484");
		// The double quotes are part of the stored value and are escaped by the renderer when the
		// table is drawn.
		table.setValue(3, "\"Walldorf\"");
		table.setValue(4, "Schulungszentrum Walldorf");
		table.setValue(5, new Date());
		table.setValue(6, "123456");
		//add a row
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

		table.appendRow();
		// Two rows are appended here, so the earlier one stays empty. The table ends up with 18
		// rows, one of them blank.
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
		// The caller owns the new table, and every call builds independent data.
		return table;
	}

}

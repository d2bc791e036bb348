/*
 * Serves a test page with a paged, multi-select table built from an in-memory JCo table of
 * location records. A GET builds the table inside a form, with input and link column types, a
 * hidden column, and per-cell alignment and style, then renders it. A POST reads the current event
 * from the page context and branches on it. With no event it falls back to doGet; a table
 * navigation event rebuilds the table at the reported scroll position and copies selection flags
 * from the table kept in the context; a link click writes the escaped action and component name as
 * raw text. For any event, the event and all request parameters are then written out between a
 * push and a pop of the document, and the document is rendered last.
 */
package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.TableCellStyle;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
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

public class TableTest3 extends HttpServlet
{
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
	{
		/** Create the page context. */
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

		/** Create the document */
		Document myDocument = myContext.createDocument("Table Test");

		// The row data is rebuilt by createJcoTable on every request; nothing in this class keeps
		// it between requests.
		JCoTable locationList = createJcoTable();

		// createJcoTable as shown appends rows unconditionally, so reaching the else branch, which
		// only prints to standard output and leaves the document without a table, depends on that
		// method changing.
		if (locationList.getNumRows() != 0)
			{
				Form form = new Form();
				TableView myTable = new TableView("LocationList3");
				myTable.setModel(new JCOTableViewModel(locationList, false));
				// The model is installed first because the addColumn calls reach it through
				// getModel; the columns are named by field, while the later type, alignment and
				// key settings use numeric column indexes.
				myTable.getModel().addColumn("LOCSH");
				myTable.getModel().addColumn("LOCTX");
				myTable.getModel().addColumn("LOCID");
				myTable.getModel().addColumn("PLVAR");
				myTable.getModel().addColumn("Hallo");
				myTable.setUserTypeCellRenderer(new TestCellRenderer());
				myTable.setColumnType(TableColumnType.INPUT,2);
				// PLVAR is hidden by field name here; the doPost rebuild hides LOCTP instead.
				myTable.setColumnInvisible("PLVAR");
				myTable.setHeaderText("Table with multiple pages");
				// Six visible rows per page; the TableNavigationEvent branch of doPost is what
				// rebuilds the table after a navigation step.
				myTable.setVisibleRowCount(6);
				myTable.setSummary("summary");
				myTable.setSelectionMode(TableSelectionMode.MULTISELECT);
				myTable.setNavigationMode(TableNavigationMode.BYLINE);
				myTable.setOnNavigate("onNavigate");
				myTable.setFillUpEmptyRows(true);
				myTable.setCellHAlignment(5,2,CellHAlign.RIGHT); //column, row
				myTable.setStyleForCell(5,3, TableCellStyle.SUBTOTAL);

				// Column 5 is the key column in this view, whereas the doPost rebuild keys on
				// columns 3 and 4 together.
				myTable.setKeyColumn(5);
				myTable.setOnHeaderClick("onHeaderClick");
				
				// Column 3 becomes a link column, but no item click handler is bound to it here,
				// unlike the doPost rebuild, which binds it to onLinkClick.
				myTable.setColumnType(TableColumnType.LINK,3);

				// The table goes into the form before the line breaks, and the form goes into the
				// document after both, so the breaks follow the table.
				form.addComponent(myTable);

				form.addRawText("<BR><BR>");
				myDocument.addComponent(form);

			} else
			{
				System.out.println("Table empty");
			}
		/****** The document is completed. Now you can render it *****/
		// logging
		TestUtil.logMessage("rendering document");

		/** Render the document */
		myDocument.render(myContext);

		// logging
		TestUtil.logMessage("document rendered");
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
	{
		// create a page context object for rendering
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

		// Get the current event. The event may have carried any data related to user interaction.
		Event myEvent = myContext.getCurrentEvent();
		theRequest.getParameterNames();

		// create a new document.
		Document myDocument = myContext.createDocument("Table Test");

		// If no event occurred, we are at the very beginning: redirect to doGet.
		if (myEvent == null)
		{
			doGet(theRequest, theResponse);
		}
		else
		{
			
			// Only navigation and link click events get handling of their own; any other event
			// type goes straight on to the event and parameter dump below.
			if (myEvent instanceof TableNavigationEvent)
					{

				// The cast to the concrete PageContext gives access to getComponentForId, which
				// returns the table from the previous render by its id; any other IPageContext
				// implementation would make the cast throw ClassCastException.
				PageContext pc = (PageContext) myContext;
				TableView table = (TableView) pc.getComponentForId("LocationList3");
				// Both bounds are inclusive and come from the previous table, so only rows visible
				// before the navigation step are checked; with a first row of 1 and a last row of
				// 6 that is indices 1 to 6.
				for (int i=table.getVisibleFirstRow();i<=table.getVisibleLastRow();i++)
				{
						if(table.isRowSelected(i)) 
						{
							myContext.getDataForComponentId("LocationList3","LOCSH",i);
								// The key of each selected row goes to standard output for
								// inspection.
								System.out.println("RowKey before= " + table.getRowKey(i));
						
							
						}
				}	  
						TableNavigationEvent event = (TableNavigationEvent) myEvent;

						JCoTable locationList = createJcoTable();

						if (locationList.getNumRows() != 0)
						{
							Form form = new Form();
							myDocument.addComponent(form);
							TableView myTable = new TableView("LocationList3");
					// This span is set before the model, and no cell alignment or cell style from
					// doGet is applied to the rebuilt table.
					myTable.setColspanForCell(7,2,2);

							// Unlike doGet, the one-argument constructor is used and no addColumn
							// calls follow.
							myTable.setModel(new JCOTableViewModel(locationList));
							myTable.setHeaderText("Table with multiple pages");
							// set parameters after test on current component id
							if (event.getComponentName().equals("LocationList3"))
							{
								// The scroll position is taken from the event only when the event
								// came from this table; for any other component name the new table
								// keeps its default row count and first row.
								myTable.setVisibleRowCount(event.getVisibleRowCount());
								myTable.setVisibleFirstRow(event.getFirstVisibleRowAfter());
							}
							myTable.setSelectionMode(TableSelectionMode.MULTISELECT);
							myTable.setColumnName("Plan Variante", 1);
							myTable.setNavigationMode(TableNavigationMode.BYLINE);
							myTable.setOnNavigate("onNavigate");
							myTable.setColumnType(TableColumnType.LINK,3);
							// Link clicks in column 3 carry the event name onLinkClick and show
							// LOCSH as a tooltip; column 4 shows LOCTX appended as its unit.
							myTable.getColumn(3).setOnItemClick("onLinkClick");
							myTable.getColumn(3).setTooltipColumnKey("LOCSH");
							myTable.getColumn(4).setUnitColumnKey("LOCTX");
							myTable.getColumn(4).setAppendUnit(true);
							// setKeyColumn followed by addKeyColumn makes columns 3 and 4 the key
							// columns together.
							myTable.setKeyColumn(3); 
							myTable.addKeyColumn(4);
							myTable.setFillUpEmptyRows(true);
							myTable.setOnCellClick(1,"Tell Me");
							myTable.setOnHeaderClick("onHeaderClick");
							myTable.setColumnInvisible("LOCTP");
							// Selection is copied index by index over the previous table's old
							// visible range, so flags on rows outside that range are not copied.
							for (int i=table.getVisibleFirstRow();i<=table.getVisibleLastRow();i++)
							{
							myTable.selectRow(i,table.isRowSelected(i)); 
							}

							form.addComponent(myTable);
							form.addRawText("<BR><BR>");
						}
					} else if (myEvent instanceof LinkClickEvent)
					{
						LinkClickEvent event = (LinkClickEvent) myEvent;
						// Event values are escaped before they go out as raw text; the class line
						// holds only a Java class name, which cannot contain HTML-special
						// characters.
						myDocument.addRawText("Action: " + escapeHtml(event.getAction()));
						myDocument.addRawText("Class: " + event.getClass());
						myDocument.addRawText("componentName " + escapeHtml(event.getComponentName()));
					}


			/* now render the event contained in the page context.
			 We must push the document object, so that the links of the rendered document
			 are adapted to the actual document during rendering of the event.
			 */
			if (myEvent != null)
			{
				// Each push is paired with a pop right after the writer is used, so the context is
				// back to its earlier state before the next push.
				myContext.push(myDocument);
				TestUtil.renderEvent(myEvent, myContext.getWriter());
				myContext.pop();
			}

			// render all request parameters for testing support
			myContext.push(myDocument);
			TestUtil.renderRequestParams(theRequest, myContext.getWriter());
			myContext.pop();

			// The closing tags are appended after everything else, just before the document is
			// rendered.
			myDocument.addRawText("</body></html>");

		}

		// Reached on both paths, after the doGet call as well as after the event handling.
		myDocument.render(myContext);
	}
	/**
	 * Escapes the five HTML-special characters so a value can be placed in raw HTML text or an
	 * attribute. A null value becomes the text "null" through String.valueOf. Example: <a&'>
	 * becomes &lt;a&amp;&#39;&gt;.
	 */
	private static String escapeHtml(Object value)
	{
		String text = String.valueOf(value);
		// Capacity starts at the input length and grows as needed, since each replaced character
		// adds 3 to 5 characters; '<' becomes 4 characters and '"' becomes 6.
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				// Every other character, including non-ASCII ones, is copied unchanged.
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Builds a seven-field record layout, locks it, creates a table from it and fills the rows one
	 * by one; setValue indexes 0 to 6 follow the order of the add calls, from PLVAR to NUMBER.
	 */
	private JCoTable createJcoTable()
	{
		JCoRecordMetaData structure = JCo.createRecordMetaData("MyRecord");
		structure.add("PLVAR", 29, 1, 1, 1, 1);
		structure.add("LOCTP", 29, 1, 1, 1, 1);
		structure.add("LOCID", 29, 1, 1, 1, 1);
		structure.add("LOCSH", 29, 1, 1, 1, 1);
		structure.add("LOCTX", 29, 1, 1, 1, 1);
		structure.add("DATE", 1, 1, 1, 1, 1);
		structure.add("NUMBER", 2, 5, 1, 1, 1);
		// The layout is locked before JCo.createTable uses it, so no field can be added to it
		// afterwards.
		structure.lock();
		JCoTable jTable = JCo.createTable(structure);
		// appendRow makes the new row the current one, and each following setValue writes into
		// that row.
		jTable.appendRow();
		jTable.setValue(0, "1");
		jTable.setValue(1, "adasda");
		jTable.setValue(2, "50000484");
		jTable.setValue(3, "\"Walldorf\"");
		jTable.setValue(4, "Schulungszentrum Walldorf");
		// Each row gets its own new Date, taken while the table is being filled.
		jTable.setValue(5,new Date());
		// NUMBER is set from a string, which leaves the conversion to JCo.
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "2");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");


		jTable.appendRow();
		jTable.setValue(0, "3");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	

		jTable.appendRow();
		jTable.setValue(0, "4");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

	 	jTable.appendRow();
		jTable.setValue(0, "5");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "6");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "7");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "8");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "9");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "10");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");

		jTable.appendRow();
		jTable.setValue(0, "11");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
		
		jTable.appendRow();
		jTable.setValue(0, "12");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		// Two rows are appended back to back, so the values below fill only the second one; the
		// first keeps no values set, and the table ends with 18 rows for the labels 1 to 17.
		jTable.appendRow();
		jTable.appendRow();
		jTable.setValue(0, "13");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		jTable.appendRow();
		jTable.setValue(0, "14");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		jTable.appendRow();
		jTable.setValue(0, "15");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		jTable.appendRow();
		jTable.setValue(0, "16");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		jTable.appendRow();
		jTable.setValue(0, "17");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		jTable.setValue(3, "\"Zurich\"");
		jTable.setValue(4, "Schulungszentrum Z?rich");
		jTable.setValue(5,new Date());
		jTable.setValue(6,"123456");
	
		return jTable;
	}
}

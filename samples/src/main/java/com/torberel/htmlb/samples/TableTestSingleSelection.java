/*
 * Serves a test page with a single-select, paged table over an in-memory JCo table of sixteen
 * location rows, with merged and aligned cells. A GET builds the table inside a form, with an
 * input column, spans and a centred alignment on cell 3,2, a preselected row 5 and key column 5;
 * it prints the keys of rows 1 to 6 to standard output and renders the page. A POST takes the
 * current event from the page context. Without one it falls back to doGet; a table navigation
 * event rebuilds the table at the reported scroll position and copies selection flags from the
 * table kept in the context; a link click writes the escaped action and component name. For any
 * event, the event and the request parameters are dumped before the document is rendered.
 */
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableTestSingleSelection extends HttpServlet
{
	protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException
	{
		/** Create the page context. */
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);

		/** Create the document */
		Document myDocument = myContext.createDocument("Table Test");

		// No row count check is made here, unlike doPost; setEmptyTableText supplies the text
		// shown for an empty table.
		JCoTable locationList = createJcoTable();

				Form form = new Form();
								
				TableView myTable3 = new TableView("LocationList3");
				// The table is stretched to full width, while column 4, turned into an input
				// column, gets a width of 200.
				myTable3.setWidth("100%");
				myTable3.setModel( new JCOTableViewModel(locationList));
				myTable3.setColumnType(TableColumnType.INPUT,4);
				myTable3.getColumn(4).setWidth("200");
				
				myTable3.setHeaderText("Table with rowspan and colspan");
				// Six rows per page; navigation events are handled by the TableNavigationEvent
				// branch of doPost, which rebuilds the table.
				myTable3.setVisibleRowCount(6); 
				myTable3.setSelectionMode(TableSelectionMode.SINGLESELECT);
				myTable3.setColumnName("Plan Variante", 1);
				myTable3.setNavigationMode(TableNavigationMode.BYLINE);
				myTable3.setOnNavigate("onNavigate");
				myTable3.setFillUpEmptyRows(true);
				myTable3.setCellHAlignment(5,2,CellHAlign.RIGHT); //column, row
				myTable3.setEmptyTableText("The JCO.Table is empty");
				// Cell 3,2 gets both a column span and a row span of 3, and cell 4,2 a column span
				// of 3; the doPost rebuild repeats only the first two.
				myTable3.setColspanForCell(3,2,3);
				myTable3.setRowspanForCell(3,2,3);
				myTable3.setColspanForCell(4,2,3);
				myTable3.setCellHAlignment(3,2,CellHAlign.CENTER);
				
				// Row 5 starts selected when the page first renders.
				myTable3.selectRow(5,true);
				myTable3.getColumn(5).setWrapping(true);
				
				myTable3.setKeyColumn(5); 
				
				myTable3.setOnHeaderClick("onHeaderClick");
				
				// Prints getRowKey for rows 1 to 6 with no separator after the index, so row 1
				// with key K prints "Key 1K".
				for (int i=1;i<=6;i++)
								{
				System.out.println("Key "+ i +myTable3.getRowKey(i));
								}

				form.addComponent(myTable3);
				form.addRawText("<BR><BR>");  
				myDocument.addComponent(form);

	   
	
		/***** The document is completed. Now you can render it *****/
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
			if (myEvent instanceof TableNavigationEvent)
					{
					
						TableNavigationEvent event = (TableNavigationEvent) myEvent;
							PageContext pc = (PageContext) myContext;
								TableView table = (TableView) pc.getComponentForId("LocationList3");
								// A fixed index range of 0 to 16 is checked on the previous table,
								// whatever its paging; each selected index is printed and its
								// LOCSH data is requested from the context.
								for (int i=0;i<=16;i++)
								{
										if(table.isRowSelected(i)) 
										{
											System.out.println(i);	  
											myContext.getDataForComponentId("LocationList3","LOCSH",i);
										
										}
								}
						
						JCoTable locationList = createJcoTable();

						// createJcoTable as shown appends sixteen rows, so this branch builds the
						// table unless that method changes.
						if (locationList.getNumRows() != 0)
						{
							Form form = new Form();
							myDocument.addComponent(form);
							TableView myTable3 = new TableView("LocationList3");
							myTable3.setModel(new JCOTableViewModel(locationList));
							myTable3.setHeaderText("Table with multiple pages");
							// set parameters after test on current component id
							if (event.getComponentName().equals("LocationList3"))
							{
								// The row count and first row follow the event only when the event
								// came from this table.
								myTable3.setVisibleRowCount(event.getVisibleRowCount());
								myTable3.setVisibleFirstRow(event.getFirstVisibleRowAfter());
							}
							myTable3.setSelectionMode(TableSelectionMode.SINGLESELECT);
							myTable3.setColumnName("Plan Variante", 1);
							myTable3.setNavigationMode(TableNavigationMode.BYLINE);
							myTable3.setOnNavigate("onNavigate");
							myTable3.setColumnType(TableColumnType.LINK,3);
							// Column 3 becomes a link column raising onLinkClick with a LOCSH
							// tooltip, and column 4 gets LOCTX appended as its unit.
							myTable3.getColumn(3).setOnItemClick("onLinkClick");
							myTable3.getColumn(3).setTooltipColumnKey("LOCSH");
							myTable3.getColumn(4).setUnitColumnKey("LOCTX");
							myTable3.getColumn(4).setAppendUnit(true);
							// The spans and alignment for cell 3,2 are set again because this
							// TableView is a new object; the extra column span on cell 4,2 from
							// doGet is not repeated.
							myTable3.setColspanForCell(3,2,3);
							myTable3.setRowspanForCell(3,2,3);
							myTable3.setCellHAlignment(3,2,CellHAlign.CENTER);

							// Columns 3 and 4 together form the key here, whereas doGet keys on
							// column 5.
							myTable3.setKeyColumn(3); 
							myTable3.addKeyColumn(4);
							myTable3.setFillUpEmptyRows(true);
							myTable3.setOnCellClick(1,"Tell Me");
							myTable3.setOnHeaderClick("onHeaderClick");
							// Selection flags are copied index by index from the previous table;
							// the bound is inclusive, so if getRowCount returns 16, indices 0 to
							// 16 are visited.
							for (int i=0;i<=myTable3.getRowCount();i++)
							{
								myTable3.selectRow(i,table.isRowSelected(i)); 
							}
								

							form.addComponent(myTable3);
							form.addRawText("<BR><BR>");
						}
					} else if (myEvent instanceof LinkClickEvent)
					{
						LinkClickEvent event = (LinkClickEvent) myEvent;
						// Event values are escaped before they are added as raw text to the
						// document.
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
				// The document is pushed so the event dump is written against it, and it is popped
				// right after the writer is used.
				myContext.push(myDocument);
				TestUtil.renderEvent(myEvent, myContext.getWriter());
				myContext.pop();
			}

			// render all request parameters for testing support
			myContext.push(myDocument);
			TestUtil.renderRequestParams(theRequest, myContext.getWriter());
			myContext.pop();

			myDocument.addRawText("</body></html>");

		}

		// Runs on both paths, after the doGet call as well as after the event handling.
		myDocument.render(myContext);
	}
	/**
	 * Escapes the five HTML-special characters. A null value becomes the text "null". Example: "x"
	 * becomes &quot;x&quot;.
	 */
	private static String escapeHtml(Object value)
	{
		String text = String.valueOf(value);
		// Capacity starts at the input length; replacements make the output longer, for example a
		// single quote grows to five characters.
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
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Builds a locked seven-field layout and sixteen rows; only the first five fields are filled,
	 * so DATE and NUMBER keep the values JCo gives new rows.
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
		structure.lock();
		JCoTable jTable = JCo.createTable(structure);
		jTable.appendRow();
		// Every row uses PLVAR 01 and LOCTP F, so the rows differ only in LOCID, LOCSH and LOCTX.
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000484");
		jTable.setValue(3, "Walldorf");
		jTable.setValue(4, "Schulungszentrum Walldorf");

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000485");
		// The umlaut is written as a Unicode escape, so the string does not depend on the source
		// file's encoding.
		jTable.setValue(3, "Z\u00fcrich");
		jTable.setValue(4, "Schulungszentrum Z\u00fcrich");

	jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000486");
		jTable.setValue(3, "Wien");
		jTable.setValue(4, "Schulungszentrum Wien");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000733");
		jTable.setValue(3, "Los Angeles");
		jTable.setValue(4, "Los Angeles Schulungszentrum");
		

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000734");
		jTable.setValue(3, "Philadelphia");
		jTable.setValue(4, "Philadelphia Schulungszentrum");
	

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000736");
		jTable.setValue(3, "Atlanta");
		jTable.setValue(4, "Atlanta Schulungszentrum");
	

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000737");
		jTable.setValue(3, "Chicago");
		jTable.setValue(4, "Chicago Schulungszentrum");
	

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000738");
		jTable.setValue(3, "New York");
		jTable.setValue(4, "New York Schulungszentrum");
	

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000739");
		jTable.setValue(3, "Montreal");
		jTable.setValue(4, "Montreal Schulungszentrum");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000740");
		jTable.setValue(3, "Toronto");
		jTable.setValue(4, "Toronto Schulungszentrum");

		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000741");
		jTable.setValue(3, "London");
		jTable.setValue(4, "London Schulungszentrum");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000742");
		jTable.setValue(3, "Hamburg");
		jTable.setValue(4, "Hamburg Schulungszentrum");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000743");
		jTable.setValue(3, "Berlin");
		jTable.setValue(4, "Berlin Schulungszentrum");
	
		// This row and the next two share LOCID 50000744 and differ only in LOCSH and LOCTX.
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000744");
		jTable.setValue(3, "Dresden");
		jTable.setValue(4, "Dresden Schulungszentrum");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000744");
		jTable.setValue(3, "Frankfurt");
		jTable.setValue(4, "Frankfurt Schulungszentrum");
	
		jTable.appendRow();
		jTable.setValue(0, "01");
		jTable.setValue(1, "F");
		jTable.setValue(2, "50000744");
		jTable.setValue(3, "Mexico");
		jTable.setValue(4, "Mexico Schulungszentrum");
	
		return jTable;
	}
}

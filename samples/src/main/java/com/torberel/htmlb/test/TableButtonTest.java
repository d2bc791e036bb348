package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.Tray;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TrayDesign;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This test creates and displays a TableView with different columns
 * using different external and buildin rendering extensions
 */

public class TableButtonTest extends HttpServlet implements ICellRenderer
{
	/***
	 * Renders the table test page inside a tray
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		// create the htmlb context
		IPageContext myContext = PageContextFactory.createPageContext(request,response);

		// create a document object
		Form myForm = myContext.createFormDocument("Table test with button");
		
		Tray myTray = new Tray();
		myTray.setId("Tray");
		// The title of the tray.
		myTray.setTitle("Hello World");
		// The tooltip.
		myTray.setTooltip("Say, what are you looking for?");
		// trays can be drawn with a border. To prevent this the main
		// design of the tray can be set to PLAIN
		myTray.setDesign(TrayDesign.BORDER);
		// With the flag 'collapsed' trays can be hidden.
		myTray.setCollapsed(false);
		// event handlers of the tray
		myTray.setOnEdit("doEditTray");
		myTray.setOnRemove("doEditTray");
		myTray.setOnExpand("doIt");
		myForm.addComponent(myTray);
		
		// create Jco-Table
		JCoTable table = createJcoTable();
		
		// table ---------------------------------------------------------------------
		
		
		TableView tv = new TableView("TableView", new JCOTableViewModel(table));
		tv.setOnHeaderClick("onHeaderClick");
		
		// column 3 has links (displays the content of this cell as a link so every row has another link)
		TableColumn linkColumn = tv.getColumn("COL3");
		// A LINK column takes its target from the column named by setLinkColumnKey, so COL4 must
		// exist in the model.
		linkColumn.setType(TableColumnType.LINK);
		// The TableColumn has a column in the TableViewModel named 'COL4'. This is used to displayed to link
		linkColumn.setLinkColumnKey("COL4");
		// add the event handler for the link
		linkColumn.setOnItemClick("Clicked");
		// add a title to the link, "Click me" will be displayed as link text instead of the real content of the cell ('COl4'). 
		linkColumn.setTitle("Click me");
		
		// column 4 has inputfields
		TableColumn editColumn = tv.getColumn("COL4");
		// COL4 is both the link target of COL3 and an editable input, so edits here change the
		// value the link column reads.
		editColumn.setType(TableColumnType.INPUT);
		editColumn.setWidth("200");
		
		
		// column 6 has userdefined renderer!
		TableColumn dropColumn = tv.getColumn("COL6");
		// USER columns are drawn by the ICellRenderer registered below; without
		// setUserTypeCellRenderer this column has no renderer.
		dropColumn.setType(TableColumnType.USER);
		
		
		//  we need to implement the ICellRenderer to do our own rendering of the user defined column
		tv.setUserTypeCellRenderer(this);
		
		// add an onClick event to COL1
		TableColumn clickColumn = tv.getColumn("COL1");
		clickColumn.setOnItemClick("tellme");
		
		myTray.addComponent(tv);
		
		myTray.addRawText("<br>");
		Button submitButton = new Button("submit", "Submit");
		submitButton.setOnClick("submit");
		myTray.addComponent(submitButton);

		myContext.render();
	}

	/**
	 * Method to render the drop down list box 
	 */
	public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext)
	{
		// Every cell gets a listbox with the same id "COL6", so each rendered row carries the same
		// control name.
		DropdownListBox ddlb = new DropdownListBox("COL6");
		ddlb.addItem("1", "Midnight");
		ddlb.addItem("2", "Morning");
		ddlb.addItem("3", "Noon");
		ddlb.addItem("4", "Evening");
		// Cycles the preselected key 1..4 by row, e.g. row 0 selects "1" (Midnight), row 5 selects
		// "2" (Morning).
		ddlb.setSelection(Integer.toString((1 + (row % 4))));
		// render the table cell with the dropdownlistbox
		ddlb.render(rendererContext);
	}
	
	
	
	/**
	 * Create a simple JCO-Table
	 */
	private JCoTable createJcoTable(){
		// create the record
		JCoRecordMetaData metaData = JCo.createRecordMetaData("ASDA");
		
		String COL1="COL1";
		String COL2="COL2";
		String COL3="COL3";
		String COL4="COL4";
		String COL5="COL5";
		String COL6="COL6";
		metaData.add(COL1,JCoMetaData.TYPE_DATE,1,1,1,1);
		metaData.add(COL2,JCoMetaData.TYPE_TIME,1,1,1,1);
		metaData.add(COL3,JCoMetaData.TYPE_STRING,1,1,1,1);
		metaData.add(COL4,JCoMetaData.TYPE_STRING,1,1,1,1);
		// BCD field with length 10 and 2 decimals; the value set in row 0 is far longer than the
		// others.
		metaData.add(COL5,JCoMetaData.TYPE_BCD,10,2,1,1);
		metaData.add(COL6,JCoMetaData.TYPE_STRING,1,1,1,1);
		
		
		// The metadata must be locked before JCo.createTable; fields cannot be added afterwards.
		metaData.lock();
	
		// create the JCOTable
		JCoTable table = JCo.createTable(metaData);
		table.appendRow();
		// Values are set by field index, so the order of the add calls above fixes which column
		// each index means.
		table.setValue(0, new java.util.Date());  // COl1
		table.setValue(1, "120000");  // COL2
		table.setValue(2, "Click");  // COL3
		table.setValue(3, "www.apple.com"); // COL4
		table.setValue(4,"123498798756.789");  // COL5
	
		table.appendRow();
		table.setValue(0,"20010304");   //COL1 			
		table.setValue(1,"130000");     // COL2
		table.setValue(2,"Click");       // COL3
		table.setValue(3,"www.ibm.com");    //COL4
		table.setValue(4,"123456.89");             //COL5
	
		// Rows 3 to 5 leave COL5 and all rows leave COL6 unset; COL6 is shown only through the
		// listbox renderer.
		table.appendRow();
		table.setValue(0,"20010304");   //COL1 			
		table.setValue(1,"140000");     // COL2
		table.setValue(2,"Click");       // COL3
		table.setValue(3,"www.intel.com");    //COL4
	
		table.appendRow();
		table.setValue(0,"20010304");   //COL1 			
		table.setValue(1,"160000");     // COL2
		table.setValue(2,"Click");       // COL3
		table.setValue(3,"www.amd.com");    //COL4
	
		table.appendRow();
		table.setValue(0,"20010304");   //COL1 			
		table.setValue(1,"150000");     // COL2
		table.setValue(2,"Click");       // COL3
		table.setValue(3,"www.microsoft.com");    //COL4
		
		return table;
	}
	
	/**
	 * The postform action for this test is to write out the submitted values
	 */
	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
		throws ServletException, IOException
	{
		// create the htmlb context
		IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);

		// here we render a document without any components,because we are going to draw native HTML, not HTMLB
		Document myDoc = myContext.createDocument("result");
		// Part 0 opens the document; everything written to the writer lands between this and
		// render(1), which closes it.
		myDoc.render(0,myContext);
		Writer out = myContext.getWriter();
		out.write("<p>Hi!</p>");

		// write the name of column 5
		TableView tv = (TableView)myContext.getComponentForId("TableView");
		// Column index 5 is passed straight to the table; the component is only present if the
		// posted form recreated "TableView", hence the null check.
		if (tv!=null) out.write(escapeHtml(tv.getColumnName(5)));


		// get the value of the cell in row 2 and column 4 in the table "TableView"
		AbstractDataType data = myContext.getDataForComponentId("TableView","COL4",2);
		// Row 2 and "COL4" address the third row's submitted cell; String.valueOf turns a missing
		// value into "null" rather than failing.
		out.write("data = "+escapeHtml(String.valueOf(data))+"<br>");

		// get the current event
		Event myEvent = myContext.getCurrentEvent();
		out.write("myEvent = "+escapeHtml(String.valueOf(myEvent))+"<br>");
		TestUtil.renderEvent(myEvent,out);
		TestUtil.renderRequestParams(theRequest,out);

		// Must come last so the native HTML written above stays inside the document body.
		myDoc.render(1,myContext);
	}

	private static String escapeHtml(String s)
	{
		// Null passes through unchanged, so callers writing the result get the text "null" from
		// Writer.write only via String.valueOf.
		if (s == null) return null;
		// Sized to the input length; escaped entities grow the buffer past it as needed.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				// Quotes are escaped too, so the result is also usable inside quoted HTML
				// attributes.
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Button;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.ButtonClickEvent;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.LinkClickEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewEventData;
import com.torberel.htmlb.type.AbstractDataType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet showing a JCo-backed TableView with link, image and input columns, custom renderers and
 * a submit button. doPost reports the selected rows and the input values.
 */
public class TableTest2 extends HttpServlet {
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
		// Each column below is given a value in every row. Row 4 sets the values out of order, but
		// the result is the same.
		Document myDocument = myContext.createDocument("Table Test");

        JCoRecordMetaData tableStru=JCo.createRecordMetaData("JcoTestTable");
        tableStru.add("KEYCOL",29,1,1,1,1);
        tableStru.add("OBJID",29,1,1,1,1);
        tableStru.add("NAME",29,1,1,1,1);
        tableStru.add("EVENT",29,1,1,1,1);
        tableStru.add("TEST",29,1,1,1,1);
        tableStru.add("IMAGE",29,1,1,1,1);
        tableStru.add("INPUT",29,1,1,1,1);
        tableStru.lock();
    
        JCoTable jcoTable=JCo.createTable(tableStru);
        jcoTable.appendRow();
        jcoTable.setValue(0,"KEY1");
        jcoTable.setValue(1,"Mat1");
        jcoTable.setValue(2,"Material 1");
        jcoTable.setValue(3,"javascript:alert('KEY1')");
        jcoTable.setValue(4,"Test1");
        jcoTable.setValue(5,"http://www.teamone.de/selfhtml/xhtml32.gif");
        jcoTable.setValue(6,"Input1");

        jcoTable.appendRow();
        jcoTable.setValue(0,"KEY2");
        jcoTable.setValue(1,"Mat2");
        jcoTable.setValue(2,"Material 2");
        jcoTable.setValue(3,"javascript:alert('KEY2')");
        jcoTable.setValue(4,"Test2");
        jcoTable.setValue(5,"http://www.teamone.de/selfhtml/xhtml32.gif");
        jcoTable.setValue(6,"Input2");

        jcoTable.appendRow();
        jcoTable.setValue(0,"KEY3");
        jcoTable.setValue(1,"Mat3");
        jcoTable.setValue(2,"Material 3");
        jcoTable.setValue(3,"javascript:alert('KEY3')");
        jcoTable.setValue(4,"Test3");
        jcoTable.setValue(5,"http://www.teamone.de/selfhtml/xhtml32.gif");
        jcoTable.setValue(6,"Input3");

        jcoTable.appendRow();
        jcoTable.setValue(0,"KEY4");
        jcoTable.setValue(1,"Mat4");
        jcoTable.setValue(2,"Material 4");
        jcoTable.setValue(4,"Test4");
        jcoTable.setValue(3,"javascript:alert('KEY4')");
        jcoTable.setValue(5,"http://www.teamone.de/selfhtml/xhtml32.gif");
        jcoTable.setValue(6,"Input4");
        
		//create a form to wrap some components
		Form form = new Form();

		//create a TableView with JCO Model
		TableView myTable = new TableView("TestTable",new JCOTableViewModel(jcoTable,false));
		//Allow multi row selection
		myTable.setSelectionMode(TableSelectionMode.MULTISELECT);
		//Navigate by lines
		myTable.setNavigationMode(TableNavigationMode.BYLINE);
		//Set maximum visible rows in browser 
		myTable.setVisibleRowCount(3);
		
		// The model was created with false, and columns are added by name here. Their order sets
		// the display positions 1 to 5, with OBJID first, so KEYCOL and EVENT are not shown.
		myTable.getModel().addColumn("OBJID");
		myTable.getModel().addColumn("NAME");
		myTable.getModel().addColumn("TEST");
		myTable.getModel().addColumn("IMAGE");
		myTable.getModel().addColumn("INPUT");
		
		//Set the name for the column(horizontal start counting by 1)
		myTable.setColumnName("ObjektID", 1);
		myTable.setColumnName("Objektname", 2);
		// Display column 1 is OBJID, and its tooltip text comes from the NAME field of the same
		// row.
		myTable.setColumnType(TableColumnType.LINK,1);
		myTable.getColumn("OBJID").setTooltipColumnKey("NAME");
		
		myTable.setColumnType(TableColumnType.LINK,2);
		
		// Column 4 is IMAGE, and each cell shows the URL stored in that field.
		myTable.setColumnType(TableColumnType.IMAGE,4);
		
		//this method will be called if the user clicks on a link in the table
		myTable.getColumn(1).setOnItemClick("onTableLinkClick");
		// The link target of column 2 is taken from the row's EVENT field, which holds a
		// javascript: URL.
		myTable.setLinkColumnKey("EVENT",2);
		
		// Column 5 is INPUT. doPost reads its posted values back under the key "INPUT".
		myTable.setColumnType(TableColumnType.INPUT,5);
		
		// These custom renderer classes replace the default footer, header and header cells. They
		// must be set before render.
		MyFooterRenderer myFooter = new MyFooterRenderer();
		myTable.setFooterRenderer(myFooter);
		//Set the header text
		myTable.setHeaderText("Table with multiple pages");
		
		MyHeaderRenderer myHeader = new MyHeaderRenderer();
		myTable.setHeaderRenderer(myHeader);
		
		MyHeaderCellRenderer myHeaderCell = new MyHeaderCellRenderer();
		myTable.setHeaderCellRenderer(myHeaderCell);
		
		//add the table
		form.addComponent(myTable);
		
		form.addRawText("<br>");

		// add submit button
		Button myButton = new Button("SubmitButton");
		myButton.setText("Submit");
		myButton.setTooltip("Tabelle auswerten");
		// The action name "doSubmit" has to match the comparison in doPost.
		myButton.setOnClick("doSubmit");
		form.addComponent(myButton);		
		
		myDocument.addComponent(form);
		//write the document to the out stream
		myDocument.render(myContext);

	}
	/**
	 * Creates a HTMLB document that will be send to the client
	 * and shows the data of the submitted event.
	 * 
	 * @param theRequest
	 *            The request that is send from the client.
	 * @param theResponse
	 *            The response of this HTTP-dialog.
	 * @exception IOException
	 */
	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
		IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);
		Event myEvent = myContext.getCurrentEvent();
		//get the parameter names
		theRequest.getParameterNames();
	
		//create a document
		Document myDocument = myContext.createDocument("Table Test");
	
		//The events have some specific data. Do a typecast and retrieve the data
		if ( myEvent != null ) {
			myDocument.addText("Event: ");
			myDocument.addRawText(escapeHtml(myEvent.toString())+"<p>");
			myDocument.addRawText("Action: " + escapeHtml(myEvent.getAction())+"<br>");
			myDocument.addRawText("Name: " + escapeHtml(myEvent.getComponentName())+"<p>");
			
			//when table with checkboxes submitted
			if ( myEvent instanceof ButtonClickEvent ) {
				ButtonClickEvent event = (ButtonClickEvent)myEvent;

				// compareTo equal to 0 is an exact match, and it throws if getAction() returns
				// null.
				if ( event.getAction().compareTo("doSubmit") == 0 ) {
					PageContext pc = (PageContext)myContext;
					// The cast and the lookup assume this form was posted with the table id
					// "TestTable".
					TableView table = (TableView)pc.getComponentForId("TestTable");
				 					 
					// The upper bound is inclusive, so the last visible row is checked here.
					// The input loop below is inclusive.
					for (int i=table.getVisibleFirstRow();i<=table.getVisibleLastRow();i++) {
						if (table.isRowSelected(i)) myDocument.addRawText("Checkbox Nr. "+ i +" was selected.<BR>");				
					}

					System.out.println("****1st Row"+table.getVisibleFirstRow());
					System.out.println("****Last Row"+table.getVisibleLastRow());

					// read back the data of the input column
					for (int i=table.getVisibleFirstRow();i<=table.getVisibleLastRow();i++) {
						// Data is read row by row for the INPUT column. This loop runs from the
						// first visible row through the last one.
						AbstractDataType data = pc.getDataForComponentId("TestTable","INPUT",i);
						myDocument.addRawText("Inputfeld " + i + ": " + escapeHtml(data.toString()) + "<BR>");				
					}					
				}
			}
						
			//when a link in a table is clicked
			if ( myEvent instanceof LinkClickEvent ) {
				LinkClickEvent event = (LinkClickEvent)myEvent;
				//here you have to distinguish which component triggered the event
				if ( event.getAction().compareTo("onTableLinkClick") == 0 ) {
					PageContext pc = (PageContext)myContext;
					//get the table again from the page context
					TableView table = (TableView)pc.getComponentForId("TestTable");
						
					// Same inclusive bound as in the submit branch, so the last visible row is
					// reported.
					for (int i=table.getVisibleFirstRow();i<=table.getVisibleLastRow();i++) {
						if (table.isRowSelected(i)) myDocument.addRawText("Checkbox Nr. "+ i +" was selected.<BR>");				
					}
					//get the event modifier
					TableViewEventData myEventData = (TableViewEventData)myEvent.getModifierData();
					//show the table id and the row part of the event
					myDocument.addRawText("<p>TableViewID: " + escapeHtml(myEventData.getComponentName()) + "<br>");
					// The modifier data is cast to TableViewEventData, which holds only for link
					// events fired from the table.
					myDocument.addRawText("RowID: " + escapeHtml(myEventData.getRow()));
				}
			}
			myDocument.render(myContext);
		} else {
			// No event means a plain request, so the initial page is served instead.
			doGet(theRequest, theResponse);
		}
	}

	/**
	 * Same escaping as in the other servlet. Null becomes the text "null".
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
}

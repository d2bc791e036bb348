package com.torberel.htmlb.samples;

import com.sap.mw.jco.JCO;
import com.torberel.htmlb.Checkbox;
import com.torberel.htmlb.Container;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.ICellRenderer;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;
import com.torberel.htmlb.type.AbstractDataType;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * <code> The TableSample servlet shows how to create simple tables using the
 * different TableColumnType settings. </p>
 * 
 * This sample also provides further samples of table features, namely: </p>
 * <ul>
 * <li>Cell Renderers: Instead of letting the tableview render each cell
 * automatically from the table model, you can provide your own implementation
 * of the ICellRenderer interface to do it manually. If you do so, don't forget
 * to call the setUserTypeCellRenderer() method on the table. In this example
 * the USER column is rendered as a checkbox.</li>
 * <li>Table Alignment: You can set the horizontal cell alignment of each
 * column. In the example, the image column is centered horizontally.</li>
 * <li>Event handling: You can bind table columns to events. In this example
 * the "onCellClick" event is bound to the TEXT column.</li>
 * <ul>
 * 
 * On submit, the values of the input fields and checkboxes are written out.
 * 
 * </code>
 */

public class TableSample extends HttpServlet implements ICellRenderer {
	/**
	 * GET builds the table; the form posts back to doPost, which reads the values typed into it.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// create a new page context
		IPageContext myContext = PageContextFactory.createPageContext(request, response);

		// create the document, which - in this case - is renderable by htmlb
		Form myForm = myContext.createFormDocument("Table test with button");

		// create a table model containing the table data
		TableViewModel jcoModel = new JCOTableViewModel(createJcoTable(), false);

		// add TableColumn objects for every column of the internal model
		// all the values in the internal model are Strings, so that the string
		// renderer (default) can be used

		// text value
		TableColumn textColumn = jcoModel.addColumn("TEXT");
		// Column names given to addColumn must match the names given to addInfo in createJcoTable,
		// or the column finds no data.
		textColumn.setType(TableColumnType.TEXT);
		textColumn.setTitle("Text");
		// Clicking a TEXT cell sends the "TableCellClicked" event; doPost writes out the current
		// event.
		textColumn.setOnCellClick("TableCellClicked");

		// image link
		TableColumn imageColumn = jcoModel.addColumn("IMAGE");
		imageColumn.setType(TableColumnType.IMAGELINK);
		// LINKREF has no TableColumn of its own, so it is not shown. It only supplies the link URL
		// for this column and for LINK.
		imageColumn.setLinkColumnKey("LINKREF"); // get link url from column
													// "LINKREF"
		imageColumn.setCellHAlignment(-1, CellHAlign.CENTER); // center text

		imageColumn.setTitle("Image");

		// text link
		TableColumn linkColumn = jcoModel.addColumn("LINK");
		linkColumn.setType(TableColumnType.LINK);
		linkColumn.setLinkColumnKey("LINKREF"); // get link url from column
												// "LINKREF"
		linkColumn.setOnItemClick("Clicked");

		linkColumn.setTitle("Link");

		// button
		TableColumn buttonColumn = jcoModel.addColumn("BUTTON");
		buttonColumn.setType(TableColumnType.BUTTON);
		buttonColumn.setTitle("Button");
		buttonColumn.setOnItemClick("ButtonClicked");
		// TOOLTIP has no TableColumn either. Both BUTTON and INPUT take their tooltip text from
		// it.
		buttonColumn.setTooltipColumnKey("TOOLTIP");

		// input field
		TableColumn inputColumn = jcoModel.addColumn("INPUT");
		inputColumn.setType(TableColumnType.INPUT);
		inputColumn.setTitle("Input");
		inputColumn.setWidth("200");
		inputColumn.setTooltipColumnKey("TOOLTIP");

		// checkbox column
		TableColumn userColumn = jcoModel.addColumn("USER");
		// USER cells are not read from the model. They are drawn by renderCell, which is why
		// createJcoTable leaves column index 6 unset.
		userColumn.setType(TableColumnType.USER);

		// create the table view and assign the table model
		TableView tv = new TableView("TableView", jcoModel);
		tv.setOnHeaderClick("onHeaderClick");
		// Without this call the USER column has no renderer for its cells.
		tv.setUserTypeCellRenderer(this); // this servlet renders the cells

		// of the USER typed column

		tv.setHeaderText("Different TableColumnType settings");
		tv.setFooterVisible(false);

		// add the table to the document
		((Container) myForm).addComponent(tv);

		// render the context
		myContext.render();
	}

	/**
	 * Called once for each USER cell. It ignores row and column, so every row gets an identical
	 * checkbox with id "Checkbox". doPost tells the rows apart by passing the row number to
	 * getDataForComponentId.
	 */
	public void renderCell(int row, int column, TableView tableView, IPageContext rendererContext) {
		GridLayout gl = new GridLayout();
		Checkbox checkBox = new Checkbox("Checkbox");

		checkBox.setText("My Text");

		// Grid positions start at 1, so (1, 1) is the single top-left cell.
		gl.addComponent(1, 1, checkBox);
		gl.render(rendererContext);
	}

	// create a jco structure containing the demo data for the table view
	private JCO.Table createJcoTable() {
		JCO.Table table = new JCO.Table("JCO_TABLE");

		// setup MetaData: Note that the column names (first Parameter of
		// addInfo is the same
		// as the symbolic name of the TableColumn in the table model.
		table.addInfo("TEXT", 29, 0);
		// All eight columns use the same type and length. Their order sets the indexes used by
		// setValue: TEXT=0 through TOOLTIP=7.
		table.addInfo("IMAGE", 29, 0);
		table.addInfo("LINK", 29, 0);
		table.addInfo("LINKREF", 29, 0);
		table.addInfo("BUTTON", 29, 0);
		table.addInfo("INPUT", 29, 0);
		table.addInfo("USER", 29, 0);
		table.addInfo("TOOLTIP", 29, 0);

		// Create first line
		table.appendRow();

		// write cell values by column index
		table.setValue("Hello World", 0);

		// The value is a relative image path, not text. IMAGELINK shows it as the picture and
		// takes the link target from LINKREF (index 3).
		table.setValue("/htmlb/mimes/statusicons/s_s_locl.gif", 1);

		table.setValue("Apple Computer Inc.", 2);
		table.setValue("http://www.apple.com/", 3);
		table.setValue("Click Me", 4);
		table.setValue("Enter something", 5);
		// Index 6 (USER) is skipped, and index 7 is TOOLTIP.
		table.setValue("Nobody expects the spanish inquisition", 7);

		// Add another line
		table.appendRow();

		// setValue writes to the row most recently added by appendRow, so each appendRow must come
		// before its row's values.
		table.setValue("Good morning", 0);
		table.setValue("/htmlb/mimes/statusicons/s_s_loop.gif", 1);
		table.setValue("IBM", 2);
		table.setValue("http://www.IBM.com/", 3);
		table.setValue("Click Me", 4);
		table.setValue("Enter something", 5);
		table.setValue("Keep searching", 7);

		return table;
	}

	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException,
			IOException {
		IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
		// create the document, which - in this case - is renderable by
		// htmlb
		Document myDoc = myContext.createDocument("result");

		// Step 0 writes the start of the page. Everything written to out must fall between this
		// call and render(1), or it lands outside the page body.
		myDoc.render(0, myContext); // prepare the document for display

		Writer out = myContext.getWriter();
		out.write("<p>Hi!</p>");
		AbstractDataType data;
		// Rows are numbered from 1, so 1 and 2 are the two rows built in createJcoTable.
		data = myContext.getDataForComponentId("TableView", "INPUT", 1);
		// Submitted values come from the browser, so every one passes through escapeHtml before it
		// is written into the page.
		out.write("Input in line 1: '" + escapeHtml(data) + "'<br>");
		data = myContext.getDataForComponentId("TableView", "INPUT", 2);
		out.write("Input in line 2: '" + escapeHtml(data) + "'<br>");
		data = myContext.getDataForComponentId("TableView", "Checkbox", 1);
		out.write("Checkbox in line 1: '" + escapeHtml(data) + "'<br>");
		data = myContext.getDataForComponentId("TableView", "Checkbox", 2);
		out.write("Checkbox in line 2: '" + escapeHtml(data) + "'<br>");

		Event myEvent = myContext.getCurrentEvent();
		TestUtil.renderEvent(myEvent, out); // write out event information
		TestUtil.renderRequestParams(theRequest, out);

		// Step 1 closes the page that render(0) opened.
		myDoc.render(1, myContext); // render the
									// contents

	}

	// escapes user supplied values before writing them into the HTML page
	private static String escapeHtml(Object value) {
		// A null value becomes the text "null" here, so null input never throws.
		String text = String.valueOf(value);
		// The starting capacity is a hint only. Any escaped character makes the result longer than
		// this.
		StringBuffer result = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			// The input is scanned one character at a time, so an '&' that is already part of
			// "&lt;" is never escaped a second time.
			case '<': result.append("&lt;"); break;
			case '>': result.append("&gt;"); break;
			case '&': result.append("&amp;"); break;
			case '"': result.append("&quot;"); break;
			case '\'': result.append("&#39;"); break;
			default: result.append(c);
			}
		}
		return result.toString();
	}

}

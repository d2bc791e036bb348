/*
 * doGet shows a TableView over a five-row JCo table built by createJcoTable, and turns COL3 into a
 * link column whose items raise the server event Clicked. doPost renders the current event and the
 * request parameters through TestUtil. That output is written between two partial renders of an
 * otherwise empty document.
 */
package com.torberel.htmlb.test;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MyTestJsp1Test extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
            IPageContext myContext = PageContextFactory.createPageContext(request, response);
			Form myForm = myContext.createFormDocument("Table test with button");

            // A new table is built on each GET, so COL1 holds the time of that request in every
            // row.
            JCoTable table = createJcoTable();

            TableView tv = new TableView("TableView", new JCOTableViewModel(table));

            // The column is looked up by the name given in createJcoTable's metadata, so the two
            // names must stay in step.
            TableColumn linkColumn = tv.getColumn("COL3");
            linkColumn.setType(TableColumnType.LINK);
            // COL4, which holds a host name in each row, is named as the link key column.
            linkColumn.setLinkColumnKey("COL4");
            linkColumn.setOnItemClick("Clicked");
            linkColumn.setTitle("Click me");

			myForm.addComponent(tv);
			myContext.render();
    }

	/**
	 * Builds the table by adding columns to the metadata, locking it, then filling five rows. The
	 * setValue indexes 0 to 3 follow the order of the add calls, so COL1 gets a Date, COL2 a
	 * number string, COL3 the link text and COL4 a host name. The rows are not sorted by COL2.
	 */
	private JCoTable createJcoTable() {
		JCoRecordMetaData metaData = JCo.createRecordMetaData("ASDA");
		metaData.add("COL1", 1, 1, 1, 1, 1);
		metaData.add("COL2", 3, 1, 1, 1, 1);
		metaData.add("COL3", 29, 1, 1, 1, 1);
		metaData.add("COL4", 29, 1, 1, 1, 1);
		metaData.lock();

		JCoTable table = JCo.createTable(metaData);

		table.appendRow();
		table.setValue(0, new Date());
		table.setValue(1, "120000");
		table.setValue(2, "Click");
		table.setValue(3, "www.apple.com");

		table.appendRow();
		table.setValue(0, new Date());
		table.setValue(1, "130000");
		table.setValue(2, "Click");
		table.setValue(3, "www.ibm.com");

		table.appendRow();
		table.setValue(0, new Date());
		table.setValue(1, "140000");
		table.setValue(2, "Click");
		table.setValue(3, "www.intel.com");

		table.appendRow();
		table.setValue(0, new Date());
		table.setValue(1, "160000");
		table.setValue(2, "Click");
		table.setValue(3, "www.amd.com");

		table.appendRow();
		table.setValue(0, new Date());
		table.setValue(1, "150000");
		table.setValue(2, "Click");
		table.setValue(3, "www.microsoft.com");
		return table;
	}


	protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
         throws ServletException, IOException {

            IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
            Document myDoc = myContext.createDocument("result");

			// The document is emitted in two calls: part 0 before, and part 1 after, the markup
			// written directly to the context's writer.
			myDoc.render(0, myContext);

            Writer out = myContext.getWriter();

            out.write("<html><head><title></title></head><body>");
            out.write("<p>Hi!</p>");
            Event myEvent = myContext.getCurrentEvent();

			TestUtil.renderEvent(myEvent, out);
            TestUtil.renderRequestParams(theRequest,out);

			myDoc.render(1,myContext);
		}

}

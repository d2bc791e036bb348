package com.torberel.htmlb.samples;

import com.sap.mw.jco.JCO;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.event.TableNavigationEvent;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.JCOTableViewModel;
import com.torberel.htmlb.table.TableView;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <code>The TableSelectionExample servlet shows the usage of table
 * selection mode and keyColumn feature
 * </code>
 */
public class TableSelectionExample extends HttpServlet {

  /**
   * GET and POST share one code path, so the first request and each navigation or submit all
   * rebuild the same page.
   */
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    doPost(theRequest, theResponse);
  }

  protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse) throws ServletException, IOException {
    // create a new page context
    IPageContext myContext =
        PageContextFactory.createPageContext(theRequest, theResponse);

    // create the document, which - in this case - is renderable by htmlb
    Form myForm = myContext.createFormDocument("SelectionTest");

    // when navigating the table, the navigation event
    // contains the number of the first visible row
    int firstRow = 1;

    // firstRow starts at 1 so the first request shows the first page. Only a navigation event
    // changes it.
    Event myEvent = myContext.getCurrentEvent();

    if (myEvent instanceof TableNavigationEvent) {
      TableNavigationEvent event = (TableNavigationEvent) myEvent;
      firstRow = event.getFirstVisibleRowAfter();
    }

    // create the table view
    TableView myTable = new TableView("TABLE");
    // A fresh model is built on every request. Selections therefore carry over only through
    // useRowSelection below.
    myTable.setModel(new JCOTableViewModel(createJcoTable()));
    // With 16 rows and 5 visible there are 4 pages. The last page has one data row, and
    // setFillUpEmptyRows pads it with 4 blank rows.
    myTable.setVisibleRowCount(5);
    myTable.setVisibleFirstRow(firstRow);
    myTable.setFillUpEmptyRows(true);
    myTable.setSelectionMode(TableSelectionMode.MULTISELECT);
    // in this case, the server will be notified about navigation events
    myTable.setOnNavigate("nav");
    // with addKeyColumn, we can add an internal column to the table model, that will be used as row key.
    // In this case, the column number is 6.
    myTable.addKeyColumn(6);
    // read old table in order to get selections 
    TableView oldTable = (TableView) myContext.getComponentForId("TABLE");
    // oldTable is null on the first request, so there is nothing to copy and no "You selected"
    // output.
    if (oldTable != null) 
    	//overwrite new table with old settings (most important selections)
    	myTable.useRowSelection(oldTable);

    // add the table
    myForm.addComponent(myTable);

    // now to the output
    if (oldTable != null) {
    	// The loop reads oldTable, because it holds the selections submitted with this request.
    	// myTable only has them copied over.
    	myForm.addRawText("<br>You selected:<br>");
    	// Rows are numbered from 1, and getRowCount is included.
    	for (int i = 1; i <= oldTable.getRowCount(); i++) {
    	    if (oldTable.isRowSelected(i)) {
    	        // getRow key refers to the key column added above.
    	        String key = oldTable.getRowKey(i);
    	        myForm.addRawText("Row " + i + ": " + key + "<br>");    // write out the key column, this is something like "KEY_0X"
    	    }
    	}
    }

    // render the RenderContext
    myContext.render();
  }

  /**
   * create a jco structure containing the demo data for the table view
  */
  private JCO.Table createJcoTable() {

    // Columns are indexed from 0 in the order addInfo is called: PLVAR=0 through MYKEY=5.
    JCO.Table table = new JCO.Table("Table");
    // setup MetaData: Note that the column names (first Parameter of
    // addInfo is the same
    // as the symbolic name of the TableColumn in the table model.
    table.addInfo("PLVAR", 29, 0);
    table.addInfo("LOCTP", 29, 0);
    table.addInfo("LOCID", 29, 0);
    table.addInfo("LOCSH", 29, 0);
    table.addInfo("LOCTX", 29, 0);
    table.addInfo("MYKEY", 29, 0);

// Create first line
    table.appendRow();
    // write cell values by column index
    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000484", 2);
    table.setValue("Walldorf", 3);
    table.setValue("Schulungszentrum Walldorf", 4);
    // The MYKEY value is what getRowKey returns for this row, so keys should stay distinct across
    // rows.
    table.setValue("KEY_01", 5);
    // new data line
    table.appendRow();
    
    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000485", 2);
    table.setValue("Z\u00fcrich", 3);
    table.setValue("Schulungszentrum Z\u00fcrich", 4);
    table.setValue("KEY_02", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000486", 2);
    table.setValue("Wien", 3);
    table.setValue("Schulungszentrum Wien", 4);
    table.setValue("KEY_03", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000733", 2);
    table.setValue("Los Angeles", 3);
    table.setValue("Los Angeles Schulungszentrum", 4);
    table.setValue("KEY_04", 5);

    // new data line
    table.appendRow();
    
    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000734", 2);
    table.setValue("Philadelphia", 3);
    table.setValue("Philadelphia Schulungszentrum", 4);
    table.setValue("KEY_05", 5);

    // new data line
    table.appendRow();
    
    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000736", 2);
    table.setValue("Atlanta", 3);
    table.setValue("Atlanta Schulungszentrum", 4);
    table.setValue("KEY_06", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000737", 2);
    table.setValue("Chicago", 3);
    table.setValue("Chicago Schulungszentrum", 4);
    table.setValue("KEY_07", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000738", 2);
    table.setValue("New York", 3);
    table.setValue("New York Schulungszentrum", 4);
    table.setValue("KEY_08", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000739", 2);
    table.setValue("Montreal", 3);
    table.setValue("Montreal Schulungszentrum", 4);
    table.setValue("KEY_09", 5);

    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000740", 2);
    table.setValue("Toronto", 3);
    table.setValue("Toronto Schulungszentrum", 4);
    table.setValue("KEY_10", 5);
    
    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000741", 2);
    table.setValue("London", 3);
    table.setValue("London Schulungszentrum", 4);
    table.setValue("KEY_11", 5);
    
    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000742", 2);
    table.setValue("Hamburg", 3);
    table.setValue("Hamburg Schulungszentrum", 4);
    table.setValue("KEY_12", 5);
 
     // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000743", 2);
    table.setValue("Berlin", 3);
    table.setValue("Berlin Schulungszentrum", 4);
    table.setValue("KEY_13", 5);

     // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000744", 2);
    table.setValue("Dresden", 3);
    table.setValue("Dresden Schulungszentrum", 4);
    table.setValue("KEY_14", 5);

         // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000744", 2);
    table.setValue("Frankfurt", 3);
    table.setValue("Frankfurt Schulungszentrum", 4);
    table.setValue("KEY_15", 5);
    
    // new data line
    table.appendRow();

    table.setValue("01", 0);
    table.setValue("F", 1);
    table.setValue("50000744", 2);
    table.setValue("Mexico", 3);
    table.setValue("Mexico Schulungszentrum", 4);
    table.setValue("KEY_16", 5);

    return table;
  }
}

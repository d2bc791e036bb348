package com.torberel.htmlb.samples;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoTable;
import com.torberel.htmlb.Document;
import com.torberel.htmlb.DropdownListBox;
import com.torberel.htmlb.Form;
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

/**
 * TableColumnTypesSample shows a TableView with the different TableColumnType settings
 */
public class TableColumnTypesSample extends HttpServlet implements ICellRenderer {

  /**
   * handles get requests
   * 
   * @param request
   *           servlet request
   * @param response
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException,
      IOException {
    IPageContext myContext = PageContextFactory.createPageContext(request, response);
    Form myForm = myContext.createFormDocument("Table test with button");

    // create the model for TableView
    TableViewModel jcoModel = new JCOTableViewModel(createJcoTable(), false);
    // create a column which uses TableColumnType.TEXT as column type.
    TableColumn textColumn = jcoModel.addColumn("TEXT");
    textColumn.setType(TableColumnType.TEXT);
    textColumn.setTitle("Text");

    // create a column which uses TableColumnType.IMAGE as column type.
    TableColumn imageColumn = jcoModel.addColumn("IMAGE");
    imageColumn.setType(TableColumnType.IMAGE);
    imageColumn.setCellHAlignment(-1, CellHAlign.CENTER);
    imageColumn.setTitle("Image");

    // create a column which uses TableColumnType.LINK as column type.
    TableColumn linkColumn = jcoModel.addColumn("LINK");
    linkColumn.setType(TableColumnType.LINK);
    // The link text comes from LINK, and the link target comes from the LINKREF field of the same
    // row.
    linkColumn.setLinkColumnKey("LINKREF");
    linkColumn.setOnItemClick("Clicked");
    linkColumn.setTitle("Link");

    // create a column which uses TableColumnType.BUTTON as column type.
    TableColumn buttonColumn = jcoModel.addColumn("BUTTON");
    buttonColumn.setType(TableColumnType.BUTTON);
    buttonColumn.setTitle("Button");
    buttonColumn.setOnItemClick("ButtonClicked");
    // Tooltips are read from the TOOLTIP field of each row. The input column below uses the same
    // field.
    buttonColumn.setTooltipColumnKey("TOOLTIP");

    // create a column which uses TableColumnType.INPUT as column type.
    TableColumn inputColumn = jcoModel.addColumn("INPUT");
    inputColumn.setType(TableColumnType.INPUT);
    inputColumn.setTitle("Input");
    inputColumn.setWidth("200");
    inputColumn.setTooltipColumnKey("TOOLTIP");

    // create a column which uses TableColumnType.USER as column type.
    TableColumn userColumn = jcoModel.addColumn("USER");
    // No title is set. The cells of this column are drawn by renderCell, through the renderer
    // registered below.
    userColumn.setType(TableColumnType.USER);

    // create the TableView component with name "TableView" and the created model
    TableView tv = new TableView("TableView", jcoModel);
    tv.setOnHeaderClick("onHeaderClick");
    // One servlet instance serves all requests, and renderCell uses no instance state.
    tv.setUserTypeCellRenderer(this);
    tv.setHeaderText("Different TableColumnType settings");
    // With 3 rows and 2 visible, the table spans two pages.
    tv.setVisibleRowCount(2);
    tv.setOnNavigate("onNavigate");

    myForm.addComponent(tv);
    myContext.render();
  }

  /**
   * Implementation of the ICellRenderer interface: renders a dropdown list box into the cells of the user type column.
   * 
   * @param row
   *           the row index of the cell to be rendered
   * @param column
   *           the column index of the cell to be rendered
   * @param tableView
   *           the tableView instance containing the cell to be rendered
   * @param rendererContext
   *           the page context the list box will be rendered into
   */
  public void renderCell(final int row, final int column, final TableView tableView, final IPageContext rendererContext) {
    // Every cell uses the name "ListBox". doPost reads the submitted value back per row through
    // the table id, this name and the row number.
    DropdownListBox ddlb = new DropdownListBox("ListBox");
    ddlb.addItem("00:00", "Midnight");
    ddlb.addItem("09:00", "Morning");
    ddlb.addItem("12:00", "Noon");
    ddlb.addItem("19:00", "Evening");
    ddlb.setSelection(Integer.toString(1 + (row % 4)));
    ddlb.render(rendererContext);
  }

  /**
   * create sample jco table
   */

  private JCoTable createJcoTable() {

    // Fields are added in the order the setValue indices below rely on: TEXT=0, IMAGE=1, LINK=2,
    // LINKREF=3, BUTTON=4, INPUT=5, USER=6, TOOLTIP=7. The addColumn names in doGet must match
    // these field names.
    JCoRecordMetaData metaData = JCo.createRecordMetaData("JCO_TABLE");
    metaData.add("TEXT", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("IMAGE", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("LINK", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("LINKREF", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("BUTTON", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("INPUT", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("USER", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    metaData.add("TOOLTIP", JCoMetaData.TYPE_STRING, 1, 1, 1, 1);
    // The metadata is locked before a table is created from it.
    metaData.lock();

    JCoTable table = JCo.createTable(metaData);

    // appendRow moves the table cursor to the new row, so the setValue calls that follow write
    // into it.
    table.appendRow();
    table.setValue(0, "Hello World");
    table.setValue(1, "/htmlb/mimes/statusicons/s_s_locl.gif");
    table.setValue(2, "Apple Computer Inc.");
    table.setValue(3, "http://www.apple.com/");
    table.setValue(4, "Click Me");
    table.setValue(5, "Enter something");
    // Index 6 (USER) is never set, because renderCell draws those cells.
    table.setValue(7, "Nobody expects the spanish inquisition");

    table.appendRow();
    table.setValue(0, "Good morning");
    table.setValue(1, "/htmlb/mimes/statusicons/s_s_loop.gif");
    table.setValue(2, "IBM");
    table.setValue(3, "http://www.IBM.com/");
    table.setValue(4, "Click Me");
    table.setValue(5, "Enter something");
    table.setValue(7, "Keep searching");

    // The third row has no IMAGE value.
    table.appendRow();
    table.setValue(0, "Good morning");
    table.setValue(2, "IBM");
    table.setValue(3, "http://www.IBM.com/");
    table.setValue(4, "Click Me");
    table.setValue(5, "Enter something");
    table.setValue(7, "Keep searching");

    return table;
  }

  /**
   * Handles post requests and writes the submitted input and list box values of the table.
   * 
   * @param theRequest
   *           servlet request
   * @param theResponse
   *           servlet response
   * @exception ServletException
   *               application specific error
   * @exception IOException
   *               IO error
   */
  protected void doPost(final HttpServletRequest theRequest, final HttpServletResponse theResponse)
      throws ServletException,
      IOException {
    IPageContext myContext = PageContextFactory.createPageContext(theRequest, theResponse);
    Document myDoc = myContext.createDocument("result");
    // Part 0 is rendered before the raw output and part 1 after it, so the output lands between
    // them. Swapping the calls would put the text outside the document.
    myDoc.render(0, myContext);

    Writer out = myContext.getWriter();
    out.write("<p>Hi!</p>");

    /* get the result of the input text field */
    AbstractDataType data = myContext.getDataForComponentId("TableView", "INPUT", 1);
    // The submitted text is escaped so it is written as text, not markup.
    out.write("Input in line 1: '" + escapeHtml(data) + "'<br>");

    data = myContext.getDataForComponentId("TableView", "INPUT", 2);
    out.write("Input in line 2: '" + escapeHtml(data) + "'<br>");

    data = myContext.getDataForComponentId("TableView", "ListBox", 1);
    out.write("ListBox in line 1: '" + escapeHtml(data) + "'<br>");

    data = myContext.getDataForComponentId("TableView", "ListBox", 2);
    out.write("ListBox in line 2: '" + escapeHtml(data) + "'<br>");

    /* for debugging purposes the current event and request params are written */
    Event myEvent = myContext.getCurrentEvent();
    TestUtil.renderEvent(myEvent, out);
    TestUtil.renderRequestParams(theRequest, out);

    myDoc.render(1, myContext);
  }

  /**
   * escapes HTML special characters of the string value of the given object
   */
  private static String escapeHtml(final Object value) {
    // String.valueOf turns missing data (null) into "null", so that is what is printed.
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        // The apostrophe is escaped too, because the values are printed between single quotes.
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}

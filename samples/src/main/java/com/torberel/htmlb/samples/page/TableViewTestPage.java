/*
 * Builds a page with a two-row table of a country name and a number, followed by a button.
 * Everything is assembled inside doProcessBeforeOutput, so the table model is recreated from
 * createModel each time that method runs. The initialization, input and button handlers are empty.
 * The button reaches onButtonClick only through the method name given as a string.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableNavigationMode;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.table.TableViewModel;
import com.torberel.htmlb.type.DataInteger;
import com.torberel.htmlb.type.DataString;

public class TableViewTestPage extends DynPage {

  private final static String TITLE_STR = "TableView as HTMLB servlet";
  private final static String TABLEVIEW_ID = "TABLEVIEW_ID";

  public void doInitialization() throws PageException {
  }

  public void doProcessBeforeOutput() throws PageException {

    getPageContext();

    // get the form
    Form form = getForm();

    // define the model
    TableViewModel tableModel = createModel();
    // Marks the columns at positions 1 and 2 as input cells. The model built by createModel has
    // exactly two columns, DataString and DataInteger.
    tableModel.getColumnAt(1).setType(TableColumnType.INPUT);
    tableModel.getColumnAt(2).setType(TableColumnType.INPUT);

    // organize the page
    GridLayout grid = new GridLayout();
    grid.setCellPadding(3);
    // r is the grid row and is post-incremented after each add. That puts the table in row 1 and
    // the button in row 2, both in column 1.
    int r = 1, c = 1;
    // create and add the TableView
    TableView tv = new TableView(TABLEVIEW_ID, tableModel);
    tv.setHeaderText(TITLE_STR);
    tv.setVisibleFirstRow(1);
    // Starting at row 1 and showing 2 rows covers both records on a single page of the BYPAGE
    // navigation.
    tv.setVisibleRowCount(2);
    tv.setNavigationMode(TableNavigationMode.BYPAGE);
    tv.setFillUpEmptyRows(true);
    grid.addComponent(r++, c, tv);

    Button btn = new Button("buttonId", "Click me!");
    // The handler is named by a string, so renaming onButtonClick breaks this link without any
    // compile error.
    btn.setOnClick("onButtonClick");
    grid.addComponent(r++, c, btn);

    // add the widgets to the form
    form.addComponent(grid);

  }

  public void doProcessAfterInput() throws PageException {

  }

  private TableViewModel createModel() {
    // The two names are paired in order with record columns 0 and 1.
    String[] colNames = {"DataString", "DataInteger"}; // map the columns to the keys in the data record
    String[][] data = {{"Samoa", "1"}, {"Fidji", "2"}};
    // The column count is read from the first row, so data must not be empty. An empty array would
    // throw ArrayIndexOutOfBoundsException here.
    final int nbRows = data.length, nbCols = data[0].length;
    Object[][] record = new Object[nbRows][nbCols];
    for (int i = 0; i < nbRows; i++) {
      record[i][0] = new DataString(data[i][0]);
      // Each row is wrapped from its string form, for example "Samoa" into a DataString and "1"
      // into a DataInteger.
      record[i][1] = new DataInteger(data[i][1]);
    }
    return new DefaultTableViewModel(record, colNames);
  }

  public void onButtonClick(Event event) {

  }
}

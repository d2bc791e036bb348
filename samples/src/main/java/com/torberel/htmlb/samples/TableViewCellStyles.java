/*
 * Servlet that lists every TableCellStyle shown in the data array, one style per table row, with a
 * sample value beside it. Both cells of each row are painted in that row's style. data pairs each
 * style with either a text or a DataBCD number, and colnames titles the two columns. doPost wraps
 * the arrays in a DefaultTableViewModel, widens column 1, right-aligns column 2, applies the
 * per-row styles, hides the footer and renders the form document. GET requests are passed on to
 * doPost.
 */
package com.torberel.htmlb.samples;

import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.TableCellStyle;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.type.DataBCD;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TableViewCellStyles extends HttpServlet 
{
  /**
   * The order of entries fixes the table layout: entry r (0-based) becomes table row r + 1, and
   * the setStyleForCell calls below read data[r][0] for that row. With 22 entries the table runs
   * from row 1 to row 22. Reordering, adding or removing entries means the style calls must be
   * changed to match, or rows will carry the wrong style or none.
   */
  static Object[][] data = {
    {TableCellStyle.STANDARD,"Text"},
    {TableCellStyle.NEGATIVE,new DataBCD("-2000000.35")},
    {TableCellStyle.POSITIVE,new DataBCD("+2000000.35")},
    {TableCellStyle.TOTAL,new DataBCD("2000000.35")},
    {TableCellStyle.SUBTOTAL,new DataBCD("0")},
    {TableCellStyle.SUBTOTAL_LIGHT,new DataBCD("0")},
    {TableCellStyle.BADVALUE_DARK,new DataBCD("-2000000.35")},
    {TableCellStyle.BADVALUE_MEDIUM,new DataBCD("-2000.35")},
    {TableCellStyle.BADVALUE_LIGHT,new DataBCD("-1.35")},
    {TableCellStyle.CRITICALVALUE_DARK,new DataBCD("-0.35")},
    {TableCellStyle.CRITICALVALUE_MEDIUM,new DataBCD("-0.15")},
    {TableCellStyle.CRITICALVALUE_LIGHT,new DataBCD("-0.01")},
    {TableCellStyle.GOODVALUE_DARK,new DataBCD("+2000000.35")},
    {TableCellStyle.GOODVALUE_MEDIUM,new DataBCD("+2000.35")},
    {TableCellStyle.GOODVALUE_LIGHT,new DataBCD("+20.35")},
    {TableCellStyle.GROUP_HIGHLIGHTED ,"Use to emphasize group data, never together with critical colors"},
    {TableCellStyle.GROUP_HIGHLIGHTED_LIGHT ,"Use to emphasize group level 2 data, never together with critical colors"},
    {TableCellStyle.KEY_MEDIUM ,"Use for Key Values Unique Identifiers"},
    {TableCellStyle.GROUP_LEVEL1,"Use to group like a tree level 1"},
    {TableCellStyle.GROUP_LEVEL2,"Use to group like a tree level 2"},
    {TableCellStyle.GROUP_LEVEL3,"Use to group like a tree level 3"},
    {TableCellStyle.MARKED,"Use to show that a ROW is selected"}
  };

  /**
   * Titles for the two columns, in the same order as the two elements in each data entry.
   */
  static Object[] colnames = {"Style","Value"};

  protected void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
      doPost(request,response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {

	IPageContext myContext = PageContextFactory.createPageContext(request,response);
	// createFormDocument returns the form that components are added to, and myContext.render later
	// writes the page built around it.
	Form myForm = myContext.createFormDocument("TableView CellStyles");

    // now we create a default model based on the above defined data arrays
    DefaultTableViewModel defaultModel = new DefaultTableViewModel(data,colnames);

    // create a table view passing it the ID TABLE_VIEW
    TableView myTableView = new TableView("TABLE_VIEW");

    // attach the model we created above to the view
    myTableView.setModel(defaultModel);

    //Change width of column 1 & right align second column
    myTableView.getColumn(1).setWidth("250px");
    // Column 2 holds a mix of texts and DataBCD numbers such as -2000000.35, and all of them are
    // right-aligned here.
    myTableView.getColumn(2).setCellHAlignment(-1,CellHAlign.RIGHT);
    // Table rows and columns are numbered from 1 here, so row 1 takes data[0][0]. For example, row
    // 2 gets data[1][0], NEGATIVE, on both the style cell and the cell showing -2000000.35. Each
    // cast holds because the first element of every entry is a TableCellStyle.
    myTableView.setStyleForCell(1,1,(TableCellStyle)data[0][0]); 
    myTableView.setStyleForCell(1,2,(TableCellStyle)data[0][0]);
    myTableView.setStyleForCell(2,1,(TableCellStyle)data[1][0]); 
    myTableView.setStyleForCell(2,2,(TableCellStyle)data[1][0]);
    myTableView.setStyleForCell(3,1,(TableCellStyle)data[2][0]); 
    myTableView.setStyleForCell(3,2,(TableCellStyle)data[2][0]);
    myTableView.setStyleForCell(4,1,(TableCellStyle)data[3][0]); 
    myTableView.setStyleForCell(4,2,(TableCellStyle)data[3][0]);
    myTableView.setStyleForCell(5,1,(TableCellStyle)data[4][0]); 
    myTableView.setStyleForCell(5,2,(TableCellStyle)data[4][0]);
    myTableView.setStyleForCell(6,1,(TableCellStyle)data[5][0]); 
    myTableView.setStyleForCell(6,2,(TableCellStyle)data[5][0]);
    myTableView.setStyleForCell(7,1,(TableCellStyle)data[6][0]); 
    myTableView.setStyleForCell(7,2,(TableCellStyle)data[6][0]);
    myTableView.setStyleForCell(8,1,(TableCellStyle)data[7][0]); 
    myTableView.setStyleForCell(8,2,(TableCellStyle)data[7][0]);
    myTableView.setStyleForCell(9,1,(TableCellStyle)data[8][0]); 
    myTableView.setStyleForCell(9,2,(TableCellStyle)data[8][0]);
    myTableView.setStyleForCell(10,1,(TableCellStyle)data[9][0]); 
    myTableView.setStyleForCell(10,2,(TableCellStyle)data[9][0]);
    myTableView.setStyleForCell(11,1,(TableCellStyle)data[10][0]); 
    myTableView.setStyleForCell(11,2,(TableCellStyle)data[10][0]);
    myTableView.setStyleForCell(12,1,(TableCellStyle)data[11][0]); 
    myTableView.setStyleForCell(12,2,(TableCellStyle)data[11][0]);
    myTableView.setStyleForCell(13,1,(TableCellStyle)data[12][0]); 
    myTableView.setStyleForCell(13,2,(TableCellStyle)data[12][0]);
    myTableView.setStyleForCell(14,1,(TableCellStyle)data[13][0]); 
    myTableView.setStyleForCell(14,2,(TableCellStyle)data[13][0]);
    myTableView.setStyleForCell(15,1,(TableCellStyle)data[14][0]); 
    myTableView.setStyleForCell(15,2,(TableCellStyle)data[14][0]);
    myTableView.setStyleForCell(16,1,(TableCellStyle)data[15][0]); 
    myTableView.setStyleForCell(16,2,(TableCellStyle)data[15][0]);
    myTableView.setStyleForCell(17,1,(TableCellStyle)data[16][0]); 
    myTableView.setStyleForCell(17,2,(TableCellStyle)data[16][0]);
    myTableView.setStyleForCell(18,1,(TableCellStyle)data[17][0]); 
    myTableView.setStyleForCell(18,2,(TableCellStyle)data[17][0]);
    myTableView.setStyleForCell(19,1,(TableCellStyle)data[18][0]); 
    myTableView.setStyleForCell(19,2,(TableCellStyle)data[18][0]);
    myTableView.setStyleForCell(20,1,(TableCellStyle)data[19][0]); 
    myTableView.setStyleForCell(20,2,(TableCellStyle)data[19][0]);
    myTableView.setStyleForCell(21,1,(TableCellStyle)data[20][0]); 
    myTableView.setStyleForCell(21,2,(TableCellStyle)data[20][0]);
    // This last pair covers the 22nd entry, MARKED. Any entry added after it would be shown
    // without a style unless a matching pair of calls is added.
    myTableView.setStyleForCell(22,1,(TableCellStyle)data[21][0]); 
    myTableView.setStyleForCell(22,2,(TableCellStyle)data[21][0]);

    // The footer is turned off before the table is added to the form.
    myTableView.setFooterVisible(false);
    myForm.addComponent(myTableView);

    // render the result
    myContext.render();
  }
}

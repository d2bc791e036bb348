package com.torberel.htmlb.test;

import com.torberel.htmlb.Document;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.enum_.CellHAlign;
import com.torberel.htmlb.enum_.TableColumnType;
import com.torberel.htmlb.enum_.TableSelectionMode;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.rendering.PageContextFactory;
import com.torberel.htmlb.table.DefaultTableViewModel;
import com.torberel.htmlb.table.TableColumn;
import com.torberel.htmlb.table.TableView;
import com.torberel.htmlb.util.TestUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  This test creates and displays different TableView with different different contents
 */

public class TableTestDefaultTableViewModel extends HttpServlet
{
  /***
   * Renders three tables with string, decimal and date contents
   */
  protected void doGet(HttpServletRequest theRequest, HttpServletResponse theResponse)
    throws ServletException, IOException
  {
    // create the htmlb context
    IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);

    // create a document object
    Document myDocument = myContext.createDocument("Table Test");

    //  here is the table content
    //  table data -------------------------------------------------------------------------------------------------------
	
    final String imgName = "http://wiki.example:1080/twiki/pub/Codev/HTMLbusinessForJava/javalogo.gif";
	String[][] tableData =
      {
        {"Hello <sdsh \u00e4",imgName,"Test hdjshdjdhjh sdsdsdkks djskjd shjsdjsdj"},
        {"T1",""  ,"T3"},
		{"HTMLB",imgName,"test"}
      };
    // Header holds raw HTML; it is only shown as an image because header encoding is switched off
    // for column 1 below.
    String[] columnNames = {"<img src='" + imgName + "'>","Test2","Test3"};
    
    // table data typed
     BigDecimal float1 = new BigDecimal("1.00");
     BigDecimal float2 = new BigDecimal("2.22");
     BigDecimal float3 = new BigDecimal("3.33");
     // Epoch zero, so all cells of the third table show the same fixed date.
     Date date1 = new Date(0L);     
       
	BigDecimal[][] tabletestdata2 =
        {
        {float1,float1,float1},
        {float2,float2,float2},
        {float3,float3,float3}
        };
     
    String[] columnNames2 = {"Test1 \u00dc","Test2","Test3"};
	 
	// Vector model: one inner Vector per row, here a single row of three dates.
	Vector data3 = new Vector();
	Vector data31 = new Vector();
	data31.addElement(date1);
	data31.addElement(date1);
	data31.addElement(date1);
	data3.addElement(data31);
     
	Vector columnNames3 = new Vector();
	columnNames3.addElement("Column1");
	columnNames3.addElement("Column2");
	columnNames3.addElement("Column3");
	
	Form form = new Form();
    //  table ------------------------------------------------------------------------------------------------------------
	TableView myTable = new TableView("Test",new DefaultTableViewModel(tableData,columnNames));
	// Column 2 holds image URLs and becomes an image link; row 2 has an empty URL.
	myTable.setColumnType(TableColumnType.IMAGELINK,2);
	myTable.getColumn(1).setEncodeHeaderCell(false);
	// encode the cell content
	myTable.getColumn(1).setEncode(true);


	
	// the image link of column 2 takes its target from column 'Test2'
	TableColumn Column2 = myTable.getColumn(2); 
	Column2.setLinkColumnKey("Test2");
	myTable.setColumnType(TableColumnType.LINK,3);
	TableColumn Column3 = myTable.getColumn(3);
	Column3.setOnItemClick("onItemClick");
	// set the wrapping property of column 3 (default is wrapping=off)
	Column3.setWrapping(true); 
	
    Column2.setWidth("500");
	// Row -1 applies the alignment to the whole column rather than a single row.
	Column2.setCellHAlignment(-1,CellHAlign.CENTER);
	myTable.setEmptyTableText("This is only a test");
	myTable.setHeaderText("This is only a test");
	// With the header hidden, the header text set above is not displayed.
	myTable.setHeaderVisible(false);
	myTable.setSelectionMode(TableSelectionMode.MULTISELECT);

	form.addComponent(myTable);
	
	// table 2 ----------------------------------------------------------------------------------------------------------
	TableView myTable2 = new TableView("Tets2",new DefaultTableViewModel(tabletestdata2,columnNames2));
	myTable2.setSelectionMode(TableSelectionMode.SINGLESELECT);
	myTable2.setFooterVisible(false);
    form.addComponent(myTable2);
    
    // typed table --------------------------------------------------
    TableView myTable3 = new TableView("Tets3",new DefaultTableViewModel(data3,columnNames3));
    myTable3.setSelectionMode(TableSelectionMode.SINGLESELECT);
    myTable3.setFooterVisible(true);
    form.addComponent(myTable3);
    
	//  add form ---------------------------------------------------------------------------------------------------------
    myDocument.addComponent(form);
    // add rawText output
    myDocument.addRawText(new Date(System.currentTimeMillis()).toString());
    // render component to the request/response (myContext)
    myDocument.render(myContext);
    TestUtil.logMessage("document rendered");
  }

  /**
   * The postform action for this test renders a simple table
   */
  protected void doPost(HttpServletRequest theRequest, HttpServletResponse theResponse)
    throws ServletException, IOException
  {
    // create the htmlb context
    IPageContext myContext = PageContextFactory.createPageContext(theRequest,theResponse);

    // create a document object
    Document myDocument = myContext.createDocument("Table Test");

    //  here is the table content
    //  table #1 -------------------------------------------------------------------------------------------------------
    String[][] tableData =
      {
        {"Hello","World","Test"},
		{"T1","T2","T3"}
      };
    // One column name for each of the three data columns per row.
    String[] columnNames = {"Test1","Test2","Test3"};
	
	Form form = new Form();
    //  table #1 ------------------------------------------------------------------------------------------------------------
	TableView myTable = new TableView("Test",new DefaultTableViewModel(tableData,columnNames));
	form.addComponent(myTable);

	//  add form ---------------------------------------------------------------------------------------------------------
    myDocument.addComponent(form);

    // render component to the request/response (myContext)
    myDocument.render(myContext);
  }
}
